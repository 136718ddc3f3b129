/*
 * Static lookup data filled in at class initialization, plus hash steps that reduce characters to
 * a slot number from 0 to 298. charInfos and namedEntities are sorted by a code field that holds
 * such a slot, and each ends with a code-299 entry whose string is null. shortMap and intMap give,
 * for each slot, the index where that slot's run of entries begins in charInfos and in
 * namedEntities. A slot's entries are read by starting at that index and stepping forward while
 * the code still equals the slot. The nested classes are mutable records extending Struct, with
 * value-based copy, clone, equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * All members are static, so every user of the class sees the same arrays. The references are
 * final, but the arrays and the records inside them are mutable. Writing to an element or to a
 * record field therefore changes it for every reader.
 */
final class EntityTables {
    /**
     * Each CodeRange literal passes ints that the constructor narrows to short; every value here
     * lies between 1 and 196, far inside short range. Many entries repeat exactly, and CodeRange
     * equality and hashing use field values, so repeats are equal and hash alike. Putting them in
     * a set or using them as map keys would merge them. Any code that reads this array by position
     * depends on the exact order, so inserting or removing an entry shifts every later index.
     */
    static final CodeRange[] codeRanges = new CodeRange[] {new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(68, 68, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 7), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 8), new CodeRange(196, 196, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 2, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(196, 193, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 129, 129), new CodeRange(4, 4, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(196, 196, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 7), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(196, 196, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(68, 68, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(196, 196, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 4, 4), new CodeRange(68, 2, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 69, 69), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(33, 33, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 129, 129), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(33, 33, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(196, 196, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 2, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(33, 33, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(68, 68, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(33, 33, 1, 1), new CodeRange(132, 132, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(196, 196, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(36, 36, 6, 6), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(68, 68, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 4, 4), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(194, 194, 129, 129), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(4, 4, 1, 1), new CodeRange(34, 34, 1, 1), new CodeRange(33, 33, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 4, 4), new CodeRange(34, 34, 132, 132), new CodeRange(34, 34, 1, 1)};
    /**
     * Unlike the other tables, these literals are cast to short before the call, so MappingEntry
     * does no narrowing itself. Entries that share a first value sit next to each other, but the
     * groups are not in ascending order (78, then 42, then 36). A binary search on first would
     * therefore miss entries, and a lookup by first has to scan. In every entry but one, third
     * equals fourth; the exception is 185, 224, 4, 9.
     */
    static final MappingEntry[] mappingEntries = new MappingEntry[] {new MappingEntry((short) 78, (short) 139, (short) 5, (short) 5), new MappingEntry((short) 78, (short) 118, (short) 4, (short) 4), new MappingEntry((short) 42, (short) 139, (short) 5, (short) 5), new MappingEntry((short) 42, (short) 118, (short) 4, (short) 4), new MappingEntry((short) 36, (short) 139, (short) 5, (short) 5), new MappingEntry((short) 185, (short) 210, (short) 4, (short) 4), new MappingEntry((short) 185, (short) 122, (short) 4, (short) 4), new MappingEntry((short) 185, (short) 224, (short) 4, (short) 9), new MappingEntry((short) 155, (short) 38, (short) 5, (short) 5), new MappingEntry((short) 155, (short) 126, (short) 4, (short) 4), new MappingEntry((short) 155, (short) 118, (short) 4, (short) 4), new MappingEntry((short) 189, (short) 50, (short) 5, (short) 5), new MappingEntry((short) 189, (short) 45, (short) 5, (short) 5), new MappingEntry((short) 189, (short) 119, (short) 5, (short) 5), new MappingEntry((short) 189, (short) 83, (short) 5, (short) 5), new MappingEntry((short) 189, (short) 39, (short) 3, (short) 3), new MappingEntry((short) 72, (short) 50, (short) 5, (short) 5), new MappingEntry((short) 72, (short) 45, (short) 5, (short) 5), new MappingEntry((short) 72, (short) 119, (short) 5, (short) 5), new MappingEntry((short) 72, (short) 83, (short) 5, (short) 5), new MappingEntry((short) 72, (short) 39, (short) 3, (short) 3), new MappingEntry((short) 25, (short) 50, (short) 5, (short) 5), new MappingEntry((short) 25, (short) 83, (short) 5, (short) 5), new MappingEntry((short) 210, (short) 139, (short) 5, (short) 5)};

    /**
     * Mutable record of four shorts. The elements of codeRanges are shared instances, so code that
     * needs to alter one should take copy() and work on that, leaving the table unchanged for
     * other readers.
     */
    static class CodeRange extends Struct {
        /**
         * Package-private and unchecked: nothing in this class keeps these four fields within any
         * range, so a reader that indexes with them has to do its own bounds checks.
         */
        short start;
        short end;
        /**
         * Across codeRanges, lengthA equals lengthB except in the entries built with 4, 7 and 4,
         * 8, so a reader cannot treat the two as one value.
         */
        short lengthA;
        short lengthB;

        /**
         * Leaves all four fields at 0. copy() relies on it and then fills every field through
         * copyTo, so a new field must be added to copyTo as well or copies will keep the default
         * 0.
         */
        public CodeRange() {
        }

        /**
         * Each int is narrowed with a (short) cast, which keeps only the low 16 bits. Values from
         * -32768 to 32767 pass through unchanged, while 40000 would be stored as -25536 with no
         * error.
         */
        CodeRange(int start, int end, int lengthA, int lengthB) {
            this.start = (short) start;
            this.end = (short) end;
            this.lengthA = (short) lengthA;
            this.lengthB = (short) lengthB;
        }

        /**
         * Overwrites all four fields of target and leaves this object unchanged; a null target
         * throws NullPointerException at the first assignment, and copying onto itself changes
         * nothing. copy, clone, Clone and CloneTo all route through here. Adding a field means
         * updating this method together with the constructor, fieldsEqual and hashCode.
         */
        public void copyTo(CodeRange target) {
            target.start = this.start;
            target.end = this.end;
            target.lengthA = this.lengthA;
            target.lengthB = this.lengthB;
        }

        /**
         * Returns a new, independent instance. Later writes to either object do not affect the
         * other, which matters because the table entries are shared.
         */
        public CodeRange copy() {
            CodeRange copy = new CodeRange();
            this.copyTo(copy);
            return copy;
        }

        /**
         * Returns copy() rather than calling super.clone(), so it never throws
         * CloneNotSupportedException and copies exactly the four fields that copyTo handles.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares all four shorts with ==. Because hashCode folds the same four fields, equal
         * ranges always hash alike.
         */
        private boolean fieldsEqual(CodeRange other) {
            return this.start == other.start && this.end == other.end && this.lengthA == other.lengthA && this.lengthB == other.lengthB;
        }

        @Override
        public int hashCode() {
            int p = 31;
            int result = 1;
            // Folds the fields with the multiplier 31 in the order lengthA, lengthB, start, end.
            // The order differs from the declarations but affects only the hash value, not
            // equality. For CodeRange(34, 34, 1, 1): 1 becomes 32, then 993, then 30817, then
            // 955361. Large field values can overflow int, which Java wraps silently; that is
            // harmless for a hash.
            result = 31 * result + this.lengthA;
            result = 31 * result + this.lengthB;
            result = 31 * result + this.start;
            result = 31 * result + this.end;
            return result;
        }

        /**
         * Two ranges are equal when the argument is a CodeRange, or a subclass of it, with the
         * same four field values.
         */
        @Override
        public boolean equals(Object object) {
            // With assertions enabled, as with java -ea, a null argument stops here with
            // AssertionError. With assertions off, which is the JVM default, a null argument
            // reaches the check below and the method returns false.
            assert object != null;

            if (ObjectComparer.referenceEquals(null, object)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, object)) {
                return true;
            }
            // instanceof also admits subclasses, so a subclass instance with equal fields compares
            // equal. Any other type returns false before the cast below could throw.
            if (!(object instanceof CodeRange)) {
                return false;
            }
            return this.fieldsEqual((CodeRange) object);
        }

        /**
         * Overrides the Struct member of this name and, like clone, returns copy(), so both
         * spellings produce the same independent four-field copy.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            // A target that is not a CodeRange makes the cast throw ClassCastException. A null
            // target passes the cast and then fails in copyTo with NullPointerException.
            this.copyTo((CodeRange) target);
        }
    }

    /**
     * Entries are ordered by code, never decreasing, from 0 up to the code-299 entry at the end,
     * and shortMap depends on that order: shortMap[h] is the index where the run for slot h
     * begins. For example, slot 9 maps to 15; entries 15 to 17 carry code 9, and entry 18 carries
     * code 11, which is shortMap[11]. Inserting or removing an entry requires shifting every later
     * shortMap value by one. Texts built with StringDecoder.decode are computed once, at class
     * initialization.
     */
    static final CharInfo[] charInfos = new CharInfo[] {
            new CharInfo((short) 0, null, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 2, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 3, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 4, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 6, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 5, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, null, (byte) 7, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 0, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 56),
            new CharInfo((short) 0, StringDecoder.decode(new byte[] {}), (byte) 104, true, false, (byte) 96, (byte) 0),
            new CharInfo((short) 4, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 73),
            new CharInfo((short) 4, StringDecoder.decode(new byte[] {}), (byte) 114, false, false, (byte) 106, (byte) 0),
            new CharInfo((short) 5, StringDecoder.decode(new byte[] {}), (byte) 67, false, false, (byte) 60, (byte) 0),
            new CharInfo((short) 5, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 6, StringDecoder.decode(new byte[] {}), (byte) 92, false, false, (byte) 85, (byte) 0),
            new CharInfo((short) 8, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 49),
            new CharInfo((short) 9, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 75),
            new CharInfo((short) 9, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 9),
            new CharInfo((short) 9, StringDecoder.decode(new byte[] {}), (byte) 45, false, false, (byte) 38, (byte) 0),
            new CharInfo((short) 11, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 14, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 55),
            new CharInfo((short) 16, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 97),
            new CharInfo((short) 17, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 22),
            new CharInfo((short) 19, "", (byte) 0, (byte) 51),
            new CharInfo((short) 22, StringDecoder.decode(new byte[] {}), (byte) 113, false, false, (byte) 105, (byte) 0),
            new CharInfo((short) 27, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 21),
            new CharInfo((short) 29, StringDecoder.decode(new byte[] {}), (byte) 59, false, false, (byte) 52, (byte) 0),
            new CharInfo((short) 29, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 89),
            new CharInfo((short) 30, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 100),
            new CharInfo((short) 31, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 10),
            new CharInfo((short) 31, "", (byte) 65, false, false, (byte) 58, (byte) 0),
            new CharInfo((short) 32, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 33, StringDecoder.decode(new byte[] {}), (byte) 105, false, false, (byte) 97, (byte) 0),
            new CharInfo((short) 35, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 72),
            new CharInfo((short) 36, "", (byte) 53, false, false, (byte) 46, (byte) 0),
            new CharInfo((short) 37, StringDecoder.decode(new byte[] {}), (byte) 16, false, false, (byte) 9, (byte) 0),
            new CharInfo((short) 38, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 38, StringDecoder.decode(new byte[] {}), (byte) 15, false, false, (byte) 8, (byte) 0),
            new CharInfo((short) 39, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 99),
            new CharInfo((short) 41, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 5),
            new CharInfo((short) 43, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 52),
            new CharInfo((short) 44, StringDecoder.decode(new byte[] {}), (byte) 9, false, false, (byte) 2, (byte) 1),
            new CharInfo((short) 45, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 16),
            new CharInfo((short) 47, StringDecoder.decode(new byte[] {}), (byte) 13, false, false, (byte) 6, (byte) 0),
            new CharInfo((short) 49, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 41),
            new CharInfo((short) 50, StringDecoder.decode(new byte[] {}), (byte) 76, false, false, (byte) 69, (byte) 0),
            new CharInfo((short) 50, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 59),
            new CharInfo((short) 51, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 40),
            new CharInfo((short) 51, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 105),
            new CharInfo((short) 51, StringDecoder.decode(new byte[] {}), (byte) 83, true, true, (byte) 76, (byte) 0),
            new CharInfo((short) 52, StringDecoder.decode(new byte[] {}), (byte) 11, false, false, (byte) 4, (byte) 0),
            new CharInfo((short) 52, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 87),
            new CharInfo((short) 53, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 3),
            new CharInfo((short) 54, StringDecoder.decode(new byte[] {}), (byte) 35, false, false, (byte) 28, (byte) 37),
            new CharInfo((short) 57, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 28),
            new CharInfo((short) 58, StringDecoder.decode(new byte[] {}), (byte) 36, false, false, (byte) 29, (byte) 0),
            new CharInfo((short) 62, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 66),
            new CharInfo((short) 63, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 30),
            new CharInfo((short) 64, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 54),
            new CharInfo((short) 65, StringDecoder.decode(new byte[] {}), (byte) 27, false, false, (byte) 20, (byte) 20),
            new CharInfo((short) 67, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 70),
            new CharInfo((short) 69, StringDecoder.decode(new byte[] {}), (byte) 118, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 71, StringDecoder.decode(new byte[] {}), (byte) 70, false, false, (byte) 63, (byte) 0),
            new CharInfo((short) 72, StringDecoder.decode(new byte[] {}), (byte) 42, false, false, (byte) 35, (byte) 0),
            new CharInfo((short) 78, StringDecoder.decode(new byte[] {}), (byte) 21, false, false, (byte) 14, (byte) 0),
            new CharInfo((short) 79, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 38),
            new CharInfo((short) 79, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 29),
            new CharInfo((short) 84, StringDecoder.decode(new byte[] {}), (byte) 73, false, false, (byte) 66, (byte) 0),
            new CharInfo((short) 85, "", (byte) 38, false, false, (byte) 31, (byte) 0),
            new CharInfo((short) 86, StringDecoder.decode(new byte[] {}), (byte) 25, false, false, (byte) 18, (byte) 0),
            new CharInfo((short) 89, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 80),
            new CharInfo((short) 89, StringDecoder.decode(new byte[] {}), (byte) 95, false, false, (byte) 88, (byte) 0),
            new CharInfo((short) 90, StringDecoder.decode(new byte[] {}), (byte) 61, false, false, (byte) 54, (byte) 0),
            new CharInfo((short) 91, StringDecoder.decode(new byte[] {}), (byte) 57, false, false, (byte) 50, (byte) 0),
            new CharInfo((short) 92, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 32),
            new CharInfo((short) 94, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 26),
            new CharInfo((short) 95, StringDecoder.decode(new byte[] {}), (byte) 80, false, false, (byte) 73, (byte) 0),
            new CharInfo((short) 97, StringDecoder.decode(new byte[] {}), (byte) 56, false, false, (byte) 49, (byte) 0),
            new CharInfo((short) 97, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 7),
            new CharInfo((short) 97, "", (byte) 8, false, false, (byte) 1, (byte) 0),
            new CharInfo((short) 98, "", (byte) 14, false, false, (byte) 7, (byte) 0),
            new CharInfo((short) 99, StringDecoder.decode(new byte[] {}), (byte) 88, false, false, (byte) 81, (byte) 0),
            new CharInfo((short) 101, StringDecoder.decode(new byte[] {}), (byte) 79, false, false, (byte) 72, (byte) 0),
            new CharInfo((short) 101, "dd", (byte) 32, false, false, (byte) 25, (byte) 0),
            new CharInfo((short) 102, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 98),
            new CharInfo((short) 102, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 48),
            new CharInfo((short) 104, StringDecoder.decode(new byte[] {}), (byte) 52, false, false, (byte) 45, (byte) 0),
            new CharInfo((short) 104, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 13),
            new CharInfo((short) 105, "", (byte) 39, false, false, (byte) 32, (byte) 0),
            new CharInfo((short) 105, "", (byte) 55, false, false, (byte) 48, (byte) 0),
            new CharInfo((short) 107, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 94),
            new CharInfo((short) 107, StringDecoder.decode(new byte[] {}), (byte) 94, false, false, (byte) 87, (byte) 86),
            new CharInfo((short) 109, "", (byte) 37, false, false, (byte) 30, (byte) 0),
            new CharInfo((short) 109, "", (byte) 23, false, false, (byte) 16, (byte) 0),
            new CharInfo((short) 112, "", (byte) 81, false, false, (byte) 74, (byte) 0),
            new CharInfo((short) 113, "", (byte) 85, false, false, (byte) 78, (byte) 0),
            new CharInfo((short) 113, StringDecoder.decode(new byte[] {}), (byte) 90, false, false, (byte) 83, (byte) 0),
            new CharInfo((short) 115, StringDecoder.decode(new byte[] {}), (byte) 30, false, false, (byte) 23, (byte) 0),
            new CharInfo((short) 115, "", (byte) 89, false, false, (byte) 82, (byte) 0),
            new CharInfo((short) 117, "", (byte) 111, false, false, (byte) 103, (byte) 0),
            new CharInfo((short) 117, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 118, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 2),
            new CharInfo((short) 123, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 88),
            new CharInfo((short) 127, StringDecoder.decode(new byte[] {}), (byte) 62, false, false, (byte) 55, (byte) 0),
            new CharInfo((short) 127, StringDecoder.decode(new byte[] {}), (byte) 99, false, false, (byte) 92, (byte) 0),
            new CharInfo((short) 128, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 11),
            new CharInfo((short) 131, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 18),
            new CharInfo((short) 134, StringDecoder.decode(new byte[] {}), (byte) 28, false, false, (byte) 21, (byte) 24),
            new CharInfo((short) 136, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 4),
            new CharInfo((short) 136, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 104),
            new CharInfo((short) 137, StringDecoder.decode(new byte[] {}), (byte) 18, false, false, (byte) 11, (byte) 0),
            new CharInfo((short) 139, StringDecoder.decode(new byte[] {}), (byte) 44, false, false, (byte) 37, (byte) 43),
            new CharInfo((short) 141, StringDecoder.decode(new byte[] {}), (byte) 98, false, false, (byte) 91, (byte) 0),
            new CharInfo((short) 142, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 23),
            new CharInfo((short) 142, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 27),
            new CharInfo((short) 143, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 82),
            new CharInfo((short) 143, StringDecoder.decode(new byte[] {}), (byte) 31, true, true, (byte) 24, (byte) 0),
            new CharInfo((short) 150, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 63),
            new CharInfo((short) 150, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 84),
            new CharInfo((short) 151, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 93),
            new CharInfo((short) 151, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 39),
            new CharInfo((short) 154, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 44),
            new CharInfo((short) 154, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 62),
            new CharInfo((short) 160, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 103),
            new CharInfo((short) 160, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 58),
            new CharInfo((short) 161, StringDecoder.decode(new byte[] {}), (byte) 117, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 165, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 42),
            new CharInfo((short) 167, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 64),
            new CharInfo((short) 167, StringDecoder.decode(new byte[] {}), (byte) 119, false, false, (byte) 0, (byte) 0),
            new CharInfo((short) 167, StringDecoder.decode(new byte[] {}), (byte) 17, false, false, (byte) 10, (byte) 0),
            new CharInfo((short) 169, StringDecoder.decode(new byte[] {}), (byte) 96, false, false, (byte) 89, (byte) 0),
            new CharInfo((short) 172, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 83),
            new CharInfo((short) 172, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 172, StringDecoder.decode(new byte[] {}), (byte) 84, false, false, (byte) 77, (byte) 0),
            new CharInfo((short) 173, StringDecoder.decode(new byte[] {}), (byte) 68, false, false, (byte) 61, (byte) 0),
            new CharInfo((short) 173, StringDecoder.decode(new byte[] {}), (byte) 64, false, false, (byte) 57, (byte) 0),
            new CharInfo((short) 174, StringDecoder.decode(new byte[] {}), (byte) 100, false, false, (byte) 93, (byte) 0),
            new CharInfo((short) 175, StringDecoder.decode(new byte[] {}), (byte) 107, false, false, (byte) 99, (byte) 0),
            new CharInfo((short) 176, StringDecoder.decode(new byte[] {}), (byte) 69, false, false, (byte) 62, (byte) 0),
            new CharInfo((short) 178, StringDecoder.decode(new byte[] {}), (byte) 34, false, false, (byte) 27, (byte) 0),
            new CharInfo((short) 180, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 47),
            new CharInfo((short) 180, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 81),
            new CharInfo((short) 182, StringDecoder.decode(new byte[] {}), (byte) 74, false, false, (byte) 67, (byte) 0),
            new CharInfo((short) 183, StringDecoder.decode(new byte[] {}), (byte) 33, false, false, (byte) 26, (byte) 0),
            new CharInfo((short) 187, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 65),
            new CharInfo((short) 188, StringDecoder.decode(new byte[] {}), (byte) 91, true, true, (byte) 84, (byte) 0),
            new CharInfo((short) 191, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 77),
            new CharInfo((short) 192, StringDecoder.decode(new byte[] {}), (byte) 26, false, false, (byte) 19, (byte) 0),
            new CharInfo((short) 194, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 194, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 102),
            new CharInfo((short) 197, StringDecoder.decode(new byte[] {}), (byte) 10, false, false, (byte) 3, (byte) 0),
            new CharInfo((short) 198, StringDecoder.decode(new byte[] {}), (byte) 20, false, false, (byte) 13, (byte) 0),
            new CharInfo((short) 198, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 35),
            new CharInfo((short) 199, StringDecoder.decode(new byte[] {}), (byte) 40, false, false, (byte) 33, (byte) 0),
            new CharInfo((short) 201, StringDecoder.decode(new byte[] {}), (byte) 41, false, false, (byte) 34, (byte) 0),
            new CharInfo((short) 202, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 34),
            new CharInfo((short) 206, StringDecoder.decode(new byte[] {}), (byte) 43, false, false, (byte) 36, (byte) 0),
            new CharInfo((short) 207, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 17),
            new CharInfo((short) 208, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 31),
            new CharInfo((short) 210, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 211, StringDecoder.decode(new byte[] {}), (byte) 77, false, false, (byte) 70, (byte) 71),
            new CharInfo((short) 212, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 6),
            new CharInfo((short) 212, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 213, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 96),
            new CharInfo((short) 213, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 45),
            new CharInfo((short) 214, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 69),
            new CharInfo((short) 215, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 8),
            new CharInfo((short) 215, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 60),
            new CharInfo((short) 216, StringDecoder.decode(new byte[] {}), (byte) 54, false, false, (byte) 47, (byte) 0),
            new CharInfo((short) 219, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 50),
            new CharInfo((short) 219, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 85),
            new CharInfo((short) 220, StringDecoder.decode(new byte[] {}), (byte) 71, false, false, (byte) 64, (byte) 0),
            new CharInfo((short) 226, StringDecoder.decode(new byte[] {}), (byte) 116, true, true, (byte) 107, (byte) 0),
            new CharInfo((short) 230, StringDecoder.decode(new byte[] {}), (byte) 19, false, false, (byte) 12, (byte) 0),
            new CharInfo((short) 231, StringDecoder.decode(new byte[] {}), (byte) 75, false, false, (byte) 68, (byte) 0),
            new CharInfo((short) 234, StringDecoder.decode(new byte[] {}), (byte) 29, false, false, (byte) 22, (byte) 0),
            new CharInfo((short) 236, StringDecoder.decode(new byte[] {}), (byte) 63, false, false, (byte) 56, (byte) 53),
            new CharInfo((short) 238, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 91),
            new CharInfo((short) 238, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 15),
            new CharInfo((short) 241, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 245, StringDecoder.decode(new byte[] {}), (byte) 72, false, false, (byte) 65, (byte) 0),
            new CharInfo((short) 245, "", (byte) 103, false, false, (byte) 95, (byte) 0),
            new CharInfo((short) 246, StringDecoder.decode(new byte[] {}), (byte) 115, true, true, (byte) 108, (byte) 0),
            new CharInfo((short) 250, "", (byte) 112, false, false, (byte) 104, (byte) 0),
            new CharInfo((short) 250, StringDecoder.decode(new byte[] {}), (byte) 93, false, false, (byte) 86, (byte) 0),
            new CharInfo((short) 251, StringDecoder.decode(new byte[] {}), (byte) 82, false, false, (byte) 75, (byte) 0),
            new CharInfo((short) 253, StringDecoder.decode(new byte[] {}), (byte) 22, false, false, (byte) 15, (byte) 0),
            new CharInfo((short) 254, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 92),
            new CharInfo((short) 257, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 79),
            new CharInfo((short) 257, "", (byte) 106, false, false, (byte) 98, (byte) 0),
            new CharInfo((short) 260, StringDecoder.decode(new byte[] {}), (byte) 58, false, false, (byte) 51, (byte) 0),
            new CharInfo((short) 261, "tt", (byte) 110, false, false, (byte) 102, (byte) 0),
            new CharInfo((short) 262, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 263, StringDecoder.decode(new byte[] {}), (byte) 97, true, true, (byte) 90, (byte) 90),
            new CharInfo((short) 264, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 14),
            new CharInfo((short) 264, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 19),
            new CharInfo((short) 265, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 36),
            new CharInfo((short) 266, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 267, StringDecoder.decode(new byte[] {}), (byte) 24, false, false, (byte) 17, (byte) 0),
            new CharInfo((short) 267, "", (byte) 109, false, false, (byte) 101, (byte) 0),
            new CharInfo((short) 268, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 78),
            new CharInfo((short) 270, "", (byte) 46, false, false, (byte) 39, (byte) 0),
            new CharInfo((short) 271, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 46),
            new CharInfo((short) 271, "", (byte) 47, false, false, (byte) 40, (byte) 0),
            new CharInfo((short) 272, "", (byte) 48, false, false, (byte) 41, (byte) 0),
            new CharInfo((short) 272, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 33),
            new CharInfo((short) 273, "", (byte) 49, false, false, (byte) 42, (byte) 0),
            new CharInfo((short) 274, "", (byte) 50, false, false, (byte) 43, (byte) 0),
            new CharInfo((short) 275, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 67),
            new CharInfo((short) 275, "", (byte) 51, false, false, (byte) 44, (byte) 0),
            new CharInfo((short) 278, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 68),
            new CharInfo((short) 279, StringDecoder.decode(new byte[] {}), (byte) 66, false, false, (byte) 59, (byte) 57),
            new CharInfo((short) 281, StringDecoder.decode(new byte[] {}), (byte) 60, false, false, (byte) 53, (byte) 0),
            new CharInfo((short) 281, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 25),
            new CharInfo((short) 284, "", (byte) 78, false, false, (byte) 71, (byte) 0),
            new CharInfo((short) 285, StringDecoder.decode(new byte[] {}), (byte) 101, false, false, (byte) 94, (byte) 0),
            new CharInfo((short) 287, "", (byte) 86, false, false, (byte) 79, (byte) 0),
            new CharInfo((short) 290, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 0),
            new CharInfo((short) 291, StringDecoder.decode(new byte[] {}), (byte) 12, false, false, (byte) 5, (byte) 0),
            new CharInfo((short) 291, "", (byte) 87, false, false, (byte) 80, (byte) 0),
            new CharInfo((short) 292, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 101),
            new CharInfo((short) 293, StringDecoder.decode(new byte[] {}), (byte) 108, true, false, (byte) 100, (byte) 95),
            new CharInfo((short) 294, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 61),
            new CharInfo((short) 296, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 74),
            new CharInfo((short) 298, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 76),
            new CharInfo((short) 298, StringDecoder.decode(new byte[] {}), (byte) 0, (byte) 12),
            new CharInfo((short) 299, null, (byte) 0, (byte) 0)};
    /**
     * Same layout as charInfos, but indexed by intMap: codes never decrease, index 0 holds code 0
     * with a null name, and the last entry holds code 299 with a null name. intMap[3] is 2,
     * entries 2 and 3 carry code 3, and entry 4 starts code 4, which is intMap[4]. Mapped values
     * are stored as short, and none here exceeds 9830; a value above 32767 would wrap negative.
     * The same mapped value can appear under different codes, such as 8482 under codes 53 and 92.
     */
    static final NamedEntity[] namedEntities = new NamedEntity[] {
            new NamedEntity((short) 0, (short) 0, null),
            new NamedEntity((short) 1, (short) 8594, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 3, (short) 8235, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 3, (short) 8776, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 4, (short) 243, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 4, (short) 198, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 6, (short) 248, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 6, (short) 8250, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 10, (short) 8249, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 11, (short) 165, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 11, (short) 8207, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 12, (short) 8719, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 12, (short) 8745, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 13, (short) 953, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 13, (short) 8238, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 13, (short) 229, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 14, (short) 9830, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 15, (short) 219, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 17, (short) 254, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 18, (short) 176, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 18, (short) 402, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 19, (short) 9829, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 19, (short) 177, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 19, (short) 917, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 20, (short) 213, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 21, (short) 8734, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 23, (short) 8205, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 23, (short) 8709, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 23, (short) 62, ""),
            new NamedEntity((short) 24, (short) 8733, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 25, (short) 945, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 25, (short) 160, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 26, (short) 170, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 27, (short) 8465, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 28, (short) 8901, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 30, (short) 8593, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 30, (short) 931, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 31, (short) 166, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 31, (short) 168, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 32, (short) 188, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 33, (short) 186, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 35, (short) 237, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 35, (short) 224, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 36, (short) 8225, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 37, (short) 954, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 38, (short) 189, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 39, (short) 240, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 39, (short) 8217, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 39, (short) 958, ""),
            new NamedEntity((short) 40, (short) 353, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 41, (short) 710, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 43, (short) 192, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 43, (short) 376, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 44, (short) 246, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 45, (short) 961, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 47, (short) 203, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 48, (short) 937, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 48, (short) 951, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 49, (short) 8201, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 52, (short) 190, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 53, (short) 8482, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 53, (short) 174, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 55, (short) 239, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 57, (short) 8730, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 57, (short) 9001, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 58, (short) 245, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 64, (short) 949, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 69, (short) 208, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 70, (short) 164, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 71, (short) 252, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 71, (short) 934, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 76, (short) 732, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 76, (short) 8838, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 78, (short) 8298, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 82, (short) 926, ""),
            new NamedEntity((short) 82, (short) 8660, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 82, (short) 8592, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 83, (short) 221, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 84, (short) 204, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 84, (short) 8476, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 86, (short) 238, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 87, (short) 922, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 88, (short) 8211, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 89, (short) 919, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 90, (short) 8300, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 92, (short) 8482, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 92, (short) 234, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 93, (short) 211, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 95, (short) 968, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 95, (short) 921, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 96, (short) 172, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 98, (short) 964, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 98, (short) 8221, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 99, (short) 205, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 99, (short) 199, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 100, (short) 162, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 100, (short) 228, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 103, (short) 8968, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 103, (short) 960, ""),
            new NamedEntity((short) 104, (short) 947, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 105, (short) 226, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 108, (short) 8727, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 109, (short) 222, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 110, (short) 8222, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 110, (short) 233, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 111, (short) 38, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 111, (short) 8658, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 116, (short) 8756, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 116, (short) 225, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 119, (short) 173, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 121, (short) 915, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 122, (short) 8629, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 123, (short) 249, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 125, (short) 174, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 126, (short) 216, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 129, (short) 8301, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 130, (short) 963, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 130, (short) 169, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 132, (short) 8218, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 132, (short) 184, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 134, (short) 969, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 135, (short) 338, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 136, (short) 967, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 137, (short) 339, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 138, (short) 8595, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 139, (short) 180, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 139, (short) 183, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 141, (short) 977, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 142, (short) 215, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 142, (short) 253, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 145, (short) 167, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 146, (short) 928, ""),
            new NamedEntity((short) 147, (short) 352, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 147, (short) 950, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 148, (short) 201, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 148, (short) 8240, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 149, (short) 9002, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 150, (short) 242, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 151, (short) 195, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 151, (short) 8746, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 152, (short) 8853, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 152, (short) 959, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 153, (short) 169, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 155, (short) 8212, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 155, (short) 8230, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 156, (short) 8303, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 158, (short) 182, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 162, (short) 175, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 162, (short) 946, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 164, (short) 8707, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 166, (short) 8254, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 166, (short) 8242, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 167, (short) 8364, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 170, (short) 916, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 170, (short) 8855, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 171, (short) 8226, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 171, (short) 923, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 174, (short) 957, ""), new NamedEntity((short) 174, (short) 8804, ""),
            new NamedEntity((short) 175, (short) 8869, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 177, (short) 8706, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 177, (short) 935, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 177, (short) 34, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 177, (short) 202, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 178, (short) 8204, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 180, (short) 8220, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 181, (short) 8744, ""),
            new NamedEntity((short) 181, (short) 34, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 185, (short) 8711, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 187, (short) 8743, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 189, (short) 255, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 189, (short) 197, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 190, (short) 8800, ""),
            new NamedEntity((short) 190, (short) 8764, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 190, (short) 217, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 190, (short) 8736, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 191, (short) 60, ""),
            new NamedEntity((short) 193, (short) 8194, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 194, (short) 914, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 194, (short) 8715, ""),
            new NamedEntity((short) 197, (short) 8203, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 198, (short) 956, ""),
            new NamedEntity((short) 200, (short) 220, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 201, (short) 8260, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 201, (short) 929, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 205, (short) 193, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 205, (short) 978, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 205, (short) 8713, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 206, (short) 932, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 207, (short) 8971, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 209, (short) 179, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 209, (short) 196, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 210, (short) 966, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 210, (short) 178, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 211, (short) 8835, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 211, (short) 185, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 213, (short) 163, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 215, (short) 8657, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 217, (short) 8237, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 217, (short) 8243, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 217, (short) 925, ""),
            new NamedEntity((short) 217, (short) 209, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 219, (short) 955, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 219, (short) 8206, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 220, (short) 230, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 220, (short) 244, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 222, (short) 8721, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 222, (short) 250, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 223, (short) 952, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 227, (short) 8216, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 227, (short) 8234, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 227, (short) 227, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 229, (short) 8834, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 229, (short) 8836, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 232, (short) 8969, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 238, (short) 212, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 238, (short) 247, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 239, (short) 187, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 241, (short) 8236, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 241, (short) 924, ""),
            new NamedEntity((short) 242, (short) 8970, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 242, (short) 161, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 243, (short) 962, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 246, (short) 223, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 246, (short) 927, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 247, (short) 8773, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 247, (short) 62, ""),
            new NamedEntity((short) 247, (short) 214, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 248, (short) 8596, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 248, (short) 8656, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 249, (short) 982, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 253, (short) 181, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 255, (short) 236, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 255, (short) 8722, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 256, (short) 965, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 257, (short) 251, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 257, (short) 920, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 257, (short) 933, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 258, (short) 948, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 258, (short) 38, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 259, (short) 8801, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 259, (short) 232, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 260, (short) 8712, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 261, (short) 218, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 261, (short) 9824, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 262, (short) 8805, ""), new NamedEntity((short) 266, (short) 60, ""),
            new NamedEntity((short) 266, (short) 936, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 266, (short) 8224, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 267, (short) 191, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 267, (short) 171, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 268, (short) 9674, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 268, (short) 235, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 270, (short) 241, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 271, (short) 8195, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 275, (short) 8501, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 278, (short) 210, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 279, (short) 206, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 280, (short) 8472, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 281, (short) 918, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 283, (short) 8704, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 283, (short) 9827, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 284, (short) 194, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 289, (short) 913, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 290, (short) 207, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 292, (short) 200, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 293, (short) 8302, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 295, (short) 8839, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 296, (short) 8747, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 297, (short) 8659, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 298, (short) 8299, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 298, (short) 231, StringDecoder.decode(new byte[] {})),
            new NamedEntity((short) 299, (short) 0, null)};
    /**
     * Per-slot start index into namedEntities. It is declared final with no initializer, so it is
     * assigned exactly once, in the static block below.
     */
    static final int[] intMap;
    /**
     * Per-slot start index into charInfos, built in the same static block as intMap.
     */
    static final short[] shortMap;

    // Sparse 299-slot tables; unset slots stay zero.
    static {
        // The length 299 covers every slot that hashIndex and toIndex can return for non-negative
        // input. A slot left at 0 points at charInfos[0], whose code is 0. For any such slot other
        // than 0, the run starting there holds no entry with that slot's code and yields nothing.
        short[] shorts = new short[299];
        // Slot 0 starts at 7, past the seven code-0 entries at indexes 0 to 6 that have null text.
        // Entries 7 and 8, also code 0, are the ones built with StringDecoder.decode.
        shorts[0] = 7;
        // Each value is the index of the first charInfos entry carrying that code, so the gap to
        // the next set slot gives the run length. Slot 4 starts at 9 and slot 5 at 11, so slot 4
        // owns entries 9 and 10.
        shorts[4] = 9;
        shorts[5] = 11;
        shorts[6] = 13;
        shorts[8] = 14;
        shorts[9] = 15;
        shorts[11] = 18;
        shorts[14] = 19;
        shorts[16] = 20;
        shorts[17] = 21;
        shorts[19] = 22;
        shorts[22] = 23;
        shorts[27] = 24;
        shorts[29] = 25;
        shorts[30] = 27;
        shorts[31] = 28;
        shorts[32] = 30;
        shorts[33] = 31;
        shorts[35] = 32;
        shorts[36] = 33;
        shorts[37] = 34;
        shorts[38] = 35;
        shorts[39] = 37;
        shorts[41] = 38;
        shorts[43] = 39;
        shorts[44] = 40;
        shorts[45] = 41;
        shorts[47] = 42;
        shorts[49] = 43;
        shorts[50] = 44;
        shorts[51] = 46;
        shorts[52] = 49;
        shorts[53] = 51;
        shorts[54] = 52;
        shorts[57] = 53;
        shorts[58] = 54;
        shorts[62] = 55;
        shorts[63] = 56;
        shorts[64] = 57;
        shorts[65] = 58;
        shorts[67] = 59;
        shorts[69] = 60;
        shorts[71] = 61;
        shorts[72] = 62;
        shorts[78] = 63;
        shorts[79] = 64;
        shorts[84] = 66;
        shorts[85] = 67;
        shorts[86] = 68;
        shorts[89] = 69;
        shorts[90] = 71;
        shorts[91] = 72;
        shorts[92] = 73;
        shorts[94] = 74;
        shorts[95] = 75;
        shorts[97] = 76;
        shorts[98] = 79;
        shorts[99] = 80;
        shorts[101] = 81;
        shorts[102] = 83;
        shorts[104] = 85;
        shorts[105] = 87;
        shorts[107] = 89;
        shorts[109] = 91;
        shorts[112] = 93;
        shorts[113] = 94;
        shorts[115] = 96;
        shorts[117] = 98;
        shorts[118] = 100;
        shorts[123] = 101;
        shorts[127] = 102;
        shorts[128] = 104;
        shorts[131] = 105;
        shorts[134] = 106;
        shorts[136] = 107;
        shorts[137] = 109;
        shorts[139] = 110;
        shorts[141] = 111;
        shorts[142] = 112;
        shorts[143] = 114;
        shorts[150] = 116;
        shorts[151] = 118;
        shorts[154] = 120;
        shorts[160] = 122;
        shorts[161] = 124;
        shorts[165] = 125;
        shorts[167] = 126;
        shorts[169] = 129;
        shorts[172] = 130;
        shorts[173] = 133;
        shorts[174] = 135;
        shorts[175] = 136;
        shorts[176] = 137;
        shorts[178] = 138;
        shorts[180] = 139;
        shorts[182] = 141;
        shorts[183] = 142;
        shorts[187] = 143;
        shorts[188] = 144;
        shorts[191] = 145;
        shorts[192] = 146;
        shorts[194] = 147;
        shorts[197] = 149;
        shorts[198] = 150;
        shorts[199] = 152;
        shorts[201] = 153;
        shorts[202] = 154;
        shorts[206] = 155;
        shorts[207] = 156;
        shorts[208] = 157;
        shorts[210] = 158;
        shorts[211] = 159;
        shorts[212] = 160;
        shorts[213] = 162;
        shorts[214] = 164;
        shorts[215] = 165;
        shorts[216] = 167;
        shorts[219] = 168;
        shorts[220] = 170;
        shorts[226] = 171;
        shorts[230] = 172;
        shorts[231] = 173;
        shorts[234] = 174;
        shorts[236] = 175;
        shorts[238] = 176;
        shorts[241] = 178;
        shorts[245] = 179;
        shorts[246] = 181;
        shorts[250] = 182;
        shorts[251] = 184;
        shorts[253] = 185;
        shorts[254] = 186;
        shorts[257] = 187;
        shorts[260] = 189;
        shorts[261] = 190;
        shorts[262] = 191;
        shorts[263] = 192;
        shorts[264] = 193;
        shorts[265] = 195;
        shorts[266] = 196;
        shorts[267] = 197;
        shorts[268] = 199;
        shorts[270] = 200;
        shorts[271] = 201;
        shorts[272] = 203;
        shorts[273] = 205;
        shorts[274] = 206;
        shorts[275] = 207;
        shorts[278] = 209;
        shorts[279] = 210;
        shorts[281] = 211;
        shorts[284] = 213;
        shorts[285] = 214;
        shorts[287] = 215;
        shorts[290] = 216;
        shorts[291] = 217;
        shorts[292] = 219;
        shorts[293] = 220;
        shorts[294] = 221;
        shorts[296] = 222;
        // The last set slot: entries 223 and 224 carry code 298, and the code-299 entry follows
        // them, so any forward walk from this slot stops there.
        shorts[298] = 223;
        // Assigned only after every slot is set, so any code that reads shortMap after class
        // initialization sees the complete array.
        shortMap = shorts;
        // Same scheme for namedEntities: each set value is the index of the first entry with that
        // code. An unset slot reads 0, which points at the code-0 entry with a null name.
        int[] ints = new int[299];
        // Slot 1 starts at index 1, just after the code-0 entry. intMap[0] stays 0, so slot 0's
        // run is that single null-name entry.
        ints[1] = 1;
        // Slot 2 is left unset while slot 3 starts at 2. Entries 2 and 3 both carry code 3, and
        // slot 4 then begins at 4.
        ints[3] = 2;
        ints[4] = 4;
        ints[6] = 6;
        ints[10] = 8;
        ints[11] = 9;
        ints[12] = 11;
        ints[13] = 13;
        ints[14] = 16;
        ints[15] = 17;
        ints[17] = 18;
        ints[18] = 19;
        ints[19] = 21;
        ints[20] = 24;
        ints[21] = 25;
        ints[23] = 26;
        ints[24] = 29;
        ints[25] = 30;
        ints[26] = 32;
        ints[27] = 33;
        ints[28] = 34;
        ints[30] = 35;
        ints[31] = 37;
        ints[32] = 39;
        ints[33] = 40;
        ints[35] = 41;
        ints[36] = 43;
        ints[37] = 44;
        ints[38] = 45;
        ints[39] = 46;
        ints[40] = 49;
        ints[41] = 50;
        ints[43] = 51;
        ints[44] = 53;
        ints[45] = 54;
        ints[47] = 55;
        ints[48] = 56;
        ints[49] = 58;
        ints[52] = 59;
        ints[53] = 60;
        ints[55] = 62;
        ints[57] = 63;
        ints[58] = 65;
        ints[64] = 66;
        ints[69] = 67;
        ints[70] = 68;
        ints[71] = 69;
        ints[76] = 71;
        ints[78] = 73;
        ints[82] = 74;
        ints[83] = 77;
        ints[84] = 78;
        ints[86] = 80;
        ints[87] = 81;
        ints[88] = 82;
        ints[89] = 83;
        ints[90] = 84;
        ints[92] = 85;
        ints[93] = 87;
        ints[95] = 88;
        ints[96] = 90;
        ints[98] = 91;
        ints[99] = 93;
        ints[100] = 95;
        ints[103] = 97;
        ints[104] = 99;
        ints[105] = 100;
        ints[108] = 101;
        ints[109] = 102;
        ints[110] = 103;
        ints[111] = 105;
        ints[116] = 107;
        ints[119] = 109;
        ints[121] = 110;
        ints[122] = 111;
        ints[123] = 112;
        ints[125] = 113;
        ints[126] = 114;
        ints[129] = 115;
        ints[130] = 116;
        ints[132] = 118;
        ints[134] = 120;
        ints[135] = 121;
        ints[136] = 122;
        ints[137] = 123;
        ints[138] = 124;
        ints[139] = 125;
        ints[141] = 127;
        ints[142] = 128;
        ints[145] = 130;
        ints[146] = 131;
        ints[147] = 132;
        ints[148] = 134;
        ints[149] = 136;
        ints[150] = 137;
        ints[151] = 138;
        ints[152] = 140;
        ints[153] = 142;
        ints[155] = 143;
        ints[156] = 145;
        ints[158] = 146;
        ints[162] = 147;
        ints[164] = 149;
        ints[166] = 150;
        ints[167] = 152;
        ints[170] = 153;
        ints[171] = 155;
        ints[174] = 157;
        ints[175] = 159;
        // Slot 177 owns four entries, 160 to 163, because slot 178 starts at 164. Runs of this
        // size also occur at slots 190 and 217.
        ints[177] = 160;
        ints[178] = 164;
        ints[180] = 165;
        ints[181] = 166;
        ints[185] = 168;
        ints[187] = 169;
        ints[189] = 170;
        ints[190] = 172;
        ints[191] = 176;
        ints[193] = 177;
        ints[194] = 178;
        ints[197] = 180;
        ints[198] = 181;
        ints[200] = 182;
        ints[201] = 183;
        ints[205] = 185;
        ints[206] = 188;
        ints[207] = 189;
        ints[209] = 190;
        ints[210] = 192;
        ints[211] = 194;
        ints[213] = 196;
        ints[215] = 197;
        ints[217] = 198;
        ints[219] = 202;
        ints[220] = 204;
        ints[222] = 206;
        ints[223] = 208;
        ints[227] = 209;
        ints[229] = 212;
        ints[232] = 214;
        ints[238] = 215;
        ints[239] = 217;
        ints[241] = 218;
        ints[242] = 220;
        ints[243] = 222;
        ints[246] = 223;
        ints[247] = 225;
        ints[248] = 228;
        ints[249] = 230;
        ints[253] = 231;
        ints[255] = 232;
        ints[256] = 234;
        ints[257] = 235;
        ints[258] = 238;
        ints[259] = 240;
        ints[260] = 242;
        ints[261] = 243;
        ints[262] = 245;
        ints[266] = 246;
        ints[267] = 249;
        ints[268] = 251;
        ints[270] = 253;
        ints[271] = 254;
        ints[275] = 255;
        ints[278] = 256;
        ints[279] = 257;
        ints[280] = 258;
        ints[281] = 259;
        ints[283] = 260;
        ints[284] = 262;
        ints[289] = 263;
        ints[290] = 264;
        ints[292] = 265;
        ints[293] = 266;
        ints[295] = 267;
        ints[296] = 268;
        ints[297] = 269;
        // The last set slot: entries 270 and 271 carry code 298, and the code-299 entry with a
        // null name comes next.
        ints[298] = 270;
        intMap = ints;
    }

    /**
     * Both arrays have length 0 and final references, so loops over them run zero times and any
     * indexed read throws ArrayIndexOutOfBoundsException.
     */
    static final short[] shortPairs = new short[] {};
    static final short[] shortSeq = new short[] {};

    // Folds one more character into a slot index of the 299-slot tables.
    static short hashIndex(short value, char character) {
        // Binary + binds tighter than ^, so this is ((value << 3) + (value >> 6)) XOR character,
        // reduced modulo 299. Starting from 0 with 'a' (97) gives 97. Folding 'b' (98) into 97
        // gives 776 + 1 = 777, then 777 ^ 98 = 875, and 875 % 299 = 277. For any value from 0 to
        // 298 the result stays in 0 to 298, so it can index shortMap or intMap directly. A
        // negative value can make the remainder negative.
        return (short) (((value << 3) + (value >> 6) ^ character) % 299);
    }

    // Hash step that folds the character in with bit 0x20 set.
    static int mixHash(int value, char character) {
        // Java gives * precedence over &, and & over ^, so this is ((value * 5) & 32767) XOR
        // (character | 32). OR-ing in 32 folds ASCII upper and lower case letters together: 'A'
        // (65) and 'a' (97) both become 97. From 0, 'A' gives 97. Folding 'B' into 97 gives 485 &
        // 32767 = 485, then 485 ^ 98 = 391. The mask keeps only the product's low 15 bits, so the
        // result never exceeds 65535 and stays below 32768 for characters below 32768.
        return value * 5 & 32767 ^ (character | 32);
    }

    /**
     * Reduces a hash to a slot from 0 to 298 with Java's remainder, which keeps the sign of its
     * left operand. 391 becomes 92, 299 becomes 0, and a negative input gives a negative result.
     * mixHash never returns a negative value, so its output always lands in range here.
     */
    static short toIndex(int index) {
        return (short) (index % 299);
    }

    /**
     * Mutable record laid out for namedEntities: code is the slot its entry belongs to, mapped is
     * a short number stored with it, and name is a string that is null in the first and last table
     * entries.
     */
    static class NamedEntity extends Struct {
        short code;
        short mapped;
        String name;

        public NamedEntity() {
        }

        /**
         * Parameters arrive as code, mapped, name, the same order used in namedEntities. The
         * shorts are stored as given, with no narrowing here.
         */
        NamedEntity(short code, short mapped, String name) {
            this.code = code;
            this.name = name;
            this.mapped = mapped;
        }

        /**
         * Copies both shorts and the name reference. The copy shares the same String object, which
         * cannot change because Java strings are immutable. A null target throws
         * NullPointerException.
         */
        public void copyTo(NamedEntity target) {
            target.code = this.code;
            target.mapped = this.mapped;
            target.name = this.name;
        }

        /**
         * Independent copy; writing to its fields leaves the shared table entry untouched.
         */
        public NamedEntity copy() {
            NamedEntity copy = new NamedEntity();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean fieldsEqual(NamedEntity other) {
            // Both shorts are compared with ==, and the names through ObjectComparer.areEqual.
            // Equality covers all three fields, the same ones hashCode folds.
            return other.code == this.code && other.mapped == this.mapped && ObjectComparer.areEqual(other.name, this.name);
        }

        @Override
        public int hashCode() {
            int p = 31;
            int result = 1;
            result = 31 * result + this.code;
            // A null name contributes 0 instead of calling hashCode on null. For the last table
            // entry (code 299, mapped 0, name null): 1 becomes 330, then 10230, then 317130.
            result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = 31 * result + this.mapped;
            return result;
        }

        @Override
        public boolean equals(Object object) {
            // Same assertion behaviour as in CodeRange: AssertionError on null only when
            // assertions are enabled; otherwise the next check returns false.
            assert object != null;

            if (ObjectComparer.referenceEquals(null, object)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, object)) {
                return true;
            }
            // Subclasses pass this check and compare by the three fields alone.
            if (!(object instanceof NamedEntity)) {
                return false;
            }
            return this.fieldsEqual((NamedEntity) object);
        }

        @Override
        public Object Clone() {
            // Returns copy(), matching clone() above, so every copy path yields an equal,
            // independent record.
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            // A target that is not a NamedEntity fails the cast with ClassCastException. A null
            // target reaches copyTo and throws NullPointerException there.
            this.copyTo((NamedEntity) target);
        }
    }

    /**
     * Mutable record of four shorts used by mappingEntries. As with the other records, the table
     * elements are shared, so edits belong on a copy().
     */
    static class MappingEntry extends Struct {
        short first;
        short second;
        short third;
        short fourth;

        public MappingEntry() {
        }

        /**
         * Takes shorts directly, so the caller does any narrowing; mappingEntries does it with an
         * explicit cast on each literal.
         */
        MappingEntry(short first, short second, short third, short fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        /**
         * Overwrites all four fields of target. When adding a field, update this method,
         * fieldsEqual and hashCode together.
         */
        public void copyTo(MappingEntry target) {
            target.first = this.first;
            target.second = this.second;
            target.third = this.third;
            target.fourth = this.fourth;
        }

        /**
         * Independent copy built through copyTo, so it stays equal to the source until either one
         * is written.
         */
        public MappingEntry copy() {
            MappingEntry copy = new MappingEntry();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean fieldsEqual(MappingEntry other) {
            // Plain == on each field. The result is the same whatever order the four tests run in.
            return other.first == this.first && other.second == this.second && other.third == this.third && other.fourth == this.fourth;
        }

        @Override
        public int hashCode() {
            int p = 31;
            int result = 1;
            // Hash order is third, second, fourth, first. For MappingEntry(78, 139, 5, 5): 1
            // becomes 36, then 1255, then 38910, then 1206288. Swapping the first and fourth
            // values changes the hash, but equality still compares each field in its own place.
            result = 31 * result + this.third;
            result = 31 * result + this.second;
            result = 31 * result + this.fourth;
            result = 31 * result + this.first;
            return result;
        }

        @Override
        public boolean equals(Object object) {
            // AssertionError on null only with assertions enabled; otherwise the null check below
            // returns false.
            assert object != null;

            if (ObjectComparer.referenceEquals(null, object)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, object)) {
                return true;
            }
            if (!(object instanceof MappingEntry)) {
                return false;
            }
            return this.fieldsEqual((MappingEntry) object);
        }

        @Override
        public Object Clone() {
            // Same as clone(): an independent copy made by copy().
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            // A target that is not a MappingEntry throws ClassCastException here. A null target
            // throws NullPointerException inside copyTo.
            this.copyTo((MappingEntry) target);
        }
    }

    /**
     * Mutable seven-field record used by charInfos: code is the slot, text the stored string, plus
     * two flags and three bytes. Java bytes are signed, so a value above 127 would need a negative
     * literal. The table keeps every byte within 0 to 119.
     */
    static class CharInfo extends Struct {
        short code;
        /**
         * In charInfos, flagTwo is true only where flagOne is also true. flagOne can be true on
         * its own, as in the code-0 entry at index 8 and the code-293 entry.
         */
        boolean flagOne;
        boolean flagTwo;
        String text;
        /**
         * valueA is 7 whenever the four-argument constructor is used. The seven-argument form sets
         * it explicitly, with table values from 2 up to 119.
         */
        byte valueA;
        byte valueB;
        byte valueC;

        public CharInfo() {
        }

        /**
         * Shorthand that fixes valueA at 7 and both flags at false. Its third argument becomes
         * valueB, not valueA, which is easy to misread in the table: new CharInfo(4, text, 0, 73)
         * stores valueA 7, valueB 0 and valueC 73. Every four-argument entry in charInfos passes 0
         * for valueB.
         */
        CharInfo(short code, String text, byte valueB, byte valueC) {
            this(code, text, (byte) 7, false, false, valueB, valueC);
        }

        /**
         * Stores all seven values as given, with no narrowing or range checks. The shorthand above
         * delegates here.
         */
        CharInfo(short code, String text, byte valueA, boolean flagOne, boolean flagTwo, byte valueB, byte valueC) {
            this.code = code;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
            this.text = text;
            this.valueA = valueA;
            this.valueB = valueB;
            this.valueC = valueC;
        }

        /**
         * Copies every field and shares the text String reference. A null target throws
         * NullPointerException at the first assignment.
         */
        public void copyTo(CharInfo target) {
            target.code = this.code;
            target.flagOne = this.flagOne;
            target.flagTwo = this.flagTwo;
            target.text = this.text;
            target.valueA = this.valueA;
            target.valueB = this.valueB;
            target.valueC = this.valueC;
        }

        /**
         * Independent copy. Changing its bytes or flags leaves the shared charInfos entry as it
         * was.
         */
        public CharInfo copy() {
            CharInfo copy = new CharInfo();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean fieldsEqual(CharInfo other) {
            // Compares all seven fields: text through ObjectComparer.areEqual, the rest through
            // ==. hashCode folds the same seven, so equal records hash alike.
            return other.code == this.code && other.flagOne == this.flagOne && other.flagTwo == this.flagTwo && ObjectComparer.areEqual(other.text, this.text) && other.valueA == this.valueA && other.valueB == this.valueB && other.valueC == this.valueC;
        }

        @Override
        public int hashCode() {
            int p = 31;
            int result = 1;
            result = 31 * result + this.code;
            // Booleans fold in as 1231 for true and 1237 for false, the same constants
            // Boolean.hashCode uses. flagTwo goes in before flagOne, so swapping the two flags
            // changes the hash.
            result = 31 * result + (this.flagTwo ? 1231 : 1237);
            result = 31 * result + (this.flagOne ? 1231 : 1237);
            // A null text, as in the first seven entries and the last, contributes 0. For the
            // code-299 entry (valueA 7, other bytes 0, flags false, text null), the running value
            // goes 330, 11467, 356714, 11058134 and 342802154. The next multiplication then wraps
            // past int range, which Java does silently.
            result = 31 * result + ((this.text == null) ? 0 : this.text.hashCode());
            result = 31 * result + this.valueC;
            result = 31 * result + this.valueB;
            result = 31 * result + this.valueA;
            return result;
        }

        @Override
        public boolean equals(Object object) {
            // As in the other records, a null argument trips AssertionError only when assertions
            // are enabled; otherwise the null check returns false.
            assert object != null;

            if (ObjectComparer.referenceEquals(null, object)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, object)) {
                return true;
            }
            // Subclass instances pass and are compared on the seven fields only. Other types
            // return false before the cast.
            if (!(object instanceof CharInfo)) {
                return false;
            }
            return this.fieldsEqual((CharInfo) object);
        }

        @Override
        public Object Clone() {
            // Same result as clone(): copy() builds an independent record with all seven fields.
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            // A target that is not a CharInfo throws ClassCastException at the cast. A null target
            // throws NullPointerException in copyTo.
            this.copyTo((CharInfo) target);
        }
    }
}
