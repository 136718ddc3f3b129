/*
 * Immutable result of an address lookup that keeps an address, a flag and an optional label.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class AuthResult {

    private final String address;
    private final boolean secure;
    /**
     * Set only by the three-argument constructor, otherwise null.
     */
    private String label;

    public AuthResult(String address, boolean webMail) {
        // An empty address is stored as null, so getAddress returns null for both null and "".
        this.address = StringUtils.isNullOrEmpty(address) ? null : address;
        this.secure = webMail;
    }

    public AuthResult(String address, boolean webMail, String label) {
        this.address = StringUtils.isNullOrEmpty(address) ? null : address;
        this.secure = webMail;
        this.label = label;
    }

    public final String getAddress() {
        return address;
    }

    public final String getLabel() {
        return label;
    }
}
