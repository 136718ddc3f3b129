package com.aspose.email.internal.codec;

import com.aspose.email.internal.options.EncodingSettings;

/**
 * Raw deflate coding: bytes written are compressed with the settings given, a buffer of compressed
 * bytes is expanded.
 */
public final class CodingEngine {
    private final DataBuffer input;
    private EncodingSettings encodingSettings;
    private DecodingSettings decodingSettings;

    public CodingEngine() {
        this(new DataBuffer());
    }

    public CodingEngine(DataBuffer input) {
        this.input = input;
    }

    public void write(byte[] data) {
        input.write(data);
    }

    public void useDefaultSettings() {
        encodingSettings = new EncodingSettings(null);
    }

    public void setEncodingSettings(EncodingSettings settings) {
        encodingSettings = settings;
    }

    public void setDecodingSettings(DecodingSettings settings) {
        decodingSettings = settings;
    }

    /** The bytes written, compressed. */
    public DataBuffer getBuffer() {
        return new DataBuffer(Zlib.deflate(input.toByteArray(), true));
    }

    /** The buffer's compressed bytes, expanded. */
    public byte[] toByteArray() {
        return Zlib.inflate(input.toByteArray(), true);
    }
}
