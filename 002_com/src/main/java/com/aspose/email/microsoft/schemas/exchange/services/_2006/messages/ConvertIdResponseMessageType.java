package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConvertIdResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConvertIdResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="AlternateId" type="{http://schemas.microsoft.com/exchange/services/2006/types}AlternateIdBaseType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdResponseMessageType", propOrder = {
    "alternateId"
})
public class ConvertIdResponseMessageType
    extends ResponseMessageType
{


    /**
     * Gets the value of the alternateId property.
     * 
     * @return
     *     possible object is
     *     {@link AlternateIdBaseType }
     *     
     */
    public AlternateIdBaseType getAlternateId() {
        // Returns null when the conversion produced no AlternateId, for example in a response that
        // carries an error status.
        return alternateId;
    }

    /**
     * Sets the value of the alternateId property.
     * 
     * @param value
     *     allowed object is
     *     {@link AlternateIdBaseType }
     *     
     */
    public void setAlternateId(AlternateIdBaseType value) {
        // Subtypes of AlternateIdBaseType are accepted here, so the field may hold any concrete
        // alternate id form.
        this.alternateId = value;
    }

    // The declared type is the abstract base, so the concrete subtype is chosen during
    // unmarshalling from the XML type information.
    @XmlElement(name = "AlternateId")
    protected AlternateIdBaseType alternateId;

}
