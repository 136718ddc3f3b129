package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.Closeable;
import java.nio.charset.Charset;

/**
 * <p>Represents an e-mail message with its bodies, alternate views and attachments.</p>
 */
public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    private final String messageId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(),
            BWTChannelGroupHandler.getString(new byte[]{}), DateTime.getNow().toLongTimeString(),
            BWTChannelGroupHandler.getString(new byte[]{}), DigestHelper.intToString(new IdGenerator().next())});
    private static final String defaultText = BWTChannelGroupHandler.getString(new byte[]{});
    private static final String defaultHeaderValue = BWTChannelGroupHandler.getString(new byte[]{});
    private static final String emptyValueW = BWTChannelGroupHandler.getString(new byte[]{});
    private Object syncLock = new StreamHolder();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    /**
     * HTML body
     */
    String htmlBody;

    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MessageHeaders headerCollection;
    private String[] customHeaderNames;
    int contentIndex = 0;
    EncodingProvider fallbackEncoding;

    private AlternateView alternateViewCache;
    private TnefDocument attachmentHolder;

    /**
     * List of currently parsed boundaries
     */
    List<String> boundaries = new List<String>();
    private MultipartEntity cachedMime;

    /**
     * Packs the body, attachments and linked resources into a single TNEF attachment.
     */
    private void buildWinmailAttachment() {
        String aBody = getBody();

        if (getTnefData() == null) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(this);
            setTnefData(new TnefDocument(mapiMessage));
        } else {
            List resources = new List();

            for (Attachment item : attachments) {
                resources.addItem(item);
            }

            for (LinkedResource item : linkedResources) {
                resources.addItem(item);
            }

            for (AlternateView alternateView : alternateViews) {
                for (LinkedResource item : alternateView.getLinkedResources()) {
                    resources.addItem(item);
                }
            }

            getTnefData().updateAttachments(resources);
            getTnefData().updateAlternateViews(alternateViews);
        }

        attachments.clear();
        alternateViews.clear();
        linkedResources.clear();
        setBody(aBody);

        MemoryStream m = new MemoryStream();
        getTnefData().writeTo(m);
        String attName = !StringHelper.isNullOrEmpty(getTnefData().name) ? getTnefData().name : BWTChannelGroupHandler.getString(new byte[]{});
        attachments.addItem(new Attachment(m, attName, TnefDocument.emptyText));
    }

    /**
     * Clears all objects that were initialized during the message parsing. The method is used to free memory resources
     * and provide the ability to reload the parsed object.
     */
    private void clearState() {
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();
        this.alternateViewCache = null;
        this.textBody = null;
        this.htmlBody = null;
        this.bodyEncoding = null;
        this.bodyHtml = false;
        this.disposed = false;
        this.headerCollection = null;
        this.contentIndex = 0;
    }

    /**
     * Adds the texts chosen by the license state to the subject, the HTML body and the plain body.
     */
    private void applyBodyEncoding() {
        // read-only messages are left unchanged
        if (CastHelper.isInstance(this, ReadOnlyMailMessage.class)) {
            return;
        }

        String addText1 = null;
        String addText2 = null;
        String addText3 = null;
        byte[][] bytesHolder = {null};
        int wres = StreamHolder.readVerified((StreamHolder) syncLock, bytesHolder);
        byte[] rawBytes = bytesHolder[0];

        String body = getBody();

        if (wres == 1) {
            String charset = LicenseDetails.decodeText(rawBytes);

            if (charset == null) {
                charset = StringHelper.EMPTY;
            }

            addText1 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { charset });

            addText2 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { charset });

            if (!(body == null || StringHelper.contains(body, charset))) {
                addText3 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] {
                        StringHelper.replace(charset, BWTChannelGroupHandler.getString(new byte[]{}),
                                BWTChannelGroupHandler.getString(new byte[]{})), EncodingHelper.newLine() });
            }
        } else if (wres == 0) {
            if (LicenseVerifier.checkStatus() == 0) {
                addText1 = LicenseDetails.getSubjectText();

                String encoding = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                        new Object[] { LicenseDetails.getHeading(), LicenseDetails.getDetails() });
                addText2 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                        new Object[] { LicenseDetails.getBodyText(), encoding });

                if (!(body == null
                        || StringHelper.contains(body, LicenseDetails.getBodyText()))) {
                    String text1 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                            new Object[] { LicenseDetails.getHeading(), LicenseDetails.getDetails() });

                    addText3 = StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                            new Object[] { StringHelper.replace(LicenseDetails.getBodyText(), BWTChannelGroupHandler.getString(new byte[]{}),
                                    BWTChannelGroupHandler.getString(new byte[]{})), EncodingHelper.newLine(), text1 });
                }
            }
        }

        if (addText1 != null && !StringHelper.endsWith(getSubject(), addText1)) {
            if (!StringHelper.isNullOrEmpty(getSubject())) {
                setSubject(StringHelper.concat(new String[]{getSubject(), addText1}));
            }
        }

        if (addText2 != null && this.bodyHtml && this.htmlBody != null) {
            int posForling = StringHelper.indexOf(this.htmlBody,
                    BWTChannelGroupHandler.getString(new byte[]{}),
                    (short) 5);

            if (posForling > 0 && !StringHelper.contains(this.htmlBody, addText2)) {
                int posForBody = StringHelper.indexOfFrom(this.htmlBody,
                        ">",
                        posForling,
                        (short) 5);

                if (posForBody > 0) {
                    this.setHtmlBody(StringHelper.insert(this.htmlBody, posForBody + 1, addText2));
                } else {
                    this.setHtmlBody(StringHelper.insert(this.htmlBody, posForling + 6, addText2));
                }
            } else if (posForling == -1 && !StringHelper.contains(this.htmlBody, addText2)) {
                this.setHtmlBody(StringHelper.insert(this.htmlBody, 0, addText2));
            } else if (this.htmlBody.length() == 0) {
                this.setHtmlBody(StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}), new Object[] { addText2 }));
            }
        }

        if (addText3 != null) {
            setBody(StringHelper.format(BWTChannelGroupHandler.getString(new byte[]{}),
                    new Object[] { addText3, EncodingHelper.newLine(), body }));
        }
    }

    /**
     * Initializes MailMessage instance using a MIME entity.
     *
     * @param entity MIME entity.
     */
    private void initializeFromEntity(MultipartEntity entity) {
        if (entity != null && entity.getParts().size() > 0) {
            this.cachedMime = entity;
        }

        this.headerCollection = new MessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());

        // traverse all child objects for this MIME tree node ...
        if (entity != null) {
            processPart(entity);

            if (entity.getContentType() != null && !this.isSigned() && !this.isEncrypted()) {
                this.headerCollection.getHeaders().setSingleValue(
                        BWTChannelGroupHandler.getString(new byte[]{}),
                        entity.getContentType());
            }
        }

        // Set fallback encoding
        if (this.fallbackEncoding == null) {
            if (this.getSubjectCharset() != null) {
                this.fallbackEncoding = this.getSubjectCharset();
            } else {
                if (entity != null) {
                    this.fallbackEncoding = entity.getHeaderEncoding();
                } else {
                    this.fallbackEncoding = ContentDefaults.defaultEncoding;
                }
            }
        }

        // Re-encode the subject with the fallback encoding when no subject charset is set
        if (this.getSubjectCharset() == null && this.fallbackEncoding != null) {
            EncodedText encodedSubject = CastHelper.tryCast(
                    headerCollection.getHeaders().getFirstValue(
                            NameTable.getNameByIndex(30)), EncodedText.class);

            if (encodedSubject != null) {
                encodedSubject.reencode(this.fallbackEncoding);
            }
        }

        if (entity != null && entity.getContent().canRead()) {
            MemoryStream preambleStream = CastHelper.tryCast(entity.getContent(), MemoryStream.class);

            if (preambleStream != null && preambleStream.getLength() > 0) {
                EncodingProvider enc = this.fallbackEncoding;

                if (enc == null) {
                    enc = EncodingProvider.getDefault();
                }

                String preamble = enc.getString(preambleStream.toArray());
                String string = StringHelper.trim(preamble, (char) 13, (char) 10);
                headerCollection.setName(string);
            }
        }

        if (entity != null && entity.getPostamble() != null && entity.getPostamble().canRead()) {
            MemoryStream postambleStream = CastHelper.tryCast(entity.getPostamble(), MemoryStream.class);

            if (postambleStream != null && postambleStream.getLength() > 0) {
                EncodingProvider enc = this.fallbackEncoding;

                if (enc == null) {
                    enc = EncodingProvider.getDefault();
                }

                String postamble = enc.getString(postambleStream.toArray());
                String string = StringHelper.trim(postamble, (char) 13, (char) 10);
                this.headerCollection.setText(string);
            }
        }
    }

    /**
     * Process multipart element
     *
     * @param part part of the document (be it multipart or entity)
     */
    private void processMultipart(MailAddressParser part) {

        if (part == null || CastHelper.tryCast(part, MimeContainer.class) == null) {
            return;
        }
        // register boundary string
        registerBoundary(CastHelper.tryCast(part, MimeContainer.class));

        List partList = ((MimeContainer) part).getParts();

        if (partList == null || partList.size() < 1) {
            return;
        }

        for (MailAddressParser partNode : (List<MailAddressParser>) partList) {
            MimePart item = ((MimePart) partNode);
            ContentType type = item.getContentType();

            if (type == null) {
                type = new ContentType(BWTChannelGroupHandler.getString(new byte[]{}));
                item.setContentType(type);
            }

            ContentType contentType = type;

            final String ctype = StringHelper.toLowerCase(contentType.getMediaType());

            switch (mediaTypeIndex.indexOf(ctype)) {
                case 14:
                    MimeContainer containerPart = (MimeContainer) CastHelper.tryCast(item,
                            MimeContainer.class);
                    processPart(containerPart);
                    break;
                case 15:
                    MailAddressParser attPart = item;
                    addMimePart(attPart, true);
                    break;
                case 16:
                case 17:
                    AlternateView par = new AlternateView();
                    loadAlternateView(item, par);
                    if (par.getContentStream() != null && par.getContentStream().getLength() > 0) {
                        getAlternateViews().addItem(par);
                    }
                    break;
                case 18:
                    if (textBody == null) {
                        storePlainBody(item, false, null);
                    }
                    break;
                case 19:
                    storeHtmlBody(item, false, null);
                    break;
                default:
                    if (item.getHeaders().contains(BWTChannelGroupHandler.getString(new byte[]{})) && BWTChannelGroupHandler.getString(new byte[]{}).equals(item.getHeaders().get_Item(BWTChannelGroupHandler.getString(new byte[]{})))
                            || StringHelper.startsWith(ctype, BWTChannelGroupHandler.getString(new byte[]{})) && !StringHelper
                            .isNullOrEmpty(contentType.getName())) {
                        getAttachments().addItem(new Attachment(item));
                    } else {
                        getAlternateViews().addItem(new AlternateView(item));
                    }
                    break;
            }
        }
    }

    /**
     * reads text content
     *
     * @param part the part to read
     * @param replaceLinesSeparator true to drop a trailing line break
     * @param parentView the view that receives the text, or null to add a new view
     * @return the decoded string
     */
    private String readTextContent(MimePart part, boolean replaceLinesSeparator, AlternateView parentView) {
        String bodyStr = null;
        if (parentView == null) {
            ContentDisposition contentDisposition = part.getContentDisposition();
            if (contentDisposition != null &&
                    StringHelper.areEqual(contentDisposition.getDispositionType(),
                            BWTChannelGroupHandler.getString(new byte[]{}),
                            (short) 5)) {
                addAttachment2(part, replaceLinesSeparator);
                return bodyStr;
            }
        }
        boolean setEncoding = false;
        ContentType contentType = part.getContentType();

        EncodingProvider charset = this.bodyEncoding;
        EncodingProvider[] charsetHolder = {charset};
        setEncoding = contentType != null && contentType.getCharSet() != null &&
                CodePageInfo.tryGetEncoding(contentType.getCharSet(), charsetHolder);
        charset = charsetHolder[0];

        if (setEncoding) {
            setPreferredEncodingInternal(charset);
        }

        if (part.getContent() != null && part.getContent().getLength() != 0) {
            if (charset == null) {
                if (contentType != null &&
                        BWTChannelGroupHandler.getString(new byte[]{}).equals(contentType.getMediaType())) {
                    byte[] allData = ((MemoryStream) part.getContent()).toArray();
                    EncodingProvider enc = this.detectEncoding(EncodingProvider.getDefault().getString(allData));
                    if (enc != null) {
                        charset = enc;

                        if (getSubjectCharset() == null && !StringHelper.isNullOrEmpty(getSubject())) {
                            EncodedText encodedSubject = CastHelper.tryCast(
                                    headerCollection.getHeaders().getFirstValue(
                                            NameTable.getNameByIndex(30)), EncodedText.class);

                            if (encodedSubject != null && encodedSubject.getBytes() != null &&
                                    encodedSubject.getBytes().length > 0) {
                                setSubject(charset.getString(encodedSubject.getBytes()));
                            }
                        }
                    }
                }

                if (charset == null && getHeaders() != null) {
                    if (getHeaders().contains(BWTChannelGroupHandler.getString(new byte[]{}))) {
                        charset = MailAddressParser.getEncodingByName(getHeaders().get_Item(BWTChannelGroupHandler.getString(new byte[]{})));
                    }
                }

                if (charset == null && part != null && part.getContent() != null && part.getContent().getLength() > 2) {
                    try {
                        part.resetPosition();
                        TextBuffer detectionBuilder = new TextBuffer();
                        int curCh;
                        while ((curCh = part.getContent().readByte()) != -1) {
                            detectionBuilder.append((char) curCh);
                        }

                        final int codePage = detectionBuilder.detectCodePage();

                        detectionBuilder.clear();

                        charset = EncodingUtils.getEncoding(codePage);
                    } catch (RuntimeException ex) {
                    }
                }
                if (charset == null) {
                    charset = ContentDefaults.defaultEncoding;
                }
            }

            if (charset.getCodePage() == 50220 && isEightBitContent(part.getContent())) {
                charset = EncodingUtils.getEncoding(932);
            }

            part.resetPosition();
            StreamReader r = new StreamReader(part.getContent(), (EncodingProvider) charset);
            String bodyString = r.readToEnd();
            bodyString = StringHelper.replace(bodyString, BWTChannelGroupHandler.getString(new byte[]{}),
                    BWTChannelGroupHandler.getString(new byte[]{}));
            if (replaceLinesSeparator && !StringHelper.isNullOrEmpty(bodyString)) {
                if (StringHelper.endsWith(bodyString, BWTChannelGroupHandler.getString(new byte[]{}))) {
                    bodyString = StringHelper.substring(bodyString, 0, bodyString.length() - 2);
                } else if (bodyString.charAt(bodyString.length() - 1) == '\n') {
                    bodyString = StringHelper.substring(bodyString, 0, bodyString.length() - 1);
                }
            }

            // empty bodies are not stored
            if (!StringHelper.isNullOrEmpty(bodyString)) {
                bodyStr = bodyString;
                if (parentView == null) {
                    AlternateView view;
                    if (CastHelper.isInstance(part, MultipartEntity.class)) {
                        view = AlternateView.createAlternateViewFromString(bodyStr, contentType);
                        addAttachment2(part, view.getPart().replaceLinesSeparator);
                    } else {
                        view = new AlternateView(part);
                        view.setContent(bodyStr, (Charset) null, contentType, part.getTransferEncoding());
                    }

                    getAlternateViews().addItem(view);
                } else {
                    parentView.setContentText(bodyStr, contentType);
                    addAttachment2(part, parentView.getPart().replaceLinesSeparator);
                }
            }
            setPreferredEncodingInternal(charset);
            return bodyStr;
        }
        return bodyStr;
    }

    /**
     * Checks if stream contains 8bit coded data. The stream is left at position 0.
     */
    private boolean isEightBitContent(Stream stream) {
        int value;
        while ((value = stream.readByte()) != -1) {
            if (value == '$') {
                value = stream.readByte();
                if (value == '@' || value == 'B') {
                    stream.setPosition(0L);
                    return false;
                }
            }

            if ((value & 0x80) > 0) {
                stream.setPosition(0L);
                return true;
            }
        }

        stream.setPosition(0L);
        return false;
    }

    /**
     * Parse MIME message
     *
     * @param part the part to parse
     */
    private void processPart(MimeContainer part) {
        if (part == null) {
            throw new ArgumentNullException(
                    BWTChannelGroupHandler.getString(new byte[]{}));
        }

        registerBoundary(part);

        ContentType type = part.getContentType();
        if (type == null) {
            type = new ContentType(BWTChannelGroupHandler.getString(new byte[]{}), true);
            part.setContentType(type);
        }

        ContentType contentType = type;

        final String ctype = StringHelper.toLowerCase(contentType.getMediaType());

        switch (mediaTypeIndex.indexOf(ctype)) {
            case 7:
                addAttachment2(part, true);
                break;
            case 14:
                processMultipart(part);
                break;
            case 15:
            case 20:
                if (part.getParts() != null && part.getParts().size() == 0 && part.getContentDisposition() != null
                        && BWTChannelGroupHandler.getString(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
                    addAttachment2(part, true);
                    break;
                }
                MailAddressParser attPart = part;
                addMimePart(attPart, true);
                break;
            case 16:
                addRelatedPart(part);
                break;
            case 18:
                storePlainBody(part, true, null);
                break;
            case 19:
                storeHtmlBody(part, true, null);
                break;
            case 21:
                processRawContent(part);
                break;
            case 22:
                if (part.getParts().size() > 0) {
                    addMimePart(part, true);
                    break;
                }
                // process other types as normal part
                AlternateView view = new AlternateView(part.getContent(), contentType);
                if (part.getTransferEncoding() != -1) {
                    view.setTransferEncoding(part.getTransferEncoding());
                }

                getAlternateViews().addItem(view);
                break;
            default:
                if (StringHelper.startsWith(ctype,
                        BWTChannelGroupHandler.getString(new byte[]{}))) {
                    addMimePart(part, true);
                    break;
                }

                if (StringHelper.startsWith(ctype,
                        BWTChannelGroupHandler.getString(new byte[]{}))) {
                    storePlainBody(part, true, null);
                } else {
                    addAttachment2(part, true);
                }
                break;
        }

        if (this.textBody == null) {
            collectTextBodies();
        }
    }

    /**
     * Try to get text body from calendar parts those do not have plain text mime types.
     */
    private void collectTextBodies() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null &&
                    BWTChannelGroupHandler.getString(new byte[]{})
                            .equals(view.getContentType().getMediaType())) {
                view.resetContentStream();
                VCalendar vcal = VCalendar.parse(view.getPart().getContent());
                if (vcal == null) {
                    this.readTextContent(view.getPart(), false, null);
                } else {
                    PropertyHolder desc = (PropertyHolder) vcal.getProperty(CalendarProperty.DESCRIPTION);
                    if (desc != null && desc.getBody() != null && !StringHelper.isNullOrEmpty(desc.getBody().getData())) {
                        this.textBody = desc.getBody().getData();
                    }
                }
            }
        }
    }

    /**
     * Store HTML body
     *
     * @param part the part holding the HTML text
     * @param replaceLinesSeparator true to drop a trailing line break
     */
    private void storeHtmlBody(MimePart part, boolean replaceLinesSeparator, AlternateView outCore) {
        if (part == null) {
            return;
        }

        if (htmlBody == null) {
            String tmp = readTextContent(part, replaceLinesSeparator, outCore);

            if (!StringHelper.isNullOrEmpty(tmp)) {
                htmlBody = tmp;
                bodyHtml = true;
            }
        } else {
            // another html body
            addAttachment2(part, replaceLinesSeparator);
        }
    }

    /**
     * store plain text body
     *
     * @param part the part holding the plain text
     * @param replaceLinesSeparator true to drop a trailing line break
     */
    private void storePlainBody(MimePart part, boolean replaceLinesSeparator, AlternateView outCore) {
        if (part == null) {
            return;
        }

        if (textBody == null) {
            if (VCalendar.isValid(part.getContent())) {
                // calendar data is read but not kept as the text body
                this.readTextContent(part, replaceLinesSeparator, outCore);
            } else {
                textBody = readTextContent(part, replaceLinesSeparator, outCore);
            }
        } else {
            addAttachment2(part, replaceLinesSeparator);
        }
    }

    /**
     * Post-mime binary content processing.
     * @param part part to be analyzed
     */
    private void processRawContent(MimePart part) {
        if (part == null) {
            throw new ArgumentNullException(
                    BWTChannelGroupHandler.getString(new byte[]{}));
        }

        if (part.getContent() == null || part.getContent().getLength() == 0) {
            return;
        }

        if (part.getContent().getLength() == 2 && part.getContent().readByte() == 13 &&
                part.getContent().readByte() == 10) {
            // a lone line break carries no content
            return;
        }

        part.resetPosition();
        List parts = ContentDefaults.parseParts(part.getContent(), null);
        if (parts != null && parts.size() > 0) {
            part.getHeaders().set_Item(
                    BWTChannelGroupHandler.getString(new byte[]{}),
                    BWTChannelGroupHandler.getString(new byte[]{}));

            processPart(new MultipartEntity(part.getHeaders(), parts));
            return;
        }


        part.resetPosition();

        if (TnefDocument.isTnef(part) && !isWritable()) {
            BinaryReader r = new BinaryReader(part.getContent());
            TnefDocument res = null;
            try {
                byte[] rawbytes = new byte[(int) r.getBaseStream().getLength()];
                r.read(rawbytes, 0, rawbytes.length);
                res = new TnefDocument(new MemoryStream(rawbytes));

                if (res.isEmpty()) {
                    return;
                }

                applyTnefData(res);
                attachmentHolder = res;
            } finally {
                if (r != null) {
                    r.dispose();
                }
            }
        } else {
            addAttachment2(part, true);
        }
    }

    /**
     * Registers boundary string for multipart part
     * @param part part to process
     */
    private void registerBoundary(MailAddressParser part) {
        if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getBoundary())) {
            if (!boundaries.containsItem(part.getContentType().getBoundary())) {
                boundaries.addItem(part.getContentType().getBoundary());
            }
        }
    }
}
