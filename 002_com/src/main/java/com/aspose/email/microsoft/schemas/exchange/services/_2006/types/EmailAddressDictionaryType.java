package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for EmailAddressDictionaryType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="EmailAddressDictionaryType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Entry" type="{http://schemas.microsoft.com/exchange/services/2006/types}EmailAddressDictionaryEntryType" maxOccurs="unbounded"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryType", propOrder = {"entry"})
public class EmailAddressDictionaryType {

    // At least one Entry is required by the schema, yet the list starts out null, so a dictionary
    // with no entries is written with no Entry elements.
    @XmlElement(name = "Entry", required = true)
    protected List<EmailAddressDictionaryEntryType> entry;

    // Gets the value of the entry property.
    // <p>
    // For example, to add a new item, do as follows:
    // <pre>
    //    getEntry().add(newItem);
    // </pre>
    // 
    // 
    // <p>Objects of the following type(s) are allowed in the list
    // {@link EmailAddressDictionaryEntryType }
    // 
    // 
    public List<EmailAddressDictionaryEntryType> getEntry() {
        // The list is created on first access, so this getter never returns null and callers add
        // to the live list itself.
        if (entry == null) {
            entry = new ArrayList<EmailAddressDictionaryEntryType>();
        }
        return this.entry;
    }

    // Goes through the getter, so the first add also creates the list; duplicates are kept and
    // order is preserved.
    public void add(EmailAddressDictionaryEntryType value) {
        getEntry().add(value);
    }
}
