package com.aspose.email;

class FilterTags {
    static final String token1 = StringDecoder.decode(new byte[]{});
    static final String token2 = StringDecoder.decode(new byte[]{});
    static final String token3 = StringDecoder.decode(new byte[]{});
    static final String token4 = StringDecoder.decode(new byte[]{});
    static final String token5 = StringDecoder.decode(new byte[]{});
    static final String token6 = StringDecoder.decode(new byte[]{});
    static final String token7 = StringDecoder.decode(new byte[]{});
    static final String token8 = StringDecoder.decode(new byte[]{});
    static final String token9 = StringDecoder.decode(new byte[]{});
    static final String FIELD = StringDecoder.decode(new byte[]{});
    static final String GROUP = StringDecoder.decode(new byte[]{});
    static final String GROUP_OR = StringDecoder.decode(new byte[]{});
    static final String MATCH_CASE = StringDecoder.decode(new byte[]{});
    static final String OPERATOR = StringDecoder.decode(new byte[]{});
    static final String ROOT = StringDecoder.decode(new byte[]{});
    static final String ROOT_NAMESPACE = StringDecoder.decode(new byte[]{});
    static final String VALUE = StringDecoder.decode(new byte[]{});
    static final String andGroup = StringDecoder.decode(new byte[]{});
    static final String caseSensitiveAttribute = StringDecoder.decode(new byte[]{});
    static final String conditionElement = StringDecoder.decode(new byte[]{});
    static final String contentTag = StringDecoder.decode(new byte[]{});
    static final String fieldAttribute = StringDecoder.decode(new byte[]{});
    static final String fieldTag = StringDecoder.decode(new byte[]{});
    static final String groupAttribute = StringDecoder.decode(new byte[]{});
    static final String namespaceTag = StringDecoder.decode(new byte[]{});
    static final String operatorAttribute = StringDecoder.decode(new byte[]{});
    static final String operatorTag = StringDecoder.decode(new byte[]{});
    static final String rootElement = StringDecoder.decode(new byte[]{});
    static final String rootTag = StringDecoder.decode(new byte[]{});
    static final String valueAttribute = StringDecoder.decode(new byte[]{});
    static final String valueListTag = StringDecoder.decode(new byte[]{});
    static final String valueTag = StringDecoder.decode(new byte[]{});
}
