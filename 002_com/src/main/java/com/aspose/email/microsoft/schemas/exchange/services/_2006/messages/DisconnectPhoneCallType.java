package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DisconnectPhoneCallType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DisconnectPhoneCallType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="PhoneCallId" type="{http://schemas.microsoft.com/exchange/services/2006/types}PhoneCallIdType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisconnectPhoneCallType", propOrder = {
    "phoneCallId"
})
public class DisconnectPhoneCallType
    extends BaseRequestType
{

    // Marked required, so the request is expected to identify the call by a PhoneCallId element.
    // The field is null until the setter runs.
    @XmlElement(name = "PhoneCallId", required = true)
    protected PhoneCallIdType phoneCallId;

    /**
     * Gets the value of the phoneCallId property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneCallIdType }
     *     
     */
    public PhoneCallIdType getPhoneCallId() {
        // Returns the stored instance, not a copy.
        return phoneCallId;
    }

    /**
     * Sets the value of the phoneCallId property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneCallIdType }
     *     
     */
    public void setPhoneCallId(PhoneCallIdType value) {
        // Null is accepted and stored, which clears the required element.
        this.phoneCallId = value;
    }

}
