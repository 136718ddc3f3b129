package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Represents Outlook for Mac folder.
/// </summary>
public class OlmFolder 
{
    private static final String rootPrefix = StringDecoder.decode(new byte[] {});

    private static final String rootName = StringDecoder.decode(new byte[] {});

    private static final String searchPrefix = StringDecoder.decode(new byte[] {});

    /**
     * Creates new olm folder.
     * @param fullPath The folder path separated with "/" (slash).
     * @param reader The parent olm reader.
     */
    OlmFolder(String fullPath, OlmArchive reader) 
    {
        this.fullPath = fullPath;
        this.reader = reader;

        String[] parts = StringUtils.split(this.fullPath, new char[0], (short) 1);
        name = parts[parts.length - 1];
        path = fullPath;

        if (StringUtils.startsWith(fullPath, rootPrefix) && !rootName.equals(name)) 
        {
            if (StringUtils.startsWith(fullPath, StringUtils.concat(new String[]{rootPrefix, rootName, "/"}))) 
            {
                depth = parts.length - 3;
                path = StringUtils.replace(fullPath, StringUtils.concat(new String[]{rootPrefix, rootName, "/"}), StringUtils.empty);
            }
            else 
            {
                depth = parts.length - 2;
                path = StringUtils.replace(fullPath, rootPrefix, StringUtils.empty);
            }
        }

        if (StringUtils.startsWith(getFullPath(), searchPrefix) && !rootName.equals(name)) 
        {
            if (StringUtils.endsWith(fullPath, StringUtils.concat(new String[]{rootName, "/"}))) 
            {
                depth = parts.length - 2;
                path = StringUtils.replace(fullPath, StringUtils.concat(new String[]{rootName, "/"}), StringUtils.empty);
            }
            else 
            {
                depth = parts.length - 1;
            }
        }

        path = StringUtils.replace(path, "/", "\\");
    }

    /**
     * The parent olm reader.
     */
    private OlmArchive reader;
    
    /**
     * Folder name.
     */
    private final String name;

    /**
     * Returns Folder name.
     */
    public final String getName() 
    {
        return name;
    }

    /**
     * The list of sub-folders.
     */
    private final List<OlmFolder> subFolderItems = new List<OlmFolder>();

    /**
     * Folder sub-folders.
     */
    public final java.util.List<OlmFolder> getSubFolders() {
    	return List.toJava(this.getSubFolderItems());
    }

    /**
     * Fast access to the inner {@link List} instance of sub-folders.
     */
    List<OlmFolder> getSubFolderItems()
    {
    	return this.subFolderItems;
    }

    /**
     * Whether this folder contains messages.
     */
    public final boolean hasMessages() 
    {
        return messageCount > 0;
    }

    /**
     * The messages count in folder.
     */
    private int messageCount = 0;

    /**
     * Gets the messages count in folder;
     */
    public final int getMessageCount() 
    {
    	return this.messageCount;
    }

    /**
     * The folder path separated with "\" (backslash).
     */
    private String path;

    /**
     * The folder path.
     */
    public final  String getPath() 
    {
    	return this.path;
    }

    /**
     * The full folder path.
     */
    private final String fullPath;

    /**
     * The full folder path.
     */
    final String getFullPath() 
    {
    	return this.fullPath;
    }

    /**
     * Folder location depth.
     */
    private int depth;

    /**
     * Gets the folder location depth.
     */
    final int getDepth() 
    {
    	return this.depth;
    }

    /**
     * Adds messages to folder.
     * @param count the messages count.
     */
    final void addMessages(int count) 
    {
        messageCount += count;
    }

    /**
     * Gets the sub-folder by specified name.
     * @param subfolderName Sub-folder name.
     * @param ignoreCase Ignores folder name case.
     * @return The sub folder instance or <b>null</b> if sub-folder does not exists.
     */
    public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase) 
    {
        for (OlmFolder folder : subFolderItems) 
        {
            if (StringUtils.areEqual(folder.getName(), subfolderName, ignoreCase ? (short) 5 : (short) 4)) 
            {
                return folder;
            }
        }

        return null;
    }

    /**
     * Enumerates all messages in folder as {@link MapiMessage}.
     * @return The {@link MapiMessage} enumerator.
     */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() 
    {
        return new MapiMessageEnumerator(reader, this);
    }

    /**
     * Enumerates the messages preview in folder.
     * @return The {@link OlmMessageInfo} enumerator.
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages() 
    {
        return new OlmMessageEnumerator(reader, this);
    }

    /**
     * Enumerates the messages preview in folder.
     * Returns specified number of messages starting from index
     * @return The {@link OlmMessageInfo} enumerator.
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (messageCount <= startIndex)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        return new OlmMessageEnumerator(reader, this, startIndex, count);
    }

    /**
     * Enumerates the messages preview in folder satisfied to query.
     * @param query Specifies the criteria of messages which will be extracted
     * @return The {@link OlmMessageInfo} enumerator.
     */
    public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query) 
    {
        return new OlmMessageEnumerator(reader, this, query);
    }

    /**
     * Gets the folder name;
     */
    @Override
    public String toString()  {
        return getName();
    }
}
