package com.aspose.email;

/**
 * The disposition types of a Content-Disposition header (RFC 2183).
 */
final class DispositionTypeNames {
    private DispositionTypeNames() {
    }

    /** The part is shown with the message. */
    static final String INLINE = "inline";
    /** The part is an attachment. */
    static final String ATTACHMENT = "attachment";
}
