package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseSubscriptionRequestType", propOrder = { "folderIds", "eventTypes", "watermark" })
@XmlSeeAlso({ PullSubscriptionRequestType.class })
public abstract class BaseSubscriptionRequestType
{

    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    @XmlElement(name = "EventTypes", required = true)
    protected NonEmptyArrayOfNotificationEventTypesType eventTypes;
    @XmlElement(name = "Watermark")
    protected String watermark;

    // Gets the value of the folderIds property.
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    // Sets the value of the folderIds property.
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setFolderIds(BaseFolderIdType[] value) {
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType obj : value) {
            if (obj != null) {
                this.folderIds.getFolderIdOrDistinguishedFolderId().add(obj);
            }
        }
    }

    // Gets the value of the eventTypes property.
    public NonEmptyArrayOfNotificationEventTypesType getEventTypes() {
        return eventTypes;
    }

    // Sets the value of the eventTypes property.
    public void setEventTypes(NonEmptyArrayOfNotificationEventTypesType value) {
        this.eventTypes = value;
    }

    // Starts a new container from the array; null entries are skipped.
    public void setEventTypes(NotificationEventTypeType[] value) {
        this.eventTypes = new NonEmptyArrayOfNotificationEventTypesType();
        for (NotificationEventTypeType obj : value) {
            if (obj != null) {
                this.eventTypes.getEventType().add(obj);
            }
        }
    }

    // Gets the value of the watermark property.
    public String getWatermark() {
        return watermark;
    }

    // Sets the value of the watermark property.
    public void setWatermark(String value) {
        this.watermark = value;
    }

}
