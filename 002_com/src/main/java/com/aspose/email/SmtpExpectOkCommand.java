package com.aspose.email;

class SmtpExpectOkCommand extends SmtpCommand2 {
    public SmtpExpectOkCommand(final ImapContext context) {
        super(StringDecoder.decode(new byte[]{}), context);
    }

    @Override
    public void checkResponse() {
        super.checkResponse();
        if (getReplyCode() != 250) {
            throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
