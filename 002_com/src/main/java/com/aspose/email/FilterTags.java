package com.aspose.email;

class FilterTags {
    static final String filterElement = StringDecoder.decode(new byte[]{});
    static final String groupElement = StringDecoder.decode(new byte[]{});
    static final String maskKey = StringDecoder.decode(new byte[]{});
    static final String optionKey = StringDecoder.decode(new byte[]{});
    static final String conjunctionAttribute = StringDecoder.decode(new byte[]{});
    static final String andConjunction = StringDecoder.decode(new byte[]{});
    static final String RESTRICTION = StringDecoder.decode(new byte[]{});
    static final String CONDITION = StringDecoder.decode(new byte[]{});
    static final String CASE_INSENSITIVE = StringDecoder.decode(new byte[]{});
    static final String IGNORE_CASE = StringDecoder.decode(new byte[]{});
    static final String KQL = StringDecoder.decode(new byte[]{});
    static final String nodeElement = StringDecoder.decode(new byte[]{});
    static final String conditionTypeAttribute = StringDecoder.decode(new byte[]{});
    static final String matchCaseAttribute = StringDecoder.decode(new byte[]{});
    static final String operationAttribute = StringDecoder.decode(new byte[]{});
    static final String token1 = StringDecoder.decode(new byte[]{});
    static final String token2 = StringDecoder.decode(new byte[]{});
    static final String token3 = StringDecoder.decode(new byte[]{});
    static final String token4 = StringDecoder.decode(new byte[]{});
    static final String token5 = StringDecoder.decode(new byte[]{});
    static final String token6 = StringDecoder.decode(new byte[]{});
    static final String token7 = StringDecoder.decode(new byte[]{});
    static final String token8 = StringDecoder.decode(new byte[]{});
    static final String token9 = StringDecoder.decode(new byte[]{});
}
