package com.aspose.email;

class NsapRecord extends ResourceRecord {
    /**
     The NSAP address in dotted hex.
     */
    private String address;

    public NsapRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        byte[] nsap = new byte[super.getLength()];
        System.arraycopy(b, offset[0], nsap, 0, nsap.length);
        address = "0x" + DnsNameCodec.toDottedHex(nsap);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
