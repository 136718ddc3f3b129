package com.aspose.email;

class HostResourceRecord extends ResourceRecord {
    /**
     The host.
     */
    private String host;

    public HostResourceRecord() {

    }

    /**
     Parses the specified bytes.
     @param b       The record bytes.
     @param offset  The offset.
     @param length  The length.
     */
    public HostResourceRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);
        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        host = DnsNameCodec.readCharString(b, offset);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
