package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.pff.PSTAppointment;
import com.pff.PSTAttachment;
import com.pff.PSTContact;
import com.pff.PSTFile;
import com.pff.PSTFolder;
import com.pff.PSTMessage;
import com.pff.PSTObject;
import com.pff.PSTRecipient;
import com.pff.PSTTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** 
 The store of a personal storage (PST/OST) file, as its folders and messages reach it by node id.
 
 An existing file is read through java-libpst. A new file is kept as a tree of folders while it is filled: the
 messages added to it are written to the file at once, and the folders, their tables, the node and block trees and
 the header when the store is closed.
*/
class PstStore implements IDisposable
{
	static final long ROOT_FOLDER = 0x122L;
	static final long IPM_SUBTREE = 0x8022L;
	static final long SEARCH_ROOT = 0x8042L;
	static final long DELETED_ITEMS = 0x8062L;

	private PSTFile file;
	private final int format;
	private byte[] sessionKey = new byte[16];
	private TraversalExceptionsCallback callback;

	/** 
	 The entry ids of the messages, as FolderInfo caches them.
	*/
	IGenericList<String> entryIds;

	private Writer writer;
	private RandomAccessFile target;
	private final Map<Long, Writer.Folder> folders = new LinkedHashMap<Long, Writer.Folder>();
	private final Map<Long, Writer.Message> messages = new LinkedHashMap<Long, Writer.Message>();
	private final MapiPropertyCollection storeProperties = new MapiPropertyCollection();
	private final java.util.List<GuidGenerator> nameGuids = new ArrayList<GuidGenerator>();
	private final java.util.List<Object[]> names = new ArrayList<Object[]>();
	private final ByteArrayOutputStream nameStrings = new ByteArrayOutputStream();

	/** 
	 Opens an existing file for reading.
	*/
	PstStore(String fileName, TraversalExceptionsCallback callback)
	{
		this.callback = callback;
		try
		{
			this.file = new PSTFile(fileName);
		}
		catch (Exception e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}

		this.format = file.getPSTFileType() == PSTFile.PST_TYPE_UNICODE || file.getPSTFileType() == PSTFile.PST_TYPE_2013_UNICODE ? 0 : 1;
		java.util.UUID key = null;
		try
		{
			key = file.getMessageStore().getTagRecordKeyAsUUID();
		}
		catch (Exception e)
		{
			// a store without a record key keeps the empty session key
		}

		if (key != null)
		{
			System.arraycopy(BitConverter.getBytesInt64(Long.reverseBytes(key.getMostSignificantBits())), 0, sessionKey, 0, 8);
			System.arraycopy(BitConverter.getBytesInt64(Long.reverseBytes(key.getLeastSignificantBits())), 0, sessionKey, 8, 8);
		}
	}

	/** 
	 Creates a new Unicode file with the folders every store has: the root, its IPM subtree with the deleted
	 items folder, and the search root.
	*/
	PstStore(String fileName)
	{
		this.format = 0;
		try
		{
			File created = new File(fileName);
			created.delete();
			this.target = new RandomAccessFile(created, "rw");
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}

		this.writer = new Writer(target);
		new java.util.Random().nextBytes(sessionKey);
		storeProperties.add(0x0FF90102L, new MapiProperty(0x0FF90102L, sessionKey.clone()));
		storeProperties.add(0x3001001FL, new MapiProperty(0x3001001FL, unicode("Personal Folders")));
		storeProperties.add(0x35E00102L, new MapiProperty(0x35E00102L, MapiPropertyUtils.buildRecord(new NodeId(IPM_SUBTREE), sessionKey)));
		storeProperties.add(0x35E30102L, new MapiProperty(0x35E30102L, MapiPropertyUtils.buildRecord(new NodeId(DELETED_ITEMS), sessionKey)));
		storeProperties.add(0x35E70102L, new MapiProperty(0x35E70102L, MapiPropertyUtils.buildRecord(new NodeId(SEARCH_ROOT), sessionKey)));
		// PidTagValidFolderMask: the IPM subtree, the deleted items and the search root
		storeProperties.add(0x35DF0003L, new MapiProperty(0x35DF0003L, BitConverter.getBytesInt32(0x89)));

		addFolderNode(ROOT_FOLDER, ROOT_FOLDER, "");
		addFolderNode(IPM_SUBTREE, ROOT_FOLDER, "Top of Personal Folders");
		addFolderNode(SEARCH_ROOT, ROOT_FOLDER, "Search Root");
		addFolderNode(DELETED_ITEMS, IPM_SUBTREE, "Deleted Items");
		// the name map holds at least one name, as readers expect its streams; the known sets' GUIDs are hidden
		// strings, so it is a name of the file's own set, the GUID of its record key
		nameGuids.add(new GuidGenerator(sessionKey));
		names.add(new Object[] { Integer.valueOf(3), Long.valueOf(0x8501L), null });
	}

	private static byte[] unicode(String value)
	{
		return value.getBytes(StandardCharsets.UTF_16LE);
	}

	private Writer.Folder addFolderNode(long nid, long parent, String displayName)
	{
		MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(displayName, false, "");
		writer.reserveNid(nid);
		return addFolder(nid, parent, properties);
	}

	private Writer.Folder addFolder(long nid, long parent, MapiPropertyCollection properties)
	{
		Writer.Folder folder = new Writer.Folder();
		folder.nid = nid;
		folder.parent = parent;
		putAll(folder.props, properties);
		setInt(folder.props, 0x36020003L, 0);
		setInt(folder.props, 0x36030003L, 0);
		folder.props.put(Long.valueOf(0x360A000BL), new byte[] { 0 });
		folders.put(Long.valueOf(nid), folder);
		if (parent != nid)
		{
			Writer.Folder parentFolder = folders.get(Long.valueOf(parent));
			parentFolder.folders.add(folder);
			parentFolder.props.put(Long.valueOf(0x360A000BL), new byte[] { 1 });
		}

		return folder;
	}

	private static void setInt(Writer.Props props, long tag, int value)
	{
		if (!props.containsKey(Long.valueOf(tag)))
		{
			props.put(Long.valueOf(tag), BitConverter.getBytesInt32(value));
		}
	}

	private static void putAll(Writer.Props props, MapiPropertyCollection properties)
	{
		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			byte[] data = property.getData();
			if (data != null)
			{
				props.put(Long.valueOf(property.getTag()), data);
			}
		}
	}

	/** 
	 0 for a Unicode store, 1 for an ANSI one.
	*/
	final int getFormat()
	{
		return format;
	}

	/** 
	 The record key of the store, which the entry ids of its objects carry.
	*/
	final byte[] getSessionKey()
	{
		return sessionKey;
	}

	final TraversalExceptionsCallback getCallback()
	{
		return callback;
	}

	final boolean isWritable()
	{
		return writer != null;
	}

	/** 
	 The policy of the store for evaluation limits: 0, so that the licence state decides.
	*/
	final int getReadStatus()
	{
		return 0;
	}

	/** 
	 The properties of the message store.
	*/
	final IGenericEnumerator<PropertyRecord> getRecordEnumerator()
	{
		List<PropertyRecord> records = new List<PropertyRecord>();
		if (file != null)
		{
			try
			{
				addString(records, 0x3001001FL, file.getMessageStore().getDisplayName());
			}
			catch (Exception e)
			{
				throw new InvalidOperationException(e.getMessage(), e);
			}

			records.addItem(new PropertyRecord(0x0FF90102L, sessionKey));
		}
		else
		{
			for (MapiProperty property : (IGenericCollection<MapiProperty>)storeProperties.getValues())
			{
				records.addItem(new PropertyRecord(property.getTag(), property.getData()));
			}
		}

		return records.iterator();
	}

	private static void addString(List<PropertyRecord> records, long tag, String value)
	{
		// java-libpst gives an empty string for a missing one, and an empty record has no value: both are left out
		if (value != null && value.length() > 0)
		{
			records.addItem(new PropertyRecord(tag, unicode(value)));
		}
	}

	private static void addInt(List<PropertyRecord> records, long tag, long value)
	{
		records.addItem(new PropertyRecord(tag, BitConverter.getBytesInt32((int)value)));
	}

	private static void addTime(List<PropertyRecord> records, long tag, java.util.Date value)
	{
		if (value != null)
		{
			records.addItem(new PropertyRecord(tag, MapiProperty.createMapiPropertyFromDateTime(tag, DateTime.fromJava(value)).getData()));
		}
	}

	private PSTObject load(long nid)
	{
		try
		{
			return PSTObject.detectAndLoadPSTObject(file, nid);
		}
		catch (Exception e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}
	}

	private Writer.Folder folder(NodeId nodeId)
	{
		Writer.Folder result = folders.get(Long.valueOf(nodeId.getPacked()));
		if (result == null)
		{
			throw new ArgumentException("The folder is not in the store.", "nodeId");
		}

		return result;
	}

	/** 
	 The properties of a folder.
	*/
	final IGenericEnumerator<PropertyRecord> getRecords(NodeId nodeId)
	{
		List<PropertyRecord> records = new List<PropertyRecord>();
		if (file == null)
		{
			for (Map.Entry<Long, byte[]> entry : folder(nodeId).props.entrySet())
			{
				records.addItem(new PropertyRecord(entry.getKey().longValue(), entry.getValue()));
			}

			return records.iterator();
		}

		PSTObject item = load(nodeId.getPacked());
		if (!(item instanceof PSTFolder))
		{
			throw new ArgumentException("The node is not a folder.", "nodeId");
		}

		PSTFolder pstFolder = (PSTFolder)item;
		addString(records, 0x3001001FL, pstFolder.getDisplayName());
		addInt(records, 0x36020003L, pstFolder.getContentCount());
		addInt(records, 0x36030003L, pstFolder.getUnreadCount());
		records.addItem(new PropertyRecord(0x360A000BL, new byte[] { (byte)(pstFolder.hasSubfolders() ? 1 : 0) }));
		addString(records, 0x3613001FL, pstFolder.getContainerClass());
		addTime(records, 0x30070040L, pstFolder.getCreationTime());
		addTime(records, 0x30080040L, pstFolder.getLastModificationTime());
		return records.iterator();
	}

	final FolderInfoCollection listSubfolders(NodeId nodeId, MailQuery query, int formatType)
	{
		FolderInfoCollection result = new FolderInfoCollection();
		if (file == null)
		{
			for (Writer.Folder child : folder(nodeId).folders)
			{
				result.addItem(new FolderInfo(new NodeId(child.nid), this, getRecords(new NodeId(child.nid))));
			}

			return result;
		}

		try
		{
			PSTObject item = load(nodeId.getPacked());
			// search folders have no hierarchy table
			if (item.getNodeType() == PSTObject.NID_TYPE_SEARCH_FOLDER)
			{
				return result;
			}

			for (PSTFolder child : ((PSTFolder)item).getSubFolders())
			{
				NodeId childId = new NodeId(child.getDescriptorNodeId());
				result.addItem(new FolderInfo(childId, this, getRecords(childId)));
			}
		}
		catch (InvalidOperationException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}

		return result;
	}

	final IGenericEnumerable<FolderInfo> enumerateSubfolders(NodeId nodeId, MailQuery query, int formatType)
	{
		return listSubfolders(nodeId, query, formatType);
	}

	/** 
	 The node ids of the messages of a folder.
	*/
	private java.util.List<Long> messageIds(NodeId nodeId)
	{
		java.util.List<Long> result = new ArrayList<Long>();
		if (file == null)
		{
			for (Writer.Message message : folder(nodeId).messages)
			{
				result.add(Long.valueOf(message.nid));
			}

			return result;
		}

		try
		{
			PSTObject item = load(nodeId.getPacked());
			if (item.getNodeType() == PSTObject.NID_TYPE_SEARCH_FOLDER || ((PSTFolder)item).getContentCount() == 0)
			{
				return result;
			}

			for (Integer child : ((PSTFolder)item).getChildDescriptorNodes())
			{
				result.add(Long.valueOf(child.longValue() & 0xFFFFFFFFL));
			}
		}
		catch (Exception e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}

		return result;
	}

	/** 
	 The headline properties of a message: those a folder's contents table keeps.
	*/
	private List<PropertyRecord> headerRecords(long nid)
	{
		List<PropertyRecord> records = new List<PropertyRecord>();
		if (file == null)
		{
			for (Map.Entry<Long, byte[]> entry : messages.get(Long.valueOf(nid)).props.entrySet())
			{
				records.addItem(new PropertyRecord(entry.getKey().longValue(), entry.getValue()));
			}
		}
		else
		{
			PSTObject item = load(nid);
			if (!(item instanceof PSTMessage))
			{
				return null;
			}

			PSTMessage message = (PSTMessage)item;
			addString(records, 0x001A001FL, message.getMessageClass());
			addString(records, 0x0037001FL, message.getSubject());
			addString(records, 0x0042001FL, message.getSentRepresentingName());
			addString(records, 0x0C1A001FL, message.getSenderName());
			addString(records, 0x0C1F001FL, message.getSenderEmailAddress());
			addString(records, 0x0E04001FL, message.getDisplayTo());
			addString(records, 0x0E03001FL, message.getDisplayCC());
			addString(records, 0x0E02001FL, message.getDisplayBCC());
			addString(records, 0x1035001FL, message.getInternetMessageId());
			addTime(records, 0x00390040L, message.getClientSubmitTime());
			addTime(records, 0x0E060040L, message.getMessageDeliveryTime());
			addInt(records, 0x00170003L, message.getImportance());
			addInt(records, 0x00360003L, message.getSensitivity());
			addInt(records, 0x0E070003L, flags(message));
			addInt(records, 0x0E080003L, message.getMessageSize());
		}

		records.addItem(new PropertyRecord(0x0FFF0102L, MapiPropertyUtils.buildRecord(new NodeId(nid), sessionKey)));
		return records;
	}

	private static long flags(PSTMessage message)
	{
		long flags = 0;
		flags |= message.isRead() ? MapiMessageFlags.MSGFLAG_READ : 0;
		flags |= message.isUnmodified() ? MapiMessageFlags.MSGFLAG_UNMODIFIED : 0;
		flags |= message.isSubmitted() ? MapiMessageFlags.MSGFLAG_SUBMIT : 0;
		flags |= message.isUnsent() ? MapiMessageFlags.MSGFLAG_UNSENT : 0;
		flags |= message.hasAttachments() ? MapiMessageFlags.MSGFLAG_HASATTACH : 0;
		flags |= message.isFromMe() ? MapiMessageFlags.MSGFLAG_FROMME : 0;
		flags |= message.isAssociated() ? MapiMessageFlags.MSGFLAG_ASSOCIATED : 0;
		flags |= message.isResent() ? MapiMessageFlags.MSGFLAG_RESEND : 0;
		return flags;
	}

	final MessageInfoCollection listMessages(NodeId nodeId, int formatType)
	{
		MessageInfoCollection result = new MessageInfoCollection();
		for (Long nid : messageIds(nodeId))
		{
			List<PropertyRecord> records;
			try
			{
				records = headerRecords(nid.longValue());
			}
			catch (InvalidOperationException e)
			{
				// a row of the contents table whose message is not in the file (as in a partly synchronized OST)
				continue;
			}

			if (records != null)
			{
				result.addItem(new MessageInfo(records.iterator(), new NodeId(nid.longValue()), nodeId, sessionKey));
			}
		}

		return result;
	}

	final MessageInfoCollection listMessageInfos(NodeId nodeId)
	{
		return listMessages(nodeId, 1);
	}

	/** 
	 The messages from the given index on, at most count of them (all when count is negative).
	*/
	final MessageInfoCollection listMessagesFiltered(NodeId nodeId, int startIndex, int count, MailQuery query, int formatType)
	{
		MessageInfoCollection all = listMessages(nodeId, formatType);
		MessageInfoCollection result = new MessageInfoCollection();
		for (int i = startIndex; i < all.size() && (count < 0 || result.size() < count); i++)
		{
			result.addItem(all.get_Item(i));
		}

		return result;
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(NodeId nodeId)
	{
		return listMessages(nodeId, 1);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessagesFiltered(NodeId nodeId, int startIndex, int count, MailQuery query, int formatType)
	{
		return listMessagesFiltered(nodeId, startIndex, count, query, formatType);
	}

	/** 
	 The messages of a folder, each extracted when the enumeration reaches it.
	*/
	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(NodeId nodeId)
	{
		final java.util.List<Long> ids = messageIds(nodeId);
		return new IGenericEnumerable<MapiMessage>()
		{
			public IGenericEnumerator<MapiMessage> iterator()
			{
				return new IGenericEnumerator<MapiMessage>()
				{
					private int index;

					public boolean hasNext()
					{
						return index < ids.size();
					}

					public MapiMessage next()
					{
						return getMessage(ids.get(index++).longValue());
					}

					public void reset()
					{
						index = 0;
					}

					public void dispose()
					{
					}
				};
			}
		};
	}

	/** 
	 The messages of a folder as message objects, each made when the enumeration reaches it.
	*/
	final IGenericEnumerable<MessageObject> enumerateMessageObjects(NodeId nodeId)
	{
		final IGenericEnumerable<MapiMessage> source = enumerateMapiMessages(nodeId);
		return new IGenericEnumerable<MessageObject>()
		{
			public IGenericEnumerator<MessageObject> iterator()
			{
				final IGenericEnumerator<MapiMessage> messages = source.iterator();
				return new IGenericEnumerator<MessageObject>()
				{
					public boolean hasNext()
					{
						return messages.hasNext();
					}

					public MessageObject next()
					{
						com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
						messages.next().saveMsgToStream(stream);
						stream.setPosition(0);
						return new MessageObject(stream, MessageObjectLoadFormat.Msg);
					}

					public void reset()
					{
						messages.reset();
					}

					public void dispose()
					{
					}
				};
			}
		};
	}

	final IGenericEnumerable<String> enumerateEntryIds(NodeId nodeId)
	{
		List<String> result = new List<String>();
		for (Long nid : messageIds(nodeId))
		{
			result.addItem(com.aspose.email.internal.util.ContentHelper.bytesToString(MapiPropertyUtils.buildRecord(new NodeId(nid.longValue()), sessionKey)));
		}

		return result;
	}

	/** 
	 The entry ids of all messages of the store.
	*/
	final IGenericList<String> getEntryIds()
	{
		List<String> result = new List<String>();
		collectEntryIds(new NodeId(ROOT_FOLDER), result);
		return result;
	}

	private void collectEntryIds(NodeId folderId, List<String> result)
	{
		for (String id : enumerateEntryIds(folderId))
		{
			result.addItem(id);
		}

		for (FolderInfo child : listSubfolders(folderId, null, 1))
		{
			collectEntryIds(child.getNodeId(), result);
		}
	}

	/** 
	 The path of a folder from the root of the store, its names joined by backslashes.
	*/
	final String resolvePath(NodeId nodeId, String displayName)
	{
		StringBuilder path = new StringBuilder(displayName == null ? "" : displayName);
		long nid = nodeId.getPacked();
		while (true)
		{
			long parent;
			String name;
			if (file == null)
			{
				Writer.Folder current = folders.get(Long.valueOf(nid));
				if (current == null)
				{
					break;
				}
				parent = current.parent;
				Writer.Folder parentFolder = folders.get(Long.valueOf(parent));
				name = parentFolder == null ? "" : EncodingProvider.getUnicode().getString(parentFolder.props.get(Long.valueOf(0x3001001FL)));
			}
			else
			{
				PSTObject item = load(nid);
				parent = item.getDescriptorNode().parentDescriptorIndexIdentifier & 0xFFFFFFFFL;
				name = parent == nid || parent == 0 ? "" : load(parent).getDisplayName();
			}

			if (parent == nid || parent == 0 || parent == ROOT_FOLDER)
			{
				break;
			}

			path.insert(0, name + "\\");
			nid = parent;
		}

		return "\\" + path;
	}

	/** 
	 Gets one property of a message or folder.
	*/
	final MapiProperty getProperty(long nid, long tag)
	{
		if (file == null)
		{
			Writer.Message message = messages.get(Long.valueOf(nid));
			Writer.Props props = message != null ? message.props : folders.containsKey(Long.valueOf(nid)) ? folders.get(Long.valueOf(nid)).props : null;
			byte[] value = props == null ? null : props.get(Long.valueOf(tag));
			return value == null ? null : MapiProperty.createMapiPropertyFromBytes(tag, value);
		}

		if (load(nid) instanceof PSTFolder)
		{
			for (IGenericEnumerator<PropertyRecord> records = getRecords(new NodeId(nid)); records.hasNext();)
			{
				PropertyRecord record = records.next();
				if (record.getTag() == tag)
				{
					return MapiProperty.createMapiPropertyFromBytes(tag, record.getData());
				}
			}

			return null;
		}

		MapiMessage message = getMessage(nid);
		return message.getProperties().get_Item(tag);
	}

	/** 
	 Extracts a message of the store.
	*/
	final MapiMessage getMessage(long nid)
	{
		if (file == null)
		{
			throw new InvalidOperationException("The messages of a new store are read once it is closed.");
		}

		PSTObject item = load(nid);
		if (!(item instanceof PSTMessage))
		{
			throw new ArgumentException("The node is not a message.", "nid");
		}

		try
		{
			return toMapiMessage((PSTMessage)item);
		}
		catch (Exception e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}
	}

	private static void setString(MapiMessage message, long tag, String value)
	{
		if (value != null && value.length() > 0)
		{
			message.setProperty(new MapiProperty(tag, unicode(value)));
		}
	}

	private static void setTime(MapiMessage message, long tag, java.util.Date value)
	{
		if (value != null)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromDateTime(tag, DateTime.fromJava(value)));
		}
	}

	/** 
	 Makes a message of the properties, recipients and attachments java-libpst reads.
	*/
	static MapiMessage toMapiMessage(PSTMessage source) throws Exception
	{
		MapiMessage message = new MapiMessage(false);
		message.setProperty(new MapiProperty(0x340D0003L, BitConverter.getBytesInt32(0x00040000)));
		setString(message, 0x001A001FL, source.getMessageClass());
		setString(message, 0x0037001FL, source.getSubject());
		setString(message, 0x1000001FL, source.getBody());
		String html = source.getBodyHTML();
		if (html != null && html.length() > 0)
		{
			message.setProperty(new MapiProperty(0x10130102L, html.getBytes(StandardCharsets.UTF_8)));
			message.setProperty(new MapiProperty(0x3FDE0003L, BitConverter.getBytesInt32(65001)));
		}
		setString(message, 0x0C1A001FL, source.getSenderName());
		setString(message, 0x0C1F001FL, source.getSenderEmailAddress());
		setString(message, 0x0C1E001FL, source.getSenderAddrtype());
		setString(message, 0x0042001FL, source.getSentRepresentingName());
		setString(message, 0x0065001FL, source.getSentRepresentingEmailAddress());
		setString(message, 0x0064001FL, source.getSentRepresentingAddressType());
		setString(message, 0x0E04001FL, source.getDisplayTo());
		setString(message, 0x0E03001FL, source.getDisplayCC());
		setString(message, 0x0E02001FL, source.getDisplayBCC());
		setString(message, 0x0070001FL, source.getConversationTopic());
		setString(message, 0x1035001FL, source.getInternetMessageId());
		setString(message, 0x1042001FL, source.getInReplyToId());
		setString(message, 0x007D001FL, source.getTransportMessageHeaders());
		setString(message, 0x0050001FL, source.getReplyRecipientNames());
		setTime(message, 0x00390040L, source.getClientSubmitTime());
		setTime(message, 0x0E060040L, source.getMessageDeliveryTime());
		setTime(message, 0x30070040L, source.getCreationTime());
		setTime(message, 0x30080040L, source.getLastModificationTime());
		message.setProperty(new MapiProperty(0x00170003L, BitConverter.getBytesInt32(source.getImportance())));
		message.setProperty(new MapiProperty(0x00260003L, BitConverter.getBytesInt32(source.getPriority())));
		message.setProperty(new MapiProperty(0x00360003L, BitConverter.getBytesInt32(source.getSensitivity())));
		message.setProperty(new MapiProperty(0x0E080003L, BitConverter.getBytesInt32((int)source.getMessageSize())));
		message.setProperty(new MapiProperty(0x0E070003L, BitConverter.getBytesInt32((int)flags(source))));

		for (int i = 0; i < source.getNumberOfRecipients(); i++)
		{
			PSTRecipient recipient = source.getRecipient(i);
			String address = recipient.getSmtpAddress() != null && recipient.getSmtpAddress().length() > 0
					? recipient.getSmtpAddress() : recipient.getEmailAddress();
			message.getRecipients().add(address == null ? "" : address,
					recipient.getEmailAddressType() == null ? "SMTP" : recipient.getEmailAddressType(),
					recipient.getDisplayName() == null ? "" : recipient.getDisplayName(), recipient.getRecipientType());
		}

		for (int i = 0; i < source.getNumberOfAttachments(); i++)
		{
			PSTAttachment attachment = source.getAttachment(i);
			String name = attachment.getLongFilename() != null && attachment.getLongFilename().length() > 0
					? attachment.getLongFilename() : attachment.getFilename();
			if (attachment.getAttachMethod() == PSTAttachment.ATTACHMENT_METHOD_EMBEDDED)
			{
				PSTMessage embedded = attachment.getEmbeddedPSTMessage();
				if (embedded != null)
				{
					message.getAttachments().add(name == null || name.length() == 0 ? embedded.getSubject() : name, toMapiMessage(embedded));
				}
				continue;
			}

			InputStream content = attachment.getFileInputStream();
			if (content == null)
			{
				continue;
			}

			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[8176];
			int read;
			while ((read = content.read(buffer)) > 0)
			{
				data.write(buffer, 0, read);
			}
			content.close();

			message.getAttachments().add(name == null || name.length() == 0 ? "attachment" + i : name, data.toByteArray());
			MapiAttachment added = message.getAttachments().get_Item(message.getAttachments().size() - 1);
			if (attachment.getContentId() != null && attachment.getContentId().length() > 0)
			{
				added.setProperty(new MapiProperty(0x3712001FL, unicode(attachment.getContentId())));
			}
			if (attachment.getMimeTag() != null && attachment.getMimeTag().length() > 0)
			{
				added.setProperty(new MapiProperty(0x370E001FL, unicode(attachment.getMimeTag())));
			}
		}

		String[] categories = source.getColorCategories();
		if (categories != null && categories.length > 0)
		{
			message.setCategories(categories);
		}

		if (source instanceof PSTContact)
		{
			setContact(message, (PSTContact)source);
		}
		else if (source instanceof PSTAppointment)
		{
			setAppointment(message, (PSTAppointment)source);
		}
		else if (source instanceof PSTTask)
		{
			setTask(message, (PSTTask)source);
		}

		return message;
	}

	private static void setNamed(MapiMessage message, GuidGenerator set, long longId, int type, byte[] value)
	{
		if (value != null)
		{
			message.setNamedProperty(type, value, longId, set);
		}
	}

	private static void setNamedString(MapiMessage message, GuidGenerator set, long longId, String value)
	{
		if (value != null && value.length() > 0)
		{
			setNamed(message, set, longId, MapiPropertyType.PT_UNICODE, unicode(value));
		}
	}

	private static void setNamedTime(MapiMessage message, GuidGenerator set, long longId, java.util.Date value)
	{
		if (value != null)
		{
			setNamed(message, set, longId, MapiPropertyType.PT_SYSTIME,
					MapiProperty.createMapiPropertyFromDateTime(MapiPropertyType.PT_SYSTIME, DateTime.fromJava(value)).getData());
		}
	}

	private static void setNamedInt(MapiMessage message, GuidGenerator set, long longId, int value)
	{
		setNamed(message, set, longId, MapiPropertyType.PT_LONG, BitConverter.getBytesInt32(value));
	}

	private static void setNamedBoolean(MapiMessage message, GuidGenerator set, long longId, boolean value)
	{
		setNamed(message, set, longId, MapiPropertyType.PT_BOOLEAN, new byte[] { (byte)(value ? 1 : 0), 0 });
	}

	/** 
	 The contact properties java-libpst reads: names, organization, telephones, addresses, e-mail addresses.
	*/
	private static void setContact(MapiMessage message, PSTContact contact)
	{
		Object[][] tagged = { { 0x3A06001FL, contact.getGivenName() }, { 0x3A11001FL, contact.getSurname() },
				{ 0x3A44001FL, contact.getMiddleName() }, { 0x3A0A001FL, contact.getInitials() },
				{ 0x3A05001FL, contact.getGeneration() }, { 0x3A45001FL, contact.getDisplayNamePrefix() },
				{ 0x3A4F001FL, contact.getNickname() }, { 0x3A16001FL, contact.getCompanyName() },
				{ 0x3A17001FL, contact.getTitle() }, { 0x3A18001FL, contact.getDepartmentName() },
				{ 0x3A19001FL, contact.getOfficeLocation() }, { 0x3A4E001FL, contact.getManagerName() },
				{ 0x3A30001FL, contact.getAssistant() }, { 0x3A46001FL, contact.getProfession() },
				{ 0x3A48001FL, contact.getSpouseName() }, { 0x3A43001FL, contact.getHobbies() },
				{ 0x3A0C001FL, contact.getLanguage() }, { 0x3A00001FL, contact.getAccount() },
				{ 0x3A08001FL, contact.getBusinessTelephoneNumber() }, { 0x3A09001FL, contact.getHomeTelephoneNumber() },
				{ 0x3A1C001FL, contact.getMobileTelephoneNumber() }, { 0x3A24001FL, contact.getBusinessFaxNumber() },
				{ 0x3A25001FL, contact.getHomeFaxNumber() }, { 0x3A23001FL, contact.getPrimaryFaxNumber() },
				{ 0x3A21001FL, contact.getPagerTelephoneNumber() }, { 0x3A1E001FL, contact.getCarTelephoneNumber() },
				{ 0x3A1F001FL, contact.getOtherTelephoneNumber() }, { 0x3A1B001FL, contact.getBusiness2TelephoneNumber() },
				{ 0x3A2F001FL, contact.getHome2TelephoneNumber() }, { 0x3A1D001FL, contact.getRadioTelephoneNumber() },
				{ 0x3A2C001FL, contact.getTelexNumber() }, { 0x3A2D001FL, contact.getIsdnNumber() },
				{ 0x3A2E001FL, contact.getAssistantTelephoneNumber() }, { 0x3A02001FL, contact.getCallbackTelephoneNumber() },
				{ 0x3A57001FL, contact.getCompanyMainPhoneNumber() }, { 0x3A1A001FL, contact.getPrimaryTelephoneNumber() },
				{ 0x3A59001FL, contact.getHomeAddressCity() }, { 0x3A5A001FL, contact.getHomeAddressCountry() },
				{ 0x3A5B001FL, contact.getHomeAddressPostalCode() }, { 0x3A5C001FL, contact.getHomeAddressStateOrProvince() },
				{ 0x3A5D001FL, contact.getHomeAddressStreet() }, { 0x3A5E001FL, contact.getHomeAddressPostOfficeBox() },
				{ 0x3A5F001FL, contact.getOtherAddressCity() }, { 0x3A60001FL, contact.getOtherAddressCountry() },
				{ 0x3A61001FL, contact.getOtherAddressPostalCode() }, { 0x3A62001FL, contact.getOtherAddressStateOrProvince() },
				{ 0x3A63001FL, contact.getOtherAddressStreet() }, { 0x3A64001FL, contact.getOtherAddressPostOfficeBox() },
				{ 0x3A27001FL, contact.getBusinessAddressCity() }, { 0x3A26001FL, contact.getBusinessAddressCountry() },
				{ 0x3A2A001FL, contact.getBusinessPostalCode() }, { 0x3A28001FL, contact.getBusinessAddressStateOrProvince() },
				{ 0x3A29001FL, contact.getBusinessAddressStreet() }, { 0x3A2B001FL, contact.getBusinessPoBox() },
				{ 0x3A50001FL, contact.getPersonalHomePage() }, { 0x3A51001FL, contact.getBusinessHomePage() },
				{ 0x3A4C001FL, contact.getFtpSite() }, { 0x3A49001FL, contact.getComputerNetworkName() },
				{ 0x3A10001FL, contact.getOrganizationalIdNumber() }, { 0x3A07001FL, contact.getGovernmentIdNumber() },
				{ 0x3A4A001FL, contact.getCustomerId() }, { 0x3A15001FL, contact.getPostalAddress() },
				{ 0x3A4B001FL, contact.getTtytddPhoneNumber() } };
		for (Object[] entry : tagged)
		{
			setString(message, ((Long)entry[0]).longValue(), (String)entry[1]);
		}

		// PSETID_Address
		GuidGenerator address = KnownPropertySets.ADDRESS;
		setNamedString(message, address, 0x8080L, contact.getEmail1DisplayName());
		setNamedString(message, address, 0x8082L, contact.getEmail1AddressType());
		setNamedString(message, address, 0x8083L, contact.getEmail1EmailAddress());
		setNamedString(message, address, 0x8084L, contact.getEmail1OriginalDisplayName());
		setNamedString(message, address, 0x8090L, contact.getEmail2DisplayName());
		setNamedString(message, address, 0x8092L, contact.getEmail2AddressType());
		setNamedString(message, address, 0x8093L, contact.getEmail2EmailAddress());
		setNamedString(message, address, 0x8094L, contact.getEmail2OriginalDisplayName());
		setNamedString(message, address, 0x80A0L, contact.getEmail3DisplayName());
		setNamedString(message, address, 0x80A2L, contact.getEmail3AddressType());
		setNamedString(message, address, 0x80A3L, contact.getEmail3EmailAddress());
		setNamedString(message, address, 0x80A4L, contact.getEmail3OriginalDisplayName());
		setNamedString(message, address, 0x8005L, contact.getFileUnder());
		setNamedString(message, address, 0x801AL, contact.getHomeAddress());
		setNamedString(message, address, 0x801BL, contact.getWorkAddress());
		setNamedString(message, address, 0x801CL, contact.getOtherAddress());
		setNamedString(message, address, 0x8045L, contact.getWorkAddressStreet());
		setNamedString(message, address, 0x8046L, contact.getWorkAddressCity());
		setNamedString(message, address, 0x8047L, contact.getWorkAddressState());
		setNamedString(message, address, 0x8048L, contact.getWorkAddressPostalCode());
		setNamedString(message, address, 0x8049L, contact.getWorkAddressCountry());
		setNamedString(message, address, 0x804AL, contact.getWorkAddressPostOfficeBox());
		setNamedString(message, address, 0x8062L, contact.getInstantMessagingAddress());
		setNamedInt(message, address, 0x8022L, contact.getPostalAddressId());
	}

	/** 
	 The appointment properties java-libpst reads: times, location, state, attendees and the recurrence.
	*/
	private static void setAppointment(MapiMessage message, PSTAppointment appointment)
	{
		// PSETID_Appointment, and the common start and end
		GuidGenerator set = KnownPropertySets.APPOINTMENT;
		setNamedTime(message, set, 0x820DL, appointment.getStartTime());
		setNamedTime(message, set, 0x820EL, appointment.getEndTime());
		setNamedTime(message, KnownPropertySets.COMMON, 0x8516L, appointment.getStartTime());
		setNamedTime(message, KnownPropertySets.COMMON, 0x8517L, appointment.getEndTime());
		setNamedString(message, set, 0x8208L, appointment.getLocation());
		setNamedInt(message, set, 0x8205L, appointment.getBusyStatus());
		setNamedBoolean(message, set, 0x8215L, appointment.getSubType());
		setNamedInt(message, set, 0x8213L, appointment.getDuration());
		setNamedInt(message, set, 0x8214L, appointment.getColor());
		setNamedInt(message, set, 0x8217L, appointment.getMeetingStatus());
		setNamedInt(message, set, 0x8218L, appointment.getResponseStatus());
		setNamedInt(message, set, 0x8201L, appointment.getAppointmentSequence());
		setNamedBoolean(message, set, 0x8223L, appointment.isRecurring());
		setNamed(message, set, 0x8216L, MapiPropertyType.PT_BINARY, appointment.getRecurrenceStructure());
		setNamedString(message, set, 0x8232L, appointment.getRecurrencePattern());
		setNamed(message, set, 0x8233L, MapiPropertyType.PT_BINARY, appointment.getTimezone());
		setNamedString(message, set, 0x8238L, appointment.getAllAttendees());
		setNamedString(message, set, 0x823BL, appointment.getToAttendees());
		setNamedString(message, set, 0x823CL, appointment.getCCAttendees());
	}

	/** 
	 The task properties java-libpst reads: state, progress, dates, effort and the people of the task.
	*/
	private static void setTask(MapiMessage message, PSTTask task)
	{
		// PSETID_Task
		GuidGenerator set = KnownPropertySets.TASK;
		setNamedInt(message, set, 0x8101L, task.getTaskStatus());
		setNamed(message, set, 0x8102L, MapiPropertyType.PT_DOUBLE, BitConverter.getBytesDouble(task.getPercentComplete()));
		setNamedBoolean(message, set, 0x8103L, task.isTeamTask());
		setNamedTime(message, set, 0x8104L, task.getTaskStartDate());
		setNamedTime(message, set, 0x8105L, task.getTaskDueDate());
		setNamedTime(message, set, 0x810FL, task.getTaskDateCompleted());
		setNamedInt(message, set, 0x8110L, task.getTaskActualEffort());
		setNamedInt(message, set, 0x8111L, task.getTaskEstimatedEffort());
		setNamedInt(message, set, 0x8112L, task.getTaskVersion());
		setNamedBoolean(message, set, 0x811CL, task.isTaskComplete());
		setNamedString(message, set, 0x811FL, task.getTaskOwner());
		setNamedString(message, set, 0x8121L, task.getTaskAssigner());
		setNamedString(message, set, 0x8122L, task.getTaskLastUser());
		setNamedInt(message, set, 0x8123L, task.getTaskOrdinal());
		setNamedBoolean(message, set, 0x8126L, task.isTaskFRecurring());
		setNamedString(message, set, 0x8127L, task.getTaskRole());
		setNamedInt(message, set, 0x8129L, task.getTaskOwnership());
		setNamedInt(message, set, 0x812AL, task.getAcceptanceState());
	}

	/** 
	 Copies the folders and messages of the IPM subtree of another store into this new one, so that a file opened
	 for writing is written anew with its content.
	*/
	final void copyFrom(PstStore source)
	{
		copyFolder(source, source.getIpmSubtree(), new NodeId(IPM_SUBTREE));
	}

	/** 
	 The folder that holds the user's folders (the IPM subtree): the root's subfolder 0x8022 in a PST, the
	 IPM_SUBTREE folder of the mailbox root in an OST, or else the root's first subfolder that has subfolders of
	 its own; the root when there is none.
	*/
	final NodeId getIpmSubtree()
	{
		NodeId subtree = null;
		for (FolderInfo folder : listSubfolders(new NodeId(ROOT_FOLDER), null, 1))
		{
			if (folder.getNodeId().getPacked() == IPM_SUBTREE)
			{
				return folder.getNodeId();
			}

			if ("Root - Mailbox".equalsIgnoreCase(folder.getDisplayName()))
			{
				for (FolderInfo child : listSubfolders(folder.getNodeId(), null, 1))
				{
					if ("IPM_SUBTREE".equalsIgnoreCase(child.getDisplayName()))
					{
						return child.getNodeId();
					}
				}
			}

			if (subtree == null && folder.hasSubFolders())
			{
				subtree = folder.getNodeId();
			}
		}

		return subtree == null ? new NodeId(ROOT_FOLDER) : subtree;
	}

	private void copyFolder(PstStore source, NodeId from, NodeId to)
	{
		for (Long nid : source.messageIds(from))
		{
			serializeMessage(to, source.getMessage(nid.longValue()));
		}

		for (FolderInfo child : source.listSubfolders(from, null, 1))
		{
			boolean deletedItems = to.getPacked() == IPM_SUBTREE
					&& (child.getNodeId().getPacked() == DELETED_ITEMS || "Deleted Items".equalsIgnoreCase(child.getDisplayName()));
			NodeId target = deletedItems ? new NodeId(DELETED_ITEMS)
					: createFolder(to, MapiPropertyUtils.createPropertyCollection(child.getDisplayName(), false, child.getContainerClass()));
			copyFolder(source, child.getNodeId(), target);
		}
	}

	/** 
	 Adds a folder of the given properties under a folder; returns its node id.
	*/
	final NodeId createFolder(NodeId parentId, MapiPropertyCollection properties)
	{
		checkWritable();
		folder(parentId);
		long nid = writer.newNid(0x02);
		addFolder(nid, parentId.getPacked(), properties);
		return new NodeId(nid);
	}

	private void checkWritable()
	{
		if (writer == null)
		{
			throw new InvalidOperationException("The store is open for reading only.");
		}
	}

	/** 
	 Writes a message into a folder; returns its entry id.
	*/
	final byte[] serializeMessage(NodeId folderId, MapiMessage message)
	{
		checkWritable();
		Writer.Folder parent = folder(folderId);
		Writer.Message item = toWriterMessage(message);
		item.nid = writer.newNid(0x04);
		try
		{
			writer.writeMessage(item, parent.nid);
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}

		parent.messages.add(item);
		messages.put(Long.valueOf(item.nid), item);
		return MapiPropertyUtils.buildRecord(new NodeId(item.nid), sessionKey);
	}

	/** 
	 Makes the properties of a message as the file keeps them: strings in Unicode, named properties mapped to the
	 store's name map, recipients and attachments apart.
	*/
	private Writer.Message toWriterMessage(MapiMessage message)
	{
		Writer.Message result = new Writer.Message();
		result.props = toProps(message, message.getProperties());
		if (message.getAttachments().size() > 0)
		{
			long flags = result.props.containsKey(Long.valueOf(0x0E070003L)) ? BitConverter.toUInt32(result.props.get(Long.valueOf(0x0E070003L)), 0) : 0;
			result.props.put(Long.valueOf(0x0E070003L), BitConverter.getBytesInt32((int)(flags | MapiMessageFlags.MSGFLAG_HASATTACH)));
			result.props.put(Long.valueOf(0x0E1B000BL), new byte[] { 1 });
		}
		long size = 0;
		for (byte[] value : result.props.values())
		{
			size += value.length;
		}

		for (MapiRecipient recipient : message.getRecipients())
		{
			result.recipients.add(toProps(message, recipient.getProperties()));
		}

		int number = 0;
		for (MapiAttachment attachment : message.getAttachments())
		{
			Writer.Props props = toProps(message, attachment.getProperties());
			byte[] embedded = props.remove(Long.valueOf(0x3701000DL));
			if (embedded != null && !props.containsKey(Long.valueOf(0x37010102L)))
			{
				// an embedded message is kept as the MSG file its object data holds
				props.put(Long.valueOf(0x37010102L), embedded);
				props.put(Long.valueOf(0x37050003L), BitConverter.getBytesInt32(1));
			}
			if (!props.containsKey(Long.valueOf(0x37050003L)))
			{
				props.put(Long.valueOf(0x37050003L), BitConverter.getBytesInt32(1));
			}
			byte[] data = props.get(Long.valueOf(0x37010102L));
			props.put(Long.valueOf(0x0E200003L), BitConverter.getBytesInt32(data == null ? 0 : data.length));
			props.put(Long.valueOf(0x0E210003L), BitConverter.getBytesInt32(number++));
			size += data == null ? 0 : data.length;
			result.attachments.add(props);
		}

		result.props.put(Long.valueOf(0x0E080003L), BitConverter.getBytesInt32((int)Math.min(Integer.MAX_VALUE, size)));
		return result;
	}

	private Writer.Props toProps(MapiMessage message, MapiPropertyCollection properties)
	{
		Writer.Props props = new Writer.Props();
		for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
		{
			long tag = property.getTag();
			byte[] data = property.getData();
			if (data == null)
			{
				continue;
			}

			int type = (int)(tag & 0xFFFF);
			if (type == MapiPropertyType.PT_STRING8)
			{
				// the file is a Unicode one
				String text = property.getString(message.getCodePage());
				tag = (tag & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE;
				data = unicode(text == null ? "" : text);
			}
			else if (type == MapiPropertyType.PT_UNICODE)
			{
				String text = property.getString();
				data = unicode(text == null ? "" : text);
			}

			if (((tag >>> 16) & 0xFFFF) >= 0x8000)
			{
				MapiNamedProperty[] resolved = new MapiNamedProperty[1];
				if (!message.resolveNamedProperty(property, resolved) || resolved[0] == null)
				{
					continue;
				}

				GuidGenerator guid = resolved[0].guidValue();
				int index = resolved[0].getKind() == 1 ? nameIndex(guid, 0, resolved[0].getNameId())
						: nameIndex(guid, resolved[0].nameHash & 0xFFFFFFFFL, null);
				tag = ((0x8000L + index) << 16) | (tag & 0xFFFF);
			}

			props.put(Long.valueOf(tag), data);
		}

		return props;
	}

	/** 
	 The index of a name in the store's name map, adding it when it is new.
	*/
	private int nameIndex(GuidGenerator guid, long id, String name)
	{
		// PS_MAPI and PS_PUBLIC_STRINGS have fixed indexes, the other sets are kept in the GUID stream from 3 on
		int guidIndex = GuidGenerator.areEqual(guid, KnownPropertySets.MAPI) ? 1 : GuidGenerator.areEqual(guid, KnownPropertySets.PUBLIC_STRINGS) ? 2 : -1;
		for (int i = 0; guidIndex < 0 && i < nameGuids.size(); i++)
		{
			if (GuidGenerator.areEqual(nameGuids.get(i), guid))
			{
				guidIndex = i + 3;
			}
		}
		if (guidIndex < 0)
		{
			nameGuids.add(guid.copy());
			guidIndex = nameGuids.size() + 2;
		}

		for (int i = 0; i < names.size(); i++)
		{
			Object[] entry = names.get(i);
			if (((Integer)entry[0]).intValue() == guidIndex && (name == null ? entry[2] == null && ((Long)entry[1]).longValue() == id : name.equals(entry[2])))
			{
				return i;
			}
		}

		long key = id;
		if (name != null)
		{
			key = nameStrings.size();
			byte[] bytes = unicode(name);
			nameStrings.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
			nameStrings.write(bytes, 0, bytes.length);
			while (nameStrings.size() % 4 != 0)
			{
				nameStrings.write(0);
			}
		}

		names.add(new Object[] { Integer.valueOf(guidIndex), Long.valueOf(key), name });
		return names.size() - 1;
	}

	/** 
	 The name-to-id map of the store: its GUID, entry and string streams and the hash buckets of the entries.
	*/
	private Writer.Props nameMapProps()
	{
		Writer.Props props = new Writer.Props();
		props.put(Long.valueOf(0x00010003L), BitConverter.getBytesInt32(251));
		ByteArrayOutputStream guids = new ByteArrayOutputStream();
		for (GuidGenerator guid : nameGuids)
		{
			guids.write(guid.toByteArray(), 0, 16);
		}
		props.put(Long.valueOf(0x00020102L), guids.toByteArray());

		ByteArrayOutputStream entries = new ByteArrayOutputStream();
		Map<Long, ByteArrayOutputStream> buckets = new java.util.TreeMap<Long, ByteArrayOutputStream>();
		for (int i = 0; i < names.size(); i++)
		{
			Object[] entry = names.get(i);
			int kind = entry[2] == null ? 0 : 1;
			int guidField = (((Integer)entry[0]).intValue() << 1) | kind;
			long key = ((Long)entry[1]).longValue();
			byte[] record = new byte[8];
			System.arraycopy(BitConverter.getBytesUInt32(key), 0, record, 0, 4);
			System.arraycopy(BitConverter.getBytesUInt16(guidField), 0, record, 4, 2);
			System.arraycopy(BitConverter.getBytesUInt16(i), 0, record, 6, 2);
			entries.write(record, 0, 8);

			long hash = key;
			if (kind == 1)
			{
				java.util.zip.CRC32 crc = new java.util.zip.CRC32();
				crc.update(unicode((String)entry[2]));
				hash = crc.getValue();
				System.arraycopy(BitConverter.getBytesUInt32(hash), 0, record, 0, 4);
			}
			long bucket = 0x1000L + ((hash ^ guidField) % 251);
			Long bucketTag = Long.valueOf((bucket << 16) | MapiPropertyType.PT_BINARY);
			if (!buckets.containsKey(bucketTag))
			{
				buckets.put(bucketTag, new ByteArrayOutputStream());
			}
			buckets.get(bucketTag).write(record, 0, 8);
		}
		props.put(Long.valueOf(0x00030102L), entries.toByteArray());
		props.put(Long.valueOf(0x00040102L), nameStrings.size() == 0 ? new byte[4] : nameStrings.toByteArray());
		for (Map.Entry<Long, ByteArrayOutputStream> bucket : buckets.entrySet())
		{
			props.put(bucket.getKey(), bucket.getValue().toByteArray());
		}

		return props;
	}

	/** 
	 Changes are kept until the store is closed, when the folders, their tables and the trees are written.
	*/
	final void commit()
	{
	}

	final void writeFolderAndParent(NodeId nodeId, MapiPropertyCollection properties)
	{
		writeFolderProperties(nodeId, properties);
	}

	/** 
	 Sets properties of the store (node 0x21), of a folder, or of a message's row in its folder.
	*/
	final void writeFolderProperties(NodeId nodeId, MapiPropertyCollection properties)
	{
		checkWritable();
		long nid = nodeId.getPacked();
		if (nid == 0x21L)
		{
			for (MapiProperty property : (IGenericCollection<MapiProperty>)properties.getValues())
			{
				storeProperties.set_Item(property.getTag(), property);
			}
			return;
		}

		Writer.Message message = messages.get(Long.valueOf(nid));
		putAll(message != null ? message.props : folder(nodeId).props, properties);
	}

	final void applyProperties(MapiPropertyCollection properties)
	{
		checkWritable();
	}

	final void updateProperties(NodeId folderId, IGenericList<Long> messageIds, MapiPropertyCollection properties)
	{
		for (Long nid : messageIds)
		{
			writeFolderProperties(new NodeId(nid.longValue()), properties);
		}
	}

	/** 
	 Takes a message out of the store and out of its folder.
	*/
	final void enterFolder(NodeId messageId)
	{
		checkWritable();
		Writer.Message removed = messages.remove(Long.valueOf(messageId.getPacked()));
		for (Writer.Folder candidate : folders.values())
		{
			candidate.messages.remove(removed);
		}
	}

	/** 
	 Unlinks the given messages from a folder.
	*/
	final void addChildren(NodeId folderId, IGenericList<NodeId> messageIds)
	{
		java.util.List<Writer.Message> list = folder(folderId).messages;
		for (NodeId id : messageIds)
		{
			for (int i = list.size() - 1; i >= 0; i--)
			{
				if (list.get(i).nid == id.getPacked())
				{
					list.remove(i);
				}
			}
		}
	}

	/** 
	 Takes a folder and all it holds out of the store and out of its parent.
	*/
	final void leaveFolder(NodeId folderId)
	{
		checkWritable();
		Writer.Folder removed = folder(folderId);
		for (Writer.Folder child : new ArrayList<Writer.Folder>(removed.folders))
		{
			leaveFolder(new NodeId(child.nid));
		}
		for (Writer.Message message : removed.messages)
		{
			messages.remove(Long.valueOf(message.nid));
		}
		folders.remove(Long.valueOf(folderId.getPacked()));
		Writer.Folder parent = folders.get(Long.valueOf(removed.parent));
		if (parent != null)
		{
			parent.folders.remove(removed);
		}
	}

	/** 
	 Unlinks the given subfolders from a folder; returns true when it has none left.
	*/
	final boolean removeChildren(NodeId folderId, IGenericList<NodeId> folderIds)
	{
		java.util.List<Writer.Folder> list = folder(folderId).folders;
		for (NodeId id : folderIds)
		{
			for (int i = list.size() - 1; i >= 0; i--)
			{
				if (list.get(i).nid == id.getPacked())
				{
					list.remove(i);
				}
			}
		}

		if (list.isEmpty())
		{
			folder(folderId).props.put(Long.valueOf(0x360A000BL), new byte[] { 0 });
		}
		return list.isEmpty();
	}

	/** 
	 Moves the message whose entry id the properties hold into the folder.
	*/
	final void finishFolder(NodeId folderId, MapiPropertyCollection messageProperties)
	{
		MapiProperty entryId = messageProperties.get_Item(0x0FFF0102L);
		if (entryId != null)
		{
			moveMessage(MapiPropertyUtils.readChecksum(entryId.getData()), folderId.getPacked());
		}
	}

	/** 
	 Moves a message into another folder.
	*/
	final void moveMessage(long messageId, long folderId)
	{
		checkWritable();
		Writer.Message message = messages.get(Long.valueOf(messageId));
		Writer.Folder target = folders.get(Long.valueOf(folderId));
		if (message == null || target == null)
		{
			throw new ArgumentException("The message or the folder is not in the store.", "messageId");
		}

		for (Writer.Folder candidate : folders.values())
		{
			candidate.messages.remove(message);
		}
		target.messages.add(message);
	}

	/** 
	 Unlinks all messages from a folder (they have been moved elsewhere).
	*/
	final void clearFolder(NodeId folderId)
	{
		folder(folderId).messages.clear();
	}

	/** 
	 Moves all messages of a folder into another one.
	*/
	final void moveFolder(NodeId folderId, NodeId targetId)
	{
		Writer.Folder source = folder(folderId);
		folder(targetId).messages.addAll(source.messages);
		source.messages.clear();
	}

	final boolean isDescendantOf(NodeId folderId, NodeId otherId)
	{
		long nid = otherId.getPacked();
		while (true)
		{
			if (nid == folderId.getPacked())
			{
				return true;
			}
			Writer.Folder current = folders.get(Long.valueOf(nid));
			if (current == null || current.parent == nid)
			{
				return false;
			}
			nid = current.parent;
		}
	}

	/** 
	 Moves a subfolder under a new parent.
	*/
	final void setParentProperty(NodeId parentId, MapiPropertyCollection folderProperties, NodeId folderId)
	{
		Writer.Folder moved = folder(folderId);
		Writer.Folder oldParent = folders.get(Long.valueOf(moved.parent));
		if (oldParent != null)
		{
			oldParent.folders.remove(moved);
		}
		moved.parent = parentId.getPacked();
		folder(parentId).folders.add(moved);
		folder(parentId).props.put(Long.valueOf(0x360A000BL), new byte[] { 1 });
	}

	/** 
	 Moves the subfolders of a folder under another one.
	*/
	final void linkFolder(NodeId folderId, NodeId targetId)
	{
		for (Writer.Folder child : new ArrayList<Writer.Folder>(folder(folderId).folders))
		{
			setParentProperty(targetId, null, new NodeId(child.nid));
		}
	}

	/** 
	 Unlinks a folder from its parent (its content has been moved elsewhere).
	*/
	final void purgeFolder(NodeId folderId)
	{
		Writer.Folder removed = folder(folderId);
		Writer.Folder parent = folders.get(Long.valueOf(removed.parent));
		if (parent != null && parent != removed)
		{
			parent.folders.remove(removed);
		}
		folders.remove(Long.valueOf(folderId.getPacked()));
	}

	/** 
	 Closes the store; a new store is written out first.
	*/
	final void closeStore()
	{
		try
		{
			if (writer != null)
			{
				Writer.Props store = new Writer.Props();
				putAll(store, storeProperties);
				writer.write(store, nameMapProps(), folders.get(Long.valueOf(ROOT_FOLDER)));
				target.close();
				writer = null;
			}

			if (file != null)
			{
				file.close();
				file = null;
			}
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	public final void dispose()
	{
		closeStore();
	}

	/** 
	 Writes a Unicode PST file (MS-PST): the node and block B-trees with their pages, the allocation maps, data blocks
	 with their trees, and on them heaps, property contexts and table contexts for the store, the folders, the messages,
	 their recipients and attachments.
	*/
	static final class Writer
	{
		static final class Props extends java.util.TreeMap<Long, byte[]>
		{
		}

		static final class Folder
		{
			long nid;
			long parent;
			Props props = new Props();
			final java.util.List<Folder> folders = new java.util.ArrayList<Folder>();
			final java.util.List<Message> messages = new java.util.ArrayList<Message>();
		}

		static final class Message
		{
			long nid;
			boolean written;
			Props props = new Props();
			final java.util.List<Props> recipients = new java.util.ArrayList<Props>();
			final java.util.List<Props> attachments = new java.util.ArrayList<Props>();
		}

		private static final int BLOCK_MAX = 8176;
		private static final int HEAP_MAX = 3580;
		private static final long AMAP_START = 0x4400L;
		private static final long AMAP_SPAN = 0x3E000L;
		private static final long PMAP_SPAN = 0x3E000L * 8;
		private static final int[] CRC_TABLE = new int[256];

		static
		{
			for (int i = 0; i < 256; i++)
			{
				int c = i;
				for (int k = 0; k < 8; k++)
				{
					c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
				}
				CRC_TABLE[i] = c;
			}
		}

		private final java.io.RandomAccessFile file;
		private long position = AMAP_START + 1024;
		private long nextBid = 4;
		private long nextPageBid = 1;
		private final java.util.TreeMap<Long, long[]> blocks = new java.util.TreeMap<Long, long[]>();
		private final java.util.TreeMap<Long, long[]> nodes = new java.util.TreeMap<Long, long[]>();
		private final int[] nextNid = new int[32];

		Writer(java.io.RandomAccessFile file)
		{
			this.file = file;
		}

		static int crc(byte[] data, int offset, int length)
		{
			int c = 0;
			for (int i = offset; i < offset + length; i++)
			{
				c = CRC_TABLE[(c ^ data[i]) & 0xFF] ^ (c >>> 8);
			}
			return c;
		}

		private static void putShort(byte[] b, int o, int v)
		{
			b[o] = (byte)v;
			b[o + 1] = (byte)(v >> 8);
		}

		private static void putInt(byte[] b, int o, long v)
		{
			for (int i = 0; i < 4; i++)
			{
				b[o + i] = (byte)(v >> (8 * i));
			}
		}

		private static void putLong(byte[] b, int o, long v)
		{
			for (int i = 0; i < 8; i++)
			{
				b[o + i] = (byte)(v >> (8 * i));
			}
		}

		private static int signature(long ib, long bid)
		{
			long v = ib ^ bid;
			return (int)(((v >>> 16) ^ v) & 0xFFFF);
		}

		/** 
		 Returns the offset where a unit of the given size (a multiple of 64) may be written, skipping the
		 allocation map pages and keeping the unit inside one map's span.
		*/
		private long allocate(int size, int alignment)
		{
			while (true)
			{
				if (position % alignment != 0)
				{
					position += alignment - position % alignment;
				}

				long index = (position - AMAP_START) / AMAP_SPAN;
				long spanStart = AMAP_START + index * AMAP_SPAN;
				long reservedEnd = spanStart + 512 + ((index % 8) == 0 ? 512 : 0);
				if (position < reservedEnd)
				{
					position = reservedEnd;
					continue;
				}

				if (position + size > spanStart + AMAP_SPAN)
				{
					position = spanStart + AMAP_SPAN;
					continue;
				}

				long result = position;
				position += size;
				return result;
			}
		}

		/** 
		 Writes a data block (internal blocks carry the internal bit in their id) and returns its id.
		*/
		private long writeBlock(byte[] data, boolean internal) throws java.io.IOException
		{
			long bid = nextBid | (internal ? 2 : 0);
			nextBid += 4;
			int size = (data.length + 16 + 63) / 64 * 64;
			long ib = allocate(size, 64);
			byte[] block = new byte[size];
			System.arraycopy(data, 0, block, 0, data.length);
			int trailer = size - 16;
			putShort(block, trailer, data.length);
			putShort(block, trailer + 2, signature(ib, bid));
			putInt(block, trailer + 4, crc(data, 0, data.length));
			putLong(block, trailer + 8, bid);
			file.seek(ib);
			file.write(block);
			blocks.put(Long.valueOf(bid), new long[] { ib, data.length });
			return bid;
		}

		/** 
		 Writes node data of any size: one block, or data blocks under an XBLOCK (or XXBLOCK) tree.
		*/
		private long writeData(byte[] data) throws java.io.IOException
		{
			if (data.length <= BLOCK_MAX)
			{
				return writeBlock(data, false);
			}

			java.util.List<byte[]> pages = new java.util.ArrayList<byte[]>();
			for (int offset = 0; offset < data.length; offset += BLOCK_MAX)
			{
				pages.add(java.util.Arrays.copyOfRange(data, offset, Math.min(data.length, offset + BLOCK_MAX)));
			}
			return writePages(pages, data.length);
		}

		private long writePages(java.util.List<byte[]> pages, long total) throws java.io.IOException
		{
			if (pages.size() == 1)
			{
				return writeBlock(pages.get(0), false);
			}

			java.util.List<Long> bids = new java.util.ArrayList<Long>();
			for (byte[] page : pages)
			{
				bids.add(Long.valueOf(writeBlock(page, false)));
			}

			int perBlock = (BLOCK_MAX - 8) / 8;
			java.util.List<Long> level = new java.util.ArrayList<Long>();
			java.util.List<Long> sizes = new java.util.ArrayList<Long>();
			for (int i = 0; i < bids.size(); i += perBlock)
			{
				java.util.List<Long> part = bids.subList(i, Math.min(bids.size(), i + perBlock));
				long partSize = 0;
				for (int k = i; k < i + part.size(); k++)
				{
					partSize += pages.get(k).length;
				}
				level.add(Long.valueOf(writeTreeBlock(1, part, partSize)));
				sizes.add(Long.valueOf(partSize));
			}

			if (level.size() == 1)
			{
				return level.get(0).longValue();
			}

			return writeTreeBlock(2, level, total);
		}

		private long writeTreeBlock(int level, java.util.List<Long> bids, long total) throws java.io.IOException
		{
			byte[] data = new byte[8 + bids.size() * 8];
			data[0] = 1;
			data[1] = (byte)level;
			putShort(data, 2, bids.size());
			putInt(data, 4, total);
			for (int i = 0; i < bids.size(); i++)
			{
				putLong(data, 8 + i * 8, bids.get(i).longValue());
			}
			return writeBlock(data, true);
		}

		/** 
		 Writes the subnode tree (SLBLOCK, or SIBLOCK over them) of the given subnodes, sorted by node id.
		*/
		private long writeSubnodes(java.util.TreeMap<Long, long[]> subnodes) throws java.io.IOException
		{
			if (subnodes.isEmpty())
			{
				return 0;
			}

			int perBlock = (BLOCK_MAX - 8) / 24;
			java.util.List<Long> keys = new java.util.ArrayList<Long>(subnodes.keySet());
			java.util.List<long[]> leaves = new java.util.ArrayList<long[]>();
			for (int i = 0; i < keys.size(); i += perBlock)
			{
				int count = Math.min(perBlock, keys.size() - i);
				byte[] data = new byte[8 + count * 24];
				data[0] = 2;
				putShort(data, 2, count);
				for (int k = 0; k < count; k++)
				{
					long[] entry = subnodes.get(keys.get(i + k));
					putLong(data, 8 + k * 24, keys.get(i + k).longValue());
					putLong(data, 8 + k * 24 + 8, entry[0]);
					putLong(data, 8 + k * 24 + 16, entry[1]);
				}
				leaves.add(new long[] { keys.get(i).longValue(), writeBlock(data, true) });
			}

			if (leaves.size() == 1)
			{
				return leaves.get(0)[1];
			}

			byte[] data = new byte[8 + leaves.size() * 16];
			data[0] = 2;
			data[1] = 1;
			putShort(data, 2, leaves.size());
			for (int k = 0; k < leaves.size(); k++)
			{
				putLong(data, 8 + k * 16, leaves.get(k)[0]);
				putLong(data, 8 + k * 16 + 8, leaves.get(k)[1]);
			}
			return writeBlock(data, true);
		}

		/** 
		 A heap on a node (HN): allocations kept in pages of at most one block each.
		*/
		private final class Heap
		{
			final int clientSignature;
			final java.util.List<java.util.List<byte[]>> pages = new java.util.ArrayList<java.util.List<byte[]>>();
			final java.util.List<Integer> used = new java.util.ArrayList<Integer>();
			final java.util.TreeMap<Long, long[]> subnodes = new java.util.TreeMap<Long, long[]>();
			long root;

			Heap(int clientSignature)
			{
				this.clientSignature = clientSignature;
				root = allocate(new byte[8]);
			}

			/** 
			 Fills the first allocation, which readers take for the header of the heap's B-tree.
			*/
			void setFirst(byte[] data)
			{
				System.arraycopy(data, 0, pages.get(0).get(0), 0, data.length);
			}

			private int headerSize(int page)
			{
				return page == 0 ? 12 : ((page - 8) % 128 == 0 && page >= 8) ? 66 : 2;
			}

			long allocate(byte[] data)
			{
				int page = pages.size() - 1;
				if (page < 0 || used.get(page) + data.length + 2 * (pages.get(page).size() + 2) + 5 > BLOCK_MAX)
				{
					pages.add(new java.util.ArrayList<byte[]>());
					page++;
					used.add(Integer.valueOf(headerSize(page)));
				}

				pages.get(page).add(data);
				used.set(page, Integer.valueOf(used.get(page) + data.length));
				return ((long)pages.get(page).size() << 5) | ((long)page << 16);
			}

			/** 
			 Keeps a value in the heap, or in a subnode of its own when it is too large for the heap.
			*/
			long store(byte[] data) throws java.io.IOException
			{
				if (data.length <= HEAP_MAX)
				{
					return allocate(data);
				}

				long nid = newNid(0x1F);
				subnodes.put(Long.valueOf(nid), new long[] { writeData(data), 0 });
				return nid;
			}

			byte[][] toPages()
			{
				byte[][] result = new byte[pages.size()][];
				for (int p = 0; p < pages.size(); p++)
				{
					java.util.List<byte[]> allocs = pages.get(p);
					int header = headerSize(p);
					int size = used.get(p);
					size += size % 2;
					int map = size;
					byte[] page = new byte[map + 4 + 2 * (allocs.size() + 1)];
					putShort(page, 0, map);
					if (p == 0)
					{
						page[2] = (byte)0xEC;
						page[3] = (byte)clientSignature;
						putInt(page, 4, root);
					}
					int offset = header;
					putShort(page, map, allocs.size());
					for (int a = 0; a < allocs.size(); a++)
					{
						putShort(page, map + 4 + 2 * a, offset);
						System.arraycopy(allocs.get(a), 0, page, offset, allocs.get(a).length);
						offset += allocs.get(a).length;
					}
					putShort(page, map + 4 + 2 * allocs.size(), offset);
					result[p] = page;
				}
				return result;
			}

			long write() throws java.io.IOException
			{
				byte[][] all = toPages();
				long total = 0;
				for (byte[] page : all)
				{
					total += page.length;
				}
				return writePages(java.util.Arrays.asList(all), total);
			}
		}

		/** 
		 Adds a B-tree on the heap (BTH) of the given sorted records and returns the HID of its header.
		*/
		private byte[] addBth(Heap heap, int keySize, int entrySize, java.util.List<byte[]> records)
		{
			byte[] header = new byte[8];
			header[0] = (byte)0xB5;
			header[1] = (byte)keySize;
			header[2] = (byte)entrySize;
			if (records.isEmpty())
			{
				return header;
			}

			int levels = 0;
			java.util.List<byte[]> level = records;
			int recordSize = keySize + entrySize;
			while (true)
			{
				int perAlloc = HEAP_MAX / recordSize;
				java.util.List<byte[]> next = new java.util.ArrayList<byte[]>();
				for (int i = 0; i < level.size(); i += perAlloc)
				{
					int count = Math.min(perAlloc, level.size() - i);
					byte[] alloc = new byte[count * recordSize];
					for (int k = 0; k < count; k++)
					{
						System.arraycopy(level.get(i + k), 0, alloc, k * recordSize, recordSize);
					}
					long hid = heap.allocate(alloc);
					byte[] index = new byte[keySize + 4];
					System.arraycopy(level.get(i), 0, index, 0, keySize);
					putInt(index, keySize, hid);
					next.add(index);
				}

				if (next.size() == 1)
				{
					header[3] = (byte)levels;
					putInt(header, 4, ByteOrder.readInt(next.get(0), keySize));
					return header;
				}

				level = next;
				recordSize = keySize + 4;
				levels++;
			}
		}

		private static final class ByteOrder
		{
			static long readInt(byte[] b, int o)
			{
				return (b[o] & 0xFFL) | (b[o + 1] & 0xFFL) << 8 | (b[o + 2] & 0xFFL) << 16 | (b[o + 3] & 0xFFL) << 24;
			}
		}

		private static int fixedSize(int type)
		{
			switch (type)
			{
				case 0x0002:
					return 2;
				case 0x0003:
				case 0x0004:
				case 0x000A:
					return 4;
				case 0x000B:
					return 1;
				case 0x0005:
				case 0x0006:
				case 0x0007:
				case 0x0014:
				case 0x0040:
					return 8;
				default:
					return 0;
			}
		}

		private static byte[] fit(byte[] value, int size)
		{
			byte[] result = new byte[size];
			if (value != null)
			{
				System.arraycopy(value, 0, result, 0, Math.min(size, value.length));
			}
			if (size == 1 && value != null)
			{
				result[0] = (byte)(isTrue(value) ? 1 : 0);
			}
			return result;
		}

		private static boolean isTrue(byte[] value)
		{
			for (byte b : value)
			{
				if (b != 0)
				{
					return true;
				}
			}
			return false;
		}

		/** 
		 Builds a property context (PC) node of the given properties and returns its heap (written by the caller).
		*/
		private Heap buildPc(Props props) throws java.io.IOException
		{
			Heap heap = new Heap(0xBC);
			java.util.List<byte[]> records = new java.util.ArrayList<byte[]>();
			for (java.util.Map.Entry<Long, byte[]> entry : props.entrySet())
			{
				long tag = entry.getKey().longValue();
				int type = (int)(tag & 0xFFFF);
				byte[] value = entry.getValue();
				if (value == null)
				{
					continue;
				}

				byte[] record = new byte[8];
				putShort(record, 0, (int)(tag >>> 16));
				putShort(record, 2, type);
				int size = fixedSize(type);
				if (size > 0 && size <= 4)
				{
					System.arraycopy(fit(value, size), 0, record, 4, size);
				}
				else if (size == 8)
				{
					putInt(record, 4, heap.allocate(fit(value, 8)));
				}
				else if (value.length > 0)
				{
					putInt(record, 4, heap.store(value));
				}
				records.add(record);
			}

			heap.setFirst(addBth(heap, 2, 6, records));
			return heap;
		}

		/** 
		 Builds a table context (TC) of the given rows with the given columns (row id column first); the row id of each
		 row is its 0x67F20003 value.
		*/
		private Heap buildTc(java.util.List<Long> columns, java.util.List<Props> rows) throws java.io.IOException
		{
			java.util.List<Long> ordered = new java.util.ArrayList<Long>(columns);
			java.util.Collections.sort(ordered);
			int count = ordered.size();
			Heap heap = new Heap(0x7C);
			int[] offsets = new int[count];
			int[] sizes = new int[count];
			int[] bits = new int[count];
			int offset = 0;
			int[] groups = new int[3];
			// the row id and version first, then 8- and 4-byte columns, then 2-byte, then 1-byte ones
			java.util.List<Integer> layout = new java.util.ArrayList<Integer>();
			layout.add(Integer.valueOf(ordered.indexOf(Long.valueOf(0x67F20003L))));
			layout.add(Integer.valueOf(ordered.indexOf(Long.valueOf(0x67F30003L))));
			for (int want : new int[] { 8, 4, 2, 1 })
			{
				for (int c = 0; c < count; c++)
				{
					long tag = ordered.get(c).longValue();
					int size = fixedSize((int)(tag & 0xFFFF));
					if (size == 0)
					{
						size = 4;
					}
					if (size == want && tag != 0x67F20003L && tag != 0x67F30003L)
					{
						layout.add(Integer.valueOf(c));
					}
				}
			}

			for (int i = 0; i < layout.size(); i++)
			{
				int c = layout.get(i).intValue();
				long tag = ordered.get(c).longValue();
				int size = fixedSize((int)(tag & 0xFFFF));
				if (size == 0)
				{
					size = 4;
				}
				offsets[c] = offset;
				sizes[c] = size;
				bits[c] = i;
				offset += size;
				if (size >= 4)
				{
					groups[0] = offset;
				}
				if (size >= 2)
				{
					groups[1] = offset;
				}
				groups[2] = offset;
			}
			int rowSize = offset + (count + 7) / 8;

			java.util.List<byte[]> rowIndex = new java.util.ArrayList<byte[]>();
			byte[][] matrix = new byte[rows.size()][];
			for (int r = 0; r < rows.size(); r++)
			{
				Props row = rows.get(r);
				byte[] data = new byte[rowSize];
				for (int c = 0; c < count; c++)
				{
					long tag = ordered.get(c).longValue();
					byte[] value = row.get(Long.valueOf(tag));
					if (value == null)
					{
						continue;
					}
					int type = (int)(tag & 0xFFFF);
					if (fixedSize(type) > 0)
					{
						System.arraycopy(fit(value, sizes[c]), 0, data, offsets[c], sizes[c]);
					}
					else if (value.length > 0)
					{
						putInt(data, offsets[c], heap.store(value));
					}
					data[offset + bits[c] / 8] |= (byte)(0x80 >> (bits[c] % 8));
				}
				// java-libpst reads the cell bits from the low end of each byte: the unused bits of the last byte are
				// set too, so that a row whose cells all exist (an empty value is one, as in a property context) reads
				// whole there as well
				for (int b = count; b % 8 != 0; b++)
				{
					data[offset + b / 8] |= (byte)(0x80 >> (b % 8));
				}
				matrix[r] = data;
				byte[] record = new byte[8];
				System.arraycopy(data, 0, record, 0, 4);
				putInt(record, 4, r);
				rowIndex.add(record);
			}
			java.util.Collections.sort(rowIndex, new java.util.Comparator<byte[]>()
			{
				public int compare(byte[] a, byte[] b)
				{
					return Long.compare(ByteOrder.readInt(a, 0), ByteOrder.readInt(b, 0));
				}
			});

			long rowsHnid = 0;
			if (rows.size() > 0)
			{
				if ((long)rowSize * rows.size() <= HEAP_MAX)
				{
					byte[] all = new byte[rowSize * rows.size()];
					for (int r = 0; r < rows.size(); r++)
					{
						System.arraycopy(matrix[r], 0, all, r * rowSize, rowSize);
					}
					rowsHnid = heap.allocate(all);
				}
				else
				{
					int perBlock = BLOCK_MAX / rowSize;
					java.util.List<byte[]> pages = new java.util.ArrayList<byte[]>();
					long total = 0;
					for (int r = 0; r < rows.size(); r += perBlock)
					{
						int n = Math.min(perBlock, rows.size() - r);
						byte[] page = new byte[r + n < rows.size() ? BLOCK_MAX : n * rowSize];
						for (int k = 0; k < n; k++)
						{
							System.arraycopy(matrix[r + k], 0, page, k * rowSize, rowSize);
						}
						pages.add(page);
						total += page.length;
					}
					rowsHnid = newNid(0x1F);
					heap.subnodes.put(Long.valueOf(rowsHnid), new long[] { writePages(pages, total), 0 });
				}
			}

			heap.setFirst(addBth(heap, 4, 4, rowIndex));
			long rowIndexHid = 0x20;
			byte[] info = new byte[22 + 8 * count];
			info[0] = 0x7C;
			info[1] = (byte)count;
			putShort(info, 2, groups[0]);
			putShort(info, 4, groups[1]);
			putShort(info, 6, groups[2]);
			putShort(info, 8, rowSize);
			putInt(info, 10, rowIndexHid);
			putInt(info, 14, rowsHnid);
			for (int c = 0; c < count; c++)
			{
				putInt(info, 22 + 8 * c, ordered.get(c).longValue());
				putShort(info, 22 + 8 * c + 4, offsets[c]);
				info[22 + 8 * c + 6] = (byte)sizes[c];
				info[22 + 8 * c + 7] = (byte)bits[c];
			}
			heap.root = heap.allocate(info);
			return heap;
		}

		long newNid(int type)
		{
			if (nextNid[type] < 0x400)
			{
				nextNid[type] = 0x400;
			}
			return ((long)nextNid[type]++ << 5) | type;
		}

		void reserveNid(long nid)
		{
			int type = (int)(nid & 0x1F);
			int index = (int)(nid >>> 5);
			if (nextNid[type] <= index)
			{
				nextNid[type] = index + 1;
			}
		}

		private void addNode(long nid, Heap heap, long parent) throws java.io.IOException
		{
			long data = heap.write();
			nodes.put(Long.valueOf(nid), new long[] { data, writeSubnodes(heap.subnodes), parent });
		}

		private static Props row(long nid, Props props, long[] columns)
		{
			Props row = new Props();
			for (long column : columns)
			{
				byte[] value = props.get(Long.valueOf(column));
				if (value != null)
				{
					row.put(Long.valueOf(column), value);
				}
			}
			byte[] id = new byte[4];
			putInt(id, 0, nid);
			row.put(Long.valueOf(0x67F20003L), id);
			row.put(Long.valueOf(0x67F30003L), new byte[4]);
			return row;
		}

		private static java.util.List<Long> columns(long[] tags)
		{
			java.util.List<Long> result = new java.util.ArrayList<Long>();
			for (long tag : tags)
			{
				result.add(Long.valueOf(tag));
			}
			result.add(Long.valueOf(0x67F20003L));
			result.add(Long.valueOf(0x67F30003L));
			return result;
		}

		static final long[] HIERARCHY_COLUMNS = { 0x3001001FL, 0x36020003L, 0x36030003L, 0x360A000BL, 0x3613001FL };

		static final long[] CONTENTS_COLUMNS = { 0x00170003L, 0x001A001FL, 0x00360003L, 0x0037001FL, 0x00390040L,
				0x0042001FL, 0x0070001FL, 0x00710102L, 0x0E03001FL, 0x0E04001FL, 0x0E060040L, 0x0E070003L, 0x0E080003L,
				0x0E170003L, 0x0E1B000BL, 0x30070040L, 0x30080040L };

		static final long[] ATTACHMENT_COLUMNS = { 0x0E200003L, 0x3704001FL, 0x37050003L, 0x370B0003L, 0x3707001FL };

		private void writeFolder(Folder folder, java.util.Set<Long> live) throws java.io.IOException
		{
			java.util.List<Props> subfolderRows = new java.util.ArrayList<Props>();
			for (Folder child : folder.folders)
			{
				writeFolder(child, live);
				subfolderRows.add(row(child.nid, child.props, HIERARCHY_COLUMNS));
			}

			java.util.List<Props> messageRows = new java.util.ArrayList<Props>();
			int unread = 0;
			for (Message message : folder.messages)
			{
				if (!message.written)
				{
					writeMessage(message, folder.nid);
				}
				nodes.get(Long.valueOf(message.nid))[2] = folder.nid;
				live.add(Long.valueOf(message.nid));
				byte[] flags = message.props.get(Long.valueOf(0x0E070003L));
				unread += flags != null && (flags[0] & 1) != 0 ? 0 : 1;
				messageRows.add(row(message.nid, message.props, CONTENTS_COLUMNS));
			}

			// the counts and the subfolder flag as the folder holds them now
			byte[] count = new byte[4];
			putInt(count, 0, folder.messages.size());
			folder.props.put(Long.valueOf(0x36020003L), count);
			byte[] unreadCount = new byte[4];
			putInt(unreadCount, 0, unread);
			folder.props.put(Long.valueOf(0x36030003L), unreadCount);
			folder.props.put(Long.valueOf(0x360A000BL), new byte[] { (byte)(folder.folders.isEmpty() ? 0 : 1) });

			addNode(folder.nid, buildPc(folder.props), folder.parent);
			addNode((folder.nid & ~0x1FL) | 0x0D, buildTc(columns(HIERARCHY_COLUMNS), subfolderRows), 0);
			addNode((folder.nid & ~0x1FL) | 0x0E, buildTc(columns(CONTENTS_COLUMNS), messageRows), 0);
			addNode((folder.nid & ~0x1FL) | 0x0F, buildTc(columns(CONTENTS_COLUMNS), new java.util.ArrayList<Props>()), 0);
		}

		/** 
		 Writes a message node (its property context, recipient and attachment tables and attachments) at once;
		 the message keeps only the properties of its row in the folder's contents table.
		*/
		void writeMessage(Message message, long parent) throws java.io.IOException
		{
			Heap pc = buildPc(message.props);

			java.util.TreeSet<Long> recipientColumns = new java.util.TreeSet<Long>();
			java.util.List<Props> recipientRows = new java.util.ArrayList<Props>();
			for (int r = 0; r < message.recipients.size(); r++)
			{
				Props recipient = message.recipients.get(r);
				recipientColumns.addAll(recipient.keySet());
				long[] tags = new long[recipient.size()];
				int i = 0;
				for (Long tag : recipient.keySet())
				{
					tags[i++] = tag.longValue();
				}
				recipientRows.add(row(r, recipient, tags));
			}
			long[] recipientTags = new long[recipientColumns.size()];
			int i = 0;
			for (Long tag : recipientColumns)
			{
				recipientTags[i++] = tag.longValue();
			}
			Heap recipients = buildTc(columns(recipientTags), recipientRows);
			pc.subnodes.put(Long.valueOf(0x692L), new long[] { recipients.write(), writeSubnodes(recipients.subnodes) });

			if (!message.attachments.isEmpty())
			{
				java.util.List<Props> attachmentRows = new java.util.ArrayList<Props>();
				for (Props attachment : message.attachments)
				{
					long nid = newNid(0x05);
					Heap heap = buildPc(attachment);
					pc.subnodes.put(Long.valueOf(nid), new long[] { heap.write(), writeSubnodes(heap.subnodes) });
					attachmentRows.add(row(nid, attachment, ATTACHMENT_COLUMNS));
				}
				Heap attachments = buildTc(columns(ATTACHMENT_COLUMNS), attachmentRows);
				pc.subnodes.put(Long.valueOf(0x671L), new long[] { attachments.write(), writeSubnodes(attachments.subnodes) });
			}

			addNode(message.nid, pc, parent);
			message.written = true;
			Props row = new Props();
			for (long column : CONTENTS_COLUMNS)
			{
				byte[] value = message.props.get(Long.valueOf(column));
				if (value != null)
				{
					row.put(Long.valueOf(column), value);
				}
			}
			message.props = row;
		}

		/** 
		 Writes the whole file: the store, the name-to-id map, the folder tree from the root folder, the B-trees,
		 the allocation maps and the header.
		*/
		void write(Props store, Props nameMap, Folder root) throws java.io.IOException
		{
			reserveNid(0x21);
			reserveNid(0x61);
			addNode(0x21, buildPc(store), 0);
			addNode(0x61, buildPc(nameMap), 0);
			java.util.Set<Long> live = new java.util.HashSet<Long>();
			writeFolder(root, live);
			// messages taken out of the store leave the node tree
			for (java.util.Iterator<Long> it = nodes.keySet().iterator(); it.hasNext();)
			{
				long nid = it.next().longValue();
				if ((nid & 0x1F) == 0x04 && !live.contains(Long.valueOf(nid)))
				{
					it.remove();
				}
			}
			for (long template : new long[] { 0x60D, 0x60E, 0x60F, 0x610 })
			{
				long[] tags = template == 0x60D ? HIERARCHY_COLUMNS : CONTENTS_COLUMNS;
				addNode(template, buildTc(columns(tags), new java.util.ArrayList<Props>()), 0);
			}
			addNode(0x671, buildTc(columns(ATTACHMENT_COLUMNS), new java.util.ArrayList<Props>()), 0);
			addNode(0x692, buildTc(columns(new long[] { 0x0C150003L, 0x3001001FL, 0x3002001FL, 0x3003001FL }),
					new java.util.ArrayList<Props>()), 0);

			long[] nbt = writeTree(0x81, nodes, true);
			java.util.TreeMap<Long, long[]> bbtEntries = new java.util.TreeMap<Long, long[]>(blocks);
			long[] bbt = writeTree(0x80, bbtEntries, false);
			long eof = position;
			long lastAmap = writeMaps(eof);
			writeHeader(eof, lastAmap, nbt, bbt);
			file.setLength(eof);
		}

		/** 
		 Writes a B-tree of 512-byte pages (leaves of node or block entries, and index pages over them);
		 returns the id and offset of its root page.
		*/
		private long[] writeTree(int type, java.util.TreeMap<Long, long[]> entries, boolean nodeTree) throws java.io.IOException
		{
			int entrySize = nodeTree ? 32 : 24;
			int perPage = 488 / entrySize;
			java.util.List<long[]> level = new java.util.ArrayList<long[]>();
			java.util.List<Long> keys = new java.util.ArrayList<Long>(entries.keySet());
			for (int i = 0; i < keys.size() || (i == 0 && keys.isEmpty()); i += perPage)
			{
				int count = Math.min(perPage, keys.size() - i);
				byte[] page = new byte[512];
				for (int k = 0; k < count; k++)
				{
					long key = keys.get(i + k).longValue();
					long[] value = entries.get(keys.get(i + k));
					int o = k * entrySize;
					putLong(page, o, key);
					if (nodeTree)
					{
						putLong(page, o + 8, value[0]);
						putLong(page, o + 16, value[1]);
						putInt(page, o + 24, value[2]);
					}
					else
					{
						putLong(page, o + 8, value[0]);
						putShort(page, o + 16, (int)value[1]);
						putShort(page, o + 18, 2);
					}
				}
				long[] written = writePage(page, type, count, perPage, entrySize, 0);
				level.add(new long[] { count > 0 ? keys.get(i).longValue() : 0, written[0], written[1] });
				if (keys.isEmpty())
				{
					break;
				}
			}

			int depth = 0;
			while (level.size() > 1)
			{
				depth++;
				java.util.List<long[]> next = new java.util.ArrayList<long[]>();
				for (int i = 0; i < level.size(); i += 20)
				{
					int count = Math.min(20, level.size() - i);
					byte[] page = new byte[512];
					for (int k = 0; k < count; k++)
					{
						long[] child = level.get(i + k);
						putLong(page, k * 24, child[0]);
						putLong(page, k * 24 + 8, child[1]);
						putLong(page, k * 24 + 16, child[2]);
					}
					long[] written = writePage(page, type, count, 20, 24, depth);
					next.add(new long[] { level.get(i)[0], written[0], written[1] });
				}
				level = next;
			}
			return new long[] { level.get(0)[1], level.get(0)[2] };
		}

		private long[] writePage(byte[] page, int type, int count, int max, int entrySize, int level) throws java.io.IOException
		{
			long bid = nextPageBid++;
			long ib = allocate(512, 512);
			page[488] = (byte)count;
			page[489] = (byte)max;
			page[490] = (byte)entrySize;
			page[491] = (byte)level;
			page[496] = (byte)type;
			page[497] = (byte)type;
			putShort(page, 498, signature(ib, bid));
			putInt(page, 500, crc(page, 0, 496));
			putLong(page, 504, bid);
			file.seek(ib);
			file.write(page);
			return new long[] { bid, ib };
		}

		/** 
		 Writes the allocation maps (every span from the first map to the end of the file is in use, bar the gaps
		 left before a span's end) and the page maps; returns the offset of the last allocation map.
		*/
		private long writeMaps(long eof) throws java.io.IOException
		{
			long last = AMAP_START;
			for (long span = AMAP_START; span < eof; span += AMAP_SPAN)
			{
				byte[] page = new byte[512];
				long end = Math.min(eof, span + AMAP_SPAN);
				long units = (end - span) / 64;
				for (long u = 0; u < units; u++)
				{
					page[(int)(u / 8)] |= (byte)(0x80 >> (u % 8));
				}
				writeMapPage(page, span, 0x84);
				if ((span - AMAP_START) % PMAP_SPAN == 0)
				{
					byte[] pmap = new byte[512];
					java.util.Arrays.fill(pmap, 0, 496, (byte)0xFF);
					writeMapPage(pmap, span + 512, 0x83);
				}
				last = span;
			}
			return last;
		}

		private void writeMapPage(byte[] page, long ib, int type) throws java.io.IOException
		{
			page[496] = (byte)type;
			page[497] = (byte)type;
			putInt(page, 500, crc(page, 0, 496));
			putLong(page, 504, ib);
			file.seek(ib);
			file.write(page);
		}

		private void writeHeader(long eof, long lastAmap, long[] nbt, long[] bbt) throws java.io.IOException
		{
			byte[] header = new byte[564];
			header[0] = '!';
			header[1] = 'B';
			header[2] = 'D';
			header[3] = 'N';
			header[8] = 'S';
			header[9] = 'M';
			putShort(header, 10, 23);
			putShort(header, 12, 19);
			header[14] = 1;
			header[15] = 1;
			putLong(header, 32, nextPageBid);
			putInt(header, 40, 1);
			for (int t = 0; t < 32; t++)
			{
				putInt(header, 44 + 4 * t, Math.max(nextNid[t], 0x400));
			}
			putLong(header, 184, eof);
			putLong(header, 192, lastAmap);
			putLong(header, 200, lastAmap + AMAP_SPAN - eof);
			putLong(header, 216, nbt[0]);
			putLong(header, 224, nbt[1]);
			putLong(header, 232, bbt[0]);
			putLong(header, 240, bbt[1]);
			header[248] = 2;
			java.util.Arrays.fill(header, 256, 512, (byte)0xFF);
			header[512] = (byte)0x80;
			header[513] = 0;
			putLong(header, 516, nextBid);
			putInt(header, 4, crc(header, 8, 471));
			putInt(header, 524, crc(header, 8, 516));
			file.seek(0);
			file.write(header);
			file.write(new byte[(int)(AMAP_START - 564)]);
		}
	}
}
