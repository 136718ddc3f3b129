package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/**
 * The byte side of the RTF writer: control words, escaped text (characters beyond ASCII as
 * hex escapes in the document's code page, or Unicode control words where it has none) and line
 * breaks, buffered and handed to the output stream (or, with none, to the transform stream).
 */
class RtfStreamWriter {
    private final Stream output;
    private final boolean restartable;
    private EncodingProvider encoding;
    private byte[] buffer = new byte[4096];
    private int count;
    private boolean lastKeyword;
    private boolean written;
    private boolean ended;

    RtfStreamWriter(Stream stream, TransformStream options, boolean active, OutputSettings renderSettings) {
        this.output = stream != null ? stream : options;
        this.restartable = active;
    }

    final void setEncoding(EncodingProvider encoding) {
        this.encoding = encoding;
    }

    final boolean canWrite() {
        return !this.ended;
    }

    final boolean hasOutput() {
        return this.written;
    }

    // A control word ends at the first character that is not a letter or digit; a space is put in when text would run on.
    final void write(String text, boolean control) {
        if (text.length() == 0) {
            return;
        }
        if (this.lastKeyword && !control && isRunOn(text.charAt(0))) {
            this.put((byte) ' ');
        }
        for (int i = 0; i < text.length(); i++) {
            this.put((byte) text.charAt(i));
        }
        this.lastKeyword = control;
    }

    final void writeControl(String control, int value) {
        this.write(control + value, true);
    }

    final void writeText(String text, int offset, int count) {
        this.writeText(text.toCharArray(), offset, count);
    }

    final void writeText(char[] text, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            this.writeChar(text[i]);
        }
    }

    final void writeEscaped(String text, int offset, int count) {
        this.writeText(text, offset, count);
    }

    final void writeLineBreak(int indent) {
        this.put((byte) '\r');
        this.put((byte) '\n');
        for (int i = 0; i < indent; i++) {
            this.put((byte) ' ');
        }
        this.lastKeyword = false;
    }

    final void flush() {
        if (this.count != 0 && this.output != null) {
            this.output.write(this.buffer, 0, this.count);
            this.output.flush();
        }
        this.count = 0;
    }

    final void finish() {
        this.flush();
        this.ended = true;
    }

    final void reset() {
        if (this.restartable) {
            this.count = 0;
        }
        this.lastKeyword = false;
        this.written = false;
        this.ended = false;
    }

    private void writeChar(char c) {
        if (c == '\\' || c == '{' || c == '}') {
            this.write(new String(new char[]{'\\', c}), false);
        } else if (c < 0x80) {
            this.write(String.valueOf(c), false);
        } else {
            byte[] bytes = this.encoding == null ? null : this.encoding.getBytes(String.valueOf(c));
            if (bytes != null && bytes.length == 1 && bytes[0] != '?') {
                this.write(String.format("\\'%02x", bytes[0] & 0xff), false);
            } else {
                this.write("\\u" + (short) c + "?", false);
            }
        }
    }

    private static boolean isRunOn(char c) {
        return Character.isLetterOrDigit(c) || c == ' ' || c == '-';
    }

    private void put(byte b) {
        if (this.count == this.buffer.length) {
            this.flush();
        }
        this.buffer[this.count++] = b;
        this.written = true;
    }
}
