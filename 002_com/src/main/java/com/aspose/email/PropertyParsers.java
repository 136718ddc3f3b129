/*
 * Maps a property type code to one of a fixed set of parser instances, created once as static
 * fields, so every call for the same code returns the same object. Single-valued codes go to the
 * fixed, string, GUID or binary parsers. Codes with 0x1000 set go to the multi-valued parsers, and
 * any other code throws.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Factory for property parsers.
 */
class PropertyParsers {
    /**
     * Fixed length types parser
     */
    private static final PropertyValueReader fixedParser = new FixedPropertyParser();
    /**
     * GUID type parser.
     */
    private static final PropertyValueReader guidParser = new GuidPropertyParser();
    /**
     * Binary type parser
     */
    private static final PropertyValueReader binaryParser = new BinaryPropertyParser();
    /**
     * ANSI string parser
     */
    private static final PropertyValueReader ansiStringParser = new AnsiStringPropertyParser();
    /**
     * Unicode string parser
     */
    private static final PropertyValueReader unicodeStringParser = new UnicodeStringPropertyParser();
    /**
     * Multi 16 bit integer parser.
     */
    private static final PropertyValueReader multiInt16Parser = new MultiPropertyParser<java.lang.Short>();
    /**
     * Multi 32 bit integer parser.
     */
    private static final PropertyValueReader multiInt32Parser = new MultiPropertyParser<java.lang.Integer>();
    /**
     * Multi 64 bit integer parser.
     */
    private static final PropertyValueReader multiInt64Parser = new MultiPropertyParser<java.lang.Long>();
    /**
     * Multi single parser.
     */
    private static final PropertyValueReader multiSingleParser = new MultiPropertyParser<java.lang.Float>();
    /**
     * Multi double parser.
     */
    private static final PropertyValueReader multiDoubleParser = new MultiPropertyParser<java.lang.Double>();
    /**
     * Multi DateTime parser.
     */
    private static final PropertyValueReader multiDateTimeParser = new MultiPropertyParser<java.util.Date>();
    /**
     * Multi binary parser.
     */
    private static final PropertyValueReader multiBinaryParser = new BinaryListPropertyParser();
    /**
     * Multi string parser.
     */
    private static final PropertyValueReader multiStringParser = new MultiStringPropertyParser();
    /**
     * Multi GUID parser.
     */
    private static final PropertyValueReader multiGuidParser = new MultiPropertyParser<GuidGenerator>();

    /**
     * Retrieves the property parser for specified type.
     * @param type The property type.
     */
    public static PropertyValueReader forType(final int type) {
        // Each code is the low 16 bits of a property tag; the inline comments in readValue name
        // the single-valued ones, for example 3 is PT_LONG and 64 is PT_SYSTIME.
        switch (type) {
        // The fixed parser reads these values straight from offset 8 of the 16-byte entry, without
        // opening any stream.
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 10:
        case 11:
        case 13:
        case 20:
        case 64:
            return fixedParser;
        case 30:
            return ansiStringParser;
        case 31:
            return unicodeStringParser;
        case 72:
            return guidParser;
        case 258:
            return binaryParser;
        // Multi-valued codes are 0x1000 plus the single type: for example, 4098 is 0x1002 (a
        // PT_SHORT list) and 4103 is 0x1007 (a PT_APPTIME list, read as dates).
        case 4098:
            return multiInt16Parser;
        case 4099:
            return multiInt32Parser;
        case 4100:
            return multiSingleParser;
        case 4101:
            return multiDoubleParser;
        // 4102 (0x1006, currency) and 4116 (0x1014, PT_I8) both map to the 64-bit integer parser,
        // because readValue returns a long for each.
        case 4102:
            return multiInt64Parser;
        case 4103:
            return multiDateTimeParser;
        case 4116:
            return multiInt64Parser;
        // 0x101E and 0x101F share the string list parser, which decodes each item according to the
        // type it passes to readValue.
        case 4126:
            return multiStringParser;
        case 4127:
            return multiStringParser;
        case 4160:
            return multiDateTimeParser;
        case 4168:
            return multiGuidParser;
        // 4354 is 0x1102, a list of binary values stored one per stream.
        case 4354:
            return multiBinaryParser;
        }
        // Any unlisted code, such as 0 or 1, reaches this throw instead of returning null.
        throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}),
                ByteStringDecoder.decode(new byte[] {}));
    }
}
