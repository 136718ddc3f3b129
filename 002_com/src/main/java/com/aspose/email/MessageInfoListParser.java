/*
 * Turns an array of response items into a message-info collection, keeping only the items that
 * ParsedMessageInfo.parseInto accepts.
 */
package com.aspose.email;

final class MessageInfoListParser extends ExchangeMessageInfoCollection
{
    public MessageInfoListParser()
    {
    }

    static MessageInfoListParser parseAll(ResponseItem[] response)
    {
        MessageInfoListParser list = new MessageInfoListParser();

        // Null or empty input gives an empty collection, never null.
        if (response == null || response.length == 0)
        {
            return list;
        }

        // A runtime exception ends the loop; items added before it stay in the returned list.
        try
        {
            for (ResponseItem item : response)
            {
                ParsedMessageInfo[] info = new ParsedMessageInfo[]{null};

                boolean parsed = ParsedMessageInfo.parseInto(item, info);

                if (parsed)
                {
                    list.addItem(info[0]);
                }
            }
        }
        catch (RuntimeException ex)
        {
        }

        return list;
    }
}
