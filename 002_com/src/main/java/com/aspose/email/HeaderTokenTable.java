/*
 * Fixed table of 48 header tokens, each with a code, a name and a flag, plus a name-to-position
 * dictionary built once at class load. Each entry's code equals its array position, so a name
 * lookup yields the code directly. Static helpers return a name by position, report a name's flag,
 * return the stored spelling of a name, or test a name against a code. Names not in the table give
 * false, the input itself, or false.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class HeaderTokenTable {
    /**
     * Value-style entry: copy, clone, Clone and CloneTo all copy the three fields into a fresh or
     * given entry, and equality compares all three fields.
     */
    private static class TokenEntry extends Struct {
        public String name;
        public boolean flag;
        public int code;

        public TokenEntry() {
        }

        public TokenEntry(int code, String name, boolean flag) {
            this.code = code;
            this.name = name;
            this.flag = flag;
        }

        public void copyInto(TokenEntry dest) {
            dest.name = name;
            dest.flag = flag;
            dest.code = code;
        }

        public TokenEntry copy() {
            TokenEntry dest = new TokenEntry();
            copyInto(dest);
            return dest;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean valuesEqual(TokenEntry other) {
            return ObjectComparer.stringEquals(other.name, name)
                    && other.flag == flag
                    && other.code == code;
        }

        /**
         * Worked example: code 2, flag false and a null name give 31+2 = 33, then 33*31+1237 =
         * 2260, then 2260*31+0 = 70060. Equals compares the same fields that are mixed in here, so
         * equal entries hash alike.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            result = prime * result + (flag ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the reference check
            // below returns false for null.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof TokenEntry))
                return false;
            return this.valuesEqual((TokenEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dest) {
            copyInto((TokenEntry) dest);
        }
    }

    /**
     * Codes run from 0 to 47 in array order; the dictionary built below relies on that order to
     * map each name to the position that equals its code.
     */
    private static final TokenEntry[] entries = new TokenEntry[] {new TokenEntry(0, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(1, "", true),
            new TokenEntry(2, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(3, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(4, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(5, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(6, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(7, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(8, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(9, ByteStringDecoder.decode(new byte[]{}), true), new TokenEntry(10, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(11, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(12, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(13, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(14, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(15, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(16, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(17, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(18, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(19, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(20, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(21, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(22, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(23, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(24, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(25, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(26, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(27, ByteStringDecoder.decode(new byte[]{}), false), new TokenEntry(28, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(29, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(30, ByteStringDecoder.decode(new byte[]{}), true), new TokenEntry(31, "", true),
            new TokenEntry(32, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(33, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(34, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(35, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(36, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(37, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(38, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(39, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(40, ByteStringDecoder.decode(new byte[]{}), false),
            new TokenEntry(41, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(42, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(43, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(44, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(45, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(46, ByteStringDecoder.decode(new byte[]{}), true),
            new TokenEntry(47, ByteStringDecoder.decode(new byte[]{}), true)};

    /**
     * Valid indices are -1 through 48. Both ends give null, and 0 to 47 return the stored name;
     * any other value reaches the array and throws ArrayIndexOutOfBoundsException.
     */
    static String getNameByIndex(int tokenIndex) {
        switch (tokenIndex) {
        case -1:
        case 48:
            return null;
        default:
            return entries[tokenIndex].name;
        }
    }

    /**
     * Unknown names give false, so a missing token and a token whose flag is false look the same
     * to the caller.
     */
    static boolean isTokenFlagged(String tokenName) {
        Integer[] index = new Integer[] {0};
        // tryGetValue writes the position into the one-element array, as an out parameter would.
        boolean result = indexByName.tryGetValue(tokenName, index);
        int i = result ? index[0] : -1;
        if (result) {
            return entries[i].flag;
        } else {
            return false;
        }
    }

    /**
     * Returns the spelling stored in the table for any name that the dictionary's key comparer
     * treats as equal to token, or token unchanged when there is no match.
     */
    static String canonicalize(String token) {
        Integer[] index = new Integer[] {0};
        boolean result = indexByName.tryGetValue(token, index);
        int i = result ? index[0] : -1;
        if (result) {
            return entries[i].name;
        } else {
            return token;
        }
    }

    /**
     * True only when the name is in the table and its position equals tokenCode; for example, the
     * entry at position 3 matches code 3 and no other.
     */
    static boolean matchesIndex(String tokenName, int tokenCode) {
        Integer[] index = new Integer[] {0};
        boolean result;
        result = indexByName.tryGetValue(tokenName, index) && index[0] == tokenCode;
        int tokenIndex = result ? index[0] : -1;
        if (result) {
            return true;
        }
        return false;
    }

    private static final Dictionary<String, Integer> indexByName;

    static {
        // Sized to the table and built with the shared key comparer, which decides how arguments
        // such as canonicalize's token match stored names.
        indexByName = new Dictionary<String, Integer>(entries.length, Dictionaries.keyComparer());
        for (int i = 0; i < entries.length; ++i) {
            indexByName.addItem(entries[i].name, Integer.valueOf(i));
        }
    }
}
