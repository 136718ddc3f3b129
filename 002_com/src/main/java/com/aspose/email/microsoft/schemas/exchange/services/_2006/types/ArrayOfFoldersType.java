package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFoldersType", propOrder = { "folderOrCalendarFolderOrContactsFolder" })
public class ArrayOfFoldersType
{

    @XmlElements({ @XmlElement(name = "Folder", type = FolderType.class),
            @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
            @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class),
            @XmlElement(name = "SearchFolder", type = SearchFolderType.class),
            @XmlElement(name = "TasksFolder", type = TasksFolderType.class) })
    protected List<BaseFolderType> folderOrCalendarFolderOrContactsFolder;

    // Gets the live list of the folderOrCalendarFolderOrContactsFolder property, created empty on first use.
    public List<BaseFolderType> getFolderOrCalendarFolderOrContactsFolder() {
        if (folderOrCalendarFolderOrContactsFolder == null) {
            folderOrCalendarFolderOrContactsFolder = new ArrayList<BaseFolderType>();
        }
        return this.folderOrCalendarFolderOrContactsFolder;
    }

    public BaseFolderType get(int index) {
        return getFolderOrCalendarFolderOrContactsFolder().get(index);
    }

    public int size() {
        return getFolderOrCalendarFolderOrContactsFolder().size();
    }
}
