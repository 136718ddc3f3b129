package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationType", propOrder = { "configurationName" })
public class ArrayOfServiceConfigurationType
{

    @XmlElementRef(name = "ConfigurationName", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", type = JAXBElement.class)
    protected List<JAXBElement<List<String>>> configurationName;

    // Gets the live list of the configurationName property, created empty on first use.
    public List<JAXBElement<List<String>>> getConfigurationName() {
        if (configurationName == null) {
            configurationName = new ArrayList<JAXBElement<List<String>>>();
        }
        return this.configurationName;
    }

}
