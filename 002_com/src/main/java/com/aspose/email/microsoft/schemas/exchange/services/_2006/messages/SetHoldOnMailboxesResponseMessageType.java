package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxHoldResultType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetHoldOnMailboxesResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetHoldOnMailboxesResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="MailboxHoldResult" type="{http://schemas.microsoft.com/exchange/services/2006/types}MailboxHoldResultType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetHoldOnMailboxesResponseMessageType", propOrder = {
	"mailboxHoldResult"
})
public class SetHoldOnMailboxesResponseMessageType
	extends ResponseMessageType
{

	// Optional in the schema (minOccurs 0). A response may legitimately carry no
	// MailboxHoldResult, so this field stays null after unmarshalling when the element is absent.
	@XmlElement(name = "MailboxHoldResult")
	protected MailboxHoldResultType mailboxHoldResult;

	/**
	 * Gets the value of the mailboxHoldResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MailboxHoldResultType }
	 *     
	 */
	public MailboxHoldResultType getMailboxHoldResult() {
		// May return null when the response omitted the element. Callers must check before reading
		// hold details.
		return mailboxHoldResult;
	}

	/**
	 * Sets the value of the mailboxHoldResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MailboxHoldResultType }
	 *     
	 */
	public void setMailboxHoldResult(MailboxHoldResultType value) {
		// Null is accepted and means the element is omitted on marshalling, which the schema
		// allows for this optional field.
		this.mailboxHoldResult = value;
	}

}
