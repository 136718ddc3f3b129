package com.aspose.email;

class StringResourceRecord extends ResourceRecord {
    /**
     The text.
     */
    private String text;

    public StringResourceRecord() {

    }

    /**
     Parses the specified bytes.

     @param b       The record bytes.
     @param offset  The offset.
     @param length  The length.
     */
    public StringResourceRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        text = DnsNameCodec.readCharString(b, offset);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
