package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         An ImContact is added to an ImGroup.
 *       
 * 
 * <p>Java class for AddImContactToGroupType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AddImContactToGroupType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="ContactId" type="{http://schemas.microsoft.com/exchange/services/2006/types}ItemIdType"/>
 *         &lt;element name="GroupId" type="{http://schemas.microsoft.com/exchange/services/2006/types}ItemIdType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddImContactToGroupType", propOrder = {
    "contactId",
    "groupId"
})
public class AddImContactToGroupType
    extends BaseRequestType
{


    /**
     * Gets the value of the contactId property.
     * 
     * @return
     *     possible object is
     *     {@link ItemIdType }
     *     
     */
    public ItemIdType getContactId() {
        // May return null on an unmarshalled object even though the element is required, since
        // JAXB does not validate unless a schema is set.
        return contactId;
    }

    /**
     * Sets the value of the contactId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemIdType }
     *     
     */
    public void setContactId(ItemIdType value) {
        // Null is not rejected here although ContactId is required; the request would be
        // marshalled without the element.
        this.contactId = value;
    }

    /**
     * Gets the value of the groupId property.
     * 
     * @return
     *     possible object is
     *     {@link ItemIdType }
     *     
     */
    public ItemIdType getGroupId() {
        // Null means no GroupId was given, which the schema allows with minOccurs="0".
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemIdType }
     *     
     */
    public void setGroupId(ItemIdType value) {
        // Passing null omits GroupId from the marshalled request.
        this.groupId = value;
    }

    // required = true only affects schema generation and validation; it is not enforced when the
    // value is set.
    @XmlElement(name = "ContactId", required = true)
    protected ItemIdType contactId;
    // Optional element; propOrder places it after ContactId in the output.
    @XmlElement(name = "GroupId")
    protected ItemIdType groupId;

}
