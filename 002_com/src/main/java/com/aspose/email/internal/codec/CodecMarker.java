package com.aspose.email.internal.codec;

/** The marker a compressed run is read with; the library passes it through unchanged. */
public final class CodecMarker {
    private CodecMarker() {
    }
}
