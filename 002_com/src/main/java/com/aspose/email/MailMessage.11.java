package com.aspose.email;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.DigestHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

/**
 * Represents an email message with its alternate views, attachments and linked resources.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    /**
     * Per-instance key built from a new guid, the current time and a generated number.
     */
    private final String instanceKey = StringUtils.concat(new String[]{GuidGenerator.newGuid().toString(),
            StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}),
            DigestHelper.toText(new IdGenerator().next())});
    private static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{});
    private static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{});
    private static final String TERTIARY_TEXT = StringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    MessageDataState dataState;
    List<String> textValues = new List<>();
    private ParsedMimeMessage mimeMessage;
    private MailAddress mailAddress;
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Marks the data returned by getTnefData as changed.
     */
    private void flushState() {
        if (getTnefData() != null) {
            getTnefData().setDirty(true);

        }
    }

    /**
     * Prepares the html body for serialization.
     * 
     * @return Returns the html body prepared for serialization.
     * @param options
     *            Html save options.
     * @param info
     *            Information about event progress.
     * @param htmlText
     *            Html text that will be prepared for serialization.
     * @param attachments
     *            Resources to render into the html text.
     */
    private String replaceResourcesInHtml(HtmlSaveOptions options, ProgressEventHandlerInfo info, String htmlText, List<AttachmentBase> attachments) {
        if (options.getResourceRenderingMode() == 1) {
            for (AttachmentBase attachment : attachments) {
                htmlText = inlineResourceContent(htmlText, attachment);
                if (!StringUtils.isNullOrEmpty(htmlText)) {
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        } else if (options.getResourceRenderingMode() == 2 || options.getResourceRenderingMode() == 3) {
            for (AttachmentBase resource : attachments) {
                ResourceHtmlRenderingEventArgs resourceRenderingEventArgs = new ResourceHtmlRenderingEventArgs();
                options.raiseRendering(resource, resourceRenderingEventArgs);
                String saved = StringUtils.EMPTY;
                if (!StringUtils.isNullOrEmpty(resourceRenderingEventArgs.getPathToResourceFile())) {

                    if (options.getResourceRenderingMode() == 2) {
                        resource.save(resourceRenderingEventArgs.getPathToResourceFile());
                    }
                    saved = resourceRenderingEventArgs.getPathToResourceFile();
                } else if (options.getSaveResourceHandler() != null) {
                    String[] arg = { saved };
                    options.getSaveResourceHandler().invoke(resource, arg);
                    saved = arg[0];
                }

                htmlText = replaceResourceReference(htmlText, resource, saved, resourceRenderingEventArgs.getCaption());
                if (!StringUtils.isNullOrEmpty(htmlText)) {
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        }
        return htmlText;
    }

    /**
     * Replaces the content id reference of a linked resource in the html body with the encoded resource content.
     * 
     * @return Returns the html body with the resource reference replaced with the actual data.
     * @param htmlText
     *            Html body with the reference to replace.
     * @param linkedResource
     *            Linked resource to be embedded inside the html body. {@link com.aspose.email.AttachmentBase}.
     */
    private static String inlineResourceContent(String htmlText, AttachmentBase linkedResource) {
        String contentType = linkedResource.getContentType() != null && !StringUtils.isNullOrEmpty(linkedResource.getContentType().getMediaType())
                ? linkedResource.getContentType().getMediaType() : StringDecoder.decode(new byte[]{});

        String inlineHeader = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{contentType});
        String linkedResourceBase64Str = ContentHelper.toBase64String(((MemoryStream) linkedResource.getStream()).toArray());

        String keyOfLinkedResourceToReplace = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{linkedResource.getContentId()});
        if (!StringUtils.contains(htmlText, keyOfLinkedResourceToReplace) && linkedResource.getContentPart() != null) {
            keyOfLinkedResourceToReplace = linkedResource.getContentPart().getReferenceText();
        }

        htmlText = StringUtils.replace(htmlText, keyOfLinkedResourceToReplace, StringUtils.concat(new String[]{inlineHeader, linkedResourceBase64Str}));

        return htmlText;
    }

    /**
     * Replaces the content id reference of a resource in the html body with the saved link.
     * 
     * @return Returns the html body with the saved link instead of the content id reference.
     * @param htmlText
     *            The html body.
     * @param resource
     *            The resource whose reference is replaced.
     * @param saved
     *            The saved link of the resource.
     * @param caption
     *            The caption of the resource, may be empty.
     */
    private static String replaceResourceReference(String htmlText, AttachmentBase resource, String saved, String caption) {
        String key = StringUtils.EMPTY;
        if (StringUtils.contains(htmlText, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{resource.getContentId()}))) {
            key = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{resource.getContentId()});
        } else if (StringUtils.contains(htmlText, StringDecoder.decode(new byte[]{}))) {
            key = StringDecoder.decode(new byte[]{});
        } else {
            final SearchResult res = TextSearcher.search(htmlText, StringDecoder.decode(new byte[]{}));
            if (res.isFound()) {
                key = res.getValue();
            }
        }

        if (StringUtils.isNullOrEmpty(key)) {
            return htmlText;
        }

        if (StringUtils.isNullOrEmpty(caption)) {
            return MessageHelper.replaceFirstOccurrence(htmlText, key, saved);
        }

        // insert the caption after the tag holding the last occurrence of the key
        final int keyPositionInHtml = StringUtils.lastIndexOf(htmlText, key);
        int i = StringUtils.indexOf(htmlText, ">", keyPositionInHtml) + 1;
            String r = StringUtils.replaceRange(htmlText, i, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{caption}));

        // walk back to the start of that tag
        int hrefPosition = keyPositionInHtml;
        do {
            hrefPosition--;
        } while (r.charAt(hrefPosition) != '<' && hrefPosition != 0);
        final String replacementHtmlPart = StringUtils.replaceRange(r, hrefPosition, StringDecoder.decode(new byte[]{}));

        return MessageHelper.replaceFirstOccurrence(replacementHtmlPart, key, saved);
    }

    /**
     * Try to find body alternate view with text/html content type.
     * 
     * @return Returns body alternate view with text/html content type or null if not found.
     */
    final AlternateView findHtmlAlternateView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringUtils.isNullOrEmpty(view.getContentType().getMediaType())) {
                if (StringUtils.matchesWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5)) {
                    return view;
                }
            }
        }

        return null;
    }

    /**
     * Try to find body alternate view with text/plain content type.
     * 
     * @return Returns body alternate view with text/plain content type or null if not found.
     */

    final AlternateView findPlainTextAlternateView() {
        for (AlternateView alternateView : getAlternateViews()) {
            if (alternateView.getContentType() != null && !StringUtils.isNullOrEmpty(alternateView.getContentType().getMediaType())) {
                if (StringUtils.matchesWithOptions(alternateView.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5)) {
                    return alternateView;
                }
            }
        }

        return null;
    }

    /**
     * Checks the content types of the alternate views and attachments against the predefined media types and parameters.
     * 
     * @return True if any part matches, otherwise false.
     */
    private boolean hasPartWithMatchingContentType() {
        for (AttachmentBase mimePart : getAllParts()) {
            if (mimePart.getContentType() != null && (StringUtils.equalsIgnoreCase(mimePart.getContentType().getMediaType(),
                    StringDecoder.decode(new byte[]{})) || mimePart.getContentType().getParameters()
                    .containsKey(StringDecoder.decode(new byte[]{}))
                    && StringUtils.matchesWithOptions(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{}), (short) 5))
                    || (StringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{}))) || StringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getName())
                    && !StringDecoder.decode(new byte[]{})
                    .equals(mimePart.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{}))))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if an alternate view or attachment of the message has the predefined content type parameter with the predefined value.
     * 
     * @return True if any contained part has that parameter, otherwise returns false.
     */
    private boolean hasPartWithParameterValue() {
        boolean hasParameterizedPart = false;
        for (AttachmentBase mimePart : getAllParts()) {
            if (mimePart.getContentType() != null && mimePart.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{}))
                    && StringUtils.matchesWithOptions(mimePart.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) {
                hasParameterizedPart = true;
                break;
            }
        }

        return hasParameterizedPart;
    }

    /**
     * List of all message parts: the alternate views followed by the attachments.
     * 
     * @return All mail message parts aggregated as a list. {@link com.aspose.email.AttachmentBase}.
     */
    private List<AttachmentBase> getAllParts() {
        final List<AttachmentBase> list = new List<AttachmentBase>();
        for (AlternateView part : getAlternateViews()) {
            list.addItem(part);
        }

        for (Attachment part : getAttachments()) {
            list.addItem(part);
        }

        return list;
    }

    /**
     * Replaces the text from the marker preceding the start string up to the end of the start string.
     * 
     * @return new text after replacing.
     * @param text
     *            The text which will be replaced.
     * @param start
     *            The start string.
     * @param newText
     *            The new text for replacement.
     * @param success
     *            Set to true on success, otherwise false.
     */
    private static String replaceMarkedText(String text, String start, String newText, boolean[] success) {
        success[0] = true;

        if (StringUtils.isNullOrEmpty(text) || StringUtils.isNullOrEmpty(start) || StringUtils.isNullOrEmpty(newText)) {
            return text;
        }

        int startIndex = StringUtils.indexOf(text, start);
        if (startIndex == -1) {
            success[0] = false;
            return text;
        }

        String textBefore = StringUtils.substring(text, 0, startIndex);

        int start1 = StringUtils.indexOfWithOptions(textBefore, StringDecoder.decode(new byte[]{}), (short) 5);
        int end = StringUtils.indexOfWithOptions(textBefore, StringDecoder.decode(new byte[]{}), (short) 5);

        int endIndex = 0;
        String endMarker = StringUtils.EMPTY;
        if (start1 > end) {
            int markerIndex = start1;
            String replaceFormat = StringDecoder.decode(new byte[]{});
            return StringUtils.replace(text, StringUtils.substring(text, markerIndex, startIndex + start.length() - markerIndex),
                    StringUtils.format(replaceFormat, new Object[]{newText}));
        }

        success[0] = false;
        return text;
    }

    /**
     * Replaces the characters . + [ ] $ ^ ( ) { } in the text.
     * 
     * @return The text after replacing.
     * @param text
     *            The origin text.
     */
    private static String replaceSpecialChars(String text) {
        text = StringUtils.replace(text, ".", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "+", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "[", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "]", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "$", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "^", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "(", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, ")", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "{", StringDecoder.decode(new byte[]{}));
        text = StringUtils.replace(text, "}", StringDecoder.decode(new byte[]{}));

        return text;
    }

    /**
     * Removes the matches of the predefined pattern from the given text.
     * 
     * @return The text without the matches.
     * @param source
     *            Not used.
     * @param text
     *            The text to clean.
     */
    private String transformText(String source, String text) {
        String pattern = StringUtils.concat(new String[]{});
        final TextSearcher contextSearcher = new TextSearcher(pattern, 66);

        return contextSearcher.replace(text, StringUtils.EMPTY);
    }

    private void initDefaults() {
        getAlternateViews().clearedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

			@Override
			public void invoke(Object sender, EventArgs e) {
				MailMessage.this.onBodyTextCleared(sender, e);
			}  });

            getAlternateViews().alternateViewRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
                MailMessage.this.onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)args);
            } });

            getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
            } });

            getLinkedResources().insertedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

				public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)args);
            } });

            getAttachments().insertedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onAttachmentsChanged(sender, e);
                } });

            getAlternateViews().insertedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onAlternateViewsChanged(sender, e);
                } });

            getLinkedResources().clearedEvent.add(new EventHandler() {

                @Override
                public String getDelegateId() {
                    return StringDecoder.decode(new byte[]{});
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    MailMessage.this.onCacheInvalidated(sender, e);
                } });
    }
}
