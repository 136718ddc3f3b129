/*
 * Represents named security modes as a HeaderField, with eight shared constants, a validating
 * setter and conversions to and from integer codes 1–8. setValue and toCode both normalize the
 * string and look up its position in lookup. toCode maps that position to a code, and fromCode
 * maps a code back to one of the constants. Code 0 stands for no mode or an unrecognized one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;

class SecurityMode extends HeaderField {
    public static final SecurityMode plain = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode ssl = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode tls = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode oauth = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode ntlm = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode plainWithLogin = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode certificate = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));
    public static final SecurityMode kerberos = new SecurityMode(ByteStringDecoder.decode(new byte[]{}));

    /**
     * Null after the no-argument constructor. The constructors assign it directly and skip the
     * check in setValue.
     */
    private String value;

    public SecurityMode() {
        super(HeaderField.constantI);
    }

    public SecurityMode(String simpleValue) {
        super(HeaderField.constantI);
        value = simpleValue;
    }

    public SecurityMode(ParameterList type, String simpleValue) {
        super(HeaderField.constantI, type);
        value = simpleValue;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        // Null or empty values are accepted without a check. Any other value must normalize to one
        // of the eight lookup entries at positions 0–7, otherwise AsposeException is thrown.
        if (!StringUtils.isNullOrEmpty(value)) {
            switch (lookup.indexOf(StringUtils.normalize(value))) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: // valid values
                    break;
                default:
                    throw new AsposeException(StringUtils.format("Unexpected value is discovered: {0}", new Object[]{value}));
            }
        }
        this.value = value;
    }

    /**
     * Any code outside 1–8, including 0, gives null.
     */
    static SecurityMode fromCode(int value) {
        switch (value) {
            case 1:
                return plain;
            case 2:
                return ssl;
            case 3:
                return tls;
            case 4:
                return oauth;
            case 5:
                return ntlm;
            case 6:
                return plainWithLogin;
            case 7:
                return certificate;
            case 8:
                return kerberos;
        }
        return null;
    }

    /**
     * Positions do not map to codes in order: position 0 gives 4, position 4 gives 1 and position
     * 7 gives 2. fromCode decides which constant each code stands for, for example 1 for plain. A
     * null mode, an empty value or a value not found in lookup gives 0.
     */
    public static int toCode(SecurityMode mode) {
        if (mode == null || StringUtils.isNullOrEmpty(mode.getValue()))
            return 0;
        String enumValue = mode.getValue();

        if (enumValue == null)
            enumValue = "";
        switch (lookup.indexOf(StringUtils.normalize(enumValue))) {
            case 0: {
                return 4;
            }
            case 1: {
                return 5;
            }
            case 2: {
                return 7;
            }
            case 3: {
                return 8;
            }
            case 4: {
                return 1;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 3;
            }
            case 7: {
                return 2;
            }

        }
        return 0;

    }


    /**
     * The order of entries matters: setValue and toCode both switch on the index, so reordering
     * them changes which code each mode maps to.
     */
    private static final EnumIndexMap lookup = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

}
