package com.aspose.email;

class MailGroupRecord extends ResourceRecord {
    /**
     The mailbox of the mail group member.
     */
    private String groupMailbox;

    public MailGroupRecord(byte[] b, int[] offset, int[] length) {
        super(b, offset, length);

        int origLength = length[0];
        int origOffset = offset[0];
        offset[0] -= super.getLength();
        length[0] += super.getLength();
        groupMailbox = DnsNameCodec.readDomainName(b, offset, length);
        offset[0] = origOffset;
        length[0] = origLength;
    }
}
