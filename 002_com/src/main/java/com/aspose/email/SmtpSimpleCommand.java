/*
 * Sends a single SMTP command line and checks the reply. The line is the command name, a separator
 * string and the arguments, ended with lineEnding. Only reply code 250 is accepted.
 */
package com.aspose.email;

class SmtpSimpleCommand extends SmtpCommand2 {
    
    public SmtpSimpleCommand(ImapContext folder, String user) {
        super(StringDecoder.decode(new byte[] { }), folder, user);
    }

    @Override
    public void sendCommand() {
        ByteWriter out = new ByteWriter();
        
        // The command verb.
        out.writeString(getCommandName());
        out.writeString(StringDecoder.decode(new byte[]{ }));
        // The argument
        out.writeString(getArguments());

        // Append the line terminator
        out.writeBytes(lineEnding);
        
        getConnection().write(out.toByteArray());
        setSent(true);
    }

    @Override
    public void readResponse() {
        super.readResponse();

        switch (getReplyCode()) {
            case 250:
                // Succeeded.
                break;
            default:

                // A code of 400 or higher, such as 550, becomes an SmtpException carrying the code
                // and reply text. A lower non-250 code, such as 354, is reported as a protocol
                // violation.
                if (getReplyCode() >= 400) {
                    throw new SmtpException(getReplyCode(), getReplyText(), true);
                }
                else {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }
        }
    }
}
