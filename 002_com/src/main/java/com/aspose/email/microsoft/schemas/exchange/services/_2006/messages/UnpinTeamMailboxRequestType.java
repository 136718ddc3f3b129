package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnpinTeamMailboxRequestType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UnpinTeamMailboxRequestType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="EmailAddress" type="{http://schemas.microsoft.com/exchange/services/2006/types}EmailAddressType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnpinTeamMailboxRequestType", propOrder = {
	"emailAddress"
})
public class UnpinTeamMailboxRequestType
	extends BaseRequestType
{

	// Required element. Leaving this null marshals a request without EmailAddress, which does not
	// satisfy the schema's single mandatory element.
	@XmlElement(name = "EmailAddress", required = true)
	protected EmailAddressType emailAddress;

	/**
	 * Gets the value of the emailAddress property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link EmailAddressType }
	 *     
	 */
	public EmailAddressType getEmailAddress() {
		// Returns the stored reference, not a copy. Edits through it change the outgoing request.
		return emailAddress;
	}

	/**
	 * Sets the value of the emailAddress property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link EmailAddressType }
	 *     
	 */
	public void setEmailAddress(EmailAddressType value) {
		// Null is accepted here, but it makes the marshalled request miss its required
		// EmailAddress.
		this.emailAddress = value;
	}

}
