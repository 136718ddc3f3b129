package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Callback called before each item (folder or message) is restored from a backup;
 * it can change the item or see what is restored.
 */
public abstract class BeforeItemCallback extends MulticastDelegate {
    /**
     * Called before the item is restored.
     *
     * @param item The folder or message about to be restored.
     */
    public abstract void invoke(ItemCallbackArgs item);
}
