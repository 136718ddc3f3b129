/*
 * Command with a decoded command text that is marked to auto-start, and whose response step only
 * flags it as sent without reading anything.
 */
package com.aspose.email;

class AutoStartResultTask extends CommandBase
{
    public AutoStartResultTask(ImapContext session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
        this.autoStart = true;
    }

    @Override
    public void readResponse()
    {
        setSent(true);
    }
}
