package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RootItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeleteAttachmentResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteAttachmentResponseMessageType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="RootItemId" type="{http://schemas.microsoft.com/exchange/services/2006/types}RootItemIdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAttachmentResponseMessageType", propOrder = {
    "rootItemId"
})
public class DeleteAttachmentResponseMessageType
    extends ResponseMessageType
{

    // Optional (minOccurs="0"), so a response without RootItemId leaves this field null. Callers
    // must check for null before using it.
    @XmlElement(name = "RootItemId")
    protected RootItemIdType rootItemId;

    /**
     * Gets the value of the rootItemId property.
     * 
     * @return
     *     possible object is
     *     {@link RootItemIdType }
     *     
     */
    public RootItemIdType getRootItemId() {
        // May return null, both after unmarshalling a response without the element and on a new
        // instance.
        return rootItemId;
    }

    /**
     * Sets the value of the rootItemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link RootItemIdType }
     *     
     */
    public void setRootItemId(RootItemIdType value) {
        // Storing null leaves the RootItemId element out when marshalled.
        this.rootItemId = value;
    }

}
