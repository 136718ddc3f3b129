package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

public class AmpAnim extends AmpImage {
    
    private String attribution;

    public AmpAnim(int width, int height) {
        super(width, height);
    }
    
    /**
     * Gets value that represents the attribution for the animation.
     */
    public final String getAttribution() {
        return attribution;
    }

    /**
     * Sets value that represents the attribution for the animation.
     */
    public final void setAttribution(String value) {
        attribution = value;
    }

    /*
     * Specifies the AMP JS script or scripts required by the component.
     * @return The AMP JS script
     */
    @Override
    public String getRequiredScript() {
        return zblv.a(new byte[]{});
    }

    /**
     * Gets a string the represents the AMP HTML.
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

        if(!StringUtils.isNullOrEmpty(getAttribution()))
            sb.append(StringUtils.format(zblv.a(new byte[]{}), getAttribution()));

        sb.appendLine(">");

        if(!StringUtils.isNullOrEmpty(getFallback()))
            sb.appendLine(StringUtils.format(zblv.a(new byte[]{}), getFallback()));

        if(getPlaceholder() != null)
            sb.append(getPlaceholder().toAmpHtml());

        if(this.isValid())
            sb.appendLine(zblv.a(new byte[]{}));
        else {
            sb.append(zblv.a(new byte[]{}));
            return StringUtils.format(zblv.a(new byte[]{}), sb.toString());
        }

        return sb.toString();
    }
}
