package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegateUserType", propOrder = { "userId", "delegatePermissions", "receiveCopiesOfMeetingMessages", "viewPrivateItems" })
public class DelegateUserType
{

    @XmlElement(name = "UserId", required = true)
    protected UserIdType userId;
    @XmlElement(name = "DelegatePermissions")
    protected DelegatePermissionsType delegatePermissions;
    @XmlElement(name = "ReceiveCopiesOfMeetingMessages")
    protected Boolean receiveCopiesOfMeetingMessages;
    @XmlElement(name = "ViewPrivateItems")
    protected Boolean viewPrivateItems;

    // Gets the value of the userId property.
    public UserIdType getUserId() {
        return userId;
    }

    // Sets the value of the userId property.
    public void setUserId(UserIdType value) {
        this.userId = value;
    }

    // Gets the value of the delegatePermissions property.
    public DelegatePermissionsType getDelegatePermissions() {
        return delegatePermissions;
    }

    // Sets the value of the delegatePermissions property.
    public void setDelegatePermissions(DelegatePermissionsType value) {
        this.delegatePermissions = value;
    }

    // Gets the value of the receiveCopiesOfMeetingMessages property.
    public Boolean isReceiveCopiesOfMeetingMessages() {
        return receiveCopiesOfMeetingMessages;
    }

    // Sets the value of the receiveCopiesOfMeetingMessages property.
    public void setReceiveCopiesOfMeetingMessages(Boolean value) {
        this.receiveCopiesOfMeetingMessages = value;
    }

    public boolean getReceiveCopiesOfMeetingMessagesSpecified() {
        return receiveCopiesOfMeetingMessages != null;
    }

    // Gets the value of the viewPrivateItems property.
    public Boolean isViewPrivateItems() {
        return viewPrivateItems;
    }

    // Sets the value of the viewPrivateItems property.
    public void setViewPrivateItems(Boolean value) {
        this.viewPrivateItems = value;
    }

    public boolean getViewPrivateItemsSpecified() {
        return viewPrivateItems != null;
    }

    public Boolean getReceiveCopiesOfMeetingMessages() {
        return this.isReceiveCopiesOfMeetingMessages();
    }

    public Boolean getViewPrivateItems() {
        return this.isViewPrivateItems();
    }

}
