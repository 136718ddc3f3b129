package com.aspose.email;

/**
 * Specifies the protocol used for secure connection; e.g. SSL2, SSL3, TLS etc.
 * Remarks: Multiple encryption protocols can be specified using bitwise flags.
 * <ul>
 * <li><b> NotSpecified</b> - The best available security protocol is used
*</li>
 * <li><b> Ssl2 (Deprecated)</b> - Secure Sockets Layer 2.0
*</li>
 * <li><b> Ssl3 (Deprecated)</b> - Security Sockets Layer 3.0 with fallback to Tls 1.0
*</li>
 * <li><b> Tls</b> - Transport Layer Security 1.0 with no fallback to SSL 3.0
*</li>
 * <li><b> Tls11</b> - Transport Layer Security 1.1 with no fallback to SSL 3.0
*</li>
 * <li><b> Tls12</b> - Transport Layer Security 1.2 with no fallback to SSL 3.0
*</li>
 * <li><b> Tls13</b> - Transport Layer Security 1.3 with no fallback to SSL 3.0
*</li></ul>
 */
public final class EncryptionProtocols extends com.aspose.email.system.Enum
{
	/** 
	 The best available security protocol is used
 
	*/
	public static final int NotSpecified = 0;

	/** 
	 Secure Sockets Layer 2.0
 
	*/
	@Deprecated
	public static final int Ssl2 = 12;

	/** 
	 Security Sockets Layer 3.0 with fallback to Tls 1.0
 
	*/
	@Deprecated
	public static final int Ssl3 = 48;

	/** 
	 Transport Layer Security 1.0 with no fallback to SSL 3.0
 
	*/
	public static final int Tls = 192;

	/** 
	 Transport Layer Security 1.1 with no fallback to SSL 3.0
 
	*/
	public static final int Tls11 = 768;

	/** 
	 Transport Layer Security 1.2 with no fallback to SSL 3.0
 
	*/
	public static final int Tls12 = 3072;

	/** 
	 Transport Layer Security 1.3 with no fallback to SSL 3.0
 
	*/
	public static final int Tls13 = 12288;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(EncryptionProtocols.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 12L);
				addConstant(StringDecoder.decode(new byte[] {}), 48L);
				addConstant(StringDecoder.decode(new byte[] {}), 192L);
				addConstant(StringDecoder.decode(new byte[] {}), 768L);
				addConstant(StringDecoder.decode(new byte[] {}), 3072L);
				addConstant(StringDecoder.decode(new byte[] {}), 12288L);
			}
		});
	}

	private EncryptionProtocols()
	{
	}
}
