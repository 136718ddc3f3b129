package com.aspose.util.java;

import java.io.File;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

/**
 * Java counterparts of platform calls the library makes: an RSA public key from its
 * base64 modulus and exponent, and the folder of the jar (or class folder) code is loaded from.
 */
public final class JavaHelper {
    private JavaHelper() {
    }

    public static PublicKey createRsaPublicKey(String modulus, String exponent) throws GeneralSecurityException {
        BigInteger n = new BigInteger(1, Base64.getDecoder().decode(modulus));
        BigInteger e = new BigInteger(1, Base64.getDecoder().decode(exponent));
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(n, e));
    }

    /**
     * Gets the folder of the jar or class folder the type was loaded from.
     */
    public static String getJarFolder(Class<?> type) {
        CodeSource source = type.getProtectionDomain().getCodeSource();
        if (source == null) {
            return new File("").getAbsolutePath();
        }
        try {
            File location = new File(source.getLocation().toURI());
            return location.isDirectory() ? location.getPath() : location.getParent();
        } catch (URISyntaxException e) {
            return new File("").getAbsolutePath();
        }
    }

    /**
     * Gets the folder of the named jar file (or the named folder itself).
     */
    public static String getJarFolder(String path) {
        File location = new File(path).getAbsoluteFile();
        return location.isDirectory() ? location.getPath() : location.getParent();
    }
}
