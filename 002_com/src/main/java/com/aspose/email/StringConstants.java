/*
 * Holds package-wide string constants, each decoded once through StringDecoder when the class is
 * initialized.
 */
package com.aspose.email;

class StringConstants {
    static final String labelA = com.aspose.email.StringDecoder.decode(new byte[] {});
    static final String labelB = com.aspose.email.StringDecoder.decode(new byte[] {});
    static final String labelC = com.aspose.email.StringDecoder.decode(new byte[] {});
    static final String labelD = com.aspose.email.StringDecoder.decode(new byte[] {});
    static final String labelE = com.aspose.email.StringDecoder.decode(new byte[] {});
    /**
     * labelF joins labelD and labelE around a third decoded string, so both must be declared above
     * it because static fields are set in text order.
     */
    static final String labelF = labelD
            + com.aspose.email.StringDecoder.decode(new byte[] {}) + labelE;
    static final String labelG = com.aspose.email.StringDecoder.decode(new byte[] {});
    static final String labelH = com.aspose.email.StringDecoder.decode(new byte[] {});
}
