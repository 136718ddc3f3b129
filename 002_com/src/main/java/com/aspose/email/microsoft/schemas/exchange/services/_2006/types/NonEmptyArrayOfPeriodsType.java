package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NonEmptyArrayOfPeriodsType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NonEmptyArrayOfPeriodsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Period" type="{http://schemas.microsoft.com/exchange/services/2006/types}PeriodType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPeriodsType", propOrder = { "period" })
public class NonEmptyArrayOfPeriodsType {

    // Read and written directly through the field because of XmlAccessType.FIELD. required = true
    // marks Period as mandatory in the schema, but nothing in this class keeps the list from being
    // empty.
    @XmlElement(name = "Period", required = true)
    protected List<PeriodType> period;

    /**
     * Gets the value of the period property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the period property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPeriod().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PeriodType }
     *
     *
     */
    public List<PeriodType> getPeriod() {
        // The field is null until first access. Creating the list here means callers never receive
        // null and can add to it at once.
        if (period == null) {
            period = new ArrayList<>();
        }
        return this.period;
    }

    /**
     * Adds a period to the list.
     *
     * @param value the value
     * @return the period type
     */
    public PeriodType add(PeriodType value) {
        // Appends through the getter so the list exists first. The same object is returned so the
        // call can be chained.
        getPeriod().add(value);
        return value;
    }

}
