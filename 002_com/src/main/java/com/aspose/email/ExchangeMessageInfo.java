package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Date;

//
/// <summary>
/// Base class for representing Exchange message info.
/// </summary>
public abstract class ExchangeMessageInfo extends com.aspose.email.MessageInfoBase {
    private int messageInfoType = 0;
    private String uniqueUri;
    private DateTime internalDate = new DateTime();
    private final ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();

    ///
    /// Represents the MapiObject properties
    /// 
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    protected ExchangeMessageInfo() {

    }

    //
    /// <summary>
    /// Specifies the internal date for the message. Just like the static <b>Received</b> header, the date contained in this element represents the time when the server received the message.
    /// Clients should not display this date as the date that the message was sent or received, but it could be used to sort messages.
    /// </summary>
    /// <value>Date and time the IMAP server received the message.</value>
    //
    public Date getInternalDate() {
        return DateTime.toJava(parseHeaders());
    }

    DateTime parseHeaders() {
        return internalDate;
    }

    final void setInternalDate(DateTime value) {
        (value).CloneTo(internalDate);

        // Synchronize mapi property with property
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
        if (prop != null) {
            prop.setValue((Object) value.Clone());
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
        }
    }

    //
    /// <summary>
    /// Returns the ExchangeAttachmentInfoCollection for the message.
    /// </summary>
    //
    public ExchangeAttachmentInfoCollection getAttachments() {
        return attachments;
    }

    ///
    /// Represents the MapiObject properties
    /// 
    final Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return propertyValues;
    }

    //
    /// <summary>
    /// Gets or sets an value uniquely identifies of the message in the mailbox.
    /// </summary>
    //
    public String getUniqueUri() {
        return uniqueUri;
    }

    final void setUniqueUri(String value) {
        uniqueUri = value;
    }

    //
    /// <summary>
    /// Specifies whether the message has been read.<br />
    /// For IMAP Protocol:<br />
    /// Readed mesage is a message with the <b>SEEN</b> flag set. IMAP4rev1 clients can use the <b>UNSEEN</b> flag to find messages that have not been read.<br />
    /// <b>Note</b> That the flag does not necessarily indicate whether a user has glanced at the message and its header, or fully read.<br />
    /// </summary>
    //
    public boolean isRead() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);
        return prop != null ? prop.getBoolean() : false;
    }

    final void setRead(boolean value) {
        // Synchronize mapi property with the flag
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.READ);
        if (prop != null) {
            prop.setValue(Boolean.valueOf(value));
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
        }
    }

    //
    /// <summary>
    /// Determines whether the mail message contains attached a another objects.
    /// </summary>
    //
    public boolean hasAttachments() {
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
        return prop != null ? prop.getBoolean() : false;
    }

    final void setHasAttachments(boolean value) {
        // Synchronize mapi property with the flag
        MapiProperty prop = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
        if (prop != null) {
            prop.setValue(Boolean.valueOf(value));
        } else {
            getProperties().add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(value)));
        }
    }

    public int getMessageInfoType() {
        return messageInfoType;
    }

    final void setMessageInfoType(int value) {
        messageInfoType = value;
    }

}
