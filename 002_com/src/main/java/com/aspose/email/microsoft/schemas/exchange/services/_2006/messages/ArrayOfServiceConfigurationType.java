package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationType", propOrder = { "configurationName" })
public class ArrayOfServiceConfigurationType
{

    @XmlElement(name = "ConfigurationName")
    protected List<String> configurationName;

    // Gets the live list of the configurationName property, created empty on first use.
    public List<String> getConfigurationName() {
        if (configurationName == null) {
            configurationName = new ArrayList<String>();
        }
        return this.configurationName;
    }

}
