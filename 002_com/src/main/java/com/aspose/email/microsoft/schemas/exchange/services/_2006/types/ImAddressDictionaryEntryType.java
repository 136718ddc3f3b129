package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

// <p>Java class for ImAddressDictionaryEntryType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="ImAddressDictionaryEntryType">
//   &lt;simpleContent>
//     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
//       &lt;attribute name="Key" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}ImAddressKeyType" />
//     &lt;/extension>
//   &lt;/simpleContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryEntryType", propOrder = {"value"})
public class ImAddressDictionaryEntryType {

    // The string becomes the element's text content rather than a child element; a null value
    // writes an empty element.
    @XmlValue
    protected String value;
    // Key is a required attribute; a null key still leads to output that breaks the schema.
    @XmlAttribute(name = "Key", required = true)
    protected ImAddressKeyType key;

    // Gets the value of the value property.
    // 
    // @return
    // possible object is
    // {@link String }
    // 
    public String getValue() {
        return value;
    }

    // Sets the value of the value property.
    // 
    // @param value
    // allowed object is
    // {@link String }
    // 
    public void setValue(String value) {
        // Stored as given, with no trimming or check against the key.
        this.value = value;
    }

    // Gets the value of the key property.
    // 
    // @return
    // possible object is
    // {@link ImAddressKeyType }
    // 
    public ImAddressKeyType getKey() {
        return key;
    }

    // Sets the value of the key property.
    // 
    // @param value
    // allowed object is
    // {@link ImAddressKeyType }
    // 
    public void setKey(ImAddressKeyType value) {
        this.key = value;
    }

}
