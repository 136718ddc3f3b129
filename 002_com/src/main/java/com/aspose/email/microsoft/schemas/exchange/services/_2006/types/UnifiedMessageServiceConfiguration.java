package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnifiedMessageServiceConfiguration", propOrder = { "umEnabled", "playOnPhoneDialString", "playOnPhoneEnabled" })
public class UnifiedMessageServiceConfiguration
{

    @XmlElement(name = "UmEnabled", required = true)
    protected Boolean umEnabled;
    @XmlElement(name = "PlayOnPhoneDialString", required = true)
    protected String playOnPhoneDialString;
    @XmlElement(name = "PlayOnPhoneEnabled", required = true)
    protected Boolean playOnPhoneEnabled;

    // Gets the value of the umEnabled property.
    public Boolean isUmEnabled() {
        return umEnabled;
    }

    // Gets the value of the playOnPhoneDialString property.
    public String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    // Gets the value of the playOnPhoneEnabled property.
    public Boolean isPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

}
