package com.aspose.email;

class FilterTags {
    static final String token1 = StringDecoder.decode(new byte[]{});
    static final String token2 = StringDecoder.decode(new byte[]{});
    static final String token3 = StringDecoder.decode(new byte[]{});
    static final String token4 = StringDecoder.decode(new byte[]{});
    static final String token5 = StringDecoder.decode(new byte[]{});
    static final String PROPERTY = StringDecoder.decode(new byte[]{});
    static final String PROPERTY_NAME = StringDecoder.decode(new byte[]{});
    static final String LOGICAL_OPERATOR = StringDecoder.decode(new byte[]{});
    static final String CASE_SENSITIVE = StringDecoder.decode(new byte[]{});
    static final String queryTag = StringDecoder.decode(new byte[]{});
    static final String token6 = StringDecoder.decode(new byte[]{});
    static final String token7 = StringDecoder.decode(new byte[]{});
    static final String token8 = StringDecoder.decode(new byte[]{});
    static final String token9 = StringDecoder.decode(new byte[]{});
}
