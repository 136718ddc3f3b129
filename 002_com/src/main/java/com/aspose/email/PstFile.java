/*
 * Reads and writes the low-level layout of a PST store held in one Stream: a fixed header, two
 * copy-on-write B-trees, an allocation map and data blocks that each end in a trailer. A node id
 * is resolved through blockTree, which is keyed by node id and holds BlockEntry records, into a
 * data pointer. That pointer is resolved through nodeTree, which is keyed by block address and
 * holds RecordHeader records with offset, length and a reference count. readBlock then seeks to
 * the offset and decodes the block. Writes take space from AllocationMap, write the bytes and
 * trailer, then insert or replace tree records; every tree change writes new 512-byte pages and
 * frees the old ones in flushPending. One reader and one writer share the stream, so every method
 * seeks before it reads or writes, and writeHeaderFields must run to persist the header counters,
 * roots and checksums.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DecodingStream;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.streams.StreamCopier;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.BigNumber;
import com.aspose.email.internal.util.Finalizers;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * Binary-level access to a PST file: header, node and block trees, allocation map and data blocks.
 */
class PstFile extends BlockStore implements IDisposable
{
	/**
	 * Registers a factory with CastHelper so it can create ObjectPointer instances; create()
	 * delegates to createPointer(), which returns a new default pointer on each call.
	 */
	static
	{
		CastHelper.registerFactory(ObjectPointer.class, new ObjectFactory()
		{
			public ObjectPointer createPointer()
			{
				return new ObjectPointer();
			}

			@Override
			public Object create()
			{
				return createPointer();
			}
		});
	}

	/**
	 * The reader and writer wrap the same stream, so a seek through either one moves the position
	 * for both.
	 */
	private BinaryReader reader;
	/**
	 * Null when the stream cannot be written; every allocation, tree update and header write goes
	 * through it.
	 */
	private BinaryWriter writer;
	/**
	 * When set and a writer exists, closeInternal copies the writer's stream into it on dispose.
	 */
	OutputStream outputStream;

	/**
	 * Creates a new PST structure in the given stream.
	 * 
	 * @param stream
	 * @param format
	 * @param readOnly
	 */
	public PstFile(Stream stream, int format, boolean readOnly)
	{
		// Null and unreadable streams are rejected before any byte is written; all the steps below
		// write through the writer, so this constructor needs a writable stream.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream.canRead() ==  false)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Assigned first, because the read-only flag decides later whether the reader and writer
		// are disposed.
		this.readOnly = readOnly;

		this.reader = new BinaryReader(stream);
		if (stream.canWrite() == true)
		{
			this.writer = new BinaryWriter(stream);
		}

		// header is still null here, so writeSentinel skips its free-space adjustments and
		// writeHeaderFields skips its field updates.
		writeHeader(format);

		// Each sentinel page is 512 bytes: a 496-byte payload (500 in format 1) plus a trailer of
		// 16 bytes (12 in format 1).
		writeSentinel(0x82, format);
		writeSentinel(0x85, format);

		// pad up to the header block
		while (this.writer.getStream().getPosition() !=  0x4200L)
		{
			// Zero-fills from the end of the header and the two sentinels up to offset 0x4200
			// (16896), where the header block page is placed.
			this.writer.writeByte((byte)0);
		}
		// The 512-byte page written here stores its own offset, 16896, in its pointer slot.
		writeHeaderBlock(format);
		// These land at 0x4400 and 0x4600; 0x4400 is where AllocationMap expects page 0, so the
		// 0x84 page becomes the first map page.
		writeSentinel(0x84, format);
		writeSentinel(0x83, format);

		// 0x4800 + 0x3DC00 = 0x42400, the size that writeRootBlocks stored in the header, so the
		// file ends exactly where the header says it does.
		ByteUtils.writeZeros(this.writer.getStream(), 0x3DC00);
		this.incrementCounter();

		// With header still null, this only recomputes the two header checksums over the bytes
		// written above.
		writeHeaderFields();

		// Rewinds and parses what was just written, so the in-memory header matches the disk
		// layout.
		stream.seek(0L, 0);
		this.header = this.readHeader();

		// allocMap must exist before the trees are built, because the BTree constructor used below
		// writes pages through it.
		if (stream.canWrite() == true)
		{
			this.allocMap = new AllocationMap(this);
		}

		// Each call writes an empty leaf page and a root page and stores the root in the header;
		// type 128 builds the node tree, type 129 the block tree.
		this.nodeTree = new BTree(this, 128);
		this.blockTree = new BTree(this, 129);

		// Default-sized caches, unlike the opening constructors, which size them from the file
		// size.
		this.pageCache = new LruCache<Long, byte[]>();
		this.blockCache = new LruCache<Long, StoreBlock>();
	}

	public PstFile(Stream stream, boolean readOnly, TraversalExceptionsCallback callback)
	{
		// Set before initialize so that readHeader, readPage and the tree constructors collect
		// problems in the queue instead of throwing where they check for a handler.
		this.errorHandler = new TraversalExceptionQueue(callback);
		this.readOnly = readOnly;
		initialize(stream, readOnly);
		// Cache capacity grows by one entry per 10,000,000,000 bytes of file: a
		// 25,000,000,000-byte file gives 10 + 2 = 12, and any file under that first step gives 10.
		int cacheSize = 10 + (int)(this.header.getHeaderBlock().getSize() / 10000000000L);
		this.pageCache = new LruCache<Long, byte[]>(cacheSize);
		this.blockCache = new LruCache<Long, StoreBlock>(cacheSize);
	}

	public PstFile(Stream stream, boolean readOnly)
	{
		// No error handler is set on this path, so every validation failure during initialize
		// throws.
		try
		{
			this.readOnly = readOnly;
			initialize(stream, readOnly);
			int cacheSize = 10 + (int)(this.header.getHeaderBlock().getSize() / 10000000000L);
			this.pageCache = new LruCache<Long, byte[]>(cacheSize);
			this.blockCache = new LruCache<Long, StoreBlock>(cacheSize);
		}
		catch (RuntimeException tempVar)
		{
			// Cleanup disposes the reader, writer and stream only for a writable open, then clears
			// both fields before rethrowing the original exception.
			if (this.reader != null && (isReadOnly()) ==  false)
			{
				this.reader.dispose();
			}
			if (this.writer != null && (isReadOnly()) ==  false)
			{
				this.writer.dispose();
			}
			// This test uses the parameter rather than the field, which was already assigned from
			// it at the top of the try.
			if (stream != null && readOnly == false)
			{
				stream.dispose();
			}

			this.reader = null;
			this.writer = null;
			throw tempVar;
		}

	}

	/**
	 * Format kind 0 selects 64-bit pointers and offsets throughout this class; 1 selects 32-bit
	 * ones.
	 */
	final int getVersion()
	{
		return this.header.getFormatKind();
	}

	final int getEncryption()
	{
		return this.header.getUnicodeFlag();
	}

	private final boolean readOnly;
	private boolean isReadOnly()
	{
		return ((this.readOnly)) ;
	}
	private TraversalExceptionQueue errorHandler;

	final TraversalExceptionQueue getErrorHandler()
	{
		return errorHandler;
	}

	/**
	 * Cached by packed node id; on a miss the node's block is found through both trees, flattened
	 * with toBytes and stored.
	 */
	final byte[] getNodeData(NodeId nodeId)
	{
		// pageCache is shared with getBlockData, which keys by raw block pointer, so both kinds of
		// long key live in one map.
		byte[] data = this.pageCache.get(nodeId.getPacked());
		if (data != null)
		{
			return data;
		}

		StoreBlock block = getNodeBlock(nodeId);
		data = block.toBytes(this);
		this.pageCache.put(Long.valueOf(nodeId.getPacked()), data);
		return data;
	}
	/**
	 * LRU map of fully assembled block bytes; final, so every constructor must assign it.
	 */
	private final LruCache<Long, byte[]> pageCache;
	/**
	 * Same cache-then-load pattern as getNodeData, but the block is located directly by its
	 * pointer instead of through the block tree.
	 */
	final byte[] getBlockData(ObjectPointer blockId)
	{
		byte[] data = this.pageCache.get(blockId.getRawValue());
		if (data != null)
		{
			return data;
		}

		StoreBlock block = this.loadBlock(blockId);
		data = block.toBytes(this);
		this.pageCache.put(Long.valueOf(blockId.getRawValue()), data);
		return data;
	}

	/**
	 * Finds the descriptor for id inside the descriptor block at blockRef, then returns the bytes
	 * of the data block it points to.
	 */
	final byte[] readBlockData(ObjectPointer blockRef, NodeId id)
	{
		ChunkDescriptor descriptor = getDescriptor(blockRef, id);
		return getBlockData(descriptor.getData());
	}

	/**
	 * The block at descriptorId must be a BaseNodeBuilder; any other block kind fails the cast.
	 */
	public final ChunkDescriptor getDescriptor(ObjectPointer descriptorId, NodeId id)
	{
		StoreBlock block = this.loadBlock(descriptorId);
		return ((BaseNodeBuilder)block).getDescriptor(id, this);
	}

	public final ChunkDescriptor getDescriptorAt(ObjectPointer descriptorId, int index)
	{
		StoreBlock block = this.loadBlock(descriptorId);
		return ((BaseNodeBuilder)block).getDescriptorAt(index, this);
	}

	/**
	 * The node tree maps a block address to a RecordHeader holding the block's file offset and
	 * length; without that record the block cannot be located.
	 */
	final StoreBlock loadBlock(ObjectPointer blockId)
	{
		RecordHeader entry = this.getEntry(blockId);
		// A missing record is reported as an ArgumentNullExceptionEx carrying extra detail rather
		// than as a null return.
		if (entry == null)
		{
			ArgumentNullExceptionEx ex = new ArgumentNullExceptionEx(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			ex.getExtraData().addItem(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
			throw ex;
		}

		return readBlock(entry);
	}

	/**
	 * A block pointer with address 0 means the node has no child descriptor block, so an empty
	 * list is returned rather than an error.
	 */
	final IGenericList<ChunkDescriptor> getNodeDescriptors(NodeId id)
	{
		ObjectPointer blockId = getDataBlockId(id);
		if (blockId.getAddress() !=  0L)
		{
			StoreBlock block = this.loadBlock(blockId);
			return ((BaseNodeBuilder)block).getChildren(this);
		}
		else
		{
			return new List<ChunkDescriptor>();
		}
	}

	/// <summary>
	/// Returns the data pointer of the node's entry
	/// </summary>
	ObjectPointer getBlockId(NodeId id)
	{
		// An unknown node yields ObjectPointer.empty(), so callers must test for the empty pointer
		// rather than for null.
		BlockEntry addresses = this.getBlockEntry(id);
		if (addresses != (BlockEntry) null)
		{
			return addresses.getDataPointer();
		}
		return ObjectPointer.empty();
	}

	/**
	 * Returns the entry's block pointer, the second pointer of a BlockEntry, while getBlockId
	 * returns its data pointer.
	 */
	final ObjectPointer getDataBlockId(NodeId nodeId)
	{
		BlockEntry addresses = this.getBlockEntry(nodeId);
		if (addresses != (BlockEntry) null)
		{
			return addresses.getBlockPointer();
		}
		return ObjectPointer.empty();
	}

	/**
	 * Unlike the two pointer lookups, an unknown node yields null here.
	 */
	final NodeId getParentNode(NodeId id)
	{
		BlockEntry addresses = this.getBlockEntry(id);
		if (addresses != (BlockEntry) null)
		{
			return addresses.getParentId();
		}
		return (NodeId) null;
	}

	/**
	 * The loaded block appends every pointer it holds for the given node to a new list, which may
	 * come back empty.
	 */
	final IGenericList<ObjectPointer> getChildBlocks(ObjectPointer blockId, NodeId pointer)
	{
		IGenericList<ObjectPointer> array = new List<ObjectPointer>();
		StoreBlock block = this.loadBlock(blockId);
		block.collectBlocks(pointer, this, array);
		return array;
	}

	/**
	 * Walks the whole block tree; a null folderId matches every parent.
	 */
	final IGenericList<NodeId> findNodes(NodeId folderId, short kind)
	{
		return this.blockTree.findNodes(folderId, kind);
	}

	/**
	 * Only BlockCodec blocks support offset lookups; other block kinds fail the cast.
	 */
	final ObjectPointer getBlockAtOffset(ObjectPointer blockId, int offset)
	{
		BlockCodec block = (BlockCodec)this.loadBlock(blockId);
		return block.readPointer(offset, this);
	}

	/**
	 * Looks up by address only, so pointer bits outside the address are ignored.
	 */
	final RecordHeader getEntry(ObjectPointer blockId)
	{
		return CastHelper.cast(this.nodeTree.findRecord(blockId.getAddress()), RecordHeader.class);
	}

	/**
	 * Keyed by packed node id; leaf comparisons in findInPage use its low 32 bits.
	 */
	final BlockEntry getBlockEntry(NodeId nodeId)
	{
		return CastHelper.cast(this.blockTree.findRecord(nodeId.getPacked()), BlockEntry.class);
	}

	/**
	 * Picks a layout by size: up to 8176 bytes is one data block, more goes through
	 * LargeDataBlock, and beyond 8,347,696 bytes (1021 × 8176) through BlockTree.
	 */
	final ObjectPointer writeBlock(byte[] content)
	{
		// 8176 is the largest single block whose trailer fits without padding: 8176 + 16 = 8192, a
		// multiple of 64, so computePadding returns 0.
		if (content.length > 8176)
		{
			if (content.length > 8347696)
			{
				return BlockTree.create(content, this).getPointer();
			}
			else
			{
				return LargeDataBlock.createFromBytes(content, this).getPointer();
			}
		}

		// obtain position to place content
		BlockRef blockId = this.writeNewBlock((byte[])(byte[]) Array.unboxing((Array) Array.boxing(content).deepClone()), true);
		// Records the block with its unencoded length and flags 2; relocateBlock treats 2 as a
		// single owner and only decrements values above it.
		RecordHeader entry = new RecordHeader(blockId, Array.boxing(content).getLength(), 2);
		// create entry for record
		this.writeEntry(entry);
		return blockId.getPointer();
	}

	/**
	 * Stores content as a block, gives it a new descriptor and wraps that in a one-entry
	 * descriptor block; returns the new descriptor id and the descriptor block's pointer.
	 */
	final KeyValuePair<NodeId, ObjectPointer> writeNodeWithId(byte[] content)
	{
		IGenericList<ChunkDescriptor> list = new List<ChunkDescriptor>();
		ChunkDescriptor descriptor = this.writeDescriptor(content);
		list.addItem(descriptor);
		// A null node id means no block-tree entry is repointed at the new list.
		ObjectPointer nodeId = this.writeChunkList(list, (NodeId) null);
		return new KeyValuePair<NodeId, ObjectPointer>(descriptor.getId(), nodeId);
	}

	/**
	 * Each call allocates a new descriptor id with node type 31 and no child block.
	 */
	final ChunkDescriptor writeDescriptor(byte[] content)
	{
		if (content == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The block is written before the id is allocated, so a failed write leaves the id counter
		// unchanged.
		ObjectPointer blockId = this.writeBlock(content);
		return this.createDescriptor(blockId, ObjectPointer.empty(), (short)31);
	}

	final ObjectPointer writeChunkList(IGenericList<ChunkDescriptor> items, NodeId wholePoint)
	{
		DescriptorBlock blockEntry = new DescriptorBlock(items);
		BlockRef nodeId = this.writeBlockNode(blockEntry);
		if (wholePoint != (NodeId) null)
		{
			BlockEntry address = this.getBlockEntry(wholePoint);
			address.setDataPointer(nodeId.getPointer());
			this.writeBlockEntry(address);
		}
		return nodeId.getPointer();
	}

	/**
	 * The counter for nodeType is raised before the id is built from it, so a counter at 1024
	 * yields an id built from 1025; nodeType must index the 32-entry counter array.
	 */
	final ChunkDescriptor createDescriptor(ObjectPointer blockId, ObjectPointer childBlockId, short nodeType)
	{
		if (blockId.isNull())
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Raising the counter first keeps two calls from producing the same id.
		this.incrementUsage(nodeType);
		NodeId nodeId = this.createNodeId(nodeType);

		return new ChunkDescriptor(nodeId.getPacked(), blockId.getRawValue(), childBlockId.getRawValue(), this.getVersion());
	}

	/// <summary>
	/// Re-writes block and updates Block Tree
	/// </summary>
	final void updateBlock(byte[] newContent, NodeId folderId, NodeId fileId, ObjectPointer fileOffset, boolean append)
	{
		// For an append, the old entry is read before appendBlock inserts the new one, so its old
		// data and child blocks can still be found and freed afterwards.
		if (append)
		{
			BlockEntry replaced = this.getBlockEntry(folderId);
			this.appendBlock(newContent, folderId, fileId, fileOffset);
			// Freeing comes after the new entry is stored, so the node always has valid data on
			// disk.
			this.releaseBlocks(replaced.getDataPointer(), replaced.getBlockPointer());
		}
		else
		{
			this.replaceBlock(newContent, folderId, fileId, fileOffset);
		}
	}

	/**
	 * Writes the new block and stores an entry pointing at it; the blocks the node used before are
	 * not freed here.
	 */
	final void replaceBlock(byte[] newContent, NodeId folderId, NodeId fileId, ObjectPointer fileOffset)
	{
		ObjectPointer blockId = this.writeBlock(newContent);
		this.updateEntry(folderId, blockId, fileOffset, fileId);
	}

	/**
	 * The new block-tree entry records fileOffset's address and fileId as the parent.
	 */
	final void appendBlock(byte[] newContent, NodeId folderId, NodeId fileId, ObjectPointer fileOffset)
	{
		ObjectPointer blockId = this.writeBlock(newContent);
		NodeId parentId = fileId;
		// A missing parent is stored as node id 0.
		if (parentId == (NodeId) null)
		{
			parentId = new NodeId(0L);
		}

		BlockEntry entry = new BlockEntry(folderId, blockId, fileOffset.getAddress(), parentId, this.getVersion());
		this.writeBlockEntry(entry);
	}

	/**
	 * With an existing block, the block itself builds the updated structure and returns its new
	 * reference; otherwise the content becomes a plain single block.
	 */
	final ObjectPointer writeBlockContent(NodeId foundBlock, ObjectPointer nodeId, ObjectPointer parentId, byte[] newContent)
	{
		// A non-null parentId selects createNode; a null one selects parseNode.
		if (!nodeId.isNull())
		{
			BlockCodec block = (BlockCodec)this.loadBlock(nodeId);
			if (!parentId.isNull())
			{
				return block.createNode(foundBlock, parentId, newContent, this).getPointer();
			}
			else
			{
				return block.parseNode(foundBlock, newContent, this).getPointer();
			}
		}
		else
		{
			// Same path as writeBlock for small content, but without the size split or the
			// defensive copy, so newContent itself goes to the encoding step.
			BlockRef blockId = this.writeNewBlock(newContent, true);
			RecordHeader entry = new RecordHeader(blockId, Array.boxing(newContent).getLength(), 2);
			this.writeEntry(entry);
			return blockId.getPointer();
		}
	}

	/**
	 * Serializes a structural block into newly allocated space and returns its reference; kinds 0
	 * and large descriptor lists return early, the other kinds fall through to the shared trailer
	 * code after the switch.
	 */
	final BlockRef writeBlockNode(StoreBlock block)
	{
		BlockRef ref = (BlockRef) null;
		int length = 0;
		int padding = 0;
		long checksum = 0L;

		// Kind 0 is a data block, 1 LargeDataBlock, 2 BlockTree, 3 DescriptorBlock and 4
		// IndexBlock; any other kind leaves ref null.
		switch (block.getKind())
		{
			case 0:
				DataBlock dataBlock = (DataBlock)block;
				return this.writeNewBlock(dataBlock.getData(), true);

			case 1:
				{
					LargeDataBlock buildLargeUnder = (LargeDataBlock)block;
					length = buildLargeUnder.computeSize();
					padding = computePadding(length);
					// Space is length + padding + 16 so the trailer written after the switch fits;
					// for length 40 that is 40 + 8 + 16 = 64.
					long refOffset = this.allocMap.allocate(length + padding + 16);
					this.writer.getStream().seek(refOffset, 0);
					this.writer.writeByte(buildLargeUnder.getMinorVersion());
					this.writer.writeByte(buildLargeUnder.getMajorVersion());
					this.writer.writeUInt16(buildLargeUnder.getCount());
					this.writer.writeUInt32(buildLargeUnder.getTotalSize());
					for (ObjectPointer ptr : buildLargeUnder.getEntries())
					{
						this.writer.writeUInt64(ptr.getAddress());
					}

					// Reader and writer share the stream, so stepping back length bytes and
					// reading them returns exactly the bytes just written, which feed the
					// checksum.
					this.reader.getStream().seek(-length, 1);
					checksum = MapiPropertyUtils.hashBytes(this.reader.readBytes(length));
					// Structural blocks get listOffset + 2 as their pointer, while writeNewBlock
					// uses listOffset itself; incrementEof then moves listOffset on by 4.
					ref = new BlockRef(this.header.getListOffset() + 2L, refOffset, this.header.getFormatKind());
				}

				break;

			case 2:
				{
					BlockTree buildBTreeBlock = (BlockTree)block;
					length = buildBTreeBlock.computeSize();
					padding = computePadding(length);
					long refOffset = this.allocMap.allocate(length + padding + 16);
					this.writer.getStream().seek(refOffset, 0);
					this.writer.writeByte(buildBTreeBlock.getLeafKind());
					this.writer.writeByte(buildBTreeBlock.getNodeKind());
					this.writer.writeUInt16(buildBTreeBlock.getBlockCount());
					this.writer.writeUInt32(buildBTreeBlock.getTotalSize());
					for (ObjectPointer ptr : buildBTreeBlock.getBlocks())
					{
						this.writer.writeUInt64(ptr.getAddress());
					}

					this.reader.getStream().seek(-length, 1);
					checksum = MapiPropertyUtils.hashBytes(this.reader.readBytes(length));
					ref = new BlockRef(this.header.getListOffset() + 2L, refOffset, this.header.getFormatKind());
				}

				break;

			case 3:
				{
					DescriptorBlock buildBlock = (DescriptorBlock)block;
					// One descriptor block holds at most 307 entries; longer lists are split
					// below.
					if (buildBlock.getDescriptors().size() <= 307)
					{
						length = buildBlock.computeSize();
						padding = computePadding(length);
						long refOffset = this.allocMap.allocate(length + padding + 16);
						this.writer.getStream().seek(refOffset, 0);
						this.writer.writeByte(buildBlock.getMajorVersion());
						this.writer.writeByte(buildBlock.getTotalSize());
						this.writer.writeUInt16(buildBlock.getDescriptors().size());
						this.writer.writeInt32(0);
						for (ChunkDescriptor entry : buildBlock.getDescriptors())
						{
							// Only the low 32 bits of the node id are kept, stored in a 64-bit
							// slot.
							this.writer.writeUInt64(entry.getId().getPacked() & 0xffffffffL);
							this.writer.writeUInt64(entry.getData().getRawValue());
							this.writer.writeUInt64(entry.getChild().getRawValue());
						}

						this.reader.getStream().seek(-length, 1);
						checksum = MapiPropertyUtils.hashBytes(this.reader.readBytes(length));

						ref = new BlockRef(this.header.getListOffset() + 2L, refOffset, this.header.getFormatKind());
						break;
					}

					IGenericList<IndexEntry> branches = new List<IndexEntry>();
					// Rounds up: 700 descriptors give (700 + 306) / 307 = 3 leaves.
					int blockCount = (buildBlock.getDescriptors().size() + 306) / 307;

					// split the descriptor list into leaf blocks of at most 307 entries
					for (int j = 0; j < blockCount; j++)
					{
						IGenericList<ChunkDescriptor> leafItems = new List<ChunkDescriptor>();

						// Every leaf but the last takes 307 entries and the last takes the rest:
						// for 700 that is 307, 307 and 86.
						int count = (j == blockCount - 1) ? buildBlock.getDescriptors().size() - (307 * j) : 307;
						for (int i = j * 307; i < (j * 307) + count; i++)
						{
							leafItems.addItem((ChunkDescriptor) buildBlock.getDescriptors().get_Item(i));
						}

						BlockRef innerBlock = this.writeBlockNode(new DescriptorBlock(leafItems));
						// Each branch is keyed by the id of the first descriptor in its leaf.
						branches.addItem(new IndexEntry(((ChunkDescriptor) buildBlock.getDescriptors().get_Item(j * 307)).getId().getPacked(), innerBlock.getPointer().getRawValue(), 0));
					}

					// Writing the IndexBlock recurses into case 4, whose result is returned as the
					// reference to the whole split list.
					return this.writeBlockNode(new IndexBlock(branches));
				}

			case 4:
				{
					IndexBlock buildIndexBlock = (IndexBlock)block;
					length = buildIndexBlock.computeSize();
					padding = computePadding(length);
					long refOffset = this.allocMap.allocate(length + padding + 16);
					this.writer.getStream().seek(refOffset, 0);
					this.writer.writeByte(buildIndexBlock.getMajorVersion());
					this.writer.writeByte(buildIndexBlock.getTotalSize());
					this.writer.writeUInt16(buildIndexBlock.getEntries().size());
					this.writer.writeInt32(0);

					for (IndexEntry entry : buildIndexBlock.getEntries())
					{
						this.writer.writeUInt64(entry.getKey().getAddress() & 0xffffffffL);
						this.writer.writeUInt64(entry.getBlock().getRawValue());
					}

					this.reader.getStream().seek(-length, 1);
					checksum = MapiPropertyUtils.hashBytes(this.reader.readBytes(length));
					ref = new BlockRef(this.header.getListOffset() + 2L, refOffset, this.header.getFormatKind());
				}

				break;

			default:
				break;
		}

		// After a successful case the writer sits right after the block body, so padding and
		// trailer follow it directly.
		if (ref != (BlockRef) null)
		{
			// add padding
			this.writer.writeBytes(new byte[padding]);
			// The trailer signature folds the block's file offset with its pointer, the same check
			// that readPage performs on tree pages.
			block.setInfo(new BlockInfo(block.computeSize(), MapiPropertyUtils.xorFoldOf(ref.getOffset(), ref.getPointer()), checksum, ref.getPointer()));
			this.writer.writeUInt16(block.getInfo().getKind());
			this.writer.writeUInt16(block.getInfo().getCount());
			this.writer.writeUInt32(block.getInfo().getOffset());
			this.writeOffset(block.getInfo().getPointer().getAddress());
			this.incrementEof();
			// Only descriptor and index blocks get their node-tree record here; the other kinds
			// return without one.
			if (block.getKind() == 3 || block.getKind() == 4)
			{
				RecordHeader newEntry = new RecordHeader(ref, length, 2);
				writeEntry(newEntry);
			}
		}
		else
		{
			// remove garbage
			this.writer.seek(-length, 1);
			this.writer.writeBytes(new byte[length]);
		}

		this.writer.flush();

		return ref;
	}

	/**
	 * Allocates data + padding + 16 bytes: 100 bytes of data give 116, padded to 128, so 128 bytes
	 * are taken from the allocation map.
	 */
	final BlockRef writeNewBlock(byte[] blockData, boolean encrypt)
	{
		int refSize = blockData.length + PstFile.computePadding(blockData.length) + 16;
		long refOffset = this.allocMap.allocate(refSize);
		this.writeBlockAt(blockData, new BlockRef(this.header.getListOffset(), refOffset, this.header.getFormatKind()), encrypt);

		// The returned reference uses the same listOffset value that writeBlockAt stored in the
		// trailer, read before incrementEof advances it.
		ObjectPointer refPointer = ObjectPointer.of(this.header.getListOffset(), this.header.getFormatKind());
		BlockRef blockRef = new BlockRef(refPointer.getAddress(), refOffset, this.header.getFormatKind());
		// Advancing listOffset afterwards keeps the next block from reusing this pointer value.
		this.incrementEof();
		return blockRef;
	}

	/**
	 * Writes at the reference's offset: the encoded bytes, zero padding to a 64-byte boundary,
	 * then length, signature, checksum and pointer.
	 */
	final void writeBlockAt(byte[] rgchData, BlockRef blockReference, boolean encrypt)
	{

		ObjectPointer referencePointer = blockReference.getPointer();
		long refOffset = blockReference.getOffset();
		// seek to the correct location
		this.writer.getStream().seek(refOffset, 0);
		// encrypt if it's required
		if (encrypt)
		{
			// Index type 1 applies the byte substitution; index type 2 applies the cipher keyed by
			// the low 32 bits of the pointer address; any other type stores the bytes as given.
			switch (this.header.getIndexType())
			{
				case 1:
					MapiPropertyUtils.substituteBytes(rgchData, true);
					break;
				case 2:
					MapiPropertyUtils.applyCipher(rgchData, referencePointer.getAddress() & 0xffffffffL);
					break;
				default:
					break;
			}
		}

		// The checksum covers the encoded bytes as stored, not the caller's plain content.
		long checksum = MapiPropertyUtils.hashBytes(rgchData);

		// write buffer
		this.writer.writeBytes(rgchData);
		this.writer.writeBytes(new byte[computePadding(Array.boxing(rgchData).getLength())]);
		// The stored length is the data length without padding; loadNodeData recomputes the
		// padding from it.
		this.writer.writeUInt16(Array.boxing(rgchData).getLength());

		this.writer.writeUInt16(MapiPropertyUtils.xorFoldOf(refOffset, referencePointer));
		this.writer.writeUInt32(checksum);

		// The pointer width follows the format: 8 bytes in format 0, 4 in format 1.
		this.writeOffset(referencePointer.getAddress());
		this.writer.flush();
	}

	/**
	 * Keeps the node id and both pointers and changes only the parent.
	 */
	final void relinkNode(NodeId id, NodeId parentId)
	{
		BlockEntry blockEntry = this.getBlockEntry(id);

		// The block pointer is rebuilt from its address alone.
		BlockEntry newBlockEntry = new BlockEntry(blockEntry.getNodeId(), blockEntry.getDataPointer(), blockEntry.getBlockPointer().getAddress(), parentId, 0);

		this.writeBlockEntry(newBlockEntry);
	}

	/**
	 * Exchanges data and block pointers between two nodes while each keeps its own parent; no
	 * reference counts change, since each block still has one owner.
	 */
	final void swapNodes(NodeId id1, NodeId id2)
	{
		BlockEntry entry1 = this.getBlockEntry(id1);
		BlockEntry entry2 = this.getBlockEntry(id2);

		// Both new entries are built before either is written, so the second lookup is not
		// affected by the first write.
		BlockEntry newEntry1 = new BlockEntry(id1, entry2.getDataPointer(), entry2.getBlockPointer().getAddress(), entry1.getParentId(), this.getVersion());
		BlockEntry newEntry2 = new BlockEntry(id2, entry1.getDataPointer(), entry1.getBlockPointer().getAddress(), entry2.getParentId(), this.getVersion());

		this.writeBlockEntry(newEntry1);
		this.writeBlockEntry(newEntry2);
	}

	/**
	 * Points id1 at the data of id2 and adds a reference to that data; no new ids are allocated.
	 * 
	 * @param id1
	 * @param id2
	 */
	final void cloneEntry(NodeId id1, NodeId id2)
	{
		// Both entries are read first; id1 keeps its parent, and its data pointer is taken from
		// the node-tree record of id2's data so it matches that record exactly.
		BlockEntry entry1 = this.getBlockEntry(id1);
		BlockEntry entry2 = this.getBlockEntry(id2);

		RecordHeader sourceNodeEntry = this.getEntry(entry2.getDataPointer());

		BlockEntry addressRecord = new BlockEntry(id1, sourceNodeEntry.getTimestamp().getPointer(), entry2.getBlockPointer().getAddress(), entry1.getParentId(), this.getVersion());
		this.writeBlockEntry(addressRecord);
		// Raising the record's flags means a later relocateBlock on this data only decrements
		// instead of freeing it while id2 still uses it.
		this.incrementRef(sourceNodeEntry);
	}

	/**
	 * dataBlock names the existing node whose data is shared; the new id gets that data through
	 * updateNodeEntry.
	 */
	final void addNode(short nodeKind, long dataSize, long dataOffset, long dataBlock)
	{
		// allocate new node id
		this.incrementUsage(nodeKind);
		// The counter is raised before the id is built, so the new id uses the raised value.
		long folderId = this.createNodeId(nodeKind).getPacked();
		this.updateNodeEntry(dataBlock, folderId, dataSize, dataOffset);
	}

	/// <summary>
	/// Adds a node entry that shares the data of the node folderId.
	/// </summary>
	final void updateNodeEntry(long folderId, long fileId, long dataSize, long dataOffset)
	{
		// Looks up the node folderId, then the node-tree record of its data, so the new entry
		// fileId points at the same stored block.
		BlockEntry addresses = this.getBlockEntry(new NodeId(folderId));
		RecordHeader nodeEntry = this.getEntry(addresses.getDataPointer());
		BlockEntry addressRecord = new BlockEntry(fileId, nodeEntry.getTimestamp().getPointer().getAddress(), dataOffset, dataSize, this.header.getFormatKind());
		this.appendBlockEntry(addressRecord);
		// A record with flags 2 becomes 3, which marks the block as shared by two nodes.
		this.incrementRef(nodeEntry);
	}

	/**
	 * Allocates a new id of nodeKind and inserts an entry pointing at blockId with fileId as
	 * parent; the block's reference count is not changed here.
	 */
	final NodeId allocateNode(ObjectPointer blockId, short nodeKind, NodeId fileId, long dataSize)
	{
		this.incrementUsage(nodeKind);
		NodeId folderId = this.createNodeId(nodeKind);
		BlockEntry addressRecord = new BlockEntry(folderId, blockId, dataSize, fileId, this.header.getFormatKind());
		this.appendBlockEntry(addressRecord);
		return folderId;
	}

	/**
	 * The old entry and its data record are read before the entry is rewritten; otherwise the old
	 * record could no longer be found to release.
	 */
	final void replaceNodeBlock(NodeId nodeId, ObjectPointer wholeFileId, ObjectPointer fileId)
	{
		RecordHeader nodeEntry = this.getEntry(wholeFileId);

		// always read original record
		BlockEntry entry = getBlockEntry(nodeId);
		// The data pointer names the block being replaced, so its record is the one relocateBlock
		// releases afterwards.
		RecordHeader oldNodeEntry = getEntry(entry.getDataPointer());

		// The block pointer is taken from the node-tree record of wholeFileId, the data pointer
		// from fileId.
		entry.setBlockPointer(nodeEntry.getTimestamp().getPointer());
		entry.setDataPointer(fileId);
		this.writeBlockEntry(entry);

		// free the old record
		this.relocateBlock(oldNodeEntry, oldNodeEntry.getIndex(), computePadding(oldNodeEntry.getIndex() & 0xffff));
	}

	/**
	 * Inserts rather than replaces a block-tree entry for folderId.
	 */
	final void updateEntry(NodeId folderId, ObjectPointer blockId, ObjectPointer offsetToData, NodeId fileId)
	{
		NodeId parentId = fileId;
		if (parentId == (NodeId) null)
		{
			parentId = new NodeId(0L);
		}
		// A null block id is stored as a pointer with address 0, which getNodeDescriptors treats
		// as having no descriptor block.
		BlockEntry entry = new BlockEntry(folderId, blockId.isNull() ? ObjectPointer.of(0L, this.getVersion()) : blockId, offsetToData.getAddress(), parentId, this.getVersion());
		this.appendBlockEntry(entry);
	}

	/**
	 * An unknown id yields a null entry and a NullPointerException before anything is freed.
	 */
	final void removeNode(NodeId nodeId)
	{
		BlockEntry entry = this.getBlockEntry(nodeId);

		// The blocks are released before the entry is removed, while their pointers can still be
		// read from it.
		this.releaseBlocks(entry.getDataPointer(), entry.getBlockPointer());

		this.removeBlockEntry(nodeId.getPacked());
	}

	final void removeDescriptor(ChunkDescriptor descriptor)
	{
		this.releaseBlocks(descriptor.getData(), descriptor.getChild());
	}

	/**
	 * Repoints the node at the new record, then releases the old record and stores the new one.
	 */
	final void replaceEntry(NodeId id, RecordHeader record)
	{
		BlockEntry entry = getBlockEntry(id);
		RecordHeader oldRec = getEntry(entry.getDataPointer());

		entry.setBlockPointer(record.getTimestamp().getPointer());
		this.writeBlockEntry(entry);
		// swapEntries releases the old record, or only decrements it if shared, before the new
		// record is written.
		this.swapEntries(oldRec, record);
	}

	/**
	 * Stores the record as a new node-tree entry after pointing the node at it; the old record is
	 * left as it is.
	 */
	final void updateNodeEntryRef(NodeId folderId, RecordHeader nodeRecord)
	{
		BlockEntry entry = getBlockEntry(folderId);
		entry.setBlockPointer(nodeRecord.getTimestamp().getPointer());
		this.writeBlockEntry(entry);
		this.writeEntry(nodeRecord);
	}

	/**
	 * entry1 is released as a single block; entry2 is written with flags 2, marking it as having
	 * one owner.
	 */
	final void swapEntries(RecordHeader entry1, RecordHeader entry2)
	{
		this.relocateBlock(entry1, entry1.getIndex(), computePadding(entry1.getIndex() & 0xffff));
		// Forcing flags to 2 resets any reference count the caller's record carried.
		entry2.setFlags(2);
		this.writeEntry(entry2);
	}

	/**
	 * replaceRecord only swaps an existing key; flushPending then frees the superseded pages and
	 * records the new root in the header.
	 */
	final void writeBlockEntry(BlockEntry entry)
	{
		this.blockTree.replaceRecord(entry);
		this.blockTree.flushPending();
	}

	/**
	 * Every insert rewrites the path to a leaf and may split pages, so the record cache is rebuilt
	 * each time.
	 */
	final void writeEntry(RecordHeader entry)
	{
		IGenericList<TreeEntry> array = new List<TreeEntry>();
		array.addItem(entry);
		this.nodeTree.insertRecords(array);
		this.nodeTree.flushPending();
	}

	/**
	 * Writes a set of records to the node tree.
	 * 
	 * @param entries
	 */
	final void writeEntries(IGenericList<RecordHeader> entries)
	{
		// Collects the records into one list so that neighbouring records falling in the same leaf
		// are inserted in a single page write.
		IGenericList<TreeEntry> array = new List<TreeEntry>();
		Iterator iterator = entries.iterator();
		while (iterator.hasNext())
		{
			array.addItem((RecordHeader) iterator.next());
		}
		this.nodeTree.insertRecords(array);
		this.nodeTree.flushPending();
	}

	/**
	 * Rewrites the descriptor list of a node with an updated descriptor
	 * 
	 * @param list
	 * @param keyOffset0
	 * @param keyOffset1
	 * @param keyOffset2
	 */
	final void updateDescriptor(IGenericList<ChunkDescriptor> list, ObjectPointer keyOffset0, NodeId keyOffset1, NodeId keyOffset2)
	{
		// Finds the descriptor block through keyOffset1's block pointer, copies the descriptor
		// keyOffset2 with keyOffset0 as its new data pointer, and lets the builder rewrite the
		// child list.
		RecordHeader header = this.getEntry(this.getBlockEntry(keyOffset1).getBlockPointer());
		BaseNodeBuilder builder = (BaseNodeBuilder)this.readBlock(header);
		ChunkDescriptor oldDescriptor = builder.getDescriptor(keyOffset2, this);
		ChunkDescriptor newDescriptor = new ChunkDescriptor(oldDescriptor.getId().getPacked(), keyOffset0.getRawValue(), oldDescriptor.getChild().getRawValue(), this.getVersion());
		builder.buildChildren(keyOffset1, header, newDescriptor, list, this);
	}

	/**
	 * Parsed by readHeader; the trees and allocation map change its counters, roots and free-space
	 * values in memory until writeHeaderFields stores them.
	 */
	private PstHeader header;
	final PstHeader getHeader()
	{
		return this.header;
	}

	/**
	 * Updates file header
	 */
	final void writeHeaderFields()
	{
		// A null header skips the field writes, but the allocation map is still flushed and both
		// checksums are still recomputed.
		if (this.header != (PstHeader) null)
		{
			// Seeking through the reader also moves the writer, since both share the stream; the
			// counter lives at offset 40.
			this.reader.getStream().seek(40L, 0);
			this.writer.writeUInt32(this.header.getCounter());
			this.writer.seek(this.header.getCheckPosition(), 0);
			this.writeOffset(this.header.getListOffset());

			this.writer.getStream().seek(this.header.getRootPosition(), 0);
			this.writer.writeUInt64(this.header.getHeaderBlock().getOffset());

			this.writer.getStream().seek(this.header.getCryptPosition(), 0);
			this.writer.writeUInt64(this.header.getHeaderBlock().getSize());

			this.writer.getStream().seek(this.header.getMaxPosition(), 0);
			this.writer.writeUInt64(this.header.getHeaderBlock().getLength());

			this.writer.getStream().seek(this.header.getCountPosition(), 0);
			this.writer.writeUInt64(this.header.getHeaderBlock().getPosition());

			this.writer.seek(this.header.getFlagPosition(), 0);
			this.writeOffset(this.header.getIndexOffset());
			this.writer.seek(this.header.getOffsetPosition(), 0);
			this.writeRange(this.header.getHeaderBlock().getSource());

			this.writer.seek(this.header.getSizePosition(), 0);
			this.writeRange(this.header.getHeaderBlock().getTarget());

			Iterator iterator = com.aspose.email.system.Enum.getValues(CastHelper.typeOf(RootSlot.class)).iterator();
			while (iterator.hasNext())
			{
				long num5 = (Long) iterator.next();
				// Counter slot i is stored 4 bytes apart from the checksum position: slot 3 goes
				// at that position + 12.
				this.writer.seek(this.header.getChecksumPosition() + (4 * (int)num5), 0);
				this.writer.writeUInt32(this.header.getBlockOffsets()[(int)num5]);
			}
		}
		// The map flush writes the state byte inside the header, so it has to happen before the
		// checksums are taken.
		flushAllocMap();

		// partial header crc
		this.reader.getStream().seek(8L, 0);
		// The first checksum covers 471 bytes starting at offset 8 and is stored at offset 4.
		long signature = MapiPropertyUtils.hashBytes(this.reader.readBytes(471));
		this.writer.seek(4, 0);
		this.writer.writeUInt32(signature);
		this.writer.flush();

		// full header crc
		this.reader.getStream().seek(8L, 0);
		// The second checksum covers 516 bytes from offset 8 and is stored at offset 524, just
		// past the bytes it covers.
		long headerCrc = MapiPropertyUtils.hashBytes(this.reader.readBytes(516));
		this.writer.seek(524, 0);
		this.writer.writeUInt32(headerCrc);
		this.writer.flush();
	}

	/**
	 * Increments the header counter
	 */
	final void incrementCounter()
	{
		// Does nothing while the header has not been read yet.
		if (this.header != (PstHeader) null)
		{
			this.header.setCounter(this.header.getCounter() + 1L);
		}
	}

	/**
	 * Increments the id counter for the given node type
	 * 
	 * @param type
	 */
	final void incrementUsage(short type)
	{
		// type indexes the 32-entry counter array, so a value outside 0 to 31 throws.
		this.header.getBlockOffsets()[type] += 1L;
	}

	@Override
	public final void dispose()
	{
		// After this, reader and writer are null and any further call that reads or writes fails.
		this.closeInternal(true);
		Finalizers.suppress(this);
	}

	/**
	 * Null for a stream that cannot be written; every allocation and free goes through it.
	 */
	private AllocationMap allocMap;
	final void writeTo(Stream stream)
	{
		// Copies the whole underlying stream from offset 0.
		Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[]{}));
		this.reader.getStream().seek(0L, 0);
		StreamCopyHelper.copyStream(this.reader.getStream(), stream);
	}

	final void writeFileHeader()
	{
		// Format version 36 is not supported for writing.
		if (this.header.getFormatVersion() == 36)
		{
			throw new NotImplementedException();
		}
		writer.seek(8, 0);
		writer.writeUInt16(0x4D53);
		header.setSignature(0x4D53);

		// Skips the format version field at offset 10, so the second value lands at offset 12,
		// where readHeader reads the client version.
		writer.seek(2, 1);
		writer.writeUInt16(0x13);
		header.setClientVersion(0x13);
	}

	/**
	 * The loaded block must be a BlockCodec.
	 */
	final int getBlockType(ObjectPointer blockPointer)
	{
		BlockCodec block = (BlockCodec)this.loadBlock(blockPointer);
		return block.measureNode(this);
	}

	/**
	 * Builds an id from the current counter without raising it; callers raise it first with
	 * incrementUsage.
	 */
	final NodeId createNodeId(short nodeType)
	{
		return new NodeId(nodeType, this.header.getBlockOffsets()[nodeType]);
	}

	/// <summary>
	/// Frees all memory associated with a block
	/// </summary>
	final void freeBlock(ObjectPointer refId)
	{
		// Lets the block release its own storage through writeTo.
		StoreBlock block = this.loadBlock(refId);
		block.writeTo(this);
	}

	/**
	 * Nothing to flush for a read-only open, where allocMap is null.
	 */
	private void flushAllocMap()
	{
		if (this.allocMap != null)
		{
			this.allocMap.flush();
		}
	}

	/**
	 * Attempts to release a block
	 * 
	 * @param blockRef
	 */
	final void releaseBlock(ObjectPointer blockRef)
	{

		// An address with no node-tree record is ignored.
		RecordHeader nodeEntry = this.getEntry(blockRef);

		if (nodeEntry != null)
		{
			StoreBlock block = this.readBlock(nodeEntry);

			// The trailer's first field serves as the length and the block's stored padding as the
			// padding.
			relocateBlock(nodeEntry, block.getInfo().getKind(), block.getSize());
		}
	}

	/**
	 * Reclaims the space consumed by a block and its trailer, or drops one reference if it is shared
	 * 
	 * @param nodeEntry
	 * @param length
	 * @param padding
	 * @return
	 */
	final boolean relocateBlock(RecordHeader nodeEntry, int length, int padding)
	{
		// Flags above 2 mean more than one owner, so one reference is dropped and the space is
		// kept.
		if ((nodeEntry.getFlags() & 0xffff) > 0x2)
		{
			decrementRef(nodeEntry);
			return false;
		}

		// The record is removed before the space is freed, so no record points into a freed
		// region.
		removeNodeEntry(nodeEntry.getTimestamp().getPointer().getAddress());

		// The freed span is length + padding + 16; length 100 with padding 12 frees 128 bytes at
		// the block's offset.
		this.allocMap.free((length & 0xffff) + padding + 16, nodeEntry.getTimestamp().getOffset());

		// The freed span is also zeroed, so old content does not stay in the file.
		this.writer.getStream().seek(nodeEntry.getTimestamp().getOffset(), 0);
		ByteUtils.writeZeros(this.writer.getStream(), (length & 0xffff) + padding + 16);

		return true;
	}

	// pads a block plus its 16-byte trailer up to a multiple of 64 bytes
	private static int computePadding(int length)
	{
		// Rounds length + 16 up to a multiple of 64 and subtracts it back: length 100 gives 116,
		// rounded to 128, so padding 12; length 48 gives exactly 64, so padding 0.
		return BigNumber.toInt(BigNumber.multiply(MathHelper.ceiling(BigNumber.divide(BigNumber.valueOf(length + 16), new BigNumber("64")).copy()), BigNumber.valueOf(64))) - (length + 16);
	}

	/**
	 * Copies out the result first when an output stream is set, then disposes only what a writable
	 * open owns; the fields are cleared in every case.
	 */
	private void closeInternal(boolean disposing)
	{
		if (disposing)
		{
			// The copy needs the writer's buffered bytes, hence the flush first.
			if (this.writer != null && this.outputStream != null)
			{
				this.writer.flush();
				StreamCopier.copy(this.writer.getStream(), this.outputStream);
			}
			if (this.reader != null && !isReadOnly())
			{
				this.reader.dispose();
			}
			if (this.writer != null && !isReadOnly())
			{
				this.writer.dispose();
			}
		}
		// Clearing both fields even when disposing is false keeps any later use of this instance
		// from reaching the stream.
		this.reader = null;
		this.writer = null;
	}

	private BinaryReader getReader()
	{
		return this.reader;
	}

	private BinaryWriter getWriter()
	{
		return this.writer;
	}

	/**
	 * Copy-on-write B-tree of 512-byte pages: a change rewrites the leaf and every ancestor at new
	 * offsets, queues the old offsets in freedPages and moves the root; page type 128 holds
	 * node-tree records and type 129 holds block entries.
	 */
	private static class BTree
	{
		private final BinaryReader reader;
		private final BinaryWriter writer;
		private final PstFile file;
		/**
		 * Offsets of pages replaced since the last flushPending, each freed as 512 bytes there.
		 */
		private final List<Long> freedPages = new List<Long>();
		/**
		 * The root page as last read back from disk; replaced after every insert, replace or
		 * remove.
		 */
		private TreePage root;
		private BlockRef rootRef;
		/**
		 * Not final: inserts and replaces swap it for an empty cache, since any record may have
		 * moved.
		 */
		private LruCache<Long, TreeEntry> recordCache;
		/**
		 * Pages keyed by file offset; writePage drops an entry when its offset is reused.
		 */
		private final LruCache<Long, TreePage> pageCache;
		/**
		 * Last stream length seen by readPage, so the length is only queried again when an offset
		 * goes past it.
		 */
		private long knownLength;

		/**
		 * Builds a new, empty tree in the file; file.allocMap must already exist.
		 */
		public BTree(PstFile file, int type)
		{
			this.file = file;
			this.reader = file.getReader();
			this.writer = file.getWriter();
			this.createEmpty(type);
			this.recordCache = new LruCache<Long, TreeEntry>();
			this.pageCache = new LruCache<Long, TreePage>();
		}

		/**
		 * Opens an existing tree by reading its root page, which validates it unless an error
		 * handler is set.
		 */
		public BTree(PstFile file, BlockRef rootRef)
		{
			this.file = file;
			this.reader = file.getReader();
			this.writer = file.getWriter();
			this.rootRef = rootRef;
			this.root = this.readPage(rootRef);
			// Same sizing rule as PstFile's caches: 10 plus one per 10,000,000,000 bytes.
			int cacheSize = 10 + (int)(this.file.header.getHeaderBlock().getSize() / 10000000000L);
			this.recordCache = new LruCache<Long, TreeEntry>(cacheSize);
			this.pageCache = new LruCache<Long, TreePage>(cacheSize);
		}

		/**
		 * Misses are searched from the root; a copy of the result, or null, is then stored under
		 * the key.
		 */
		public final TreeEntry findRecord(long key)
		{
			TreeEntry record = null;
			if (this.recordCache != null)
			{
				record = this.recordCache.get(key);
			}
			if (record == null)
			{
				record = this.findInPage(this.root, key);
				if (this.recordCache != null)
				{
					// Storing a copy keeps later changes to the returned record out of the cache.
					this.recordCache.put(Long.valueOf(key), record == null ? null : record.copy());
				}
			}
			return record;
		}

		/**
		 * Removal rewrites the path to the leaf; the cached record is dropped afterwards.
		 */
		public final void removeRecord(long key)
		{
			if (this.file.header.getFormatVersion() == 36)
			{
				throw new NotImplementedException();
			}
			// updateParentKeys inside removeFromPath needs the full path, so the path is found
			// first.
			this.removeFromPath(this.findPath(key), key);
			this.recordCache.remove(Long.valueOf(key));
		}

		/**
		 * For each record, walks from leaf to root: inserts at the leaf, writes each changed page
		 * at a new offset, splits over-full pages and repoints each parent at the rewritten child.
		 */
		final void insertRecords(IGenericList<TreeEntry> records)
		{
			// Any cached record may be stale after pages move, so the cache is replaced before
			// anything changes.
			this.recordCache = new LruCache<Long, TreeEntry>();
			if (this.file.header.getFormatVersion() == 36)
			{
				throw new NotImplementedException();
			}
			// All pages of the tree share the root's type, so splits create pages of that type.
			int type = this.root.getInfo().getType();
			for (int i = 0; i < records.size(); i++)
			{
				// path[0] is the leaf and path[path.length - 1] the root.
				TreePage[] path = this.findPath(records.get_Item(i).getKey());
				boolean fits = false;
				BlockRef newRef = null;
				BlockRef splitRef = null;
				ObjectPointer previousPointer = ObjectPointer.empty();
				BranchEntry splitEntry = null;
				// level is a byte, so the & 0xff masks keep comparisons unsigned.
				for (byte level = 0; (level & 0xff) < path.length; level++)
				{
					TreePage page = path[level];
					// Once a lower page fit, upper pages only need their branch to the rewritten
					// child updated and then their own rewrite.
					if (fits)
					{
						int count = page.getCount() & 0xff;
						for (int j = 0; j < count; j++)
						{
							BranchEntry branch = (BranchEntry) page.getItems().get_Item(j);
							if (branch.getRef().getPointer().getRawValue() == previousPointer.getRawValue())
							{
								branch.setRef(newRef);
								break;
							}
						}
						// Each rewritten page goes to a new offset; the old one is queued for
						// freeing.
						newRef = this.writePage(page);
						this.freedPages.addItem(page.getRef().getOffset());
					}
					else
					{
						// After a split below, the parent first repoints its branch to the left
						// half, then receives splitEntry for the right half.
						if (splitRef != null)
						{
							int count = page.getCount() & 0xff;
							for (int j = 0; j < count; j++)
							{
								BranchEntry branch = (BranchEntry) page.getItems().get_Item(j);
								if (branch.getRef().getPointer().getRawValue() == previousPointer.getRawValue())
								{
									branch.setRef(newRef);
									break;
								}
							}
						}
						// Only the leaf takes records; upper levels take the branch entry produced
						// by a split.
						if ((level & 0xff) == 0)
						{
							// insert all following records that land in the same leaf
							do
							{
								fits = this.insertIntoPage(page, records.get_Item(i));
								i++;
							}
							while (fits && i < records.size() && this.isOnSamePath(records.get_Item(i).getKey(), path));
							// Undoes the extra increment of the do-while so that the outer loop's
							// i++ lands on the first record not yet inserted.
							i--;
						}
						else
						{
							// Inserting a branch can itself overflow this page and split it in
							// turn.
							fits = this.insertIntoPage(page, splitEntry);
						}
						if (fits)
						{
							newRef = this.writePage(page);
							this.freedPages.addItem(page.getRef().getOffset());
						}
						else
						{
							// page overflow: split it in two halves
							TreePage left = new TreePage(type, level, this.file.getVersion());
							TreePage right = new TreePage(type, level, this.file.getVersion());
							// With 41 entries, count / 2 = 20, so the left half gets 20 entries
							// and the right half 21.
							int count = page.getCount() & 0xff;
							for (int j = 0; j < count; j++)
							{
								if (j < count / 2)
								{
									left.getItems().addItem(page.getItems().get_Item(j));
								}
								else
								{
									right.getItems().addItem(page.getItems().get_Item(j));
								}
							}
							// The left half replaces the original page in the parent's branch; the
							// right half is added through splitEntry.
							newRef = this.writePage(left);
							this.freedPages.addItem(page.getRef().getOffset());
							splitRef = this.writePage(right);
							// The right half is keyed by its first entry, which is what findBranch
							// compares against.
							splitEntry = new BranchEntry(((TreeEntry) right.getItems().get_Item(0)).getKey(), splitRef);
							// A split of the top level above the leaf adds a new root holding two
							// branches, so the tree grows by one level.
							if ((level & 0xff) != 0 && (level & 0xff) == (byte) (path.length - 1))
							{
								TreePage newRoot = new TreePage(type, (byte) ((level & 0xff) + 1), this.file.getVersion());
								newRoot.getItems().addItem(new BranchEntry(((TreeEntry) page.getItems().get_Item(0)).getKey(), newRef));
								newRoot.getItems().addItem(splitEntry);
								newRef = this.writePage(newRoot);
							}
						}
					}
					// The parent finds its branch to this page by comparing this pointer.
					previousPointer = page.getInfo().getPointer();
				}
				// Rereading the root after each record lets the next record's findPath see the
				// changed tree.
				this.rootRef = newRef;
				this.root = this.readPage(this.rootRef);
			}
		}

		/**
		 * Replaces the entry with the same key in its leaf, then rewrites the leaf and each
		 * ancestor with the branch repointed; a key not present leaves the leaf unchanged but
		 * still rewritten.
		 */
		public final void replaceRecord(TreeEntry entry)
		{
			if (this.recordCache != null)
			{
				this.recordCache = new LruCache<Long, TreeEntry>();
			}
			// The path is found after the cache reset, but it comes from the page cache and disk,
			// not the record cache.
			TreePage[] path = this.findPath(entry.getKey());
			TreePage leaf = path[0];
			for (int i = 0; i < (leaf.getCount() & 0xff); i++)
			{
				if (((TreeEntry) leaf.getItems().get_Item(i)).getKey() == entry.getKey())
				{
					leaf.getItems().set_Item(i, entry);
					break;
				}
			}
			// The old pointer is saved before writePage, so the parent can still find the branch
			// to the old leaf.
			ObjectPointer previousPointer = leaf.getRef().getPointer();
			BlockRef newRef = this.writePage(leaf);
			this.freedPages.addItem(leaf.getRef().getOffset());
			// Each ancestor repoints the branch that referred to the old child, then is written at
			// a new offset itself.
			for (byte level = 1; (level & 0xff) < path.length; level++)
			{
				TreePage page = path[level];
				for (int i = 0; i < (page.getCount() & 0xff); i++)
				{
					if (((BranchEntry) page.getItems().get_Item(i)).getRef().getPointer().getRawValue() == previousPointer.getRawValue())
					{
						((BranchEntry) page.getItems().get_Item(i)).setRef(newRef);
						break;
					}
				}
				previousPointer = page.getRef().getPointer();
				newRef = this.writePage(page);
				this.freedPages.addItem(page.getRef().getOffset());
			}
			// The new root lives only in memory until flushPending records it in the header.
			this.rootRef = newRef;
			this.root = this.readPage(this.rootRef);
		}

		/**
		 * Must follow every change: it releases the superseded pages and records the new root in
		 * the header, which writeHeaderFields later stores on disk.
		 */
		public final void flushPending()
		{
			Iterator iterator = this.freedPages.iterator();
			while (iterator.hasNext())
			{
				long offset = (Long) iterator.next();
				// Each tree page occupies exactly 512 bytes.
				this.file.allocMap.free(512, offset);
			}
			this.freedPages.clear();
			// Changes only the in-memory header.
			this.updateRootRef(this.rootRef);
		}

		/**
		 * Collects matching ids from every leaf; only block trees are accepted.
		 */
		public final List<NodeId> findNodes(NodeId parentId, short kind)
		{
			List<NodeId> list = new List<NodeId>();
			this.collectNodes(this.root, parentId, kind, list);
			return list;
		}

		/**
		 * Returns the branch with exactly key, or else the one with the largest key below it: for
		 * keys 4, 100 and 300, key 150 picks 100, while key 2 gives null.
		 */
		private static BranchEntry findBranch(TreePage page, long key)
		{
			BranchEntry best = null;
			Iterator iterator = page.getItems().iterator();
			while (iterator.hasNext())
			{
				BranchEntry branch = (BranchEntry) iterator.next();
				if (branch.getBranchKey() == key)
				{
					best = branch;
					break;
				}
				// Item order is not relied on; the best key is tracked across all items.
				if (branch.getBranchKey() < key && (best == null || branch.getBranchKey() > best.getBranchKey()))
				{
					best = branch;
				}
			}
			return best;
		}

		/**
		 * Keeps the page sorted by inserting before the first larger key; an equal key goes after
		 * the existing one.
		 */
		private boolean insertIntoPage(TreePage page, TreeEntry entry)
		{
			boolean inserted = false;
			for (int i = 0; i < (page.getCount() & 0xff); i++)
			{
				// No larger key means the entry belongs at the end.
				if (((TreeEntry) page.getItems().get_Item(i)).getKey() > entry.getKey())
				{
					inserted = true;
					page.getItems().insertItem(i, entry);
					break;
				}
			}
			if (!inserted)
			{
				page.getItems().addItem(entry);
			}
			// False means the page now holds more than its maximum and must be split by the
			// caller; the entry stays in the page.
			return (page.getCount() & 0xff) <= (page.getMaxCount() & 0xff);
		}

		/**
		 * Checks from the root down that each level's branch for key leads to the same child as
		 * the stored path, so the record belongs in the same leaf.
		 */
		private boolean isOnSamePath(long key, TreePage[] path)
		{
			for (int i = path.length - 1; i > 0; i--)
			{
				BranchEntry branch = findBranch(path[i], key);
				if (branch == null || branch.getRef().getOffset() != path[i - 1].getRef().getOffset())
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * An empty tree is a level-0 leaf under a level-1 root with one branch, keyed 4 for type
		 * 128 and 33 otherwise.
		 */
		private void createEmpty(int type)
		{
			BlockRef leafRef = this.writePage(new TreePage(type, (byte) 0, this.file.getVersion()));
			TreePage rootPage = new TreePage(type, (byte) 1, this.file.getVersion());
			// With this single branch, findBranch sends every key from the branch key up to this
			// leaf.
			rootPage.getItems().addItem(new BranchEntry(type == 128 ? 4L : 33L, leafRef));
			this.rootRef = this.writePage(rootPage);
			this.root = this.readPage(this.rootRef);
			this.updateRootRef(this.rootRef);
		}

		/**
		 * Advances the index offset to the next even value: 7 becomes 8, and 8 becomes 10 because
		 * 9 is odd.
		 */
		private void nextPageId()
		{
			do
			{
				this.file.header.setIndexOffset(this.file.header.getIndexOffset() + 1L);
			}
			while (this.file.header.getIndexOffset() != (this.file.header.getIndexOffset() & ~1L));
		}

		/**
		 * Reads a format 36 page: 4072 bytes are checksummed, the first 4056 hold entries, then
		 * counts, entry size, level and 10 skipped bytes come before the trailer; pages read this
		 * way are not cached.
		 */
		private TreePage readLargePage(BlockRef ref)
		{
			// An offset past the end of the stream is reported as corruption before any read.
			if (ref.getOffset() > this.reader.getStream().getLength())
			{
				throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
			}
			// The entry area is 4056 bytes; the rest of the 4072 bytes holds the counts, level and
			// reserved bytes.
			int dataSize = 4056;
			this.reader.getStream().seek(ref.getOffset(), 0);
			byte[] pageBytes = this.reader.readBytes(4072);
			this.reader.getStream().seek(ref.getOffset(), 0);
			long position = this.reader.getStream().getPosition();
			byte[] data = this.reader.readBytes(dataSize);
			int entryCount = this.reader.readUInt16();
			int maxEntries = this.reader.readUInt16();
			byte entrySize = this.reader.readByte();
			// Caps the entry area at the 4056 data bytes, so a damaged count cannot read past
			// them.
			int itemsLength = Math.min(entryCount * (entrySize & 0xff), data.length);
			byte level = this.reader.readByte();
			this.reader.readBytes(10);
			BlockSource info = this.file.readEntryHeader();
			TreePage page = new TreePage(info.getType(), level, this.file.getVersion());
			page.setRef(ref);
			page.getInfo().setPointer(info.getPointer());
			page.getInfo().setChecksum(info.getChecksum());
			page.getInfo().setCount(info.getCount());
			byte[] item = new byte[entrySize & 0xff];
			for (int offset = 0; offset < itemsLength; offset += entrySize & 0xff)
			{
				int copyLength = data.length - offset < (entrySize & 0xff) ? data.length - offset : entrySize & 0xff;
				ArrayHelper.copy(Array.boxing(data), offset, Array.boxing(item), 0, copyLength);
				if ((level & 0xff) == 0)
				{
					if (info.getType() == 129)
					{
						BlockEntry entry = new BlockEntry(item, this.file.header.getFormatKind());
						entry.setFilePosition(position + offset);
						page.getItems().addItem(entry);
					}
					else if (info.getType() == 128)
					{
						ExtendedRecordHeader entry = new ExtendedRecordHeader(item, this.file.header.getFormatKind());
						page.getItems().addItem(entry);
					}
				}
				else if ((level & 0xff) > 0)
				{
					page.getItems().addItem(new BranchEntry(item, this.file.header.getFormatKind()));
				}
			}
			// Each consistency check only throws when no error handler is set; with one, the page
			// is returned as read.
			if ((entryCount & 0xffff) != (page.getCount() & 0xff) && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getCount()), Integer.valueOf(entryCount)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// Large pages accept only 169 or 126 as the maximum entry count.
			if ((maxEntries & 0xffff) != 169 && (maxEntries & 0xffff) != 126 && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Integer.valueOf(dataSize / (entrySize & 0xff)), Integer.valueOf(maxEntries)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if ((entrySize & 0xff) != (page.getEntrySize() & 0xff) && this.file.errorHandler == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(entrySize)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			long checksum = MapiPropertyUtils.hashBytes(pageBytes);
			if ((page.getInfo().getChecksum() & 0xffffffffL) != (checksum & 0xffffffffL) && this.file.errorHandler == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(page.getInfo().getChecksum()), Long.valueOf(checksum)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			int signature = MapiPropertyUtils.xorFold(ref.getOffset(), page.getInfo().getPointer().getRawValue());
			if ((signature & 0xffff) != (page.getInfo().getCount() & 0xffff) && page.getInfo().getPointer().getRawValue() != 0L && this.file.errorHandler == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(page.getInfo().getCount()), Integer.valueOf(signature)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			return page;
		}

		/**
		 * Reads a page in format 0 or 1: an entry area, four count bytes, then the trailer parsed
		 * by readEntryHeader; validated pages are cached by offset.
		 */
		private TreePage readPage(BlockRef ref)
		{
			// Cached pages skip both the read and the checks.
			if (this.pageCache != null)
			{
				TreePage cached = this.pageCache.get(ref.getOffset());
				if (cached != null)
				{
					return cached;
				}
			}
			if (this.file.header.getFormatVersion() == 36)
			{
				return this.readLargePage(ref);
			}
			// The stream length is queried only when the offset passes the last known length; the
			// assignment inside the condition refreshes knownLength for later calls.
			if (ref.getOffset() > this.knownLength && ref.getOffset() > (this.knownLength = this.reader.getStream().getLength()))
			{
				FileCorruptedException ex = new FileCorruptedException(StringDecoder.decode(new byte[]{}));
				ex.setErrorDetails((Object) StringDecoder.decode(new byte[]{}));
				throw ex;
			}
			int formatKind = this.file.header.getFormatKind();
			// The entry area is 488 bytes in format 0 and 496 in format 1; the count bytes follow
			// it.
			int dataSize = formatKind == 0 ? 488 : 496;
			this.reader.getStream().seek(ref.getOffset(), 0);
			// 496 or 500 bytes plus a 16- or 12-byte trailer make 512 bytes in both formats.
			byte[] pageBytes = this.reader.readBytes(formatKind == 0 ? 496 : 500);
			int start = 0;
			long pageOffset = ref.getOffset();
			int index = start + dataSize;
			// The four bytes after the entry area are the entry count, maximum count, stored entry
			// size and level.
			byte entryCount = pageBytes[index++];
			byte maxEntries = pageBytes[index++];
			byte storedEntrySize = pageBytes[index++];
			byte level = pageBytes[index++];
			// The stream sits just past pageBytes, so this parses the page's trailer.
			BlockSource info = this.file.readEntryHeader();
			// The entry size comes from the page type and level, not from the stored byte.
			byte entrySize = this.getEntrySize(info.getType(), level);
			TreePage page = new TreePage(info.getType(), level, this.file.getVersion());
			page.setRef(ref);
			page.getInfo().setPointer(info.getPointer());
			page.getInfo().setChecksum(info.getChecksum());
			page.getInfo().setCount(info.getCount());
			byte[] item = new byte[entrySize & 0xff];
			// The count is capped at the page's maximum, so a damaged count byte cannot read past
			// the entry area.
			byte count = (entryCount & 0xff) > (page.getMaxCount() & 0xff) ? page.getMaxCount() : entryCount;
			for (int offset = 0; offset < (count & 0xff) * (entrySize & 0xff); offset += entrySize & 0xff)
			{
				// A shorter final copy keeps the last slice inside the entry area; any bytes not
				// copied keep the previous entry's values.
				int copyLength = dataSize - offset < (entrySize & 0xff) ? dataSize - offset : entrySize & 0xff;
				ArrayHelper.copy(Array.boxing(pageBytes), offset, Array.boxing(item), 0, copyLength);
				if (level == 0)
				{
					if (info.getType() == 129)
					{
						BlockEntry entry = new BlockEntry(item, formatKind);
						entry.setFilePosition(pageOffset + offset);
						page.getItems().addItem(entry);
					}
					else if (info.getType() == 128)
					{
						RecordHeader entry = new RecordHeader(item, formatKind);
						page.getItems().addItem(entry);
					}
				}
				else if ((level & 0xff) > 0)
				{
					BranchEntry branch = new BranchEntry(item, formatKind);
					page.getItems().addItem(branch);
				}
			}
			// With an error handler set, these mismatches are tolerated and the page is still
			// cached.
			if ((entryCount & 0xff) != (page.getCount() & 0xff) && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getCount()), Byte.valueOf(entryCount)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if ((maxEntries & 0xff) != (page.getMaxCount() & 0xff) && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getMaxCount()), Byte.valueOf(maxEntries)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if ((entrySize & 0xff) != (page.getEntrySize() & 0xff) && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(entrySize)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// The checksum covers the entry area and count bytes, not the trailer.
			long checksum = MapiPropertyUtils.hashBytes(pageBytes);
			if ((page.getInfo().getChecksum() & 0xffffffffL) != (checksum & 0xffffffffL) && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(page.getInfo().getChecksum()), Long.valueOf(checksum)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// The signature folds the page's offset with its pointer; pages with pointer 0 skip
			// this check.
			int signature = MapiPropertyUtils.xorFold(ref.getOffset(), page.getInfo().getPointer().getRawValue());
			if ((signature & 0xffff) != (page.getInfo().getCount() & 0xffff) && page.getInfo().getPointer().getRawValue() != 0L && this.file.getErrorHandler() == null)
			{
				Logger.debug(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(page.getInfo().getCount()), Integer.valueOf(signature)}));
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// Only fully read pages are cached, so a page that threw is read again next time.
			if (this.pageCache != null)
			{
				this.pageCache.put(Long.valueOf(ref.getOffset()), page);
			}
			return page;
		}

		/**
		 * Entry sizes by tree type and level: format 0 block-tree leaves use 32 bytes, the other
		 * kinds 24; format 1 halves each to 16 and 12.
		 */
		private byte getEntrySize(int type, byte level)
		{
			switch (type)
			{
				case 128:
					return (byte) (this.file.getVersion() == 1 ? 12 : 24);
				case 129:
					return (level & 0xff) == 0 ? (byte) (this.file.getVersion() == 1 ? 16 : 32) : (byte) (this.file.getVersion() == 1 ? 12 : 24);
				default:
					throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
							Integer.valueOf(type), null);
			}
		}

		/**
		 * Descends through the branch chosen by findBranch and scans the leaf linearly; a key
		 * below every branch key, or an empty page, yields null.
		 */
		private TreeEntry findInPage(TreePage page, long key)
		{
			if (page.getItems().size() == 0)
			{
				return null;
			}
			if (page.getInfo().getType() == 129 || page.getInfo().getType() == 128)
			{
				// Upper levels recurse into exactly one child.
				if ((page.getLevel() & 0xff) > 0)
				{
					BranchEntry branch = findBranch(page, key);
					if (branch != null)
					{
						return this.findInPage(this.readPage(branch.getRef()), key);
					}
				}
				else if (page.getLevel() == 0)
				{
					switch (page.getInfo().getType())
					{
						case 128:
							{
								Iterator iterator = page.getItems().iterator();
								while (iterator.hasNext())
								{
									RecordHeader entry = (RecordHeader) iterator.next();
									// Node-tree leaves match on the record's pointer address.
									if (entry.getTimestamp().getPointer().getAddress() == key)
									{
										return entry;
									}
								}
								break;
							}
						case 129:
							{
								Iterator iterator = page.getItems().iterator();
								while (iterator.hasNext())
								{
									BlockEntry entry = (BlockEntry) iterator.next();
									// Block-tree leaves match on the low 32 bits of the packed
									// node id.
									if ((entry.getNodeId().getPacked() & 0xffffffffL) == key)
									{
										return entry;
									}
								}
								break;
							}
						default:
							break;
					}
				}
			}
			return null;
		}

		/**
		 * Collects the pages from the given page down to the leaf holding the key, indexed by level.
		 */
		private TreePage[] getPath(TreePage page, long key)
		{
			// The array is sized from the first upper page's level + 1 and filled so that each
			// page sits at the index of its own level: under a level-2 root, path[2] is the root
			// and path[0] the leaf.
			TreePage[] path = null;
			while (page.getInfo().getType() == 129 || page.getInfo().getType() == 128)
			{
				if ((page.getLevel() & 0xff) > 0)
				{
					BranchEntry branch = findBranch(page, key);
					if (branch != null)
					{
						TreePage[] pages = path;
						if (pages == null)
						{
							// Sized from the top page's level, so pages below always fit.
							pages = new TreePage[page.getLevel() + 1];
						}
						path = pages;
						path[page.getLevel()] = page;
						page = this.readPage(branch.getRef());
						continue;
					}
					// A key below every branch key has no path, which is reported as an error
					// rather than as null.
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
				}
				if (page.getLevel() != 0)
				{
					continue;
				}
				TreePage[] pages = path;
				if (pages == null)
				{
					pages = new TreePage[1];
				}
				path = pages;
				path[0] = page;
				break;
			}
			return path;
		}

		/**
		 * Always starts at the root in memory, which reflects every change made so far.
		 */
		private TreePage[] findPath(long key)
		{
			return this.getPath(this.root, key);
		}

		/**
		 * Writes the page to 512 newly allocated bytes: entries, zero padding and count bytes,
		 * then type, signature, checksum and pointer; the caller queues the old offset for
		 * freeing.
		 */
		private BlockRef writePage(TreePage page)
		{
			// The offset may be one freed earlier, so any page cached under it is dropped.
			long offset = this.file.allocMap.allocate(512);
			if (this.pageCache != null)
			{
				this.pageCache.remove(Long.valueOf(offset));
			}
			// The pointer is the current index offset, advanced right after so the next page gets
			// a fresh even value.
			BlockRef ref = new BlockRef(this.file.header.getIndexOffset(), offset, this.file.header.getFormatKind());
			this.nextPageId();
			this.writer.getStream().seek(offset, 0);
			int size = page.getItems().size();
			int entryType = 0;
			if (page.getItems().size() != 0)
			{
				// The padding below assumes every entry in the page has the type of the first; an
				// empty page counts as type 0.
				entryType = ((TreeEntry) page.getItems().get_Item(0)).getEntryType();
			}
			// The buffer is filled through its own writer and then written to the file in one
			// call.
			byte[] pageBytes = new byte[(int) (long) (this.file.getVersion() == 0 ? 496 : 500)];
			BinaryWriter pageWriter = new BinaryWriter(new MemoryStream(pageBytes));
			for (TreeEntry entry : page.getItems())
			{
				switch (entry.getEntryType())
				{
					case 0:
						{
							BranchEntry branch = (BranchEntry) entry;
							pageWriter.writeUInt64(branch.getBranchKey());
							if (this.file.getVersion() == 0)
							{
								pageWriter.writeUInt64(branch.getRef().getPointer().getRawValue());
								pageWriter.writeInt64(branch.getRef().getOffset());
								continue;
							}
							pageWriter.writeInt32((int) branch.getRef().getPointer().getRawValue());
							pageWriter.writeInt32((int) branch.getRef().getOffset());
							continue;
						}
					case 1:
						{
							BlockEntry blockEntry = (BlockEntry) entry;
							if (this.file.getVersion() == 0)
							{
								pageWriter.writeUInt64(blockEntry.getNodeId().getPacked() & 0xffffffffL);
								pageWriter.writeUInt64(blockEntry.getDataPointer().getAddress());
								pageWriter.writeUInt64(blockEntry.getBlockPointer().getAddress());
							}
							else
							{
								pageWriter.writeUInt32(blockEntry.getNodeId().getPacked());
								pageWriter.writeUInt32(blockEntry.getDataPointer().getAddress());
								pageWriter.writeUInt32(blockEntry.getBlockPointer().getAddress());
							}
							pageWriter.writeUInt32(blockEntry.getParentId().getPacked());
							pageWriter.writeUInt32(0L);
							continue;
						}
					case 2:
						{
							RecordHeader record = (RecordHeader) entry;
							if (this.file.getVersion() == 0)
							{
								pageWriter.writeUInt64(record.getTimestamp().getPointer().getAddress());
								pageWriter.writeInt64(record.getTimestamp().getOffset());
							}
							else
							{
								pageWriter.writeInt32((int) record.getTimestamp().getPointer().getAddress());
								pageWriter.writeInt32((int) record.getTimestamp().getOffset());
							}
							pageWriter.writeUInt16(record.getIndex());
							pageWriter.writeUInt16(record.getFlags());
							pageWriter.writeUInt32(0L);
							continue;
						}
					default:
						continue;
				}
			}
			// Fills the entry area to a fixed size: in format 0, ten block entries of 32 bytes
			// leave 488 - 320 = 168 bytes of zeros.
			int padding = this.file.getVersion() == 0 ? entryType == 1 ? 488 - size * 32 : 488 - size * 24
					: entryType == 1 ? 492 - size * 16 : 492 - size * 12;
			ByteUtils.writeZeros(pageWriter.getStream(), padding);
			// Format 0 puts the count bytes right after the entry area with 4 zero bytes after
			// them; format 1 puts 4 zero bytes first.
			if (this.file.getVersion() == 0)
			{
				pageWriter.writeByte(page.getCount());
				pageWriter.writeByte(page.getMaxCount());
				pageWriter.writeByte(page.getEntrySize());
				pageWriter.writeByte(page.getLevel());
				pageWriter.writeUInt32(0L);
			}
			else
			{
				pageWriter.writeUInt32(0L);
				pageWriter.writeByte(page.getCount());
				pageWriter.writeByte(page.getMaxCount());
				pageWriter.writeByte(page.getEntrySize());
				pageWriter.writeByte(page.getLevel());
			}
			pageWriter.flush();
			this.writer.writeBytes(pageBytes);
			// The type byte is written twice, as in the other pages and blocks this class writes.
			this.writer.writeByte((byte) page.getInfo().getType());
			this.writer.writeByte((byte) page.getInfo().getType());
			// readPage checks the same fold of offset and pointer.
			this.writer.writeUInt16(MapiPropertyUtils.xorFold(offset, ref.getPointer().getRawValue()));
			this.writer.writeUInt32(MapiPropertyUtils.hashBytes(pageBytes));
			// 8 bytes in format 0, 4 in format 1, bringing the page to 512 bytes.
			this.file.writeOffset(ref.getPointer().getRawValue());
			this.writer.flush();
			return ref;
		}

		/**
		 * Block-tree roots go to the header's source reference and node-tree roots to its target;
		 * initialize opens each tree from the same slot.
		 */
		private void updateRootRef(BlockRef ref)
		{
			if (this.root.getInfo().getType() == 129)
			{
				this.file.header.getHeaderBlock().setSource(ref);
			}
			else
			{
				this.file.header.getHeaderBlock().setTarget(ref);
			}
		}

		/**
		 * True only when the key is the page's first item; a missing key gives false.
		 */
		private boolean isFirstKey(TreePage page, long key)
		{
			for (int i = 0; i < page.getItems().size(); i++)
			{
				if (((TreeEntry) page.getItems().get_Item(i)).getKey() == key)
				{
					return i == 0;
				}
			}
			return false;
		}

		// when the removed key is the first one of its pages, replace it in the parents by the next key
		private void updateParentKeys(TreePage[] path, long key)
		{
			// Finds the key that will replace key in the parents: the second item of the lowest
			// page where key comes first and is not the only item.
			long nextKey = 0L;
			boolean first = false;
			for (int i = 0; (i & 0xff) < path.length; i++)
			{
				first = this.isFirstKey(path[i], key);
				if (!first)
				{
					return;
				}
				if (path[i].getItems().size() != 1)
				{
					nextKey = ((TreeEntry) path[i].getItems().get_Item(1)).getKey();
					break;
				}
			}
			// Replaces key with nextKey in each ancestor, going up only while the replaced branch
			// was the first of its page: removing 40 from a leaf [40, 50] turns a parent branch
			// keyed 40 into 50.
			for (byte level = 1; (level & 0xff) < path.length; level++)
			{
				if (!first)
				{
					return;
				}
				for (int i = 0; i < path[level].getItems().size(); i++)
				{
					if (((TreeEntry) path[level].getItems().get_Item(i)).getKey() == key)
					{
						first = i == 0;
						((TreeEntry) path[level].getItems().get_Item(i)).setKey(nextKey);
						break;
					}
				}
			}
		}

		/**
		 * Only block trees hold parent links, so a node-tree page is rejected.
		 */
		private void collectNodes(TreePage page, NodeId parentId, short kind, List<NodeId> list)
		{
			if (list == null)
			{
				list = new List<NodeId>();
			}
			// The type check comes before the empty check, so even an empty node-tree page throws.
			if (page.getInfo().getType() == 128)
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			}
			if (page.getItems().size() == 0)
			{
				return;
			}
			if (page.getInfo().getType() == 129)
			{
				if ((page.getLevel() & 0xff) > 0)
				{
					Iterator iterator = page.getItems().iterator();
					while (iterator.hasNext())
					{
						BranchEntry branch = (BranchEntry) iterator.next();
						TreePage child;
						// A child page that fails to read is skipped, so the result may miss that
						// page's nodes.
						try
						{
							child = this.readPage(branch.getRef());
						}
						catch (RuntimeException e)
						{
							child = null;
						}
						if (child != null)
						{
							this.collectNodes(child, parentId, kind, list);
						}
					}
				}
				else if (page.getLevel() == 0)
				{
					Iterator iterator = page.getItems().iterator();
					while (iterator.hasNext())
					{
						BlockEntry entry = (BlockEntry) iterator.next();
						if (entry.getNodeId().getSlot() == kind && (parentId == null || entry.getParentId().getPacked() == parentId.getPacked()))
						{
							list.addItem(entry.getNodeId());
						}
					}
				}
			}
		}

		/**
		 * The page is about to change, so its cached copy is dropped; node-tree pages match on
		 * pointer address, block-tree pages on the low 32 bits of the node id.
		 */
		private void removeFromPage(TreePage page, long key)
		{
			if (this.pageCache != null)
			{
				this.pageCache.remove(Long.valueOf(page.getRef().getOffset()));
			}
			int index = -1;
			switch (page.getInfo().getType())
			{
				case 128:
					{
						byte j = 0;
						while (true)
						{
							if ((j & 0xff) >= page.getItems().size())
							{
								page.getItems().removeItem(page.getItems().get_Item(index));
								return;
							}
							if (((RecordHeader) page.getItems().get_Item(j & 0xff)).getTimestamp().getPointer().getAddress() == key)
							{
								index = j & 0xff;
								page.getItems().removeItem(page.getItems().get_Item(index));
								return;
							}
							j++;
						}
					}
				case 129:
					{
						byte j = 0;
						while (true)
						{
							if ((j & 0xff) >= page.getItems().size())
							{
								page.getItems().removeItem(page.getItems().get_Item(index));
								return;
							}
							if ((((BlockEntry) page.getItems().get_Item(j & 0xff)).getNodeId().getPacked() & 0xffffffffL) == key)
							{
								index = j & 0xff;
								page.getItems().removeItem(page.getItems().get_Item(index));
								return;
							}
							j++;
						}
					}
				default:
					break;
			}
			page.getItems().removeItem(page.getItems().get_Item(index));
		}

		/**
		 * Removes key from the leaf, then walks up: rewritten pages are repointed, empty ones are
		 * dropped from their parent, and the root is read again.
		 */
		private void removeFromPath(TreePage[] path, long key)
		{
			// Parent keys are updated first, while the path still holds the key being removed.
			this.updateParentKeys(path, key);
			TreePage leaf = path[0];
			this.removeFromPage(leaf, key);
			// A zero reference marks an emptied page, so the parent removes its branch instead of
			// repointing it.
			BlockRef newRef = leaf.getItems().size() == 0 ? new BlockRef(0L, 0L, this.file.header.getFormatKind()) : this.writePage(leaf);
			this.freedPages.addItem(leaf.getRef().getOffset());
			ObjectPointer previousPointer = leaf.getInfo().getPointer();
			for (byte level = 1; (level & 0xff) < path.length; level++)
			{
				TreePage page = path[level];
				boolean removeChild = false;
				int j;
				for (j = 0; j < page.getItems().size(); j++)
				{
					// The branch is matched by the child's trailer pointer, the same value
					// insertRecords compares.
					if (((BranchEntry) page.getItems().get_Item(j)).getRef().getPointer().getRawValue() == previousPointer.getRawValue())
					{
						// the child page became empty
						if (newRef.getPointer().getAddress() == 0L && newRef.getOffset() == 0L)
						{
							removeChild = true;
							break;
						}
						((BranchEntry) page.getItems().get_Item(j)).setRef(newRef);
					}
				}
				// Removing after the scan keeps the index j valid during it.
				if (removeChild)
				{
					page.getItems().removeAt(j);
				}
				// Emptiness propagates upward: a parent left without branches yields a zero
				// reference for its own parent.
				newRef = page.getItems().size() == 0 ? new BlockRef(0L, 0L, this.file.header.getFormatKind()) : this.writePage(page);
				this.freedPages.addItem(page.getRef().getOffset());
				previousPointer = page.getInfo().getPointer();
			}
			// The root is reread from the final reference, so it also reflects any pages removed
			// on the way up.
			this.rootRef = newRef;
			this.root = this.readPage(this.rootRef);
		}
	}

	/// <summary>
	/// Alloc page accessor
	/// </summary>
	private static class AllocationMap
	{
		/**
		 * Manages free space in regions of 0x3E000 bytes starting at 0x4400, each with a map page
		 * at its start; free() maps one unit to 64 bytes, and the header's free-byte counter is
		 * kept in step.
		 */
		private final BinaryReader reader;
		private final BinaryWriter writer;
		private final PstFile file;
		/**
		 * The page that allocation tries first; free() and findFreeSpace switch it, writing the
		 * old one out.
		 */
		private AllocationPage current;

		/**
		 * Number of regions; a new file of 0x42400 bytes gives (0x42400 - 0x4400) / 0x3E000 = 1.
		 */
		private long pageCount;

		/**
		 * Initializes a new instance of the AllocationMap class
		 * 
		 * @param file
		 */
		public AllocationMap(PstFile file)
		{
			this.file = file;
			this.reader = file.getReader();
			this.writer = file.getWriter();

			// A header size below one full region gives 0 pages, and allocate then throws.
			this.pageCount = (this.file.header.getHeaderBlock().getSize() - 0x4400L) / 0x3e000L;

			if (this.pageCount > 0L)
			{
				// Starts from the last region, where the file most recently grew.
				this.current = this.loadAllocPage(this.pageCount - 1L);
			}
		}

		/**
		 * Allocates space in the file
		 * 
		 * @param length
		 * @return
		 */
		final long allocate(int length)
		{
			// Format 36 cannot allocate.
			if (this.file.header.getFormatVersion() == 36)
			{
				throw new NotImplementedException();
			}
			// The header's root flags must be nonzero; a new file stores 2 there.
			if (this.file.header.getHeaderBlock().getFlags() == 0x0)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// No region was loaded, which happens when pageCount was 0.
			if (this.current == null)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			// Writes state 0 into the header before the map changes; writePageAt sets it back to 2
			// after a map page is saved.
			this.flushState(0x0);

			// Returns an absolute file offset.
			long offset = this.findFreeSpace(length);

			// The free-byte counter drops by the requested length.
			this.file.header.getHeaderBlock().setOffset(this.file.header.getHeaderBlock().getOffset() - length);

			return offset;
		}

		/**
		 * Frees space in the file
		 * 
		 * @param length
		 * @param offset
		 */
		final void free(int length, long offset)
		{
			// Finds the region and its start: offset 0x50000 falls in region 1, which starts at
			// 0x42400.
			long index = (offset - 0x4400L) / 0x3e000L;
			long startOffset = 0x4400L + index * 0x3e000L;

			// Switching regions first writes the current page, so its changes are not lost.
			if (this.current.getOffset() != index)
			{
				this.writeAllocPage(this.current);
				this.current = this.loadAllocPage(index);
			}

			// With offset 0x50000 in region 1, (0x50000 - 0x42400) / 64 = 880 is the first unit,
			// and length 128 frees 2 units.
			int startBit = (int)(offset - startOffset) / 64;
			int endBits = length / 64;

			this.current.markFree(startBit, endBits);

			// Mirrors allocate: the free-byte counter grows by the freed length.
			this.file.header.getHeaderBlock().setOffset(this.file.header.getHeaderBlock().getOffset() + length);
		}

		/**
		 * Grows the allocmap
		 */
		final void growAllocMap()
		{
			// The new region starts at the current file end recorded in the header.
			long offset = this.file.header.getHeaderBlock().getSize();
			int pageCount = (int)this.pageCount;

			int allocPageCount = 1;
			boolean large = false;
			// Extra map pages are needed when the region count is a multiple of 8, when it is 0x80
			// or 0x80 plus a multiple of 0x1F0, and when it is 0x2000 or 0x2000 plus a multiple of
			// 0x7C00.
			if (pageCount % 8 == 0)
			{
				allocPageCount++;
			}
			// Growing from 0x80 regions gives 3 pages: the 8 test and this test each add one.
			if ((pageCount == 0x80) || (((pageCount - 0x80) % 0x1f0) == 0))
			{
				allocPageCount++;
			}
			// large selects a 0x85 page instead of the 0x82 one.
			if ((pageCount == 0x2000) || (((pageCount - 0x2000) % 0x7C00) == 0))
			{
				allocPageCount++;
				large = true;
			}

			// The map pages are written back to back from the start of the region.
			this.writer.getStream().seek(offset, 0);
			writeMarkers(offset, allocPageCount, 0x84);

			if (allocPageCount > 1)
			{
				writeMarkers(this.writer.getStream().getPosition(), 0x1f0, 0x83);
			}

			if (!large && allocPageCount > 2)
			{
				writeMarkers(this.writer.getStream().getPosition(), 0x1f0, 0x82);
			}

			if (large)
			{
				writeMarkers(this.writer.getStream().getPosition(), 0x1f0, 0x85);
			}

			// Zero-fills the rest so the region is exactly 0x3E000 bytes: with one map page that
			// is 0x3E000 - 0x200 = 0x3DE00.
			int padding = 0x3e000 - (allocPageCount * 0x200);

			ByteUtils.writeZeros(this.writer.getStream(), padding);

			// The new file end becomes the header size: growing a 0x42400-byte file gives 0x80400.
			this.file.header.getHeaderBlock().setSize(this.writer.getStream().getPosition());
			this.file.header.getHeaderBlock().setLength(offset);
			this.file.header.getHeaderBlock().setOffset(this.file.header.getHeaderBlock().getOffset() + padding);
			this.file.header.getHeaderBlock().setHandle(0L);

			this.writer.flush();
		}

		/**
		 * Map pages stay cached by region index for the life of the file and are returned without
		 * re-reading.
		 */
		private final Dictionary<Long, AllocationPage> pages = new Dictionary<Long, AllocationPage>(10000);

		/**
		 * Loads a specific page
		 * 
		 * @param pageIndex
		 * @return
		 */
		final AllocationPage loadAllocPage(long pageIndex)
		{
			// tryGetValue fills the one-element array, the out-parameter form used here.
			AllocationPage[] found = {null};
			this.pages.tryGetValue(pageIndex, found);
			AllocationPage cached = found[0];
			if (cached != null)
			{
				return cached;
			}

			// Region i's map page sits at 0x4400 + i × 0x3E000.
			this.reader.getStream().seek(0x4400L + (pageIndex * 0x3e000L), 0);
			// Format 1 map pages begin with 4 extra bytes, as writeMarkers writes them.
			if (this.file.header.getFormatKind() == 1)
			{
				this.reader.readUInt32();
			}

			// The 496-byte bitmap is followed by the trailer, read next.
			byte[] bytes = this.reader.readBytes(496);

			BlockSource info = this.file.readEntryHeader();
			AllocationPage page = new AllocationPage(bytes, info, pageIndex);
			this.pages.addItem(Long.valueOf(pageIndex), page);
			return page;
		}

		/**
		 * Finds free space in the file, growing the allocmap when no page has room
		 * 
		 * @param size
		 * @return
		 */
		private long findFreeSpace(int size)
		{
			// Tries the current region, then each later loaded region, and grows the file when
			// none has room; the new region is found on the next pass.
			while (true)
			{
				long offset = this.current.allocate(size);

				if (offset != -1L)
				{
					return offset;
				}

				// The current page is written before another is loaded so its changes reach the
				// file.
				this.writeAllocPage(this.current);

				// Searches only the regions after the current one.
				while (this.current.getOffset() + 1L < this.pageCount)
				{
					this.current = this.loadAllocPage(this.current.getOffset() + 1L);
					long nextOffset = this.current.allocate(size);

					if (nextOffset != -1L)
					{
						return nextOffset;
					}
				}

				// pageCount is raised after the new region exists, which lets the inner loop reach
				// it.
				this.growAllocMap();
				this.pageCount += 1L;
			}
		}

		/**
		 * Writes an allocation page
		 * 
		 * @param page
		 */
		private void writeAllocPage(AllocationPage page)
		{
			// A map page's trailer pointer holds its own file offset, since writeMarkers stores
			// the offset there, so it also serves as the write position.
			writePageAt(page.getSource().getPointer().getRawValue(), page.getBits(), page.getSource());
		}

		/**
		 * Save the current allocation page
		 */
		final void flush()
		{
			// Saves the current page; writePageAt skips the write if its checksum has not changed.
			this.writeAllocPage(this.current);
		}

		/**
		 * Writes a page in the allocmap if its content changed
		 * 
		 * @param offset
		 * @param data
		 * @param info
		 */
		private void writePageAt(long offset, byte[] data, BlockSource info)
		{
			// An unchanged checksum means the bitmap matches what is on disk, so the write is
			// skipped.
			long crc = MapiPropertyUtils.hashBytes(data);

			if (crc != info.getChecksum())
			{
				info.setChecksum(crc);

				this.writer.getStream().seek(offset, 0);
				this.writer.writeBytes(data);
				this.writer.writeByte((byte) info.getType());
				this.writer.writeByte((byte) info.getType());

				this.writer.writeUInt16(info.getCount());

				// Format 0 writes the checksum before an 8-byte pointer; format 1 writes a 4-byte
				// pointer first.
				if (this.file.header.getFormatKind() == 0)
				{
					this.writer.writeUInt32(info.getChecksum());
					this.writer.writeUInt64(info.getPointer().getAddress());
				}
				else
				{
					this.writer.writeInt32((int) info.getPointer().getAddress());
					this.writer.writeUInt32(info.getChecksum());
				}

				this.writer.flush();
			}

			// The state byte goes back to 2 even when nothing was written.
			this.flushState(0x2);
		}

		/**
		 * 0xff matches neither state written, so the first flushState always writes.
		 */
		private byte flagState = (byte)0xff;

		/**
		 * Updates the state of the state flag
		 * 
		 * @param state
		 */
		private void flushState(int state)
		{
			byte newState = (byte)state;

			// Repeated calls with the same state cost no write.
			if (this.flagState == newState)
			{
				return;
			}

			// The state byte sits inside the header, so writeHeaderFields flushes the map before
			// computing the checksums.
			this.writer.getStream().seek(this.file.header.getFileSizePosition(), 0);
			this.writer.writeByte(newState);
			this.writer.flush();

			flagState = newState;
		}

		/**
		 * Writes a map page with the specified blocks marked as used
		 * 
		 * @param offset
		 * @param blockCount
		 * @param pageType
		 */
		private void writeMarkers(long offset, int blockCount, int pageType)
		{
			// Marks blockCount bytes of the payload as 0xFF; growAllocMap passes one byte per
			// 512-byte map page at the start of the region, or 0x1F0 to fill a whole payload.
			byte[] payloadBytes = new byte[496];

			for (int i = 0; i < blockCount; i++)
			{
				payloadBytes[i] = (byte)0xff;
			}

			// Format 1 prefixes 4 zero bytes, making a 500-byte payload.
			if (this.file.getVersion() == 0x1)
			{
				payloadBytes = ByteUtils.concatArrays(new byte[4], payloadBytes);
			}

			long crc = MapiPropertyUtils.hashBytes(payloadBytes);

			this.writer.writeBytes(payloadBytes);

			this.writer.writeByte((byte) pageType);
			this.writer.writeByte((byte) pageType);

			this.writer.writeUInt16(0);
			this.writer.writeUInt32(crc);

			// Writes at the current position; offset is only stored as the page's pointer, which
			// writeAllocPage later uses to find it.
			this.file.writeSmallOffset(offset);
		}
	}

	/**
	 * Reads sequentially from the current stream position, so the stream must be at offset 0; 64-
	 * or 32-bit fields are chosen by format kind.
	 */
	private PstHeader readHeader()
	{
		// A header built with no error handler reports problems itself; with one, it collects them
		// in getErrors.
		PstHeader header = new PstHeader(this.errorHandler == null);

		// read header
		header.setMagic(reader.readUInt32());
		header.setCrc(reader.readUInt32());

		header.setSignature(reader.readUInt16());
		header.setFormatVersion(reader.readUInt16());
		header.setClientVersion(reader.readUInt16());

		header.setPlatformCreate(reader.readByte());
		header.setPlatformAccess(reader.readByte());

		reader.readUInt32();

		reader.readUInt32();

		// Format 0 reads a 64-bit value where format 1 reads the list offset; format 0 sets the
		// list offset later, after the root info.
		if (header.getFormatKind() == 0)
		{
			header.setNextBlockOffset(reader.readUInt64());
		}
		else
		{
			header.setListOffset(reader.readUInt32());
		}
		// 32-bit values are masked so they stay unsigned in a long.
		header.setIndexOffset((header.getFormatKind() == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL));

		header.setCounter(reader.readUInt32());

		// 32 counters, one per node type, used by createNodeId and incrementUsage.
		header.setBlockOffsets(new long [32]);
		// read root slot values
		for (int i = 0; i < 32; i++)
		{
			header.getBlockOffsets()[i] = reader.readUInt32();
		}

		// Format 0 has 8 extra bytes before the root info and stores the list offset after it.
		if (header.getFormatKind() == 0)
		{
			reader.readUInt64();
			header.setHeaderBlock(this.readRootInfo(header.getFormatKind()));
			header.setTotalSize(reader.readUInt32());

			reader.readBytes(128);
			reader.readBytes(128);

			header.setEncryptionType(reader.readByte());
			// The index type chooses the decoding in writeBlockAt and loadNodeData: 1 for
			// substitution, 2 for the cipher.
			header.setIndexType(reader.readByte() & 0xff);
			reader.readUInt16();

			header.setListOffset(reader.readUInt64());
			header.setCheckValue(reader.readUInt32());

			reader.readBytes(3);
			reader.readByte();

			reader.readBytes(32);
		}
		else
		{
			header.setHeaderBlock(this.readRootInfo(header.getFormatKind()));

			reader.readBytes(128);
			reader.readBytes(128);

			header.setEncryptionType(reader.readByte());
			header.setIndexType(reader.readByte() & 0xff);
			reader.readUInt16();

			reader.readUInt16();
			reader.readBytes(8);
			reader.readUInt32();

			reader.readBytes(3);
			reader.readByte();

			reader.readBytes(32);
		}

		// isValidHeader reads further, so the position is saved and restored afterwards.
		long readPosition = reader.getStream().getPosition();
		if (!header.isValidHeader(reader))
		{
			// Without a handler, an invalid header throws; with one, the problem is recorded and
			// reading goes on.
			if (this.errorHandler == null)
			{
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
			if (header.getErrors() != null)
			{
				header.getErrors().add(StringDecoder.decode(new byte[]{}));
			}
		}
		reader.getStream().seek(readPosition, 0);

		// A zero file size in the root info means the header cannot describe any data.
		if (header.getHeaderBlock().getSize() == 0L)
		{
			if (this.errorHandler == null)
			{
				throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
			}
			if (header.getErrors() != null)
			{
				header.getErrors().add(StringDecoder.decode(new byte[]{}));
			}
		}

		return header;
	}

	/**
	 * The positions of the offset and flags fields are recorded so the same fields can later be
	 * found in the file.
	 */
	private RootInfo readRootInfo(int version)
	{
		RootInfo id = new RootInfo();

		// Skips 4 bytes at the start of the root info.
		reader.readUInt32();

		id.setSize((version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL));
		id.setLength((version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL));
		// Recorded before the offset field is read, so it marks where that field lives.
		id.setPosition(reader.getStream().getPosition());

		id.setOffset((version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL));
		id.setHandle((version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL));

		long pointer1 = (version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
		long offset1 = (version == 0 ? reader.readInt64() : reader.readInt32());
		id.setSource(new BlockRef(pointer1, offset1, version));

		long pointer2 = (version == 0 ? reader.readUInt64() : reader.readUInt32() & 0xffffffffL);
		long offset2 = version == 0 ? reader.readInt64() : reader.readInt32();
		id.setTarget(new BlockRef(pointer2, offset2, version));

		// Marks the position of the flags byte read next.
		id.setAddress(reader.getStream().getPosition());

		id.setFlags(reader.readByte() & 0xff);
		reader.readByte();
		reader.readUInt16();

		return id;
	}

	/**
	 * Parses the trailer after a page at the current position: type, one skipped byte, count, then
	 * checksum and pointer in format 0 or pointer and checksum in format 1.
	 */
	private BlockSource readEntryHeader()
	{
		BlockSource info = new BlockSource();

		info.setType(reader.readByte() & 0xff);
		reader.readByte();
		info.setCount(reader.readUInt16());

		// Format 0 trailers are 16 bytes, format 1 trailers 12.
		if (this.header.getFormatKind() == 0)
		{
			info.setChecksum(reader.readUInt32());
			info.setPointer(new ObjectPointer(reader.readUInt64()));
		}
		else
		{
			info.setPointer(new ObjectPointer(reader.readUInt32()));
			info.setChecksum(reader.readUInt32());
		}

		return info;
	}

	/**
	 * Reads Block node tail.
	 */
	private BlockInfo readBlockTail()
	{
		// Same field order as readEntryHeader, but the first two fields are read as 16-bit values.
		int type = reader.readUInt16();
		int size = reader.readUInt16();
		long checksum;
		ObjectPointer idx;
		if (this.header.getFormatKind() == 0)
		{
			checksum = reader.readUInt32();
			idx = new ObjectPointer(reader.readUInt64());
		}
		else
		{
			idx = new ObjectPointer(reader.readUInt32());
			checksum = reader.readUInt32();
		}

		return new BlockInfo(type, size, checksum, idx);
	}

	/**
	 * Decoded blocks keyed by raw record pointer; data blocks are copied in and out, while
	 * structural blocks are stored and returned as the same object.
	 */
	private final LruCache<Long, StoreBlock> blockCache;

	/**
	 * Expects the stream at the block's offset, which readBlock sets; a cache hit reads nothing.
	 */
	private DataBlock loadNodeData(RecordHeader nodeEntry)
	{
		// Returning a copy keeps callers from changing the cached block.
		StoreBlock entry = blockCache.get(nodeEntry.getTimestamp().getPointer().getRawValue());

		if (entry != null)
		{
			return ((DataBlock)entry).copy();
		}

		// Reads exactly the stored length; padding and trailer follow.
		byte[] bytes = this.reader.readBytes(nodeEntry.getIndex() & 0xffff);

		// Reverses the encoding applied in writeBlockAt: substitution in the other direction, or
		// the same pointer-keyed cipher.
		if (this.header.getIndexType() == 0x1)
		{
			MapiPropertyUtils.substituteBytes(bytes, false);
		}
		else if (this.header.getIndexType() == 0x2)
		{
			MapiPropertyUtils.applyCipher(bytes, nodeEntry.getTimestamp().getPointer().getAddress() & 0xffffffffL);
		}

		// Pads length plus the trailer size to 64: length 100 in format 0 gives 116, so 12 bytes;
		// in format 1 it gives 112, so 16.
		int headerSize = this.getVersion() == 0 ? 16 : 12;
		int padding = 0;
		// An exact multiple of 64 needs no padding.
		if (((nodeEntry.getIndex() & 0xffff) + headerSize) % 64 != 0)
		{
			padding = ((((nodeEntry.getIndex() & 0xffff) + headerSize ) / 64) + 1) * 64 - (nodeEntry.getIndex() & 0xffff) - headerSize;
		}

		reader.readBytes(padding);
		BlockInfo trailer = this.readBlockTail();
		DataBlock dataBlock = new DataBlock(bytes, padding, trailer);
		// The cache keeps its own copy, separate from the returned block.
		blockCache.put(Long.valueOf(nodeEntry.getTimestamp().getPointer().getRawValue()), dataBlock.copy());
		return dataBlock;
	}

	/**
	 * Decompresses into a buffer of exactly uncompressedSize bytes using one read call.
	 */
	private byte[] decodeBytes(byte[] bytes, int uncompressedSize)
	{
		MemoryStream stream = new MemoryStream(bytes);
		byte[] result;
		try
		{
			// Both streams are disposed in finally blocks, even if the read throws.
			DecodingStream decodingStream = new DecodingStream(stream, 1, true);
			try
			{
				byte[] decodedBytes = new byte[uncompressedSize];
				// The result is whatever this single read filled; any bytes it did not fill stay
				// zero.
				decodingStream.read(decodedBytes, 0, decodedBytes.length);
				result = decodedBytes;
			}
			finally
			{
				if (decodingStream != null)
				{
					decodingStream.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		return result;
	}

	/**
	 * Chains both tree lookups; an unknown node or a missing record fails with a
	 * NullPointerException.
	 */
	private StoreBlock getNodeBlock(NodeId offset)
	{
		return this.readBlock(getEntry(getBlockEntry(offset).getDataPointer()));
	}

	/**
	 * Layout: a count at byte 2, a total size at byte 4, then one pointer per entry from byte 8, 8
	 * bytes wide in format 0 and 4 in format 1.
	 */
	private LargeDataBlock readExternalBlock(RecordHeader entry, byte[] bytes)
	{
		StoreBlock block = blockCache.get(entry.getTimestamp().getPointer().getRawValue());
		if (block != null)
		{
			return (LargeDataBlock)block;
		}
		// Lengths are checked before parsing, so a truncated block throws FileCorruptedException
		// rather than an index error.
		checkBlockLength(bytes, 8L);
		LargeDataBlock largeBlock = new LargeDataBlock();
		largeBlock.setCount(BitConverter.toUInt16(bytes, 2));
		largeBlock.setTotalSize(BitConverter.toUInt32(bytes, 4));
		// Three pointers in format 0 need 8 + 24 = 32 bytes.
		checkBlockLength(bytes, 8L + (long) largeBlock.getCount() * (this.header.getFormatKind() == 0 ? 8L : 4L));
		ObjectPointer[] blocks = new ObjectPointer[largeBlock.getCount()];
		if (this.header.getFormatKind() == 0)
		{
			for (int i = 0; i < blocks.length; i++)
			{
				blocks[i] = new ObjectPointer(BitConverter.toUInt64(bytes, (8 + (i * 8))));
			}
		}
		else if (this.header.getFormatKind() == 1)
		{
			for (int i = 0; i < blocks.length; i++)
			{
				blocks[i] = new ObjectPointer(BitConverter.toUInt32(bytes, (8 + (i * 4))));
			}
		}
		largeBlock.getEntries().addRange(Array.toGenericList(blocks));
		// The padding is read past so that the stream reaches the trailer.
		largeBlock.setSize(this.getPadding(entry));
		reader.readBytes(largeBlock.getSize());
		largeBlock.setInfo(this.readBlockTail());
		blockCache.put(Long.valueOf(entry.getTimestamp().getPointer().getRawValue()), largeBlock);
		return largeBlock;
	}

	/**
	 * Same layout and checks as readExternalBlock, building a BlockTree instead.
	 */
	private BlockTree readExtendedBlock(RecordHeader entry, byte[] bytes)
	{
		StoreBlock block = blockCache.get(entry.getTimestamp().getPointer().getRawValue());
		if (block != null)
		{
			return (BlockTree)block;
		}
		checkBlockLength(bytes, 8L);
		BlockTree tree = new BlockTree();
		tree.setBlockCount(BitConverter.toUInt16(bytes, 2));
		tree.setTotalSize(BitConverter.toUInt32(bytes, 4));
		checkBlockLength(bytes, 8L + (long) tree.getBlockCount() * (this.header.getFormatKind() == 0 ? 8L : 4L));
		ObjectPointer[] blocks = new ObjectPointer[tree.getBlockCount()];
		if (this.header.getFormatKind() == 0)
		{
			for (int i = 0; i < blocks.length; i++)
			{
				blocks[i] = new ObjectPointer(BitConverter.toUInt64(bytes, (8 + (i * 8))));
			}
		}
		else if (this.header.getFormatKind() == 1)
		{
			for (int i = 0; i < blocks.length; i++)
			{
				blocks[i] = new ObjectPointer(BitConverter.toUInt32(bytes, (8 + (i * 4))));
			}
		}
		tree.getBlocks().addRange(Array.toGenericList(blocks));
		tree.setSize(this.getPadding(entry));
		reader.readBytes(tree.getSize());
		tree.setInfo(this.readBlockTail());
		blockCache.put(Long.valueOf(entry.getTimestamp().getPointer().getRawValue()), tree);
		return tree;
	}

	/**
	 * Also rejects null input.
	 */
	private static void checkBlockLength(byte[] bytes, long required)
	{
		if (bytes == null || bytes.length < required)
		{
			throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Plain records pad length + 16 to 64 bytes; extended records pad length + 24 to 512.
	 */
	private int getPadding(RecordHeader entry)
	{
		int padding = 0;
		ExtendedRecordHeader extendedRecordHeader = CastHelper.tryCast(entry, ExtendedRecordHeader.class);
		if (extendedRecordHeader == (ExtendedRecordHeader) null)
		{
			// Length 100 plus 16 is 116, rounded to 128, so 12 bytes of padding.
			if (((entry.getIndex() & 0xffff) + 16) % 64 != 0)
			{
				padding = ((((entry.getIndex() & 0xffff) + 16) / 64) + 1) * 64 - (entry.getIndex() & 0xffff) - 16;
			}
		}
		else
		{
			// Length 1001 plus 24 is 1025, rounded to 1536, so 511 bytes; length 1000 gives
			// exactly 1024 and no padding.
			if (((entry.getIndex() & 0xffff) + 16 + 8) % 512 != 0)
			{
				padding = ((((entry.getIndex() & 0xffff) + 16 + 8) / 512) + 1) * 512 - (entry.getIndex() & 0xffff) - 16 - 8;
			}
		}
		return padding;
	}

	/**
	 * Layout: a count at byte 2 and fixed-size entries of node id, data pointer and child pointer,
	 * 24 bytes from byte 8 in format 0 or 12 bytes from byte 4 in format 1.
	 */
	private DescriptorBlock readDescriptorBlock(RecordHeader entry, byte[] bytes)
	{
		StoreBlock block = blockCache.get(entry.getTimestamp().getPointer().getRawValue());
		if (block != null)
		{
			return (DescriptorBlock)block;
		}
		checkBlockLength(bytes, 4L);
		DescriptorBlock dxb = new DescriptorBlock();
		dxb.setCount(BitConverter.toUInt16(bytes, 2));
		if (dxb.getCount() > 0)
		{
			// The required length covers the last entry: 10 entries in format 0 need 10 × 24 + 8 =
			// 248 bytes.
			checkBlockLength(bytes, this.header.getFormatKind() == 0 ? (long) dxb.getCount() * 24L + 8L : (long) dxb.getCount() * 12L + 4L);
		}
		if (this.header.getFormatKind() == 0)
		{
			// Entry i starts at 8 + 24i; only 4 bytes of its 8-byte id field are read.
			for (int i = 0; i < dxb.getCount(); i++)
			{
				int offset = i * 24;
				long nodeId = BitConverter.toUInt32(bytes, offset + 8);
				long blockId = BitConverter.toUInt64(bytes, offset + 16);
				long parentId = BitConverter.toUInt64(bytes, offset + 24);
				dxb.addDescriptor(new ChunkDescriptor(nodeId, blockId, parentId, 0));
			}
		}
		else if (this.header.getFormatKind() == 1)
		{
			// Entry i starts at 4 + 12i with three 4-byte fields.
			for (int i = 0; i < dxb.getCount(); i++)
			{
				int offset = i * 12;
				long nodeId = BitConverter.toUInt32(bytes, offset + 4);
				long blockId = BitConverter.toUInt32(bytes, offset + 8);
				long parentId = BitConverter.toUInt32(bytes, offset + 12);
				dxb.addDescriptor(new ChunkDescriptor(nodeId, blockId, parentId, 1));
			}
		}
		dxb.setSize(this.getPadding(entry));
		reader.readBytes(dxb.getSize());
		dxb.setInfo(this.readBlockTail());
		blockCache.put(Long.valueOf(entry.getTimestamp().getPointer().getRawValue()), dxb);
		return dxb;
	}

	/**
	 * Layout: a count at byte 2 and key–pointer pairs, 16 bytes from byte 8 in format 0 or 8 bytes
	 * from byte 4 in format 1.
	 */
	private IndexBlock readIndexBlock(RecordHeader entry, byte[] bytes)
	{
		StoreBlock block = blockCache.get(entry.getTimestamp().getPointer().getRawValue());
		if (block != null)
		{
			return (IndexBlock)block;
		}
		checkBlockLength(bytes, 4L);
		IndexBlock index = new IndexBlock();
		index.setCount(BitConverter.toUInt16(bytes, 2));
		if (index.getCount() > 0)
		{
			// The length is checked only when entries exist.
			checkBlockLength(bytes, this.header.getFormatKind() == 0 ? (long) index.getCount() * 16L + 8L : (long) index.getCount() * 8L + 4L);
		}
		for (int i = 0; i < index.getCount(); i++)
		{
			long key;
			long parent;
			if (this.header.getFormatKind() == 0)
			{
				// The key takes the low 4 bytes of its 8-byte field, matching the masked key
				// written in writeBlockNode.
				key = BitConverter.toUInt32(bytes, ((16 * i) + 8));
				parent = BitConverter.toUInt64(bytes, ((16 * i) + 16));
			}
			else
			{
				key = BitConverter.toUInt32(bytes, ((8 * i) + 4));
				parent = BitConverter.toUInt32(bytes, ((8 * i) + 8));
			}
			index.addEntry(new IndexEntry(key, parent, this.header.getFormatKind()));
		}
		index.setSize(this.getPadding(entry));
		reader.readBytes(index.getSize());
		index.setInfo(this.readBlockTail());
		blockCache.put(Long.valueOf(entry.getTimestamp().getPointer().getRawValue()), index);
		return index;
	}

	/**
	 * Writes a pointer-sized unsigned value: 8 bytes in format 0, 4 otherwise.
	 */
	private void writeOffset(long offset)
	{
		if (this.header.getFormatKind() == 0)
		{
			writer.writeUInt64(offset);
		}
		else
		{
			writer.writeUInt32(offset);
		}
	}

	/**
	 * Signed form of writeOffset; the 32-bit case truncates to an int.
	 */
	private void writeSmallOffset(long offset)
	{
		if (this.header.getFormatKind() == 0)
		{
			writer.writeInt64(offset);
		}
		else
		{
			writer.writeInt32((int)offset);
		}
	}

	/**
	 * Writes a reference as pointer address then offset, at the format's width.
	 */
	private void writeRange(BlockRef range)
	{
		if (this.header.getFormatKind() == 0)
		{
			writer.writeUInt64(range.getPointer().getAddress());
			writer.writeInt64(range.getOffset());
		}
		else
		{
			writer.writeInt32((int)range.getPointer().getAddress());
			writer.writeInt32((int)range.getOffset());
		}
	}

	/**
	 * Steps the pointer value for new blocks by 4: 4 becomes 8; writeBlockNode adds 2 to the same
	 * base.
	 */
	private void incrementEof()
	{
		this.header.setListOffset(this.header.getListOffset() + 4L);
	}

	/**
	 * Extended data records store a compressed length and the real size; the stored block is
	 * padded so length + 24 reaches a multiple of 512.
	 */
	private DataBlock readEncodedData(ExtendedRecordHeader entry)
	{
		// Reads the stored, possibly compressed, length.
		byte[] bytes = reader.readBytes(entry.getIndex() & 0xffff);
		int headerSize = 16;
		// stored size smaller than the real size means the data is compressed
		byte[] buffer = entry.getIndex() < entry.getSubtype() ? this.decodeBytes(bytes, entry.getSubtype() & 0xffff) : bytes;

		// 512-byte aligned blocks
		int padding = 0;
		// Length 488 plus 24 is exactly 512, so no padding; length 500 gives 524, padded to 1024,
		// so 500 bytes.
		if (((entry.getIndex() & 0xffff) + headerSize + 8) % 512 != 0)
		{
			padding = ((((entry.getIndex() & 0xffff) + headerSize + 8) / 512) + 1) * 512 - (entry.getIndex() & 0xffff) - headerSize - 8;
		}

		reader.readBytes(padding);
		BlockInfo trailer = this.readBlockTail();
		return new DataBlock(buffer, padding, trailer);
	}

	/**
	 * Reads data block data
	 * 
	 * @param entry
	 * @return
	 */
	private StoreBlock readBlock(RecordHeader entry)
	{
		// Seeks to the block's offset; unflagged pointers are data blocks, flagged ones are
		// structural blocks chosen by their first two bytes.
		this.reader.getStream().seek(entry.getTimestamp().getOffset(), 0);
		byte[] bytes;
		ExtendedRecordHeader extendedRecordHeader = CastHelper.tryCast(entry, ExtendedRecordHeader.class);

		if (extendedRecordHeader != (ExtendedRecordHeader) null)
		{
			// Extended data blocks are decompressed and padded to 512 bytes; plain ones are
			// decoded and padded to 64.
			if (!entry.getTimestamp().getPointer().isFlagged())
			{
				return this.readEncodedData(extendedRecordHeader);
			}

			byte[] raw = this.reader.readBytes(entry.getIndex() & 0xffff);
			// A stored length below the subtype value means the bytes are compressed and are
			// expanded to that size.
			bytes = extendedRecordHeader.getIndex() < extendedRecordHeader.getSubtype() ? this.decodeBytes(raw, extendedRecordHeader.getSubtype() & 0xffff) : raw;
		}
		else
		{
			if (!entry.getTimestamp().getPointer().isFlagged())
			{
				return this.loadNodeData(entry);
			}
			bytes = this.reader.readBytes(entry.getIndex() & 0xffff);
		}

		// Structural blocks are parsed as read, without the decoding step applied to data blocks.
		checkBlockLength(bytes, 2L);
		byte signature = bytes[0];
		byte chunkId = bytes[1];

		// Byte pairs (1,1), (1,2), (2,0) and (2,1) select LargeDataBlock, BlockTree,
		// DescriptorBlock and IndexBlock; any other pair returns null.
		if (signature == 0x1)
		{
			if (chunkId == 0x1)
			{
				return this.readExternalBlock(entry, bytes);
			}
			if (chunkId == 0x2)
			{
				return this.readExtendedBlock(entry, bytes);
			}
		}
		else if (signature == 0x2)
		{
			if (chunkId == 0x0)
			{
				return this.readDescriptorBlock(entry, bytes);
			}
			if (chunkId == 0x1)
			{
				return this.readIndexBlock(entry, bytes);
			}
		}
		// Callers that cast or dereference the result fail on an unknown signature.
		return null;
	}

	/// <summary>
	/// Removes a record from the node tree
	/// </summary>
	private void removeNodeEntry(long folderId)
	{
		// Removes the node-tree record keyed by this address and frees the replaced pages at once.
		this.nodeTree.removeRecord(folderId);
		this.nodeTree.flushPending();
	}

	/// <summary>
	/// Removes the address of a block
	/// </summary>
	private void removeBlockEntry(long folderId)
	{
		// Removes the block-tree entry keyed by this packed node id.
		this.blockTree.removeRecord(folderId);
		this.blockTree.flushPending();
	}

	/// <summary>
	/// Increments the reference count for a record
	/// </summary>
	private void incrementRef(RecordHeader nodeEntry)
	{
		// The flags field serves as a reference count: 2 means one owner, 3 means two.
		nodeEntry.setFlags(nodeEntry.getFlags() + 1);
		this.writeNodeEntry(nodeEntry);
	}

	/// <summary>
	/// Removes a reference to a block
	/// </summary>
	private void decrementRef(RecordHeader nodeEntry)
	{
		// Reaching 2 again makes the next relocateBlock free the block.
		nodeEntry.setFlags(nodeEntry.getFlags() - 1);
		this.writeNodeEntry(nodeEntry);
	}

	/// <summary>
	/// Updates a block's record
	/// </summary>
	private void writeNodeEntry(RecordHeader header)
	{
		// The key must already exist; replaceRecord does not add a missing record.
		this.nodeTree.replaceRecord(header);
		this.nodeTree.flushPending();
	}

	/// <summary>
	/// Adds a record to the Block Tree
	/// </summary>
	private void appendBlockEntry(BlockEntry addressRecord)
	{
		// Inserts as a new record, splitting pages if needed.
		IGenericList<TreeEntry> array = new List<TreeEntry>();
		array.addItem(addressRecord);
		this.blockTree.insertRecords(array);
		this.blockTree.flushPending();
	}

	/// <summary>
	/// Frees all associated block structures
	/// </summary>
	private void releaseBlocks(ObjectPointer blockId, ObjectPointer childId)
	{
		// free data
		StoreBlock block = this.loadBlock(blockId);
		// The data block releases itself first; the child block follows only when its pointer is
		// set.
		block.writeTo(this);

		// A null child pointer means the node has no child block.
		if (!childId.isNull())
		{
			block = this.loadBlock(childId);
			block.writeTo(this);
		}
	}

	/// <summary>
	/// Opens an existing PST structure in the stream
	/// </summary>
	private void initialize(Stream stream, boolean readOnly)
	{
		// Opens an existing file: header, node tree, block tree, and the allocation map when the
		// stream is writable; with an error handler, a tree that cannot be read is recorded and
		// opening stops early.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (stream.canRead() == false)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Reuses a reader or writer that is already set.
		if (this.reader == null)
		{
			this.reader = new BinaryReader(stream);
		}

		if (stream.canWrite() == true && this.writer == null)
		{
			this.writer = new BinaryWriter(stream);
		}

		// Reads from the stream's current position.
		this.header = this.readHeader();

		// Header problems collected during reading are turned into one exception for the handler.
		if (this.header.getErrors() != null && this.header.getErrors().size() > 0 && this.getErrorHandler() !=  (TraversalExceptionQueue) null)
		{
			this.errorHandler.addException(this.createFailureException(this.header.getErrors()));
		}

		try
		{
			// The node tree's root is the header's target reference, the slot its updateRootRef
			// writes.
			this.nodeTree = new BTree(this, this.header.getHeaderBlock().getTarget());
		}
		catch (RuntimeException ex)
		{
			if (this.getErrorHandler() == null)
			{
				throw ex;
			}
			// Returning here leaves blockTree and allocMap unset, so only the handler learns of
			// the failure.
			this.getErrorHandler().addException(this.createExceptionFor(2, ex));
			return;
		}
		try
		{
			// The block tree's root comes from the source reference.
			this.blockTree = new BTree(this, this.header.getHeaderBlock().getSource());
		}
		catch (RuntimeException ex)
		{
			if (this.getErrorHandler() == null)
			{
				throw ex;
			}
			this.getErrorHandler().addException(this.createExceptionFor(2, ex));
			return;
		}

		// Read-only streams get no allocation map, so every write path that allocates fails on
		// them.
		if (stream.canWrite() == true)
		{
			this.allocMap = new AllocationMap(this);
		}
	}

	/**
	 * Joins the header's error strings with " ,": errors "a" and "b" become "a ,b".
	 */
	private TraversalAsposeException createFailureException(List<String> errorList)
	{
		// The message is built from the header's list, which the caller checked is not empty.
		String errorDescription = StringHelper.EMPTY;
		for (int i = 0; i < this.header.getErrors().size(); i++)
		{
			errorDescription = (i == 0) ? this.header.getErrors().get_Item(i) : StringHelper.concat(new String[]{errorDescription, " ,", this.header.getErrors().get_Item(i)});
		}
		// Header problems use failure kind (0, 3, 0); tree failures use (0, 2, kindID).
		TraversalFailureKind kind = new TraversalFailureKind(0, 3, 0);
		String message = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), errorDescription, "."});
		return new TraversalAsposeException(message, kind);

	}

	/**
	 * Wraps the caught exception so the handler keeps its cause.
	 */
	private TraversalAsposeException createExceptionFor(int kindID, Exception ex)
	{
		TraversalFailureKind kind = new TraversalFailureKind(0, 2, kindID);
		String message = StringDecoder.decode(new byte[]{});

		return new TraversalAsposeException(message, kind, ex);
	}

	/**
	 * Keyed by block address; leaves hold RecordHeader records with offset, length and reference
	 * count.
	 */
	private BTree nodeTree;

	/**
	 * Keyed by packed node id; leaves hold BlockEntry records with data pointer, block pointer and
	 * parent.
	 */
	private BTree blockTree;

	/**
	 * Writes a 512-byte page: an 8-byte header, 119 or 120 32-bit words of which only the first is
	 * nonzero, 12 zero bytes, then a trailer of type 0x86.
	 */
	private void writeHeaderBlock(int version)
	{
		writer.writeByte((byte) 0x00);
		writer.writeByte((byte) 0x01);
		writer.writeUInt16(0);
		writer.writeInt32(0x00000001);
		// Format 1 adds one word, since its trailer pointer is 4 bytes shorter.
		int nIterations = (version == 0) ? 119 : 120;
		for (int i = 0; i < nIterations; i++)
		{
			if (i ==  0)
			{
				writer.writeUInt32(4160749568L);
			}
			else
			{
				writer.writeInt32(0x00000000);
			}
		}
		writer.writeBytes(new byte[12]);
		// The type byte is written twice, like every page and block trailer in this class.
		writer.writeByte((byte) 0x86);
		writer.writeByte((byte) 0x86);
		writer.writeUInt16(0);
		writer.writeInt32(0x00000000);
		// The pointer slot holds 16896, which is 0x4200, the offset where the constructor places
		// this page.
		if (version == 0)
		{
			writer.writeUInt64(16896L);
		}
		else
		{
			writer.writeUInt32(16896L);
		}
	}

	/**
	 * Writes a 512-byte page at the current position, with the page's own offset as its pointer;
	 * types 0x84 and 0x83 carry 0xFF marks in the payload.
	 */
	private void writeSentinel(int type, int version)
	{
		// Captured before writing, so the pointer records where the page starts.
		long offset = writer.getStream().getPosition();

		byte[] chunk = new byte[496];

		// Two 0xFF bytes, the same marking writeMarkers applies with one byte per map page it
		// writes; here they cover the 0x84 and 0x83 pages placed back to back.
		if (type == 0x84)
		{
			chunk[0] = (byte) 0xff;
			chunk[1] = (byte) 0xff;

			if (this.header != (PstHeader) null)
			{
				this.header.getHeaderBlock().setOffset(this.header.getHeaderBlock().getOffset() - 512L);
			}
		}
		// The 0x83 payload is all 0xFF.
		if (type == 0x83)
		{
			for (int i = 0; i < chunk.length; i++)
			{
				chunk[i] = (byte) 0xff;
			}

			if (this.header != (PstHeader) null)
			{
				this.header.getHeaderBlock().setOffset(this.header.getHeaderBlock().getOffset() - 512L);
			}
		}

		// Format 1 adds 4 leading zero bytes, as in writeMarkers.
		if ((version) ==  1)
		{
			chunk = ByteUtils.concatArrays(new byte[4], chunk);
		}

		// The checksum covers the whole payload, including any format 1 prefix.
		long checksum = MapiPropertyUtils.hashBytes(chunk);
		writer.writeBytes(chunk);
		writer.writeByte(((byte)(type)));
		writer.writeByte(((byte)(type)));
		writer.writeUInt16(0);
		writer.writeUInt32(checksum);
		// The pointer slot holds the page's own offset: 8 bytes in format 0, 4 in format 1.
		if (version == 0)
		{
			writer.writeUInt64(offset);
		}
		else
		{
			writer.writeUInt32(offset);
		}
	}

	/**
	 * Initial root info: file size 0x42400, region base 0x4400, free bytes, a zero handle, two
	 * empty tree references and flags 2.
	 */
	private void writeRootBlocks(int version)
	{
		// Matches the 4 bytes readRootInfo skips first.
		writer.writeInt32(0);
		if (version == 0)
		{
			writer.writeUInt64(0x42400L);
			writer.writeUInt64(0x4400L);
			writer.writeUInt64(0x3DC00L);
			writer.writeUInt64(0L);
			// The two empty references hold the tree roots; each BTree constructor writes its root
			// into them through updateRootRef.
			writer.writeBigNumber(BigNumber.valueOf(0).copy());
			writer.writeBigNumber(BigNumber.valueOf(0).copy());
		}
		else
		{
			writer.writeUInt32(0x42400L);
			writer.writeUInt32(0x4400L);
			writer.writeUInt32(0x3AF80L);
			writer.writeUInt32(0L);
			writer.writeUInt64(0L);
			writer.writeUInt64(0L);
		}
		// Flags 2 satisfies allocate's nonzero check.
		writer.writeByte((byte) 0x02);
		writer.writeByte((byte) 0x00);
		writer.writeUInt16(0);
	}

	/**
	 * Writes the header from offset 0 in the field order readHeader expects, with layouts chosen
	 * by the format argument.
	 */
	private void writeHeader(int version)
	{
		// Only seeks when not already at the start of the stream.
		if (writer.getStream().getPosition() != 0L)
		{
			writer.seek(0, 0);
		}

		writer.writeInt32(0x4E444221);
		writer.writeInt32(0x00000000);
		writer.writeUInt16(0x4D53);
		// The format version differs by layout: 0x17 for format 0, 0x0F otherwise.
		writer.writeUInt16((version == 0) ? 0x17 : 0x0F);
		writer.writeUInt16(0x13);
		writer.writeByte((byte) 0x01);
		writer.writeByte((byte) 0x01);
		writer.writeUInt64(0L);
		if (version == 0)
		{
			writer.writeUInt64(4294967300L);
			writer.writeUInt64(2L);
		}
		else
		{
			writer.writeUInt32(4L);
			writer.writeUInt32(2L);
		}

		writer.writeInt32(0x00000000);
		// initial id counters per node type
		for (int i = 0; i < 32; i++)
		{
			// Starting values of the 32 node-id counters: slot 3 starts at 16384, 4 at 65536, 8 at
			// 32768, and the rest at 1024, so the first createDescriptor with type 31 yields an id
			// built from 1025.
			switch (i)
			{
				case 3:
					writer.writeInt32(16384);
					break;
				case 4:
					writer.writeInt32(65536);
					break;
				case 8:
					writer.writeInt32(32768);
					break;
				default:
					writer.writeInt32(1024);
					break;
			}
		}

		// Format 0 adds 8 bytes here, which readHeader skips before the root info.
		if (version == 0)
		{
			writer.writeInt64(0L);
		}

		// The root info follows the counters.
		writeRootBlocks(version);

		if (version == 0)
		{
			writer.writeInt32(0x00000000);
		}

		// 64 words of 0xFFFFFFFF fill the 256 bytes that readHeader skips as two 128-byte reads.
		for (int i = 0; i < 64; i++)
		{
			writer.writeUInt32(0xFFFFFFFFL);
		}

		// In readHeader's order, these two bytes are read back as the encryption type and the
		// index type.
		writer.writeByte((byte) 0x80);
		writer.writeByte((byte) 0x01);
		writer.writeUInt16(0x0000);
		if (version == 0)
		{
			writer.writeUInt64(0x4L);
			writer.writeInt32(0x00000000);
		}
		else
		{
			writer.writeInt64(0L);
			writer.writeInt32(0x00000000);
		}

		// Nine zero words, 36 bytes, match the 3 + 1 + 32 bytes that readHeader skips at the end.
		for (int i = 0; i < 9; i++)
		{
			writer.writeInt32(0);
		}
	}
}
