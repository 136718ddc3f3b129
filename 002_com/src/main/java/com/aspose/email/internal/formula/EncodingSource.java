package com.aspose.email.internal.formula;

/** Passed to {@link EncodingProvider#create}; carries no settings of its own yet. */
public class EncodingSource {
}
