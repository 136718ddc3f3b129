package com.aspose.email.internal.n;

import com.aspose.email.internal.formula.TextBuilder;

/** Writes text into a {@link TextBuilder}. */
public class ContentWriter extends LineWriter {
    private final TextBuilder target;

    public ContentWriter(TextBuilder target) {
        this.target = target;
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        target.append(chars, offset, count);
    }
}
