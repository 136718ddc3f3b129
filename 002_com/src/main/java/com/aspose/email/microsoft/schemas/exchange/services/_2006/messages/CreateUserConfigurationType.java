package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CreateUserConfigurationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CreateUserConfigurationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="UserConfiguration" type="{http://schemas.microsoft.com/exchange/services/2006/types}UserConfigurationType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateUserConfigurationType", propOrder = {
    "userConfiguration"
})
public class CreateUserConfigurationType
    extends BaseRequestType
{

    // Marked required, so a request is expected to carry one UserConfiguration element. The field
    // is null until the setter is called, and this class never fills it in.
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
        // Returns the same instance that was set, so edits to it change this request.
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
        // Accepts null and stores it as given. Whoever builds the request must supply a value
        // before sending it.
        this.userConfiguration = value;
    }

}
