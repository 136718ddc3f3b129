package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *             Apply conversation action request.
 *       
 * 
 * <p>Java class for ApplyConversationActionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ApplyConversationActionType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="ConversationActions" type="{http://schemas.microsoft.com/exchange/services/2006/types}NonEmptyArrayOfApplyConversationActionType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplyConversationActionType", propOrder = {
    "conversationActions"
})
public class ApplyConversationActionType
    extends BaseRequestType
{


    /**
     * Gets the value of the conversationActions property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfApplyConversationActionType }
     *     
     */
    public NonEmptyArrayOfApplyConversationActionType getConversationActions() {
        // May be null on a freshly built request; the NonEmpty type name does not guarantee that
        // the array is filled.
        return conversationActions;
    }

    /**
     * Sets the value of the conversationActions property.
     * 
     * @param value
     *     allowed object is
     *     {@link NonEmptyArrayOfApplyConversationActionType }
     *     
     */
    public void setConversationActions(NonEmptyArrayOfApplyConversationActionType value) {
        // Neither null nor an empty array is rejected here, though the schema requires the element
        // and its type name implies at least one entry.
        this.conversationActions = value;
    }

    // Required in the schema, but JAXB writes no element for null unless validation is enabled.
    @XmlElement(name = "ConversationActions", required = true)
    protected NonEmptyArrayOfApplyConversationActionType conversationActions;

}
