package com.aspose.email.internal.net;

/** Looks up the addresses of host names. */
public final class AddressResolver {
    private AddressResolver() {
    }

    /** The addresses of the host; an unknown host fails with SocketException. */
    public static AddressList resolve(String host) {
        IPAddress[] found = Dns.getHostEntry(host).getAddressList();
        IpAddress[] addresses = new IpAddress[found.length];
        for (int i = 0; i < found.length; i++)
            addresses[i] = new IpAddress(found[i].getAddressBytes());
        return new AddressList(addresses);
    }
}
