package com.aspose.email;

/**
 * The operators a query's field conditions are written with.
 */
class ComparisonOperators {
    static final String firstParameterizedOperator = StringDecoder.decode(new byte[]{});
    static final String secondParameterizedOperator = StringDecoder.decode(new byte[]{});
    static final String firstExtraOperator = StringDecoder.decode(new byte[]{});
    static final String secondExtraOperator = StringDecoder.decode(new byte[]{});
    static final String thirdExtraOperator = StringDecoder.decode(new byte[]{});
    static final String fourthExtraOperator = StringDecoder.decode(new byte[]{});
    static final String orderBy = StringDecoder.decode(new byte[]{});
    static final String fieldExists = StringDecoder.decode(new byte[]{});
    static final String threadMatch = StringDecoder.decode(new byte[]{});
}
