/*
 * Answers server challenges in a login-style authentication exchange with Base64-encoded user name
 * or password replies. A non-empty challenge is decoded into text and matched against a fixed
 * table of six prompts. An empty challenge is answered by a two-step sequence whose progress is
 * kept in a cache keyed by the result object. Every cache access happens under a lock on the
 * cache, so exchanges with different keys can share one instance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class LoginCredentialSource extends AbstractCredentialSource {
    /**
     * Holds credentials between the first empty challenge, which sends the user name, and the next
     * one, which sends the password. The entry is removed once the password is returned.
     */
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary();

    @Override
    public AuthResult resolveCredential(String challenge, NetworkCredential credentials, Object result) {
        // Stays null when the challenge is null or empty, or when it decodes to nothing, and that
        // leads to the two-step branch below.
        String challengeText = null;
        if (!StringUtils.isNullOrEmpty(challenge)) {
            if (challenge.charAt(0) == '+') {
                challenge = StringUtils.trim(StringUtils.substring(challenge, 0, 1));
            }
            byte[] challengeBytes = ContentHelper.toBytes(challenge);
            challengeText = EncodingProvider.getInstance().decode(challengeBytes);
        }
        synchronized (credentialCache) {
            // No challenge text: answer with the user name first, then with the password
            if (StringUtils.isNullOrEmpty(challengeText)) {
                NetworkCredential[] tempCredentials = new NetworkCredential[1];
                tempCredentials[0] = null;
                credentialCache.tryGetValue(result, tempCredentials);
                NetworkCredential cachedCredentials = tempCredentials[0];
                // A cached entry means the user name was already sent for this key. This call
                // drops the entry and returns the password with the second AuthResult argument set
                // to true, as the other password reply does.
                if (cachedCredentials != null) {
                    credentialCache.removeItemByKey(result);
                    return new AuthResult(ContentHelper.toBase64(EncodingProvider.getInstance().encode(cachedCredentials.getPassword())), true);
                }
                // Without credentials there is nothing to send, so null is returned and nothing is
                // cached for the key.
                if (credentials == null) {
                    return null;
                }
                credentialCache.addItem(result, credentials);
                String buffer = credentials.getUserName();
                String domain = credentials.getDomain();
                // A non-empty domain is joined in front with a backslash, so domain CORP and user
                // jdoe become CORP\jdoe before encoding.
                if (!StringUtils.isNullOrEmpty(domain)) {
                    buffer = StringUtils.join(new String[] { domain, "\\", buffer });
                }
                challengeText = ContentHelper.toBase64(EncodingProvider.getInstance().encode(buffer));
                return new AuthResult(challengeText, false, challengeText);
            }
            // Challenges 0-3 ask for the user name, 4-5 for the password
            switch (indexMap.indexOf(StringUtils.upper(StringUtils.trim(StringUtils.replace(StringUtils.replace(challengeText, "\"", ""), "", ""))))) {
            case 0:
            case 1:
            case 2:
            case 3:
                String buffer = credentials.getUserName();
                String domain = credentials.getDomain();
                if (!StringUtils.isNullOrEmpty(domain)) {
                    buffer = StringUtils.join(new String[] { domain, "\\", buffer });
                }
                challengeText = ContentHelper.toBase64(EncodingProvider.getInstance().encode(buffer));
                return new AuthResult(challengeText, false, challengeText);
            case 4:
            case 5:
                // The password reply carries the encoded Formatter.emptyText as its third value,
                // while the user-name reply carries the encoded user name itself.
                return new AuthResult(ContentHelper.toBase64(EncodingProvider.getInstance().encode(credentials.getPassword())), true, ContentHelper.toBase64(EncodingProvider.getInstance().encode(Formatter.emptyText)));
            default:
                throw new ImapException("Unknown value: {0}", challengeText);
            }
        }
    }

    @Override
    public ImapEnumBase getFlag() {
        return ImapEnumBase.flag1;
    }



    /**
     * Six prompt strings. Each one's position in this map is the index the switch in
     * resolveCredential branches on.
     */
    private final static EnumIndexMap indexMap = new EnumIndexMap(
        StringDecoder.decode(new byte[]{ }),
        StringDecoder.decode(new byte[]{ }),
        StringDecoder.decode(new byte[]{ }),
        StringDecoder.decode(new byte[]{ }),
        StringDecoder.decode(new byte[]{ }),
        StringDecoder.decode(new byte[]{ }));
}
