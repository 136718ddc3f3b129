package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>JAVA class for UniqueBodyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UniqueBodyType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="UniqueBodyType" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}BodyTypeType" />
 *       &lt;attribute name="IsTruncated" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UniqueBodyType", propOrder = {
    "value"
})
public class UniqueBodyType {

    // Holds the body text as element content. The type and truncation flag travel as attributes
    // beside it.
    @XmlValue
    protected String value;
    // The attribute shares its name with the class, so the accessor is getUniqueBodyType rather
    // than getType. It is required in the schema but null until set.
    @XmlAttribute(name = "UniqueBodyType", required = true)
    protected BodyTypeType uniqueBodyType;
    // A boxed Boolean keeps absent apart from false. Null means the attribute was not present.
    @XmlAttribute(name = "IsTruncated")
    protected Boolean isTruncated;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the uniqueBodyType property.
     * 
     * @return
     *     possible object is
     *     {@link BodyTypeType }
     *     
     */
    public BodyTypeType getUniqueBodyType() {
        return uniqueBodyType;
    }

    /**
     * Sets the value of the uniqueBodyType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BodyTypeType }
     *     
     */
    public void setUniqueBodyType(BodyTypeType value) {
        this.uniqueBodyType = value;
    }

    /**
     * Gets the value of the isTruncated property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsTruncated() {
        // The name isIsTruncated follows the JAXB boolean getter pattern. Returns null, not false,
        // when the attribute was absent, so unboxing it directly can throw.
        return isTruncated;
    }

    /**
     * Sets the value of the isTruncated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsTruncated(Boolean value) {
        this.isTruncated = value;
    }

}
