package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType", propOrder = { "savedItemFolderId", "items" })
public class CreateItemType
    extends BaseRequestType
{

    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    @XmlElement(name = "Items", required = true)
    protected NonEmptyArrayOfAllItemsType items;
    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;
    @XmlAttribute(name = "SendMeetingInvitations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingInvitations;

    // Gets the value of the savedItemFolderId property.
    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    // Sets the value of the savedItemFolderId property.
    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    // Gets the value of the items property.
    public NonEmptyArrayOfAllItemsType getItems() {
        return items;
    }

    // Sets the value of the items property.
    public void setItems(NonEmptyArrayOfAllItemsType value) {
        this.items = value;
    }

    // Sets the value of the messageDisposition property.
    public void setMessageDisposition(MessageDispositionType value) {
        this.messageDisposition = value;
    }

    // Sets the value of the sendMeetingInvitations property.
    public void setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType value) {
        this.sendMeetingInvitations = value;
    }

}
