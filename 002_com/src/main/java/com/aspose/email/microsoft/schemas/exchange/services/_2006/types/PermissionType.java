package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PermissionType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PermissionType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.microsoft.com/exchange/services/2006/types}BasePermissionType">
 *       &lt;sequence>
 *         &lt;element name="ReadItems" type="{http://schemas.microsoft.com/exchange/services/2006/types}PermissionReadAccessType" minOccurs="0"/>
 *         &lt;element name="PermissionLevel" type="{http://schemas.microsoft.com/exchange/services/2006/types}PermissionLevelType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType", propOrder = { "readItems", "permissionLevel" })
public class PermissionType
    extends BasePermissionType
{

    @XmlElement(name = "ReadItems")
    protected PermissionReadAccessType readItems;
    // Required by the schema, yet the field starts null and the setter accepts null; nothing here
    // checks it. propOrder writes ReadItems before PermissionLevel, after any inherited elements.
    @XmlElement(name = "PermissionLevel", required = true)
    protected PermissionLevelType permissionLevel;

    /**
     * Gets the value of the readItems property.
     * 
     * @return
     *     possible object is
     *     {@link PermissionReadAccessType }
     *     
     */
    public PermissionReadAccessType getReadItems() {
        return readItems;
    }

    /**
     * Sets the value of the readItems property.
     * 
     * @param value
     *     allowed object is
     *     {@link PermissionReadAccessType }
     *     
     */
    public void setReadItems(PermissionReadAccessType value) {
        this.readItems = value;
    }

    /**
     * Gets the value of the permissionLevel property.
     * 
     * @return
     *     possible object is
     *     {@link PermissionLevelType }
     *     
     */
    public PermissionLevelType getPermissionLevel() {
        return permissionLevel;
    }

    /**
     * Sets the value of the permissionLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link PermissionLevelType }
     *     
     */
    public void setPermissionLevel(PermissionLevelType value) {
        this.permissionLevel = value;
    }

    // The ...Specified methods report whether an inherited nullable field holds a value. Null
    // means no value was set or read.
    public boolean canCreateItemsSpecified()
    {
        return canCreateItems != null;
    }

    // Returns a primitive boolean from the inherited accessor. canCreateItemsSpecified() tells
    // whether a value was present at all.
    public boolean canCreateItems()
    {
        return this.isCanCreateItems();
    }

    public boolean canCreateSubFoldersSpecified()
    {
        return canCreateSubFolders != null;
    }

    public boolean canCreateSubFolders()
    {
        return this.isCanCreateSubFolders();
    }

    // The same null test for the inherited deleteItems and editItems fields. These have no
    // plain-boolean counterpart in this class.
    public boolean getDeleteItemsSpecified() {
        return deleteItems != null;
    }

    public boolean getEditItemsSpecified() {
        return editItems != null;
    }

    public boolean isFolderContactSpecified()
    {
        return isFolderContact != null;
    }

    // Shorter-named alias for the inherited isIsFolderContact(). isFolderOwner and isFolderVisible
    // below follow the same pattern, each paired with its ...Specified method.
    public boolean isFolderContact()
    {
        return this.isIsFolderContact();
    }

    public boolean isFolderOwnerSpecified()
    {
        return isFolderOwner != null;
    }

    public boolean isFolderOwner()
    {
        return this.isIsFolderOwner();
    }

    public boolean isFolderVisibleSpecified()
    {
        return isFolderVisible != null;
    }

    public boolean isFolderVisible()
    {
        return this.isIsFolderVisible();
    }

    // Unlike the others, readItems is declared in this class. True means a ReadItems element will
    // be written.
    public boolean getReadItemsSpecified() {
        return readItems != null;
    }
}
