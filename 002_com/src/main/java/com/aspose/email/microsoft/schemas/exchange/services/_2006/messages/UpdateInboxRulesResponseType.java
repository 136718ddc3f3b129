package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationErrorsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateInboxRulesResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpdateInboxRulesResponseType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="RuleOperationErrors" type="{http://schemas.microsoft.com/exchange/services/2006/types}ArrayOfRuleOperationErrorsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesResponseType", propOrder = {
	"ruleOperationErrors"
})
public class UpdateInboxRulesResponseType
	extends ResponseMessageType
{

	// Optional (minOccurs 0). A null value here means the response carried no RuleOperationErrors
	// element.
	@XmlElement(name = "RuleOperationErrors")
	protected ArrayOfRuleOperationErrorsType ruleOperationErrors;

	/**
	 * Gets the value of the ruleOperationErrors property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayOfRuleOperationErrorsType }
	 *     
	 */
	public ArrayOfRuleOperationErrorsType getRuleOperationErrors() {
		// May return null. Callers should treat null as no reported rule errors and not
		// dereference it blindly.
		return ruleOperationErrors;
	}

	/**
	 * Sets the value of the ruleOperationErrors property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ArrayOfRuleOperationErrorsType }
	 *     
	 */
	public void setRuleOperationErrors(ArrayOfRuleOperationErrorsType value) {
		// Stores the reference as given. Null omits the element when marshalling.
		this.ruleOperationErrors = value;
	}

}
