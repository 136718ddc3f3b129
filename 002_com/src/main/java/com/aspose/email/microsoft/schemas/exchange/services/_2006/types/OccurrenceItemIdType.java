package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceItemIdType")
public class OccurrenceItemIdType
    extends BaseItemIdType
{

    @XmlAttribute(name = "RecurringMasterId", required = true)
    protected String recurringMasterId;
    @XmlAttribute(name = "ChangeKey")
    protected String changeKey;

    // Gets the value of the recurringMasterId property.
    public String getRecurringMasterId() {
        return recurringMasterId;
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
