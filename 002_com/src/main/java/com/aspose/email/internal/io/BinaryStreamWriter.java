package com.aspose.email.internal.io;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/** A {@link BinaryWriter} by another name. */
public class BinaryStreamWriter extends BinaryWriter {
    public BinaryStreamWriter(Stream stream) {
        super(stream);
    }

    public BinaryStreamWriter(Stream stream, EncodingProvider encoding) {
        super(stream, encoding);
    }
}
