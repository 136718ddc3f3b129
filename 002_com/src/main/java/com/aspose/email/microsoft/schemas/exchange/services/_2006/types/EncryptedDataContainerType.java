package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

// <p>Java class for EncryptedDataContainerType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="EncryptedDataContainerType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;any/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EncryptedDataContainerType", propOrder = {"any"})
public class EncryptedDataContainerType {

    // Holds a single arbitrary DOM element, carried as-is without binding, so its contents are
    // never checked against any type.
    @XmlAnyElement
    protected Element any;

    // Gets the value of the any property.
    // 
    // @return
    // possible object is
    // {@link Element }
    // 
    public Element getAny() {
        return any;
    }

    // Sets the value of the any property.
    // 
    // @param value
    // allowed object is
    // {@link Element }
    // 
    public void setAny(Element value) {
        // The element is kept by reference and stays tied to its owning DOM document.
        this.any = value;
    }

}
