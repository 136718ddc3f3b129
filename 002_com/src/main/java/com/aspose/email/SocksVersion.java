package com.aspose.email;

/**
 * Specifies the version of the socks protocol that is supported by the SocksProxy class.
 */

public final class SocksVersion extends com.aspose.email.system.Enum {
    /**
     * Indicates that socks version 4 is supported by the SocksProxy class.
     */
    public static final byte SocksV4 = 4;
    /**
     * Indicates that socks version 5 is supported by the SocksProxy class.
     */
    public static final byte SocksV5 = 5;

    private SocksVersion() {
    };

	static {
		register(new SimpleEnum(SocksVersion.class, Byte.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), SocksV4);
				addConstant(StringDecoder.decode(new byte[] {}), SocksV5);
			}
		});
	}
}
