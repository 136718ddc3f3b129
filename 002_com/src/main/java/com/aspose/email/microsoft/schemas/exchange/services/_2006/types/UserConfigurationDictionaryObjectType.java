package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryObjectType", propOrder = { "type", "value" })
public class UserConfigurationDictionaryObjectType
{

    @XmlElement(name = "Type", required = true)
    protected UserConfigurationDictionaryObjectTypesType type;
    @XmlElement(name = "Value")
    protected List<String> value;

    // Gets the value of the type property.
    public UserConfigurationDictionaryObjectTypesType getType() {
        return type;
    }

    // Sets the value of the type property.
    public void setType(UserConfigurationDictionaryObjectTypesType value) {
        this.type = value;
    }

    // Gets the live list of the value property, created empty on first use.
    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

}
