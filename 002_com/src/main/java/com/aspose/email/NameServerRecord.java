package com.aspose.email;

class NameServerRecord extends ResourceRecord {
    /**
     The authoritative name server host.
     */
    private String nameServer;

    public NameServerRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        nameServer = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
