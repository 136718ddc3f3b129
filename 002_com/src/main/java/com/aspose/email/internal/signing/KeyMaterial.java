package com.aspose.email.internal.signing;

/** The content a detached signature was made over. */
public final class KeyMaterial {
    private final byte[] content;

    public KeyMaterial(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
