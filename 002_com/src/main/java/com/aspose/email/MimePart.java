/*
 * Holds a MIME entity's parsed state: disposition, name, label, transfer encoding, charset, body
 * offset, length and size, plus a content stream. The charset maps to a small integer code through
 * CHARSET_INDEX. deepCopy duplicates headers and content and hands multipart entities to their own
 * copy. setBody throws here, so only overriding subclasses accept a body.
 */
package com.aspose.email;

import com.aspose.email.internal.cast.TypeCast;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MimePart extends MailAddressParser {
    private ContentDisposition disposition;
    private String name;
    private String label;
    private String transferEncoding;
    private String charset;
    private int bodyOffset;
    private long size;
    private int bodyLength;
    com.aspose.email.system.io.Stream contentStream;
    /**
     * Four charset names, looked up by getCharsetCode after lowercasing.
     */
    private static final EnumIndexMap CHARSET_INDEX = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    MimePart() {
    }

    MimePart(HeaderCollection headers) {
        super(headers);
    }

    /**
     * Gets the Content-Disposition header value.
     */
    final ContentDisposition getContentDisposition() {
        // Reads the first value of the header named at index 4 of HeaderTokenTable as a
        // ContentDisposition. It is independent of getDisposition, which returns the separately
        // set field.
        return TypeCast.asType(headers.getFirstValue(HeaderTokenTable.getNameByIndex(4)), ContentDisposition.class);
    }

    final ContentDisposition getDisposition() {
        return this.disposition;
    }

    final void setDisposition(ContentDisposition value) {
        this.disposition = value;
    }

    final String getName2() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    final String getLabel() {
        return this.label;
    }

    final void setLabel(String value) {
        this.label = value;
    }

    final void setTransferEncoding(String value) {
        this.transferEncoding = value;
    }

    final void setCharset(String value) {
        this.charset = value;
    }

    final void setSize(long value) {
        this.size = value;
    }

    final void setBodyOffset(int value) {
        this.bodyOffset = value;
    }

    final void setBodyLength(int value) {
        this.bodyLength = value;
    }

    /**
     * Sets the decoded body the parser read for this entity; entities that hold content take it.
     */
    void setBody(Stream value) {
        // The base entity holds no body, so every call that is not overridden throws
        // NotSupportedException.
        throw new NotSupportedException();
    }

    /**
     * Returns 3 for a null or empty charset or for a name not in the table. Index 0 gives 1, index
     * 1 gives 0 and index 2 gives 2; the fourth listed name also falls to the default of 3.
     */
    final int getCharsetCode() {
        if (StringUtils.isNullOrEmpty(this.charset)) {
            return 3;
        }

        switch (CHARSET_INDEX.getIndex(StringUtils.toLower(this.charset))) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    com.aspose.email.system.io.Stream getContentStream() {
        return this.contentStream;
    }

    /**
     * Copies the headers and the content of the part; a multipart copies its parts too.
     */
    MimePart deepCopy() {
        // Multipart entities copy themselves, which includes their parts.
        if (this instanceof MultipartEntity) {
            return ((MultipartEntity) this).copy();
        }
        MimePart result = new MimePart();
        // The copy gets its own HeaderCollection filled from this part's headers. Disposition,
        // name, charset and the other fields are not copied and keep their defaults.
        if (this.headers != null) {
            result.headers = new HeaderCollection();
            result.headers.add(this.headers);
        }
        result.contentStream = StreamCopyHelper.copyToMemory(this.contentStream);
        return result;
    }
}
