package com.aspose.email;

/**
 * The names OleDocumentFormat gives its embedded document formats.
 */
class MimeTypePrefixes
{
    static final String messagePrefix = StringDecoder.decode(new byte[]{});
    static final String multipartPrefix = StringDecoder.decode(new byte[]{});
    static final String messageRfc822Prefix = StringDecoder.decode(new byte[]{});
    static final String calendarPrefix = StringDecoder.decode(new byte[]{});
    static final String applicationPrefix = StringDecoder.decode(new byte[]{});
}
