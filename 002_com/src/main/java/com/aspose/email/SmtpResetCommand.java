/*
 * A command whose sendCommand only marks it sent and writes nothing itself.
 */
package com.aspose.email;

class SmtpResetCommand extends SmtpCommand2 {
    public SmtpResetCommand(final ImapContext context) {
        super(StringDecoder.decode(new byte[]{}), context);
    }

    @Override
    public void sendCommand() {
        setSent(true);
    }
}
