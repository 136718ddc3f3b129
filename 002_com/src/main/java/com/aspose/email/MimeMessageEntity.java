package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * A whole message as the parser reads it: its headers, its nested entities, its content (the text before
 * the first part, or the decoded body of a message without parts) and the text after the last part.
 */
class MimeMessageEntity extends MultipartEntity {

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
     * Sets the decoded text the parser read after the last part (the epilogue).
     */
    final void setDecodedContent(Stream value) {
        this.postamble = value;
    }

    /**
     * Sets the decoded body of a message without parts: it is the entity's content.
     */
    @Override
    void setBody(Stream value) {
        this.contentStream = value;
    }
}
