package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryEntryType", propOrder = { "dictionaryKey", "dictionaryValue" })
public class UserConfigurationDictionaryEntryType
{

    @XmlElement(name = "DictionaryKey", required = true)
    protected UserConfigurationDictionaryObjectType dictionaryKey;
    @XmlElement(name = "DictionaryValue", required = true)
    protected UserConfigurationDictionaryObjectType dictionaryValue;

    // Gets the value of the dictionaryKey property.
    public UserConfigurationDictionaryObjectType getDictionaryKey() {
        return dictionaryKey;
    }

    // Sets the value of the dictionaryKey property.
    public void setDictionaryKey(UserConfigurationDictionaryObjectType value) {
        this.dictionaryKey = value;
    }

    // Gets the value of the dictionaryValue property.
    public UserConfigurationDictionaryObjectType getDictionaryValue() {
        return dictionaryValue;
    }

    // Sets the value of the dictionaryValue property.
    public void setDictionaryValue(UserConfigurationDictionaryObjectType value) {
        this.dictionaryValue = value;
    }

}
