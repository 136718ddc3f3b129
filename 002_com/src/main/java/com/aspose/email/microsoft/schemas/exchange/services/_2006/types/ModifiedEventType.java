package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for ModifiedEventType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="ModifiedEventType">
//   &lt;complexContent>
//     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/types}BaseObjectChangedEventType">
//       &lt;sequence>
//         &lt;element name="UnreadCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifiedEventType", propOrder = {"unreadCount"})
public class ModifiedEventType
        extends BaseObjectChangedEventType {

    // Boxed so that a missing count reads as null; a value of zero means the server reported zero
    // unread items.
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;

    // Gets the value of the unreadCount property.
    // 
    // @return
    // possible object is
    // {@link Integer }
    // 
    public Integer getUnreadCount() {
        return unreadCount;
    }

    // Sets the value of the unreadCount property.
    // 
    // @param value
    // allowed object is
    // {@link Integer }
    // 
    public void setUnreadCount(Integer value) {
        // Stored as given; nothing here rejects negative values.
        this.unreadCount = value;
    }

}
