/*
 * Holds public string constants, each decoded through StringDecoder once when the class is first
 * initialized.
 */
package com.aspose.email;

class TokenStrings {
    /**
     * A value that comes from a method call is not a compile-time constant, so callers do not
     * inline it; changing a constant here takes effect without recompiling the classes that read
     * it.
     */
    public static final String tokenA = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenB = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenC = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenD = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenE = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenF = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenG = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenH = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenI = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenJ = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenK = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenL = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenM = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenN = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String tokenO = com.aspose.email.StringDecoder.decode(new byte[] {});
    public static final String displayName = com.aspose.email.StringDecoder.decode(new byte[] {});
}
