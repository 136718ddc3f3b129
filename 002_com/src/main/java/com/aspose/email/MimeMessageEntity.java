package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * A whole message as the parser reads it: its headers, its nested entities, the text before the first
 * part (the prologue) and, for a single-part message, the decoded content.
 */
class MimeMessageEntity extends MultipartEntity {
    private Stream decodedContent;

    MimeMessageEntity(HeaderCollection headers) {
        this(headers, new List<MailAddressParser>());
    }

    MimeMessageEntity(HeaderCollection headers, List<MailAddressParser> nested) {
        super(headers, nested);
    }

    /**
     * Sets the text that stands before the first part.
     */
    final void setPrologue(Stream value) {
        this.contentStream = value;
    }

    /**
     * Sets the decoded body of a message without parts.
     */
    final void setDecodedContent(Stream value) {
        this.decodedContent = value;
    }

    @Override
    void setBody(Stream value) {
        setDecodedContent(value);
    }
}
