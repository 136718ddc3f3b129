/*
 * Resource record that, once the base constructor has consumed its part, rereads the start of that
 * part as four single bytes and three 32-bit values. It then restores the caller's offset and byte
 * count.
 */
package com.aspose.email;

class TypedRecord extends ResourceRecord {
    private long lastValue;
    private byte typeCode;
    private long firstValue;
    private long secondValue;
    private byte major;
    private byte kind;
    private byte minor;

    public TypedRecord() {
    }

    public TypedRecord(byte[] data, int[] offset, int[] bytesRead) {
        super(data, offset, bytesRead);
        // Saved so the extra reads leave the shared cursors where the base constructor put them.
        int savedOffset = offset[0];
        int savedBytesRead = bytesRead[0];
        // step back over the base record to read its header fields
        offset[0] = offset[0] - super.getLength();
        bytesRead[0] = bytesRead[0] + super.getLength();
        this.kind = data[offset[0]++];
        this.major = data[offset[0]++];
        this.typeCode = data[offset[0]++];
        this.minor = data[offset[0]++];
        // Each readUint32At call advances the shared offset, so the three values come from
        // consecutive four-byte fields after the four single bytes.
        this.firstValue = DnsNameCodec.readUint32At(data, offset, bytesRead);
        this.secondValue = DnsNameCodec.readUint32At(data, offset, bytesRead);
        this.lastValue = DnsNameCodec.readUint32At(data, offset, bytesRead);
        // Restoring both cursors lets the caller continue from where the base constructor left
        // them, as if only the base had run.
        offset[0] = savedOffset;
        bytesRead[0] = savedBytesRead;
    }
}
