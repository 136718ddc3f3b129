/*
 * A mail message that carries an AMP HTML body next to its ordinary bodies and keeps that body in
 * sync with an alternate view. Each change to the AMP body, through the setter or through
 * addAmpComponent, ends in updateAlternateView. That method adds, replaces or removes the view
 * whose media type is alternateViewId. Saving with EmlSaveOptions runs the same sync again before
 * the base class writes the message.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;

/**
 * Represents AMP email message
 * 
 */
public class AmpMessage extends MailMessage {
    /** 
     Gets a Amp html body.
     
     @return Amp html body.
    */
    public String getAmpHtmlBody() {
        return ampHtmlBody;
    }
    
    /** 
     Sets a Amp html body.
     
     @param value Amp html body.
    */
    public void setAmpHtmlBody(String value) {
        ampHtmlBody = value;
        // Run after the field is set so the alternate view is built from the new value; null or
        // empty removes the AMP view.
        updateAlternateView();
    }
    
    /** 
     Add AMP component to html document
     
     @param ampComponent AMP component
    */
    public final void addAmpComponent(AmpComponent ampComponent) {
        // With no AMP body yet, components go into the default document template.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(ampHtmlBody)) {
            ampHtmlBody = defaultBody;
        }

        // The same generator is fed first the AMP body and then the HTML body, so each build gets
        // its own component markup.
        IncrementalGenerator body = new IncrementalGenerator();
        body.append(ampHtmlBody);
        body.setMode(1);
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(ampComponent.getRequiredScript())) {
            body.append(body.escape(ampComponent.getRequiredScript()));
        }
        ampHtmlBody = body.build(ampComponent.toAmpHtml());
        updateAlternateView();
        // The plain HTML body only gets the component's HTML form when it already has content.
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getHtmlBody())) {
            body.append(getHtmlBody());
            setHtmlBody(body.build(ampComponent.toHtml()));
        }
    }
    
    @Override
    public void save(java.io.OutputStream outputStream, SaveOptions options) { com.aspose.email.internal.streams.StreamHelper.write(new com.aspose.email.internal.streams.StreamAction(outputStream) { @Override public void writeToStream(com.aspose.email.system.io.Stream stream) { AmpMessage.this.writeToStream(stream, options); } }); }
    
    @Override
    void writeToStream(com.aspose.email.system.io.Stream stream, SaveOptions options) {
        // Only EML output runs the view sync again before writing.
        if ((com.aspose.email.internal.reflect.CastHelper.<EmlSaveOptions>tryCast(options, EmlSaveOptions.class)) != null) {
            updateAlternateView();
        }
        super.writeToStream(stream, options);
    }

    /**
     * Template used by addAmpComponent, formatted once per instance with the default charset.
     */
    private final String defaultBody = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{DefaultCharset.get()});
    
    String ampHtmlBody;
    static final String alternateViewId = StringDecoder.decode(new byte[]{});
    
    /**
     * Swaps the view of the given media type for a new one at the same index, so view order is
     * kept.
     */
    private void replaceAlternateView(String mediaType, AlternateView view) {
        AlternateView existing = getAlternateViews().getAlternateViewOfMediaType(mediaType);
        int index = getAlternateViews().indexOfItem(existing);
        getAlternateViews().removeItem(existing);
        getAlternateViews().insertItem(index, view);
    }

    /**
     * With an empty AMP body, the AMP view is removed. Otherwise an existing AMP view is replaced
     * in place. With no AMP view, the new one goes just before the HTML view, or at the end when
     * there is none.
     */
    private void updateAlternateView() {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(ampHtmlBody)) {
            AlternateView existingAmpAlternateView = getAlternateViews().getAlternateViewOfMediaType(alternateViewId);
            if (existingAmpAlternateView != null) {
                getAlternateViews().removeItem(existingAmpAlternateView);
            }
        } else {
            ContentType contextType = new ContentType(com.aspose.email.internal.util.StringUtils.join(new String[]{}));
            AlternateView view = AlternateView.createAlternateViewFromString(ampHtmlBody, contextType);
            if (getAlternateViews().hasAlternateViewOfMediaType(alternateViewId)) {
                replaceAlternateView(alternateViewId, view);
            } else {
                AlternateView existingAlternateView = findHtmlAlternateView();
                if (existingAlternateView == null) {
                    getAlternateViews().addItem(view);
                    // the text body is made from the AMP body only when there is none yet
                    if (findPlainTextAlternateView() == null) {
                        HtmlToTextConverter converter = new HtmlToTextConverter();
                        setBody(converter.convert(ampHtmlBody, false));
                    }
                } else {
                    // Inserting at the HTML view's index moves that view one place down, so the
                    // AMP view comes first.
                    int index = getAlternateViews().indexOfItem(existingAlternateView);
                    getAlternateViews().insertItem(index, view);
                }
            }
        }
    }
}
