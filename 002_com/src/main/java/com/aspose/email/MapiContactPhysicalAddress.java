package com.aspose.email;

import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.StringHelper;

/**
 * Physical address of a contact
 */
public final class MapiContactPhysicalAddress {
    private String street;
    private String city;
    private String stateOrProvince;
    private String postalCode;
    private String country;
    private String countryCode;
    private String address;
    private String postOfficeBox;
    private boolean mailingAddress;

    /**
     * Creates an instance of the MapiContactPhysicalAddress class.
     */
    public MapiContactPhysicalAddress() {
        setMailingAddress(false);
    }

    /**
     * Gets a value indicating whether this address is marked as a mailing address.
     * 
     * @return True if this address is marked as mailing address, 
     * otherwise false.
     */
    public final boolean isMailingAddress() {
        return mailingAddress;
    }

    /**
     * Sets a value indicating whether this address is marked as mailing address.
     * 
     * @param value True if address is marked as mailing address.
     */
    public final void setMailingAddress(boolean value) {
        mailingAddress = value;
    }

    /**
     * Gets the Contact`s street address.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * Street.
     */
    public final String getStreet() {
        return street;
    }

    /**
     * Sets the Contact`s street address.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * Street.
     */
    public final void setStreet(String value) {
        street = value;
    }

    /**
     * Gets the Contact`s city.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * City.
     */
    public final String getCity() {
        return city;
    }

    /**
     * Sets the Contact`s city.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * City.
     */
    public final void setCity(String value) {
        city = value;
    }

    /**
     * Gets the Contact`s state or province.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * StateOrProvince.
     */
    public final String getStateOrProvince() {
        return stateOrProvince;
    }

    /**
     * Sets the Contact`s state or province.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * StateOrProvince.
     */
    public final void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    /**
     * Gets the Contact`s postal code.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * PostalCode.
     */
    public final String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the Contact`s postal code.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * PostalCode.
     */
    public final void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Gets the Contact`s country.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * Country.
     */
    public final String getCountry() {
        return country;
    }

    /**
     * Sets the Contact`s country.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * Country.
     */
    public final void setCountry(String value) {
        country = value;
    }

    /**
     * Gets the country/region code associated with the Contact.
     * 
     * @return The country/region code.
     */
    public final String getCountryCode() {
        return countryCode;
    }

    /**
     * Sets the country/region code associated with the Contact.
     * 
     * @param value The country/region code.
     */
    public final void setCountryCode(String value) {
        countryCode = value;
    }

    /**
     * Gets Contact`s address. When empty, it is built from the other parts.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * Address.
     */
    public final String getAddress() {
        if (StringHelper.isNullOrEmpty(address)) {
            return StringHelper.format(
                    StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}),
                            EncodingHelper.newLine(), StringDecoder.decode(new byte[]{}), EncodingHelper.newLine(),
                            StringDecoder.decode(new byte[]{}) }),
                    new Object[] { street, city, stateOrProvince, postalCode, country });
        }
        return address;
    }

    /**
     * Sets Contact`s address.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * Address.
     */
    public final void setAddress(String value) {
        address = value;
    }

    /**
     * Gets Contact`s post office box.
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * PostOfficeBox.
     */
    public final String getPostOfficeBox() {
        return postOfficeBox;
    }

    /**
     * Sets Contact`s post office box.
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * PostOfficeBox.
     */
    public final void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    /**
     * Parses an address
     * 
     * @param value A single address in vCard component form
     * @return Properties of a single address
     */
    static MapiContactPhysicalAddress parseAddress(String value) {
        String[] components = VCardProperty.splitParts(value);
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        if (components.length > 0) {
            address.setPostOfficeBox(components[0]);
            if (components.length > 2) {
                address.setStreet(components[2]);
                if (components.length > 3) {
                    address.setCity(components[3]);
                    if (components.length > 4) {
                        address.setStateOrProvince(components[4]);
                        if (components.length > 5) {
                            address.setPostalCode(components[5]);
                            if (components.length > 6) {
                                address.setCountry(components[6]);
                            }
                        }
                    }
                }
            }
        }
        return address;
    }

    /**
     * Formats an address
     * 
     * @param extendedAddress Extended Street field
     * @return Formatted address according to vCard standard
     */
    final String formatAddress(String extendedAddress) {
        return VCardProperty.joinSemicolons(new String[] { getPostOfficeBox(), extendedAddress, getStreet(),
                getCity(), getStateOrProvince(), getPostalCode(), getCountry() });
    }
}
