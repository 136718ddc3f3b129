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
        out.writeString(getArgument());

        // Append the line terminator
        out.writeString(newLine);
        
        getChannel().write(out.toByteArray());
        setSent(true);
    }

    @Override
    public void readResponse() {
        super.readResponse();

        switch (getConnectionInfo()) {
            case 250:
                // Succeeded.
                break;
            default:

                if (getConnectionInfo() >= 400) {
                    throw new SmtpException(getConnectionInfo(), getFolderName(), true);
                }
                else {
                    throw new SmtpException("The server committed a protocol violation.", getFolderName());
                }
        }
    }
}
