package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

import java.io.StringWriter;

/**
 * The base of the writers that put a MIME entity out: headers first, then the content.
 */
abstract class MimeWriterBase {
    /**
     * The name of the entity being written, when it has one.
     */
    String name;
    private EncodingProvider encoding;
    private byte[] boundary;
    private StringWriter textWriter;
    private boolean includeTransferEncoding = true;

    /**
     * Closes the writer and its output.
     */
    abstract void closeStream();

    /**
     * Starts the content section and returns the stream the content is written to.
     */
    abstract Stream beginContent();

    abstract void writeHeader(String name, String value, boolean preFolded);

    abstract void writeHeaders(HeaderCollection headers);

    abstract byte[] getNewLine();

    abstract void setNewLine(byte[] value);

    /**
     * Gets the underlying output stream.
     */
    abstract Stream getOutput();

    /**
     * Gets the logger of the writer; a writer without one logs nothing.
     */
    Logger getLogger() {
        return null;
    }

    /**
     * Gets the stream the content of the current entity is written to.
     */
    final Stream getOutputStream() {
        return beginContent();
    }

    /**
     * Gets the boundary of the enclosing multipart entity, or null.
     */
    final byte[] getBoundary() {
        return this.boundary;
    }

    final void setBoundary(byte[] value) {
        this.boundary = value;
    }

    /**
     * Gets the encoding header text is written in.
     */
    final EncodingProvider getEncoding() {
        return this.encoding;
    }

    final void setEncoding(EncodingProvider value) {
        this.encoding = value;
    }

    /**
     * Gets the writer that receives the decoded text of the content as well, or null.
     */
    final StringWriter getTextWriter() {
        return this.textWriter;
    }

    final void setTextWriter(StringWriter value) {
        this.textWriter = value;
    }

    /**
     * Tells whether content is written in its transfer encoding (true unless told otherwise).
     */
    final boolean getIncludeTransferEncoding() {
        return this.includeTransferEncoding;
    }

    final void setIncludeTransferEncoding(boolean value) {
        this.includeTransferEncoding = value;
    }
}
