package com.aspose.email;

/**
 * A parameter whose value is a comma separated list; the two list parameters are told apart by their names.
 */
abstract class TypedValue extends NamedValue3
{
    static final String PRIMARY_LIST_KIND = StringDecoder.decode(new byte[] {});
    static final String SECONDARY_LIST_KIND = StringDecoder.decode(new byte[] {});

    protected TypedValue(String name)
    {
        super(name);
    }
}
