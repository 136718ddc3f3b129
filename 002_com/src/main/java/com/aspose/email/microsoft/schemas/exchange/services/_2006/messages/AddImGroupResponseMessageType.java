package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImGroupType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         New ImGroup has been created. Return operation status.
 *       
 * 
 * <p>Java class for AddImGroupResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AddImGroupResponseMessageType">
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
@XmlType(name = "AddImGroupResponseMessageType", propOrder = {
    "imGroup"
})
public class AddImGroupResponseMessageType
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
        // Null when the response had no ImGroup, which minOccurs="0" permits; callers must check
        // before use.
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
        // A null value suppresses the ImGroup element when the object is marshalled.
        this.imGroup = value;
    }

    // The explicit name keeps the XML element in upper camel case while the Java field stays lower
    // case.
    @XmlElement(name = "ImGroup")
    protected ImGroupType imGroup;

}
