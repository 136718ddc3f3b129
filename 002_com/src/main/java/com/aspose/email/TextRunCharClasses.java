package com.aspose.email;

/**
 * Character classes the text-run reader (TextRunReader) splits its text by, and the UTF-16 halves of a
 * character beyond the basic plane.
 */
final class TextRunCharClasses
{
    // classes of a character, as d(char) gives them
    private static final char OTHER = 0;
    private static final char NUL = 1;
    private static final char CONTROL = 2;
    private static final char WHITESPACE = 3;

    private TextRunCharClasses()
    {
    }

    // the high surrogate of a character beyond U+FFFF
    static char b(int ucs4)
    {
        return Character.highSurrogate(ucs4);
    }

    // the low surrogate of a character beyond U+FFFF
    static char d(int ucs4)
    {
        return Character.lowSurrogate(ucs4);
    }

    // the class of a character
    static char d(char ch)
    {
        if (ch == 0)
        {
            return NUL;
        }
        if (i(ch))
        {
            return WHITESPACE;
        }
        return ch < 0x20 ? CONTROL : OTHER;
    }

    // the class is that of control characters (not NUL, which ends the text)
    static boolean b(char charClass)
    {
        return charClass == CONTROL;
    }

    // a space, tab, line feed, vertical tab, form feed or carriage return
    static boolean i(char ch)
    {
        return ch == 0x20 || (ch >= 0x09 && ch <= 0x0D);
    }
}
