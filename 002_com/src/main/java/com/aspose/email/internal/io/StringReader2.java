package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** Reads a string. */
public class StringReader2 extends TextReader {
    private final String text;
    private int position;

    public StringReader2(String text) {
        if (text == null)
            throw new ArgumentNullException("s");
        this.text = text;
    }

    @Override
    public int read() {
        return position < text.length() ? text.charAt(position++) : -1;
    }

    @Override
    public int peek() {
        return position < text.length() ? text.charAt(position) : -1;
    }
}
