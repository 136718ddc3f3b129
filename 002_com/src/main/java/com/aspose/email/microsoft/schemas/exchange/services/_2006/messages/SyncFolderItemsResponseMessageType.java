package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsChangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsResponseMessageType", propOrder = { "syncState", "includesLastItemInRange", "changes" })
public class SyncFolderItemsResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "SyncState")
    protected String syncState;
    @XmlElement(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlElement(name = "Changes")
    protected SyncFolderItemsChangesType changes;

    // Gets the value of the syncState property.
    public String getSyncState() {
        return syncState;
    }

    // Sets the value of the syncState property.
    public void setSyncState(String value) {
        this.syncState = value;
    }

    // Gets the value of the includesLastItemInRange property.
    public Boolean isIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    // Gets the value of the changes property.
    public SyncFolderItemsChangesType getChanges() {
        return changes;
    }

}
