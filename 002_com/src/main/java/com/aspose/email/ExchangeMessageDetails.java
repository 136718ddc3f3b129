/*
 * Extends the message info with a change key, five boolean state flags and a last-modified time,
 * all set through package-level setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeMessageDetails extends ExchangeMessageInfo
{
    private String changeKey;

    String getChangeKey()
    {
        return changeKey;
    }

    void setChangeKey(String a)
    {
        changeKey = a;
    }

    private boolean flagB;

    final void setSubmitted(boolean b)
    {
        flagB = b;
    }

    private boolean flagC;

    final void setDraft(boolean c)
    {
        flagC = c;
    }

    private boolean flagD;

    final void setFromMe(boolean d)
    {
        flagD = d;
    }

    private boolean flagE;

    final void setResend(boolean e)
    {
        flagE = e;
    }

    private boolean flagF;

    final void setUnmodified(boolean f)
    {
        flagF = f;
    }

    private DateTime date = new DateTime();

    final void setLastModifiedTime(DateTime time)
    {
        // Writes the time into the date object created with this instance instead of replacing the
        // field; a null argument throws here.
        time.CloneTo(date);
    }

}
