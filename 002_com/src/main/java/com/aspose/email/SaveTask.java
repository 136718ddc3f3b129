/*
 * Sends one IMAP command built from a tag, a command name and argument text, and passes the
 * connection both the real bytes and a masked text form.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

class SaveTask extends CommandBase
{
    /// <summary>
    /// Конструктор класса.
    /// </summary>
    public SaveTask(final ImapContext ctx, final String exp)
    {
        super(StringDecoder.decode(new byte[] { }), ctx, exp);
    }

    /// <summary>
    /// Метод запуска команды.
    /// </summary>
    @Override
    public void sendCommand()
    {
        try
        {
            final ByteWriter writer = new ByteWriter();
            // The wire form is tag, a space, the command name, then arguments exactly as stored,
            // with no separator written between name and arguments here.
            writer
                .writeString(getTag())
                .writeChar(' ')
                .writeString(getCommandName())
                .writeString(arguments)
                ;

            final TextBuilder sb = new TextBuilder();
            // The text form keeps the tag but shows Formatter.HIDDEN_VALUE in place of the command
            // and its arguments.
            sb
                .append(getTag())
                .appendChar(' ')
                .append(Formatter.HIDDEN_VALUE)
                .append(StringDecoder.decode(new byte[] { }))
                ;

            getConnection().write(writer.toByteArray(), sb.toString());
        }
        finally
        {
            // Setting sent in finally means a failure while building or writing still leaves the
            // command flagged as sent.
            setSent(true);
        }
    }
}
