package com.aspose.email;

class MailInfoRecord extends ResourceRecord {
    /**
     The mailbox responsible for the mailing list or mailbox.
     */
    private String responsibleMailbox;

    /**
     The mailbox receiving error messages.
     */
    private String errorMailbox;

    public MailInfoRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        responsibleMailbox = DnsNameCodec.readDomainName(b, offset, length);
        errorMailbox = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
