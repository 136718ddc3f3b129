/*
 * Holds a text value with optional minimum and maximum font sizes and renders it as AMP markup or
 * as plain HTML. toAmpHtml starts from a fixed opening, appends the shared attribute text from
 * AmpAttributes, then adds a line for each font size above zero before closing the tag, writing
 * the text and appending a closing fragment. toHtml formats only the value.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

public class AmpFitText extends AmpComponent {
    
    private String value;
    private int minFontSize;
    private int maxFontSize;
    
    public AmpFitText(String value) {
        setValue(value);
    }
    
    /**
     * Gets value that represents the text
     */
    public final String getValue() {
        return value;
    }

    /**
     * Sets value that represents the text
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public final int getMinFontSize() {
        return minFontSize;
    }

    public final void setMinFontSize(int value) {
        minFontSize = value;
    }

    public final int getMaxFontSize() {
        return maxFontSize;
    }

    public final void setMaxFontSize(int value) {
        maxFontSize = value;
    }

    /*
     * Specifies the AMP JS script or scripts required by the component.
     * @return The AMP JS script
     */
    @Override
    public String getRequiredScript() {
        return zblv.a(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(zblv.a(new byte[]{}));
        sb.appendLine(getAttributes().toAmpHtml());
        // A size of zero or below is skipped, so an unset size (default 0) writes nothing; for
        // example, a maximum of 24 and a minimum of 0 writes only the maximum line.
        if(getMaxFontSize() > 0)
            sb.appendLine(StringUtils.format(zblv.a(new byte[]{}), getMaxFontSize()));

        if(getMinFontSize() > 0)
            sb.appendLine(StringUtils.format(zblv.a(new byte[]{}), getMinFontSize()));
        
        sb.append(">");
        // The value is appended exactly as stored; a null value goes straight to
        // TextBuilder.append.
        sb.append(getValue());
        sb.appendLine(zblv.a(new byte[]{}));
        
        return sb.toString();
    }

    @Override
    public String toHtml() {
        return StringUtils.format(zblv.a(new byte[]{}), getValue());
    }
    
}
