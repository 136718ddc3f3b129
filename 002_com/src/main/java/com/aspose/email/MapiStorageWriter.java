/*
 * Builds a compound file in a stream from a tree of TreeNode storages and streams. Each add method
 * writes a stream's bytes immediately, into either the main stream or a mini stream of 64-byte
 * blocks, and records the start block and size in a new tree node. save flattens the tree into
 * directory records, writes the mini stream, the mini allocation table and the directory, flushes
 * the large block table, and writes the header last at offset 0. save sets the root to null, so
 * the methods that go through getRoot cannot be used after it.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiStorageWriter
{
	static final String rootName = ByteStringDecoder.decode(new byte[]{});

	static final String rootEntryName = ByteStringDecoder.decode(new byte[]{});

	static final String dataStreamName = ByteStringDecoder.decode(new byte[]{});

	private static final String tagNameFormat = ByteStringDecoder.decode(new byte[]{});

	private static final String tagIndexFormat = ByteStringDecoder.decode(new byte[]{});

	private static final String longTagFormat = ByteStringDecoder.decode(new byte[]{});

	private final Stream stream;
	private final CompoundFileHeader header;
	/**
	 * Holds the chain entries for main-stream sectors; writeBlocks adds to it as an OffsetTable,
	 * and save flushes it.
	 */
	private final BlockStreamAccessor largeBlockTable;
	/**
	 * Holds the chain entries for the 64-byte mini blocks in smallBlockStream; save writes it out
	 * as a stream of its own.
	 */
	private final OffsetTable smallBlockTable;
	private final MemoryStream smallBlockStream;

	private TreeNode rootEntry;

	public final TreeNode getRoot()
	{
		return rootEntry;
	}
	public final void setRoot(TreeNode value)
	{
		rootEntry = value;
	}

	public MapiStorageWriter(Stream cfstream)
	{
		Preconditions.requireNonNull(cfstream, ByteStringDecoder.decode(new byte[]{}));
		this.stream = cfstream;
		this.header = new CompoundFileHeader();
		// Writing starts one sector in, which keeps the first sector free for the header that save
		// writes at position 0.
		this.stream.setPosition(header.getSectorSize().getBlockSize());
		this.largeBlockTable = new BlockStreamAccessor(this.stream, this.header);
		smallBlockTable = new OffsetTable();
		this.smallBlockStream = new MemoryStream();

		setRoot(new TreeNode(rootName));
	}

	final String keyForIndex(int i) {return StringUtils.format(tagNameFormat, new Object[]{ Integer.valueOf(i) });}
	final String streamKeyForIndex(int i) {return StringUtils.format(tagIndexFormat, new Object[]{ Integer.valueOf(i) });}

	final void addDataStream(byte[] file, TreeNode entry)
	{
		addChildEntry(dataStreamName, new MemoryStream(file), entry);
	}

	final void addPropertyToFolder(MapiProperty spec, String prefix)
	{
		addEntryWithName(spec.getTag(), spec.getData(), prefix);
	}

	final void writeRootEntry()
	{
		addEmptyEntry(rootEntryName, rootName);
	}

	final void addPropertyEntry(long spec, byte[] bytes, TreeNode child, MapiPropertyCollection parent)
	{	
		parent.add(spec, new MapiProperty("", spec, 2L, bytes));
		writeTypedProperty(spec, bytes, child);
	}

	final void addPropertyFromBytes(long key, byte[] byts, TreeNode entry, MapiPropertyCollection parent)
	{
		parent.add(key, MapiProperty.createMapiPropertyFromBytes(key, byts));
		writeTypedProperty(key, byts, entry);
	}

	final void writeTypedProperty(long spec, byte[] raw, TreeNode entry)
	{
		// only these property types get a stream entry of their own
		switch ((int)(spec & 0xFFFF))
		{
			// The low 16 bits of the tag select the type. Types 0x1E, 0x1F, 0x48, 0x102 and 0x1003
			// get a stream named from the full tag, and any other type adds nothing to the tree.
			case 30:
			case 31:
			case 72:
			case 258:
			case 4099:
				this.addEntryById(spec, raw, entry);
				break;
			default:
				break;
		}
	}

	final void addMultiValueProperty(MapiProperty srcprop, TreeNode entry, MapiPropertyCollection parent)
	{
		MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(srcprop.getTag(), srcprop.getData());
		parent.add(prop.getTag(), prop);
		// Only type 0x1102 produces streams: one for the whole property and one for each value,
		// named from the tag key and the value's position. Other types are only added to the
		// collection.
		if ((int)(srcprop.getTag() & 0xFFFF) == 4354)
		{
			this.addEntryById(srcprop.getTag(), srcprop.getData(), entry);
			for (int i = 0; i < srcprop.getMVEntries().size(); i++)
			{
				byte[] val = (byte[]) srcprop.getMVEntries().get_Item(i);
				String streamName = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ entryKeyForId(srcprop.getTag()), CastHelper.box(i) });
				this.addChildEntry(streamName, new MemoryStream(val), entry);

				prop.getMVEntries().addItem(val);
			}
		}
	}

	final void addAttributeEntry(MapiPropertyTag t, TreeNode entry, MapiPropertyCollection parent)
	{
		this.addPropertyFromBytes(t.getTag(), t.getData(), entry, parent);
	}

	final void save()
	{
		RecordList2 records = new RecordList2();
		// Records are appended in pre-order, so record 0 is the root entry, and the mini stream's
		// start and size are stored on it.
		writeDirectoryEntries(getRoot(), records, true);
		setRoot(null);
		int totalSectors = 0;

		// With no small streams there is no mini stream or mini allocation table, so the table
		// start is set to the end-of-chain marker 0xFFFFFFFE.
		if (smallBlockStream.getLength() > 0)
		{
			int[] tmp_0 = new int[]{ totalSectors };
			((DirectoryEntry)records.get_Item(0)).startSector = writeBlocks(smallBlockStream, true, tmp_0);
			totalSectors = tmp_0[0];
			((DirectoryEntry)records.get_Item(0)).streamSize = smallBlockStream.getLength();

			// writeBlocks zeroes its counter first, so the existing miniFatSectorCount only seeds
			// the array and is replaced by the sector count just written.
			int[] tmp_1 = new int[]{ header.miniFatSectorCount };
			header.firstMiniFatSector = writeBlocks(smallBlockTable.toStream(), true, tmp_1);
			header.miniFatSectorCount = tmp_1[0];
		}
		else			{
			header.firstMiniFatSector = 4294967294L;
		}

		int[] tmp_2 = new int[]{ totalSectors };
		header.firstDirectorySector = writeBlocks(records.toStream(header.getSectorSize()), true, tmp_2);
		totalSectors = tmp_2[0];
		largeBlockTable.writeBlocks();
		stream.setPosition(0);
		header.write(new BinaryWriter(stream, EncodingProvider.getEncoding()));
		stream.setPosition(stream.getLength());
	}

	private long writeBlocks(Stream data, boolean rootClsid, int[] totalSectors)
	{
		totalSectors[0] = 0;
		if (data.getLength() == 0)
		{
			return 4294967294L;
		}

		// Data above the header's mini-stream cutoff, or any call with rootClsid true, goes to the
		// main stream in full sectors. Smaller data goes to the mini stream in 64-byte blocks.
		boolean writeToLargeBlockStream = header.isAboveMiniStreamCutoff(data.getLength()) || rootClsid;
		OffsetTable offsetTable = writeToLargeBlockStream ? largeBlockTable : smallBlockTable;
		Stream blockStream = writeToLargeBlockStream ? stream : smallBlockStream;
		int streamSize = writeToLargeBlockStream ? header.getSectorSize().getBlockSize() : 64;
		long blockStart = header.getSectorSize().getSector(blockStream.getPosition(), writeToLargeBlockStream);
		data.setPosition(0);
		StreamCopyHelper.copyStream(data, blockStream);
		StreamUtil.align(blockStream, streamSize);
		// For example, 130 bytes in the mini stream are padded to 192 and count as ceil(130/64) =
		// 3 blocks.
		totalSectors[0] = StreamUtil.ceilDivide(data.getLength(), streamSize);

		// Each block points to the next one: with start s and 3 blocks, the table gets s+1, s+2
		// and then the end-of-chain marker.
		for (long i = 1; (i & 0xFFFFFFFFL) < totalSectors[0]; i++)
		{
			offsetTable.addItem((blockStart & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
		}

		offsetTable.addItem(4294967294L);
		return blockStart;
	}

	private String entryKeyForId(long tag)
	{
		return StringUtils.format(longTagFormat, new Object[]{ Long.valueOf(tag) });
	}

	private void addEntryWithName(long tag, byte[] bytes, String suffix)
	{
		String key = entryKeyForId(tag);
		addNamedEntry(key, new MemoryStream(bytes), suffix);
	}

	private void addEntryById(long tag, byte[] data, TreeNode parent)
	{
		String key = entryKeyForId(tag);
		addChildEntry(key, new MemoryStream(data), parent);
	}

	private void addChildEntry(String key, MemoryStream data, TreeNode parent)
	{
		int[] sectors = new int[]{ 0 };
		long blockStart = writeBlocks(data, false, sectors);
		int size = sectors[0];
		TreeNode newChild = new TreeNode(key, blockStart, data.getLength());
		// On a duplicate key the existing child is kept and the new node is dropped, even though
		// its bytes were already written.
		if (!parent.getChildren().containsKey(key))
		{
			parent.getChildren().addItem(key, newChild);
		}
	}

	private void addNamedEntry(String key, MemoryStream stream, String parent)
	{
		int[] sectors = new int[]{ 0 };
		long block = writeBlocks(stream, false, sectors);
		int size = sectors[0];
		TreeNode newFolder = new TreeNode(key, block, stream.getLength());
		if (StringUtils.isEqual(getRoot().getName(), parent))
		{
			getRoot().getChildren().addItem(key, newFolder);
		}
		else
		{
			// Any parent name other than the root's is looked up with findChild, and the entry is
			// added without a duplicate check.
			TreeNode folder = getRoot().findChild(parent);
			folder.getChildren().addItem(key, newFolder);
		}
	}

	final void addEmptyEntry(String key, String parent)
	{
		TreeNode newFolder = new TreeNode(key);
		if (StringUtils.isEqual(getRoot().getName(), parent))
		{
			getRoot().getChildren().addItem(key, newFolder);
		}
		else
		{
			TreeNode folder = getRoot().findChild(parent);
			folder.getChildren().addItem(key, newFolder);
		}
	}

	final TreeNode addStorage(String key, TreeNode parent)
	{
		TreeNode entry = new TreeNode(key);
		parent.getChildren().addItem(key, entry);
		return entry;
	}

	private void writeDirectoryEntries(TreeNode entry, RecordList2 records, boolean isLast)
	{
		boolean isRoot = rootName.equals(entry.getName());
		// The root uses a generator built from a fixed decoded string, while other storages fork
		// the shared default generator.
		GuidGenerator guidGen = isRoot ? new GuidGenerator(ByteStringDecoder.decode(new byte[]{})) : GuidGenerator.DEFAULT.fork();
		DirectoryEntry newEntry = new DirectoryEntry(entry.getName(), isRoot, guidGen.fork());
		records.addItem(newEntry);

		// A storage with children points childId at the next record to be appended, which will be
		// its first child.
		if (entry.getChildren().size() > 0)
		{
			//store a link to the first child.
			newEntry.childId = records.size();
		}

		int i = 0;
		for (TreeNode child : entry.getChildren().getValues())
		{
			// Children with offset -1 are storages and are walked recursively. The others become
			// stream records of type 2, built from their offset and size.
			if (child.getOffset() == -1)
			{
				writeDirectoryEntries(child, records, i == entry.getChildren().size() - 1);
			}
			else
			{
				DirectoryEntry childEntry = new DirectoryEntry(child.getName(), 2, child.getOffset());
				childEntry.startSector = child.getSize();
				records.addItem(childEntry);
				// Each stream child except the last links its right sibling to the next record
				// index.
				if (i < entry.getChildren().size() - 1)
				{
					childEntry.rightSiblingId = records.size();
				}
			}
			i++;
		}

		// A storage that is not the last child of its parent links its right sibling to the record
		// after its whole subtree.
		if (!isLast)
		{
			newEntry.rightSiblingId = records.size();
		}
	}
}
