package com.aspose.email.internal.text;

/** The replacement characters for one character an encoding cannot hold, handed out one by one. */
public abstract class EncoderFallbackBuffer {
    /** Takes the unknown character; true when there is a replacement. */
    public abstract boolean fallback(char charUnknown, int index);

    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    /** The next replacement character, or '\0' when there is none left. */
    public abstract char getNextChar();

    public abstract boolean movePrevious();

    /** How many replacement characters are left. */
    public abstract int getRemaining();

    public void reset() {
        while (getNextChar() != '\0') {
            // drop what is left
        }
    }
}
