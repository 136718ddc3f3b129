package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * The entity writer that transfer-encodes content, under the name the message classes use for it;
 * the work is {@link EncodedEntityWriter}'s.
 */
class EncodedMimeWriter extends EncodedEntityWriter {
    EncodedMimeWriter(Stream stream) {
        super(stream);
    }
}
