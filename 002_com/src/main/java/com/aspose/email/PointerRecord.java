package com.aspose.email;

class PointerRecord extends ResourceRecord {
    /**
     The domain name the record points to.
     */
    private String domainName;

    public PointerRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        domainName = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
