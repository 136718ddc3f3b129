package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

/**
    Represents an email message. This class provides methods and properties to create email messages with attachments and alternate views.

*/
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    private final String messageId = StringUtils.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), DigestHelper.encode(new IdGenerator().next())});

    private final static String defaultText = StringDecoder.decode(new byte[]{});
    private final static String bodyPrefix = StringDecoder.decode(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    
    AttachmentCollection attachments = new AttachmentCollection();

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String textBody;
    String htmlBody;
    boolean bodyHtml;
    boolean disposed;

    MimeMessage headerCollection;

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    private boolean preserveAttachments;

    boolean processed = false;

    // Enumerates this single message exactly once.
    private static class SingleMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        public SingleMessageEnumerator(MailMessage message)
        {
            this.message = message;
            consumed = false;
        }

        public final MailMessage getMessage()
        {
            return message;
        }

        @Override
        public final boolean hasNext()
        {
            if (consumed)
            {
                return false;
            } else
            {
                consumed = true;
                return true;
            }
        }

        @Override
        public final void reset()
        {
            consumed = false;
        }

        @Override
        public final void dispose()
        {
        }

        /**
         * Removes the last element returned by the iterator (optional operation).
         */
        @Override
        public void remove() {
          throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
          return getMessage();
        }
    }

    private void loadFromMapi(TnefDocument document)
    {
        if (document == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        String className = document.getDisplayName();
        MapiMessage storage = document.toMapiMessage();

        if (StringDecoder.decode(new byte[]{}).equals(className) || StringDecoder.decode(new byte[]{}).equals(className))
        {
            MailMessage message3 = ContentHandlerRegistry.getInstance().findHandler(storage.getMessageClass()).createMessage(storage);

            HeaderCollection headerCollection = getHeaders();

            MemoryStream stream2 = new MemoryStream();
            try
            {
                message3.saveEml(stream2);

                importStream(stream2);
            }
            finally
            {
                if (stream2 != null) stream2.dispose();
            }

            this.headerCollection.setHeaders(headerCollection);

            getLinkedResources().clear();
            getAttachments().clear();
            document.fillAttachments(getAttachments(), preserveAttachments);
        }
        else if (StringDecoder.decode(new byte[]{}).equals(className))
        {
            MailMessage message2 = ContentHandlerRegistry.getInstance().findHandler(storage.getMessageClass()).createMessage(storage);
            HeaderCollection headerCollection = getHeaders();

            MemoryStream stream = new MemoryStream();
            try
            {
                message2.saveEml(stream);

                importStream(stream);
            }
            finally
            {
                if (stream != null) stream.dispose();
            }

            ContentType contentType = com.aspose.email.internal.reflect.CastHelper.tryCast(this.headerCollection.getHeaders().getValue(NameIndexer.getNameByIndex(8)), ContentType.class);
            headerCollection.setSingleValue(NameIndexer.getNameByIndex(8), contentType);

            this.headerCollection.setHeaders(headerCollection);
        }
        else
        {
            byte[] rtfBytes = document.getRtfBody();
            document.fillAttachments(getAttachments(), preserveAttachments);

            if (rtfBytes != null && storage.getBodyType() == 2)
            {
                AlternateView item = new AlternateView(new MemoryStream(rtfBytes), StringDecoder.decode(new byte[]{}));
                getAlternateViews().addItem(item);
            }

            int[] tempVar = {0};

            byte[] displayBody = document.getBodyContent(tempVar);

            int codepage = tempVar[0];

            EncodingProvider encoding = EncodingProvider.getDefault();
            if (codepage != 0)
            {
                try
                {
                    encoding = EncodingUtils.getEncoding(codepage);
                }
                catch (RuntimeException e)
                {
                    encoding = EncodingProvider.getDefault();
                }
            }

            if (displayBody == null && rtfBytes != null)
            {
                displayBody = encoding.getBytes(TextCodec.decodeStream(new MemoryStream(rtfBytes), encoding));
            }

            if (displayBody != null)
            {
                htmlBody = encoding.getString(displayBody);
                if (!StringUtils.isNullOrEmpty(htmlBody))
                {
                    List<LinkedResource> listLinkedResources = new List<LinkedResource>();

                    if (getAttachments().size() > 0)
                    {
                        Attachment[] attachments = new Attachment[getAttachments().size()];
                        getAttachments().copyToTArray(attachments, 0);

                        for (Attachment attachment2 : attachments)
                        {
                            boolean flag = false;

                            String value = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getName()});

                            if (htmlBody.contains(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getContentId()})))
                            {
                              flag = true;
                            }
                            else
                            {
                                if (StringUtils.contains(htmlBody, value))
                                {
                                    flag = true;
                                    htmlBody = htmlBody.replace(value, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment2.getContentId()}));
                                }
                            }

                            if (flag)
                            {
                                LinkedResource item = new LinkedResource(new MemoryStream(((MemoryStream)attachment2.getDataHolder().getStream()).toArray()));
                                item.setContentId(attachment2.getContentId());
                                item.setContentType(attachment2.getContentType());
                                item.sourceData = attachment2.sourceData;
                                listLinkedResources.addItem(item);

                                getAttachments().removeItem(attachment2);
                            }

                            if (StringUtils.contains(htmlBody, StringDecoder.decode(new byte[]{})))
                            {
                                htmlBody = ContentUtils.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + attachment2.getContentId());
                                byte[] attachmentData = ((MemoryStream) attachment2.getDataHolder().getStream()).toArray();
                                if (ContentUtils.detectBlobType(attachmentData) != -1)
                                {
                                    LinkedResource resource2 = new LinkedResource(new MemoryStream(attachmentData));
                                    resource2.setContentId(attachment2.getContentId());
                                    resource2.setContentType(attachment2.getContentType());
                                    resource2.sourceData = attachment2.sourceData;
                                    listLinkedResources.addItem(resource2);

                                    getAttachments().removeItem(attachment2);
                                }
                            }
                        }
                    }

                    ContentType contentType = new ContentType(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getCharsetName(encoding)}));
                    AlternateView view2 = AlternateView.createAlternateViewFromString(htmlBody, contentType);
                    for (LinkedResource resource : listLinkedResources)
                    {
                        view2.getLinkedResources().addItem(resource);
                    }

                    getAlternateViews().addItem(view2);
                }
            }
        }
    }

    private String replaceContentId(String html, LinkedResource linkedResource, String prevString)
    {
        if (linkedResource.getInternalContentLink() != null)
        {
            if (linkedResource.getInternalContentLink().isAbsolute())
            {
                if (StringUtils.areEqual(linkedResource.getInternalContentLink().getValue(), StringDecoder.decode(new byte[]{})) && !StringUtils.isNullOrEmpty(html))
                {
                    html = StringUtils.replace(html, prevString, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId()}));
                }
            }
            else if (!StringUtils.isNullOrEmpty(html))
            {
                if (!StringUtils.contains(html, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), prevString})))
                {
                    linkedResource.setContentId(prevString);
                    html = StringUtils.replace(html, prevString, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), linkedResource.getContentId()}));
                }
            }
        }
        return html;
    }

    private void addBoundary(MimePart part, List<String> boundaries)
    {
        if ((part != null) && (part.getContentType() != null) && (part.getContentType().getBoundary() != null) && (!boundaries.containsItem(part.getContentType().getBoundary())))
        {
            boundaries.insertItem(0, part.getContentType().getBoundary());
        }
    }

    private boolean hasMediaType(String mediaType)
    {
        ContentType header = (ContentType) this.headerCollection.getHeaders().getValue(StringDecoder.decode(new byte[]{}));
        if ((header != null) && (header.getMediaType() != null) && (StringUtils.indexOf(header.getMediaType(), mediaType, (short) 5) >= 0))
        {
            return true;
        }
        return false;
    }

    private String getBoundary2()
    {
        ContentType header = (ContentType) this.headerCollection.getHeaders().getValue(StringDecoder.decode(new byte[]{}));
        if ((header != null) && header.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
        {
            return header.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }
        return null;
    }

    private static boolean containsMultipart(MimePart part)
    {
        if ((part != null) && (part.getContentType() != null) && TnefDocument.emptyText.equals(part.getContentType().getMediaType()))
        {
            return true;
        }

        MultipartMimePart multiPart = com.aspose.email.internal.reflect.CastHelper.tryCast(part, MultipartMimePart.class);
        if (multiPart != null)
        {
            for (MailAddressParser child : multiPart.getParts())
            {
                if (containsMultipart((MimePart)child))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
