package com.aspose.email;

/**
 * Settings of a DKIM signature (RFC 6376): the signing domain and selector, the headers
 * to sign, the canonicalization of headers and body and the hash algorithm.
 */
public class DKIMSignatureInfo
{
    private final String selector;
    private final String domain;
    private final HeaderList headers = new HeaderList();
    private int headerCanonicalization = CanonicalizationType.Simple;
    private int bodyCanonicalization = CanonicalizationType.Simple;
    // 0: SHA-1, 1: SHA-256
    private int hashAlgorithm = 1;

    /**
     * @param selector The selector (s= tag) naming the public key under the domain.
     * @param domain The signing domain (d= tag).
     */
    public DKIMSignatureInfo(String selector, String domain)
    {
        this.selector = selector;
        this.domain = domain;
    }

    /**
     * Gets the version of the signature specification (v= tag).
     */
    public String getVersion()
    {
        return "1";
    }

    public String getSelector()
    {
        return selector;
    }

    public String getDomain()
    {
        return domain;
    }

    /**
     * Gets the names of the headers to sign (h= tag).
     */
    public HeaderList getHeaders()
    {
        return headers;
    }

    /**
     * Gets the header canonicalization, a {@link CanonicalizationType} value.
     */
    public int getHeaderCanonicalization()
    {
        return headerCanonicalization;
    }

    public void setHeaderCanonicalization(int value)
    {
        headerCanonicalization = value;
    }

    /**
     * Gets the body canonicalization, a {@link CanonicalizationType} value.
     */
    public int getBodyCanonicalization()
    {
        return bodyCanonicalization;
    }

    public void setBodyCanonicalization(int value)
    {
        bodyCanonicalization = value;
    }

    /**
     * Gets the hash algorithm: 0 for SHA-1, 1 for SHA-256.
     */
    public int getHashAlgorithm()
    {
        return hashAlgorithm;
    }

    public void setHashAlgorithm(int value)
    {
        hashAlgorithm = value;
    }
}
