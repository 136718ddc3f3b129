package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 Represents an attachment for a MailMessage.

 The content of an attachment can be given as a file name, a URI, a stream, a string value
 or an embedded mail message.
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider {
    private EncodingProvider nameEncoding;
    private EncodingProvider preferredEncoding;
    private boolean fromUri;
    private boolean hidden;
    int contentIdSeed = 0;
    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();
    private String rawName;

    /**
     Initializes a new instance of the Attachment class using the specified file name.

     @param fileName String The file name to use to create the attachment.

     **/
    public Attachment(String fileName) {
        super(fileName);
        setName(FileNameUtils.getFileName(fileName));
        ensureContentDisposition();
    }

    /**
     Attaches the specified file by file name to the new instance of an <c>Attachment</c> class, and allows setting of the Media type of the attachment.

     @param fileName String The file name to use to create the attachment.
     @param mediaType String The Media type of the attachment.

     **/
    public Attachment(String fileName, String mediaType) {
        super(fileName, mediaType);
        setName(FileNameUtils.getFileName(fileName));
        ensureContentDisposition();
    }

    /**
     Initializes a new instance of the <c>Attachment</c> class with the specified name and Media type information.

     @param fileName String A file to attach.
     @param contentType Content Type Class to allow setting of the Media type of the attachment.

     **/
    public Attachment(String fileName, ContentType contentType) {
        super(fileName, contentType);
        if (contentType != null) {
            if (!StringUtils.isNullOrEmpty(contentType.getCharSet())) {
                nameEncoding = EncodingUtils.fromName(contentType.getCharSet());
            }

            setName(StringUtils.isNullOrEmpty(contentType.getName()) ? FileNameUtils.getFileName(fileName) : contentType.getName());
        }

        ensureContentDisposition();
    }

    /**
     Creates an attachment object from an input stream and a <c>name</c> property.

     @param contentStream InputStream The input stream to be stored in the attachment object.
     @param name the name of the attachment.

     **/
    public Attachment(InputStream contentStream, String name) {
        this(Stream.fromJava(contentStream), name);
    }

    Attachment(Stream contentStream, String name) {
        super(contentStream, null, null);

        setName(name);
        ensureContentDisposition();
    }

    /**
     Constructor used to create attachment from the specified Uri.

     @param uri URI  to the media object to create attachment from.
     @param name String Name of the attachment.
     @param mediaType String Media type of the attachment.

     **/
    public Attachment(URI uri, String name, String mediaType) {
        this(UriSource.wrap(uri), name, mediaType);
    }

    Attachment(UriSource uri, String name, String mediaType) {
        this(uri == null ? null : new MemoryStream(EncodingProvider.getDefault().getBytes(uri.toString())), name, mediaType);
        fromUri = true;
    }

    /**
     Creates an attachment object from an input stream, <c>name</c> and <c>mediaType</c> properties.

     @param contentStream InputStream The stream to read from.
     @param name String The name to set for the attachment.
     @param mediaType String The media type of the attachment.

     **/
    public Attachment(InputStream contentStream, String name, String mediaType) {
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    Attachment(Stream contentStream, String name, String mediaType) {
        super(contentStream, null, mediaType);

        if (name != null) {
            setName(mediaType != null && StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)
                    ? StringUtils.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                    : name);
        }
        ensureContentDisposition();
        if (getPart().getContentType() == null) {
            getPart().setContentType(new ContentType(mediaType));
        }
    }

    /**
     Initializes a new instance of the <c>Attachment</c> class from the specified Stream object with the specified contentType.

     @param contentStream InputStream The Stream that contains the content for this attachment.
     @param contentType ContentType Media type information for the attachment.

     **/
    public Attachment(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    Attachment(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
        ensureContentDisposition();
    }

    Attachment() {
        ensureContentDisposition();
    }

    Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId) {
        if (contentType != null) {
            part.setContentAndType(content, contentType);
        } else {
            part.setContent(content, null, null);
            setName(name);
        }

        if (StringUtils.isNullOrEmpty(getName())) {
            setName(name);
        }

        if (!StringUtils.isNullOrEmpty(contentId)) {
            setContentId(contentId);
        }

        if (!StringUtils.isNullOrEmpty(contentLocation)) {
            getPart().setSecondHeaderValue(contentLocation);
        }

        ensureContentDisposition();
    }

    Attachment(MimeContentPart part) {
        super(part);
        ensureContentDisposition();
    }

    /**
     Gets a value indicating whether this instance is embedded message.

     @return true if this instance is embedded message; otherwise, false.

     **/
    public final boolean isEmbeddedMessage() {
        return getContentType() != null && StringUtils.startsWith(getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5);
    }

    /**
     Gets or sets the MIME content type name value.

     @return String the MIME content type name value.

     **/
    @Override
    public final String getName() {
        String name = getRawName();
        if (name == null) {
            name = getDisplayFileName();
        }
        return MailAddressParser.isEncodedWord(name) ? MailAddressParser.decodeHeaderValue(name) : name;
    }

    @Override
    public final void setName(String value) {
        setNameInternal(value);
    }

    /**
     Gets or sets the encoding of the attachment name.

     @return Charset the encoding of the attachment name.

     **/
    public final Charset getNameEncoding() {
        return EncodingProvider.toCharset(resolveNameEncoding());
    }

    EncodingProvider resolveNameEncoding() {
        String fileName = getRawName();
        if (fileName == null) {
            fileName = getFileNameParameter();
        }
        if (MailAddressParser.isEncodedWord(fileName)) {
            nameEncoding = MailAddressParser.getCharsetFromEncodedWord(fileName);
        }
        return nameEncoding;
    }

    public final void setNameEncoding(Charset value) {
        setNameEncodingValue(EncodingProvider.fromCharset(value));
    }

    void setNameEncodingValue(EncodingProvider nameEncoding) {
        this.nameEncoding = nameEncoding;
        setNameInternal(getName());
    }

    /**
     Gets a ContentDisposition instance that represents the disposition for this attachment.

     @return the ContentDisposition for this attachment.

     **/
    public final ContentDisposition getContentDisposition() {

        ContentDisposition contentDisposition = getPart().getContentDisposition();

        if (contentDisposition == null) {
            contentDisposition = new ContentDisposition();
            getPart().setContentDisposition(contentDisposition);
        }
        return contentDisposition;
    }

    /**
     Returns true if attachment is made by URI.

     @return boolean Bit indicating whether attachment has been made by URI.

     **/
    public final boolean isUri() {
        return fromUri;
    }

    final boolean isHidden() {
        return hidden;
    }

    final void setHidden(boolean value) {
        hidden = value;
    }

    final ObjectIdentifier getObjectIdentifier() {
        return objectIdentifier;
    }

    final String getRawName() {
        return rawName;
    }

    final void setRawName(String rawName) {
        this.rawName = rawName;
    }

    /**
     Gets text Encoding of this attachment content if known.
     Setting this property to some encoding means that you want to use this encoding when accessing attachment content as string.

     @return Encoding of this attachment content if known. Returns the name encoding if no preferred encoding is explicitly set.

     **/
    @Override
    public final Charset getPreferredTextEncoding() {
        return EncodingProvider.toCharset(resolvePreferredEncoding());
    }

    EncodingProvider resolvePreferredEncoding() {
        EncodingProvider result = preferredEncoding != null ? preferredEncoding : nameEncoding;
        return result;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncodingValue(EncodingProvider.fromCharset(value));
    }

    void setPreferredEncodingValue(EncodingProvider preferredEncoding) {
        this.preferredEncoding = preferredEncoding;
    }

    /**
     Creates a new attachment object from the specified string content and name of the attachment.

     @param content String The attachment's content.
     @param name String The name of the attachment file.

     **/
    public static Attachment createAttachmentFromString(String content, String name) {
        Attachment attachment = new Attachment();
        attachment.setTextWithEncoding(content, null, StringUtils.EMPTY);
        attachment.setName(name);
        return attachment;
    }

    /**
     Creates a new attachment object from the specified string content, name, encoding and media type.

     @param content String The attachment's content.
     @param name String The name of the attachment file.
     @param contentEncoding Charset The encoding to use for writing this attachment as a file.
     @param mediaType String The media type of the attachment.

     **/
    public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType) {
        return createAttachment(content, name, EncodingProvider.fromCharset(contentEncoding), mediaType);
    }

    static Attachment createAttachment(String content, String name, EncodingProvider encoding, String mediaType) {
        Attachment attachment = new Attachment();
        attachment.setTextWithEncoding(content, encoding, mediaType);
        attachment.setName(name);
        return attachment;
    }

    /**
     Creates a new attachment object from the specified string content and content type of the attachment.

     @param content String The attachment's content.
     @param contentType Content Type Character encoding and media type information for the attachment.

     **/
    public static Attachment createAttachmentFromString(String content, ContentType contentType) {
        Attachment attachment = new Attachment();
        attachment.setTextContent(content, contentType);
        attachment.setName(contentType.getName());
        return attachment;
    }

    final Attachment copy() {
        Attachment copy = new Attachment();
        copy.nameEncoding = nameEncoding;
        copy.part = this.part.deepCopy();
        copy.setContentPart(getContentPart());
        copy.fromUri = fromUri;
        return copy;
    }

    final EncodedValue toTnefAttachment() {
        if (getPart().getContentStream() == null) {
            return null;
        }
        byte[] data = ((MemoryStream) getPart().getContentStream()).toArray();
        byte[] binaryValue = new byte[data.length];
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(binaryValue), 0, data.length);

        EncodedValue encodedValue;
        if (fromUri) {
            encodedValue = new EncodedValue(new UriSource(EncodingProvider.getDefault().decode(data), 0));
            encodedValue.getParameters().add(new HeaderValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            encodedValue.getParameters().add(new MediaTypeValue(getPart().getContentType().getMediaType()));
        } else {
            encodedValue = new EncodedValue(binaryValue);
            encodedValue.getParameters().add(new HeaderValue(StringDecoder.decode(new byte[]{}), getName()));
        }
        return encodedValue;
    }

    @Override
    MapiAttachment toMapiAttachment(int methodForm, int pathNameCodepage, int codepage, boolean forTnefStream) {
        MapiAttachment mapiAttachment;
        if (getContentType() != null && StringUtils.startsWith(getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            MailMessage message = MailMessage.loadMessage(getStream());
            mapiAttachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(message), codepage, methodForm, forTnefStream);
        } else {
            MemoryStream stream = new MemoryStream();
            try {
                this.writeContent(stream);
                mapiAttachment = new MapiAttachment(getName(), stream.toArray(), codepage, methodForm, forTnefStream, pathNameCodepage);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        // PR_ATTACH_MIME_TAG
        if (getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getMediaType())) {
            mapiAttachment.setStringPropertyWithFlag(923664414L, getContentType().getMediaType(), methodForm);
        }

        String contentId = this.part.getHeaders().get_Item(HeaderTokenTable.getNameByIndex(5));
        if (!StringUtils.isNullOrEmpty(contentId)) {
            contentId = StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[]{}), new char[]{});
            if (contentId.length() > 0) {
                // PR_ATTACH_CONTENT_ID
                mapiAttachment.setStringProperty(923926558L, contentId);
                if (getContentDisposition() != null && getContentDisposition().getInline()) {
                    // PR_ATTACH_FLAGS
                    mapiAttachment.setPropertyLong(924057603L, 4L);
                }
            }
        }

        // PR_ATTACH_SIZE
        mapiAttachment.setPropertyLong(236978179L, mapiAttachment.getProperties().containsKey(236978179L) ? mapiAttachment.getPropertyCount() : mapiAttachment.getPropertyCount() + 4);
        return mapiAttachment;
    }

    @Override
    protected String generateContentId() {
        if (contentIdSeed == 0) {
            return StringDecoder.decode(new byte[]{});
        }

        byte[] bytes = new byte[4];
        int byteCount = 4;

        // split the seed into its bytes, most significant first
        for (int i = 0; i < byteCount; i++) {
            int num = (byteCount - (i + 1)) * 8;
            bytes[i] = (byte) ((contentIdSeed & (255 << (num & 31))) >> num);
        }

        // overlay the non-zero seed bytes cyclically onto the base bytes
        byte[] data = {};
        int byteIndex = 0;

        for (int j = 0; j < data.length; j++) {
            if (bytes[byteIndex] != 0) {
                data[j] = bytes[byteIndex];
            }

            if (++byteIndex == byteCount) {
                byteIndex = 0;
            }
        }
        return new GuidGenerator(data).toString();
    }

    private String resolveFileName(boolean[] nameIsFileName) {
        ContentDisposition contentDisposition = getPart().getContentDisposition();
        if (contentDisposition != null && !StringUtils.isNullOrEmpty(contentDisposition.getFileName())) {
            nameIsFileName[0] = true;
            return contentDisposition.getFileName();
        }

        nameIsFileName[0] = false;
        ContentType contentType = getPart().getContentType();
        if (contentType != null && !StringUtils.isNullOrEmpty(contentType.getName())) {
            return contentType.getName();
        }

        return StringUtils.EMPTY;
    }

    private String getFileNameParameter() {
        ContentDisposition contentDisposition = getPart().getContentDisposition();
        if (contentDisposition != null && !StringUtils.isNullOrEmpty(contentDisposition.getFileName())) {
            return contentDisposition.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        ContentType contentType = getPart().getContentType();
        if (contentType != null && !StringUtils.isNullOrEmpty(contentType.getName())) {
            return contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }

        return StringUtils.EMPTY;
    }

    private String getDisplayFileName() {
        if (getPart().getContentDisposition() != null && !StringUtils.isNullOrEmpty(getPart().getContentDisposition().getFileName())) {
            return getPart().getContentDisposition().getFileName();
        }

        if (getPart().getContentType() != null && !StringUtils.isNullOrEmpty(getPart().getContentType().getName())) {
            return getPart().getContentType().getName();
        }

        return StringUtils.EMPTY;
    }

    private void setNameInternal(String value) {
        boolean[] nameIsFileName = new boolean[]{false};
        resolveFileName(nameIsFileName);
        boolean includeNameIntoDisposition = nameIsFileName[0];
        if (!StringUtils.isNullOrEmpty(value) && !MailAddressParser.isSafeHeaderText(value, true)) {
            EncodingProvider textEncoding = nameEncoding == null ? EncodingUtils.fromName(MailAddressParser.DEFAULT_CHARSET_NAME) : nameEncoding;
            value = MailAddressParser.encodeEncodedWord(value, textEncoding, MailAddressParser.isSpecialEncoding(textEncoding));
        }

        ContentType contentType = getPart().getContentType();
        if (includeNameIntoDisposition) {
            getPart().getContentDisposition().setFileName(value);
            if (contentType != null && !StringUtils.isNullOrEmpty(contentType.getName())) {
                contentType.setName(value);
            }
        } else {
            if (contentType == null) {
                getPart().setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                contentType = getPart().getContentType();
            }

            contentType.setName(value);
            setRawName((String) null);
        }
    }

    private static final EnumIndexMap mediaTypeIndex = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    private void ensureContentDisposition() {
        if (getPart() != null && getPart().getContentDisposition() == null) {
            getPart().setContentDisposition(new ContentDisposition());
        }

        if (!StringUtils.isNullOrEmpty(getName()) && getPart() != null && StringUtils.isNullOrEmpty(getPart().getContentDisposition().getFileName())) {
            getPart().getContentDisposition().setFileName(getName());
        }
    }

    final String buildNumberedName(int number) {

        if (getPart() == null || getPart().getContentType() == null || StringUtils.isNullOrEmpty(getPart().getContentType().getMediaType())) {
            return null;
        }

        String baseName = getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
        if (!StringUtils.isNullOrEmpty(baseName)) {
            baseName = StringUtils.replace(baseName, '\"', '_');
        } else {
            baseName = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{number});
        }

        switch (mediaTypeIndex.getIndex(StringUtils.trim(getPart().getContentType().getMediaType()))) {
            case 0:
                return StringUtils.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
            case 1:
                return StringUtils.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
            case 2:
                return StringUtils.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
            case 3:
                return StringUtils.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
            case 4:
                return StringUtils.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringUtils.concat(baseName, StringDecoder.decode(new byte[]{}));
            default:
                return null;
        }
    }
}
