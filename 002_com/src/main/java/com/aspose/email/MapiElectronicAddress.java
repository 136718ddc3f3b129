package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.text.TextMatcher;
import com.aspose.email.system.exceptions.ArgumentException;

/** <summary>
            Represents the display name and recipient type of a MapiProperty: PrTo, PrCc, PrBcc,PidTagSentRepresentingDisplayName or PidTagSenderDisplayName Property.
        </summary>
        
        */
public final class MapiElectronicAddress {

    /**
    Initializes a new instance of the class.
    */
    public MapiElectronicAddress() {
    }

    /**
    Initializes a new instance of the class with a
    non-empty email address.
    */
    public MapiElectronicAddress(String emailAddress) {
        this("", emailAddress);
    }

    /**
    Initializes a new instance of the class with a
    display name, an address type and an email address.
    */
    public MapiElectronicAddress(String displayName, String addressType, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /**
    Initializes a new instance of the class with a
    fax number and a non-empty email address.
    */
    public MapiElectronicAddress(String faxNumber, String emailAddress) {
        if (StringUtils.isNullOrEmpty(emailAddress)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }

        this.faxNumber = faxNumber;
        this.emailAddress = emailAddress;
    }

    public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress) {
        return StringUtils.isNullOrEmpty(emailAddress) ? null : new MapiElectronicAddress(emailAddress);
    }

    /**
    Checks if there's no relevant information in the instance.
    */
    public final boolean isEmpty() {
        String originalDisplayName = this.originalDisplayName == null ? StringUtils.EMPTY : this.originalDisplayName;
        return StringUtils.equals(StringUtils.trim(CastHelper.orDefault(this.displayName, StringUtils.EMPTY)), StringUtils.EMPTY) && StringUtils.equals(StringUtils.trim(CastHelper.orDefault(this.addressType, StringUtils.EMPTY)), StringUtils.EMPTY) && StringUtils.equals(StringUtils.trim(CastHelper.orDefault(this.emailAddress, StringUtils.EMPTY)), StringUtils.EMPTY) && StringUtils.equals(StringUtils.trim(CastHelper.orDefault(this.faxNumber, StringUtils.EMPTY)), StringUtils.EMPTY) && StringUtils.equals(StringUtils.trim(CastHelper.orDefault(this.originalDisplayName, StringUtils.EMPTY)), StringUtils.EMPTY);
    }

    /**
    Gets or sets the Display Name of the email address.
    */
    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    private String displayName;

    /**
    Gets or sets the original display name.
    */
    public final String getOriginalDisplayName() {
        return this.originalDisplayName;
    }

    public final void setOriginalDisplayName(String value) {
        this.originalDisplayName = value;
    }

    private String originalDisplayName;

    /**
    Gets or sets the type of recipient address.
    */
    public final String getAddressType() {
        return this.addressType;
    }

    public final void setAddressType(String value) {
        this.addressType = value;
    }

    private String addressType;

    /**
    Gets or sets the email address for the represented recipient. A non-empty
    value is validated according to the address type.
    */
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final void setEmailAddress(String value) {
        if (!StringUtils.isNullOrEmpty(value)) {
            if (StringUtils.compare(addressType, zblv.a(new byte[]{}), true) == 0) {
                if (!TextMatcher.isMatch(StringUtils.replace(StringUtils.replace(value, " ", StringUtils.EMPTY), ".", StringUtils.EMPTY), zblv.a(new byte[]{})))
                {
                    throw new ArgumentException(zblv.a(new byte[]{}));
                }

            } else if (StringUtils.compare(addressType, zblv.a(new byte[]{}), true) == 0) {
                if (!AddressValidator.isValid(value)) {
                    throw new ArgumentException(zblv.a(new byte[]{}));
                }
            } else if (StringUtils.compare(addressType, "", true) == 0) {
                if (!TextMatcher.isMatch(value, zblv.a(new byte[]{}))) {
                    throw new ArgumentException(zblv.a(new byte[]{}));
                }
            } else {
                if (!AddressValidator.isValid(value)) {
                    throw new ArgumentException(zblv.a(new byte[]{}));
                }
            }
        }
        this.emailAddress = value;
    }

    private String emailAddress;

    /**
    Gets or sets the fax number for the represented recipient.
    */
    public final String getFaxNumber() {
        return this.faxNumber;
    }

    public final void setFaxNumber(String value) {
        this.faxNumber = value;
    }

    private String faxNumber;
}
