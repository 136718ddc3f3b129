/*
 * Turns a root element and the raw byte buffer its children read from into a MapiMessage.
 * toMapiMessage dispatches on format, and only format 3, set by the two-argument constructor,
 * reaches buildMessage. buildMessage checks the root's name, then walks its children, maps each
 * child name through attributeIds to a case number, and reads that child's value from data into
 * message properties, flags, recipients or pending body text. Recipient lists go through
 * addRecipients, which also builds the display strings, and attachment text goes through
 * addAttachments, which reads it as markup and adds one attachment per element that has
 * attributes.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.FloatUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class TnefConverter {
    /**
     * Selects the conversion path in toMapiMessage; the no-argument constructor leaves it at 0, so
     * toMapiMessage then throws NotImplementedException.
     */
    protected int format;

    /**
     * Root element whose children are matched against attributeIds; each child reads its value by
     * being passed the shared data buffer.
     */
    protected HtmlElement tnef = null;
    protected byte[] data = null;

    /**
     * Leaves tnef and data null and format 0, so this instance cannot convert until its fields are
     * set.
     */
    public TnefConverter() {
    }

    /**
     * Format 3 is the only value toMapiMessage converts.
     */
    public TnefConverter(HtmlElement tnef, byte[] data) {
        this.format = 3;
        this.data = data;
        this.tnef = tnef;
    }

    /**
     * Formats 0 to 2 throw NotImplementedException and any other value outside 0 to 3 throws
     * ArgumentOutOfRangeException; format 3 can still return null from buildMessage.
     */
    MapiMessage toMapiMessage() {
        switch (this.format) {
            case 0:
            case 1:
            case 2:
                throw new NotImplementedException();
            case 3:
                return buildMessage();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }


    /**
     * Returns null instead of throwing when an input is missing or the root name does not match;
     * otherwise it returns a new message, even if no child matched any case.
     */
    private MapiMessage buildMessage() {
        if (this.tnef == null || data == null) {
            return null;
        }
        // The root element's name must equal a decoded constant name, or the conversion yields
        // null.
        if (!StringDecoder.decode(new byte[]{}).equals(this.tnef.getName())) {
            return null;
        }
        MapiMessage message = new MapiMessage(1);
        String text = null;
        String html = null;
        boolean isHtmlBody = false;
        // Flags are accumulated in this local copy and written once after the loop, so each flag
        // child updates the running value rather than the message.
        long flag = message.getFlags();
        // Children are handled in document order; a repeated single-valued child overwrites the
        // earlier property value, while recipient children accumulate.
        for (HtmlElement attributeElement : this.tnef.getChildren()) {
            // Index of the element name in attributeIds
            switch (attributeIds.getIndex(attributeElement.getName())) {
                // Plain text is only remembered here; the body is chosen after the loop so the
                // HTML flag can be seen first, wherever it appears.
                case 0:
                    text = OlmItemParser.unescape(attributeElement.getText(this.data));
                    break;
                case 1:
                    // Only the first parsed address fills the sent-representing properties; its
                    // email address goes into both the EMAIL and SMTP properties, and an empty
                    // list leaves all five unset.
                    List<MapiElectronicAddress> recipients = attributeElement.parseAddresses(this.data);
                    if (recipients.size() > 0) {
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, recipients.get_Item(0).getAddressType());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, recipients.get_Item(0).getEmailAddress());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, recipients.get_Item(0).getEmailAddress());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, recipients.get_Item(0).getDisplayName());
                        message.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, AddressUtils.encodeAddress(recipients.get_Item(0).getEmailAddress(), recipients.get_Item(0).getDisplayName(), recipients.get_Item(0).getAddressType()));
                    }
                    break;
                case 2:
                    int followUp = attributeElement.getIntValue(this.data);
                    message.setProperty(KnownPropertyList.FLAG_STATUS, Integer.valueOf(followUp));
                    break;
                case 3:
                    // HTML is kept aside and used only if the case 15 child reports its flag as
                    // set.
                    html = OlmItemParser.unescape(attributeElement.getText(this.data));
                    break;
                case 4:
                    String messageId = attributeElement.getText(this.data);
                    message.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
                    break;
                case 5:
                    DateTime lastModified = attributeElement.parseDate(this.data).Clone();
                    // A date equal to DateTime.MinValue is treated as absent, so the property is
                    // not set; cases 6 and 7 follow the same rule.
                    if (DateTime.op_Inequality(lastModified, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModified.Clone());
                    }
                    break;
                case 6:
                    DateTime date = attributeElement.parseDate(this.data).Clone();
                    if (DateTime.op_Inequality(date, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, date.Clone());
                    }
                    break;
                case 7:
                    DateTime sent = attributeElement.parseDate(this.data).Clone();
                    if (DateTime.op_Inequality(sent, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sent.Clone());
                    }
                    break;
                case 8:
                    String subject = attributeElement.getText(this.data);
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
                    break;
                case 9:
                    byte[] index = attributeElement.decodeBase64(this.data);
                    // A null result from decodeBase64 leaves the conversation index unset.
                    if (index != null) {
                        message.setProperty(KnownPropertyList.CONVERSATION_INDEX, index);
                    }
                    break;
                case 10:
                    String topic = attributeElement.getText(this.data);
                    message.setProperty(KnownPropertyList.CONVERSATION_TOPIC, topic);
                    break;
                case 11:
                    // Cases 11, 12 and 13 pass recipient types 1, 2 and 3, which addRecipients
                    // maps to the BCC, CC and To display properties.
                    recipients = attributeElement.parseAddresses(this.data);
                    addRecipients(recipients, 1, message);
                    break;
                case 12:
                    recipients = attributeElement.parseAddresses(this.data);
                    addRecipients(recipients, 2, message);
                    break;
                case 13:
                    recipients = attributeElement.parseAddresses(this.data);
                    addRecipients(recipients, 3, message);
                    break;
                case 14:
                    attributeElement.getIntValue(this.data);
                    break;
                case 15:
                    // Only the last such child counts, since each one overwrites isHtmlBody.
                    isHtmlBody = attributeElement.isFlagSet(this.data);
                    break;
                case 16:
                    attributeElement.isFlagSet(this.data);
                    break;
                case 17:
                    attributeElement.getIntValue(this.data);
                    break;
                case 18:
                    // Mask 1 is combined with the child's boolean by MapiHelper.updateFlag; masks
                    // 32 and 8 below work the same way on the same running value.
                    flag = MapiHelper.updateFlag(attributeElement.isFlagSet(this.data), 1L, flag);
                    break;
                case 19:
                    flag = MapiHelper.updateFlag(attributeElement.isFlagSet(this.data), 32L, flag);
                    break;
                case 20:
                    attributeElement.isFlagSet(this.data);
                    break;
                case 21:
                    int priority = attributeElement.getIntValue(this.data);
                    message.setProperty(KnownPropertyList.PRIORITY, Integer.valueOf(priority));
                    break;
                case 22:
                    attributeElement.getIntValue(this.data);
                    break;
                case 23:
                    flag = MapiHelper.updateFlag(attributeElement.isFlagSet(this.data), 8L, flag);
                    break;
                case 24:
                    attributeElement.isEnabled(this.data);
                    break;
                case 25:
                    attributeElement.isFlagSet(this.data);
                    break;
                case 26:
                    attributeElement.isEnabled(this.data);
                    break;
                case 27:
                    // The raw attachment text is handed on; a null or empty value adds nothing.
                    String props = attributeElement.getText(this.data);
                    addAttachments(props, message);
                    break;
                default:
                    break;
            }
        }
        message.setMessageFlags(flag);
        // HTML wins only when the flag was set and an HTML child existed; for example, flag true
        // with no HTML child falls back to text, and with neither, no body is set.
        if (isHtmlBody && html != null) {
            message.setBodyContent(html, 1);
        } else if (text != null) {
            message.setBodyContent(text, 0);
        }
        return message;
    }

    /**
     * Each recipient's row index is the message's current recipient count, so indexes continue
     * across calls: two To names then one CC name get 0, 1 and 2. For types 1 to 3 the display
     * property is set even for an empty list, to an empty string.
     */
    private void addRecipients(List<MapiElectronicAddress> recipients, int type, MapiMessage message) {
        String recipientsDisplay = StringUtils.EMPTY;
        for (MapiElectronicAddress rec : recipients) {
            MapiRecipient recipient = new MapiRecipient(rec.getEmailAddress(), rec.getAddressType(),
                    rec.getDisplayName(), type, message.getRecipients().size(), 1, message.getCodePage());
            // A separator is added only when the joined string is non-empty, so names Ann and Bob
            // give "Ann;Bob".
            recipientsDisplay =
                    StringUtils.concat(recipientsDisplay,
                            StringUtils.equals(recipientsDisplay, StringUtils.EMPTY) ? recipient.getDisplayName() : StringUtils.concat(new String[]{";", recipient.getDisplayName()}));
            message.getRecipients().addMapiRecipient(recipient);
        }
        // A type other than 1 to 3 still adds recipients but sets no display property.
        switch (type) {
            case 1:
                message.setProperty(KnownPropertyList.DISPLAY_BCC, recipientsDisplay);
                break;
            case 2:
                message.setProperty(KnownPropertyList.DISPLAY_CC, recipientsDisplay);
                break;
            case 3:
                message.setProperty(KnownPropertyList.DISPLAY_TO, recipientsDisplay);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the properties text in a decoded format pattern, then reads the result token by token
     * as markup; null or empty input returns at once.
     */
    private void addAttachments(String properties, MapiMessage message) {
        if (StringUtils.isNullOrEmpty(properties)) {
            return;
        }
        // Counts the attachments made in this call, starting at 1, and is passed to each
        // attachment's constructor.
        int number = 0;
        String mapi = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{properties});
        final TokenReader tokenReader = TokenReader.create(new StringReader2(mapi));
        while (tokenReader.read()) {
            // Only element nodes that carry attributes describe an attachment
            if (tokenReader.getNodeType() == 1) {
                if (tokenReader.getAttributeCount() > 0) {
                    number++;
                    String name = null;
                    // Every attribute is optional; a missing one leaves its property unset, and a
                    // missing name attribute leaves the name null.
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        name = tokenReader.getValue();
                    }
                    // The attachment is created with empty content, so only the metadata read
                    // below describes it.
                    MapiAttachment attachment = new MapiAttachment(name,
                            new byte[]{}, number, 1, false, 0);
                    attachment.setParentItem(message);
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        String extension = tokenReader.getValue();
                        attachment.setProperty(KnownPropertyList.ATTACH_EXTENSION, extension);
                    }
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        String size = tokenReader.getValue();
                        // Commas become dots before parsing, so "1,5" becomes "1.5" and is stored
                        // as the float 1.5.
                        attachment.setProperty(KnownPropertyList.ATTACH_SIZE, Float.valueOf(FloatUtils.parse(StringUtils.replace(size, ',', '.'), DefaultCharset.get())));
                    }
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        String messageId = tokenReader.getValue();
                        attachment.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, messageId);
                    }
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        String mime = tokenReader.getValue();
                        attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, mime);
                    }
                    if (tokenReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                        String flat = tokenReader.getValue();
                        attachment.setProperty(KnownPropertyList.FLAT_URL_NAME, flat);
                    }
                    message.getAttachments().addMapiAttachment(attachment);
                }
            }
        }
    }

    /**
     * Maps child element names to the case numbers in buildMessage by their position, so
     * reordering the names remaps which property each child fills; any index without a case falls
     * to the default branch and is ignored.
     */
    private static final EnumIndexMap attributeIds = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "0");
}
