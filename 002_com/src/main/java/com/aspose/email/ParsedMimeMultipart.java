/*
 * Builds a multipart node from headers read while parsing, and makes sure that a matching media
 * type without a boundary parameter gets a generated boundary. replaceStream swaps in a new
 * content stream after closing the old one.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class ParsedMimeMultipart extends MimeMultipart {
    ParsedMimeMultipart(HeaderCollection headers) {

        if (headers == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        this.headers = headers;

        // The boundary is generated only when the media type starts with the compared prefix and
        // no boundary is present, so parsed boundaries are never overwritten.
        if ((getContentType() != null) && (StringUtils.startsWith(getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {}))) &&
                (StringUtils.isNullOrEmpty(getContentType().getBoundary()))) {
            super.generateBoundary(false);
        }
    }

    ParsedMimeMultipart(HeaderCollection headers, List<MailAddressParser> subparts) {
        super(headers, subparts);
    }

    final void replaceStream(Stream stream) {
        if (this.contentStream != null) {
            this.contentStream.close();
            this.contentStream = null;
        }
        this.contentStream = stream;
    }
}
