package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationNameType")
public class UserConfigurationNameType
    extends TargetFolderIdType
{

    @XmlAttribute(name = "Name", required = true)
    protected String name;

    // Gets the value of the name property.
    public String getName() {
        return name;
    }

    // Sets the value of the name property.
    public void setName(String value) {
        this.name = value;
    }

}
