package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFolderChangeDescriptionsType", propOrder = { "appendToFolderFieldOrSetFolderFieldOrDeleteFolderField" })
public class NonEmptyArrayOfFolderChangeDescriptionsType
{

    @XmlElements({ @XmlElement(name = "SetFolderField", type = SetFolderFieldType.class),
            @XmlElement(name = "DeleteFolderField", type = DeleteFolderFieldType.class) })
    protected List<FolderChangeDescriptionType> appendToFolderFieldOrSetFolderFieldOrDeleteFolderField;

    // Gets the live list of the appendToFolderFieldOrSetFolderFieldOrDeleteFolderField property, created empty on first use.
    public List<FolderChangeDescriptionType> getAppendToFolderFieldOrSetFolderFieldOrDeleteFolderField() {
        if (appendToFolderFieldOrSetFolderFieldOrDeleteFolderField == null) {
            appendToFolderFieldOrSetFolderFieldOrDeleteFolderField = new ArrayList<FolderChangeDescriptionType>();
        }
        return this.appendToFolderFieldOrSetFolderFieldOrDeleteFolderField;
    }

}
