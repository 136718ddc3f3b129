package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchableMailboxType", propOrder = { "primarySmtpAddress", "displayName" })
public class SearchableMailboxType
{

    @XmlElement(name = "PrimarySmtpAddress", required = true)
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;

    // Gets the value of the primarySmtpAddress property.
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    // Sets the value of the primarySmtpAddress property.
    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

}
