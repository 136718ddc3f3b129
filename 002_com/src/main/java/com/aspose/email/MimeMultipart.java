package com.aspose.email;

import com.aspose.email.internal.collections.ListWrapper;
import com.aspose.email.internal.collections.Queue;
import com.aspose.email.system.collections.generic.List;

/**
 * The multipart entity as the message builder names it: a {@link MultipartEntity} of a given kind
 * (0 mixed, 1 alternative, 2 parallel, 3 related, 4 the last kind), with the boundaries of the message
 * being rebuilt taken first.
 */
class MimeMultipart extends MultipartEntity {
    private static final String CONTENT_LOCATION = "Content-Location";

    MimeMultipart() {
        super();
    }

    MimeMultipart(int kind) {
        super(kind);
    }

    MimeMultipart(int kind, boolean alterPool) {
        super(kind, alterPool);
    }

    MimeMultipart(HeaderCollection headers, List<MailAddressParser> subparts) {
        super(headers, subparts);
    }

    /**
     * Gives the multipart a new boundary, the next pooled one when there is one.
     */
    final void generateBoundary(boolean alterPool) {
        ensureBoundary(alterPool);
        getContentType().setBoundary(nextBoundary(alterPool));
    }

    /**
     * Takes the headers and the content type of an existing entity; a boundary is kept or made.
     */
    final void initialize(HeaderCollection headers, ContentType type) {
        if (headers != null) {
            this.headers = headers;
        }
        if (type != null) {
            String boundary = getContentType() != null ? getContentType().getBoundary() : null;
            setContentType(type.copy());
            if (getContentType().getBoundary() == null && boundary != null) {
                getContentType().setBoundary(boundary);
            }
        }
        ensureBoundary(false);
    }

    final void setContentLocation(String value) {
        if (value == null) {
            getHeaders().removeKey(CONTENT_LOCATION);
        } else {
            getHeaders().setSingleValue(CONTENT_LOCATION, value);
        }
    }

    /**
     * Pools the boundaries of the message being rebuilt, so the rebuilt parts keep them in order.
     */
    static void registerBoundaries(ListWrapper<String> boundaries) {
        Queue<String> pool = new Queue<String>();
        for (String boundary : boundaries) {
            pool.enqueue(boundary);
        }
        setBoundaryPool(pool);
    }
}
