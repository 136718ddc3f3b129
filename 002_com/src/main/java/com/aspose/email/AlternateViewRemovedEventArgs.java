/*
 * Carries the view removed from an AlternateViewCollection to removed-view listeners. The
 * reference is fixed at construction and is not checked for null.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class AlternateViewRemovedEventArgs extends EventArgs {
    private final AlternateView alternateView;

    public AlternateViewRemovedEventArgs(AlternateView av) {
        this.alternateView = av;
    }

    public final AlternateView getAlternateView() {
        return this.alternateView;
    }

}
