package com.aspose.email;

/**
 * A leaf part of a MIME message: headers and a content stream (a text body, an attachment or a resource).
 */
class MimeBodyPart extends MimeContentPart {
    MimeBodyPart() {
        super();
    }

    MimeBodyPart(HeaderCollection headers) {
        super(headers);
    }
}
