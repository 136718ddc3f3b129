package com.aspose.email;

/**
 * Specifies different authentication type supported in servers.
 */
public final class SmtpKnownAuthenticationType extends com.aspose.email.system.Enum {
    /**
     * No authentication
     */
    public static final long None = 0L;
    /**
     * LOGIN authentication mechanism.
     */
    public static final long Login = 1L;
    /**
     * OAuth 2.0 authentication mechanism.
     */
    public static final long OAUTH2 = 2L;
    /**
     * NTLM authentication mechanism.
     */
    public static final long NTLM = 4L;
    /**
     * PLAIN authentication mechanism.
     */
    public static final long Plain = 8L;
    /**
     * GSSAPI authentication mechanism.
     */
    public static final long GSSAPI = 16L;
    /**
     * Challenge Response Authentication Mechanism MD5
     */
    public static final long CramMD5 = 32L;
    /**
     * EXTERNAL authentication mechanism.
     */
    public static final long External = 64L;
    /**
     * Kerberos version 4 authentication mechanism.
     */
    public static final long KerberosV4 = 128L;
    /**
     * ANONYMOUS authentication mechanism.
     */
    public static final long Anonymous = 256L;
    /**
     * DIGEST-MD5 authentication mechanism.
     */
    public static final long DigestMD5 = 512L;
    /**
     * GSS-SPNEGO authentication mechanism.
     */
    public static final long GSSSPNEGO = 1024L;
    /**
     * One-time password authentication using MD4.
     */
    public static final long OtpMd4 = 2048L;
    /**
     * One-time password authentication using MD5.
     */
    public static final long OtpMd5 = 4096L;
    /**
     * One-time password authentication using SHA-1.
     */
    public static final long OtpSha1 = 8192L;
    /**
     * S/KEY authentication mechanism.
     */
    public static final long SKEY = 16384L;
    /**
     * PASSDSS-3DES-1 authentication mechanism.
     */
    public static final long PassDssSha3Des1 = 32768L;

    private SmtpKnownAuthenticationType() {
    };

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha1.
     */
    public static final long ScramSha1 = 65536L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha1Plus.
     */
    public static final long ScramSha1Plus = 131072L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha224.
     */
    public static final long ScramSha224 = 262144L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha224Plus.
     */
    public static final long ScramSha224Plus = 524288L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha256.
     */
    public static final long ScramSha256 = 1048576L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha256Plus.
     */
    public static final long ScramSha256Plus = 2097152L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha384.
     */
    public static final long ScramSha384 = 4194304L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha384Plus.
     */
    public static final long ScramSha384Plus = 8388608L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha512.
     */
    public static final long ScramSha512 = 16777216L;

    /**
     * Simple Authentication and Security Layer Mechanism - Scram Sha512Plus.
     */
    public static final long ScramSha512Plus = 33554432L;

	static {
		register(new FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), None);
				addConstant(StringDecoder.decode(new byte[] {}), Login);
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
				addConstant(StringDecoder.decode(new byte[] {}), ScramSha512Plus);
			}
		});
	}
}
