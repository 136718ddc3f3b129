package com.aspose.email;

class NullRecord extends ResourceRecord {
    /**
     The record data, any octets.
     */
    private byte[] anything;

    public NullRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        anything = new byte[super.getLength()];
        System.arraycopy(b, offset[0], anything, 0, anything.length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
