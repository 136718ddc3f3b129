package com.aspose.email.internal.net;

/** An IP address (see {@link IPAddress}), with the names the connection code uses. */
public class IpAddress extends IPAddress {
    public IpAddress(byte[] address) {
        super(address);
    }

    public byte[] getBytes() {
        return getAddressBytes();
    }

    public int getFamily() {
        return getAddressFamily();
    }

    /** Whether the address can be connected to: given, and not the any-address. */
    public static boolean isUsable(IpAddress address) {
        if (address == null)
            return false;
        for (byte b : address.getAddressBytes()) {
            if (b != 0)
                return true;
        }
        return false;
    }

    /** The address when the host is an IP literal; null in {@code result} otherwise (no name lookup). */
    public static boolean resolve(String host, IpAddress[] result) {
        byte[] b = literal(host);
        result[0] = b == null ? null : new IpAddress(b);
        return b != null;
    }
}
