package com.aspose.email;

/**
 * Hands the characters of a format output on to the text writer of a conversion.
 */
class Output {
    private final WTextWriter writer;

    Output(WTextWriter writer, boolean outputFlag, boolean flag) {
        this.writer = writer;
    }

    /**
     * Writes count characters of buffer from offset.
     */
    final void write(char[] buffer, int offset, int count) {
        this.writer.write(buffer, offset, count);
    }

    /**
     * Passes on what is written so far.
     */
    final void flush() {
        this.writer.flush();
    }
}
