package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class zbay implements zaci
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

    abstract zbcp a(zarg nodeId, zara ownerTree);

    abstract zbcp a(int index, zara ownerTree);

    abstract void a(zarg nodeId, zey persistence, zbcp parentNode, IGenericList<zbcp> result, zara ownerTree);

    abstract IGenericList<zbcp> a(zara ownerTree);
}
