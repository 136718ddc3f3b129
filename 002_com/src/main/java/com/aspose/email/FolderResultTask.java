/*
 * CommandBase with a decoded command text and the default response handling.
 */
package com.aspose.email;

class FolderResultTask extends CommandBase
{
    public FolderResultTask(ImapContext session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
    }

}
