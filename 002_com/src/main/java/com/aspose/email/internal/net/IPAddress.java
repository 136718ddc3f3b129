package com.aspose.email.internal.net;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/** An IPv4 or IPv6 address. Address families: 2 IPv4, 23 IPv6. Parsing never looks up names. */
public class IPAddress {
    public static final IPAddress ANY = new IPAddress(new byte[4]);

    private final byte[] bytes;

    public IPAddress(byte[] address) {
        if (address == null)
            throw new ArgumentNullException("address");
        if (address.length != 4 && address.length != 16)
            throw new com.aspose.email.system.exceptions.ArgumentException("An invalid IP address was specified.");
        this.bytes = address.clone();
    }

    /** An address with an IPv6 scope id; the scope is not kept (0 is none). */
    public IPAddress(byte[] address, long scopeId) {
        this(address);
    }

    /** The address bytes of an IPv4 dotted or IPv6 literal, or null. */
    static byte[] literal(String text) {
        if (text == null)
            return null;
        String s = text.trim();
        if (s.startsWith("[") && s.endsWith("]"))
            s = s.substring(1, s.length() - 1);
        if (s.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            byte[] b = new byte[4];
            String[] parts = s.split("\\.");
            for (int i = 0; i < 4; i++) {
                int v = Integer.parseInt(parts[i]);
                if (v > 255)
                    return null;
                b[i] = (byte) v;
            }
            return b;
        }
        if (s.indexOf(':') >= 0 && s.matches("[0-9A-Fa-f:.%\\w]+")) {
            try {
                return InetAddress.getByName(s).getAddress(); // a literal with ':' is never looked up
            } catch (UnknownHostException | SecurityException e) {
                return null;
            }
        }
        return null;
    }

    public static IPAddress parse(String text) {
        if (text == null)
            throw new ArgumentNullException("ipString");
        byte[] b = literal(text);
        if (b == null)
            throw new FormatException("An invalid IP address was specified.");
        return new IPAddress(b);
    }

    public static boolean tryParse(String text, IPAddress[] result) {
        byte[] b = literal(text);
        result[0] = b == null ? null : new IPAddress(b);
        return b != null;
    }

    public byte[] getAddressBytes() {
        return bytes.clone();
    }

    public int getAddressFamily() {
        return bytes.length == 4 ? 2 : 23;
    }

    public InetAddress toInetAddress() {
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IPAddress && Arrays.equals(bytes, ((IPAddress) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toInetAddress().getHostAddress();
    }
}
