/*
 * Parses a record whose data holds three 16-bit values followed by a name, exposing the count and
 * label; the cursor is rewound over the data, read, then restored for the caller.
 */
package com.aspose.email;

class NamedEntry extends ResourceRecord {
    private int count;
    private int kind;
    private String label;
    private int length2;

    public NamedEntry() {
    }

    public NamedEntry(byte[] data, int[] offset, int[] remaining) {
        super(data, offset, remaining);
        int savedOffset = offset[0];
        int savedRemaining = remaining[0];
        // step back over the record data, read it, then restore the cursor
        offset[0] = offset[0] - super.getLength();
        remaining[0] = remaining[0] + super.getLength();
        // Masking with 65535 keeps each value in 0..65535, so a raw -1 becomes 65535.
        this.kind = DnsNameCodec.readUint16At(data, offset, remaining) & 65535;
        this.length2 = DnsNameCodec.readUint16At(data, offset, remaining) & 65535;
        this.count = DnsNameCodec.readUint16At(data, offset, remaining) & 65535;
        this.label = DnsNameCodec.DnsNameReader.readName(data, offset, remaining);
        offset[0] = savedOffset;
        remaining[0] = savedRemaining;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLabel() {
        return this.label;
    }
}
