package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeMessageDetails extends ExchangeMessageInfo
{
    private String text;

    String getText()
    {
        return text;
    }

    void setText(String a)
    {
        text = a;
    }

    private boolean flagB;

    final void setFlagB(boolean b)
    {
        flagB = b;
    }

    private boolean flagC;

    final void setFlagC(boolean c)
    {
        flagC = c;
    }

    private boolean flagD;

    final void setFlagD(boolean d)
    {
        flagD = d;
    }

    private boolean flagE;

    final void setFlagE(boolean e)
    {
        flagE = e;
    }

    private boolean flagF;

    final void setFlagF(boolean f)
    {
        flagF = f;
    }

    private DateTime date = new DateTime();

    final void setDate(DateTime time)
    {
        time.CloneTo(date);
    }

}
