/*
 * A command that reads its reply through the base class and throws SmtpException with the reply
 * code and text unless the code is 250.
 */
package com.aspose.email;

class SmtpExpectOkCommand extends SmtpCommand2 {
    public SmtpExpectOkCommand(final ImapContext context) {
        super(StringDecoder.decode(new byte[]{}), context);
    }

    @Override
    public void readResponse() {
        super.readResponse();
        if (getReplyCode() != 250) {
            throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
