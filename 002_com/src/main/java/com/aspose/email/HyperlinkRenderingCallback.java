package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Callback that renders a hyperlink when HTML is turned into plain text.
 */
public abstract class HyperlinkRenderingCallback extends MulticastDelegate {
    /**
     * Renders the hyperlink.
     *
     * @param source The hyperlink's HTML.
     * @return The text to put in its place.
     */
    public abstract String invoke(String source);
}
