/*
 * Signs requests with an HMAC keyed by the secret and encoded as URL-safe Base64 without padding.
 * appendSignature adds key-id and signature parameters to the URL when it starts with a fixed
 * prefix. Otherwise it signs the URL text and puts the key id and signature into the headers map.
 * sign computes the same MAC over raw response bytes.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class UrlSigner implements RequestSigner {

    private static final String charset = ByteStringDecoder.decode(new byte[]{});
    private static final String algorithm = ByteStringDecoder.decode(new byte[]{});
    private String keyId;
    private String secret;


    public UrlSigner(final String keyId, final String secret) {
        this.keyId = keyId;
        this.secret = secret;
    }

    @Override
    public void appendSignature(final StringBuilder requestUrl, final Map<String, String> headers) {
        final String url = requestUrl.toString();
        // A URL without the prefix is signed as given and the builder is left unchanged; the
        // results go only into headers.
        if (!url.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
            this.addSignatureParams(url, headers);
            return;
        }
        try {
            // The separator depends on whether the URL already has a query. The key-id parameter
            // is appended before signing, so the MAC covers it, but not the signature parameter
            // added after it. If the URL is malformed, the exception occurs before any append, so
            // the builder stays unchanged.
            requestUrl.append(new URL(url).getQuery() == null ? "?" : "&");
            requestUrl.append(ByteStringDecoder.decode(new byte[]{})).append(keyId);
            final String sign = hmacBase64(requestUrl.toString());
            requestUrl.append(ByteStringDecoder.decode(new byte[]{})).append(sign);
        } catch (MalformedURLException e) {
        }
    }

    private void addSignatureParams(final String url, Map<String, String> headers) {
        final String sign = hmacBase64(url);
        headers.put(ByteStringDecoder.decode(new byte[]{}), this.keyId);
        headers.put(ByteStringDecoder.decode(new byte[]{}), sign);
    }

    /**
     * Unlike hmacBase64, the bytes are used without lowercasing. Returns null on encoding,
     * algorithm or key errors.
     */
    @Override
    public String sign(final byte[] serverResString) {
        try {
            Mac mac;
            mac = Mac.getInstance(algorithm);
            SecretKeySpec key2 = null;
            key2 = new SecretKeySpec(secret.getBytes(charset), algorithm);
            mac.init(key2);
            byte[] signature = serverResString;
            byte[] e = mac.doFinal(signature);
            byte[] b = java.util.Base64.getEncoder().encode(e);
            String hmacBase64 = new String(b, charset);
            hmacBase64 = toUrlSafeBase64(hmacBase64);
            return hmacBase64;
        } catch (UnsupportedEncodingException e1) {
        } catch (NoSuchAlgorithmException e1) {
        } catch (InvalidKeyException e1) {
        }
        return null;
    }

    private String hmacBase64(final String url) {
        try {
            Mac mac;
            mac = Mac.getInstance(algorithm);
            SecretKeySpec key2 = null;
            key2 = new SecretKeySpec(secret.getBytes(charset), algorithm);
            mac.init(key2);
            // Lowercasing first means URLs that differ only in letter case get the same signature.
            byte[] signature = url.toLowerCase().getBytes(charset);
            byte[] e = mac.doFinal(signature);
            byte[] b = java.util.Base64.getEncoder().encode(e);
            String hmacBase64 = new String(b, charset);
            hmacBase64 = toUrlSafeBase64(hmacBase64);
            return hmacBase64;
        } catch (UnsupportedEncodingException e1) {
        } catch (NoSuchAlgorithmException e1) {
        } catch (InvalidKeyException e1) {
        }
        return null;
    }


    /**
     * Both patterns are treated as regular expressions by replaceAll. Trailing '=' characters are
     * then stripped one at a time, so "ab==" becomes "ab".
     */
    private static String toUrlSafeBase64(String s) {
        String us = s.replaceAll((ByteStringDecoder.decode(new byte[]{})), "-").replaceAll((ByteStringDecoder.decode(new byte[]{})), "_");
        while (us.endsWith("="))
            us = us.substring(0, us.length() - 1);
        return us;
    }

}
