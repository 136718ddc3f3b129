package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleActionsType", propOrder = { "assignCategories", "copyToFolder", "delete", "forwardAsAttachmentToRecipients", "forwardToRecipients", "markImportance", "markAsRead", "moveToFolder", "permanentDelete", "redirectToRecipients", "sendSMSAlertToRecipients", "serverReplyWithMessage", "stopProcessingRules" })
public class RuleActionsType
{

    @XmlElement(name = "AssignCategories")
    protected ArrayOfStringsType assignCategories;
    @XmlElement(name = "CopyToFolder")
    protected TargetFolderIdType copyToFolder;
    @XmlElement(name = "Delete")
    protected Boolean delete;
    @XmlElement(name = "ForwardAsAttachmentToRecipients")
    protected ArrayOfEmailAddressesType forwardAsAttachmentToRecipients;
    @XmlElement(name = "ForwardToRecipients")
    protected ArrayOfEmailAddressesType forwardToRecipients;
    @XmlElement(name = "MarkImportance")
    protected ImportanceChoicesType markImportance;
    @XmlElement(name = "MarkAsRead")
    protected Boolean markAsRead;
    @XmlElement(name = "MoveToFolder")
    protected TargetFolderIdType moveToFolder;
    @XmlElement(name = "PermanentDelete")
    protected Boolean permanentDelete;
    @XmlElement(name = "RedirectToRecipients")
    protected ArrayOfEmailAddressesType redirectToRecipients;
    @XmlElement(name = "SendSMSAlertToRecipients")
    protected ArrayOfEmailAddressesType sendSMSAlertToRecipients;
    @XmlElement(name = "ServerReplyWithMessage")
    protected ItemIdType serverReplyWithMessage;
    @XmlElement(name = "StopProcessingRules")
    protected Boolean stopProcessingRules;

    // Gets the value of the assignCategories property.
    public ArrayOfStringsType getAssignCategories() {
        return assignCategories;
    }

    // Sets the value of the assignCategories property.
    public void setAssignCategories(ArrayOfStringsType value) {
        this.assignCategories = value;
    }

    public String[] getAssignCategoriesA() {
        if (assignCategories == null) {
            return null;
        }
        return assignCategories.getString().toArray(new String[0]);
    }

    // Gets the value of the copyToFolder property.
    public TargetFolderIdType getCopyToFolder() {
        return copyToFolder;
    }

    // Sets the value of the copyToFolder property.
    public void setCopyToFolder(TargetFolderIdType value) {
        this.copyToFolder = value;
    }

    // Gets the value of the delete property.
    public Boolean isDelete() {
        return delete;
    }

    // Sets the value of the delete property.
    public void setDelete(Boolean value) {
        this.delete = value;
    }

    public boolean getDeleteSpecified() {
        return delete != null;
    }

    // Gets the value of the forwardAsAttachmentToRecipients property.
    public ArrayOfEmailAddressesType getForwardAsAttachmentToRecipients() {
        return forwardAsAttachmentToRecipients;
    }

    // Sets the value of the forwardAsAttachmentToRecipients property.
    public void setForwardAsAttachmentToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardAsAttachmentToRecipients = value;
    }

    // Gets the value of the forwardToRecipients property.
    public ArrayOfEmailAddressesType getForwardToRecipients() {
        return forwardToRecipients;
    }

    // Sets the value of the forwardToRecipients property.
    public void setForwardToRecipients(ArrayOfEmailAddressesType value) {
        this.forwardToRecipients = value;
    }

    // Gets the value of the markImportance property.
    public ImportanceChoicesType getMarkImportance() {
        return markImportance;
    }

    // Sets the value of the markImportance property.
    public void setMarkImportance(ImportanceChoicesType value) {
        this.markImportance = value;
    }

    // Gets the value of the markAsRead property.
    public Boolean isMarkAsRead() {
        return markAsRead;
    }

    // Sets the value of the markAsRead property.
    public void setMarkAsRead(Boolean value) {
        this.markAsRead = value;
    }

    public boolean getMarkAsReadSpecified() {
        return markAsRead != null;
    }

    // Gets the value of the moveToFolder property.
    public TargetFolderIdType getMoveToFolder() {
        return moveToFolder;
    }

    // Sets the value of the moveToFolder property.
    public void setMoveToFolder(TargetFolderIdType value) {
        this.moveToFolder = value;
    }

    // Gets the value of the permanentDelete property.
    public Boolean isPermanentDelete() {
        return permanentDelete;
    }

    // Sets the value of the permanentDelete property.
    public void setPermanentDelete(Boolean value) {
        this.permanentDelete = value;
    }

    public boolean getPermanentDeleteSpecified() {
        return permanentDelete != null;
    }

    // Gets the value of the redirectToRecipients property.
    public ArrayOfEmailAddressesType getRedirectToRecipients() {
        return redirectToRecipients;
    }

    // Sets the value of the redirectToRecipients property.
    public void setRedirectToRecipients(ArrayOfEmailAddressesType value) {
        this.redirectToRecipients = value;
    }

    // Gets the value of the sendSMSAlertToRecipients property.
    public ArrayOfEmailAddressesType getSendSMSAlertToRecipients() {
        return sendSMSAlertToRecipients;
    }

    // Sets the value of the sendSMSAlertToRecipients property.
    public void setSendSMSAlertToRecipients(ArrayOfEmailAddressesType value) {
        this.sendSMSAlertToRecipients = value;
    }

    // Gets the value of the serverReplyWithMessage property.
    public ItemIdType getServerReplyWithMessage() {
        return serverReplyWithMessage;
    }

    // Sets the value of the serverReplyWithMessage property.
    public void setServerReplyWithMessage(ItemIdType value) {
        this.serverReplyWithMessage = value;
    }

    // Gets the value of the stopProcessingRules property.
    public Boolean isStopProcessingRules() {
        return stopProcessingRules;
    }

    // Sets the value of the stopProcessingRules property.
    public void setStopProcessingRules(Boolean value) {
        this.stopProcessingRules = value;
    }

    public boolean getStopProcessingRulesSpecified() {
        return stopProcessingRules != null;
    }

}
