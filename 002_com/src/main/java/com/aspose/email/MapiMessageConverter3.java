/*
 * Fills a MailMessage from a MapiMessage. Stored transport headers are parsed first, and subject,
 * message id, submit time and sender values from MAPI properties then overwrite what the headers
 * set. Sender and To are rewritten only when the full message is wanted or the headers gave no
 * From address.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter3 extends MapiMessageConverter
{
    @Override
    MapiMessageConverter newConverter() { return new MapiMessageConverter3(); }

    @Override
    protected void copyMessageProperties(MailMessage mailMessage, MapiMessage message)
    {
        byte[] bodyBytes = getBodyBytes(message);
        if (bodyBytes != null)
        {
            MemoryStream ms = new MemoryStream(bodyBytes);
            try
            {
                mailMessage.loadHeaders(ms);
            }
            finally { if (ms != null) ms.dispose(); }
        }
        if (message.getSubject() != null) mailMessage.setSubject(message.getSubject());
        if (message.getInternetMessageId() != null) mailMessage.setMessageId(message.getInternetMessageId());

        DateTime value = DateTime.MinValue.Clone();
        // The one-element array carries the output of tryGetDateTime. The date is set only when
        // the property exists, so a missing one leaves the date taken from the headers.
        DateTime[] refDate = new DateTime[] {value};
        // client submit time
        boolean propertyExists = message.tryGetDateTime(3735616L, refDate);
        refDate[0].CloneTo(value);

        if (propertyExists) mailMessage.setDateValue(value.Clone());

        if (!getHeadersOnly() || mailMessage.getFrom() == null)
        {
            copySender(mailMessage, message, detectEncoding(message), true);
            String strName = message.tryGetPropertyString(4456478L);
            String address = message.tryGetPropertyString(7864350L);
            // The To list is replaced by one address built from the name. When the address
            // property is absent, the name is also used as the address.
            if (strName != null)
            {
                mailMessage.getTo().clear();
                mailMessage.getTo().addMailAddress(MailAddress.createLenient((address != null ? address : strName), strName, true));
            }
        }
    }

    private byte[] getBodyBytes(MapiMessage msg)
    {
        // transport message headers, single-byte or Unicode variant
        byte[] bytes;
        // The single-byte property wins when both exist and is returned as stored, even if null.
        // The Unicode one is converted to the header encoding.
        if (msg.getProperties() != null && msg.getProperties().containsKey(8192030L))
        {
            bytes = msg.tryGetPropertyData(8192030L);
            return bytes;
        }
        if (msg.getProperties() != null && msg.getProperties().containsKey(8192031L))
        {
            bytes = msg.tryGetPropertyData(8192031L);
            if (bytes != null)
            {
                bytes = EncodingProvider.convert(EncodingProvider.getUnicode(), EncodingProvider.getHeaderEncoding(), bytes);
            }
            return bytes;
        }
        bytes = null;
        return bytes;
    }
}
