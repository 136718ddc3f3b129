package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** 
 Represents a personal storage (PST/OST) file: its folders and the messages in them.
 
 An existing file is opened with {@link #fromFile(String)} and a new one made with {@link #create(String, int)};
 the changes made to a new file are written when it is disposed.
*/
public final class PersonalStorage implements IDisposable, Closeable
{
	private static final String[] STANDARD_NAMES = { "Inbox", "Deleted Items", "Outbox", "Sent Items", "Calendar",
			"Contacts", "Drafts", "Journal", "Notes", "Tasks", "Sync Issues", "Junk E-mail" };

	private static final String[] STANDARD_CLASSES = { null, null, null, null, "IPF.Appointment", "IPF.Contact", null,
			"IPF.Journal", "IPF.StickyNote", "IPF.Task", null, null };

	private PstStore store;
	private File temporary;
	private OutputStream output;
	private com.aspose.email.system.io.Stream targetStream;
	private File replaced;

	private PersonalStorage(PstStore store)
	{
		this.store = store;
	}

	/** 
	 Opens an existing file for reading.
	*/
	public static PersonalStorage fromFile(String fileName)
	{
		return fromFile(fileName, false);
	}

	/** 
	 Opens an existing file.
	*/
	public static PersonalStorage fromFile(String fileName, boolean writable)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}

		PstStore source = new PstStore(fileName, (TraversalExceptionsCallback)null);
		if (!writable)
		{
			return new PersonalStorage(source);
		}

		// java-libpst reads only: the file is written anew with its content and replaced when disposed
		File rewritten = new File(fileName + ".tmp");
		PstStore target = new PstStore(rewritten.getPath());
		try
		{
			target.copyFrom(source);
		}
		finally
		{
			source.closeStore();
		}

		PersonalStorage result = new PersonalStorage(target);
		result.temporary = rewritten;
		result.replaced = new File(fileName);
		return result;
	}

	/** 
	 Opens a file held by a stream, for reading.
	*/
	public static PersonalStorage fromStream(InputStream stream)
	{
		return fromStream(stream, false);
	}

	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		try
		{
			File copy = File.createTempFile("storage", ".pst");
			copy.deleteOnExit();
			Files.copy(stream, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			PersonalStorage result = fromFile(copy.getPath(), false);
			result.temporary = copy;
			return result;
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	static PersonalStorage fromStream(com.aspose.email.system.io.Stream stream, boolean writable)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		return fromStream(com.aspose.email.system.io.Stream.toJava(stream, true), writable);
	}

	/** 
	 Creates a new Unicode file that is written to the library stream when the storage is disposed.
	*/
	static PersonalStorage create(com.aspose.email.system.io.Stream stream, int version)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		try
		{
			File created = File.createTempFile("storage", ".pst");
			created.deleteOnExit();
			PersonalStorage result = create(created.getPath(), version);
			result.temporary = created;
			result.targetStream = stream;
			return result;
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	/** 
	 Creates a new Unicode file of the given name; the version (0, Unicode) is the only one supported.
	*/
	public static PersonalStorage create(String fileName, int version)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException("fileName");
		}

		return new PersonalStorage(new PstStore(fileName));
	}

	/** 
	 Creates a new Unicode file that is written to the stream when the storage is disposed.
	*/
	public static PersonalStorage create(OutputStream stream, int version)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		try
		{
			File created = File.createTempFile("storage", ".pst");
			created.deleteOnExit();
			PersonalStorage result = create(created.getPath(), version);
			result.temporary = created;
			result.output = stream;
			return result;
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
	}

	/** 
	 Opens another file with the same settings, as a factory for the storage holders does.
	*/
	final PersonalStorage createFromFile(String fileName)
	{
		return fromFile(fileName, store.isWritable());
	}

	/** 
	 The policy of the storage for evaluation limits: 0, so that the licence state decides.
	*/
	final int getEnginePolicy()
	{
		return store.getReadStatus();
	}

	/** 
	 Gets the message store: the display name and properties of the file.
	*/
	public final MessageStore getStore()
	{
		return new MessageStore(store);
	}

	/** 
	 Gets the root folder of the user's folders (the IPM subtree, "Top of Personal Folders").
	*/
	public final FolderInfo getRootFolder()
	{
		return new FolderInfo(store.getIpmSubtree(), store);
	}

	/** 
	 Gets a standard folder (inbox, deleted items, calendar, ...) of the IPM subtree, found by its container class
	 or name; null when the file has none.
	*/
	public final FolderInfo getPredefinedFolder(int folderType)
	{
		if (folderType < 0 || folderType >= STANDARD_NAMES.length)
		{
			return null;
		}

		FolderInfo subtree = getRootFolder();
		for (FolderInfo folder : subtree.getSubFolders())
		{
			if (STANDARD_CLASSES[folderType] != null ? STANDARD_CLASSES[folderType].equalsIgnoreCase(folder.getContainerClass())
					: STANDARD_NAMES[folderType].equalsIgnoreCase(folder.getDisplayName()))
			{
				return folder;
			}
		}

		return null;
	}

	/** 
	 Extracts the message a message info names.
	*/
	public final MapiMessage extractMessage(MessageInfo messageInfo)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException("messageInfo");
		}

		return store.getMessage(messageInfo.getNodeId().getPacked());
	}

	/** 
	 Extracts the message of an entry id.
	*/
	public final MapiMessage extractMessage(String entryId)
	{
		return extractMessage(ContentHelper.stringToBytes(entryId));
	}

	public final MapiMessage extractMessage(byte[] entryId)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException("entryId");
		}

		return store.getMessage(MapiPropertyUtils.readChecksum(entryId));
	}

	/** 
	 Moves a message into another folder.
	*/
	public final void moveItem(MessageInfo item, FolderInfo destinationFolder)
	{
		store.moveMessage(item.getNodeId().getPacked(), destinationFolder.getNodeId().getPacked());
	}

	/** 
	 Moves a folder under another folder.
	*/
	public final void moveItem(FolderInfo folder, FolderInfo destinationFolder)
	{
		if (store.isDescendantOf(folder.getNodeId(), destinationFolder.getNodeId()))
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException("A folder cannot be moved into itself.");
		}

		store.setParentProperty(destinationFolder.getNodeId(), folder.getProperties(), folder.getNodeId());
	}

	/** 
	 Closes the file; a new file is written out.
	*/
	public final void dispose()
	{
		if (store == null)
		{
			return;
		}

		store.closeStore();
		store = null;
		try
		{
			if (output != null)
			{
				Files.copy(temporary.toPath(), output);
				output.flush();
			}
			else if (targetStream != null)
			{
				byte[] data = Files.readAllBytes(temporary.toPath());
				targetStream.write(data, 0, data.length);
			}
			else if (replaced != null)
			{
				Files.move(temporary.toPath(), replaced.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
		}
		finally
		{
			if (temporary != null)
			{
				temporary.delete();
			}
		}
	}

	public final void close()
	{
		dispose();
	}
}
