package com.aspose.email.internal.formula;

/** The encoding taken when none is known: the default one (UTF-8). */
public class FallbackEncodingProvider extends EncodingProvider {
    public FallbackEncodingProvider() {
        super(EncodingProvider.getDefault().getCodePage());
    }
}
