package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyChangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyResponseMessageType", propOrder = { "syncState", "changes" })
public class SyncFolderHierarchyResponseMessageType
    extends ResponseMessageType
{

    @XmlElement(name = "SyncState")
    protected String syncState;
    @XmlElement(name = "Changes")
    protected SyncFolderHierarchyChangesType changes;

    // Gets the value of the syncState property.
    public String getSyncState() {
        return syncState;
    }

    // Sets the value of the syncState property.
    public void setSyncState(String value) {
        this.syncState = value;
    }

    // Gets the value of the changes property.
    public SyncFolderHierarchyChangesType getChanges() {
        return changes;
    }

}
