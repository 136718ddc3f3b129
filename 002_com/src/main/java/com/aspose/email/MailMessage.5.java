package com.aspose.email;

import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.NumberConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.security.DecodeOptions;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.Closeable;

public class MailMessage extends MessageBase
    implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    private final String instanceId = StringUtils.concat(new String[]{GuidGenerator.newGuid().toString(),
            StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}),
            NumberConverter.toText(new IdGenerator().nextId())});
    private static final String cryptoMediaType = StringDecoder.decode(new byte[]{});
    private static final String altCryptoMediaType = StringDecoder.decode(new byte[]{});
    private static final String outerMediaType = StringDecoder.decode(new byte[]{});
    private static final String decryptedHeaderValue = StringDecoder.decode(new byte[]{});
    private static final String encryptedHeaderValue = StringDecoder.decode(new byte[]{});
    private static final String alternateHeaderValue = StringDecoder.decode(new byte[]{});
    private Object syncLock = new LockObject();
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MessageHeaders headerCollection;
    private String[] extendedValues;
    int contentIndex = 0;
    EncodingProvider fallbackEncoding;
    private AlternateView alternateViewCache;
    boolean bodyLoaded;
    List<String> boundaries = new List<>();
    Stream sourceStream;
    boolean stateFlag = false;
    private MultipartEntity cachedMime;
    private ConversionProgressEventHandler conversionProgressHandler;

    public MailMessage removeSignature()
    {
        boolean signatureFound = false;
        MailMessage message = null;
        MemoryStream signatureContent = new MemoryStream();

        try
        {
            ContentType ct = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();

            if (StringUtils.equalsWithOptions(ct.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtils.equalsWithOptions(ct.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                for (int ind1 = 0; ind1 < getAttachments().size(); ind1++)
                {
                    Attachment _atItem = getAttachments().get_Item(ind1);

                    if ((StringUtils.equalsWithOptions(_atItem.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) || StringUtils.equalsWithOptions(_atItem.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) && StringUtils.equalsWithOptions(_atItem.getName(), StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        saveEml(signatureContent);
                        message = loadMessageInternal(signatureContent);
                        message.getHeaders().setSingleValue(StringDecoder.decode(new byte[]{}), new ContentType());
                        message.getAttachments().removeAt(ind1);

                        return message;
                    }
                }
            }

            for (AlternateView bodyPart : this.getAlternateViews())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(bodyPart.getContentType().getName())))
                {
                    bodyPart.copyContentTo(signatureContent);
                    signatureFound = true;
                    break;
                }
            }

            for (Attachment attachment : this.getAttachments())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName())))
                {
                    attachment.copyContentTo(signatureContent);
                    signatureFound = true;
                    break;
                }
            }


            if (!signatureFound)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            byte[] decoded = MessageCrypto.decode(signatureContent.toArray(), (DecodeOptions) null);
            MailMessage signedMessage = new MailMessage(false);
            signedMessage.setHeaderCollection(headerCollection);
            signedMessage.getHeaders().setSingleValue(StringDecoder.decode(new byte[]{}), new ContentType());

            ContentDefaults reader = new ContentDefaults(new MemoryStream(decoded));
            try
            {
                signedMessage.processPart((MimeContainer)(reader.parse()));
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            return signedMessage;
        }
        finally
        {
            if (signatureContent != null)
            {
                signatureContent.dispose();
            }
        }
    }

    public MailMessage decrypt()
    {
        return decrypt2((MessageSource) null);
    }

    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword)
    {
        return decrypt2(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage decrypt2(MessageSource source)
    {
        byte[] signedMessage = null;

        MemoryStream originalContent = new MemoryStream();
        try
        {
            ContentType ct = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();

            if (cryptoMediaType.equals(ct.getMediaType()) || altCryptoMediaType.equals(ct.getMediaType()) || outerMediaType.equals(ct.getMediaType()))
            {
                for (Attachment attachment : getAttachments())
                {
                    if (StringDecoder.decode(new byte[]{}).equals(attachment.getName()))
                    {
                        attachment.copyContentTo(originalContent);
                        switch (mediaTypeIndex.indexOf(ct.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
                        {
                            case 11:
                                signedMessage = MessageCrypto.decode(originalContent.toArray(), (DecodeOptions) null);
                                break;
                            case 12:
                                signedMessage = MessageCrypto.decrypt(originalContent.toArray(), source);
                                break;
                        }

                        break;
                    }
                }

            }

            if (signedMessage == null)
            {
                for (AttachmentBase atItem : getAllParts())
                {

                    if (cryptoMediaType.equals(atItem.getContentType().getMediaType()) || altCryptoMediaType.equals(atItem.getContentType().getMediaType()))
                    {
                        atItem.copyContentTo(originalContent);
                        switch (mediaTypeIndex.indexOf(atItem.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
                        {
                            case 11:
                                signedMessage = MessageCrypto.decode(originalContent.toArray(), (DecodeOptions) null);
                                break;
                            case 12:
                                signedMessage = MessageCrypto.decrypt(originalContent.toArray(), source);
                                break;
                        }
                        break;
                    }
                }
            }

            if (signedMessage == null)
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            MailMessage message = new MailMessage(false);
            message.setHeaderCollection(headerCollection);
            message.getHeaders().remove(StringDecoder.decode(new byte[]{}));
            ContentDefaults reader = new ContentDefaults(new MemoryStream(signedMessage));
            try
            {
                MimeContainer multipart = (MimeContainer) reader.parse();
                message.processPart(multipart);
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
            if (message.isSigned())
            {
                setContentHeaders(message, decryptedHeaderValue);
            }
            return message;
        }
        finally
        {
            if (originalContent != null)
            {
                originalContent.dispose();
            }
        }
    }

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        return encrypt2(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage encrypt2(MessageSource source)
    {
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.cachedMime = null;
        // toMimeBytes hands back its second result through tempVar[0]
        Object[] tempVar = {null};

        byte[] messageContent = toMimeBytes(tempVar);
        List<String> linResContentId = (List<String>) tempVar[0];
        byte[] encriped = MessageCrypto.encode(messageContent, source);

        ReadOnlyMailMessage encryptedMessage = new ReadOnlyMailMessage();
        encryptedMessage.setHeaderCollection(headerCollection);

        setContentHeaders(encryptedMessage, encryptedHeaderValue);

        encryptedMessage.attachments = new AttachmentCollection();
        Attachment encryptedAttachment = new Attachment(new MemoryStream(encriped), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        encryptedMessage.attachments.addItem(encryptedAttachment);

        return encryptedMessage;
    }

    public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo)
    {

        DkimSigner signer = new DkimSigner(rsa, signatureInfo);
        MailMessage signedMessage = signer.sign(this);

        return signedMessage;
    }

    public BounceResult checkBounced()
    {
        BounceAnalyzer analyzer = new BounceAnalyzer();

        return analyzer.analyzeMessage(this);
    }

    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.consumed = false;
        }

        public final MailMessage getMessage()
        {
            return this.message;
        }

        @Override
        public final boolean hasNext()
        {
            if (this.consumed)
            {
                return false;
            }
            this.consumed = true;

            return true;
        }

        @Override
        public final void reset()
        {
            this.consumed = false;
        }

        @Override
        public final void dispose()
        {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    final void raiseProgress(ProgressEventHandlerInfo progress)
    {
        ConversionProgressEventHandler handler = conversionProgressHandler;
        if (handler != null)
            handler.invoke(progress);
    }

    @Override
    public final IGenericEnumerator<MailMessage> iterator()
    {
        return new SingleMessageEnumerator(this);
    }

    final void setHeaderCollection(MessageHeaders source)
    {
        ArgumentValidator.requireNonNull(source, StringDecoder.decode(new byte[]{}));
        headerCollection.copyFrom(source);
    }

    final void loadHeaders(Stream stream)
    {
        MultipartEntity item = new ContentDefaults(stream).parse();

        headerCollection = new MessageHeaders(item != null ? item.getHeaders() : new HeaderCollection());
    }

    final String toMimeString()
    {
        ByteBufferStream2 buffer = new ByteBufferStream2();

        try
        {
            MimeHeaderSink writer = new MimeHeaderSink(buffer);
            writer.writeHeaders(headerCollection.getHeadersCopy());
            writer.flushBuffer();
            writer.closeStream();
            return buffer.toString();
        }
        finally
        {
            if (buffer != null)
                buffer.dispose();
        }
    }

    final void prepareForSave()
    {
    }

    final void writeTo(MimeWriterBase writer, ProgressEventHandlerInfo info)
    {
        prepareMimeContent();

        if (info != null)
        {
            info.setEventType(0);
            info.setTotalMimePartCount(countMimeParts(headerCollection.getBody()));
            raiseProgress(info);
        }

        writer.setEncoding(resolvePreferredEncoding());
        headerCollection.writeTo(writer, info, new ConversionProgressEventHandler() {
            @Override
            public void invoke(ProgressEventHandlerInfo progress)
            {
                raiseProgress(progress);
            }
        });
    }

    private static int countMimeParts(MailAddressParser part)
    {
        if (!CastHelper.isInstance(part, MimeContainer.class))
        {
            return 1;
        }

        int count = 0;
        for (Object child : ((MimeContainer) part).getChildren())
        {
            count += countMimeParts((MailAddressParser) child);
        }

        return count;
    }

    final String getOptionsString()
    {
        if (contentIndex != 0)
        {
            TextBuilder opts = new TextBuilder(StringDecoder.decode(new byte[]{}));
            boolean other = false;
            if (contentIndex == 134217728)
            {
                opts.append(StringDecoder.decode(new byte[]{}));
                return opts.toString();
            }
            if ((contentIndex & 1) > 0)
            {
                opts.append(StringDecoder.decode(new byte[]{}));
                other = true;
            }
            if ((contentIndex & 2) > 0)
            {
                if (other)
                {
                    opts.append(",");
                }
                opts.append(StringDecoder.decode(new byte[]{}));
                other = true;
            }
            if ((contentIndex & 4) > 0)
            {
                if (other)
                {
                    opts.append(",");
                }
                opts.append(StringDecoder.decode(new byte[]{}));
            }
            return opts.toString();
        }
        return StringUtils.EMPTY;
    }

    final void setTag(Object value)
    {
        syncLock = value;
        applyBodyEncoding();
    }

    protected void dispose(boolean disposing)
    {
        if (disposing && !disposed)
        {
            disposed = true;
            if (alternateViews != null)
                alternateViews.dispose();
            if (attachments != null)
                attachments.dispose();
            if (alternateViewCache != null)
                alternateViewCache.dispose();
            if (linkedResources != null)
                linkedResources.dispose();
            textBody = null;
            htmlBody = null;
            fallbackEncoding = null;
            bodyEncoding = null;
        }
    }

    private AmpMessage toAmpMessage()
    {
        AmpMessage msg = new AmpMessage();
        msg.setHeaderCollection(headerCollection);
        if (textBody != null)
        {
            msg.textBody = StringUtils.copyString(textBody);
        }
        if (htmlBody != null)
        {
            msg.htmlBody = StringUtils.copyString(htmlBody);
        }

        if (sourceStream != null)
        {
            sourceStream.setPosition(0);
            msg.sourceStream = new MemoryStream();
            StreamCopyHelper.copyStream(sourceStream, msg.sourceStream);
        }
        msg.bodyHtml = bodyHtml;
        msg.bodyEncoding = bodyEncoding;

        msg.contentIndex = contentIndex;
        msg.bodyLoaded = bodyLoaded;
        msg.fallbackEncoding = fallbackEncoding;


        if (alternateViews.size() > 0)
        {
            for (int i1 = 0; i1 < alternateViews.size(); i1++)
            {
                msg.alternateViews.addItem(alternateViews.get_Item(i1).copy());
            }
        }
        if (linkedResources.size() > 0)
        {
            for (int i1 = 0; i1 < linkedResources.size(); i1++)
            {
                msg.linkedResources.addItem(linkedResources.get_Item(i1).copy());
            }
        }
        if (attachments.size() > 0)
        {
            for (int i1 = 0; i1 < attachments.size(); i1++)
            {
                msg.attachments.addItem(attachments.get_Item(i1).copy());
            }
        }
        msg.boundaries.addRange(boundaries);

        AlternateView view = msg.getAlternateViews().getAlternateViewOfMediaType(AmpMessage.alternateViewId);
        if (view != null)
            msg.ampHtmlBody = view.getPart().getBodyText();
        return msg;
    }

    private ReadOnlyMailMessage toMhtmlMessage()
    {
        ReadOnlyMailMessage msg = new ReadOnlyMailMessage();
        msg.setHeaderCollection(headerCollection);
        if (textBody != null)
        {
            msg.textBody = StringUtils.copyString(textBody);
        }
        if (htmlBody != null)
        {
            msg.htmlBody = StringUtils.copyString(htmlBody);
        }

        if (sourceStream != null)
        {
            sourceStream.setPosition(0);
            msg.sourceStream = new MemoryStream();
            StreamCopyHelper.copyStream(sourceStream, msg.sourceStream);
        }
        msg.bodyHtml = bodyHtml;
        msg.bodyEncoding = bodyEncoding;

        msg.contentIndex = contentIndex;
        msg.bodyLoaded = bodyLoaded;
        msg.fallbackEncoding = fallbackEncoding;


        if (alternateViews.size() > 0)
        {
            for (int i1 = 0; i1 < alternateViews.size(); i1++)
            {
                msg.alternateViews.addItem(alternateViews.get_Item(i1).copy());
            }
        }
        if (linkedResources.size() > 0)
        {
            for (int i1 = 0; i1 < linkedResources.size(); i1++)
            {
                msg.linkedResources.addItem(linkedResources.get_Item(i1).copy());
            }
        }
        if (attachments.size() > 0)
        {
            for (int i1 = 0; i1 < attachments.size(); i1++)
            {
                msg.attachments.addItem(attachments.get_Item(i1).copy());
            }
        }
        msg.boundaries.addRange(boundaries);
        return msg;
    }

    private static void inlineLinkedResources(MailMessage[] mailMsg)
    {
        String html = mailMsg[0].getHtmlBody();
        Iterable<TextMatch> htmlKeys = TextSearcher.search(html, StringDecoder.decode(new byte[]{}), 0);

        for (LinkedResource resource : mailMsg[0].linkedResources)
        {
            if (resource.getInternalContentLink() == null)
            {
                continue;
            }

            if (resource.getInternalContentLink().isCidReference())
            {
                if (StringUtils.containsText(resource.getInternalContentLink().getUriString(), StringDecoder.decode(new byte[]{})))
                {
                    String cid = StringUtils.EMPTY;
                    for (TextMatch key : htmlKeys)
                    {
                        if (StringUtils.isBlank(key.getValue()))
                        {
                            continue;
                        }

                        cid = StringUtils.trimChars(StringUtils.substring(key.getValue(), 5, key.getValue().length() - 6), new char[]{});

                        if (StringUtils.indexOfWithOptions(resource.getInternalContentLink().getContentPath(), cid, (short) 4) == -1)
                        {
                            cid = StringUtils.EMPTY;
                        }
                        else
                        {
                            break;
                        }
                    }

                    String guid = StringUtils.replace(StringUtils.normalizeId(resource.getContentId()), "-", StringUtils.EMPTY);
                    resource.setContentId(StringUtils.concat(new String[]{resource.getInternalContentLink().getPathSegments()[resource.getInternalContentLink().getPathSegments().length - 1], "@", StringUtils.substring(guid, 0, 8), ".", StringUtils.substring(guid, 9, 8)}));
                    if (!StringUtils.equalsText(cid, StringUtils.EMPTY))
                    {
                        html = mailMsg[0].replaceContentId(html, resource, cid);
                    }
                    resource.setInternalContentLink((UriSource)null);
                }
                continue;
            }

            if (resource.getPart() == null || resource.getPart().getContentDisposition() == null)
            {
                continue;
            }

            if (!StringUtils.equalsText(resource.getPart().getContentDisposition().getFileName(), resource.getInternalContentLink().getContentPath()))
            {
                continue;
            }

            for (TextMatch key : htmlKeys)
            {
                if (StringUtils.isBlank(key.getValue()))
                {
                    continue;
                }

                String cid = StringUtils.trimChars(StringUtils.substring(key.getValue(), 5, key.getValue().length() - 6), new char[]{});

                if (StringUtils.indexOfWithOptions(resource.getInternalContentLink().getContentPath(), cid, (short) 5) != -1)
                {
                    html = mailMsg[0].replaceContentId(html, resource, cid);
                }
            }
        }
        html = extractDataUris(html, mailMsg[0]);
        mailMsg[0].setHtmlBody(html);
    }

    private static void copyHeaders(MimeContent source, HeaderCollection target)
    {
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (target == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (String key : source.getHeaders().getAllKeys())
        {

            switch (mediaTypeIndex.indexOf(StringUtils.normalizeKey(key)))
            {
                case 13:
                    continue;
            }

            for (Object value : source.getHeaders().getValueList(key))
            {
                if (HeaderNameIndex.isTokenFlagged(key))
                {
                    target.setSingleValue(key, value);
                }
                else
                {
                    target.appendRawValue(key, value);
                }
            }
        }
    }
}
