package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.MathExtensions;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 Represents a PST folder and exposes various basic properties and methods of a PST folder.
 
*/
public final class FolderInfo
{
    private final MapiPropertyCollection properties = new MapiPropertyCollection();

    public final MapiPropertyCollection getProperties()
    {
        return properties;
    }
    private byte[] entryId;
    private NodeId nodeId;

    /** 
     Gets the display name of the folder.
     
    */
    public final String getDisplayName()
    {
        return (getProperties().containsKey(805371935L) ? EncodingProvider.getUnicode()
                .getString(getProperties().get_Item(805371935L).getData())
                : (getProperties().containsKey(805371934L) ? EncodingProvider.getAnsi()
                        .getString(getProperties().get_Item(805371934L).getData()) : ""));
    }

    /** 
     Gets the content count of the folder.
     
    */
    public final int getContentCount()
    {
        return (getProperties().containsKey(906100739L) ? getProperties().get_Item(
                906100739L).getInt32() : 0);
    }

    /** 
     Gets unread content count of the folder.
     
    */
    public final int getContentUnreadCount()
    {
        return (getProperties().containsKey(906166275L) ? getProperties().get_Item(
                906166275L).getInt32() : 0);
    }

    /** 
     Returns true if there is subfolder(s) under this container.
     
     
     This property is based on PR_SUBFOLDERS property in PST folder when present,
     otherwise on the number of subfolders.
     
    */
    public final boolean hasSubFolders()
    {
        return (getProperties().containsKey(906625035L) ? getProperties().get_Item(
                906625035L).getBoolean() : getSubFolders().size() > 0);
    }

    /** 
     Gets the container class of the folder. 
     
    */
    public final String getContainerClass()
    {
        return (getProperties().containsKey(907214879L) ? EncodingProvider.getUnicode()
                .getString(getProperties().get_Item(907214879L).getData())
                : (getProperties().containsKey(907214878L) ? EncodingProvider.getAnsi()
                        .getString(getProperties().get_Item(907214878L).getData()) : ""));
    }

    /** 
     Gets the last modification time of the folder.
     
    */
    public final java.util.Date getLastModificationTime()
    {
        return DateTime.toJava(fetchModificationTime());
    }

    DateTime fetchModificationTime()
    {
        if (getProperties().containsKey(805830720L))
        {
            byte[] data = properties.get_Item(805830720L).getData();
            if (data != null)
            {
                return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
            }
        }
        return DateTime.MinValue.Clone();
    }

    /** 
     Gets the entry id of the folder.
     
    */
    public final byte[] getEntryId()
    {
        return this.entryId;
    }

    /** 
     Gets the entry id of the folder as string.
     
    */
    public final String getEntryIdString()
    {
        return this.entryId == null ? "" : ContentHelper.bytesToString(this.entryId);
    }

    /**
     Gets the node Id of the folder.
     */
    NodeId getNodeId()
    {
        return this.nodeId;
    }

    /**
     Returns true if the store is of format 0.
     */
    boolean isReadWrite()
    {
        return this.store.getFormat() == 0;
    }

    private PstStore store;

    /**
     Initializes a new instance of the FolderInfo class.
     */
    public FolderInfo()
    {
    }

    FolderInfo(FolderRecord torec, PstStore doer)
    {
        Preconditions.requireNonNull(torec, zblv.a(new byte[]{}));

        this.store = doer;
        this.nodeId = new NodeId(torec.getCount());

        // Get the folder entry id            
        this.entryId = MapiPropertyUtils.buildRecord(this.nodeId, this.store.getSessionKey());

        // Read the folder properties from the corresponding torec

        for (Iterator<PropertyRecord> i = torec.iterator(); i.hasNext();)
        {
            PropertyRecord prop = i.next();
            if (prop.getData() != null)
            {
                getProperties().add(prop.getTag(), prop.toMapiProperty());
            }
        }
    }

    /**
     Initializes a new instance of the FolderInfo class from already enumerated properties.
     
     @param folderNodeId The folder node id.
     @param doer The store instance.
     @param propertyEnumerator The folder properties.
     */
    FolderInfo(NodeId folderNodeId, PstStore doer, IGenericEnumerator<PropertyRecord> propertyEnumerator)
    {
        this.store = doer;
        this.nodeId = folderNodeId;

        // Get the folder entry id
        this.entryId = MapiPropertyUtils.buildRecord(this.nodeId, this.store.getSessionKey());

        while (propertyEnumerator.hasNext())
        {
            PropertyRecord prop = propertyEnumerator.next();
            if (prop != null && prop.getData() != null)
            {
                getProperties().add(prop.getTag(), prop.toMapiProperty());
            }
        }
    }

    /**
     Initializes a new instance of the FolderInfo class.
     
     @param folderNodeId The folder node id.
     @param doer The store instance.
     */
    FolderInfo(NodeId folderNodeId, PstStore doer)
    {
        this(folderNodeId, doer, true);
    }

    /**
     Initializes a new instance of the FolderInfo class.
     
     @param folderNodeId The folder node id.
     @param doer The store instance.
     @param throwExceptionsAndClosePst if set to <c>true</c> [throw exceptions and close PST].
     */
    FolderInfo(NodeId folderNodeId, PstStore doer, boolean throwExceptionsAndClosePst)
    {
        if (folderNodeId == null || (folderNodeId.getPacked() & 0xFFFFFFFFL) == 0)
        {
            throw new ArgumentException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }
        this.store = doer;
        this.nodeId = folderNodeId;

        // Get the folder entry id            
        this.entryId = MapiPropertyUtils.buildRecord(this.nodeId, this.store.getSessionKey());

        if (throwExceptionsAndClosePst && this.store.getCallback() == null)
        {
            try
            {
                loadProperties(folderNodeId);
            }
            catch (InvalidOperationException e)
            {
                // Close the store before rethrowing
                doer.closeStore();
                throw e;
            }
            catch (ArgumentException e)
            {
                // Close the store before rethrowing
                doer.closeStore();
                throw new InvalidOperationException(zblv.a(new byte[]{}), e);
            }
        }
        else
        {
            loadProperties(folderNodeId);
        }
    }

    /**
     Loads the folder properties.
     
     @param folderNodeId The folder node id.
     */
    final void loadProperties(NodeId folderNodeId)
    {
        // Read the folder properties from the corresponding records            
        IGenericEnumerator propEnumerator = this.store.getRecords(folderNodeId);
        while (propEnumerator.hasNext())
        {
            PropertyRecord prop = (PropertyRecord) propEnumerator.next();
            if (prop != null && prop.getData() != null)
            {
                getProperties().add(prop.getTag(), prop.toMapiProperty());
            }
        }
    }

    /** 
     Occurs when message is added to the folder.
     
    */
    MessageAddedEventHandler messageAddedHandler;
    public final Event<MessageAddedEventHandler> MessageAdded = new MessageAddedMulticast(this);

    /** 
     Occurs when item under a PST folder is moved.
     
    */
    ItemMovedEventHandler itemMovedHandler;

    /** 
     Occurs when item under a PST folder is moved.
     
    */
    public Event<ItemMovedEventHandler> ItemMoved = new ItemMovedMulticast(this);

    

    /** 
     Retrieves subfolder with the display name in current folder, case-sensitive search.
     
     @param displayName the folder display name
     @return Returns null if the FolderInfo object matches displayName is not found.
     
    */
    public final FolderInfo getSubFolder(String displayName)
    {
        return getSubFolder(displayName, false);
    }

    /** 
     Retrieves subfolder with the display name in current folder.
     
     @param displayName the folder display name
     @param ignoreCase to ignore case during the search
     @return Returns null if the FolderInfo object matches displayName is not found.
     
    */
    public final FolderInfo getSubFolder(String displayName, boolean ignoreCase)
    {
        for (FolderInfo subFolder : getSubFolders())
        {
            // 5 is the ordinal ignore-case comparison, 4 the ordinal one
            if (StringExtensions.equals(subFolder.getDisplayName(), displayName,
                    ignoreCase ? (short) 5 : (short) 4))
            {
                // create a fresh copy of the object using the NodeId, if possible, to reflect changes
                return new FolderInfo(subFolder.nodeId, this.store);
            }
        }

        return null;
    }

    /** 
     Gets the sub folders of current folder.
     
     @return Returns the list of SubFolders.
     
    */
    public final FolderInfoCollection getSubFolders()
    {
        return this.store.listSubfolders(getNodeId(), null, 1);
    }

    /** 
     Gets the sub folders of current folder.
     
     @param formatType content type
     @return Returns the list of SubFolders.
     
    */
    public final FolderInfoCollection getSubFolders(int formatType)
    {
        return this.store.listSubfolders(getNodeId(), null, formatType);
    }

    /** 
     Gets the sub folders of current folder.
     
     @param query search query
     @return Returns the list of SubFolders.
     
    */
    public final FolderInfoCollection getSubFolders(MailQuery query)
    {
        return this.store.listSubfolders(getNodeId(), query, 1);
    }

    /** 
     Gets the list of contents in this folder.
     
     @param tryToReadCorruptedContents Try to read corrupted contents
     @return Returns the list of MessageInfo objects
     
    */
    public final MessageInfoCollection getContents(boolean tryToReadCorruptedContents)
    {
        return tryToReadCorruptedContents == true ? this.store.listMessageInfos(getNodeId())
                : this.store.listMessages(getNodeId(), 1);
    }

    /** 
     Gets the list of contents in this folder.
     
     @return Returns the list of MessageInfo objects
     
    */
    public final MessageInfoCollection getContents()
    {
        return this.store.listMessages(getNodeId(), 1);
    }

    /** 
     Gets the list of contents in this folder.
     
     @param formatType format type
     @return Returns the list of MessageInfo objects
     
    */
    public final MessageInfoCollection getContents(int formatType)
    {
        return this.store.listMessages(getNodeId(), formatType);
    }

    /** 
     Fetch the list of Message Info objects for contents under current folder given the query.
     
     @param query search query
     @return Returns the list of MessageInfo objects
     
    */
    public final MessageInfoCollection getContents(MailQuery query)
    {
        return this.store.listMessagesFiltered(getNodeId(), 0, -1, query, 1);
    }

    /** 
     Gets the list of contents in this folder starting from the index provided.
     
     @param startIndex starting message index
     @param count number of rows to be fetched
     @return MessageInfoCollection collection of matching rows
     
    */
    public final MessageInfoCollection getContents(int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }
        else
        {
            if (this.getContentCount() <= startIndex)
            {
                throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}),
                        zblv.a(new byte[]{}));
            }
        }

        return this.store.listMessagesFiltered(this.getNodeId(), startIndex, count, null, 1);
    }

    /** 
     Enumerate the subfolders of current folder.
     
     @return Returns a sequence of SubFolders.
     
    */
    public final IGenericEnumerable<FolderInfo> enumerateFolders()
    {
        return this.store.enumerateSubfolders(getNodeId(), null, 1);
    }

    /** 
     Enumerate the subfolders of current folder.
     
     @param formatType format type
     @return Returns a sequence of SubFolders.
     
    */
    public final IGenericEnumerable<FolderInfo> enumerateFolders(int formatType)
    {
        return this.store.enumerateSubfolders(getNodeId(), null, formatType);
    }

    /** 
     Enumerate the message items in current folder.
     
     @return Returns a sequence of 
     @see MessageInfo
     
    */
    public final IGenericEnumerable<MessageInfo> enumerateMessages()
    {
        return this.store.enumerateMessages(getNodeId());
    }

    /** 
     Enumerate messages in folder.
     
     @return Returns a collection of the messages.
     
    */
    public final IGenericEnumerable<MessageObject> enumerateMessageObjects()
    {
        return this.store.enumerateMessageObjects(getNodeId());
    }

    /** 
     Enumerate MAPI messages in folder.
     
     @return Returns a collection of the messages.
     
    */
    public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
    {
        return this.store.enumerateMapiMessages(getNodeId());
    }

    /** 
     Enumerate the entry IDs of the messages in current folder.
     
     @return Returns a sequence of the messages' entry IDs in this folder.
     
    */
    public final IGenericEnumerable<String> enumerateMessagesEntryId()
    {
        if (getNodeId() == null)
        {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        return this.store.enumerateEntryIds(getNodeId());
    }

    /** 
     Retrieve the full path of an item in the PST store.
     
     @return Returns the string representing the path to this one PST item
     
    */
    public final String retrieveFullPath()
    {
        String parentName = this.getDisplayName();
        return this.store.resolvePath(nodeId, parentName);
    }

    /** 
     Adds a sub folder under this folder.
     
     @param displayName the sub folder name
     @param createHierarchy determines; whether to build nested duplicates if needed or not
     @return Returns the new Folder.
     
    */
    public final FolderInfo addSubFolder(String displayName, boolean createHierarchy)
    {
        return (createHierarchy) ? this.createSubFolderPath(displayName)
                : this.addSubFolder(displayName, zblv.a(new byte[]{}));
    }

    /** 
     Adds a sub folder under this folder.
     
     @param displayName the sub folder name
     @return Returns the new Folder.
     
    */
    public final FolderInfo addSubFolder(String displayName)
    {
        return this.addSubFolder(displayName, zblv.a(new byte[]{}));
    }

    /** 
     Adds a sub folder under this folder.
     
     @param displayName The sub folder name
     @param containerClass The sub folder container class
     @return Returns the new Folder.
     
    */
    public final FolderInfo addSubFolder(String displayName, String containerClass)
    {
        if (!this.store.isWritable())
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }
        else
        {
            if (this.store.getFormat() == 1)
            {
                throw new NotImplementedException(zblv.a(new byte[]{}));
            }
        }

        if (StringExtensions.isNullOrEmpty(displayName))
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        // Check if Folder already exist with name specified
        for (FolderInfo folderInfo : getSubFolders())
        {
            // Check now if folder exist
            if (StringExtensions.compare(folderInfo.getDisplayName(), displayName, (short) 5) == 0)
            {
                throw new InvalidOperationException(zblv.a(new byte[]{}));
            }
        }

        boolean noSubFolders = this.getProperties().get_Item(906625035L).getBoolean();

        try
        {
            // Add subfolder
            if (noSubFolders == false)
            {
                this.setHasSubFolders((byte)1);
            }

            NodeId folderNodeId = this.store.createFolder(this.getNodeId(),
                    MapiPropertyUtils.createPropertyCollection(displayName, false, containerClass));
            return new FolderInfo(folderNodeId, this.store);
        }
        catch (NotImplementedException e)
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
    }

    /** 
     Adds the message to current folder.
     
     @param msg Mail Message object.
     @return Returns the entry id of the newly added message.
     
    */
    public final String addMessage(MapiMessage msg)
    {
        if (!this.store.isWritable())
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }
        else
        {
            if (this.store.getFormat() == 1)
            {
                throw new NotImplementedException(zblv.a(new byte[]{}));
            }
        }

        // Throw exception if no MapiMessage object is specified
        if (msg == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        MapiMessage message = msg;

        // Convert to Unicode, if the store is of ANSI format,
        if (msg.isStoreUnicodeOk() == false)
        {
            message = msg.toUnicode();
        }

        // Setup the message header if not populated.
        if (zblv.a(new byte[]{}).equals(this.getContainerClass())
                || zblv.a(new byte[]{}).equals(this.getContainerClass()))
        {
            if (!message.getProperties().containsKey(235339779L))
            {
                // MSGFLAG_READ => The message has been marked as "read".
                // MSGFLAG_UNSENT => The message has not been sent.
                message.setMessageFlags(9L);
            }
            if (!message.getProperties().containsKey(806027522L))
            {
                message.setProperty(new MapiProperty(806027522L,
                        GuidGenerator.newGuid().toByteArray()));
            }
            if (!message.getProperties().containsKey(805765184L))
            {
                message.setDateTimeProperty(805765184L, DateTime.getNow().Clone());
            }
        }

        if (zblv.a(new byte[]{}).equals(this.getContainerClass()))
        {
            message.setLongProperty(236388355L, 0L);
            if (zblv.a(new byte[]{}).equals(message.getMessageClass()))
            {
                message.setStringProperty(1703966L, zblv.a(new byte[]{}));
            }
        }

        convertPropertyStream(message);

        clearMessageFlagBit(message);

        // Store message associated data
        try
        {
            byte[] messageId = this.store.serializeMessage(this.getNodeId(), message);

            // Update unread and total items count                     
            boolean isMessageRead = (message.getFlags() & 1L) == 1L;
            updateContentCounts(1, isMessageRead ? 0 : 1, false);

            this.store.commit();

            return messageId == null ? "" : ContentHelper.bytesToString(messageId);
        }
        catch (NotImplementedException e)
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
    }

    /** 
     Adds the message file to current folder.
     
     @param filePath A string specifying the complete path of the file to be added in current folder.
     @param messageClass The supplied message file will be added as an item of this class in current folder.
     @return Returns the entry id of the newly added message.
     
    */
    public final String addFile(String filePath, String messageClass)
    {
        if (StringExtensions.isNullOrEmpty(filePath))
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        MapiMessage message = createMessageFromFile(filePath, messageClass);

        return this.addMessage(message);
    }

    public final String addMapiMessageItem(IMapiMessageItem mapiMessageItem)
    {
        if (mapiMessageItem == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        Dictionary<String, String[]> containerMessageClassMapping = new Dictionary<String, String[]>();
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});
        containerMessageClassMapping.set_Item(zblv.a(new byte[]{}),
                new String[]{});

        String[] arrContainerClass = null;
        String[][] tempVar = { arrContainerClass };
        containerMessageClassMapping.tryGetValue(this.getContainerClass(), tempVar);
        arrContainerClass = tempVar[0];

        if (arrContainerClass == null)
        {
            throw new NotSupportedException(zblv.a(new byte[]{}));
        }

        String messageClass = mapiMessageItem.getMessageClass();

        for (String validClass : arrContainerClass)
        {
            if (StringExtensions.startsWith(messageClass, validClass, (short) 5))
            {
                MapiMessage message = ((MapiMessageItemBase) mapiMessageItem).toMapiMessage();
                if (CastHelper.isInstanceOf(mapiMessageItem, MapiCalendar.class))
                {
                    boolean hasOrganizer = false;
                    for (MapiRecipient recipient : message.getRecipients())
                    {
                        // Role 3 marks the organizer
                        if (recipient.getPropertyInt32(1610416131L) != null
                                && recipient.getPropertyInt32(1610416131L).intValue() == 3)
                        {
                            hasOrganizer = true;
                        }
                    }

                    if (!hasOrganizer)
                    {
                        // Add the sender as organizer when no recipient has that role
                        int isUnicodeMessage = message.isStoreUnicodeOk() ? 1 : 0;
                        long senderAddressField = 203358238L + isUnicodeMessage;
                        long senderNameField = 203030558L + isUnicodeMessage;
                        String senderAddress = message.tryGetPropertyString(senderAddressField);
                        String senderName = message.tryGetPropertyString(senderNameField);
                        if (!StringExtensions.isNullOrEmpty(senderAddress))
                        {
                            boolean isSenderNameUnicode = isUnicodeMessage > 0;
                            MapiRecipient organizer = new MapiRecipient(senderAddress, senderName,
                                    1,
                                    message.getRecipients().size(),
                                    isSenderNameUnicode ? 1 : 0, message.getCodePage());
                            organizer.setProperty(MapiProperty.createMapiPropertyFromLong(
                                    1610416131L, 3L));
                            message.getRecipients().insertMapiRecipient(0, organizer);
                        }
                    }
                }

                return addMessage(message);
            }
        }

        throw new InvalidOperationException(
                StringExtensions.format(zblv.a(new byte[]{}),
                        new Object[]{mapiMessageItem.getMessageClass(), this.getContainerClass()}));
    }

    /** 
     Adds multiple MapiMessage(s) to the current folder. 
     
     @param messages List of MapiMessage(s) to be added.
     
    */
    public final void addMessages(Iterable<MapiMessage> messages)
    {
        Preconditions.requireNonNull(messages, zblv.a(new byte[]{}));

        int totalItems = 0;
        int unreadItems = 0;

        for (MapiMessage message : messages)
        {
            // Put the mapi message to database
            byte[] messageId = this.store.serializeMessage(this.getNodeId(), message);

            // Update folder information and commit information
            String messageIdStr = messageId == null ? "" : ContentHelper.bytesToString(messageId);
            totalItems++;

            //  Update unread and total items count                     
            boolean isMessageRead = (message.getFlags() & 1L) == 1L;
            if (!isMessageRead)
            {
                unreadItems++;
            }

            onMessageAdded(new MessageAddedEventArgs(messageIdStr, message));
        }

        updateContentCounts(totalItems, unreadItems, false);
        this.store.commit();
    }

    /** 
     This method moves the contents of CurrentFolder to new folder as specified by newFolder parameter.
     
     @param newFolder The folder where the messages to be copied.
     
    */
    public final void moveContents(FolderInfo newFolder)
    {
        if (newFolder == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        if (newFolder.getNodeId() == null)
        {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (this.nodeId.getPacked() == newFolder.nodeId.getPacked())
        {
            return;
        }

        int totalItems = getContentCount();
        int totalUnreadItems = getContentUnreadCount();
        if (totalItems == 0)
        {
            return;
        }

        if (newFolder.getContentCount() != 0)
        {
            for (final MessageInfo child : enumerateMessages())
            {
                // Move each message record
                this.store.finishFolder(newFolder.getNodeId(), child.getProperties());
                onItemMoved(new ItemMovedEventArgs(child, newFolder));
            }

            newFolder.updateContentCounts(totalItems, totalUnreadItems, false);

            // Remove all records
            this.store.clearFolder(this.getNodeId());
        }
        else
        {
            // Update the folder attribute
            newFolder.updateContentCounts(totalItems, totalUnreadItems, false);
            this.store.moveFolder(this.getNodeId(), newFolder.getNodeId());
        }

        updateContentCounts(totalItems, totalUnreadItems, true);
        this.store.commit();
    }

    /** 
     This method moves the subfolders of CurrentFolder to new folder as specified by newFolder parameter.
     
     @param newFolder The folder where to move the subfolders to, is not allowed to be a subfolder or a child of the current folder.
     
    */
    public final void moveSubfolders(FolderInfo newFolder)
    {
        if (newFolder == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        if (newFolder.getNodeId() == null)
        {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (this.nodeId.getPacked() == newFolder.nodeId.getPacked())
        {
            return;
        }

        // Do not allow to move a folder to his own subfolder
        if (this.store.isDescendantOf(this.getNodeId(), newFolder.getNodeId()))
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (this.hasSubFolders())
        {
            // Check if the property subfolders is set on the target folder
            if (newFolder.hasSubFolders())
            {
                for (final FolderInfo childFolder : enumerateFolders())
                {
                    // Move all subFolders to new pFolderLink
                    this.store.setParentProperty(newFolder.getNodeId(), childFolder.getProperties(),
                            childFolder.nodeId);
                    onItemMoved(new ItemMovedEventArgs(childFolder, newFolder));
                }

                // Free old folder records
                this.store.purgeFolder(this.getNodeId());
            }
            else
            {
                this.store.linkFolder(this.getNodeId(), newFolder.getNodeId());
            }

            // Update current folder, has no SubFolders on the current Item
            this.setHasSubFolders((byte)0);
            // Update MovedTo Folder, has now SubFolders on the target Item
            if (!newFolder.getProperties().get_Item(906625035L).getBoolean())
            {
                newFolder.setHasSubFolders((byte)1);
            }

            this.store.commit();
        }
    }

    /** 
     merge messages from a given source folder into the current folder.
     
     @param sourceFolder folder which includes the messages to be merged
     
    */
    public final void mergeWith(FolderInfo sourceFolder)
    {
        this.mergeWith(sourceFolder, false);
    }

    /** 
     merge messages from a given source folder into the current folder.
     
     @param sourceFolder folder which includes the messages to be merged
     @param recursiveHandler true for merging messages under sub folders
     
    */
    public final void mergeWith(FolderInfo sourceFolder, boolean recursiveHandler)
    {
        Preconditions.requireNonNull(sourceFolder, zblv.a(new byte[]{}));

        if (ObjectComparer.areEqual(sourceFolder.store, this.store))
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (recursiveHandler == true)
        {
            onItemMoved(new ItemMovedEventArgs(this, null));
        }

        int totalItems = 0;
        int unreadItems = 0;

        for (MapiMessage message : sourceFolder.enumerateMapiMessages())
        {
            byte[] messageId = this.store.serializeMessage(this.getNodeId(), message);

            String messageIdStr = messageId == null ? "" : ContentHelper.bytesToString(messageId);
            totalItems++;

            boolean isMessageRead = (message.getFlags() & 1L) == 1L;
            if (!isMessageRead)
            {
                unreadItems++;
            }

            // Send notification about the messages
            // that moved
            onItemMoved(new ItemMovedEventArgs(messageIdStr, message.getProperties(), this));

            // Depending on the store and license state the merge stops after 10 messages
            if (totalItems == 10)
            {
                int status = this.store.getReadStatus();
                if (status == 1 || (status == 0 && LicenseVerifier.checkStatus() == 0))
                {
                    break;
                }
            }
        }

        // Update folder information
        updateContentCounts(totalItems, unreadItems, false);
        this.store.commit();

        // Move all the subfolders from source to this folder
        if (sourceFolder.hasSubFolders())
        {
            mergeSubFolders(sourceFolder, recursiveHandler);
        }
    }

    /** 
     Deletes a message from the PST folder.
     
     @param entryId Entry id of the message which needs to be deleted
     
    */
    public final void deleteChildItem(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        deleteChildItems(Array.toGenericList(new String[] { ContentHelper.bytesToString(entryId) }));
    }

    /** 
     Deletes messages and subfolders from the PST folder.
     
     @param entryIdCollection stringCollection of all item ids which need to be deleted
     
    */
    public final void deleteChildItems(Iterable<String> entryIdCollection)
    {
        if (this.store.getFormat() == 1)
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
        else
        {
            if (!this.store.isWritable())
            {
                throw new InvalidOperationException(zblv.a(new byte[]{}));
            }
        }

        if (entryIdCollection == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        IGenericList<NodeId> messageIdCollection = new List<NodeId>();
        IGenericList<NodeId> folderIdCollection = new List<NodeId>();
        int totalUnreadItems = 0;

        for (String entryId : entryIdCollection)
        {
            NodeId nodeId = new NodeId(
                    MapiPropertyUtils.readChecksum(ContentHelper.stringToBytes(entryId)));
            if (nodeId.getSlot() == 2)
            {
                this.store.leaveFolder(nodeId);
                folderIdCollection.addItem(nodeId);
                continue;
            }

            if (nodeId.getSlot() == 4)
            {
                MapiProperty unreadItemProperty = this.store.getProperty(nodeId.getPacked(), 235339779L);
                if (unreadItemProperty != null && unreadItemProperty.getData() != null
                        && (unreadItemProperty.getLong() & 1L) != 1L)
                {
                    totalUnreadItems++;
                }

                this.store.enterFolder(nodeId);
                messageIdCollection.addItem(nodeId);
                continue;
            }

            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (messageIdCollection.size() != 0)
        {
            // Remove all messages from the folder
            this.store.addChildren(getNodeId(), messageIdCollection);
            // Update the message counter
            updateContentCounts(messageIdCollection.size(), totalUnreadItems, true);
        }

        if (folderIdCollection.size() != 0)
        {
            // Remove all subfolders from folder
            if (this.store.removeChildren(getNodeId(), folderIdCollection))
            {
                this.setHasSubFolders((byte)0);
            }
        }

        this.store.commit();
    }

    /** 
     Updates individual message item in the PST folder.
     
     @param entryId Entry id of the message which needs to be updated.
     @param updatedMessage New message instance which needs to be updated in the PST folder
     
    */
    public final void updateMessage(String entryId, MapiMessageItemBase updatedMessage)
    {
        if (StringExtensions.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }

        if (updatedMessage == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        long messageNodeId = MapiPropertyUtils.readChecksum(ContentHelper.stringToBytes(entryId));
        MapiPropertyCollection updatedProperties = MapiPropertyUtils.diffProperties(
                this.store.getMessage(messageNodeId), updatedMessage.toMapiMessage());
        changeMessages(Array.toGenericList(new String[] { entryId }), updatedProperties);
    }

    /** 
     Changes the properties of messages of a given list of entry ids with new properties.
     
     @param entryIdCollection List of entry ids of the messages for which properties need to be changed
     @param updatedProperties List of new properties
     
    */
    public final void changeMessages(Iterable<String> entryIdCollection, MapiPropertyCollection updatedProperties)
    {
        if (this.store.getFormat() == 1)
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
        else
        {
            if (!this.store.isWritable())
            {
                throw new InvalidOperationException(zblv.a(new byte[]{}));
            }
        }

        if (entryIdCollection == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        if (updatedProperties == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        IGenericList<Long> messageIdCollection = new List<Long>();
        NodeId nodeId;

        this.store.applyProperties(updatedProperties);

        for (String entryId : entryIdCollection)
        {
            nodeId = new NodeId(MapiPropertyUtils.readChecksum(ContentHelper.stringToBytes(entryId)));
            if (nodeId.getSlot() == 4)
            {
                this.store.writeFolderProperties(nodeId, updatedProperties);
                messageIdCollection.addItem(nodeId.getPacked());
                continue;
            }

            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (messageIdCollection.size() != 0)
        {
            // After properties have been processed update folder entries
            this.store.updateProperties(this.nodeId, messageIdCollection, updatedProperties);

            if (updatedProperties.containsKey(235339779L))
            {
                MapiProperty messageFlags = updatedProperties.get_Item(235339779L);
                boolean isMessageRead = isMessageRead(messageFlags);
                this.updateContentCounts(0, messageIdCollection.size(), isMessageRead);
            }
        }

        this.store.commit();
    }

    /** 
     Changes the properties of all messages with new properties.
     
     @param updatedProperties List of new properties
     
    */
    public final void changeMessages(MapiPropertyCollection updatedProperties)
    {
        changeMessages(this.enumerateMessagesEntryId(), updatedProperties);
    }

    /** 
     Changes the container class of a PST folder.
     
     @param containerClass Name of the container class
     
    */
    public final void changeContainerClass(String containerClass)
    {
        if (!this.store.isWritable())
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (this.store.getFormat() == 0)
        {
            if (!getProperties().containsKey(907214879L))
            {
                this.properties.add(907214879L, new MapiProperty(
                        907214879L,
                        EncodingProvider.getUnicode().getBytes(containerClass)));
            }
            else
            {
                getProperties().get_Item(907214879L).setBytes(EncodingProvider.getUnicode()
                        .getBytes(containerClass));
            }

            MapiPropertyCollection UpdatedPropertyCollection = new MapiPropertyCollection();
            UpdatedPropertyCollection.add(907214879L,
                    properties.get_Item(907214879L));
            this.store.writeFolderAndParent(this.getNodeId(), UpdatedPropertyCollection);
            this.store.commit();
        }
        else
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
    }

    /** 
     Changes the display name of a PST folder.
     
     @param displayName Display name of the PST folder
     
    */
    public final void changeDisplayName(String displayName)
    {
        if (!this.store.isWritable())
        {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        if (this.store.getFormat() == 0)
        {
            if (!getProperties().containsKey(805371935L))
            {
                this.properties.add(805371935L, new MapiProperty(
                        805371935L, EncodingProvider.getUnicode().getBytes(displayName)));
            }
            else
            {
                getProperties().get_Item(805371935L).setBytes(EncodingProvider.getUnicode()
                        .getBytes(displayName));
            }

            MapiPropertyCollection UpdatedPropertyCollection = new MapiPropertyCollection();
            UpdatedPropertyCollection.add(805371935L,
                    properties.get_Item(805371935L));
            this.store.writeFolderAndParent(this.getNodeId(), UpdatedPropertyCollection);
            this.store.commit();
        }
        else
        {
            throw new NotImplementedException(zblv.a(new byte[]{}));
        }
    }

    final void updateContentCounts(int totalItems, int unreadItems, boolean isDecrement)
    {
        MapiPropertyCollection UpdatedPropertyCollection = new MapiPropertyCollection();
        // Update total items count
        if (getProperties().get_Item(906100739L) != null
                && totalItems != 0)
        {
            int totalItemsCount = getProperties().get_Item(906100739L).getInt32();

            // Check whether to add or remove the new total count
            if (isDecrement)
            {
                getProperties().get_Item(906100739L).setInt32Value(totalItemsCount
                        - totalItems);
            }
            else
            {
                getProperties().get_Item(906100739L).setInt32Value(totalItemsCount
                        + totalItems);
            }

            UpdatedPropertyCollection.add(906100739L,
                    getProperties().get_Item(906100739L));
        }

        // Update unread items count
        if (getProperties().get_Item(906166275L) != null
                && unreadItems != 0)
        {
            int totalUnreadItemsCount = getProperties().get_Item(906166275L).getInt32();
            if (unreadItems > 0)
            {
                if (isDecrement)
                {
                    getProperties().get_Item(906166275L).setInt32Value(
                            totalUnreadItemsCount - unreadItems);
                }
                else
                {
                    getProperties().get_Item(906166275L).setInt32Value(
                            totalUnreadItemsCount + unreadItems);
                }

                // Add new totalUnreadItems in DB
                UpdatedPropertyCollection.add(906166275L, getProperties()
                        .get_Item(906166275L));
            }
        }

        if (UpdatedPropertyCollection.size() > 0)
        {
            this.store.writeFolderAndParent(this.getNodeId(), UpdatedPropertyCollection);
        }
    }

    final void setHasSubFolders(byte noSubFolders)
    {
        // Set the property value
        getProperties().get_Item(906625035L).setInt32Value(noSubFolders & 0xff);

        // Finally write the property
        MapiPropertyCollection UpdatedPropertyCollection = new MapiPropertyCollection();
        UpdatedPropertyCollection.add(906625035L,
                getProperties().get_Item(906625035L));
        this.store.writeFolderAndParent(this.getNodeId(), UpdatedPropertyCollection);
    }

    final IGenericEnumerable<MessageInfo> enumerateMessages(MailQuery query)
    {
        return this.store.enumerateMessagesFiltered(getNodeId(), 0, -1, query, 1);
    }

    final boolean isSystemFolder()
    {
        if (this.store.entryIds == null)
        {
            this.store.entryIds = this.store.getEntryIds();
        }

        Iterator iterator = this.store.entryIds.iterator();
        while (iterator.hasNext())
        {
            if (StringExtensions.equals((String) iterator.next(), getEntryIdString()))
            {
                return true;
            }
        }

        return zblv.a(new byte[]{}).equals(this.getContainerClass()) || zblv.a(new byte[]{})
                .equals(this.getContainerClass())
                && zblv.a(new byte[]{}).equals(this.getDisplayName());
    }

    private void mergeSubFolders(FolderInfo sourceFolder, boolean notifyItemsMoved)
    {
        boolean isSuccess;
        Iterable<FolderInfo> subFoldersOfSource = sourceFolder.getSubFolders();
        Iterable<FolderInfo> SubFoldersOfTarget = this.getSubFolders();

        // We use foreach in the sourceFolder list and try
        // to find a matching folder in the destination
        for (FolderInfo folder : subFoldersOfSource)
        {
            isSuccess = false;

            // Iterate through all subfolders of the destination
            // and check if there is a matching name
            for (FolderInfo subFolderOfTarget : SubFoldersOfTarget)
            {
                if (StringExtensions.equals(subFolderOfTarget.getDisplayName(), folder.getDisplayName()))
                {
                    isSuccess = true;

                    // If it is a matching name, we call 
                    // mergeWith on the matching folder
                    if (notifyItemsMoved)
                    {
                        // The merge method on the target folder is 
                        // called to merge into, notification should come from it.
                        subFolderOfTarget.ItemMoved.add(itemMovedHandler);
                    }

                    subFolderOfTarget.mergeWith(folder, notifyItemsMoved);
                    break;
                }
            }

            // If no name matches
            if (isSuccess == false)
            {
                // Create this folder
                if (sourceFolder.store.getFormat() == 1)
                {
                    MapiPropertyUtils.convertMessageEncoding(folder.getProperties());
                }

                // Initialize PR_CONTENT_COUNT
                if (folder.getProperties().containsKey(906100739L))
                {
                    folder.getProperties().get_Item(906100739L).setInt64Value(0L);
                }

                FolderInfo moveFolder = new FolderInfo(this.store.createFolder(getNodeId(),
                        folder.getProperties()), this.store);

                if (notifyItemsMoved)
                {
                    moveFolder.ItemMoved.add(itemMovedHandler);
                }

                moveFolder.mergeWith(folder, notifyItemsMoved);
            }
        }
    }

    private void onMessageAdded(MessageAddedEventArgs data)
    {
        if (this.messageAddedHandler != null)
        {
            this.messageAddedHandler.invoke(this, data);
        }
    }

    private void onItemMoved(ItemMovedEventArgs data)
    {
        if (this.itemMovedHandler != null)
        {
            this.itemMovedHandler.invoke(this, data);
        }
    }

    private MapiMessage createMessageFromFile(String filePath, String messageClass)
    {
        // Get the file name from the complete path
        String fileName = FileNameUtils.getFileName(filePath);

        // Prepare the mapi message instance
        MapiMessage message = new MapiMessage(zblv.a(new byte[]{}), zblv.a(new byte[]{}),
                fileName, "", 1);
        message.getRecipients().clear();

        // Check whether message class mentioned
        if (StringExtensions.isNullOrEmpty(messageClass))
        {
            // Use the default message class
            messageClass = zblv.a(new byte[]{});
        }

        // Add the message properties
        message.setProperty(new MapiProperty(1703967L, EncodingProvider.getUnicode()
                .getBytes(messageClass)));
        message.setProperty(new MapiProperty(203030559L, new byte[0]));
        message.setProperty(new MapiProperty(203358239L, new byte[0]));
        message.setProperty(new MapiProperty(202965250L, new byte[0]));
        message.setProperty(new MapiProperty(203227394L, new byte[0]));
        message.setProperty(new MapiProperty(235143199L, new byte[0]));
        message.setProperty(new MapiProperty(235077663L, new byte[0]));
        message.setProperty(new MapiProperty(235012127L, new byte[0]));

        message.getProperties().remove(268435487L);
        message.getProperties().remove(269025538L);

        // Add last modification date and time
        DateTime messageDateTime = DateTime.getNow().Clone();
        message.setProperty(MapiProperty.fromDateTime(805830720L,
                messageDateTime.Clone()));
        message.setProperty(
                MapiProperty.fromDateTime(235274304L, messageDateTime.Clone()));

        FileStream inputStream = FileUtils.openRead(filePath);

        try
        {
            // Create attachment object
            byte[] messageStream = new byte[(int) inputStream.getLength()];
            inputStream.read(messageStream, 0, messageStream.length);
            message.getAttachments().add(fileName, messageStream);

            if (LicenseManager.isValidated())
            {
                Metered.reportConsumption(inputStream);
            }

        }
        finally
        {
            // Close the file stream
            if (inputStream != null)
            {
                inputStream.dispose();
            }
        }

        if (LicenseManager.isValidated())
        {
            Metered.reportUsage();
        }

        return message;
    }

    private static void convertPropertyStream(MapiMessage message)
    {
        if (message.getProperties().getSerializedData() == null)
        {
            return;
        }

        // Store at most the first 255 characters of the serialized properties as text
        String propertyString = TextCodec.encodeStream(
                new MemoryStream(message.getProperties().getSerializedData()),
                EncodingProvider.getUnicode());
        message.setStringProperty(1712914463L,
                StringExtensions.normalize(StringExtensions.substring(propertyString, 0, MathExtensions.min(
                        propertyString.length(), 0xff))));
    }

    private static void clearMessageFlagBit(MapiMessage message)
    {
        Integer propertyFlags = message.getPropertyInt32(235339779L);

        // Clear bit 0x4 of the message flags
        if (propertyFlags != null)
        {
            byte[] safeValue = BitConverter
                    .getBytesInt32((int) (propertyFlags.intValue() & ~4L));

            // Set the safe value
            message.setProperty(new MapiProperty(235339779L, safeValue));
        }
    }

    private static boolean isMessageRead(MapiProperty property)
    {
        boolean isMessageRead = false;
        if (property != null && property.getData() != null)
        {
            isMessageRead = (property.getLong() & 1L) == 1L;
        }
        return isMessageRead;
    }

    private FolderInfo createSubFolderPath(String folderPath)
    {
        // Split folder path into its components
        String[] folderTokens = StringExtensions.split(folderPath, new char[]{}, (short) 1);

        FolderInfo currentFolder = this;

        for (String subFolderName : folderTokens)
        {
            final String containerClass = this.getContainerClass();

            // First check if such folder exist or not, if exist then use it
            FolderInfo subfolder = currentFolder.getSubFolder(subFolderName);
            if (subfolder == null)
            {
                // Otherwise create the new folder and use that
                subfolder = currentFolder.addSubFolder(subFolderName,
                        StringExtensions.isNullOrEmpty(containerClass) ? zblv.a(new byte[]{})
                                : containerClass);
            }

            currentFolder = subfolder;
        }

        return currentFolder;
    }
}
