/*
 * Reads entries of an archive stored as a ZIP file. It either walks the zip64 central directory
 * or, when the end records cannot be parsed, walks local file headers from offset zero (legacy
 * mode). Both walkers share one BinaryReader, a scratch buffer, currentEntry and the rootPath and
 * folderPath state that classifyPath sets as entries go past, so each entry's type depends on the
 * entries before it. listFolders builds the folder tree with item counts. advanceToFolderContent
 * and advanceToFolderItem resume the same walk and cache matching entries in entryIndex, so that
 * findEntryByName can later seek to one, read its data and restore the stream position.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/**
 * Reader for Outlook For Mac archive files.
 */
class OlmArchive implements IDisposable
{
	/**
	 * Names ending in these suffixes are classified as type 3 and stored as rootPath or
	 * folderPath, which then shape the classification of later entries.
	 */
	private final static String rootPathSuffix =
		StringDecoder.decode(new byte[] {});
	private final static String folderPathSuffix =
		StringDecoder.decode(new byte[] {});

	private String rootPath = null;
	private String folderPath = null;
	private final EntryIndex entryIndex = new EntryIndex();

	private com.aspose.email.internal.io.BinaryReader reader;
	/**
	 * Read once in readEndOfCentralDirectory; centralDirStart stays zero when legacy mode is
	 * chosen, which lets moveNextLocalEntry run to the end of the stream.
	 */
	private long centralDirStart;
	private long centralDirEnd;
	private int entryCount;
	private EntryDescriptor currentEntry;
	/**
	 * Scratch buffer for fixed-size header reads; each read replaces it, so its fields must be
	 * taken out before the next read.
	 */
	private byte[] buffer;

	/**
	 * True while a walk is in progress; when false, the next move call restarts from the beginning
	 * and clears the path state.
	 */
	private boolean localEntryPending;
	private boolean centralEntryPending;

	/**
	 * Counts matching items in advanceToFolderItem; it starts at -1 so that the first match makes
	 * it 0.
	 */
	private int folderItemCount;
	private boolean legacyMode = false;

	OlmArchive(String fileName)
	{
		this.open(new FileStream(fileName, 3));
	}

	OlmArchive(Stream stream)
	{
		this.open(stream);
	}

	final EntryDescriptor getCurrentEntry()
	{
		return currentEntry;
	}

	final DataRecord findEntryByName(String path)
	{
		// Throws InvalidOperationException when the name was never cached by
		// advanceToFolderContent or advanceToFolderItem.
		return this.readEntry(this.findCachedEntry(path));
	}

	final DataRecord readEntry(BaseRecord entry)
	{
		if (entry != null)
		{
			// Saves and later restores the stream position so a walk in progress can continue
			// after this read; the local entry is read with its data copied and with empty entries
			// kept.
			long offset = this.reader.getBaseStream().getPosition();
			this.reader.getBaseStream().seek(entry.getOffset(), 0);
			this.buffer = this.reader.readBytes(30);
			DataRecord result = this.readLocalEntry(true, true);
			this.reader.getBaseStream().seek(offset, 0);
			return result;
		}

		throw new InvalidOperationException();
	}

	final CentralDirectoryEntry findCachedEntry(String path)
	{
		return this.entryIndex.getEntry(path);
	}

	/**
	 * Works like readEntry but takes a raw offset and passes includeEmpty false, so a zero-size
	 * entry returns null.
	 */
	final DataRecord readEntryAt(long offset)
	{
		long position = this.reader.getBaseStream().getPosition();
		this.reader.getBaseStream().seek(offset, 0);
		this.buffer = this.reader.readBytes(30);
		DataRecord result = this.readLocalEntry(false, true);
		this.reader.getBaseStream().seek(position, 0);
		return result;
	}

	private int readIntField(long entryEnd)
	{
		long offset = this.reader.getBaseStream().getPosition();

		try
		{
			// The relative seek makes the absolute target entryEnd + 26. A 16-bit length is read
			// there, that many bytes plus 22 more are skipped, and the next 100 bytes are decoded
			// as text to search for a marker.
			this.reader.getBaseStream().seek(entryEnd - offset + 26, 1);
			short extraLength = this.reader.readInt16();
			this.reader.getBaseStream().seek(extraLength + 22, 1);
			String extra = EncodingProvider.getNameEncoding().getString(this.reader.readBytes(100));
			int index = StringUtils.indexOf(extra, StringDecoder.decode(new byte[] {}),
				(short) 4);
			if (index != -1)
			{

				boolean quoteStarted = false;

				String number = "";
				// Collects the characters between the first two double quotes found from 13
				// characters after the marker; e.g. a quoted 42 yields the text 42, which
				// GenderConverter.toInt converts.
				for (int n = index + 13; n < extra.length(); n++)
				{
					if (extra.charAt(n) == '"')
					{
						if (quoteStarted)
						{
							// Seeking by the difference restores the starting position before the
							// value is returned.
							this.reader.getBaseStream().seek(offset - this.reader.getBaseStream().getPosition(),
								1);
							return GenderConverter.toInt(number);
						}

						quoteStarted = true;
					}
					else if (quoteStarted)
					{
						number = StringUtils.concatValues(new Object[] { number, Character.valueOf(extra.charAt(n)) });
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			// unreadable field: restore the position and report zero
		}

		// Reached when the marker or the closing quote is missing, or when a read fails; the
		// position is restored and zero is reported.
		this.reader.getBaseStream().seek(offset - this.reader.getBaseStream().getPosition(), 1);
		return 0;
	}

	final List<OlmFolder> listFolders()
	{
		List<OlmFolder> folders = new List<OlmFolder>();
		OlmFolder root = null;

		// A new directory entry (type 2) closes the previous root, placing it in the tree, and
		// starts a new one.
		while (this.legacyMode ? this.moveNextLocalEntry() : this.moveNextCentralEntry())
		{
			if (this.currentEntry.getType() == 2)
			{
				if (root != null)
				{
					this.collectFolders(folders, root, 0);
				}

				root = new OlmFolder(this.currentEntry.getName(), this);
			}

			if (this.currentEntry.getType() == 1)
			{
				// Item entries outside the current root's path are ignored. Names that start with
				// none of the six prefixes count as one item; the others take their count from
				// readIntField at the entry's offset.
				if (root != null && StringUtils.startsWith(this.currentEntry.getName(), root.getFullPath()))
				{
					root.addMessages(
						!StringUtils.startsWithMode(this.currentEntry.getName(),
							StringDecoder.decode(new byte[] {}),
							(short) 5) &&
							!StringUtils.startsWithMode(this.currentEntry.getName(),
								StringDecoder.decode(new byte[] {}),
								(short) 5) &&
							!StringUtils.startsWithMode(this.currentEntry.getName(),
								StringDecoder.decode(new byte[] {}),
								(short) 5) &&
							!StringUtils.startsWithMode(this.currentEntry.getName(),
								StringDecoder.decode(new byte[] {}),
								(short) 5) &&
							!StringUtils.startsWithMode(this.currentEntry.getName(),
								StringDecoder.decode(new byte[] {}),
								(short) 5) &&
							!StringUtils.startsWithMode(this.currentEntry.getName(),
								StringDecoder.decode(new byte[] {}),
								(short) 5)
							? 1 : readIntField(((CentralDirectoryEntry) this.currentEntry).getOffset()));
				}
			}
		}

		// The last root is not closed by a following directory entry, so it is collected here.
		if (root != null)
		{
			this.collectFolders(folders, root, 0);
		}

		return folders;
	}

	final boolean advanceToFolderContent(OlmFolder olmFolder)
	{
		while (this.legacyMode ? this.moveNextLocalEntry() : this.moveNextCentralEntry())
		{
			// Type 0 entries whose names contain the folder path are cached for findEntryByName
			// before the walk reaches the folder's first item.
			if (this.currentEntry.getType() == 0)
			{
				if (olmFolder != null && StringUtils.contains(this.currentEntry.getName(), olmFolder.getFullPath()))
				{
					this.entryIndex.addEntry(this.currentEntry.getName(), (CentralDirectoryEntry) this.currentEntry);
				}
			}

			if (this.currentEntry.getType() == 1)
			{
				// Compares the name up to and including its last '/' with the folder path; e.g.
				// a/b/x gives a/b/, and a name without '/' gives an empty prefix.
				int n = StringUtils.lastIndexOf(this.currentEntry.getName(), "/", (short) 3);

				if (olmFolder != null &&
					StringUtils.areEqual(StringUtils.truncate(this.currentEntry.getName(), n + 1), olmFolder.getFullPath()))
				{
					return true;
				}
			}
		}

		return false;
	}

	final boolean advanceToFolderItem(OlmFolder olmFolder, int index)
	{
		while (this.legacyMode ? this.moveNextLocalEntry() : this.moveNextCentralEntry())
		{
			if (this.currentEntry.getType() == 0)
			{
				if (olmFolder != null && StringUtils.contains(this.currentEntry.getName(), olmFolder.getFullPath()))
				{
					this.entryIndex.addEntry(this.currentEntry.getName(), (CentralDirectoryEntry) this.currentEntry);
				}
			}

			if (this.currentEntry.getType() == 1)
			{
				int n = StringUtils.lastIndexOf(this.currentEntry.getName(), "/", (short) 3);

				if (olmFolder != null &&
					StringUtils.areEqual(StringUtils.truncate(this.currentEntry.getName(), n + 1), olmFolder.getFullPath()))
				{
					// folderItemCount carries over between calls while the walk is pending, so
					// index is compared with a running count; from a fresh walk, index 2 returns
					// at the third matching item.
					this.folderItemCount++;

					if (this.folderItemCount >= index)
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	final boolean moveNextLocalEntry()
	{
		// A fresh walk starts at offset 0 and clears the path state that classifyPath depends on.
		if (!this.localEntryPending)
		{
			this.reader.getBaseStream().seek(0, 0);
			this.rootPath = null;
			this.folderPath = null;
			this.folderItemCount = -1;
		}

		if (this.reader.getBaseStream().getPosition() != this.reader.getBaseStream().getLength())
		{
			// The walk stops at the central directory start when one is known, or at the end of
			// the stream when it is zero.
			if (this.centralDirStart == 0 || this.reader.getBaseStream().getPosition() != this.centralDirStart)
			{

				this.buffer = this.reader.readBytes(30);
				// Data is skipped rather than copied, and zero-size entries are still returned.
				this.currentEntry = this.readLocalEntry(true, false);
				this.localEntryPending = this.currentEntry != null;
				return this.localEntryPending;
			}
		}

		// At the end of the walk the entry cache is cleared, so names cached during this walk can
		// no longer be found.
		this.localEntryPending = false;
		this.entryIndex.clear();
		this.folderItemCount = -1;
		return this.localEntryPending;
	}

	final void reset()
	{
		// Only clears the pending flags; the next move call then does the restart work.
		this.localEntryPending = false;
		this.centralEntryPending = false;
	}

	private void open(Stream stream)
	{
		this.reader = new com.aspose.email.internal.io.BinaryReader(stream);

		try
		{
			// Any FormatException from the end records switches to legacy mode, which walks local
			// headers instead of the central directory.
			this.readEndOfCentralDirectory();
		}
		catch (FormatException ex)
		{
			this.legacyMode = true;
		}

		this.reset();
		this.localEntryPending = false;
		this.centralEntryPending = false;
		this.folderItemCount = -1;
	}

	/**
	 * Returns 3 for the root and folder marker names, 0 for entries under rootPath, 1 for items
	 * under folderPath or with one of four suffixes, 2 for other names ending in '/', and 4
	 * otherwise; the checks run in that order and the first hit wins.
	 */
	private int classifyPath(String entryName)
	{
		if (StringUtils.endsWith(entryName, OlmArchive.folderPathSuffix))
		{
			this.folderPath = entryName;
			return 3;
		}

		if (StringUtils.endsWith(entryName, OlmArchive.rootPathSuffix))
		{
			this.rootPath = entryName;
			return 3;
		}

		if (this.rootPath != null && StringUtils.startsWith(entryName, this.rootPath))
		{
			return 0;
		}

		if (this.folderPath != null && StringUtils.startsWith(entryName, this.folderPath) &&
			StringUtils.endsWith(entryName, StringDecoder.decode(new byte[] {})))
		{
			return 1;
		}

		if (StringUtils.endsWith(entryName, StringDecoder.decode(new byte[] {})) ||
			StringUtils.endsWith(entryName, StringDecoder.decode(new byte[] {})) ||
			StringUtils.endsWith(entryName, StringDecoder.decode(new byte[] {})) ||
			StringUtils.endsWith(entryName, StringDecoder.decode(new byte[] {})))
		{
			return 1;
		}

		if (StringUtils.endsWith(entryName, "/"))
		{
			return 2;
		}

		return 4;
	}

	/**
	 * Places a folder at the tree level equal to its depth, starting from level 0. At that level
	 * it is added unless a folder with the same full path is already there; above that level it
	 * descends into every listed folder whose path is a prefix of its own. A folder with no
	 * matching ancestor at some level is not added anywhere.
	 */
	private void collectFolders(List<OlmFolder> folders, OlmFolder olmFolder, int parts)
	{
		if (olmFolder.getDepth() == parts)
		{
			boolean exists = false;
			for (OlmFolder folder : folders)
			{
				if (StringUtils.areEqual(olmFolder.getFullPath(), folder.getFullPath()))
				{
					exists = true;
					break;
				}
			}

			if (!exists)
			{
				folders.addItem(olmFolder);
			}
		}
		else
		{
			for (OlmFolder folder : folders)
			{
				if (StringUtils.startsWith(olmFolder.getFullPath(), folder.getFullPath()))
				{
					this.collectFolders(folder.getSubFolderItems(), olmFolder, parts + 1);
				}
			}
		}
	}


	private boolean moveNextCentralEntry()
	{
		if (!this.centralEntryPending)
		{
			// A fresh walk seeks to the central directory start and clears the path state.
			this.reader.getBaseStream().seek(this.centralDirStart, 0);
			this.rootPath = null;
			this.folderPath = null;
			this.folderItemCount = -1;
		}

		if (this.reader.getBaseStream().getPosition() != this.reader.getBaseStream().getLength() &&
			this.reader.getBaseStream().getPosition() != this.centralDirEnd)
		{

			// Reads the 46-byte fixed part of a central directory header; the name length is the
			// 16-bit value at offset 28.
			this.buffer = this.reader.readBytes(46);
			int signature = BitConverter.toInt32(this.buffer, 0);
			// central directory file header signature
			if (signature != 33639248)
			{
				AsposeInvalidDataException ex =
					new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}));

				ex.setKey(StringDecoder.decode(new byte[] {}));

				// The exception is thrown only when report returns false; otherwise parsing
				// continues with the unchecked header.
				if (!ex.report(
					StringDecoder.decode(new byte[] {}), StringUtils.format(
						StringDecoder.decode(new byte[] {}), new Object[]
							{signature}

					)))
				{
					throw ex;
				}
			}
			String name = this.readName(BitConverter.toInt16(this.buffer, 28));
			// Reads the 28 bytes after the name and takes the 64-bit values at offsets 12 and 20
			// as the entry size and the local header offset.
			this.buffer = this.reader.readBytes(28);
			long size = BitConverter.toInt64(this.buffer, 12);
			long position = BitConverter.toInt64(this.buffer, 20);
			this.currentEntry = new CentralDirectoryEntry(name, this.classifyPath(name), position, size);
			this.centralEntryPending = true;
			return this.centralEntryPending;
		}

		this.centralEntryPending = false;
		this.folderItemCount = -1;
		return this.centralEntryPending;
	}

	private DataRecord readLocalEntry(boolean includeEmpty, boolean copyData)
	{
		int signature = BitConverter.toInt32(this.buffer, 0);
		// local file header signature
		if (signature != 67324752)
		{
			AsposeInvalidDataException ex =
				new AsposeInvalidDataException(StringDecoder.decode(new byte[] {}));

			ex.setKey(StringDecoder.decode(new byte[] {}));

			if (!ex.report(StringDecoder.decode(new byte[] {}), StringUtils.format(
					StringDecoder.decode(new byte[] {}), new Object[]
						{signature}

				)))
			{

				throw ex;
			}
		}
		// Records where the header starts by stepping back over the 30 bytes already read.
		long offset = this.reader.getBaseStream().getPosition() - 30;
		String name = this.readName(BitConverter.toInt16(this.buffer, 26));
		// Reads the 20 bytes after the name; the 64-bit value at offset 4 is taken as the entry
		// size.
		this.buffer = this.reader.readBytes(20);

		long size = BitConverter.toInt64(this.buffer, 4);

		if (!includeEmpty && size == 0)
		{
			return null;
		}

		if (size < 0)
		{
			throw new FormatException();
		}

		// Clamps the data length to what remains in the stream; e.g. a size of 500 with 200 bytes
		// left reads 200.
		long remaining = this.reader.getBaseStream().getLength() - this.reader.getBaseStream().getPosition();
		int readable = (int) Math.max(0, Math.min(size, remaining));

		if (copyData)
		{
			byte[] data = this.reader.readBytes(readable);
			return new DataRecord(name, data, this.classifyPath(name));
		}

		this.reader.readBytes(readable);
		// Without copying, the data is still read to move past it, and the record keeps the header
		// offset and the full size.
		return new DataRecord(name, this.classifyPath(name), offset, size);
	}

	private String readName(int length)
	{
		byte[] data = this.reader.readBytes(length);
		return EncodingProvider.getNameEncoding().getString(data);
	}

	private void readEndOfCentralDirectory()
	{
		// Trailing CR and LF bytes are skipped first, so the 42 bytes before the last other byte
		// are read as a 20-byte zip64 locator followed by a 22-byte end record. Any archive
		// comment after the end record makes the check at offset 20 fail.
		this.seekPastLineEnd();
		this.reader.getBaseStream().seek(-42, 1); //already skipped past line end
		this.buffer = this.reader.readBytes(42);

		// zip64 end of central directory locator
		if (BitConverter.toInt32(this.buffer, 0) != 117853008)
		{
			throw new FormatException();
		}

		// end of central directory record
		if (BitConverter.toInt32(this.buffer, 20) != 101010256)
		{
			throw new FormatException();
		}

		// The locator's 64-bit value at offset 8 is the position of the zip64 end record, which
		// also marks where the central directory walk stops.
		this.centralDirEnd = BitConverter.toInt64(this.buffer, 8);
		this.reader.getBaseStream().seek(this.centralDirEnd, 0);
		this.buffer = this.reader.readBytes(56);

		// zip64 end of central directory record
		if (BitConverter.toInt32(this.buffer, 0) != 101075792)
		{
			throw new FormatException();
		}

		// Takes the entry count from offset 24 and the central directory start from offset 48 of
		// the 56-byte record.
		this.entryCount = BitConverter.toInt32(this.buffer, 24);
		this.centralDirStart = BitConverter.toInt64(this.buffer, 48);
	}

	private void seekPastLineEnd()
	{
		long offset = 0;
		byte data;

		do
		{
			// Steps backward from the end one byte at a time; the loop ends after reading the last
			// byte that is neither LF nor CR, leaving the position just after that byte.
			offset--;
			this.reader.getBaseStream().seek(offset, 2);
			data = this.reader.readByte();
		}
		while ((data & 255) == 10 || (data & 255) == 13);
	}

	@Override
	public final void dispose()
	{
		this.releaseStream(true);
	}

	private void releaseStream(boolean disposing)
	{
		// Closes the reader only when disposing; the field is cleared either way, so a second
		// dispose call closes nothing.
		if (disposing && this.reader != null)
		{
			this.reader.close();
		}

		this.reader = null;
	}

	/**
	 * Maps names to central directory entries; a repeated name with the same offset raises the
	 * stored entry's count, while a different offset replaces the stored entry.
	 */
	private static class EntryIndex // cache of central directory entries by name
	{
		private Dictionary<String, CentralDirectoryEntry> entries = new Dictionary<String, CentralDirectoryEntry>();

		public final CentralDirectoryEntry getEntry(String key)
		{
			return this.entries.containsKey(key) ? this.entries.get_Item(key) : null;
		}

		public final void addEntry(String key, CentralDirectoryEntry entry)
		{
			if (!this.entries.containsKey(key))
			{
				this.entries.addItem(key, entry);
			}

			// On first insertion the stored entry is the one just added, so its count is raised
			// too; e.g. adding the same name and offset twice raises the count by two.
			if (entry.getOffset() == this.entries.get_Item(key).getOffset())
			{
				this.entries.get_Item(key).setCount(this.entries.get_Item(key).getCount() + 1);
			}
			else
			{
				this.entries.set_Item(key, entry);
			}
		}

		public final void clear()
		{
			this.entries.clear();
		}
	}
}
