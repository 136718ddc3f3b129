package com.aspose.email;

class Pop3UidLookupCommand extends ImapBaseCommand
{
    public Pop3UidLookupCommand(ImapBaseCommand command, String uniqueId)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        this.uniqueId = uniqueId;
    }

    private final String uniqueId;

    @Override
    void execute()
    {
        Pop3SessionState p3s = getSessionState();
        Pop3ServerInfo si = (Pop3ServerInfo)p3s.getServerInfo();
        if (si.isUidLookupSupported() != null && si.isUidLookupSupported())
        {
            if (p3s.getUidMap() == null)
            {
                new UidlCommand(this).run();
            }
            setResult(Integer.valueOf(p3s.getUidMap().getMessageNumber(uniqueId)));
        }
        else
        {
            setResult(Integer.valueOf(-1));
        }
    }
}
