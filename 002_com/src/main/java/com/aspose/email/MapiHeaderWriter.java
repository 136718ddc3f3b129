/*
 * Converts a MapiMessage into a MailMessage, adding chosen MAPI properties as extra headers and
 * putting an HTML block of the same values into the body. copyMessageProperties sets the subject
 * and adds two date headers, a number header, two address headers and a recipient header. copyBody
 * formats the same values through templates from the formats dictionary, lets the base class copy
 * the body, then splices the block into the HTML. newConverter returns another MapiHeaderWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

class MapiHeaderWriter extends MapiMessageConverter {
    /**
     * Maps keys to text templates and, for the two dates, to optional date patterns; it is read
     * through containsKey, tryGetValue and get_Item.
     */
    private final Dictionary<String, String> formats = new Dictionary<String, String>();

    public MapiHeaderWriter() {

    }

    @Override
    MapiMessageConverter newConverter() {
        return new MapiHeaderWriter();
    }

    @Override
    protected void copyMessageProperties(MailMessage message, com.aspose.email.MapiMessage mapiMessage) {
        if (mapiMessage.getSubject() != null) {
            message.setSubject(mapiMessage.getSubject());

        }

        {
            DateTime time = new DateTime();
            DateTime[] times = {time};
            // The one-element array is the out slot for the date; the value is copied back into
            // time, and the header is added only when the property exists.
            boolean result = mapiMessage.tryGetDateTime(2148794432L, times);
            times[0].CloneTo(time);
            if (result) {
                message.getHeaders().add_(StringDecoder.decode(new byte[]{}), time.toString());
            }
        }
        {
            DateTime time = new DateTime();
            DateTime[] times = {time};
            boolean result = mapiMessage.tryGetDateTime(2148728896L, times);
            times[0].CloneTo(time);
            if (result) {
                message.getHeaders().add_(StringDecoder.decode(new byte[]{}), time.toString());
            }
        }
        {
            long[] longValues = {0L};
            // A missing number property still produces the header, with "0" as its value.
            boolean result = mapiMessage.tryGetPropertyLong(2149056515L, longValues);
            long longValue = longValues[0];
            if (result) {
                message.getHeaders().add_(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.NumberText.fromLong(longValue));
            } else {
                message.getHeaders().add_(StringDecoder.decode(new byte[]{}), "0");
            }
        }
        {
            String tempStr = mapiMessage.getPropertyString(2148859935L);
            // A null address becomes an empty string, so this header is always added.
            String senderAddress = tempStr != null ? tempStr : "";
            message.getHeaders().add_(StringDecoder.decode(new byte[]{}), senderAddress);
        }
        {
            String tempStr = mapiMessage.getPropertyString(2148339743L);
            String fromAddress = tempStr != null ? tempStr : "";
            message.getHeaders().add_(StringDecoder.decode(new byte[]{}), fromAddress);
        }

        // The address lists are cleared only when there is at least one recipient, and only
        // recipients of type 1 are added to To; Cc and Bcc stay empty.
        if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
            message.getTo().clear();
            message.getCC().clear();
            message.getBcc().clear();
            for (MapiRecipient recipient : mapiMessage.getRecipients()) {
                switch (recipient.getRecipientType()) {
                    case 1:
                        message.getTo().addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                }
            }
            // The To list is turned into a header value and then cleared, so in this path the
            // result ends with an empty To list.
            message.getHeaders().add_(StringDecoder.decode(new byte[]{}), message.getTo().toString());
            message.getTo().clear();
        }
    }

    /**
     * Returns the stored template when the key has a non-empty one; otherwise it falls back to a
     * template built by StringUtils.concat.
     */
    private String lookupFormat(String key) {
        String[] format = {null};
        formats.tryGetValue(key, format);
        String value = format[0];

        if (!StringUtils.isNullOrEmpty(value)) {
            return value;
        } else {
            return StringUtils.concat(new String[]{});
        }
    }

    @Override
    protected void copyBody(MailMessage message, com.aspose.email.MapiMessage mapiMessage) {
        // The block builder starts with room for 200 characters and grows as needed.
        TextBuilder headerBlock = new TextBuilder(200);
        DateTime time = new DateTime();
        DateTime[] times = {time};
        {
            boolean result = mapiMessage.tryGetDateTime(2148794432L, times);
            times[0].CloneTo(time);
            if (result) {
                // If a date pattern is stored, the date is formatted with it first; otherwise the
                // DateTime object itself goes into the template.
                headerBlock.append(formats.containsKey(StringDecoder.decode(new byte[]{})) ? StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{time.toString(formats.get_Item(StringDecoder.decode(new byte[]{})))}) : StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{time}));
            }
        }
        {
            // The array slot is pointed back at time before the second lookup, in case the first
            // lookup put another object there.
            times[0] = time;
            boolean result = mapiMessage.tryGetDateTime(2148728896L, times);
            times[0].CloneTo(time);
            if (result) {
                headerBlock.append(formats.containsKey(StringDecoder.decode(new byte[]{})) ? StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{time.toString(formats.get_Item(StringDecoder.decode(new byte[]{})))}) : StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{time}));
            }
        }
        {
            long[] longValues = {0L};
            boolean result = mapiMessage.tryGetPropertyLong(2149056515L, longValues);
            long l = longValues[0];
            if (result) {
                headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{Long.valueOf(l)}));
            } else {
                headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{"0"}));
            }
        }
        {
            String tempStr = mapiMessage.getPropertyString(2148859935L);
            String senderAddress = tempStr != null ? tempStr : "";
            // Addresses and the subject are HTML-escaped because the block is inserted into HTML;
            // the dates and the number are not.
            headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{HtmlFormatter.escape(senderAddress)}));
        }
        {
            String tempStr = mapiMessage.getPropertyString(2148339743L);
            String fromAddress = tempStr != null ? tempStr : "";
            headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{HtmlFormatter.escape(fromAddress)}));
        }
        {
            MailAddressCollection collection = new MailAddressCollection();
            if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0)) {
                for (MapiRecipient recipient : mapiMessage.getRecipients()) {
                    switch (recipient.getRecipientType()) {
                        case 1:
                            collection.addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                            break;
                    }
                }
            }
            // Type 1 recipients are joined into one string; with no recipients the collection is
            // empty and an empty join goes into the template.
            headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{HtmlFormatter.escape(MapiMessageConverter.joinAddresses(collection))}));
        }
        if (mapiMessage.getSubject() != null)
        {
            headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{HtmlFormatter.escape(mapiMessage.getSubject())}));
        }
        else
        {
            headerBlock.append(StringUtils.format(lookupFormat(StringDecoder.decode(new byte[]{})), new Object[]{StringUtils.Empty}));
        }
        // The base copy must run first, so that getHtmlBody below returns the converted body.
        super.copyBody(message, mapiMessage);
        String htmlBody = message.getHtmlBody();
        // A match at index 0 fails the start > 0 test and falls through to the prepend branch
        // below.
        int start = StringUtils.indexOf(htmlBody, StringDecoder.decode(new byte[]{}), (short) 5);
        if (start > 0) {
            // insert the header block right after the opening tag found above
            TextBuilder htmlBuilder = new TextBuilder(1024);
            // The block goes after the ">" that closes the tag found at start; for a tag ending at
            // index 40 the body splits at 41.
            int tagEnd = StringUtils.indexOf(htmlBody, ">", start, (short) 4);
            htmlBuilder.append(StringUtils.substring(htmlBody, 0, tagEnd + 1));
            htmlBuilder.append(StringDecoder.decode(new byte[]{})).append((Object) headerBlock).append(StringDecoder.decode(new byte[]{}));
            htmlBuilder.append(StringUtils.substring(htmlBody, tagEnd + 1));
            message.setHtmlBody(htmlBuilder.toString());
        } else {
            // Without a usable tag match, the header block is simply put in front of the whole
            // HTML body.
            message.setHtmlBody(headerBlock.append(message.getHtmlBody()).toString());
        }
    }
}
