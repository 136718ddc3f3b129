package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>JAVA class for TransitionTargetType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransitionTargetType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Kind" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}TransitionTargetKindType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitionTargetType", propOrder = {
    "value"
})
public class TransitionTargetType {

    // The element text becomes this string, and Kind is written as an attribute. With @XmlValue
    // present, the class may have no child elements.
    @XmlValue
    protected String value;
    // Required in the schema, but it stays null until set. When it is null, the Kind attribute is
    // simply left out on output.
    @XmlAttribute(name = "Kind", required = true)
    protected TransitionTargetKindType kind;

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
     * Gets the value of the kind property.
     * 
     * @return
     *     possible object is
     *     {@link TransitionTargetKindType }
     *     
     */
    public TransitionTargetKindType getKind() {
        // Returns null if the input had no Kind attribute, because required is not checked on
        // read.
        return kind;
    }

    /**
     * Sets the value of the kind property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransitionTargetKindType }
     *     
     */
    public void setKind(TransitionTargetKindType value) {
        this.kind = value;
    }

}
