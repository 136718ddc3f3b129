package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResultsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateItemResponseMessageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpdateItemResponseMessageType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}ItemInfoResponseMessageType">
 *       &lt;sequence>
 *         &lt;element name="ConflictResults" type="{http://schemas.microsoft.com/exchange/services/2006/types}ConflictResultsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemResponseMessageType", propOrder = {
	"conflictResults"
})
public class UpdateItemResponseMessageType
	extends ItemInfoResponseMessageType
{

	// Optional. This field is null unless the response included ConflictResults, in addition to
	// the item info fields inherited from ItemInfoResponseMessageType.
	@XmlElement(name = "ConflictResults")
	protected ConflictResultsType conflictResults;

	/**
	 * Gets the value of the conflictResults property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ConflictResultsType }
	 *     
	 */
	public ConflictResultsType getConflictResults() {
		// Returns null when no ConflictResults element was present, so callers must check before
		// inspecting conflicts.
		return conflictResults;
	}

	/**
	 * Sets the value of the conflictResults property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ConflictResultsType }
	 *     
	 */
	public void setConflictResults(ConflictResultsType value) {
		// Null omits the element on marshalling, which the schema allows.
		this.conflictResults = value;
	}

}
