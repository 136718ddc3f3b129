package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfSetClientExtensionActionsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetClientExtensionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetClientExtensionType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="Actions" type="{http://schemas.microsoft.com/exchange/services/2006/types}ArrayOfSetClientExtensionActionsType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetClientExtensionType", propOrder = {
	"actions"
})
public class SetClientExtensionType
	extends BaseRequestType
{

	// Marked required, so the schema expects an Actions element on every request. JAXB does not
	// enforce this when marshalling, so a null here writes no Actions element and the request no
	// longer matches the schema.
	@XmlElement(name = "Actions", required = true)
	protected ArrayOfSetClientExtensionActionsType actions;

	/**
	 * Gets the value of the actions property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayOfSetClientExtensionActionsType }
	 *     
	 */
	public ArrayOfSetClientExtensionActionsType getActions() {
		// Returns the held reference, not a copy. Changes made through it alter what this request
		// will marshal.
		return actions;
	}

	/**
	 * Sets the value of the actions property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ArrayOfSetClientExtensionActionsType }
	 *     
	 */
	public void setActions(ArrayOfSetClientExtensionActionsType value) {
		// Stores the reference as given, with no null check. Setting null drops the required
		// Actions element from the output.
		this.actions = value;
	}

}
