package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NumberedRecurrenceRangeType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NumberedRecurrenceRangeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/types}RecurrenceRangeBaseType">
 *       &lt;sequence>
 *         &lt;element name="NumberOfOccurrences" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberedRecurrenceRangeType", propOrder = { "numberOfOccurrences" })
public class NumberedRecurrenceRangeType extends RecurrenceRangeBaseType {

    // This is a primitive int, so there is no absent state: an object that is never set holds 0
    // and writes NumberOfOccurrences as 0. It comes after the inherited RecurrenceRangeBaseType
    // elements.
    @XmlElement(name = "NumberOfOccurrences")
    protected int numberOfOccurrences;

    /**
     * Gets the value of the numberOfOccurrences property.
     *
     */
    public int getNumberOfOccurrences() {
        return numberOfOccurrences;
    }

    /**
     * Sets the value of the numberOfOccurrences property.
     *
     */
    public void setNumberOfOccurrences(int value) {
        // No range check; zero and negative values are stored as given.
        this.numberOfOccurrences = value;
    }

}
