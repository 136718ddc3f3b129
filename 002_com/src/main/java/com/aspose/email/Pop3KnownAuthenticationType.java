/*
 * Defines POP3 authentication mechanisms as single-bit long flags that combine with bitwise OR,
 * with None as zero. Login takes bit 0, and the other mechanisms run from OAUTH2 at bit 1 up to
 * ScramSha512Plus at bit 25. User and APOP sit at bits 32 and 33, leaving bits 26 to 31 unused,
 * which is why the constants are long rather than int. The static block registers each constant
 * with the enum registry as a FlaggedEnum over Long.
 */
package com.aspose.email;

/**
 * Holds only static constants and a registration block, with no instance state.
 */
public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum
{
	/**
	 * Private, so the type cannot be instantiated and callers use the constants directly.
	 */
	private Pop3KnownAuthenticationType()
	{
	}

	/**
	 * No authentication.
	 * 
	 */
	public static final long None = 0L;

	/**
	 * Login authentication.
	 * 
	 */
	public static final long Login = 1L;

	/**
	 * OAUTH20 authentication.
	 * 
	 */
	public static final long OAUTH2 = 1L << 1;

	/**
	 * NTLM authentication.
	 * 
	 */
	public static final long NTLM = 1L << 2;

	/**
	 * Plain authentication.
	 * 
	 */
	public static final long Plain = 1L << 3;

	/**
	 * GSSAPI authentication.
	 * 
	 */
	public static final long GSSAPI = 1L << 4;

	/**
	 * CramMD5 authentication.
	 * 
	 */
	public static final long CramMD5 = 1L << 5;

	/**
	 * External authentication.
	 * 
	 */
	public static final long External = 1L << 6;

	/**
	 * KerberosV4 authentication.
	 * 
	 */
	public static final long KerberosV4 = 1L << 7;

	/**
	 * Anonymous authentication.
	 * 
	 */
	public static final long Anonymous = 1L << 8;

	/**
	 * DigestMD5 authentication.
	 * 
	 */
	public static final long DigestMD5 = 1L << 9;

	/**
	 * GSS SPNEGO authentication.
	 * 
	 */
	public static final long GSSSPNEGO = 1L << 10;

	/**
	 * OtpMd4 authentication.
	 * 
	 */
	public static final long OtpMd4 = 1L << 11;

	/**
	 * OtpMd5 authentication.
	 * 
	 */
	public static final long OtpMd5 = 1L << 12;

	/**
	 * OtpSha1 authentication.
	 * 
	 */
	public static final long OtpSha1 = 1L << 13;

	/**
	 * SKEY authentication.
	 * 
	 */
	public static final long SKEY = 1L << 14;

	/**
	 * PASS DSS SHA3DES1 authentication.
	 * 
	 */
	public static final long PassDssSha3Des1 = 1L << 15;

	/**
	 * SCRAM SHA1 authentication.
	 * 
	 */
	public static final long ScramSha1 = 1L << 16;

	/**
	 * SCRAM SHA1PLUS authentication.
	 * 
	 */
	public static final long ScramSha1Plus = 1L << 17;

	/**
	 * SCRAM SHA224 authentication.
	 * 
	 */
	public static final long ScramSha224 = 1L << 18;

	/**
	 * SCRAM SHA224PLUS authentication.
	 * 
	 */
	public static final long ScramSha224Plus = 1L << 19;

	/**
	 * SCRAM SHA256 authentication.
	 * 
	 */
	public static final long ScramSha256 = 1L << 20;

	/**
	 * SCRAM SHA256PLUS authentication.
	 * 
	 */
	public static final long ScramSha256Plus = 1L << 21;

	/**
	 * SCRAM SHA384 authentication.
	 * 
	 */
	public static final long ScramSha384 = 1L << 22;

	/**
	 * SCRAM SHA384PLUS authentication.
	 * 
	 */
	public static final long ScramSha384Plus = 1L << 23;

	/**
	 * SCRAM SHA512 authentication.
	 * 
	 */
	public static final long ScramSha512 = 1L << 24;

	/**
	 * SCRAM SHA512PLUS authentication.
	 * 
	 */
	public static final long ScramSha512Plus = 1L << 25;

	/**
	 * User authentication.
	 * 
	 */
	public static final long User = 1L << 32;

	/**
	 * APOP authentication.
	 * 
	 */
	public static final long APOP = 1L << 33;

	static
	{
		// Registering with Long.class matches the long constants; an int could not hold User or
		// APOP, whose values exceed the int range.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class) {
			{
				// None is 0, so it sets no bit, and OR-ing it into a combination changes nothing.
				addConstant(StringDecoder.decode(new byte[] {}), None);
				addConstant(StringDecoder.decode(new byte[] {}), Login);
				// OAUTH2 is 1L << 1, which is 2. For example, Login | OAUTH2 = 3 and Login | Plain
				// = 1 | 8 = 9.
				addConstant(StringDecoder.decode(new byte[] {}), OAUTH2);
				addConstant(StringDecoder.decode(new byte[] {}), NTLM);
				addConstant(StringDecoder.decode(new byte[] {}), Plain);
				addConstant(StringDecoder.decode(new byte[] {}), GSSAPI);
				addConstant(StringDecoder.decode(new byte[] {}), CramMD5);
				addConstant(StringDecoder.decode(new byte[] {}), External);
				addConstant(StringDecoder.decode(new byte[] {}), KerberosV4);
				addConstant(StringDecoder.decode(new byte[] {}), Anonymous);
				addConstant(StringDecoder.decode(new byte[] {}), DigestMD5);
				addConstant(StringDecoder.decode(new byte[] {}), GSSSPNEGO);
				addConstant(StringDecoder.decode(new byte[] {}), OtpMd4);
				addConstant(StringDecoder.decode(new byte[] {}), OtpMd5);
				addConstant(StringDecoder.decode(new byte[] {}), OtpSha1);
				addConstant(StringDecoder.decode(new byte[] {}), SKEY);
				addConstant(StringDecoder.decode(new byte[] {}), PassDssSha3Des1);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha1);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha1Plus);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha224);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha224Plus);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha256);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha256Plus);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha384);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha384Plus);
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha512);
				// ScramSha512Plus is 1L << 25, which is 33554432, the highest bit before the
				// unused gap that ends at bit 31.
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha512Plus);
				// User is 1L << 32, which is 4294967296, just above the int range, so the shift
				// has to be done on a long literal. In int arithmetic, 1 << 32 would give 1,
				// because the shift count is masked to 0.
				addConstant(StringDecoder.decode(new byte[] {}), User);
				// APOP is 1L << 33, which is 8589934592, so User | APOP = 12884901888.
				addConstant(StringDecoder.decode(new byte[] {}), APOP);
			}
		});
	
	}

}
