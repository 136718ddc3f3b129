package com.aspose.email.internal.formula;

/** An encoding and a name it is known by. */
public class EncodingEntry {
    private final String name;
    private final EncodingProvider encoding;

    public EncodingEntry(String name, EncodingProvider encoding) {
        this.name = name;
        this.encoding = encoding;
    }

    public String getName() {
        return name;
    }

    public EncodingProvider getEncoding() {
        return encoding;
    }
}
