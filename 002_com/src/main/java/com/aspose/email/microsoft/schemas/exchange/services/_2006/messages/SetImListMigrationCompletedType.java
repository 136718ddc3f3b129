package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetImListMigrationCompletedType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SetImListMigrationCompletedType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="ImListMigrationCompleted" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetImListMigrationCompletedType", propOrder = {
	"imListMigrationCompleted"
})
public class SetImListMigrationCompletedType
	extends BaseRequestType
{

	// Primitive boolean, so it can never be null. The element is therefore always marshalled, and
	// an unset field is written as false.
	@XmlElement(name = "ImListMigrationCompleted")
	protected boolean imListMigrationCompleted;

	/**
	 * Gets the value of the imListMigrationCompleted property.
	 * 
	 */
	public boolean isImListMigrationCompleted() {
		// Defaults to false on a new instance, so false cannot be told apart from never set.
		return imListMigrationCompleted;
	}

	/**
	 * Sets the value of the imListMigrationCompleted property.
	 * 
	 */
	public void setImListMigrationCompleted(boolean value) {
		// There is no way to omit the element. Any value set here, including the default false, is
		// sent.
		this.imListMigrationCompleted = value;
	}

}
