/*
 * Read-only view of a CancellationTokenSource's cancel and completion flags. A token built with
 * the public constructor, like NONE, has no source: both getters return false and every setter
 * does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.threading.WaitHandle;

class CancellationToken
{
    /**
     * Shared sourceless token, so it can never report cancellation.
     */
    private static final CancellationToken NONE = new CancellationToken();

    public static CancellationToken getNone()
    {
        return NONE;
    }

    CancellationToken(CancellationTokenSource source)
    {
        this.source = source;
    }

    public CancellationToken()
    {
    }

    public final boolean getCancelRequested()
    {
        return source != null && source.getCancelRequested();
    }

    public final boolean getCompleted()
    {
        return source != null && source.getCompleted();
    }

    /**
     * Null for sourceless tokens; every member checks it before delegating.
     */
    private CancellationTokenSource source;

    final void setCancelRequested(boolean value)
    {
        if (source != null)
        {
            source.setCompleted(value);
        }
    }

    final void setWaitHandle(WaitHandle value)
    {
        if (source != null)
        {
            source.setWaitHandle(value);
        }
    }

    /**
     * With a source present, a disposed source raises ObjectDisposedException before the null
     * check on value runs.
     */
    final void setCallback(VoidCallback value)
    {
        if (source == null)
        {
            return;
        }

        if (source.isDisposed())
        {
            throw new ObjectDisposedException("Cancellation token source is disposed");
        }

        if (value == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        source.setCallback(value);
    }
}
