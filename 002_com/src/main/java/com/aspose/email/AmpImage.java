package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;

public class AmpImage extends AmpComponent {
    
    private String src;
    private String alt;

    protected int defaultWidth = 480;
    protected int defaultHeight = 120;
    
    public AmpImage(int width, int height) {
        this.getAttributes().setWidth(width);
        this.getAttributes().setHeight(height);
    }

    /**
    * Gets value that represents the source url of the image.
     * @return the source
    */
    public final String getSrc() {
        return src;
    }

    /**
     * Sets value that represents the source url of the image.
     * @param value the source
    */
    public final void setSrc(String value) {
        src = value;
    }
    
    /**
     * Gets alternate information for the image, such as a textual description of the image.
     * @return the alt 
     */
    public final String getAlt() {
        return alt;
    }

    /**
     * Sets alternate information for the image, such as a textual description of the image.
     * @param value the alt 
     */
    public final void setAlt(String value) {
        alt = value;
    }

    /**
     * Check if the image is valid
     */
    public final boolean isValid() {
        return !StringUtils.isNullOrEmpty(getSrc()) && UriSource.isUri(getSrc(), 1) && StringUtils.contains(getSrc() ,zblv.a(new byte[]{}));
    }

    /*
     * Specifies the AMP JS script or scripts required by the component.
     * @return The AMP JS script
     */
    @Override
    public String getRequiredScript() {
        return StringUtils.EMPTY;
    }
    
    /**
     * Creates a string that represents the AMP HTML.
     * @return A string in AMP HTML
     */
    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(zblv.a(new byte[]{}));
        sb.append(getAttributes().toAmpHtml());
        
        if(getAttributes().getWidth() == 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), defaultWidth));
        if(getAttributes().getHeight() == 0)
            sb.append(StringUtils.format(zblv.a(new byte[]{}), defaultHeight));

        if(!StringUtils.isNullOrEmpty(getSrc()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getSrc()));

        if(!StringUtils.isNullOrEmpty(getAlt()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getAlt()));

        sb.appendLine(">");

        if(!StringUtils.isNullOrEmpty(getFallback()))
            sb.appendLine(StringUtils.format(zblv.a(new byte[]{}), getFallback()));

        if(getPlaceholder() != null)
            sb.appendLine(getPlaceholder().toAmpHtml());

        if(isValid())
            sb.appendLine(zblv.a(new byte[]{}));
        else {
            sb.append(zblv.a(new byte[]{}));
            return StringUtils.format(zblv.a(new byte[]{}), sb.toString());
        }
        return sb.toString();
    }

    /**
     * 
     * @return Creates a string that represents the HTML.
     */
    @Override
    public String toHtml() {
        String src = StringUtils.isNullOrEmpty(getSrc()) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), getSrc());
        String alt = StringUtils.isNullOrEmpty(getAlt()) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), getAlt());

        String width = getAttributes().toHtml();
        String html = StringUtils.format(zblv.a(new byte[]{}), src, alt, width);
        return html;
    }

}
