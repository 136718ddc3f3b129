package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for HighlightTermType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="HighlightTermType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Scope" type="{http://www.w3.org/2001/XMLSchema}string"/>
//         &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}string"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HighlightTermType", propOrder = {"scope", "value"})
public class HighlightTermType {

    // Both elements are required and are written in the order Scope then Value.
    @XmlElement(name = "Scope", required = true)
    protected String scope;
    // The field shares its name with the setter parameter, which is why the setter must assign
    // through this.
    @XmlElement(name = "Value", required = true)
    protected String value;

    // Gets the value of the scope property.
    // 
    // @return
    // possible object is
    // {@link String }
    // 
    public String getScope() {
        return scope;
    }

    // Sets the value of the scope property.
    // 
    // @param value
    // allowed object is
    // {@link String }
    // 
    public void setScope(String value) {
        this.scope = value;
    }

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
        this.value = value;
    }

}
