package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for EmailUserType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="EmailUserType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
//         &lt;element name="UserId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailUserType", propOrder = {"name", "userId"})
public class EmailUserType {

    // Both elements are optional; a null field leaves its element out of the output.
    @XmlElement(name = "Name")
    protected String name;
    // Written after Name, following the propOrder on the class, whatever order the setters were
    // called in.
    @XmlElement(name = "UserId")
    protected String userId;

    // Gets the value of the name property.
    // 
    // @return
    // possible object is
    // {@link String }
    // 
    public String getName() {
        return name;
    }

    // Sets the value of the name property.
    // 
    // @param value
    // allowed object is
    // {@link String }
    // 
    public void setName(String value) {
        this.name = value;
    }

    // Gets the value of the userId property.
    // 
    // @return
    // possible object is
    // {@link String }
    // 
    public String getUserId() {
        return userId;
    }

    // Sets the value of the userId property.
    // 
    // @param value
    // allowed object is
    // {@link String }
    // 
    public void setUserId(String value) {
        this.userId = value;
    }

}
