/*
 * Fetches one IMAP message and copies its content into a caller-supplied stream. Each constructor
 * takes either a range string or a sequence number, over a connection or a client. execute picks
 * the fetch form from which one is set, runs ImapFetchPartsCommand, and copies only its first
 * returned stream. It then disposes the output stream if closeStream was requested.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class ImapFetchMessageCommand extends ClientTask
{
    public ImapFetchMessageCommand(IConnection connection, Stream outputStream, boolean closeStream, String range)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        messageSet = range;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    public ImapFetchMessageCommand(EmailClient client, Stream outputStream, boolean closeStream, String range)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        messageSet = range;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    public ImapFetchMessageCommand(IConnection connection, Stream outputStream, boolean closeStream, int messageSeqNum)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
        messageNumber = messageSeqNum;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    public ImapFetchMessageCommand(EmailClient client, Stream outputStream, boolean closeStream, int messageSeqNum)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        messageNumber = messageSeqNum;
        this.outputStream = outputStream;
        this.closeStream = closeStream;
    }

    /**
     * Only one of these is set by each constructor. The number constructors leave messageSet null,
     * and the range constructors leave messageNumber at 0.
     */
    private String messageSet;
    private int messageNumber;
    private final Stream outputStream;
    private final boolean closeStream;

    @Override
    void execute()
    {
        try
        {
            String range;
            // A null range is treated as empty. A range that is blank after trimming, such as "
            // ", also takes the number path, where it fetches message number 0.
            range = messageSet != null ? messageSet : "";

            int[] messageNumbers = { messageNumber };

            // without a message set the message is fetched by its number
            if ("".equals(StringUtils.trim(range)))
            {
                // With no usable range, the message is fetched by its sequence number.
                ImapFetchPartsCommand command = new ImapFetchPartsCommand(this, true, messageNumbers);
                command.run();
                if (command.getStreams().length > 0)
                    StreamCopyHelper.copyStream(command.getStreams()[0], outputStream);
            }
            else
            {
                // The untrimmed messageSet is passed on as the single range.
                ImapFetchPartsCommand command = new ImapFetchPartsCommand(this, 1, new String[] { messageSet });
                command.run();
                if (command.getStreams().length > 0)
                    StreamCopyHelper.copyStream(command.getStreams()[0], outputStream);
            }
        }
        finally
        {
            // This runs in finally, so the stream is disposed even when the fetch or the copy
            // throws.
            if (closeStream && outputStream != null)
                outputStream.dispose();
        }
    }
}
