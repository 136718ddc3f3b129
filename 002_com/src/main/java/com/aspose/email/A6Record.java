package com.aspose.email;

class A6Record extends ResourceRecord {
    /**
     The prefix length in bits (0 to 128).
     */
    private int prefixLength;

    /**
     The address suffix, in the low 128 - prefixLength bits of a 16 octet address.
     */
    private byte[] addressSuffix;

    /**
     The prefix name, present when the prefix length is not 0.
     */
    private String prefixName;

    public A6Record(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        prefixLength = b[offset[0]++] & 0xFF;
        length[0]--;
        int suffixSize = (128 - prefixLength + 7) / 8;
        addressSuffix = new byte[16];
        System.arraycopy(b, offset[0], addressSuffix, 16 - suffixSize, suffixSize);
        offset[0] += suffixSize;
        length[0] -= suffixSize;
        if (prefixLength > 0)
            prefixName = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
