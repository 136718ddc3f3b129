package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each instance is expected to hold one of the five folder kinds. Nothing here stops more than one
 * from being set, and all of them are written out in propOrder when present.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyCreateOrUpdateType", propOrder = {
    "folder",
    "calendarFolder",
    "contactsFolder",
    "searchFolder",
    "tasksFolder"
})
public class SyncFolderHierarchyCreateOrUpdateType {

    @XmlElement(name = "Folder")
    protected FolderType folder;
    @XmlElement(name = "CalendarFolder")
    protected CalendarFolderType calendarFolder;
    @XmlElement(name = "ContactsFolder")
    protected ContactsFolderType contactsFolder;
    @XmlElement(name = "SearchFolder")
    protected SearchFolderType searchFolder;
    @XmlElement(name = "TasksFolder")
    protected TasksFolderType tasksFolder;

    /**
     * Gets the value of the folder property.
     * 
     * @return
     *     possible object is
     *     {@link FolderType }
     *     
     */
    public FolderType getFolder() {
        return folder;
    }

    /**
     * Sets the value of the folder property.
     * 
     * @param value
     *     allowed object is
     *     {@link FolderType }
     *     
     */
    public void setFolder(FolderType value) {
        this.folder = value;
    }

    /**
     * Gets the value of the calendarFolder property.
     * 
     * @return
     *     possible object is
     *     {@link CalendarFolderType }
     *     
     */
    public CalendarFolderType getCalendarFolder() {
        return calendarFolder;
    }

    /**
     * Sets the value of the calendarFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link CalendarFolderType }
     *     
     */
    public void setCalendarFolder(CalendarFolderType value) {
        this.calendarFolder = value;
    }

    /**
     * Gets the value of the contactsFolder property.
     * 
     * @return
     *     possible object is
     *     {@link ContactsFolderType }
     *     
     */
    public ContactsFolderType getContactsFolder() {
        return contactsFolder;
    }

    /**
     * Sets the value of the contactsFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContactsFolderType }
     *     
     */
    public void setContactsFolder(ContactsFolderType value) {
        this.contactsFolder = value;
    }

    /**
     * Gets the value of the searchFolder property.
     * 
     * @return
     *     possible object is
     *     {@link SearchFolderType }
     *     
     */
    public SearchFolderType getSearchFolder() {
        return searchFolder;
    }

    /**
     * Sets the value of the searchFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link SearchFolderType }
     *     
     */
    public void setSearchFolder(SearchFolderType value) {
        this.searchFolder = value;
    }

    /**
     * Gets the value of the tasksFolder property.
     * 
     * @return
     *     possible object is
     *     {@link TasksFolderType }
     *     
     */
    public TasksFolderType getTasksFolder() {
        return tasksFolder;
    }

    /**
     * Sets the value of the tasksFolder property.
     * 
     * @param value
     *     allowed object is
     *     {@link TasksFolderType }
     *     
     */
    public void setTasksFolder(TasksFolderType value) {
        this.tasksFolder = value;
    }

    // Returns whichever folder child is set, checking calendar, contacts, plain, search, then
    // tasks. If several are set, the earlier one in this order wins, which is not the propOrder
    // order. Returns null when none is set. Callers that need to tell them apart must use
    // instanceof on the result.
    public BaseFolderType getItem() {
        if (getCalendarFolder() != null) {
            return getCalendarFolder();
        }
        if (getContactsFolder() != null) {
            return getContactsFolder();
        }
        // The plain Folder is checked after calendar and contacts. Because TasksFolderType extends
        // FolderType, a tasks folder stored in this field also comes back from here.
        if (getFolder() != null) {
            return getFolder();
        }
        if (getSearchFolder() != null) {
            return getSearchFolder();
        }
        if (getTasksFolder() != null) {
            return getTasksFolder();
        }

        // This null means no folder child was present, so callers must handle it.
        return null;
    }

}
