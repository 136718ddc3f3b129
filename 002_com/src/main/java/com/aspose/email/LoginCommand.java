/*
 * Sends an IMAP login line and updates the shared folder context from the server's answer. The
 * bytes written to the connection and the text passed for logging are built separately. Only the
 * logged text leaves out the password. sendCommand must run before readResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.TextBuilder;

class LoginCommand extends ImapCommand {
    private final String userName;
    private final String password;

    /**
     Initializes a new instance of the {@link LoginCommand} class.

     @param folder The folder.
     @param userName The user name.
     @param password The password.
     */
    public LoginCommand(ImapContext folder, String userName, String password) {
        super(StringDecoder.decode(new byte[]{ }), folder);
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void sendCommand() {
        try {
            ByteWriter byteWriter = new ByteWriter();
            // The wire bytes are the tag, command name, user name and password in clear, each
            // separated by a single space and ended with lineEnding.
            byteWriter.writeString(getTag()).writeChar(' ').writeString(getCommandName()).writeChar(' ').writeString(userName).writeChar(' ').writeString(password).writeBytes(lineEnding);

            // Log the command with sensitive password hidden
            TextBuilder textBuilder = new TextBuilder();
            // Formatter.emptyText is written to the log text where the wire bytes carry the
            // password.
            textBuilder.append(getTag()).append(' ').append(getCommandName()).append(' ').append(userName).append(' ').append(Formatter.emptyText).append(StringDecoder.decode(new byte[]{ }));
            getConnection().write(byteWriter.toByteArray(), textBuilder.toString());
        }
        catch (RuntimeException ex) {
            // Runtime failures while writing are rethrown as ImapException with the cause kept.
            // The finally block still marks the command as sent, so a failed send is never retried
            // as unsent.
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally {
            setSent(true);
        }
    }

    @Override
    public String getArguments() {
        return StringUtils.format(StringDecoder.decode(new byte[]{ }), new Object[] { userName, password });
    }

    @Override
    public void readResponse() {
        super.readResponse();

        // Only a tagged response with sequence number 1 moves the folder context to state 1. A
        // missing tagged response or any other number leaves the state unchanged.
        if (getTaggedResponse() != null) {
            if (getTaggedResponse().getSequenceNumber() == 1) {
                getFolder().setState(1);
            }
        }
    }

}
