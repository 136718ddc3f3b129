package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistributionListType", propOrder = { "displayName", "members" })
public class DistributionListType
    extends ItemType
{

    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "Members")
    protected MembersListType members;

    // Gets the value of the displayName property.
    public String getDisplayName() {
        return displayName;
    }

    // Sets the value of the displayName property.
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Gets the value of the members property.
    public MembersListType getMembers() {
        return members;
    }

    // Sets the value of the members property.
    public void setMembers(MembersListType value) {
        this.members = value;
    }

}
