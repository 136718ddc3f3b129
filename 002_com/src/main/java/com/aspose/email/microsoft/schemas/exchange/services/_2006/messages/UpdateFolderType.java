package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpdateFolderType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpdateFolderType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/messages}BaseRequestType">
 *       &lt;sequence>
 *         &lt;element name="FolderChanges" type="{http://schemas.microsoft.com/exchange/services/2006/types}NonEmptyArrayOfFolderChangesType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType", propOrder = {
	"folderChanges"
})
public class UpdateFolderType
	extends BaseRequestType
{

	// Required, and the type name implies at least one change. This class does not check either
	// condition.
	@XmlElement(name = "FolderChanges", required = true)
	protected NonEmptyArrayOfFolderChangesType folderChanges;

	/**
	 * Gets the value of the folderChanges property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link NonEmptyArrayOfFolderChangesType }
	 *     
	 */
	public NonEmptyArrayOfFolderChangesType getFolderChanges() {
		return folderChanges;
	}

	/**
	 * Sets the value of the folderChanges property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link NonEmptyArrayOfFolderChangesType }
	 *     
	 */
	public void setFolderChanges(NonEmptyArrayOfFolderChangesType value) {
		this.folderChanges = value;
	}
	
	/**
	 * Sets the FolderChanges from an array of <code>FolderChangeType</code>.
	 *
	 * @param folderChanges The array of FolderChangeType.
	 */
	public void setFolderChanges(FolderChangeType[] folderChanges) {
		// Replaces any previous collection, so earlier changes are lost.
		this.folderChanges = new NonEmptyArrayOfFolderChangesType();
		// Unlike setDelegateUsers, null entries are added as-is. A null array throws
		// NullPointerException, and a zero-length array leaves an empty collection despite the
		// non-empty type.
		for (FolderChangeType fc : folderChanges)
			this.folderChanges.getFolderChange().add(fc);
	}

}
