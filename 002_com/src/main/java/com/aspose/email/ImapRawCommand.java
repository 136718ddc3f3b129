/*
 * Sends a caller-supplied command line as given, prefixed only by the tag and the command name.
 */
package com.aspose.email;

class ImapRawCommand extends CommandBase {
    public ImapRawCommand(ImapContext imapContext, String command) {
        super(StringDecoder.decode(new byte[]{}), imapContext, command);
    }

    @Override
    public void sendCommand() {
        try {
            ByteWriter buffer = new ByteWriter();

            buffer.writeString(getTag());
            buffer.writeChar(' ');

            buffer.writeString(getCommandName());
            // The arguments follow the command name with no separator between them.
            buffer.writeString(arguments);

            getConnection().write(buffer.toByteArray());
        } finally {
            setSent(true);
        }
    }
}
