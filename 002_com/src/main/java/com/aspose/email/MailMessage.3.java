package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    private final String messageId = StringUtils
            .concat(new String[]{GuidGenerator.newGuid().toString(),
                    zblv.a(new byte[]{}),
                    DateTime.getNow().toLongTimeString(),
                    zblv.a(new byte[]{}), DigestHelper
                            .toHexString(new IdGenerator().generate())});
    private static final String defaultText = zblv.a(new byte[]{});
    private static final String bodyPrefix = zblv.a(new byte[]{});
    private static final String defaultHeaderValue = zblv.a(new byte[]{});
    private static final String emptyValueW = zblv.a(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MessageHeaders headerCollection;
    private String[] headerKeys;
    int contentIndex = 0;
    EncodingProvider fallbackEncoding;
    boolean preserveTnef;
    private TnefData attachmentHolder;
    List<String> boundaries = new List<>();
    Stream sourceStream;
    private MailAddress fromAddress;
    private ConversionProgressEventHandler conversionProgressHandler;

    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        public SingleMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.consumed = false;
        }

        private final MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private boolean consumed;
        @Override
        public final boolean hasNext()
        {
            if (consumed)
            {
                return false;
            }
            else
            {
                consumed = true;
                return true;
            }
        }

        @Override
        public final void reset() {
            consumed = false;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }


        @Override
        public Object next()
        {
            return getMessage();
        }
    }

    public MailMessage deepClone()
    {
        MailMessage result = new MailMessage(false);

        result.unSubscribeFromEvents();

        result.setHeaderCollection(this.headerCollection);
        if (this.textBody != null)
        {
            result.textBody = StringUtils.duplicate(this.textBody);
        }

        if (this.htmlBody != null)
        {
            result.htmlBody = StringUtils.duplicate(this.htmlBody);
        }

        if (this.sourceStream != null)
        {
            this.sourceStream.setPosition(0);
            result.sourceStream = new MemoryStream();

            StreamCopyHelper.copyStream(this.sourceStream, result.sourceStream);
        }

        result.bodyHtml = this.bodyHtml;
        result.bodyEncoding = this.bodyEncoding;
        result.contentIndex = this.contentIndex;
        result.setPreserveTnef(getPreserveTnef());
        result.setPreferredEncodingInternal(this.resolvePreferredEncoding());

        result.syncLock = this.syncLock;
        result.fromAddress = this.fromAddress;

        if (getHeaderKeys() != null)
        {
            result.setHeaderKeys(CastHelper.castArray(Array.<String>boxing(getHeaderKeys()).deepClone(), String[].class));
        }

        if (alternateViews.size() > 0)
        {
            for (int i = 0; i < alternateViews.size(); i++)
            {
                result.alternateViews.addItem(alternateViews.get_Item(i).copy());
            }
        }

        if (linkedResources.size() > 0)
        {
            for (int i = 0; i < linkedResources.size(); i++)
            {
                result.linkedResources.addItem(linkedResources.get_Item(i).copy());
            }
        }

        if (attachments.size() > 0)
        {
            for (int i = 0; i < attachments.size(); i++)
            {
                result.attachments.addItem(attachments.get_Item(i).copy());
            }
        }
        if (this.attachmentHolder != null)
        {
            result.attachmentHolder = this.attachmentHolder;
        }

        result.boundaries.addRange(boundaries);

        result.initDefaults();
        return result;
    }

    /**
     * Recomposes the TNEF content of the message. Nothing is done when the TNEF content is preserved.
     */
    public final void recomposeTnefContent() {
        if (!getPreserveTnef() && this.getTnefData() != null) {
            buildWinmailAttachment();
        }
    }

    public void setHtmlBody(String value, boolean enableAutoCharsetDetection) {
        int detectEncodingMaxByteCount = enableAutoCharsetDetection ? value.length() : 1000 * 5;
        htmlBody = value;
        removePlainTextView();
        if (this.htmlBody != null && !MailAddressParser.isSafeHeaderText(this.htmlBody, true)) {
            if (this.bodyEncoding == null || EncodingUtils.equals(this.bodyEncoding, EncodingProvider.getDefault())) {
                if (EncodingUtils.equals(this.resolvePreferredEncoding(), EncodingProvider.getDefault())) {
                    if (this.getSubjectCharset() != null
                            && !EncodingUtils.equals(this.getSubjectCharset(), EncodingProvider.getDefault())) {
                        setPreferredEncodingInternal(this.getSubjectCharset());
                    } else {
                        setPreferredEncodingInternal(TextEncodingHolder.DEFAULT.get());
                    }
                } else {
                    if (this.fallbackEncoding == null && this.bodyEncoding == null) {
                        // a sample of the body picks the fallback code page
                        String fallbackSampleBody = this.htmlBody.length() <= detectEncodingMaxByteCount ? this.htmlBody
                                : StringUtils.substring(this.htmlBody, 0, 1000 * 5);
                        TextAccumulator ms = new TextAccumulator();
                        ms.appendString(fallbackSampleBody);

                        int hc = ms.getLength();
                        ms.clear();
                        this.fallbackEncoding = EncodingUtils.fromCodePage(hc);
                    }
                }
                this.bodyEncoding = this.resolvePreferredEncoding();
            }
        }

        AlternateView foundView = findHtmlAlternateView();
        if (foundView != null) {
            foundView.createFromStringInternal(this.htmlBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
        } else {
            AlternateView htmlView = AlternateView.createFromStringWithEncoding(this.htmlBody, this.bodyEncoding,
                    MediaTypeNames.Text.HTML);
            alternateViews.addItem(htmlView);
        }
    }

    // helper for HtmlBody text
    public String getHtmlBodyText(boolean showUrl) {
        String htmlBodyText = StringUtils.EMPTY;

        if (!StringUtils.isNullOrEmpty(this.htmlBody)) {
            htmlBodyText = new HtmlTextConverter().convert(this.htmlBody, showUrl);
        }

        return htmlBodyText;
    }

    public String getHtmlBodyText(HyperlinkRenderingCallback callback) {
        String htmlBodyText = StringUtils.EMPTY;

        if (!StringUtils.isNullOrEmpty(this.htmlBody)) {
            htmlBodyText = new HtmlTextConverter().convert(this.htmlBody, callback);
        }

        return htmlBodyText;
    }

    @Override
    public void save(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);
        try {
            this.saveEml(fs);

            if (MeteringSettings.isValidated()) {
            	Metered.reportConsumption(fs);
            }
        } finally {
            if (fs != null)
             {
                fs.dispose();
            }
        }
    }

    public void save(String fileName, SaveOptions options) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }

        FileStream fs = new FileStream(fileName, 2);
        try {
            this.writeToStream(fs, options);

            if (MeteringSettings.isValidated()) {
            	Metered.reportConsumption(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    public void save(final OutputStream stream, final SaveOptions options) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream streamAdapter) {
                 MailMessage.this.writeToStream(streamAdapter, options);
            }
        });
    }

    // writes the message to the given stream in the format the options ask for
    void writeToStream(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        this.applyBodyEncoding();
        ensureBodyEncoding(options);

        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = (EmlSaveOptions) options;

            // write message in eml format to stream using mime docuemnt layer
            MimeHeaderSink mimeWriter = new MimeHeaderSink(stream);

            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // write inital integer to represent the length of mime message
                long streamInitialPosition = stream.getPosition();
                int intialBufferLen = 10;
                mimeWriter.setNewLine(new byte[] { (byte) '\n' });
                stream.setPosition(stream.getPosition() + intialBufferLen);

                writeEml(stream, emlSaveOptions, mimeWriter);

                long messageLength = stream.getPosition() - streamInitialPosition - intialBufferLen;
                String messageLengthStr = StringUtils.format(zblv.a(new byte[]{}), new Object[]{Long.valueOf(messageLength)});
                stream.setPosition(streamInitialPosition);
                stream.write(EncodingProvider.getDefault().getBytes(messageLengthStr), 0, intialBufferLen - 1);
                stream.writeByte((byte) '\n');
                stream.seek(0L, 2);
            } else {
                writeEml(stream, emlSaveOptions, mimeWriter);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MailMessage mhtMessage = toMhtMessage(CastHelper.cast(options, MhtSaveOptions.class));
            EmlSaveOptions emlSaveOpt = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
            emlSaveOpt.setCustomProgressHandler(options.getCustomProgressHandler());
            mhtMessage.writeToStream(stream, emlSaveOpt);
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // write message to msg format
            try {
                this.conversionProgressHandler = options.getCustomProgressHandler();
                MapiConversionOptions msgOptions = MapiConversionOptions.getASCIIFormat();
                msgOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                msgOptions.setPreserveOriginalDates(CastHelper.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
                msgOptions.setPreserveSignature(CastHelper.cast(options, MsgSaveOptions.class).getPreserveSignature());
                if (CastHelper.cast(options, MsgSaveOptions.class).getSaveAsTemplate())
                    MapiMessage.fromMailMessage(this, msgOptions).saveAsTemplateToStream(stream);
                else
                    MapiMessage.fromMailMessage(this, msgOptions).saveMsgToStream(stream);
                msgOptions.getProgressEventHandlerInfo().setEventType(2);
                this.raiseProgress(msgOptions.getProgressEventHandlerInfo());
            } finally {
                this.conversionProgressHandler = null;
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            // write message to msg format
            try {
                this.conversionProgressHandler = options.getCustomProgressHandler();
                MapiConversionOptions msgOptions = MapiConversionOptions.getUnicodeFormat();
                msgOptions.setCustomProgressHandler(options.getCustomProgressHandler());
                msgOptions.setPreserveOriginalDates(CastHelper.cast(options, MsgSaveOptions.class).getPreserveOriginalDates());
                msgOptions.setPreserveSignature(CastHelper.cast(options, MsgSaveOptions.class).getPreserveSignature());
                if (CastHelper.cast(options, MsgSaveOptions.class).getSaveAsTemplate())
                    MapiMessage.fromMailMessage(this, msgOptions).saveAsTemplateToStream(stream);
                else
                    MapiMessage.fromMailMessage(this, msgOptions).saveMsgToStream(stream);
                msgOptions.getProgressEventHandlerInfo().setEventType(2);
                this.raiseProgress(msgOptions.getProgressEventHandlerInfo());
            } finally {
                this.conversionProgressHandler = null;
            }
        } 
        else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            this.writeToStream(stream, CastHelper.cast(options, HtmlSaveOptions.class));
        }
        else {
            throw new MailException(zblv.a(new byte[]{}));
        }
    }

    @Override
    public String toString() {
        return this.getSubject();
    }

    @Override
    public int hashCode() {
        return this.messageId.hashCode();
    }

    @Override
    public boolean equals(Object mail) {
        MailMessage obj = CastHelper.cast(mail, MailMessage.class);
        return obj != null && StringUtils.equals(this.messageId, obj.messageId);
    }

    private void writeEml(Stream stream, EmlSaveOptions options, MimeHeaderSink headerWriter) {
        try {
            this.conversionProgressHandler = options.getCustomProgressHandler();
            ProgressEventHandlerInfo progressHandler = new ProgressEventHandlerInfo();

            if (options.getPreserveSignedContent() && this.sourceStream != null) {
                MailMessage smallMsg = MailMessage.loadMessageInternal(this.sourceStream);
                for (String sKey : this.getHeaders().getKeys()) {
                    if (!(smallMsg.getHeaders().contains(sKey) &&
                            !StringUtils.isNullOrEmpty(smallMsg.getHeaders().get_Item(sKey)))) {
                        headerWriter.writeHeader(sKey, this.getHeaders().get_Item(sKey), true);
                    }
                }
                headerWriter.flushBuffer();

                // Output original content of the message, no restoring of any
                // original formatting.
                progressHandler.setEventType(0);
                progressHandler.setTotalMimePartCount(1);
                this.raiseProgress(progressHandler);

                this.writeSourceStream(stream);

                progressHandler.setEventType(2);
                progressHandler.setSavedMimePartCount(1);
                this.raiseProgress(progressHandler);
            } else if ((options.getFileCompatibilityMode() & 2) == 2) {
                // write message in eml format to stream using mime docuemnt
                // layer
                MailMessage tmpMsg = this.deepClone();
                tmpMsg.attachmentHolder = this.getTnefData();
                tmpMsg.buildWinmailAttachment();

                tmpMsg.writeTo(headerWriter, progressHandler);
                headerWriter.finishContent(true);
            } else {
                this.writeTo(headerWriter, progressHandler);
                headerWriter.finishContent(true);
            }
            progressHandler.setEventType(2);
            this.raiseProgress(progressHandler);
        } finally {
            this.conversionProgressHandler = null;
        }
    }

    private void ensureBodyEncoding(SaveOptions options) {
        if (this.htmlBody == null) {
            return;
        }
        boolean requestedCharsetReencode = false;
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat()
                || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            requestedCharsetReencode = CastHelper.cast(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }

        if (requestedCharsetReencode) {
            if (this.canEncodeWith(this.htmlBody, this.bodyEncoding)) {
                return;
            }
            if (!EncodingUtils.equals(this.bodyEncoding, this.getSubjectCharset())
                    && this.canEncodeWith(this.htmlBody, this.getSubjectCharset())) {
                this.setPreferredEncodingInternal(this.getSubjectCharset());
            } else {
                this.setPreferredEncodingInternal(TextEncodingHolder.DEFAULT.get());
            }
            this.bodyEncoding = this.resolvePreferredEncoding();
        }
    }

    private boolean canEncodeWith(String bodyText, EncodingProvider encoding) {
        if (encoding == null) {
            return false;
        }

        int step = 100;
        int length = bodyText.length();

        for (int i = 0; i < length; i += step) {
            if (i + step > length) {
                step = length - i;
            }

            String chunk = StringUtils.substring(bodyText, i, step);
            if (!StringUtils.equals(chunk, encoding.getString(encoding.getBytes(chunk)))) {
                return false;
            }
        }

        return true;
    }

    private void writeSourceStream(Stream stream) {
        this.sourceStream.setPosition(0);
        StreamCopyHelper.copyStream(this.sourceStream, stream);
    }

    @Override
    public void save(final OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream streamAdapter) {
                 MailMessage.this.saveEml(streamAdapter);
            }
        });
    }

    void saveEml(Stream stream) {
        this.writeToStream(stream, SaveOptions.getDefaultEml());
    }

    public final MailAddressCollection getReadReceiptTo() {
        return this.headerCollection.getFrom();
    }

    public final void setReadReceiptTo(MailAddressCollection value) {
        this.headerCollection.setFrom(value);
    }

    private Object syncLock = new StreamHolder();

    final Object getSyncRoot() {
        return this.syncLock;
    }

    final boolean isReadReceiptRequested() {
        ContentType cType = CastHelper.cast(this.getHeaders().getFirstValue(HeaderNameIndex.getNameByIndex(
            8)), ContentType.class);
        if (cType != null && cType.isDefaultType()
            && this.headerCollection.getCc().size() == 0 && this.headerCollection.getBcc().size() == 0
            && this.headerCollection.getTo().size() == 0 && this.headerCollection.getReplyTo().size() == 0 &&
            DateTime.op_Equality(this.headerCollection.getDate(), DateTime.MinValue)
            && this.headerCollection.getEnvelopeSender() == null && this.headerCollection.getSender() == null
            && this.headerCollection.getContentType() == null
            && this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final MailMessage createReadReceipt(String from, String bodyText) {
        if (StringUtils.isNullOrEmpty(from)) {
            throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }

        String type = zblv.a(new byte[]{});
        String receiptSubject = StringUtils.format(zblv.a(new byte[]{}), new Object[]{this.getSubject()});

        HeaderCollection firstBodyPart = new HeaderCollection();
        firstBodyPart.appendRawValue(HeaderNameIndex.getNameByIndex(8), new ContentType(type));

        String simpleType = zblv.a(new byte[]{});

        HeaderCollection body1H = new HeaderCollection();
        body1H.appendRawValue(HeaderNameIndex.getNameByIndex(8), new ContentType(simpleType));
        String bodyString = StringUtils.isNullOrEmpty(bodyText)
                ? StringUtils.format(zblv.a(new byte[]{}), new Object[]{from}) : bodyText;
        MimeContentPart body1 = new MimeContentPart(body1H);
        body1.setContentStream(new MemoryStream(EncodingProvider.getDefault().getBytes(bodyString)));
        body1.setTransferEncoding(2);

        String bodyTransferFmt = zblv.a(new byte[]{});
        String bodyTransferType = zblv.a(new byte[]{});

        HeaderCollection body2H = new HeaderCollection();
        body2H.appendRawValue(HeaderNameIndex.getNameByIndex(8), new ContentType(bodyTransferFmt));
        body2H.formatValue(HeaderNameIndex.getNameByIndex(4), bodyTransferType);

        TextBuilder body2Builder = new TextBuilder();
        body2Builder.append(StringUtils.format(zblv.a(new byte[]{}), new Object[]{from}));
        body2Builder.append(StringUtils.format(zblv.a(new byte[]{}), new Object[]{this.getMessageId()}));
        body2Builder.append(zblv.a(new byte[]{}));

        MimeContentPart body2 = new MimeContentPart(body2H);
        body2.setContentStream(new MemoryStream(EncodingProvider.getDefault().getBytes(body2Builder.toString())));
        body2.setTransferEncoding(2);

        List bodies = new List<>();
        bodies.addItem(body1);
        bodies.addItem(body2);

        MultipartEntity mimeContent = new MultipartEntity(firstBodyPart, bodies);
        MailMessage m = new MailMessage(mimeContent, true);
        m.setFrom(MailAddress.to_MailAddress(from));
        m.setTo(this.getReadReceiptTo());
        m.setSubject(receiptSubject);
        return m;
    }

    public void addAlternateView(AlternateView view) {
        if (view == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        getAttachments().addItem(attachment);
    }

    @Override
    public final void dispose() {
        if (disposed)
            return;

        unSubscribeFromEvents();
        dispose(true);
    }
    
	@Override
	public void close() {
		this.dispose();
	}

}
