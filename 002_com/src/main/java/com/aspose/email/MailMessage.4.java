package com.aspose.email;

import com.aspose.email.internal.certificates.MessageSource;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.signing.CertificateEntry;
import com.aspose.email.internal.signing.CertificateStore;
import com.aspose.email.internal.signing.KeyMaterial;
import com.aspose.email.internal.signing.MimeReader;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    private final String messageId = StringUtils.concat(new String[] { GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), DigestHelper.hash(new IdGenerator().nextId()) });
    private static final String presetValue = StringDecoder.decode(new byte[] {});
    private static final String secondPresetValue = StringDecoder.decode(new byte[] {});
    private static final String contentTypeValue = StringDecoder.decode(new byte[] {});
    private static final String strippedHeaderName = StringDecoder.decode(new byte[] {});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textValue;
    boolean optionFlag;
    boolean modeFlag;
    HeaderData headerCollection;
    private AlternateView alternateView;
    boolean stateFlag;
    List<String> boundaries = new List<>();
    private MimeEntity cachedMime;
    private ConversionProgressEventHandler conversionProgressHandler;

    // Enumerates the message itself exactly once.
    private static class SelfEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean started;

        public SelfEnumerator(MailMessage message) {
            this.message = message;
            started = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        @Override
        public final boolean hasNext() {
            if (started) {
                return false;
            }
            started = true;
            return true;
        }

        @Override
        public final void reset() {
            started = false;
        }

        @Override
        public final void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    private MailMessage wrapInSignedAttachment(MimeReader mimeReader)
    {
        this.cachedMime = null;
        Preconditions.requireNonNull(mimeReader, StringDecoder.decode(new byte[] {}));
        ReadOnlyMailMessage readOnlyMailMessage = toMhtmlMessage();
        readOnlyMailMessage.getHeaders().remove(strippedHeaderName);
        Object[] outBoundaries = new Object[] { null };
        byte[] data = readOnlyMailMessage.toMimeBytes(outBoundaries);
        readOnlyMailMessage.boundaries = (List<String>) outBoundaries[0];
        String boundaryName = StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), "_", GuidGenerator.newGuid().toString() });
        readOnlyMailMessage.boundaries.insertItem(0, boundaryName);
        ContentType contentType = new ContentType(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), boundaryName, "\"" }));
        if (readOnlyMailMessage.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            readOnlyMailMessage.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), contentType);
        } else {
            readOnlyMailMessage.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), contentType);
        }
        byte[] signed = SignatureCodec.sign(data, mimeReader, true);
        Attachment attachment = new Attachment(new MemoryStream(signed), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        ContentDisposition contentDisposition = new ContentDisposition();
        contentDisposition.setFileName(StringDecoder.decode(new byte[] {}));
        attachment.getPart().setContentDisposition(contentDisposition);
        readOnlyMailMessage.unSubscribeFromEvents();
        readOnlyMailMessage.attachments.addItem(attachment);
        return readOnlyMailMessage;
    }

    /**
     Signs the MailMessage with the certificate given by its raw data and password.

     @param certificateRawData The raw data of the certificate.
     @param certificatePassword The password of the certificate.
     @param detached If {@code true}, the signature is added as a separate part of the message; otherwise the whole message is signed and wrapped.
     @return Signed MailMessage.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword, boolean detached)
    {
        return attachSignature2(new MessageSource(certificateRawData, certificatePassword), detached);
    }

    MailMessage attachSignature2(MessageSource source, boolean detachedSignature)
    {
        return attachSignatureSelective(new MimeReader(source), detachedSignature);
    }

    MailMessage attachSignatureSelective(MimeReader mimeReader, boolean detachedSignature)
    {
        if (!detachedSignature)
            return attachSignatureCore(mimeReader);
        return wrapInSignedAttachment(mimeReader);
    }

    /**
     Signs the MailMessage with the certificate given by its raw data and password.

     @param certificateRawData The raw data of the certificate.
     @param certificatePassword The password of the certificate.
     @return Signed MailMessage.
     */
    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword)
    {
        return attachSignatureCertificate(new MessageSource(certificateRawData, certificatePassword));
    }

    MailMessage attachSignatureCertificate(MessageSource source)
    {
        return attachSignatureCore(new MimeReader(source));
    }

    MailMessage attachSignatureCore(MimeReader mimeReader)
    {
        this.cachedMime = null;
        byte[] data = toMimeBytes(new Object[]{null});
        byte[] signed = SignatureCodec.sign(data, mimeReader, false);
        ReadOnlyMailMessage message = new ReadOnlyMailMessage();
        message.setHeaderCollection(this.headerCollection);
        setContentHeaders(message, contentTypeValue);
        message.attachments = new AttachmentCollection();
        Attachment attachment = new Attachment(new MemoryStream(signed), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        message.unSubscribeFromEvents();
        message.attachments.addItem(attachment);
        return message;
    }

    private static void setContentHeaders(MailMessage message, String value) {
        ContentType contentType = new ContentType(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {value}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), contentType);
        } else {
            message.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), contentType);
        }
        ContentDisposition cd = new ContentDisposition(StringDecoder.decode(new byte[] {}));
        cd.setFileName(StringDecoder.decode(new byte[] {}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            message.getHeaders().setSingleValue(StringDecoder.decode(new byte[] {}), cd);
        } else {
            message.getHeaders().appendRawValue(StringDecoder.decode(new byte[] {}), cd);
        }
        message.getHeaders().remove(strippedHeaderName);
    }

    private static class SignatureVerifier
    {
        private com.aspose.email.system.exceptions.Exception exception;
        private MessageSource[] certificates;

        public final com.aspose.email.system.exceptions.Exception getException() {
            return exception;
        }

        public final void setException(com.aspose.email.system.exceptions.Exception value) {
            exception = value;
        }

        public final void setCertificates(MessageSource[] value) {
            certificates = value;
        }

        public final String[] getCertificateStrings() {
            if (certificates == null || certificates.length == 0)
                return new String[0];
            String[] descs = new String[certificates.length];
            int r = 0;
            for (MessageSource certificate : certificates)
            {
                try {
                    if (certificate != null)
                        descs[r] = certificate.describe(true);
                } catch (com.aspose.email.system.exceptions.Exception ignored) {
                }
                ++r;
            }
            return descs;
        }

        private void loadCertificates(CertificateStore store)
        {
            List<MessageSource> list = new List<>();
            if (store != null)
            {
                for (CertificateEntry entry : (Iterable<CertificateEntry>) store)
                {
                    if (entry.getCertificate() != null)
                        list.addItem(entry.getCertificate());
                }
            }

            setCertificates(list.toArray(new MessageSource[0]));
        }

        private boolean verifyAttachments(MailMessage ext)
        {
            MemoryStream stream = new MemoryStream();
            try {
                for (AttachmentBase attachment : ext.getAllParts())
                {
                    if (StringUtils.matchesType(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringUtils.matchesType(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5))
                    {
                        attachment.copyContentTo(stream);
                        break;
                    }
                }
                if (stream.getLength() == 0)
                {
                    setException(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
                    return false;
                }

                loadCertificates(SignatureCodec.verify(stream.toArray(), (KeyMaterial) null));
                return true;
            } finally {
                stream.dispose();
            }
        }

        public final boolean verify(Stream stream)
        {
            if (stream == null)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
            }

            ContentDefaults contentDefaults = new ContentDefaults(stream);
            ContentType contentType = CastHelper.cast(contentDefaults.getHeaders().getFirstValue(NameTable.getNameByIndex(8)), ContentType.class);
            if (contentType == null || StringUtils.isNullOrEmpty(contentType.getMediaType()))
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

            switch (mediaTypeIndex.indexOf(StringUtils.normalize(contentType.getMediaType())))
            {
                // the signature is looked for among the parts of the loaded message
                case 6:
                case 7:
                {
                    stream.seek(0L, 0);
                    MailMessage message = MailMessage.loadMessageInternal(stream);
                    try {
                        return verifyAttachments(message);
                    } catch (CryptographicException e) {
                        setException(e);
                        return false;
                    }
                }
                // the signature and the signed body part are separate sections of the body
                case 8:
                {
                    if (contentDefaults.getBody().isEmpty())
                    {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }

                    String parameterValue = contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
                    if (StringUtils.isNullOrEmpty(parameterValue))
                    {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }

                    switch (mediaTypeIndex.indexOf(StringUtils.normalize(parameterValue)))
                    {
                        case 9:
                        case 10:
                        {
                            byte[] boundary = EncodingProvider.getProvider().encode(contentType.getBoundary());
                            contentDefaults.getBody().getSection(boundary);
                            byte[] raw = ((MemoryStream) contentDefaults.getBody().getSection(boundary)).toArray();
                            byte[] payload = ((MemoryStream) ((MimePart) contentDefaults.getMimePart(boundary)).getContentStream()).toArray();
                            try
                            {
                                this.loadCertificates(SignatureCodec.verify(payload, new KeyMaterial(raw)));
                                return true;
                            }
                            catch (CryptographicException e)
                            {
                                setException(e);
                                return false;
                            }
                        }
                        default:
                            throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { parameterValue }));
                    }
                }
                default:
                    setException(new InvalidOperationException(StringDecoder.decode(new byte[] {})));
                    return false;
            }
        }
    }

    /**
     Checks the digital signature of the message stored in the given file.

     @param fileName The path to the message file.
     @return {@code true} if the signature was verified.
     @exception ArgumentException if the file name is null or empty.
     @exception FileNotFoundException if the file does not exist.
     */
    public static boolean checkSignature(String fileName)
    {
        if (StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (!FileUtils.exists(fileName))
        {
            throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);
        }

        FileStream fileStream = FileUtils.open(fileName);
        try {
            boolean result = checkSignatureStream(fileStream);
            if (LicenseManager.isValidated())
                Metered.reportConsumption(fileStream);
            return result;
        } finally {
            fileStream.dispose();
        }
    }

    /**
     Checks the digital signature of the message read from the given stream.

     @param stream The stream holding the message.
     @return {@code true} if the signature was verified.
     */
    public static boolean checkSignature(InputStream stream)
    {
        return checkSignatureStream(Stream.fromJava(stream));
    }

    static boolean checkSignatureStream(Stream stream)
    {
        SignatureVerifier verifier = new SignatureVerifier();
        return verifier.verify(stream);
    }

    /**
     Checks the digital signature of this message.
     An {@link com.aspose.email.system.exceptions.InvalidOperationException} is thrown if the signature cannot be verified.

     @return Descriptions of the certificates that signed the data.
     */
    public String[] checkSignature()
    {
        MemoryStream stream = new MemoryStream();
        try {
            EmlSaveOptions opts = SaveOptions.getDefaultEml();
            if (!getOriginalIsTnef())
                opts.setPreserveSignedContent(true);
            writeToStream(stream, opts);
            SignatureVerifier verifier = new SignatureVerifier();
            if (!verifier.verify(stream)) {
                if (verifier.getException() != null)
                    throw verifier.getException();
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

            return verifier.getCertificateStrings();
        } finally {
            stream.dispose();
        }
    }

}
