package com.aspose.email;

/**
 * Represents one of known IMAP authentication types.
*/
public final class ImapKnownAuthenticationType extends com.aspose.email.system.Enum
{
	/**
	 * No authentication type.
	*/
	public static final long None = 0x0000L ;
	/**
	 * The LOGIN authentication (AUTHENTICATE LOGIN). 
	 * The client sends the LOGIN SASL requests.
	*/
	public static final long Login = 0x0001L; // AUTHENTICATE LOGIN
	/**
	 * The OAUTH2 authentication (AUTHENTICATE XOAUTH2). 
	*/
	public static final long OAUTH2 = 0x0002L; // AUTHENTICATE XOAUTH2
	/**
	 * The NTLM authentication (AUTHENTICATE NTLM).
	*/
	public static final long NTLM = 0x0004L;
	/**
	 * The PLAIN authentication (AUTHENTICATE PLAIN).
	*/
	public static final long Plain = 0x0008L; // AUTHENTICATE PLAIN
	/**
	 * The GSSAPI authentication (AUTHENTICATE GSSAPI).
	*/
	public static final long GSSAPI = 0x0010L; // AUTHENTICATE GSSAPI
	/**
	 * The CRAM-MD5 authentication (AUTHENTICATE CRAM-MD5).
	*/
	public static final long CramMD5 = 0x0020L; // AUTHENTICATE CRAM-MD5
	/**
	 * The EXTERNAL authentication (AUTHENTICATE EXTERNAL).
	*/
	public static final long External = 0x0040L; // AUTHENTICATE EXTERNAL
	/**
	 * The KERBEROS_V4 authentication (AUTHENTICATE KERBEROS_V4).
	*/
	public static final long KerberosV4 = 0x0080L; // AUTHENTICATE KERBEROS_V4
	/**
	 * The ANONYMOUS authentication (AUTHENTICATE ANONYMOUS).
	*/
	public static final long Anonymous = 0x0100L; // AUTHENTICATE ANONYMOUS
	/**
	 * The DIGEST-MD5 authentication (AUTHENTICATE DIGEST-MD5).
	*/
	public static final long DigestMD5 = 0x0200L; // AUTHENTICATE DIGEST-MD5
	/**
	 * The GSSSPNEGO authentication (AUTHENTICATE GSSSPNEGO).
	*/
	public static final long GSSSPNEGO = 0x0400L; // AUTHENTICATE GSSSPNEGO
	/**
	 * The OTP-MD4 authentication (AUTHENTICATE OTP-MD4).
	*/
	public static final long OtpMd4 = 0x0800L; // AUTHENTICATE OTP-MD4
	/**
	 * The OTP-MD5 authentication (AUTHENTICATE OTP-MD5).
	*/
	public static final long OtpMd5 = 0x1000L; // AUTHENTICATE OTP-MD5
	/**
	 * The OTP-SHA1 authentication (AUTHENTICATE OTP-SHA1).
	*/
	public static final long OtpSha1 = 0x2000L; // AUTHENTICATE OTP-SHA1
	/**
	 * The SKEY authentication (AUTHENTICATE SKEY).
	*/
	public static final long SKEY = 0x4000L; // AUTHENTICATE SKEY
	/**
	 * The PASS-DSS-SHA3-DES1 authentication (AUTHENTICATE PASS-DSS-SHA3-DES1).
	*/
	public static final long PassDssSha3Des1 = 0x8000L; // AUTHENTICATE PASS-DSS-SHA3-DES1
	/**
	 * The SCRAM-SHA-1 authentication (AUTHENTICATE SCRAM-SHA-1).
	*/
	public static final long ScramSha1 = 0x10000L; // AUTHENTICATE SCRAM-SHA-1
	/**
	 * The SCRAM-SHA-1-PLUS authentication (AUTHENTICATE SCRAM-SHA-1-PLUS).
	*/
	public static final long ScramSha1Plus = 0x20000L; // AUTHENTICATE SCRAM-SHA-1-PLUS
	/**
	 * The SCRAM-SHA-224 authentication (AUTHENTICATE SCRAM-SHA-224).
	*/
	public static final long ScramSha224 = 0x40000L; // AUTHENTICATE SCRAM-SHA-224
	/**
	 * The SCRAM-SHA-224-PLUS authentication (AUTHENTICATE SCRAM-SHA-224-PLUS).
	*/
	public static final long ScramSha224Plus = 0x80000L; // AUTHENTICATE SCRAM-SHA-224-PLUS
	/**
	 * The SCRAM-SHA-256 authentication (AUTHENTICATE SCRAM-SHA-256).
	*/
	public static final long ScramSha256 = 0x100000L; // AUTHENTICATE SCRAM-SHA-256
	/**
	 * The SCRAM-SHA-256-PLUS authentication (AUTHENTICATE SCRAM-SHA-256-PLUS).
	*/
	public static final long ScramSha256Plus = 0x200000L; // AUTHENTICATE SCRAM-SHA-256-PLUS
	/**
	 * The SCRAM-SHA-384 authentication (AUTHENTICATE SCRAM-SHA-384).
	*/
	public static final long ScramSha384 = 0x400000L; // AUTHENTICATE SCRAM-SHA-384
	/**
	 * The SCRAM-SHA-384-PLUS authentication (AUTHENTICATE SCRAM-SHA-384-PLUS).
	*/
	public static final long ScramSha384Plus = 0x800000L; // AUTHENTICATE SCRAM-SHA-384-PLUS
	/**
	 * The SCRAM-SHA-512 authentication (AUTHENTICATE SCRAM-SHA-512).
	*/
	public static final long ScramSha512 = 0x1000000L; // AUTHENTICATE SCRAM-SHA-512
	/**
	 * The SCRAM-SHA-512-PLUS authentication (AUTHENTICATE SCRAM-SHA-512-PLUS).
	*/
	public static final long ScramSha512Plus = 0x2000000L; // AUTHENTICATE SCRAM-SHA-512-PLUS
	/**
	 * The IMAP login authentication (LOGIN username password).
	 * The client sends the LOGIN command.
	*/
	public static final long ImapLogin = 0x10000000L; // LOGIN [username] [password]

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapKnownAuthenticationType.class, Long.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
				addConstant(zblv.a(new byte[]{}), 4L);
				addConstant(zblv.a(new byte[]{}), 8L);
				addConstant(zblv.a(new byte[]{}), 16L);
				addConstant(zblv.a(new byte[]{}), 32L);
				addConstant(zblv.a(new byte[]{}), 64L);
				addConstant(zblv.a(new byte[]{}), 128L);
				addConstant(zblv.a(new byte[]{}), 256L);
				addConstant(zblv.a(new byte[]{}), 512L);
				addConstant(zblv.a(new byte[]{}), 1024L);
				addConstant(zblv.a(new byte[]{}), 2048L);
				addConstant(zblv.a(new byte[]{}), 4096L);
				addConstant(zblv.a(new byte[]{}), 8192L);
				addConstant(zblv.a(new byte[]{}), 16384L);
				addConstant(zblv.a(new byte[]{}), 32768L);
				addConstant(zblv.a(new byte[]{}), 65536L);
				addConstant(zblv.a(new byte[]{}), 131072L);
				addConstant(zblv.a(new byte[]{}), 262144L);
				addConstant(zblv.a(new byte[]{}), 524288L);
				addConstant(zblv.a(new byte[]{}), 1048576L);
				addConstant(zblv.a(new byte[]{}), 2097152L);
				addConstant(zblv.a(new byte[]{}), 4194304L);
				addConstant(zblv.a(new byte[]{}), 8388608L);
				addConstant(zblv.a(new byte[]{}), 16777216L);
				addConstant(zblv.a(new byte[]{}), 33554432L);
				addConstant(zblv.a(new byte[]{}), 268435456L);
			}
		});
	}

	private ImapKnownAuthenticationType()
	{
	}
}
