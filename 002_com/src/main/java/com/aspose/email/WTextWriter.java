package com.aspose.email;

/**
 * The output stage of a text conversion: takes the converted characters.
 */
abstract class WTextWriter {
    /**
     * Takes count characters of buffer from offset.
     */
    abstract void write(char[] buffer, int offset, int count);

    /**
     * Passes on what is written so far.
     */
    abstract void flush();
}
