package com.aspose.email;

/**
 * The named operators of a query condition besides its comparison signs.
 */
class ComparisonOperators
{
    static final String firstParameterizedOperator = ByteStringDecoder.decode(new byte[] {});
    static final String secondParameterizedOperator = ByteStringDecoder.decode(new byte[] {});
    static final String firstExtraOperator = ByteStringDecoder.decode(new byte[] {});
    static final String secondExtraOperator = ByteStringDecoder.decode(new byte[] {});
    static final String thirdExtraOperator = ByteStringDecoder.decode(new byte[] {});
    static final String fourthExtraOperator = ByteStringDecoder.decode(new byte[] {});
    static final String orderBy = ByteStringDecoder.decode(new byte[] {});
    static final String fieldExists = ByteStringDecoder.decode(new byte[] {});
    static final String threadMatch = ByteStringDecoder.decode(new byte[] {});
}
