package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UploadItemsResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UploadItemsResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="ItemId" type="{http://schemas.microsoft.com/exchange/services/2006/types}ItemIdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType", propOrder = {
	"itemId"
})
public class UploadItemsResponseMessageType
	extends ResponseMessageType
{

	// Optional, so this field is null when the response carried no ItemId element.
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	/**
	 * Gets the value of the itemId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ItemIdType }
	 *     
	 */
	public ItemIdType getItemId() {
		// May return null. Check before using the identifier of the uploaded item.
		return itemId;
	}

	/**
	 * Sets the value of the itemId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ItemIdType }
	 *     
	 */
	public void setItemId(ItemIdType value) {
		// Null omits the ItemId element when marshalling.
		this.itemId = value;
	}

}
