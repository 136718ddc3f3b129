package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegatePermissionsType", propOrder = { "calendarFolderPermissionLevel", "tasksFolderPermissionLevel", "inboxFolderPermissionLevel", "contactsFolderPermissionLevel", "notesFolderPermissionLevel", "journalFolderPermissionLevel" })
public class DelegatePermissionsType
{

    @XmlElement(name = "CalendarFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType calendarFolderPermissionLevel;
    @XmlElement(name = "TasksFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType tasksFolderPermissionLevel;
    @XmlElement(name = "InboxFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType inboxFolderPermissionLevel;
    @XmlElement(name = "ContactsFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType contactsFolderPermissionLevel;
    @XmlElement(name = "NotesFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType notesFolderPermissionLevel;
    @XmlElement(name = "JournalFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType journalFolderPermissionLevel;

    // Gets the value of the calendarFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    // Sets the value of the calendarFolderPermissionLevel property.
    public void setCalendarFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.calendarFolderPermissionLevel = value;
    }

    public boolean getCalendarFolderPermissionLevelSpecified() {
        return calendarFolderPermissionLevel != null;
    }

    // Gets the value of the tasksFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    // Sets the value of the tasksFolderPermissionLevel property.
    public void setTasksFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.tasksFolderPermissionLevel = value;
    }

    public boolean getTasksFolderPermissionLevelSpecified() {
        return tasksFolderPermissionLevel != null;
    }

    // Gets the value of the inboxFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    // Sets the value of the inboxFolderPermissionLevel property.
    public void setInboxFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.inboxFolderPermissionLevel = value;
    }

    public boolean getInboxFolderPermissionLevelSpecified() {
        return inboxFolderPermissionLevel != null;
    }

    // Gets the value of the contactsFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    // Sets the value of the contactsFolderPermissionLevel property.
    public void setContactsFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.contactsFolderPermissionLevel = value;
    }

    public boolean getContactsFolderPermissionLevelSpecified() {
        return contactsFolderPermissionLevel != null;
    }

    // Gets the value of the notesFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    // Sets the value of the notesFolderPermissionLevel property.
    public void setNotesFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.notesFolderPermissionLevel = value;
    }

    public boolean getNotesFolderPermissionLevelSpecified() {
        return notesFolderPermissionLevel != null;
    }

    // Gets the value of the journalFolderPermissionLevel property.
    public DelegateFolderPermissionLevelType getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    // Sets the value of the journalFolderPermissionLevel property.
    public void setJournalFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.journalFolderPermissionLevel = value;
    }

    public boolean getJournalFolderPermissionLevelSpecified() {
        return journalFolderPermissionLevel != null;
    }

}
