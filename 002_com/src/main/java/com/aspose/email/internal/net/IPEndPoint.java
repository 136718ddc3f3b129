package com.aspose.email.internal.net;

/** An IP address and a port. */
public class IPEndPoint {
    private final IPAddress address;
    private final int port;

    public IPEndPoint(IPAddress address, int port) {
        if (port < 0 || port > 65535)
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("port", "Specified argument was out of the range of valid values.");
        this.address = address;
        this.port = port;
    }

    public IPAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return (address.getAddressFamily() == 23 ? "[" + address + "]" : address.toString()) + ":" + port;
    }
}
