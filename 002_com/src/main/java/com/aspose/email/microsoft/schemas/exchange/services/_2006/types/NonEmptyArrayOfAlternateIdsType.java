package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAlternateIdsType", propOrder = { "alternateId" })
public class NonEmptyArrayOfAlternateIdsType
{

    @XmlElements({ @XmlElement(name = "AlternateId", type = AlternateIdType.class) })
    protected List<AlternateIdBaseType> alternateId;

    // Gets the live list of the alternateId property, created empty on first use.
    public List<AlternateIdBaseType> getAlternateId() {
        if (alternateId == null) {
            alternateId = new ArrayList<AlternateIdBaseType>();
        }
        return this.alternateId;
    }

    public void add(AlternateIdBaseType value) {
        getAlternateId().add(value);
    }
}
