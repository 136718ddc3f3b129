package com.aspose.email;

class LocationRecord extends ResourceRecord {
    private int version;
    private int size;
    private int horizontalPrecision;
    private int verticalPrecision;
    private long latitude;
    private long longitude;
    private long altitude;

    public LocationRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        version = b[offset[0]++] & 0xFF;
        size = b[offset[0]++] & 0xFF;
        horizontalPrecision = b[offset[0]++] & 0xFF;
        verticalPrecision = b[offset[0]++] & 0xFF;
        length[0] -= 4;
        latitude = DnsNameCodec.readUint32At(b, offset, length);
        longitude = DnsNameCodec.readUint32At(b, offset, length);
        altitude = DnsNameCodec.readUint32At(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
