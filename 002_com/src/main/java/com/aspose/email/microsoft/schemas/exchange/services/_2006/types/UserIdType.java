package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType", propOrder = { "sid", "primarySmtpAddress", "displayName", "distinguishedUser" })
public class UserIdType
{

    @XmlElement(name = "SID")
    protected String sid;
    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "DistinguishedUser")
    protected DistinguishedUserType distinguishedUser;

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

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the distinguishedUser property.
    public DistinguishedUserType getDistinguishedUser() {
        return distinguishedUser;
    }

    // Sets the value of the distinguishedUser property.
    public void setDistinguishedUser(DistinguishedUserType value) {
        this.distinguishedUser = value;
    }

    public boolean getDistinguishedUserSpecified() {
        return distinguishedUser != null;
    }

}
