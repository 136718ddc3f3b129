package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationActionType", propOrder = { "action", "conversationId", "contextFolderId", "destinationFolderId", "isRead", "deleteType" })
public class ConversationActionType
{

    @XmlElement(name = "Action", required = true)
    protected ConversationActionTypeType action;
    @XmlElement(name = "ConversationId", required = true)
    protected ItemIdType conversationId;
    @XmlElement(name = "ContextFolderId")
    protected TargetFolderIdType contextFolderId;
    @XmlElement(name = "DestinationFolderId")
    protected TargetFolderIdType destinationFolderId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "DeleteType")
    protected DisposalType deleteType;

    // Gets the value of the action property.
    public ConversationActionTypeType getAction() {
        return action;
    }

    // Sets the value of the action property.
    public void setAction(ConversationActionTypeType value) {
        this.action = value;
    }

    // Gets the value of the conversationId property.
    public ItemIdType getConversationId() {
        return conversationId;
    }

    // Sets the value of the conversationId property.
    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    // Gets the value of the contextFolderId property.
    public TargetFolderIdType getContextFolderId() {
        return contextFolderId;
    }

    // Sets the value of the contextFolderId property.
    public void setContextFolderId(TargetFolderIdType value) {
        this.contextFolderId = value;
    }

    // Gets the value of the destinationFolderId property.
    public TargetFolderIdType getDestinationFolderId() {
        return destinationFolderId;
    }

    // Sets the value of the destinationFolderId property.
    public void setDestinationFolderId(TargetFolderIdType value) {
        this.destinationFolderId = value;
    }

    // Gets the value of the isRead property.
    public Boolean isIsRead() {
        return isRead;
    }

    // Sets the value of the isRead property.
    public void setIsRead(Boolean value) {
        this.isRead = value;
    }

    // Sets the value of the deleteType property.
    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

}
