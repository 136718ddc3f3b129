/*
 * Encoder fallback that replaces characters the target encoding cannot represent with short ASCII
 * text. createFallbackBuffer returns a TransliterationFallbackBuffer, whose fallback looks up the
 * character in transliterate and uses "?" when the lookup returns null. getNextChar then hands out
 * the replacement one char at a time. A surrogate pair always becomes "?". getMaxCharCount reports
 * 5 from the buffer's maxReplacementLength.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class TransliterationFallback extends EncoderFallback {

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new TransliterationFallbackBuffer();
    }

    /**
     * Returns a replacement for a character the target encoding cannot represent,
     * or null when there is none.
     */
    public static String transliterate(char ch) {
        // For example, 8220 returns a double quote, 178 returns "^2" and 9786 returns ":)". Cases
        // that return "" make the buffer emit nothing, so the character is dropped instead of
        // becoming "?".
        switch (ch) {
            case 130:
            case 145:
            case 146:
                return "'";
            case 131:
                return "";
            case 132:
            case 147:
            case 148:
                return "\"";
            case 133:
                return StringDecoder.decode(new byte[] {});
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
            case 141:
            case 142:
            case 143:
            case 144:
            case 154:
            case 157:
            case 158:
            case 159:
            case 161:
            case 163:
            case 168:
            case 170:
            case 172:
            case 175:
            case 176:
            case 177:
            case 180:
            case 181:
            case 182:
            case 186:
            case 191:
            case 192:
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
                // These explicit null cases act like the unlisted codes below, so the buffer emits
                // "?".
                return null;
            case 139:
                return "<";
            case 140:
                return "";
            case 149:
                return "*";
            case 150:
                return "-";
            case 151:
                return "-";
            case 152:
                return "~";
            case 153:
                return StringDecoder.decode(new byte[] {});
            case 155:
                return ">";
            case 156:
                return "";
            case 160:
                return " ";
            case 162:
                return "";
            case 164:
                return "$";
            case 165:
                return "";
            case 166:
                return "|";
            case 167:
            case 183:
                return "*";
            case 169:
                return StringDecoder.decode(new byte[] {});
            case 171:
                return "<";
            case 173:
                return "";
            case 174:
                return StringDecoder.decode(new byte[] {});
            case 178:
                return "^2";
            case 179:
                return "^3";
            case 184:
                return ",";
            case 185:
                return "^1";
            case 187:
                return ">";
            case 188:
                return StringDecoder.decode(new byte[] {});
            case 189:
                return StringDecoder.decode(new byte[] {});
            case 190:
                return StringDecoder.decode(new byte[] {});
            case 198:
                return "";
            case 230:
                return "";
            case 306:
                return "";
            case 307:
                return "";
            case 338:
                return "";
            case 339:
                return "";
            case 8194:
            case 8195:
                return " ";
            case 8209:
                return "-";
            case 8210:
            case 8213:
            case 8214:
            case 8215:
            case 8219:
            case 8223:
            case 8224:
            case 8225:
                return null;
            case 8211:
            case 8212:
                return "-";
            case 8216:
            case 8217:
            case 8218:
                return "'";
            case 8220:
            case 8221:
            case 8222:
                return "\"";
            case 8226:
                return "*";
            case 8230:
                return StringDecoder.decode(new byte[] {});
            case 8249:
                return "<";
            case 8250:
                return ">";
            case 8364:
                return StringDecoder.decode(new byte[] {});
            case 8482:
                return StringDecoder.decode(new byte[] {});
            case 9785:
                return ":(";
            case 9786:
                return ":)";
        }
        return null;
    }

    @Override
    public int getMaxCharCount() {
        // The literal replacements in transliterate are at most two chars long, within this limit
        // of 5.
        return TransliterationFallbackBuffer.maxReplacementLength();
    }

    private static class TransliterationFallbackBuffer extends EncoderFallbackBuffer {

        @Override
        public boolean fallback(char charUnknown, int index) {
            // Resetting charIndex before each lookup drops any unread part of an earlier
            // replacement.
            charIndex = 0;
            replacement = transliterate(charUnknown);
            if (replacement == null) {
                replacement = "?";
            }

            // The method reports a replacement even when it is empty.
            return true;

        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            charIndex = 0;
            replacement = "?";
            return true;
        }

        @Override
        public char getNextChar() {
            // Returns char 0 when nothing is pending or the replacement is used up; for ":)" the
            // calls yield ':', then ')', then 0, while getRemaining goes 2, 1, 0.
            if (replacement == null || charIndex == replacement.length()) {
                return 0;
            }

            return replacement.charAt(charIndex++);
        }

        @Override
        public boolean movePrevious() {
            // Steps back one char within the current replacement and returns false when already at
            // its start.
            if (charIndex > 0) {
                charIndex--;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            // After reset, "?" is pending, so getRemaining reports 1.
            replacement = "?";
            charIndex = 0;
        }

        public static int maxReplacementLength() {
            return 5;
        }

        private String replacement;
        private int charIndex;

        @Override
        public int getRemaining() {
            // Before the first fallback the replacement is null, so 0 remains.
            if (replacement != null) {
                return replacement.length() - charIndex;
            }

            return 0;
        }
    }
}
