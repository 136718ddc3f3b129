package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The base class for attachments.
 */
public abstract class AttachmentBase implements IDisposable, Closeable {

    boolean disposed;
    MimeContentPart part = new MimeContentPart();
    int cachedIndex = -1;
    private boolean dirty;

    /**
     * The default constructor.
     */
    protected AttachmentBase() {
    }

    /*package*/ AttachmentBase(MimeContentPart part) {
        if (part == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }
        this.part = part;
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified
     * InputStream stream, name, and MIME type to create an attachment.
     * 
     * @param contentStream
     *            An InputStream object that contains the data for this
     *            attachment.
     * @param name
     *            A String that contains the name to be used for this
     *            attachment.
     * @param mediaType
     *            A String that identifies the MIME type of the attachment.
     */
    protected AttachmentBase(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified
     * Stream stream, name, and MIME type to create an attachment.
     * 
     * @param contentStream
     *            An Stream object that contains the data for this attachment.
     * @param name
     *            A String that contains the name to be used for this
     *            attachment.
     * @param mediaType
     *            A String that identifies the MIME type of the attachment.
     */
    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        part.setContent(contentStream, name, mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified
     * filePath.
     * 
     * @param fileName
     *            A String that contains the name of the file for this
     *            attachment.
     */
    protected AttachmentBase(String fileName) {
        initFromFileAndMediaType(fileName, StringUtils.EMPTY);
    }

    /**
     * Initializes a new instance of the AttachmentBase class using the specified
     * filePath and MIME type to create an attachment.
     * 
     * @param fileName
     *            A String that contains the name of the file for this
     *            attachment.
     * @param mediaType
     *            A String that contains the MIME type of the file.
     */
    protected AttachmentBase(String fileName, String mediaType) {
        initFromFileAndMediaType(fileName, mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class with the specified
     * path and content type.
     * 
     * @param fileName
     *            A String that contains the name of the file for this
     *            attachment.
     * @param contentType
     *            A ContentType value that contains the MIME content type for
     *            this attachment.
     */
    protected AttachmentBase(String fileName, ContentType contentType) {
        initFromFile(fileName, contentType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class with a stream for
     * the content bytes of the file.
     * 
     * @param contentStream
     *            An InputStream object that contains the data for the
     *            attachment.
     */
    protected AttachmentBase(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    /*package*/ AttachmentBase(Stream contentStream) {
        part.setContentStream(contentStream);
    }

    /**
     * Initializes a new instance of the AttachmentBase class with a stream for
     * the content bytes of the file and a string that identifies the MIME type.
     * 
     * @param contentStream
     *            An InputStream object that contains the data for the
     *            attachment.
     * @param mediaType
     *            A String that identifies the MIME type of the attachment.
     */
    protected AttachmentBase(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    /*package*/AttachmentBase(Stream contentStream, String mediaType) {
        part.setContent(contentStream, null, mediaType);
    }

    /**
     * Initializes a new instance of the AttachmentBase class with a stream for
     * the content bytes of the file and a ContentType that identifies the MIME
     * type.
     * 
     * @param contentStream
     *            An InputStream object that contains the data for the
     *            attachment.
     * @param contentType
     *            A ContentType value that contains the MIME content type for
     *            this attachment.
     */
    protected AttachmentBase(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    /*package*/AttachmentBase(Stream contentStream, ContentType contentType) {
        part.setContentAndType(contentStream, contentType);
    }

    /**
     * Returns an InputStream object that contains the content data for this
     * attachment.
     * 
     * @return An InputStream object that contains the content data for this
     *         attachment.
     */
    public final InputStream getContentStream() {
        return Stream.toJava(getStream(), true);
    }

    /*package*/Stream getStream() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getFullName());
        }
        return part.getContentStream();
    }

    /**
     * Set a stream that contains the attachment's content data.
     * 
     * @param value
     *            An InputStream object that contains the data for this
     *            attachment.
     */
    public final void setContentStream(InputStream value) {
        setStream(Stream.fromJava(value));
    }

    /*package*/void setStream(Stream stream) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getFullName());
        }

        if (stream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }

        part.setContentStream(stream);
        cachedIndex = -1;
    }

    /**
     * Returns a new globally unique identifier string that can be used to
     * represent an attachment in a MIME-formatted email message.
     * 
     * @return A globally unique identifier string that can be used to represent
     *         an attachment in a MIME-formatted email message.
     */
    protected String generateContentId() {
        return GuidGenerator.newGuid().toString();
    }

    /**
     * Returns the attachment identifier used to store the attachment in a
     * message.
     * 
     * @return The attachment identifier used to store the attachment in a
     *         message.
     */
    public final String getContentId() {
        String s = part.getFirstHeaderValue();
        if (StringUtils.isNullOrEmpty(s)) {
            String result = generateContentId();
            setContentId(result);
            return result;
        }

        if (s.length() >= 2 && s.charAt(0) == '<' && s.charAt(s.length() - 1) == '>') {
            return StringUtils.substring(s, 1, s.length() - 2);
        }

        return s;
    }

    /**
     * Sets the attachment identifier used to store the attachment in a message.
     * 
     * @param value
     *            The attachment identifier used to store the attachment in a
     *            message.
     */
    public final void setContentId(String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            part.setFirstHeaderValue((String) null);
        } else {
            value = StringUtils.trim(value, new char[0]);
            value = StringUtils.replace(value, '<', '_');
            value = StringUtils.replace(value, '>', '_');
            part.setFirstHeaderValue(StringUtils.concat(new String[] { "<", value, ">" }));
        }
    }

    /**
     * Returns the collection of MIME headers for this attachment.
     * 
     * @return The collection of MIME headers for this attachment.
     */
    public HeaderCollection getHeaders() {
        return part.getHeaders();
    }

    /**
     * Returns the Multipurpose Internet Mail Extensions (MIME) content type for
     * this attachment.
     * 
     * @return The Multipurpose Internet Mail Extensions (MIME) content type for
     *         this attachment.
     */
    public final ContentType getContentType() {
        return part.getContentType();
    }

    /**
     * Sets the Multipurpose Internet Mail Extensions (MIME) content type for
     * this attachment.
     * 
     * @param value
     *            The Multipurpose Internet Mail Extensions (MIME) content type
     *            for this attachment.
     */
    public final void setContentType(ContentType value) {
        part.setContentType(value);
    }

    /**
     * Returns an integer that indicates how email attachments are encoded.
     * 
     * @return An integer that indicates how email attachments are encoded, such
     *         as base64.
     */
    public final int getTransferEncoding() {
        return part.getTransferEncoding();
    }

    /**
     * Sets the value indicating the encoding for this attachment.
     * 
     * @param value
     *            An integer that indicates how email attachments are encoded,
     *            such as base64.
     */
    public final void setTransferEncoding(int value) {
        part.setTransferEncoding(value);
    }

    /*package*/final UriSource getContentPart() {
        UriSource contentPart;
        UriSource[] contentParts = { null };
        boolean endcase = !UriSource.tryGet(part.getSecondHeaderValue(), 0, contentParts);
        contentPart = contentParts[0];
        if (endcase) {
            return null;
        }
        return contentPart;
    }

    /*package*/final void setContentPart(UriSource value) {
        String streamPart;
        if (value == null) {
            streamPart = null;
        } else if (value.isStreamBacked()) {
            streamPart = value.toStream();
        } else {
            streamPart = value.toStreamFallback();
        }

        part.setSecondHeaderValue(streamPart);
    }

    /*package*/final MimeContentPart getPart() {
        return part;
    }

    /*package*/final boolean isDirty() {
        return dirty;
    }

    /*package*/final void setDirty(boolean value) {
        dirty = value;
    }

    /**
     * Saves the attachment to the specified OutputStream.
     * 
     * @param stream
     *            An OutputStream to receive the attachment content bytes.
     */
    public void save(OutputStream stream) {
        ActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                AttachmentBase.this.writeContent(stream);
            }
        });
    }

    /*package*/void writeContent(Stream stream) {
        copyContentTo(stream);
        if (LicenseManager.isValidated()) {
            Metered.reportUsage();
        }
    }

    /*package*/void copyContentTo(Stream destStream) {
        if (destStream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getFullName());
        }

        part.rewind();

        final int HEADER_SIZE = 128;
        byte[] header = new byte[HEADER_SIZE];

        // Read file header
        part.getContentStream().read(header, 0, header.length);
        // Skip the header block when it is recognized
        long skipLength = TextCodec.isValidHeader(header) ? HEADER_SIZE : 0;
        part.getContentStream().seek(skipLength, 0);

        StreamCopyHelper.copyStream(part.getContentStream(), destStream);

        // Restore stream position
        part.getContentStream().seek(0L, 0);
    }

    /**
     * Saves the attachment to the specified file.
     * 
     * @param fileName
     *            A String that identifies the output file path.
     */
    public void save(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            writeContent(stream);
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public final void dispose() {
        dispose(true);
    }

    /**
     * Close all resources of the attachment.
     */
    public void close() {
        dispose();
    }

    private void initFromFile(String fileName, ContentType contentType) {
        if (fileName == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (StringUtils.matches(fileName, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), ByteStringDecoder.decode(new byte[] {}));
        }

        if ((contentType != null) && (!StringUtils.isNullOrEmpty(contentType.getMediaType())) && StringUtils.equals(contentType.getMediaType(),
                ByteStringDecoder.decode(new byte[] {}),
                (short) 5)) {
            MemoryStream memStream = new MemoryStream();
            MailMessage.load(fileName).saveEml(memStream);
            part.setContentAndType(memStream, contentType);
        } else {
            FileStream fileStream = new FileStream(fileName, 3, 1, 1);
            part.setContentAndType(fileStream, contentType);
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(fileStream);
            }
            if (LicenseManager.isValidated()) {
                Metered.reportUsage();
            }
        }
    }

    private void initFromFileAndMediaType(String filePath, String mediaType) {
        if (filePath == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (StringUtils.matches(filePath, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), ByteStringDecoder.decode(new byte[] {}));
        }

        if (StringUtils.isNullOrEmpty(mediaType) || !StringUtils.equals(mediaType, ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
            FileStream fileStream = new FileStream(filePath, 3, 1, 1);
            try {
                MemoryStream memStream = new MemoryStream();
                StreamCopyHelper.copyStream(fileStream, memStream);
                part.setContent(memStream, null, mediaType);
                if (LicenseManager.isValidated()) {
                    Metered.reportConsumption(fileStream);
                }
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        } else {
            MemoryStream memStream = new MemoryStream();
            MailMessage.load(filePath).saveEml(memStream);
            part.setContent(memStream, null, mediaType);
        }
    }

    /*package*/final void setTextContent(String value, ContentType type) {
        // Use default encoding schema
        setTextData(value, (EncodingProvider) null, type, -1);
    }

    /*package*/final void setTextWithEncoding(String value, EncodingProvider encoding, String contentType) {
        if (StringUtils.isNullOrEmpty(contentType)) {
            contentType = MediaTypeNames.Text.PLAIN;
        }
        setTextData(value, encoding, new ContentType(contentType), -1);
    }

    /*package*/final void setTextWithCharset(String value, Charset charset, ContentType type, int encoding) {
        setTextData(value, EncodingProvider.fromCharset(charset), type, encoding);
    }

    /*package*/void setTextData(String value, EncodingProvider encoding, ContentType type, int encodingType) {
        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (type == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (part.getContentStream() != null) {
            part.getContentStream().dispose();
        }

        if (encoding == null) {
            encoding = getEncodingOrDefault(value, type);
        }

        type.setCharSet(encoding.getCharsetName());

        byte[] bytes = encoding.getBytes(value);

        part.setContentAndType(new MemoryStream(bytes), type);

        if (encodingType != -1) {
            part.setTransferEncoding(encodingType);
        } else {
            int res = (MailAddressParser.isSpecialEncoding(encoding)) ? 1 : 0;
            part.setTransferEncoding(res);
        }
    }

    /**
     * Establishes the character encoding of an attachment. If the user has not
     * specified an encoding type, the function attempts to determine the best
     * encoding for his content.
     * 
     * @param contentString
     *            A String that contains the attachment content as a string.
     * @param contentType
     *            The attachment's content type.
     * @return A Charset value that contains the MIME character encoding for
     *         the attachment.
     */
    protected static Charset getEncodingFromContent(String contentString, ContentType contentType) {
        return EncodingProvider.toCharset(getEncodingOrDefault(contentString, contentType));
    }

    /*package*/static EncodingProvider getEncodingOrDefault(String content, ContentType type) {
        EncodingProvider encoding;
        if (type != null && type.getCharSet() != null) {
            // Use existing encoding if found in content type
            EncodingProvider newEncoding = null;
            EncodingProvider[] newEncodings = { newEncoding };
            // Fall back to the default encoding when the charset is not recognized
            boolean endcase = !CodePageInfo.tryGetEncodingByName(type.getCharSet(), newEncodings);
            newEncoding = newEncodings[0];
            if (endcase) {
                newEncoding = EncodingProvider.defaultEncoding();
            }
            encoding = newEncoding;
        } else {
            if (MailAddressParser.isSafeHeaderText(content, false)) {
                encoding = EncodingProvider.asciiEncoding();
            } else {
                encoding = EncodingUtils.fromName(MailAddressParser.DEFAULT_CHARSET_NAME);
            }
        }
        return encoding;
    }

    /*package*/final void setBytes(byte[] bytes) {
        if (part.getContentStream() != null) {
            part.getContentStream().dispose();
        }

        ContentType type = new ContentType(TnefDocument.MEDIA_TYPE);
        type.setName(ByteStringDecoder.decode(new byte[] {}));
        part.setContentDisposition(new ContentDisposition(ByteStringDecoder.decode(new byte[] {})));
        part.getContentDisposition().setFileName(ByteStringDecoder.decode(new byte[] {}));
        part.setContentAndType(new MemoryStream(bytes), type);
        part.setTransferEncoding(1);
    }

    abstract MapiAttachment toMapiAttachment(int counter, int attachmentNameInt, int attachmentMethod, boolean useDefaultEncoder);

    /**
     * Releases the resources used by the attachment.
     * @param disposing
     *            The flag indicate if we are disposing
     */
    protected void dispose(boolean disposing) {
        if (!disposing || disposed) {
            return;
        }

        disposed = true;
        part.dispose();
        part = null;
    }

    /*package*/void rewind() {
        part.rewind();
    }
}
