package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NotType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NotType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/types}SearchExpressionType">
 *       &lt;choice>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}Excludes"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}And"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}Or"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}Not"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsLessThanOrEqualTo"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsGreaterThan"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}Exists"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsGreaterThanOrEqualTo"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsEqualTo"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsLessThan"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}IsNotEqualTo"/>
 *         &lt;element ref="{http://schemas.microsoft.com/exchange/services/2006/types}Contains"/>
 *       &lt;/choice>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotType", propOrder = { "existsOrExcludesOrIsEqualTo" })
public class NotType extends SearchExpressionType {

    // On writing, each entry's runtime class picks the element name. On reading, the element name
    // picks the class. Only the twelve classes listed here have an element name, so a new operand
    // class needs its own entry. Output follows list order, not the order of entries in this
    // annotation. Not may contain another Not, so nesting depth is unbounded.
    @XmlElements({ @XmlElement(name = "Excludes", type = ExcludesType.class),
            @XmlElement(name = "And", type = AndType.class), @XmlElement(name = "Or", type = OrType.class),
            @XmlElement(name = "Not", type = NotType.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
            @XmlElement(name = "Exists", type = ExistsType.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
            @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
            @XmlElement(name = "Contains", type = ContainsExpressionType.class) })
    protected List<SearchExpressionType> existsOrExcludesOrIsEqualTo;

    /**
     * Gets the value of the existsOrExcludesOrIsEqualTo property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the existsOrExcludesOrIsEqualTo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getExistsOrExcludesOrIsEqualTo().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ExcludesType } {@link AndType } {@link OrType } {@link NotType } {@link IsLessThanOrEqualToType } {@link IsGreaterThanType } {@link ExistsType } {@link IsGreaterThanOrEqualToType } {@link IsEqualToType } {@link IsLessThanType } {@link IsNotEqualToType } {@link ContainsExpressionType }
     *
     *
     */
    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        // Created lazily so that setItem and other callers can append without a null check. An
        // untouched object writes no operand element.
        if (existsOrExcludesOrIsEqualTo == null) {
            existsOrExcludesOrIsEqualTo = new ArrayList<>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    // Appends rather than replaces. Each call adds one more operand after any already in the list,
    // so calling it twice leaves two entries. A null value is stored as a null entry.
    public void setItem(SearchExpressionType value)
    {
        getExistsOrExcludesOrIsEqualTo().add(value);
    }
}
