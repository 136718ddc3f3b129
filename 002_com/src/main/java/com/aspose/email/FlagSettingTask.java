package com.aspose.email;

class FlagSettingTask extends ImapCommand
{
    public FlagSettingTask(ImapContext context)
    {
        super(StringDecoder.decode(new byte[]{}), context);

        enabledByDefault = true;
    }

    @Override
    public void execute()
    {
        setEnabled(true);
    }
}
