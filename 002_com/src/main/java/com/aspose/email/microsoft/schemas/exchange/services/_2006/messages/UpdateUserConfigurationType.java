package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateUserConfigurationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpdateUserConfigurationType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="UserConfiguration" type="{http://schemas.microsoft.com/exchange/services/2006/types}UserConfigurationType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateUserConfigurationType", propOrder = {
	"userConfiguration"
})
public class UpdateUserConfigurationType
	extends BaseRequestType
{

	// Required element. A null value marshals a request without UserConfiguration and breaks
	// schema conformance.
	@XmlElement(name = "UserConfiguration", required = true)
	protected UserConfigurationType userConfiguration;

	/**
	 * Gets the value of the userConfiguration property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UserConfigurationType }
	 *     
	 */
	public UserConfigurationType getUserConfiguration() {
		// Returns the live reference, not a copy. Changes through it alter the request.
		return userConfiguration;
	}

	/**
	 * Sets the value of the userConfiguration property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UserConfigurationType }
	 *     
	 */
	public void setUserConfiguration(UserConfigurationType value) {
		// No null check. The caller must set a non-null configuration before sending.
		this.userConfiguration = value;
	}

}
