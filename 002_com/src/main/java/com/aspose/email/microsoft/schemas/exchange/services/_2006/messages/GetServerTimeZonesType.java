package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesType", propOrder = { "ids" })
public class GetServerTimeZonesType
    extends BaseRequestType
{

    @XmlElement(name = "Ids")
    protected NonEmptyArrayOfTimeZoneIdType ids;
    @XmlAttribute(name = "ReturnFullTimeZoneData")
    protected Boolean returnFullTimeZoneData;

    // Gets the value of the ids property.
    public NonEmptyArrayOfTimeZoneIdType getIds() {
        return ids;
    }

    // Sets the value of the ids property.
    public void setIds(NonEmptyArrayOfTimeZoneIdType value) {
        this.ids = value;
    }

    // Sets the value of the returnFullTimeZoneData property.
    public void setReturnFullTimeZoneData(Boolean value) {
        this.returnFullTimeZoneData = value;
    }

}
