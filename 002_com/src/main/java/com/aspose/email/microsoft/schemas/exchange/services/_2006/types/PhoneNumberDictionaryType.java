package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhoneNumberDictionaryType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PhoneNumberDictionaryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Entry" type="{http://schemas.microsoft.com/exchange/services/2006/types}PhoneNumberDictionaryEntryType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryType", propOrder = { "entry" })
public class PhoneNumberDictionaryType {

    // Entries are kept as a list, not a map. Order is preserved, and the same Key may appear more
    // than once. required = true is not enforced, so an empty list is possible.
    @XmlElement(name = "Entry", required = true)
    protected List<PhoneNumberDictionaryEntryType> entry;

    /**
     * Gets the value of the entry property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the entry property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getEntry().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PhoneNumberDictionaryEntryType }
     *
     *
     */
    public List<PhoneNumberDictionaryEntryType> getEntry() {
        // Null until first access. Lazy creation keeps add and other callers free of null checks.
        if (entry == null) {
            entry = new ArrayList<>();
        }
        return this.entry;
    }

    /**
     * Adds an entry to the list.
     *
     * @param value the value
     */
    public void add(PhoneNumberDictionaryEntryType value) {
        // Appends without looking for an existing entry with the same key. Unlike
        // NonEmptyArrayOfPeriodsType.add, it returns nothing.
        getEntry().add(value);
    }

}
