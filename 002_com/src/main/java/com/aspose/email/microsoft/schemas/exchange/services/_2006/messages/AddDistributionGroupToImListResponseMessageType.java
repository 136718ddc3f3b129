package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImGroupType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Response for Add Distribution Group To Im List Request.
 *        
 * 
 * <p>Java class for AddDistributionGroupToImListResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AddDistributionGroupToImListResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="ImGroup" type="{http://schemas.microsoft.com/exchange/services/2006/types}ImGroupType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddDistributionGroupToImListResponseMessageType", propOrder = {
    "imGroup"
})
public class AddDistributionGroupToImListResponseMessageType
    extends ResponseMessageType
{

    /**
     * Gets the value of the imGroup property.
     * 
     * @return
     *     possible object is
     *     {@link ImGroupType }
     *     
     */
    public ImGroupType getImGroup() {
        // Returns null when the response carried no ImGroup element, because the schema marks it
        // minOccurs="0" and nothing here supplies a default value.
        return imGroup;
    }

    /**
     * Sets the value of the imGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImGroupType }
     *     
     */
    public void setImGroup(ImGroupType value) {
        // Null is accepted and leaves the field unset; with field access JAXB then writes no
        // ImGroup element at all.
        this.imGroup = value;
    }

    // The element name must match the schema exactly, since the field name imGroup differs in case
    // and binding relies on this annotation.
    @XmlElement(name = "ImGroup")
    protected ImGroupType imGroup;

}
