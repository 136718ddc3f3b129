package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetUserOofSettingsResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetUserOofSettingsResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ResponseMessage" type="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetUserOofSettingsResponse", propOrder = {
	"responseMessage"
})
public class SetUserOofSettingsResponse
{

	// Optional (minOccurs 0), so this may be null after unmarshalling. Declared as the base
	// ResponseMessageType, so it holds whatever response message the server returned for this
	// operation.
	@XmlElement(name = "ResponseMessage")
	protected ResponseMessageType responseMessage;

	/**
	 * Gets the value of the responseMessage property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResponseMessageType }
	 *     
	 */
	public ResponseMessageType getResponseMessage() {
		// Check for null before reading response class or code. An absent ResponseMessage element
		// leaves this unset.
		return responseMessage;
	}

	/**
	 * Sets the value of the responseMessage property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResponseMessageType }
	 *     
	 */
	public void setResponseMessage(ResponseMessageType value) {
		// Passing null omits the ResponseMessage element when marshalling, which the schema
		// permits.
		this.responseMessage = value;
	}

}
