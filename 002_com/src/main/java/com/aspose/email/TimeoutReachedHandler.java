package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Timeout reached
/// </summary>
public abstract class TimeoutReachedHandler extends MulticastDelegate {
    /**
     * Timeout reached
     * <param name="sender">The sender.</param>
     * <param name="e">The event arguments.</param>
     */
    public abstract void invoke(Object sender, EventArgs e);
}
