package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for NormalizedBodyType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="NormalizedBodyType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="NormalizedBodyType" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}BodyTypeType" />
 *       &lt;attribute name="IsTruncated" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NormalizedBodyType", propOrder = { "value" })
public class NormalizedBodyType {

    // @XmlValue makes this string the element's text content, and the two fields below become
    // attributes of that same element.
    @XmlValue
    protected String value;
    // Marked as required, but the setter accepts null and nothing here checks the value before
    // marshalling.
    @XmlAttribute(name = "NormalizedBodyType", required = true)
    protected BodyTypeType normalizedBodyType;
    // A boxed Boolean so that null can mean the IsTruncated attribute is absent. Null is not the
    // same as false.
    @XmlAttribute(name = "IsTruncated")
    protected Boolean isTruncated;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the normalizedBodyType property.
     *
     * @return possible object is {@link BodyTypeType }
     *
     */
    public BodyTypeType getNormalizedBodyType() {
        return normalizedBodyType;
    }

    /**
     * Sets the value of the normalizedBodyType property.
     *
     * @param value allowed object is {@link BodyTypeType }
     *
     */
    public void setNormalizedBodyType(BodyTypeType value) {
        this.normalizedBodyType = value;
    }

    /**
     * Gets the value of the isTruncated property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isIsTruncated() {
        // Returns the boxed value. A caller that unboxes it to boolean throws NullPointerException
        // when the attribute was absent.
        return isTruncated;
    }

    /**
     * Sets the value of the isTruncated property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setIsTruncated(Boolean value) {
        this.isTruncated = value;
    }

}
