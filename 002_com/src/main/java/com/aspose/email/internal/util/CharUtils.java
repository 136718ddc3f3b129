package com.aspose.email.internal.util;

/** Character classes. Unicode categories are numbered 0 (upper case letter) to 29 (not assigned). */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isWhiteSpace(char c) {
        return c == ' ' || (c >= '\t' && c <= '\r') || c == '\u00a0' || c == '\u0085' || Character.isSpaceChar(c);
    }

    public static boolean isWhitespace(char c) {
        return isWhiteSpace(c);
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isUpper(char c) {
        return Character.isUpperCase(c);
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }

    public static int getUnicodeCategory(char c) {
        switch (Character.getType(c)) {
            case Character.UPPERCASE_LETTER: return 0;
            case Character.LOWERCASE_LETTER: return 1;
            case Character.TITLECASE_LETTER: return 2;
            case Character.MODIFIER_LETTER: return 3;
            case Character.OTHER_LETTER: return 4;
            case Character.NON_SPACING_MARK: return 5;
            case Character.COMBINING_SPACING_MARK: return 6;
            case Character.ENCLOSING_MARK: return 7;
            case Character.DECIMAL_DIGIT_NUMBER: return 8;
            case Character.LETTER_NUMBER: return 9;
            case Character.OTHER_NUMBER: return 10;
            case Character.SPACE_SEPARATOR: return 11;
            case Character.LINE_SEPARATOR: return 12;
            case Character.PARAGRAPH_SEPARATOR: return 13;
            case Character.CONTROL: return 14;
            case Character.FORMAT: return 15;
            case Character.SURROGATE: return 16;
            case Character.PRIVATE_USE: return 17;
            case Character.CONNECTOR_PUNCTUATION: return 18;
            case Character.DASH_PUNCTUATION: return 19;
            case Character.START_PUNCTUATION: return 20;
            case Character.END_PUNCTUATION: return 21;
            case Character.INITIAL_QUOTE_PUNCTUATION: return 22;
            case Character.FINAL_QUOTE_PUNCTUATION: return 23;
            case Character.OTHER_PUNCTUATION: return 24;
            case Character.MATH_SYMBOL: return 25;
            case Character.CURRENCY_SYMBOL: return 26;
            case Character.MODIFIER_SYMBOL: return 27;
            case Character.OTHER_SYMBOL: return 28;
            default: return 29;
        }
    }
}
