package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for DistinguishedGroupByType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="DistinguishedGroupByType">
//   &lt;complexContent>
//     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/types}BaseGroupByType">
//       &lt;sequence>
//         &lt;element name="StandardGroupBy" type="{http://schemas.microsoft.com/exchange/services/2006/types}StandardGroupByType"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedGroupByType", propOrder = {"standardGroupBy"})
public class DistinguishedGroupByType
        extends BaseGroupByType {

    // StandardGroupBy is required, so a null value still leaves the document breaking the schema;
    // it must be set before sending.
    @XmlElement(name = "StandardGroupBy", required = true)
    protected StandardGroupByType standardGroupBy;

    // Gets the value of the standardGroupBy property.
    // 
    // @return
    // possible object is
    // {@link StandardGroupByType }
    // 
    public StandardGroupByType getStandardGroupBy() {
        return standardGroupBy;
    }

    // Sets the value of the standardGroupBy property.
    // 
    // @param value
    // allowed object is
    // {@link StandardGroupByType }
    // 
    public void setStandardGroupBy(StandardGroupByType value) {
        // Stored as given; nothing here checks that the value is one the schema allows.
        this.standardGroupBy = value;
    }

}
