package com.aspose.email;

/**
 * The operator names of a WebDAV search restriction (keys of RestrictionMappings' operators).
 */
class FilterOperators {
    static final String OP_LIKE = StringDecoder.decode(new byte[]{});
    static final String OP_CAT = StringDecoder.decode(new byte[]{});
    static final String OP_STARTWITH = StringDecoder.decode(new byte[]{});
}
