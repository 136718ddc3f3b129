package com.aspose.email;

public abstract class AmpComponent {
    
    private AmpAttributes attributes = new AmpAttributes();
    private String fallback;
    private AmpComponent placeholder;

    public final AmpAttributes getAttributes() {
        return attributes;
    }

    /**
     * Gets value that represents the fallback text of the component.
     * @return the fallback
     */
    public final String getFallback() {
        return fallback;
    }

    /**
     * Sets value that represents the fallback text of the component.
     * @param value the fallback
     */
    public final void setFallback(String value) {
        fallback = value;
    }

    /**
     * Gets the optional component that is rendered as a placeholder of this component.
     * @return the placeholder
     */
    public final AmpComponent getPlaceholder() {
        return placeholder;
    }

    /**
     * Sets the optional component that is rendered as a placeholder of this component.
     * @param value the placeholder
     */
    public final void setPlaceholder(AmpComponent value) {
        placeholder = value;
    }

    /**
     * Specifies the AMP JS scripts required by the component.
     * @return Return the AMP JS script
     */
    public abstract String getRequiredScript();
    /**
     *  Gets a string that represents the AMP HTML.
     * @return AMP HTML
     */
    public abstract String toAmpHtml();
    /**
     * 
     * @return Gets a string that represents the HTML.
     */
    public abstract String toHtml();
    
}
