package com.aspose.email.internal.codec;

/**
 * Bytes held plain or zlib-compressed: written plain, turned into either form, read back plain.
 */
public final class CompressionEngine {
    private DataBuffer buffer;
    private boolean compressed;
    private CodecMarker marker;

    public CompressionEngine() {
        this(new DataBuffer(), false);
    }

    /** An engine over the bytes of the buffer, which are compressed when the flag says so. */
    public CompressionEngine(DataBuffer buffer, boolean compressed) {
        this.buffer = buffer;
        this.compressed = compressed;
    }

    public void setMarker(CodecMarker marker) {
        this.marker = marker;
    }

    /** Adds the bytes to the plain content. */
    public void write(byte[] data) {
        DataBuffer plain = new DataBuffer(toByteArray());
        plain.write(data);
        buffer = compressed ? new DataBuffer(Zlib.deflate(plain.toByteArray(), false)) : plain;
    }

    /** Keeps the content compressed or plain from now on. */
    public void setCompressed(boolean value) {
        if (value != compressed) {
            byte[] current = buffer.toByteArray();
            buffer = new DataBuffer(value ? Zlib.deflate(current, false) : Zlib.inflate(current, false));
            compressed = value;
        }
    }

    /** The content in its present form. */
    public DataBuffer getBuffer() {
        return buffer;
    }

    /** The plain content. */
    public byte[] toByteArray() {
        byte[] current = buffer.toByteArray();
        return compressed ? Zlib.inflate(current, false) : current;
    }

    /** The plain content as a result. */
    public CodecResult getResult() {
        return new CodecResult(toByteArray());
    }
}
