package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

import java.io.Closeable;

public class MailMessage extends MailMessageBase
    implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    private final String messageId = StringUtils.concat(new String[] {
        GuidGenerator.newGuid().toString(),
        zblv.a(new byte[]{}),
        DateTime.getNow().toLongTimeString(),
        zblv.a(new byte[]{}),
        DigestHelper.convert(new IdGenerator().next())});
    private static final String defaultText = zblv.a(new byte[]{});
    private static final String secondaryText = zblv.a(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String htmlBody;
    boolean bodyHtml;

    private TnefDocument attachmentHolder;

    private void addMultipartParts(List<MimePart> p)
    {
        if (p == null)
            return;
        if (p.size() == 0)
            return;

        MimePart mp = p.get_Item(0);
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            this.addPartByType(mp2);
        }

        for (int i = 1; i < p.size(); i++)
        {
            mp = p.get_Item(i);
            this.addPartByType(mp);
        }

        return;
    }

    private void addPartByType(MimePart mp2)
    {
        ContentType cType2 = mp2.getContentType();

        if (cType2 == null) //default
        {
            cType2 = new ContentType(zblv.a(new byte[]{}));
            mp2.setContentType(cType2);
        }

        String mediaType = StringUtils.toLower(cType2.getMediaType());
        switch (mediaTypeIndex.getIndex(mediaType))
        {
            case 18:
                this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeBodyPart.class), false, null);
                break;

            case 19:
                this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeBodyPart.class), false, null);
                break;

            default:
                if(com.aspose.email.internal.reflect.CastHelper.isType(mp2, MimeMultipart.class))
                {
                    List<MimePart> nested = ((MimeMultipart) mp2).getParts();
                    for (MimePart mp3 : nested)
                    {
                        this.addPartByType(mp3);
                    }
                }
                else
                {
                    this.addAttachment2((MimeBodyPart) com.aspose.email.internal.reflect.CastHelper.asType(mp2, MimeBodyPart.class), false);
                }
                break;
        }
    }

    private void addMimePart(MimePart mp, boolean rawSource)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        if (children.size() == 2 && children.get_Item(0).getContentType() == null && children.get_Item(1).getContentType() != null && zblv.a(new byte[]{}).equals(children.get_Item(1).getContentType().getMediaType()))
        {
            children.get_Item(0).setContentType(new ContentType(zblv.a(new byte[]{})));
            MimeBodyPart tmpt = com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class);
            if (tmpt != null)
            {
                tmpt.setTransferEncoding(3);
            }

            this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class), false, null);
        }
        else
        {
            ContentType cType = children.get_Item(0).getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                children.get_Item(0).setContentType(cType);
            }

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 18:
                    this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class), false, null);
                    break;

                case 15:
                case 8:
                    this.addMimePart(children.get_Item(0), false);
                    break;

                case 19:
                    this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class), false, null);
                    break;

                case 16:
                    this.addRelatedPart(children.get_Item(0));
                    break;

                case 24:
                {
                    List<MimePart> nested = ((MimeMultipart) children.get_Item(0)).getParts();
                    if ((nested != null) && (nested.size() >= 1))
                    {
                        for (MimePart mp2 : nested)
                        {
                            MimeBodyPart tm = (MimeBodyPart) mp2;
                            if (!zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                                this.addAttachment2(tm, false);
                        }
                    }
                }
                break;

                case 23:
                    this.addMultipartParts(children);
                    return;

                case 14:
                    this.processMultipart(children.get_Item(0));
                    break;

                default:
                    if (StringUtils.startsWith(mediaType, zblv.a(new byte[]{})))
                    {
                        this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class), false, null);
                    }
                    else
                    {
                        this.addAttachment2((MimeBodyPart) com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(0), MimeBodyPart.class), rawSource);
                    }
                    break;
            }
        }

        for (int i = 1; i < children.size(); i++)
        {
            ContentType contType2 = children.get_Item(i).getContentType();

            if (contType2 == null)
            {
                //IF no contentType keep consistency, generate something
                contType2 = new ContentType(zblv.a(new byte[]{}));
                children.get_Item(i).setContentType(contType2);
            }

            String mediaType2 = StringUtils.toLower(contType2.getMediaType());

            switch (mediaTypeIndex.getIndex(mediaType2))
            {
                case 15:
                    this.addMimePart(children.get_Item(i), false);
                    break;

                case 16:
                    this.addRelatedPart(children.get_Item(i));
                    break;

                case 18:
                {
                    if (children.get_Item(i).getHeaders().contains(zblv.a(new byte[]{}))
                            && zblv.a(new byte[]{}).equals(children.get_Item(i).getHeaders().get_Item(zblv.a(new byte[]{})))
                            || !StringUtils.isNullOrEmpty(children.get_Item(i).getContentType().getName()))
                    {
                        this.getAttachments().addItem(new Attachment(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeBodyPart.class)));
                    }
                    else
                    {
                        this.storePlainBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeBodyPart.class), false, null);
                    }
                }
                break;

                case 19:
                    this.storeHtmlBody(com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeBodyPart.class), false, null);
                    break;

                case 20:
                case 24:
                {
                    List<MimePart> nested;
                    if (com.aspose.email.internal.reflect.CastHelper.isType(children.get_Item(i), MimeMultipart.class))
                    {
                        nested = ((MimeMultipart) children.get_Item(i)).getParts();
                    }
                    else
                    {
                        nested = new List<MimePart>();
                        nested.addItem(children.get_Item(i));
                    }

                    if ((nested != null) && (nested.size() >= 1))
                    {
                        for (MimePart mp2 : nested)
                        {
                            MimeBodyPart tm = (MimeBodyPart) mp2;

                            if(children.get_Item(i).getHeaders().contains(zblv.a(new byte[]{})))
                            {
                                String cdVal = children.get_Item(i).getHeaders().get(zblv.a(new byte[]{}));
                                if(zblv.a(new byte[]{}).equals(cdVal))
                                {
                                    if(zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                                    {
                                        tm.setContentDisposition(new ContentDisposition(zblv.a(new byte[]{})));
                                    }
                                }
                            }

                            if (!zblv.a(new byte[]{}).equals(tm.getContentType().getMediaType()))
                            {
                                this.addAttachment2(tm, false);
                            }
                        }
                    }
                }
                break;

                case 14:
                    this.processMultipart((MimePart) (MimeMultipart) children.get_Item(i));
                    break;

                default:
                {
                    MimeBodyPart tm = com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeBodyPart.class);
                    if (tm != null)
                    {
                        boolean isEmbedded = isEmbeddedResource(tm);
                        boolean isAttach = !isEmbedded;

                        if (isAttach && (tm.getFirstHeaderValue() == null || tm.getContentDisposition() == null || !tm.getContentDisposition().getInline() || !isEmbedded))
                        {
                            this.addAttachment2((MimeBodyPart) com.aspose.email.internal.reflect.CastHelper.asType(children.get_Item(i), MimeBodyPart.class), false);
                        }
                        else
                        {
                            this.getLinkedResources().addItem(new LinkedResource(tm));
                        }
                    }
                }
                break;
            }

        }
    }

    private void addViewPart(MimePart mp, AlternateView currentView)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            MimeBodyPart cont = (MimeBodyPart) mp2;
            ContentType cType = cont.getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                cont.setContentType(cType);
            }

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 18:
                    this.storePlainBody(cont, false, currentView);
                    break;

                case 15:
                    this.addMimePart(mp2, false);
                    break;

                case 19:
                    this.storeHtmlBody(cont, false, currentView);
                    break;

                case 14:
                    this.processMultipart(mp2);
                    break;

                default:
                {
                    if (StringUtils.areEqual(cType.getMediaType(), zblv.a(new byte[]{}), (short) 5) &&
                        StringUtils.startsWith(cType.getName(), zblv.a(new byte[]{}), (short) 5))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        if (currentView.getBodyStream() != null && currentView.getBodyStream().getLength() > 0)
                        {
                            currentView.getLinkedResources().addItem(new LinkedResource(cont));
                        }
                        else
                        {
                            this.getLinkedResources().addItem(new LinkedResource(cont));
                        }
                    }
                }
                break;
            }

        }

    }

    private void removeMatchingAlternateView()
    {
        AlternateView match = null;
        for (AlternateView view : this.getAlternateViews())
        {
            if (view != null)
            {
                if (StringUtils.compare(view.getContentType().getMediaType(), zblv.a(new byte[]{}), (short) 5) == 0)
                {
                    match = view;
                    break;
                }
            }
        }

        if (match != null)
            this.getAlternateViews().removeItem(match);
    }

    private void addRelatedPart(MimePart mp)
    {
        if (mp == null)
            return;
        if (com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class) == null)
            return;

        this.registerBoundary((MimePart) com.aspose.email.internal.reflect.CastHelper.asType(mp, MimeMultipart.class));

        List<MimePart> children = ((MimeMultipart) mp).getParts();
        if ((children == null) || (children.size() < 1))
            return;

        for (MimePart mp2 : children)
        {
            MimeBodyPart cont = (MimeBodyPart) mp2;
            ContentType cType = cont.getContentType();

            if (cType == null)
            {
                //IF no contentType keep consistency, generate something
                cType = new ContentType(zblv.a(new byte[]{}));
                cont.setContentType(cType);
            }

            Object hm = cont.getHeaders().getFirstValue(zblv.a(new byte[]{}));
            ContentDisposition ncd = com.aspose.email.internal.reflect.CastHelper.asType(hm, ContentDisposition.class);

            String mediaType = StringUtils.toLower(cType.getMediaType());
            switch (mediaTypeIndex.getIndex(mediaType))
            {
                case 15:
                    this.addMimePart(mp2, false);
                    break;

                case 18:
                    if (ncd != null && ncd.getFileName() != null && StringUtils.areEqual(ncd.getFileName(), zblv.a(new byte[]{})))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else if (!StringUtils.isNullOrEmpty(cType.getName()) && StringUtils.endsWith(cType.getName(), zblv.a(new byte[]{})))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        this.storePlainBody(cont, false, null);
                    }
                    break;

                case 19:
                    this.storeHtmlBody(cont, false, null);
                    break;

                case 16:
                    this.addRelatedPart(mp2);
                    break;

                case 14:
                    this.processMultipart(mp2);
                    break;

                default:
                {
                    if (this.isEmbeddedResource(cont))
                    {
                        this.getLinkedResources().addItem(new LinkedResource(cont));
                    }
                    else if (ncd == null && StringUtils.startsWith(mediaType, zblv.a(new byte[]{})) || ncd == null && StringUtils.startsWith(mediaType, zblv.a(new byte[]{})) || StringUtils.areEqual(mediaType, zblv.a(new byte[]{})) || ncd != null && !StringUtils.isNullOrEmpty(ncd.getFileName()) && StringUtils.startsWith(ncd.getFileName(), zblv.a(new byte[]{}), (short) 5) || ncd != null && StringUtils.areEqual(ncd.getDispositionType(), zblv.a(new byte[]{}), (short) 5))
                    {
                        this.addAttachment2(cont, false);
                    }
                    else
                    {
                        this.getLinkedResources().addItem(new LinkedResource(cont));
                    }
                }
                break;
            }

        }

    }

    private boolean isEmbeddedResource(MimeBodyPart attachment)
    {
        if (StringUtils.isNullOrEmpty(htmlBody) || attachment.getContentType() == null || attachment.getContentType().getMediaType().equals(zblv.a(new byte[]{})))
        {
            return false;
        }
        if (StringUtils.isNullOrEmpty(attachment.getFirstHeaderValue()))
        {
            if (!StringUtils.isNullOrEmpty(attachment.getSecondHeaderValue()))
            {
                // look for the part's value among the matches found in the HTML body
                for (com.aspose.email.internal.regex.RegexMatch match : com.aspose.email.internal.regex.TextSearcher.matches(htmlBody, zblv.a(new byte[]{}), 0))
                {
                    if (!StringUtils.isNullOrEmpty(match.getValue()))
                    {
                        String matchedValue = StringUtils.trimStart(StringUtils.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
                        if (StringUtils.indexOf(attachment.getSecondHeaderValue(), matchedValue, (short) 4) != -1)
                            return true;
                    }
                }

            }
            return false;
        }
        else
        {
            String resourceHeader = StringUtils.trimStart(attachment.getFirstHeaderValue(), new char[]{});
            resourceHeader = StringUtils.trimEnd(resourceHeader, new char[]{});
            resourceHeader = StringUtils.format(zblv.a(new byte[]{}), new Object[] { resourceHeader });

            // the resource is embedded when the HTML body refers to it
            if (StringUtils.contains(htmlBody, resourceHeader))
            {
                return true;
            }
            return false;
        }
    }

    private void addAttachment2(MimeBodyPart zpart, boolean rawsource)
    {
        if (zpart == null)
            return;

        this.registerBoundary((MimePart) zpart);
        Attachment att;

        if (rawsource)
        {
            att = new Attachment(zpart.getContentStream(), zpart.getContentType().copy());
            if (zpart.getContentDisposition() != null)
            {
                att.contentDisposition.copyFrom(zpart.getContentDisposition().copy());
            }
        }
        else
        {
            att = new Attachment(zpart);
        }

        if (rawsource)
        {
            String headerValue = zpart.getHeaders().get_Item(HeaderNames.getNameByIndex(7));
            if (StringUtils.isNullOrEmpty(att.getName()))
            {
                //Sometimes attachment name will be blank.
                //And ContentDisposition will contain file name.
                ContentDisposition cd = zpart.getContentDisposition();
                if (cd != null && StringUtils.isNullOrEmpty(cd.getFileName()) == false)
                    att.setName(cd.getFileName());
            }

            if (!StringUtils.isNullOrEmpty(headerValue))
            {
                // keep the header on the attachment
                att.getMimePart().getHeaders().set_Item(HeaderNames.getNameByIndex(7), headerValue);
            }
        }

        if (StringUtils.isNullOrEmpty(att.getName()) && !isInlineAttachment(zpart))
        {
            if (zpart.getContentType() != null && (zblv.a(new byte[]{}).equals(zpart.getContentType().getMediaType())))
            {
                //try to take the name from a header of the embedded content
                if (zpart.getContentStream() != null && zpart.getContentStream().getLength() > 0)
                {
                    zpart.rewind();
                    TextHeader header = null;
                    try 
                    {
                        ContentDefaults defaults = new ContentDefaults(zpart.getContentStream());
                        HeaderCollection headers = defaults.readHeaders();
                        zpart.rewind();
                        header = com.aspose.email.internal.reflect.CastHelper.asType(headers.getFirstValue(HeaderNames.getNameByIndex(30)), TextHeader.class);
                    } 
                    catch (RuntimeException ex) 
                    { 
                    }
                    if (header != null && !StringUtils.isNullOrEmpty(header.getText()))
                    {
                        att.setRawName(StringUtils.replace(StringUtils.replace(header.getText(), "\r", StringUtils.EMPTY), "\n", StringUtils.EMPTY));
                    }
                }
            }
            else
            {
                String fileName = decodeFileName(zpart.getContentDisposition());
                if (!StringUtils.isNullOrEmpty(fileName))
                {
                    att.setName(fileName);
                }
                else
                {
                    //set file name
                    if (zpart != null && zpart.getContentType() != null)
                    {
                        int number = getAttachments().size() + 1;
                        String aname = att.buildNumberedName(number);
                        att.setName(aname);
                    }
                    else
                    {
                        att.setName(null);
                    }
                }
            }
        }

        if (!TnefDocument.isMatchingMediaType(zpart) || this.getPreserveTnef() || zpart.getContentStream() == null || zpart.getContentStream().getLength() <= 0)
        {
            this.getAttachments().addItem(att);
        }
        else
        {
            try
            {
                TnefDocument tnef = new TnefDocument(att);
                this.loadFromMapi(tnef);
                attachmentHolder = tnef;
            }
            catch (AsposeException e)
            {
                if (e.matches(zblv.a(new byte[]{}), zblv.a(new byte[]{})))
                {
                    this.getAttachments().addItem(att);
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    private boolean isInlineAttachment(MimeBodyPart attachment)
    {
        ContentDisposition cdInfo = attachment.getContentDisposition();
        return cdInfo != null
            && StringUtils.areEqual(DispositionTypeNames.INLINE, cdInfo.getDispositionType())
            && !StringUtils.isNullOrEmpty(attachment.getFirstHeaderValue());
    }

    private String decodeFileName(ContentDisposition cd)
    {
        String result = null;
        if (cd != null && cd.getParameters().containsKey(zblv.a(new byte[]{})))
        {
            String fileName = cd.getParameters().get_Item(zblv.a(new byte[]{}));
            String[] parts = StringUtils.split(fileName, '\'');
            EncodingProvider encoding = null;
            try
            {
                encoding = EncodingUtils.getEncoding(parts[0]);
            }
            catch (RuntimeException ex)
            {
                encoding = this.resolvePreferredEncoding();
            }
            String value = parts[parts.length - 1];
            result = ParameterDecoder.decode(value, encoding);
        }
        return result;
    }


}
