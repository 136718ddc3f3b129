package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Looks up host names. */
public final class Dns {
    private Dns() {
    }

    /** The addresses of a host name or IP literal; an unknown host fails with SocketException. */
    public static IPHostEntry getHostEntry(String host) {
        try {
            InetAddress[] found = InetAddress.getAllByName(host);
            IPAddress[] list = new IPAddress[found.length];
            for (int i = 0; i < found.length; i++)
                list[i] = new IPAddress(found[i].getAddress());
            return new IPHostEntry(found.length > 0 ? found[0].getHostName() : host, list);
        } catch (UnknownHostException e) {
            throw new SocketException(11001, "No such host is known: " + host);
        }
    }
}
