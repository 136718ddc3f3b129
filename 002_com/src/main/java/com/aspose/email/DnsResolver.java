/*
 * Sends a DNS question to each name server in turn and stops at the first reply that carries
 * answers. Servers come from setServers; if none are set, they come from the platform resolver
 * configuration, read once through the JNDI DNS provider and cached in a static list. query builds
 * the packet and queryPacket tries the servers. getResponse returns the last parsed reply, which
 * may have no answers when queryPacket returned false.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

class DnsResolver {

    /**
     * Defaults are port 53 and a receive timeout of 6000 handed to the socket.
     */
    private int port = 53;
    private int timeout = 6000;
    private DnsMessage response;
    /**
     * Shared by all instances and filled on first use by getSystemNameservers. If that lookup
     * fails, it is set to an empty list and not read again.
     */
    private static List<String> defaultServers;
    private String[] servers;
    private RuntimeException lastError;

    public DnsResolver() {

    }

    public final boolean query(DnsQuestion question) {

        if (null == question) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Formulate packet
        DnsMessage packet = new DnsMessage(question);
        return queryPacket(packet);
    }

    /**
     * A literal address is used as given; otherwise the name is resolved and its first address
     * taken. When resolution yields no addresses, the endpoint is built with a null address.
     */
    private IPEndPoint parseServer(String server, int port) {
        IPAddress ipAddress = null;
        try {
            ipAddress = IPAddress.parse(server);
        } catch (FormatException e) {
            IPHostEntry address = Dns.getHostEntry(server);

            if (address != null && address.getAddressList().length > 0)
                ipAddress = address.getAddressList()[0];
        }

        return new IPEndPoint(ipAddress, port);
    }

    /**
     * Sends one packet and waits for one reply. The socket is disposed on every path, and any
     * runtime failure is wrapped in DnsException.
     */
    private byte[] sendTo(byte[] data, String nameserver) {
        try {
            SocketWithTimeout socket = new SocketWithTimeout();
            byte[] res;
            try {
                socket.setReceiveTimeout(timeout);
                // Send packet to server
                socket.send(data, data.length, parseServer(nameserver, port));
                // Receive response and return
                IPEndPoint remoteEp = new IPEndPoint(IPAddress.ANY, 0);
                IPEndPoint[] v = new IPEndPoint[]{remoteEp};
                res = socket.receive(v);
                remoteEp = v[0];
            } finally {
                if (socket != null) socket.dispose();
            }
            return res;

        } catch (RuntimeException e) {
            throw new DnsException(StringDecoder.decode(new byte[]{}), e);
        }

    }

    /**
     * Null or question-less packets throw at once. After those checks no exception escapes: the
     * most recent one is kept in lastError and the method returns false.
     */
    public final boolean queryPacket(DnsMessage packet) {

        if (null == packet) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (packet.getQuestions() == null || packet.getQuestions().size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        lastError = null;
        try {
            if (getServers() == null || getServers().length == 0) {
                throw new DnsException(StringDecoder.decode(new byte[]{}));
            }
            // The packet is serialized once and the same bytes go to every server.
            byte[] b = packet.toBytes();

            for (String server : getServers()) {
                try {
                    byte[] message = sendTo(b, server);
                    if (null != message && message.length > 0) {
                        response = DnsMessage.parse(message, 0, message.length);
                        // The answer count is masked to 16 bits so it reads as unsigned. A reply
                        // with zero answers moves on to the next server but stays in response.
                        if ((response.getAnswerCount() & 0xffff) > 0) {
                            return true;
                        }
                    }
                } catch (RuntimeException ex) {
                    // A failure at one server is recorded and the loop goes on to the next server.
                    lastError = ex;
                }
            }
        } catch (RuntimeException ex) {
            lastError = ex;
        }
        return false;

    }


    /**
     * Returns the cached platform servers as a new array, or an empty array when there are none or
     * reading them failed. A failure caches an empty list, so later calls return empty without
     * retrying.
     */
    public static String[] getSystemNameservers() {
        try {
            if (defaultServers == null)
                defaultServers = platformNameservers();
            if (defaultServers.size() > 0) return defaultServers.toArray(new String[0]);
        } catch (Throwable e) {
            defaultServers = new ArrayList<String>();
        }
        return new String[]{};
    }

    // the name servers of the platform's resolver configuration, as the JNDI DNS provider reads them
    // when it is given none ("dns://host" separated by spaces)
    private static List<String> platformNameservers() throws javax.naming.NamingException {
        java.util.Hashtable<String, String> env = new java.util.Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
        InitialDirContext context = new InitialDirContext(env);
        try {
            List<String> result = new ArrayList<String>();
            Object url = context.getEnvironment().get(Context.PROVIDER_URL);
            for (String server : url == null ? new String[0] : url.toString().trim().split("\\s+")) {
                if (server.startsWith("dns://") && server.length() > 6) {
                    String host = server.substring(6);
                    int slash = host.indexOf('/');
                    host = slash < 0 ? host : host.substring(0, slash);
                    result.add(host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host);
                }
            }
            return result;
        } finally {
            // The context is closed even when reading its environment throws.
            context.close();
        }
    }

    /**
     * A null or empty array falls back to the system servers, so setServers with an empty array
     * still uses the platform list.
     */
    public final String[] getServers() {
        if (servers == null || servers.length <= 0)
            servers = getSystemNameservers();
        return servers;
    }

    public final void setServers(String[] value) {
        servers = value;
    }

    public final void setTimeout(int value) {

        timeout = value;
    }

    public final DnsMessage getResponse() {
        return response;
    }


}
