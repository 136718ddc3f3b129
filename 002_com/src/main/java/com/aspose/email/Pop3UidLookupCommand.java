/*
 * Maps a POP3 unique id to its message number through indexOf on the session's getSocket() object,
 * running UidlCommand first when that object is null. When the UIDL capability is reported as
 * false or as null, the result is -1 without any lookup.
 */
package com.aspose.email;

class Pop3UidLookupCommand extends ImapBaseCommand
{
    public Pop3UidLookupCommand(ImapBaseCommand command, String uniqueId)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.uniqueId = uniqueId;
    }

    private final String uniqueId;
    // the CAPA line of the UIDL command (RFC 2449)
    private static final String UIDL = "UIDL";

    @Override
    void execute()
    {
        Pop3SessionState p3s = getActiveConnection();
        Pop3ServerInfo si = getServerInfo();
        if (p3s.hasCapability(UIDL) != null && p3s.hasCapability(UIDL))
        {
            if (p3s.getSocket() == null)
            {
                new UidlCommand(this).run();
            }
            setResult(Integer.valueOf(p3s.getSocket().indexOf(uniqueId)));
        }
        else
        {
            setResult(Integer.valueOf(-1));
        }
    }
}
