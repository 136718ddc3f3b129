package com.aspose.email;

class MailboxRecord extends ResourceRecord {
    /**
     The host of the mailbox.
     */
    private String mailboxHost;

    public MailboxRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        mailboxHost = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
