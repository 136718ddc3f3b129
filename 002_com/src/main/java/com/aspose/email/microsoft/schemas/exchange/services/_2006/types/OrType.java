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
 * Java class for OrType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="OrType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/types}MultipleOperandBooleanExpressionType">
 *       &lt;choice maxOccurs="unbounded">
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
@XmlType(name = "OrType", propOrder = { "existsOrExcludesOrIsEqualTo" })
public class OrType extends MultipleOperandBooleanExpressionType {

    // The choice here is repeatable, so this list holds any number of operands. On writing, each
    // entry's runtime class picks its element name; on reading, the element name picks the class.
    // Only the twelve listed classes can be mapped, so a new operand class needs an entry here.
    // Operands are written in list order, whatever the order of this annotation. And, Or and Not
    // may nest, so expressions can be arbitrarily deep.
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
        // Created lazily on first access so that setItems and callers can always append. An
        // untouched object writes no operand elements.
        if (existsOrExcludesOrIsEqualTo == null) {
            existsOrExcludesOrIsEqualTo = new ArrayList<>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    /**
     * Sets the items.
     *
     * @param value the new items
     */
    public void setItems(SearchExpressionType[] value)
    {
        // Appends every array element in order after any existing operands. It never clears the
        // list, so calling it twice with the same array doubles every operand. A null array throws
        // NullPointerException from the loop. Null elements are added as null entries and are not
        // filtered.
        for (SearchExpressionType searchExpressionType : value) {
            getExistsOrExcludesOrIsEqualTo().add(searchExpressionType);
        }
    }
}
