/*
 * Represents one alternative body of a message, built from a file, a stream or a string, with its
 * own lazily created collection of linked resources. AttachmentBase handles the content, the media
 * type and disposal, while this class adds the resource collection, disposes it together with the
 * view and can deep-copy both. The string factories choose a charset when none is given and
 * default the media type to plain text. For one fixed media type they parse the text as a calendar
 * and rebuild the content type from it before the text is stored.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase {
    Object tag;

    public AlternateView(String fileName) {
        super(fileName);
    }

    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Each public InputStream constructor wraps the stream with Stream.fromJava and forwards it to
     * the package-private Stream overload with the same other arguments.
     */
    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
    }

    AlternateView(MimeContentPart part) {
        super(part);
    }

    @Override
    MapiAttachment toMapiAttachment(int clsKey, int messageEncoding, int attIndex, boolean isEmbedded) {
        throw new NotImplementedException();
    }

    private LinkedResourceCollection linkedResources;

    /**
     * Throws ObjectDisposedException after disposal. Otherwise the collection is created on the
     * first call, so callers never get null, and later calls return the same instance.
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        if (this.linkedResources == null) {
            this.linkedResources = new LinkedResourceCollection();
        }

        return this.linkedResources;
    }

    public final URI getBaseUri() {
        return UriSource.toUri(toInternalBaseUri());
    }

    /**
     * Reads what setInternalBaseUri stored through setContentPart, so getting and setting the base
     * URI go through the same part.
     */
    UriSource toInternalBaseUri() {
        return getContentPart();
    }

    public final void setBaseUri(URI value) {
        setInternalBaseUri(UriSource.fromUri(value));
    }

    void setInternalBaseUri(UriSource baseUri) {
        setContentPart(baseUri);
    }

    @Override
    protected void dispose(boolean disposing) {
        // A second dispose returns here, so the linked resources are not disposed twice.
        if (disposed) {
            return;
        }

        // Linked resources are released only on an explicit dispose (disposing true), and before
        // the base class releases its own content.
        if (disposing) {
            if (this.linkedResources != null) {
                this.linkedResources.dispose();
            }
        }

        super.dispose(disposing);
    }

    /**
     * Builds a fresh view and copies each linked resource with its own copy(). If this view never
     * created its collection, the copy has none either, and getLinkedResources creates one on
     * demand.
     */
    final AlternateView copy() {
        AlternateView av = new AlternateView();
        if (this.linkedResources != null) {
            av.linkedResources = new LinkedResourceCollection();
            for (int i = 0; i < this.linkedResources.size(); i++) {
                av.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
            }
        }

        // An ExtendedContentPart is cloned with cloneExtended and any other part with deepCopy,
        // instead of this.part being assigned to the copy directly.
        ExtendedContentPart extendedPart = CastHelper.tryCast(this.part, ExtendedContentPart.class);
        av.part = extendedPart != null ? extendedPart.cloneExtended() : this.part.deepCopy();
        return av;
    }

    /**
     * Passes a null encoding and an empty media type, so the view becomes plain text with the
     * charset chosen by getEncodingOrDefault.
     */
    public static AlternateView createAlternateViewFromString(String content) {
        return createFromStringWithEncoding(content, (EncodingProvider) null, "");
    }

    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType) {
        return createFromStringWithEncoding(content, EncodingProvider.fromCharset(contentEncoding), mediaType);
    }

    /**
     * A null or empty mediaType falls back to MediaTypeNames.Text.PLAIN, and the transfer encoding
     * is passed as 0.
     */
    static AlternateView createFromStringWithEncoding(String content, EncodingProvider encodingProvider, String mediaType) {
        if (StringUtils.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return createFromStringInternal(content, encodingProvider, new ContentType(mediaType),
                0);
    }

    /**
     * The ContentType overloads skip the media type default and pass no encoding, so
     * createFromStringInternal picks one; this overload uses transfer encoding 0.
     */
    public static AlternateView createAlternateViewFromString(String content, ContentType contentType) {
        return createFromStringInternal(content, null, contentType, 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType, int transferencoding) {
        return createFromStringInternal(content, null, contentType, transferencoding);
    }

    /**
     * A null text or a null content type throws ArgumentNullException before anything is encoded
     * or parsed.
     */
    private static AlternateView createFromStringInternal(String text, EncodingProvider encodingProvider, ContentType contentType, int transferEncoding) {
        if (text == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Without an explicit encoding, getEncodingOrDefault chooses one from the text and the
        // content type. That same encoding is used to encode the text for calendar parsing and to
        // store it.
        if (encodingProvider == null) {
            encodingProvider = getEncodingOrDefault(text, contentType);
        }

        // For one fixed media type, the text is encoded and parsed as a VCalendar. If parsing
        // yields a calendar, the content type is replaced by one built from
        // Appointment.formatTemplate with the calendar value and the encoding's web name, so the
        // caller's content type object is discarded. If parsing yields null, the original type is
        // kept.
        if (StringUtils.areEqualUsing(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            VCalendar vc;
            Stream input = new MemoryStream(encodingProvider.getBytes(text));
            vc = VCalendar.parse(input);
            if (vc != null) {
                String charsetName = EncodingUtils.getWebName(encodingProvider);
                String mediaType = Appointment.formatTemplate(vc.getCalendar().getValue(), charsetName);
                contentType = new ContentType(mediaType);
            }
        }

        // The text is stored with setTextData only after the content type is settled, so the view
        // carries the final type.
        AlternateView view = new AlternateView();
        view.setTextData(text, encodingProvider, contentType, transferEncoding);
        return view;
    }
}
