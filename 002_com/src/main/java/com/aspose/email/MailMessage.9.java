package com.aspose.email;

import com.aspose.email.internal.collections.ListWrapper;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 <p>Represents an e-mail message that can be sent using the {@link SmtpClient} class.</p>
 <p>The MailMessage class represents an email message that can be sent using the SmtpClient class.</p>
 *
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, java.io.Closeable {
    private final String instanceKey = StringUtils.concat(new String[]{GuidGenerator.newGuid().toString(),
            StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}),
            DigestHelper.toHex(new IdGenerator().next())});
    private static final String defaultText = StringDecoder.decode(new byte[]{});
    private static final String defaultHeaderValue = StringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    MessageHeaders headerCollection;
    private AlternateView alternateViewCache;
    List<String> boundaries = new List<>();
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<>();
    private boolean preserveAttachments;
    boolean headersLocked = false;
    private MultipartEntity cachedMime;

    List<String> buildMimeStructure() {
        // the cached structure is reused when it still describes the message
        if (!headersLocked && !isSigned() && !isEncrypted() && cachedMime != null && cachedMime.getParts().size() > 0
                && !requiresRebuild(cachedMime)) {
            cachedMime.getCachedData().clear();
            headerCollection.setBody(cachedMime);
            return this.boundaries;
        }
        List<String> list = new List<>();
        if (getAttachments().size() == 0 && getHeaders()
                .contains(StringDecoder.decode(new byte[]{}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders()
                    .get_Item(StringDecoder.decode(new byte[]{})));
            if (StringDecoder.decode(new byte[]{}).equals(disposition.getDispositionType())) {
                getHeaders()
                        .remove(StringDecoder.decode(new byte[]{}));
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }
        if (alternateViewCache != null) {
            alternateViewCache.dispose();
            alternateViewCache = null;
        }
        ContentType type = CastHelper.castAs(headerCollection.getHeaders()
                .getTypedValue(StringDecoder.decode(new byte[]{})), ContentType.class);
        MimeMultipart.registerBoundaries(new ListWrapper<String>(this.boundaries));
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (textBody != null && !isBodyHtml()) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            }
            if (linkedResources.size() > 0) {
                if (alternateViewCache == null) {
                    MimeMultipart multipart = new MimeMultipart(0);
                    registerBoundary(multipart, list);
                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.updateEntity();
                            multipart.getParts().addItem(resource.getEntity());
                        }
                    }
                    headerCollection.setBody(multipart);
                } else {
                    MimeMultipart multipart = new MimeMultipart(3);
                    registerBoundary(multipart, list);
                    multipart.getParts().addItem(alternateViewCache.getEntity());
                    for (LinkedResource resource : linkedResources) {
                        resource.updateEntity();
                        multipart.getParts().addItem(resource.getEntity());
                    }
                    headerCollection.setBody(multipart);
                }
            } else if (alternateViewCache != null) {
                headerCollection.setBody(alternateViewCache.getEntity());
            } else if (type == null) {
                headerCollection.getHeaders().setTypedValue(HeaderNames.get(8), new ContentType(StringDecoder.decode(new byte[]{})));
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            String s = headerCollection.getHeaders()
                    .get_Item(StringDecoder.decode(new byte[]{}));
            if (type != null && s != null && (StringUtils.indexOf(type.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 4) != -1 || StringUtils.indexOf(type.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 4) != -1)
                    && StringUtils.indexOf(s, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (StringDecoder.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()))) {
                        headerCollection.setBody(attachment.getEntity());
                        return list;
                    }
                }
            }
            MimeMultipart mixed = new MimeMultipart(0);
            registerBoundary(mixed, list);
            if (textBody != null && !isBodyHtml()) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                alternateViewCache = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                alternateViewCache = AlternateView.createAlternateViewFromString(StringUtils.EMPTY);
            }
            if (linkedResources.size() > 0) {
                MimeMultipart related = new MimeMultipart(3);
                related.getParts().addItem(alternateViewCache.getEntity());
                registerBoundary(related, list);
                for (LinkedResource resource : linkedResources) {
                    resource.updateEntity();
                    related.getParts().addItem(resource.getEntity());
                }
                mixed.getParts().addItem(related);
            } else {
                mixed.getParts().addItem(alternateViewCache.getEntity());
            }
            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.updateEntity();
                    mixed.getParts().addItem(attachment.getEntity());
                }
            }
            headerCollection.setBody(mixed);
        } else if (type != null && StringUtils.indexOf(type.getMediaType(),
                StringDecoder.decode(new byte[]{}), (short) 4) == 0
                || getAlternateViews().size() != 1 || getAlternateViews().get_Item(0).getLinkedResources().size() != 0
                || getAttachments().size() != 0 || getLinkedResources().size() != 0 || !hasAlternateView(MediaTypeNames.Text.PLAIN)
                && !hasAlternateView(MediaTypeNames.Text.HTML) && !StringUtils.matches(getAlternateViews().get_Item(0).getContentType()
                .getMediaType(), StringDecoder.decode(new byte[]{}))) {
            MimeMultipart outer = null;
            MimeMultipart body;
            if (hasHeader(StringDecoder.decode(new byte[]{}))
                    && !StringDecoder.decode(new byte[]{}).equals(getFormatHeader())) {
                removeBodyTypeView();
                body = new MimeMultipart(3);
            } else if (getAttachments().size() == 0 && getLinkedResources().size() == 0
                    && !hasHeader(StringDecoder.decode(new byte[]{}))
                    || this.boundaries.size() == 1 && (getAlternateViews().size() == 0 || getAlternateViews().size() == 1)) {
                body = new MimeMultipart(1, true);
            } else {
                body = new MimeMultipart(1);
            }
            registerBoundary(body, list);
            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }
                view.updateEntity();
                if (view.getLinkedResources().size() > 0) {
                    MimeMultipart viewRelated = new MimeMultipart(3);
                    registerBoundary(viewRelated, list);
                    // the nested part takes over the outer boundary and vice versa
                    String boundary = body.getContentType().getBoundary();
                    body.getContentType().setBoundary(viewRelated.getContentType().getBoundary());
                    viewRelated.getContentType().setBoundary(boundary);
                    viewRelated.setContentLocation(view.getEntity().getContentLocation());
                    viewRelated.getParts().addItem(view.getEntity());
                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.updateEntity();
                        viewRelated.getParts().addItem(resource.getEntity());
                    }
                    body.getParts().addItem(viewRelated);
                    continue;
                }
                body.getParts().addItem(view.getEntity());
            }
            if (linkedResources.size() > 0) {
                if (StringUtils.indexOf(body.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource resource : linkedResources) {
                        resource.updateEntity();
                        body.getParts().addItem(resource.getEntity());
                    }
                } else {
                    MimeMultipart related = new MimeMultipart(3);
                    registerBoundary(related, list);
                    if (body.getParts().size() == 1) {
                        related.getParts().addItem(body.getParts().get_Item(0));
                    } else {
                        related.getParts().addItem(body);
                    }
                    for (LinkedResource resource : linkedResources) {
                        resource.updateEntity();
                        related.getParts().addItem(resource.getEntity());
                    }
                    body = related;
                }
            }
            if (getAttachments().size() <= 0
                    && !hasHeader(StringDecoder.decode(new byte[]{}))) {
                if (body.getParts().size() == 1 && StringUtils.isNullOrEmpty(textBody)) {
                    if (bodyHtml && !StringUtils.areEqual(textBody, StringUtils.EMPTY)) {
                        headerCollection.setBody(body);
                    } else if (!StringUtils.isNullOrEmpty(htmlBody)) {
                        headerCollection.setBody(body);
                    } else {
                        headerCollection.setBody((MimePart) body.getParts().get_Item(0));
                    }
                } else {
                    headerCollection.setBody(body);
                }
            } else {
                MimeEntity specialPart = null;
                if (hasHeader(StringDecoder.decode(new byte[]{}))
                        && hasHeader(StringDecoder.decode(new byte[]{}))) {
                    outer = new MimeMultipart(4);
                    String boundary = outer.getContentType().getBoundary();
                    outer.setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                    outer.getContentType().setBoundary(boundary);
                } else if (type == null || StringUtils.indexOf(type.getMediaType(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5) == -1 || type.getParameters().get_Item(StringDecoder.decode(new byte[]{})) != null
                        && StringDecoder.decode(new byte[]{})
                        .equals(type.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    outer = new MimeMultipart(0, false);
                    registerBoundary(outer, list);
                }
                MimeMultipart envelope = null;
                if (hasHeader(StringDecoder.decode(new byte[]{}))) {
                    envelope = new MimeMultipart(0, false);
                    envelope.initialize(null, type);
                    if (getAttachments().size() == 1) {
                        envelope.getParts().addItem(body.getParts().size() == 1 ? (MimePart) body.getParts().get_Item(0) : body);
                        if (StringUtils.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{})) || StringUtils.areEqual(getAttachments()
                                .get_Item(0).getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).updateEntity();
                            envelope.getParts().addItem(getAttachments().get_Item(0).getEntity());
                        }
                        headerCollection.setBody(envelope);
                        return list;
                    }
                }
                if (hasHeader(StringDecoder.decode(new byte[]{}))
                        && outer == null) {
                    outer = body;
                } else {
                    outer.getParts().addItem(body.getParts().size() == 1 ? (MimePart) body.getParts().get_Item(0) : body);
                }
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }
                    if (!StringUtils.areEqual(attachment.getContentType().getMediaType(),
                            StringDecoder.decode(new byte[]{})) && !StringUtils.areEqual(attachment.getContentType()
                            .getMediaType(),
                            StringDecoder.decode(new byte[]{}))) {
                        attachment.updateEntity();
                        if (StringDecoder.decode(new byte[]{})
                                .equals(attachment.getEntity().getContentType().getMediaType()) && !headersLocked) {
                            attachment.getEntity().setTransferEncoding(3);
                        }
                        outer.getParts().addItem(attachment.getEntity());
                        continue;
                    }
                    specialPart = attachment.getEntity();
                }
                if (envelope != null && specialPart != null) {
                    envelope.getParts().addItem(outer);
                    envelope.getParts().addItem(specialPart);
                    headerCollection.setBody(envelope);
                } else {
                    if (specialPart != null) {
                        outer.getParts().addItem(specialPart);
                    }
                    headerCollection.setBody(outer);
                }
            }
        } else {
            // a single alternate view becomes the message body itself
            headerCollection.setBody(new MimeEntity(headerCollection.getHeaders()));
            headerCollection.getBody().setContentType(getAlternateViews().get_Item(0).getEntity().getContentType());
            headerCollection.getBody().setTransferEncoding(getAlternateViews().get_Item(0).getEntity().getTransferEncoding());
            CastHelper.castAs(headerCollection.getBody(), MimeEntity.class).setContentData(getAlternateViews().get_Item(0).getEntity().getContentData());
            CastHelper.castAs(headerCollection.getBody(), MimeEntity.class).setCharset(getAlternateViews().get_Item(0).getEntity().getCharset());
        }
        return list;
    }

    private void removeBodyTypeView() {
        if (getBodyType() == 0) {
            return;
        }
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null && StringUtils.indexOf(contentType.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    final byte[] toMimeBytes(Object[] output) {
        cachedMime = null;
        output[0] = buildMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            MimeWriter writer = new MimeWriter(stream);
            headerCollection.getBody().writeTo(writer, false, false, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] toEncodedMimeBytes(Object[] output) {
        cachedMime = null;
        output[0] = buildMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            EncodedMimeWriter writer = new EncodedMimeWriter(stream);
            writer.setEncoding(getBodyEncoding());
            headerCollection.getBody().writeTo(writer, true, true, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final void setAlternateView(String s, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtils.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(i, view);
                cachedMime = null;
                return;
            }
        }
        alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String s) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtils.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                return true;
            }
        }
        return false;
    }

    final void processBodyParts(ParsedMultipart node, ParsedPart[] primaryPart, ParsedPart[] secondaryPart) {
        String mediaType = node.getContentType().getMediaType();
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 14:
                processAlternativeParts(node, primaryPart, secondaryPart);
                break;
            case 16:
                processRelatedParts(node, primaryPart, secondaryPart);
                break;
            default:
                processMixedParts(node, primaryPart, secondaryPart);
                break;
        }
    }

    private void processMixedParts(ParsedMultipart node, ParsedPart[] primaryPart, ParsedPart[] secondaryPart) {
        if (node.getParts().size() < 1) {
            return;
        }
        // the first child decides the body, the others are handled as plain parts
        String mediaType = ((ParsedPart) node.getParts().get_Item(0)).getContentType().getMediaType();
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 14:
                processAlternativeParts((ParsedMultipart) node.getParts().get_Item(0), primaryPart, secondaryPart);
                break;
            case 16:
                processRelatedParts((ParsedMultipart) node.getParts().get_Item(0), primaryPart, secondaryPart);
                break;
            case 19:
                if (secondaryPart[0] == null && (((ParsedPart) node.getParts().get_Item(0)).getContentDisposition() == null
                        || !StringUtils.compareEquals(((ParsedPart) node.getParts().get_Item(0))
                        .getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[]{}),
                        (short) 5))) {
                    secondaryPart[0] = (ParsedPart) node.getParts().get_Item(0);
                    break;
                }
                processPart((ParsedPart) node.getParts().get_Item(0));
                break;
            default:
                if (StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    if (primaryPart[0] == null && (((ParsedPart) node.getParts().get_Item(0)).getContentDisposition() == null
                            || !StringUtils.compareEquals(((ParsedPart) node.getParts()
                            .get_Item(0)).getContentDisposition().getDispositionType(),
                            StringDecoder.decode(new byte[]{}), (short) 5))) {
                        primaryPart[0] = (ParsedPart) node.getParts().get_Item(0);
                        break;
                    }
                    processPart((ParsedPart) node.getParts().get_Item(0));
                    break;
                }
                processPart((ParsedPart) node.getParts().get_Item(0));
                break;
        }
        for (int i = 1; i < node.getParts().size(); i++) {
            ParsedMultipart nested = CastHelper.castAs(node.getParts().get_Item(i), ParsedMultipart.class);
            if (nested != null) {
                Iterator iterator = nested.getParts().iterator();
                while (iterator.hasNext()) {
                    processPart((ParsedPart) iterator.next());
                }
            } else {
                processPart((ParsedPart) node.getParts().get_Item(i));
            }
        }
    }
}
