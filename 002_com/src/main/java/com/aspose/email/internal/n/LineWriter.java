package com.aspose.email.internal.n;

import com.aspose.email.internal.io.TextWriter;

/** A {@link TextWriter} by another name. */
public abstract class LineWriter extends TextWriter {
}
