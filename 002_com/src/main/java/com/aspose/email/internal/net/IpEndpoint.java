package com.aspose.email.internal.net;

/** An IP address and a port, by another name (see {@link IPEndPoint}). */
public class IpEndpoint extends IPEndPoint {
    public IpEndpoint(IpAddress address, int port) {
        super(address, port);
    }

    @Override
    public IpAddress getAddress() {
        return (IpAddress) super.getAddress();
    }
}
