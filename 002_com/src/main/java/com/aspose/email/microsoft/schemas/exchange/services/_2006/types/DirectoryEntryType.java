package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for DirectoryEntryType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="DirectoryEntryType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Id" type="{http://schemas.microsoft.com/exchange/services/2006/types}EmailAddressType" minOccurs="0"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectoryEntryType", propOrder = {"id"})
@XmlSeeAlso({
        // Listing the subtype here lets the binding context read and write a RoomType wherever
        // this base type appears, without registering it separately.
        RoomType.class
})
public class DirectoryEntryType {

    // Id may be absent; a null field leaves the element out entirely instead of writing it empty.
    @XmlElement(name = "Id")
    protected EmailAddressType id;

    // Gets the value of the id property.
    // 
    // @return
    // possible object is
    // {@link EmailAddressType }
    // 
    public EmailAddressType getId() {
        return id;
    }

    // Sets the value of the id property.
    // 
    // @param value
    // allowed object is
    // {@link EmailAddressType }
    // 
    public void setId(EmailAddressType value) {
        this.id = value;
    }

}
