package com.aspose.email;

class IsdnRecord extends ResourceRecord {
    /**
     The ISDN address.
     */
    private String isdnAddress;

    /**
     The subaddress, if present.
     */
    private String subAddress;

    public IsdnRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        int end = offset[0] + super.getLength();
        isdnAddress = DnsNameCodec.readCharString(b, offset);
        if (offset[0] < end)
            subAddress = DnsNameCodec.readCharString(b, offset);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
