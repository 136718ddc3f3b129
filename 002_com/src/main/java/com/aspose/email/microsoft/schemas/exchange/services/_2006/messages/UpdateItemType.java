package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType", propOrder = { "savedItemFolderId", "itemChanges" })
public class UpdateItemType
    extends BaseRequestType
{

    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    @XmlElement(name = "ItemChanges", required = true)
    protected NonEmptyArrayOfItemChangesType itemChanges;
    @XmlAttribute(name = "ConflictResolution", required = true)
    protected ConflictResolutionType conflictResolution;
    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;
    @XmlAttribute(name = "SendMeetingInvitationsOrCancellations")
    protected CalendarItemUpdateOperationType sendMeetingInvitationsOrCancellations;

    // Gets the value of the savedItemFolderId property.
    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    // Sets the value of the savedItemFolderId property.
    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    // Gets the value of the itemChanges property.
    public NonEmptyArrayOfItemChangesType getItemChanges() {
        return itemChanges;
    }

    // Sets the value of the itemChanges property.
    public void setItemChanges(NonEmptyArrayOfItemChangesType value) {
        this.itemChanges = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setItemChanges(ItemChangeType[] value) {
        this.itemChanges = new NonEmptyArrayOfItemChangesType();
        for (ItemChangeType obj : value) {
            if (obj != null) {
                this.itemChanges.getItemChange().add(obj);
            }
        }
    }

    // Sets the value of the conflictResolution property.
    public void setConflictResolution(ConflictResolutionType value) {
        this.conflictResolution = value;
    }

    // Sets the value of the messageDisposition property.
    public void setMessageDisposition(MessageDispositionType value) {
        this.messageDisposition = value;
    }

    // Sets the value of the sendMeetingInvitationsOrCancellations property.
    public void setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType value) {
        this.sendMeetingInvitationsOrCancellations = value;
    }

}
