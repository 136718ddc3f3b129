package com.aspose.email;

class LabelResourceRecord extends ResourceRecord {
    /**
     The label.
     */
    private String label;
    /**
     The data.
     */
    private String data2;

    public LabelResourceRecord() {

    }

    /**
     Parses the specified bytes.
     @param b       The record bytes.
     @param offset  The offset.
     @param length  The length.
     */
    public LabelResourceRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);
        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        label = DnsNameCodec.readCharString(b, offset);
        data2 = DnsNameCodec.readCharString(b, offset);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
