package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType", propOrder = { "unresolvedEntry" })
public class ResolveNamesType
    extends BaseRequestType
{

    @XmlElement(name = "UnresolvedEntry", required = true)
    protected String unresolvedEntry;
    @XmlAttribute(name = "ReturnFullContactData", required = true)
    protected Boolean returnFullContactData;

    // Sets the value of the unresolvedEntry property.
    public void setUnresolvedEntry(String value) {
        this.unresolvedEntry = value;
    }

    // Sets the value of the returnFullContactData property.
    public void setReturnFullContactData(Boolean value) {
        this.returnFullContactData = value;
    }

}
