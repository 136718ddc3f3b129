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
            byteWriter.writeString(getFolderName()).writeChar(' ').writeString(getCommandName()).writeChar(' ').writeString(userName).writeChar(' ').writeString(password).writeString(newLine);

            // Log the command with sensitive password hidden
            TextBuilder textBuilder = new TextBuilder();
            textBuilder.append(getFolderName()).append(' ').append(getCommandName()).append(' ').append(userName).append(' ').append(Formatter.emptyText).append(StringDecoder.decode(new byte[]{ }));
            getChannel().writeMasked(byteWriter.toByteArray(), textBuilder.toString());
        }
        catch (RuntimeException ex) {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally {
            setSent(true);
        }
    }

    @Override
    public String describe() {
        return StringUtils.format(StringDecoder.decode(new byte[]{ }), new Object[] { userName, password });
    }

    @Override
    public void readResponse() {
        super.readResponse();

        if (getTaggedResponse() != null) {
            if (getTaggedResponse().getStatus() == 1) {
                getFolder().setState(1);
            }
        }
    }

}
