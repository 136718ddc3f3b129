/*
 * Converts an Exchange Web Services item into a MapiMessage. The constructor picks a conversion
 * mode from the runtime type of the item, and toMapiMessage dispatches on that mode to one of two
 * builders. Each builder starts from MessageConverter.createMapiMessage. It then copies the read
 * state, conversation data, message id and sender-side addresses into MAPI properties, writing
 * each property only when its source value is non-null. The message builder also fills the
 * received-by, received-representing and reply-to properties and appends To, Bcc and Cc
 * recipients, in that order. The instance keeps the item and the mode, and each toMapiMessage call
 * runs the chosen builder again.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;

class ItemMessageBuilder {

    /**
     * Rejects a null item, then picks the mode: 1 for a PostItemType and 0 for a MessageType.
     * PostItemType is tested first, so an item that matches both takes the post path. Any other
     * ItemType leaves the field at its int default of 0 and so goes through buildFromMessage.
     * There, every step after the base message depends on the cast producing a non-null
     * MessageType.
     */
    public ItemMessageBuilder(ItemType item) {
        if (item == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        if (CastHelper.isInstanceOf(item, PostItemType.class)) {
            this.conversionMode = 1;
        } else if (CastHelper.isInstanceOf(item, MessageType.class)) {
            this.conversionMode = 0;
        }

        this.item = item;
    }

    /**
     * Dispatches on the mode chosen in the constructor, which only ever assigns 0 or 1. Any value
     * outside 0 to 2 raises AsposeArgumentOutOfRangeException, with the mode rendered through
     * MapiEnumValues.
     */
    public final MapiMessage toMapiMessage() {
        switch (this.conversionMode) {
            case 0:
                return buildFromMessage();
            case 1:
                return buildFromPostItem();
            case 2:
                return this.cachedMessage;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(MapiEnumValues.class, this.conversionMode));
        }
    }

    /**
     * Builds the message for a post item. The base message comes from createMapiMessage, and the
     * optional post fields are then layered on top. A field left null in the item is skipped, so
     * whatever createMapiMessage already set for it stays unchanged.
     */
    private MapiMessage buildFromPostItem() {
        MapiMessage mapiMessage = MessageConverter.createMapiMessage(this.item);
        PostItemType postItem = CastHelper.asType(this.item, PostItemType.class);
        if (postItem != null) {
            // applyFlag receives the read state, mask 1 and the current flags, and its result
            // becomes the new flags. Because the current flags are passed in, the result is
            // derived from them rather than built from zero.
            if (postItem.isIsRead() != null) {
                mapiMessage.setMessageFlags(
                        MessageConverter.applyFlag(postItem.isIsRead().booleanValue(), 1L, mapiMessage.getFlags())
                );
            }
            if (postItem.getConversationIndex() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex());
            }
            if (postItem.getConversationTopic() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic());
            }
            if (postItem.getInternetMessageId() != null) {
                mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId());
            }
            // From maps to the sent-representing set of properties. The same address string fills
            // both the email-address and the SMTP-address properties, whatever the routing type
            // is. The entry id is built by createEntryId from the whole address object.
            if (postItem.getFrom() != null) {
                EmailAddressType emailAddress = postItem.getFrom().getItem();
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE,
                        emailAddress.getRoutingType());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_NAME,
                        emailAddress.getName());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_ENTRY_ID,
                        MessageConverter.createEntryId(emailAddress));
            }

            // Sender maps to the sender set of properties, mirroring the From block field for
            // field.
            if (postItem.getSender() != null) {
                EmailAddressType emailAddress = postItem.getSender().getItem();
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_ADDRESS_TYPE,
                        emailAddress.getRoutingType());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_EMAIL_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_SMTP_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_NAME,
                        emailAddress.getName());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_ENTRY_ID,
                        MessageConverter.createEntryId(emailAddress));
            }
        }
        return mapiMessage;
    }

    /**
     * Builds the message for a MessageType. It sets the same base and shared fields as the post
     * path, plus received-by, received-representing, reply-to, response-requested and the
     * recipient table. Each source field is optional and is skipped when null.
     */
    private MapiMessage buildFromMessage() {
        MapiMessage mapiMessage = MessageConverter.createMapiMessage(this.item);
        MessageType message = CastHelper.asType(this.item, MessageType.class);
        if (message != null) {
            if (message.isIsRead() != null) {
                mapiMessage.setMessageFlags(
                        MessageConverter.applyFlag(message.isIsRead().booleanValue(), 1L, mapiMessage.getFlags())
                );
            }
            if (message.getConversationIndex() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_INDEX, message.getConversationIndex());
            }
            if (message.getConversationTopic() != null) {
                mapiMessage.setProperty(KnownPropertyList.CONVERSATION_TOPIC, message.getConversationTopic());
            }
            if (message.getInternetMessageId() != null) {
                mapiMessage.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, message.getInternetMessageId());
            }
            // The received-by and received-representing blocks check both the wrapper and the
            // address it holds, so a wrapper without an address writes nothing.
            if (message.getReceivedBy() != null){
                EmailAddressType emailAddress = message.getReceivedBy().getItem();
                if (emailAddress != null){
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE,
                            emailAddress.getRoutingType());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS,
                            emailAddress.getEmailAddress());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS,
                            emailAddress.getEmailAddress());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_BY_NAME,
                            emailAddress.getName());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_BY_ENTRY_ID,
                            MessageConverter.createEntryId(emailAddress));
                }
            }
            if (message.getReceivedRepresenting() != null){
                EmailAddressType emailAddress = message.getReceivedRepresenting().getItem();
                if (emailAddress != null){
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE,
                            emailAddress.getRoutingType());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS,
                            emailAddress.getEmailAddress());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS,
                            emailAddress.getEmailAddress());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_REPRESENTING_NAME,
                            emailAddress.getName());
                    mapiMessage.setProperty(
                            KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID,
                            MessageConverter.createEntryId(emailAddress));
                }
            }

            // Reply-to addresses are not added as recipients; addReplyRecipients packs them into
            // the reply-recipient entries and names properties instead.
            if (message.getReplyTo() != null){
                addReplyRecipients(message.getReplyTo().getMailbox(), mapiMessage);
            }
            
            if (message.getFrom() != null) {
                EmailAddressType emailAddress = message.getFrom().getItem();
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE,
                        emailAddress.getRoutingType());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_NAME,
                        emailAddress.getName());
                mapiMessage.setProperty(
                        KnownPropertyList.SENT_REPRESENTING_ENTRY_ID,
                        MessageConverter.createEntryId(emailAddress));
            }

            if (message.getSender() != null) {
                EmailAddressType emailAddress = message.getSender().getItem();
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_ADDRESS_TYPE,
                        emailAddress.getRoutingType());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_EMAIL_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_SMTP_ADDRESS,
                        emailAddress.getEmailAddress());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_NAME,
                        emailAddress.getName());
                mapiMessage.setProperty(
                        KnownPropertyList.SENDER_ENTRY_ID,
                        MessageConverter.createEntryId(emailAddress));
            }
            
            // The Boolean is only stored when the item states a value, so an absent value and
            // false stay distinct.
            if (message.isIsResponseRequested() != null) {
                mapiMessage.setProperty(
                        KnownPropertyList.RESPONSE_REQUESTED,
                        message.isIsResponseRequested());
            }

            // recipient types: 1 = To, 2 = Cc, 3 = Bcc
            if (message.getToRecipients() != null) {
                // Each recipient takes the current recipient count as its row index, so the order
                // of these calls decides the numbering. With two To, one Bcc and one Cc recipient,
                // the rows are 0 and 1 for To, 2 for Bcc and 3 for Cc.
                addRecipients(message.getToRecipients().getMailbox(), 1, mapiMessage);
            }

            if (message.getBccRecipients() != null) {
                addRecipients(message.getBccRecipients().getMailbox(), 3, mapiMessage);
            }

            if (message.getCcRecipients() != null) {
                addRecipients(message.getCcRecipients().getMailbox(), 2, mapiMessage);
            }
        }
        return mapiMessage;
    }

    /**
     * Appends one MapiRecipient per address with the given type, using the address, routing type
     * and display name as given, plus the message code page. The row index is read from the
     * recipient collection's size before each add, so indices continue after any recipients
     * already present. An empty iterable adds nothing.
     */
    private void addRecipients(
            Iterable<EmailAddressType> emailAddresses,
            int recipientType,
            MapiMessage mapiMessage) {
        for (EmailAddressType emailAddress : emailAddresses) {
            MapiRecipient mapiRecipient = new MapiRecipient(
                    emailAddress.getEmailAddress(),
                    emailAddress.getRoutingType(),
                    emailAddress.getName(),
                    recipientType,
                    mapiMessage.getRecipients().size(),
                    1, 
                    mapiMessage.getCodePage());

            mapiMessage.getRecipients().addMapiRecipient(mapiRecipient);
        }
    }

    /**
     * Packs the reply-to addresses into one binary value and a semicolon-separated name list. Each
     * address becomes a block made of a 4-byte entry-id length, the entry id from createEntryId
     * and a 2-byte field built from zero. The blocks are concatenated, and the result is prefixed
     * with a 4-byte count and a 4-byte total block length. For example, two addresses with 20-byte
     * entry ids give blocks of 4 + 20 + 2 = 26 bytes each, a 52-byte body and a 60-byte value with
     * count 2.
     */
    private void addReplyRecipients(
            Iterable<EmailAddressType> emailAddresses,
            MapiMessage mapiMessage
    ) {
        // Stays null until the first address arrives, so an empty iterable leaves both properties
        // unset.
        byte[] recipientEntries = null;
        String recipientNames = StringUtils.EMPTY;
        int recipientCount = 0;
        
        for (EmailAddressType emailAddress : emailAddresses) {
            recipientCount++;
            byte[] recipientEntry = MessageConverter.createEntryId(emailAddress);
            byte[] recipientEntrySize = ByteUtils.concatArrays(new byte[][]{
                    BitConverter.getBytesInt32(recipientEntry.length),
                    recipientEntry});
            byte[] emailType = BitConverter.getBytesUInt16(CastHelper.convert(Integer.valueOf(0), 9));
            byte[] reserved = ByteUtils.concatArrays(new byte[][]{recipientEntrySize, emailType});
            recipientEntries = ByteUtils.concatArrays(new byte[][]{recipientEntries, reserved});
            // Each name is followed by a semicolon, so the list ends with one. Java string
            // concatenation turns a null name into the text null.
            recipientNames += emailAddress.getName() + ";";
        }

        // In effect this holds only when at least one address was processed, since each pass adds
        // a block and a semicolon.
        if (recipientEntries != null && recipientNames.length() > 0) {
            byte[] resultRecipientEntries = ByteUtils.concatArrays(new byte[][]{
                    BitConverter.getBytesInt32(recipientCount),
                    BitConverter.getBytesInt32(recipientEntries.length),
                    recipientEntries});
            mapiMessage.setProperty(
                    KnownPropertyList.REPLY_RECIPIENT_ENTRIES,
                    resultRecipientEntries);
            mapiMessage.setProperty(
                    KnownPropertyList.REPLY_RECIPIENT_NAMES,
                    StringUtils.trimEnd(recipientNames, new char[]{}));
        }
    }

    private final ItemType item;
    private MapiMessage cachedMessage = null;
    private int conversionMode;
    private int state = 1;
}
