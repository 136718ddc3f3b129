/*
 * Sends a folder command whose argument is the mailbox-encoded name in double quotes. After the
 * response, it clears the context's selected folder when that folder's name matches the raw name
 * given.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

class ImapDeleteFolderCommand extends ImapCommand
{
    private volatile String folderName;
    
    public ImapDeleteFolderCommand(ImapContext context, String name)
    {
        super(StringDecoder.decode(new byte[] {}), context, ImapQuoteHelper.encodeMailboxName(name));
        folderName = name;
    }

    public ImapDeleteFolderCommand(String name, ImapContext context, String folderName)
    {
        // This form never sets folderName, so readResponse compares against an empty string and
        // clears only a selected folder whose trimmed name is empty.
        super(name, context, folderName);
    }

    @Override
    public void sendCommand()
    {
        ByteWriter builder = new ByteWriter();
        builder.writeString(getTag());
        builder.writeChar(' ');
        builder.writeString(getCommandName());
        builder.writeChar(' ');
        builder.writeChar('"');
        builder.writeString(getArguments());
        builder.writeChar('"');
        builder.writeBytes(lineEnding);
        // The whole line goes out in one write call, and only then does setSent(true) mark the
        // command as sent.
        getConnection().write(builder.toByteArray());
        setSent(true);
    }

    @Override
    public void readResponse()
    {
        super.readResponse();

        // Both names are trimmed and null is treated as empty before the comparison from
        // EncodingUtils is applied.
        if (getFolder().getSelectedFolder() != null
                // If name of the folder which had been deleted is the same as it selected earlier
                && StringUtils.equals(StringUtils.trim(CastHelper.valueOrDefault(getFolder().getSelectedFolder().getName(), "")), StringUtils.trim(CastHelper.valueOrDefault(folderName, "")), EncodingUtils.getComparison()))
        {
            // then we should unselect the folder
            getFolder().setSelectedFolder((ImapFolderInfo)null);
        }
    }
}
