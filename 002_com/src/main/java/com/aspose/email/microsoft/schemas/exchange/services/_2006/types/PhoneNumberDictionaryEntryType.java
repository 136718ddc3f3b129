package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for PhoneNumberDictionaryEntryType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PhoneNumberDictionaryEntryType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Key" use="required" type="{http://schemas.microsoft.com/exchange/services/2006/types}PhoneNumberKeyType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryEntryType", propOrder = { "value" })
public class PhoneNumberDictionaryEntryType {

    // Text content of the Entry element: the number travels as the element's text, and Key travels
    // as its attribute.
    @XmlValue
    protected String value;
    // Required attribute, but the setter does not reject null. Key uniqueness is checked neither
    // here nor in PhoneNumberDictionaryType.add.
    @XmlAttribute(name = "Key", required = true)
    protected PhoneNumberKeyType key;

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
     * Gets the value of the key property.
     *
     * @return possible object is {@link PhoneNumberKeyType }
     *
     */
    public PhoneNumberKeyType getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is {@link PhoneNumberKeyType }
     *
     */
    public void setKey(PhoneNumberKeyType value) {
        this.key = value;
    }

}
