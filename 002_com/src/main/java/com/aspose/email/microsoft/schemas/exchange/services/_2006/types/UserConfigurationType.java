package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationType", propOrder = { "userConfigurationName", "itemId", "dictionary", "xmlData", "binaryData" })
public class UserConfigurationType
{

    @XmlElement(name = "UserConfigurationName", required = true)
    protected UserConfigurationNameType userConfigurationName;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Dictionary")
    protected UserConfigurationDictionaryType dictionary;
    @XmlElement(name = "XmlData")
    protected byte[] xmlData;
    @XmlElement(name = "BinaryData")
    protected byte[] binaryData;

    // Gets the value of the userConfigurationName property.
    public UserConfigurationNameType getUserConfigurationName() {
        return userConfigurationName;
    }

    // Sets the value of the userConfigurationName property.
    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    // Gets the value of the dictionary property.
    public UserConfigurationDictionaryType getDictionary() {
        return dictionary;
    }

    // Sets the value of the dictionary property.
    public void setDictionary(UserConfigurationDictionaryType value) {
        this.dictionary = value;
    }

    // Gets the value of the xmlData property.
    public byte[] getXmlData() {
        return xmlData;
    }

    // Sets the value of the xmlData property.
    public void setXmlData(byte[] value) {
        this.xmlData = value;
    }

    // Gets the value of the binaryData property.
    public byte[] getBinaryData() {
        return binaryData;
    }

    // Sets the value of the binaryData property.
    public void setBinaryData(byte[] value) {
        this.binaryData = value;
    }

}
