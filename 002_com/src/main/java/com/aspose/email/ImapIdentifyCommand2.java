/*
 * Runs an IMAP identify exchange as a client task. Construction keeps the identification info, and
 * run builds an ImapIdentifyCommand around this task, runs it, then copies its result as this
 * task's own.
 */
package com.aspose.email;

class ImapIdentifyCommand2 extends ClientTask {
    private final ImapIdentificationInfo identificationInfo;

    public ImapIdentifyCommand2(IConnection iConnection, ImapIdentificationInfo imapIdentificationInfo) {
        // The two constructors differ only in whether the task is bound to a connection or to an
        // email client.
        super(EncodedStrings.decode(new byte[]{}), iConnection);
        this.identificationInfo = imapIdentificationInfo;
    }

    public ImapIdentifyCommand2(EmailClient emailClient, ImapIdentificationInfo imapIdentificationInfo) {
        super(EncodedStrings.decode(new byte[]{}), emailClient);
        this.identificationInfo = imapIdentificationInfo;
    }

    @Override
    void run() {
        ImapIdentifyCommand imapIdentifyCommand = new ImapIdentifyCommand(this, this.identificationInfo);
        imapIdentifyCommand.run();
        setResult(imapIdentifyCommand.getResult());
    }
}
