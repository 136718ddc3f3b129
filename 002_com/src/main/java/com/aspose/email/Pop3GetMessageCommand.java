/*
 * Builds a Pop3MessageInfo for one POP3 message given by number or by unique id. An id is first
 * turned into a number, and a Pop3ListCommand for that number supplies the info object. The unique
 * id comes from nameOf on the session's getSocket() object, and UidlCommand runs first when that
 * object is null. When option bit 1 is set, a TopResponseCommand fills the remaining fields from
 * the parsed message.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class Pop3GetMessageCommand extends ImapBaseCommand
{
    public Pop3GetMessageCommand(IConnection stream, int messageNumber, int options)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.messageNumber = messageNumber;
        this.options = options;
    }
	public Pop3GetMessageCommand(EmailClient client, int messageNumber, int options)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
        this.options = options;
    }

    public Pop3GetMessageCommand(IConnection stream, String uniqueId, int options)
    {
        super(StringDecoder.decode(new byte[] {}), stream);
        this.uniqueId = uniqueId;
        this.options = options;
    }
	public Pop3GetMessageCommand(EmailClient client, String uniqueId, int options)
    {
        super(StringDecoder.decode(new byte[] {}), client);
        this.uniqueId = uniqueId;
        this.options = options;
    }

    private String uniqueId;
    /**
     * -1 marks that no number was given, which is how execute tells an id-based call from a
     * number-based one.
     */
    private int messageNumber = -1;
    private int options = 1;
    private final int defaultOptions = 1;

    @Override
    void execute()
    {
        Pop3SessionState state = getActiveConnection();

        // The lookup runs only for a non-blank id with no number given; a negative result, which
        // Pop3UidLookupCommand returns when UIDL is not advertised, is rejected with
        // AsposeArgumentException.
        if (!"".equals(StringUtils.trim(uniqueId == null ? "" : uniqueId)) && messageNumber == -1)
        {
            Pop3UidLookupCommand p3uid = new Pop3UidLookupCommand(this, uniqueId);
            p3uid.run();
            messageNumber = com.aspose.email.internal.reflect.CastHelper.cast(p3uid.getResult(), int.class).intValue();
            if (messageNumber < 0)
            {
                throw new AsposeArgumentException("Wrong unique identifier");
            }
        }

        Pop3ListCommand p3CmdList = new Pop3ListCommand(this, messageNumber);
        p3CmdList.run();
        // When no message is listed, the result is null rather than an exception.
        if (p3CmdList.getMessages().size() == 0)
        {
            setResult(null);
            return;
        }

        Pop3MessageInfo messageInfo = p3CmdList.getMessages().get_Item(0);

        if (state.getSocket() == null)
        {
            new UidlCommand(this).run();
        }
        messageInfo.setUniqueId(state.getSocket().nameOf(messageNumber));

        // Only bit 1 of options is tested: options 3 loads the message data and options 2 does
        // not. The TOP command is formatted with the number and the value 1.
        if (0 != (options & 1))
        {
            TopResponseCommand topResponse = new TopResponseCommand(this,
                    StringUtils.format(StringDecoder.decode(new byte[] {}),
                            new Object[] {Integer.valueOf(messageNumber), Integer.valueOf(1)}));
            topResponse.run();
            messageInfo.loadFromMailMessage(topResponse.getMessage());
        }
        setResult(messageInfo);
    }
}
