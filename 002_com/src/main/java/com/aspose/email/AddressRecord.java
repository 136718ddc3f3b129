package com.aspose.email;

class AddressRecord extends ResourceRecord {
    /**
     The IPv4 address of the host, as dotted decimal text.
     */
    private String address;

    public AddressRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int start = offset[0] - super.getLength();
        address = (b[start] & 0xFF) + "." + (b[start + 1] & 0xFF) + "." + (b[start + 2] & 0xFF) + "." + (b[start + 3] & 0xFF);
    }
}
