package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubscribeResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SubscribeResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="SubscriptionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Watermark" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeResponseMessageType", propOrder = {
	"subscriptionId",
	"watermark"
})
public class SubscribeResponseMessageType
	extends ResponseMessageType
{

	// Both strings are optional (minOccurs 0) and may each be null independently. propOrder fixes
	// SubscriptionId before Watermark in the output; reordering propOrder changes the XML sequence
	// the schema requires.
	@XmlElement(name = "SubscriptionId")
	protected String subscriptionId;
	// Kept as an opaque string; this class never parses or validates its contents.
	@XmlElement(name = "Watermark")
	protected String watermark;

	/**
	 * Gets the value of the subscriptionId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSubscriptionId() {
		// May be null when the response omitted SubscriptionId.
		return subscriptionId;
	}

	/**
	 * Sets the value of the subscriptionId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSubscriptionId(String value) {
		this.subscriptionId = value;
	}

	/**
	 * Gets the value of the watermark property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getWatermark() {
		// May be null when the response omitted Watermark.
		return watermark;
	}

	/**
	 * Sets the value of the watermark property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setWatermark(String value) {
		this.watermark = value;
	}

}
