/*
 * Parses a record whose data holds two names followed by five 32-bit values, stored in order in
 * createdTime, accessTime, modifiedTime, flags2 and size.
 */
package com.aspose.email;

class MapiRecord extends ResourceRecord {
    private long createdTime;
    private String displayName;
    private long modifiedTime;
    private long accessTime;
    private String description;
    private long size;
    private long flags2;

    public MapiRecord() {
    }

    /**
     * offset and count are one-element in/out cursors; the restore at the end leaves them where
     * the superclass constructor put them, however much this constructor read.
     */
    public MapiRecord(byte[] data, int[] offset, int[] count) {
        super(data, offset, count);
        int savedOffset = offset[0];
        int savedCount = count[0];
        // step back over the record data, read it, then restore the cursor
        offset[0] = offset[0] - super.getLength();
        count[0] = count[0] + super.getLength();
        this.description = DnsNameCodec.DnsNameReader.readName(data, offset, count);
        this.displayName = DnsNameCodec.DnsNameReader.readName(data, offset, count);
        this.createdTime = DnsNameCodec.readUint32At(data, offset, count);
        this.accessTime = DnsNameCodec.readUint32At(data, offset, count);
        this.modifiedTime = DnsNameCodec.readUint32At(data, offset, count);
        this.flags2 = DnsNameCodec.readUint32At(data, offset, count);
        this.size = DnsNameCodec.readUint32At(data, offset, count);
        offset[0] = savedOffset;
        count[0] = savedCount;
    }
}
