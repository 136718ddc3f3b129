/*
 * Converts a MapiMessage to a MailMessage: a message that ContentUtils reports as holding a single
 * matching attachment is read from that attachment's bytes, and every other message goes through
 * the base converter.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMailMessageReader extends MapiMessageConverter
{
    @Override
    MailMessage convertMessage(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (ContentUtils.hasSingleMatchingAttachment(message))
        {
            return readFromAttachment(message);
        }
        else
        {
            return super.convertMessage(message);
        }
    }

    /**
     * The first attachment's binary data is parsed as a whole message, then the MAPI properties
     * are copied onto it. The header at table index 8 is saved before copying, then removed and
     * appended again with the saved value, so whatever the copy writes there is replaced.
     */
    final MailMessage readFromAttachment(MapiMessage message)
    {
        final MemoryStream stream = new MemoryStream(message.getAttachments().get_Item(0).getBinaryData());

        final MailMessage mailMessage = MailMessage.loadMessageInternal(stream);

        final Object messageClass = mailMessage.getHeaders().getFirstValue(HeaderTokenTable.getNameByIndex(8));

        copyMessageProperties(mailMessage, message);

        mailMessage.getHeaders().remove(HeaderTokenTable.getNameByIndex(8));

        mailMessage.getHeaders().appendRawValue(HeaderTokenTable.getNameByIndex(8), messageClass);

        return mailMessage;
    }

    /**
     * Returns a new instance of this subclass rather than the base converter.
     */
    @Override
    MapiMessageConverter newConverter()
    {
        return new MapiMailMessageReader();
    }
}
