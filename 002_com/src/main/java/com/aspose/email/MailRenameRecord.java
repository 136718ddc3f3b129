package com.aspose.email;

class MailRenameRecord extends ResourceRecord {
    /**
     The mailbox the mail is renamed to.
     */
    private String newMailbox;

    public MailRenameRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        newMailbox = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
