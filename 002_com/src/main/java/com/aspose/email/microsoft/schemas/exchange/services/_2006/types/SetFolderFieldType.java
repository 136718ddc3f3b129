package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFolderFieldType", propOrder = { "item1" })
public class SetFolderFieldType
    extends FolderChangeDescriptionType
{

    @XmlElements({ @XmlElement(name = "Folder", type = FolderType.class),
            @XmlElement(name = "CalendarFolder", type = CalendarFolderType.class),
            @XmlElement(name = "ContactsFolder", type = ContactsFolderType.class),
            @XmlElement(name = "SearchFolder", type = SearchFolderType.class),
            @XmlElement(name = "TasksFolder", type = TasksFolderType.class) })
    protected BaseFolderType item1;

    // Sets the value of the item1 property.
    public void setItem1(BaseFolderType value) {
        this.item1 = value;
    }

    public void setItem(BasePathToElementType value) {
        this.setPath(ObjectFactory.getFactoryPath(value));
    }
}
