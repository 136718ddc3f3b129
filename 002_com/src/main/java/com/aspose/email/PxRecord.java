package com.aspose.email;

class PxRecord extends ResourceRecord {
    /**
     The preference among records of the same owner.
     */
    private int preference;

    /**
     The RFC 822 part of the mapping.
     */
    private String map822;

    /**
     The X.400 part of the mapping.
     */
    private String mapX400;

    public PxRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        preference = DnsNameCodec.readUint16At(b, offset, length);
        map822 = DnsNameCodec.readDomainName(b, offset, length);
        mapX400 = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
