package com.aspose.email.internal.net;

/** The addresses a host name resolved to. */
public class AddressList {
    private final IpAddress[] addresses;

    public AddressList(IpAddress[] addresses) {
        this.addresses = addresses;
    }

    public IpAddress[] getAddresses() {
        return addresses.clone();
    }
}
