package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

// <p>Java class for DeletedOccurrenceInfoType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="DeletedOccurrenceInfoType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Start" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedOccurrenceInfoType", propOrder = {"start"})
public class DeletedOccurrenceInfoType {

    // Start is required and typed as an XML dateTime, so marshalling writes the calendar's lexical
    // form, including any timezone it carries.
    @XmlElement(name = "Start", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar start;

    // Gets the value of the start property.
    // 
    // @return
    // possible object is
    // {@link XMLGregorianCalendar }
    // 
    public XMLGregorianCalendar getStart() {
        return start;
    }

    // Sets the value of the start property.
    // 
    // @param value
    // allowed object is
    // {@link XMLGregorianCalendar }
    // 
    public void setStart(XMLGregorianCalendar value) {
        // The calendar object is kept by reference, so changing it afterwards also changes what
        // this occurrence reports.
        this.start = value;
    }

}
