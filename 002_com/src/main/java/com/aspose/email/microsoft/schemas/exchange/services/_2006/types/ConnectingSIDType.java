package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType", propOrder = { "principalName", "sid", "primarySmtpAddress", "smtpAddress" })
public class ConnectingSIDType
{

    @XmlElement(name = "PrincipalName")
    protected String principalName;
    @XmlElement(name = "SID")
    protected String sid;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "SmtpAddress")
    protected String smtpAddress;

    // Sets the value of the principalName property.
    public void setPrincipalName(String value) {
        this.principalName = value;
    }

    // Gets the value of the sid property.
    public String getSID() {
        return sid;
    }

    // Sets the value of the sid property.
    public void setSID(String value) {
        this.sid = value;
    }

    // Gets the value of the primarySmtpAddress property.
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    // Sets the value of the primarySmtpAddress property.
    public void setPrimarySmtpAddress(String value) {
        this.primarySmtpAddress = value;
    }

    // Gets the value of the smtpAddress property.
    public String getSmtpAddress() {
        return smtpAddress;
    }

    // Sets the value of the smtpAddress property.
    public void setSmtpAddress(String value) {
        this.smtpAddress = value;
    }

}
