/*
 * Holds one integer permission level for each of six mailbox folders: Calendar, Tasks, Inbox,
 * Contacts, Notes and Journal. Each level starts at -1 and keeps that value until its own setter
 * or the bulk setPermissionLevel replaces it. The setters store any int without checking it
 * against a range, so callers decide which values are meaningful.
 */
package com.aspose.email;

public class ExchangeDelegatePermissions {
    // / Permissions to the Calendar folder
    private int calendarFolderPermissionLevel = -1;
    // / Permissions to the Tasks folder
    private int tasksFolderPermissionLevel = -1;
    // / Permissions to the Inbox folder
    private int inboxFolderPermissionLevel = -1;
    // / Permissions to the Contacts folder
    private int contactsFolderPermissionLevel = -1;
    // / Permissions to the Notes folder
    private int notesFolderPermissionLevel = -1;
    // / Permissions to the Journal folder
    private int journalFolderPermissionLevel = -1;

    public final int getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    public final void setCalendarFolderPermissionLevel(int value) {
        calendarFolderPermissionLevel = value;
    }

    public final int getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    public final void setTasksFolderPermissionLevel(int value) {
        tasksFolderPermissionLevel = value;
    }

    public final int getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    public final void setInboxFolderPermissionLevel(int value) {
        inboxFolderPermissionLevel = value;
    }

    public final int getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    public final void setContactsFolderPermissionLevel(int value) {
        contactsFolderPermissionLevel = value;
    }

    public final int getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    public final void setNotesFolderPermissionLevel(int value) {
        notesFolderPermissionLevel = value;
    }

    public final int getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    public final void setJournalFolderPermissionLevel(int value) {
        journalFolderPermissionLevel = value;
    }

    /**
     * Writes one level to all six folders at once and overwrites any per-folder values set
     * earlier. A single-folder setter called afterwards changes only that folder, so the order of
     * calls decides which value survives. For example, setPermissionLevel(5) followed by
     * setInboxFolderPermissionLevel(3) leaves Inbox at 3 and the other five folders at 5.
     */
    public final void setPermissionLevel(int permissionLevel) {
        calendarFolderPermissionLevel = permissionLevel;
        contactsFolderPermissionLevel = permissionLevel;
        inboxFolderPermissionLevel = permissionLevel;
        journalFolderPermissionLevel = permissionLevel;
        notesFolderPermissionLevel = permissionLevel;
        tasksFolderPermissionLevel = permissionLevel;
    }
}
