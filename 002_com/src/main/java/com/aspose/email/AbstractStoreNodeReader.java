/*
 * Base for StoreNodeReader implementations. It stores the zfj value and the int that the interface
 * getters return. Subclasses load nodes by id, by index, into a caller-supplied list, or for a
 * whole tree.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractStoreNodeReader implements StoreNodeReader
{
    private com.aspose.email.zfj b;

    @Override
    public final com.aspose.email.zfj a()
    {
        return b;
    }

    @Override
    public final void a(zfj value)
    {
        this.b = value;
    }

    private int a;

    @Override
    public final int b()
    {
        return a;
    }

    public final void a(int value)
    {
        this.a = value;
    }

    /**
     * ABSTRACTS
     */

    abstract StoreNode a(StoreNodeId nodeId, StoreNodeTree ownerTree);

    abstract StoreNode a(int index, StoreNodeTree ownerTree);

    /**
     * Adds its nodes to the caller's result list rather than returning a new one.
     */
    abstract void a(StoreNodeId nodeId, StoreNodePersistence persistence, StoreNode parentNode, IGenericList<StoreNode> result, StoreNodeTree ownerTree);

    abstract IGenericList<StoreNode> a(StoreNodeTree ownerTree);
}
