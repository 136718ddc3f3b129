/*
 * Holds the actions a mail rule performs, as plain fields with get/set pairs and no logic of its
 * own. Collection fields start as empty collections, string fields as null and booleans as false.
 * markImportance starts at -1, which can be told apart from any importance a caller sets.
 */
package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

public final class RuleActions {
    // Assign categories
    private StringCollection assignCategories = new StringCollection();

    // Copy to folder
    private String copyToFolder;

    // Delete
    private boolean delete;

    // Forward as attachment to recipients
    private MailAddressCollection forwardAsAttachmentToRecipients = new MailAddressCollection();

    // Forward to recipients
    private MailAddressCollection forwardToRecipients = new MailAddressCollection();

    // Mark importance
    private int markImportance = -1;

    // Mark as read
    private boolean markAsRead;

    // Move to folder
    private String moveToFolder;

    // Permanent delete
    private boolean permanentDelete;

    // Redirect to recipients
    private MailAddressCollection redirectToRecipients = new MailAddressCollection();

    // Send SMS alert to recipients
    private MailAddressCollection sendSMSAlertToRecipients = new MailAddressCollection();

    // Server reply with message
    private String serverReplyWithMessage;

    // Stop processing rules
    private boolean stopProcessingRules;

    /**
     * Returns the live collection, so categories added through the returned object become part of
     * these actions.
     */
    public final StringCollection getAssignCategories() {
        return assignCategories;
    }

    /**
     * The collection setters store the given reference without copying it, so the caller and this
     * object share one collection. Passing null makes the matching getter return null instead of
     * an empty collection.
     */
    public final void setAssignCategories(StringCollection value) {
        assignCategories = value;
    }

    public final String getCopyToFolder() {
        return copyToFolder;
    }

    public final void setCopyToFolder(String value) {
        copyToFolder = value;
    }

    public final boolean getDelete() {
        return delete;
    }

    /**
     * delete and permanentDelete are separate booleans; nothing here stops both from being true.
     */
    public final void setDelete(boolean value) {
        delete = value;
    }

    public final MailAddressCollection getForwardAsAttachmentToRecipients() {
        return forwardAsAttachmentToRecipients;
    }

    public final void setForwardAsAttachmentToRecipients(MailAddressCollection value) {
        forwardAsAttachmentToRecipients = value;
    }

    public final MailAddressCollection getForwardToRecipients() {
        return forwardToRecipients;
    }

    public final void setForwardToRecipients(MailAddressCollection value) {
        forwardToRecipients = value;
    }

    /**
     * Returns -1 until a value is set.
     */
    public final int getMarkImportance() {
        return markImportance;
    }

    public final void setMarkImportance(int value) {
        // Any int is accepted; nothing here checks the range.
        markImportance = value;
    }

    public final boolean getMarkAsRead() {
        return markAsRead;
    }

    public final void setMarkAsRead(boolean value) {
        markAsRead = value;
    }

    public final String getMoveToFolder() {
        return moveToFolder;
    }

    /**
     * Plain string with no check; moveToFolder and copyToFolder can both be set at once.
     */
    public final void setMoveToFolder(String value) {
        moveToFolder = value;
    }

    public final boolean getPermanentDelete() {
        return permanentDelete;
    }

    public final void setPermanentDelete(boolean value) {
        permanentDelete = value;
    }

    public final MailAddressCollection getRedirectToRecipients() {
        return redirectToRecipients;
    }

    public final void setRedirectToRecipients(MailAddressCollection value) {
        redirectToRecipients = value;
    }

    public final MailAddressCollection getSendSMSAlertToRecipients() {
        return sendSMSAlertToRecipients;
    }

    public final void setSendSMSAlertToRecipients(MailAddressCollection value) {
        sendSMSAlertToRecipients = value;
    }

    public final String getServerReplyWithMessage() {
        return serverReplyWithMessage;
    }

    public final void setServerReplyWithMessage(String value) {
        serverReplyWithMessage = value;
    }

    /**
     * Only stored here; nothing in this class acts on the flag.
     */
    public final boolean getStopProcessingRules() {
        return stopProcessingRules;
    }

    public final void setStopProcessingRules(boolean value) {
        stopProcessingRules = value;
    }
}
