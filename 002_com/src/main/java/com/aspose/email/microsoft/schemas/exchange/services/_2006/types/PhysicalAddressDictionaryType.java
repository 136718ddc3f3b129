package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhysicalAddressDictionaryType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PhysicalAddressDictionaryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Entry" type="{http://schemas.microsoft.com/exchange/services/2006/types}PhysicalAddressDictionaryEntryType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryType", propOrder = { "entry" })
public class PhysicalAddressDictionaryType {

    // Entries are kept as a list rather than a map. Order is preserved and duplicate keys are
    // possible. required = true is not enforced, so the list may be empty.
    @XmlElement(name = "Entry", required = true)
    protected List<PhysicalAddressDictionaryEntryType> entry;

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
     * Objects of the following type(s) are allowed in the list {@link PhysicalAddressDictionaryEntryType }
     *
     *
     */
    public List<PhysicalAddressDictionaryEntryType> getEntry() {
        // Null until first access. Created here so that add and direct callers never see null.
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
    public void add(PhysicalAddressDictionaryEntryType value) {
        // Appends as is, with no search for an existing entry with the same key, and returns
        // nothing.
        getEntry().add(value);
    }

}
