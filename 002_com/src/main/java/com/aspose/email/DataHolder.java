/*
 * Holds one ValueStruct that package code assigns directly to the field and callers read through
 * getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ValueStruct;

class DataHolder
{
    ValueStruct value;

    public final ValueStruct getValue()
    {
        return value;
    }
}
