package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * The MIME writer a message is written through with its body's text encoding; the work is {@link MimeWriter}'s.
 */
class EncodedMimeWriter extends MimeWriter {
    EncodedMimeWriter(Stream stream) {
        super(stream);
    }
}
