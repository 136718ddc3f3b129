/*
 * Fetches the headers of one POP3 message, addressed either by message number or by unique id. A
 * non-blank unique id is first turned into a message number with Pop3UidLookupCommand. A
 * TopResponseCommand is then built from a decoded format string filled with the number and count,
 * and the headers of its parsed message become the result.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class Pop3GetHeadersCommand extends ImapBaseCommand
{
    public Pop3GetHeadersCommand(IConnection stream, String uniqueId, int count)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.uniqueId = uniqueId;
        this.count = count;
    }

    public Pop3GetHeadersCommand(EmailClient client, String uniqueId, int count)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueId = uniqueId;
        this.count = count;
    }

    public Pop3GetHeadersCommand(IConnection stream, int messageNumber, int count)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.messageNumber = messageNumber;
        this.count = count;
    }

    public Pop3GetHeadersCommand(EmailClient client, int messageNumber, int count)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.count = count;
    }


    private String uniqueId;
    private final int count;
    private int messageNumber;

    @Override
    void execute()
    {
        // A null or blank id keeps the given messageNumber. An id-based instance starts with
        // messageNumber 0, the int default, until the lookup sets it.
        if (!"".equals(StringUtils.trim(uniqueId == null ? "" : uniqueId)))
        {
            Pop3UidLookupCommand p3uid = new Pop3UidLookupCommand(this, uniqueId);
            p3uid.run();
            messageNumber = com.aspose.email.internal.reflect.CastHelper.cast(p3uid.getResult(), int.class).intValue();
        }

        TopResponseCommand topResponse = new TopResponseCommand(this,
                StringUtils.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(count)}));
        topResponse.run();

        setResult(topResponse.getMessage().getHeaders());
    }
}
