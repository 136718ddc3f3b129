package com.aspose.email;

/**
 * A mail address with its display name.
 */
public interface IMailAddress {
    String getDisplayName();

    void setDisplayName(String value);

    String getAddress();

    void setAddress(String value);
}
