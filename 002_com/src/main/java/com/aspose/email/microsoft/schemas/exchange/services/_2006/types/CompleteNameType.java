package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompleteNameType", propOrder = { "title" })
public class CompleteNameType
{

    @XmlElement(name = "Title")
    protected String title;

    // Gets the value of the title property.
    public String getTitle() {
        return title;
    }

    // Sets the value of the title property.
    public void setTitle(String value) {
        this.title = value;
    }

}
