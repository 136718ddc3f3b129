package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// <p>Java class for ImAddressDictionaryType complex type.
// 
// <p>The following schema fragment specifies the expected content contained within this class.
// 
// <pre>
// &lt;complexType name="ImAddressDictionaryType">
//   &lt;complexContent>
//     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
//       &lt;sequence>
//         &lt;element name="Entry" type="{http://schemas.microsoft.com/exchange/services/2006/types}ImAddressDictionaryEntryType" maxOccurs="unbounded"/>
//       &lt;/sequence>
//     &lt;/restriction>
//   &lt;/complexContent>
// &lt;/complexType>
// </pre>
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryType", propOrder = {"entry"})
public class ImAddressDictionaryType {

    // The schema needs at least one Entry, but an empty list writes none.
    @XmlElement(name = "Entry", required = true)
    protected List<ImAddressDictionaryEntryType> entry;

    // Gets the value of the entry property.
    // <p>
    // For example, to add a new item, do as follows:
    // <pre>
    //    getEntry().add(newItem);
    // </pre>
    // 
    // 
    // <p>Objects of the following type(s) are allowed in the list
    // {@link ImAddressDictionaryEntryType }
    // 
    // 
    public List<ImAddressDictionaryEntryType> getEntry() {
        // Created on first access, so the getter never returns null and hands out the live list.
        if (entry == null) {
            entry = new ArrayList<ImAddressDictionaryEntryType>();
        }
        return this.entry;
    }

    // Duplicate keys are not detected; each entry is appended in call order.
    public void add(ImAddressDictionaryEntryType value) {
        getEntry().add(value);
    }
}
