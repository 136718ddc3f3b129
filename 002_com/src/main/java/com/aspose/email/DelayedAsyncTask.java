/*
 * IMAP command that, after its asynchronous run ends, can block for a set delay before returning
 * the result, and clears the folder's deleted-mark flag once finished.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedAsyncTask extends ImapCommand
{
    private final int delay;

    public DelayedAsyncTask(ImapContext context, int delay)
    {
        super(StringDecoder.decode(new byte[]{}), context);
        this.delay = delay;
    }

    @Override
    public void finish()
    {
        super.finish();
        getFolder().setMessagesMarkedDeleted(false);
    }

    public boolean isPending()
    {
        return !getContext().isFinished();
    }

    @Override
    public Object endExecute(IAsyncResult asyncResult)
    {
        super.endExecute(asyncResult);
        if (delay > 0)
        {
            // Only a positive delay waits; zero or a negative value returns the result at once.
            ThreadIds.waitForGate(delay);
        }

        return getResult();
    }
}
