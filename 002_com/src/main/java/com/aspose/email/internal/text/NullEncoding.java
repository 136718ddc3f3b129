package com.aspose.email.internal.text;

import com.aspose.email.internal.formula.EncodingProvider;

/** Stands for "no character set given": codes text as the default encoding does. */
public class NullEncoding extends EncodingProvider {
    public NullEncoding() {
        super(EncodingProvider.getDefault().getCodePage());
    }
}
