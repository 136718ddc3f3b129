/*
 * Mutable holder for a single EncodingProvider, which stays null until setEncoding is called.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

final class EncodingHolder
{
    private EncodingProvider encoding;

    public final EncodingProvider getEncoding()
    {
        return encoding;
    }

    public final void setEncoding(EncodingProvider value)
    {
        encoding = value;
    }

    public EncodingHolder()
    {
    }
}
