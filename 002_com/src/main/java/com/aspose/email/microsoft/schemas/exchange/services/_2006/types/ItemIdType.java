package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemIdType")
public class ItemIdType
    extends BaseItemIdType
{

    @XmlAttribute(name = "Id", required = true)
    protected String id;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    // Gets the value of the id property.
    public String getId() {
        return id;
    }

    // Sets the value of the id property.
    public void setId(String value) {
        this.id = value;
    }

    // Gets the value of the changeKey property.
    public String getChangeKey() {
        return changeKey;
    }

    // Sets the value of the changeKey property.
    public void setChangeKey(String value) {
        this.changeKey = value;
    }

}
