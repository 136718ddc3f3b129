package com.aspose.email.internal.net;

/** The addresses of a host name. */
public class IPHostEntry {
    private final String hostName;
    private final IPAddress[] addressList;

    IPHostEntry(String hostName, IPAddress[] addressList) {
        this.hostName = hostName;
        this.addressList = addressList;
    }

    public String getHostName() {
        return hostName;
    }

    public IPAddress[] getAddressList() {
        return addressList.clone();
    }
}
