package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryEntryType", propOrder = { "street", "city", "state", "countryOrRegion", "postalCode" })
public class PhysicalAddressDictionaryEntryType
{

    @XmlElement(name = "Street")
    protected String street;
    @XmlElement(name = "City")
    protected String city;
    @XmlElement(name = "State")
    protected String state;
    @XmlElement(name = "CountryOrRegion")
    protected String countryOrRegion;
    @XmlElement(name = "PostalCode")
    protected String postalCode;
    @XmlAttribute(name = "Key", required = true)
    protected PhysicalAddressKeyType key;

    // Gets the value of the street property.
    public String getStreet() {
        return street;
    }

    // Sets the value of the street property.
    public void setStreet(String value) {
        this.street = value;
    }

    // Gets the value of the city property.
    public String getCity() {
        return city;
    }

    // Sets the value of the city property.
    public void setCity(String value) {
        this.city = value;
    }

    // Gets the value of the state property.
    public String getState() {
        return state;
    }

    // Sets the value of the state property.
    public void setState(String value) {
        this.state = value;
    }

    // Gets the value of the countryOrRegion property.
    public String getCountryOrRegion() {
        return countryOrRegion;
    }

    // Sets the value of the countryOrRegion property.
    public void setCountryOrRegion(String value) {
        this.countryOrRegion = value;
    }

    // Gets the value of the postalCode property.
    public String getPostalCode() {
        return postalCode;
    }

    // Sets the value of the postalCode property.
    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    // Gets the value of the key property.
    public PhysicalAddressKeyType getKey() {
        return key;
    }

    // Sets the value of the key property.
    public void setKey(PhysicalAddressKeyType value) {
        this.key = value;
    }

}
