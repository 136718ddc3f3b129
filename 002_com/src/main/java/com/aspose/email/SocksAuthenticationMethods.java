package com.aspose.email;

/**
 * The SocksAuthenticationMethods class represents the authentication methods that can be used when connecting to a socks server.
 */
public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum {
    /**
     * No authentication is required.
     */
    public static final byte NoAuthentication = 1;
    /**
     * Usernames and passwords are sent in clear text to the server.
     */
    public static final byte PlainText = 2;

    private SocksAuthenticationMethods() {
    };

	static {
		register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), NoAuthentication);
				addConstant(StringDecoder.decode(new byte[] {}), PlainText);
			}
		});
	}
}
