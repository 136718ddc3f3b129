/*
 * Uploads a stream into a folder identified either by numeric id or by name. A name that is not
 * blank after trimming is first resolved to an id with Pop3UidLookupCommand, and then
 * StreamResponseCommand sends the stream. The result is the stream itself.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

class StreamUploadTask extends ImapBaseCommand
{
    /**
     * Not final, because name-based constructors leave it at 0 and execute overwrites it after the
     * lookup.
     */
    private int folderId;
    private final Stream stream;
    private final boolean disposeStream;
    private String folderName;

    public StreamUploadTask(IConnection connection, int folderId, Stream mboxStream, boolean disposeMboxStream)
    {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderId = folderId;
        this.stream = mboxStream;
        this.disposeStream = disposeMboxStream;

    }

    public StreamUploadTask(EmailClient client, int folderId, Stream mboxStream, boolean disposeMboxStream)
    {
        super(StringDecoder.decode(new byte[]{}), client);

        this.folderId = folderId;
        this.stream = mboxStream;
        this.disposeStream = disposeMboxStream;
    }

    public StreamUploadTask(IConnection connection, String folderName, Stream mboxStream, boolean disposeMboxStream)
    {
        super(StringDecoder.decode(new byte[]{}), connection);

        this.folderName = folderName;
        this.stream = mboxStream;
        this.disposeStream = disposeMboxStream;
    }

    public StreamUploadTask(EmailClient client, String folderName, Stream mboxStream, boolean disposeMboxStream)
    {

        super(StringDecoder.decode(new byte[]{}), client);

        this.folderName = folderName;
        this.stream = mboxStream;
        this.disposeStream = disposeMboxStream;
    }

    @Override
    void execute()
    {
        try
        {
            // A null or blank name skips the lookup and keeps folderId as given, which is how the
            // id-based constructors take effect.
            String folder = folderName != null ? folderName: "";
            if (!"".equals(StringUtils.trim(folder)))
            {
                Pop3UidLookupCommand uidCommand = new Pop3UidLookupCommand(this, this.folderName);
                uidCommand.run();
                // The lookup result is unboxed to an int and replaces any id already held.
                this.folderId = CastHelper.unboxToType(uidCommand.getResult(), int.class).intValue();
            }

            StreamResponseCommand uploadCommand = new StreamResponseCommand(this, this.folderId, this.stream);
            uploadCommand.run();

            this.setResult(this.stream);
        }
        finally
        {
            // Runs whether or not the upload succeeded, and disposes the stream only when the
            // caller asked for it.
            if (this.disposeStream && this.stream != null)
            {
                this.stream.dispose();
            }
        }
    }
}
