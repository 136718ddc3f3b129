package com.aspose.email;

class NsapPointerRecord extends ResourceRecord {
    /**
     The domain name of the NSAP owner.
     */
    private String owner;

    public NsapPointerRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        owner = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
