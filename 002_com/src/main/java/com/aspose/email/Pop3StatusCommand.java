/*
 * Reads the reply to a status query and extracts the message count and the total size.
 * readResponse resets both values and takes the first response line. On type 1 it parses two
 * numeric tokens; any other type raises Pop3Exception with the command name and the reply text.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class Pop3StatusCommand extends CommandBase
{
    private long totalSize;
    private long messageCount;

    public Pop3StatusCommand(ImapContext connection)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connection);
    }

    public final long getTotalSize()
    {
        return totalSize;
    }

    public final long getMessageCount()
    {
        return messageCount;
    }

    @Override
    public void readResponse()
    {
        this.totalSize = 0;
        this.messageCount = 0;

        // With no responses, a new empty ResponseLine is used, so the type check below still runs
        // on an object.
        this.result = getResponses() != null && getResponses().length > 0
                ? getResponses()[0]
                : new ResponseLine();

        if (getResult().getType() == 1)
        {
            ImapResponseParser parser = new ImapResponseParser(getResult().getText());

            // The first token is skipped, so for a text whose next tokens are 3 and 1200,
            // messageCount becomes 3 and totalSize 1200. With fewer than two tokens, both values
            // stay 0.
            parser.hasNext();

            String[] values = new String[2];

            if (2 == parser.readTokens(values.length, values))
            {
                long[] tempMessageCount = new long[] {this.messageCount};
                ImapNumberParser.matchesLongArray(values[0], tempMessageCount);
                this.messageCount = tempMessageCount[0];

                long[] tempTotalSize = new long[] {this.totalSize};
                ImapNumberParser.matchesLongArray(values[1], tempTotalSize);
                this.totalSize = tempTotalSize[0];
            }
        }

        else
        {
            throw new Pop3Exception(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {getCommandName(),
                            getResult().getText()}));
        }
    }
}
