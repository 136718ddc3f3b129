package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

/**
 * <p>
 * Java class for PeriodType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PeriodType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Bias" type="{http://www.w3.org/2001/XMLSchema}duration" />
 *       &lt;attribute name="Name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeriodType")
public class PeriodType {

    /**
     * All three attributes are optional. A null field simply leaves its attribute out when
     * marshalled.
     */
    @XmlAttribute(name = "Bias")
    protected Duration bias;
    /**
     * Name and Id are free strings; no format, emptiness or uniqueness check is made here.
     */
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * Gets the value of the bias property.
     *
     * @return possible object is {@link Duration }
     *
     */
    public Duration getBias() {
        return bias;
    }

    /**
     * Sets the value of the bias property.
     *
     * @param value allowed object is {@link Duration }
     *
     */
    public void setBias(Duration value) {
        // Stored as given, with no sign or range check on the Duration.
        this.bias = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

}
