package com.aspose.email.internal.net;

/** The addresses a host name resolved to. */
public class AddressList {
    private IpAddress[] addresses;

    public AddressList() {
        this(new IpAddress[0]);
    }

    public AddressList(IpAddress[] addresses) {
        this.addresses = addresses;
    }

    public void setAddresses(IpAddress[] value) {
        addresses = value;
    }

    public IpAddress[] getAddresses() {
        return addresses.clone();
    }
}
