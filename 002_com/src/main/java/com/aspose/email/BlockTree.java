package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BlockTree extends BlockCodec {
    private final byte leafKind = 1;

    public final byte getLeafKind() {
        return leafKind;
    }

    private final byte nodeKind = 2;

    public final byte getNodeKind() {
        return nodeKind;
    }

    private int blockCount = 0;

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    private long totalSize = 0;

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setTotalSize(long value) {
        totalSize = value;
    }

    private List<ObjectPointer> blocks = new List<ObjectPointer>();

    public final List<ObjectPointer> getBlocks() {
        return blocks;
    }

    /// <summary>
    /// Gets the serialized size of this node: eight bytes per block reference plus eight more
    /// </summary>

    @Override
    public int computeSize() {
        return 8 * (getBlocks().size() + 1);
    }

    @Override
    public int getKind() {
        return 2;
    }

    /// <summary>
/// Replaces data of an existing leaf in this tree
/// </summary>
/// <param name="ptr">Entry to replace with the new tree info. If null, the old and new entries are swapped</param>
/// <param name="nodeAddr">Address of the leaf that we are writing into</param>
/// <param name="newData">Data to be written</param>
/// <param name="context">Current context for this Compound file</param>
/// <returns>Reference of the rewritten tree node, or null if no leaf has the given address.</returns>

    @Override
    BlockRef createNode(NodeId ptr, ObjectPointer nodeAddr, byte[] newData, BlockStore context) {
        // Ensure that new data has something to write
        if (newData == null || newData.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (newData.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // find the leaf container that references nodeAddr
        for (int i = 0; i < this.blocks.size(); i++) {

            LargeDataBlock node = (LargeDataBlock) context.loadBlock(blocks.get_Item(i));
            long oldSize = node.getTotalSize();

            for (ObjectPointer item : node.getEntries()) {
                if (item.getAddress() == nodeAddr.getAddress()) {
                    // let the container rewrite the leaf
                    BlockRef newAddr = node.createNode(null, nodeAddr, newData, context);

                    // update the size info at the current level
                    this.totalSize = (this.totalSize & 0xffffffffL) - (oldSize & 0xffffffffL) + (node.getTotalSize() & 0xffffffffL);

                    // replace the address of old node at current level with the address of new node
                    blocks.set_Item(i, newAddr.getPointer());

                    // write this node again
                    final RecordHeader oldInd = context.getEntry(this.getInfo().getPointer());
                    BlockRef newInfo = context.writeBlockNode(this);

                    // either replace the given entry or swap the old one
                    RecordHeader newindNode = new RecordHeader(newInfo, this.computeSize() & 0xffff, oldInd.getFlags());

                    if (ptr != null)
                        context.replaceEntry(ptr, newindNode);
                    else
                        context.swapEntries(oldInd, newindNode);

                    return newInfo;

                }

            }
        }
        return null;
    }

    /**
     * Appends data to this tree as a new leaf
     *
     * @param ptr     entry to replace with the new tree info; if null, the old and new entries are swapped
     * @param newData data to be written
     * @param context compound file being processed
     * @return reference of the rewritten tree node
     */

    @Override
    BlockRef parseNode(NodeId ptr, byte[] newData, BlockStore context) {
        // Ensure that new data has something to write
        if (newData == null || newData.length == 0)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        if (newData.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

        /*Write the leaf into a block. Create a reference to this leaf */
        BlockRef newLeafRef = context.writeNewBlock(newData, true);

        /*Write metadata info about the new leaf node into a RecordHeader*/
        context.writeEntry(new RecordHeader(newLeafRef, Array.boxing(newData).getLength(), 2));

        // 1.if a container with free room is available, add the leaf to it
        LargeDataBlock dataNode = this.findWritableBlock(context);

        if (dataNode != null) {
            dataNode.getEntries().addItem(newLeafRef.getPointer());

            dataNode.setCount(dataNode.getCount() + 1);
            dataNode.setTotalSize(dataNode.getTotalSize() + Array.boxing(newData).getLength());

            final RecordHeader oldRti = context.getEntry(dataNode.getInfo().getPointer());

            // Write the updated container and create its reference.
            BlockRef newAddr = context.writeBlockNode(dataNode);

            RecordHeader rti = new RecordHeader(newAddr, dataNode.computeSize(), 2);

            context.swapEntries(oldRti, rti);

            // replace the address of old node at current level with the address of new node
            int i;
            for (i = 0; i < this.blocks.size(); i++) {
                if (this.blocks.get_Item(i).getAddress() == oldRti.getTimestamp().getPointer().getAddress()) {
                    this.blocks.set_Item(i, newAddr.getPointer());
                }

            }

            // this node itself has been modified
            this.totalSize += Array.boxing(newData).getLength();

            final RecordHeader oldInd = context.getEntry(this.getInfo().getPointer());

            // write this node again and create its reference
            BlockRef newInfo = context.writeBlockNode(this);

            // either replace the given entry or swap the old one
            RecordHeader newIndEnt = new RecordHeader(newInfo, this.computeSize() & 0xffff, oldInd.getFlags());

            if (ptr != null)
                context.replaceEntry(ptr, newIndEnt);
            else
                context.swapEntries(oldInd, newIndEnt);

            return newInfo;
        }

        /* 2. If no free container is available then create a new one holding the leaf
        and add it into the current node*/

        //check that we should not exceed the maximum allowed entries in tree
        if (this.getBlocks().size() == 64)
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

        LargeDataBlock newLeafContainer = new LargeDataBlock();
        newLeafContainer.setCount(1);

        newLeafContainer.setTotalSize(Array.boxing(newData).getLength());
        newLeafContainer.getEntries().addItem(newLeafRef.getPointer());

        BlockRef leafContainerBI = context.writeBlockNode(newLeafContainer);

        RecordHeader leafContainerRti = new RecordHeader(leafContainerBI, newLeafContainer.computeSize(), 2);

        context.writeEntry(leafContainerRti);

        //update the current node for this new container, its total size and block count
        ++this.blockCount;
        this.totalSize = (this.totalSize & 0xffffffffL) + Array.boxing(newData).getLength();

        ObjectPointer leafContainerAddress = leafContainerBI.getPointer();

        // add the reference inside current list of tree
        blocks.addItem(leafContainerAddress);

        RecordHeader oldDataBlocks = context.getEntry(this.getInfo().getPointer());

        // write this node again
        BlockRef newReferenceOfMasterBTI = context.writeBlockNode(this);

        RecordHeader newBlockDataBlocks = new RecordHeader(newReferenceOfMasterBTI, this.computeSize() & 0xffff, oldDataBlocks.getFlags());

        if (ptr != null) {
            context.replaceEntry(ptr, newBlockDataBlocks);
        } else {
            context.swapEntries(oldDataBlocks, newBlockDataBlocks);
        }

        return newReferenceOfMasterBTI;
    }

    /// <summary>
    /// Save the block to compound file
    /// </summary>
    /// <param name="context">Compound file object</param>

    @Override
    public void writeTo(BlockStore context) {
        Preconditions.requireNonNull(context, StringDecoder.decode(new byte[] {}));

        RecordHeader rec = context.getEntry(this.getInfo().getPointer());
        if (context.relocateBlock(rec, this.getInfo().getKind(), this.getSize())) {
            for (ObjectPointer leaf : this.getBlocks())
                context.loadBlock(leaf).writeTo(context);
        }

    }

    /// <summary>
    /// Creates a tree holding the given data
    /// </summary>
    /// <param name="data">Data to save</param>
    /// <param name="context">Writing context</param>
    /// <returns>Identifier of the saved block</returns>

    static BlockRef create(byte[] data, BlockStore context) {
        byte[] tempBuf = new byte[8176];

        int index = 0;
        int writtenBytects = 0;
        BlockTree block = new BlockTree();
        block.setTotalSize(Array.boxing(data).getLength());
        LargeDataBlock blockCn = new LargeDataBlock();

        while (index < data.length) {
            if (data.length - index < tempBuf.length) {
                tempBuf = new byte[data.length - index];
            }
            ArrayCopier.copy(Array.boxing(data), index, Array.boxing(tempBuf), 0, tempBuf.length);
            index += tempBuf.length;
            writtenBytects += tempBuf.length;

            // Write the leaf down
            BlockRef blockRef = null;
            blockRef = context.writeNewBlock(tempBuf, true);

            // Write the record header
            context.writeEntry(new RecordHeader(blockRef, Array.boxing(tempBuf).getLength(), 2));

            // Put the reference in container node
            blockCn.getEntries().addItem(blockRef.getPointer());

            if (blockCn.getEntries().size() == 1021 || index == data.length) {
                blockCn.setCount(blockCn.getEntries().size());
                blockCn.setTotalSize(writtenBytects);

                BlockRef addr = context.writeBlockNode(blockCn);
                context.writeEntry(new RecordHeader(addr, blockCn.computeSize(), 2));
                block.getBlocks().addItem(addr.getPointer());

                writtenBytects = 0;
                if (index != data.length) {
                    blockCn = new LargeDataBlock();
                }
            }
        }

        block.setBlockCount(block.getBlocks().size());
        BlockRef addr = null;
        addr = context.writeBlockNode(block);
        context.writeEntry(new RecordHeader(addr, block.computeSize(), 2));

        return addr;

    }

    /// <summary>
    /// Collect all data blocks from this node
    /// </summary>
    /// <param name="ptr">Pointer to the container</param>
    /// <param name="context">Current mapi context</param>
    /// <param name="all">Blocks descendants</param>

    @Override
    public void collectBlocks(NodeId ptr, BlockStore context, IGenericList<ObjectPointer> all) {
        for (ObjectPointer blk : this.getBlocks()) {
            final BlockCodec lb = (BlockCodec) context.loadBlock(blk);
            lb.collectBlocks(ptr, context, all);
        }

    }

    /// <summary>
    /// Get the count of the child pointers
    /// </summary>
    /// <param name="context">Mapi context</param>
    /// <returns>Total count of entries in all containers</returns>

    @Override
    int measureNode(BlockStore context) {
        int calcSize = 0;
        for (ObjectPointer leaf42 : this.getBlocks()) {
            final BlockCodec rbT42 = (BlockCodec) context.loadBlock(leaf42);
            calcSize = (calcSize & 0xffff) + ((((LargeDataBlock) rbT42).getCount()) & 0xffff);
        }
        return calcSize;
    }

    /// <summary>
    /// Get the data block's content
    /// </summary>
    /// <param name="context">Mapi context</param>
    /// <returns>Data block's content</returns>

    @Override
    public byte[] toBytes(BlockStore context) {
        IGenericList<byte[]> buffer = new List<byte[]>();
        for (ObjectPointer f : getBlocks()) {
            byte[] entry = context.loadBlock(f).toBytes(context);
            buffer.addItem(entry);
        }

        return ByteUtils.concat(buffer);
    }

    /// <summary>
    /// Get the child data at specified index
    /// </summary>
    /// <param name="index">Index of the entity</param>
    /// <param name="context">Mapi context</param>
    /// <returns>Pointer to the child data</returns>

    @Override
    ObjectPointer readPointer(int index, BlockStore context) {
        int ind = index;

        for (ObjectPointer blocyPtr : getBlocks()) {
            if (ind < 1021) {
                LargeDataBlock blockContainer = com.aspose.email.internal.reflect.CastHelper.tryCast(context.loadBlock(blocyPtr.copy()), LargeDataBlock.class);
                if (blockContainer != null)
                    return blockContainer.getEntries().get_Item(ind);
            }
            ind -= 1021;
        }
        return ObjectPointer.empty();
    }

    /// <summary>
    /// Locates first leaf container which is not full
    /// </summary>
    /// <param name="context">Mapi context.</param>
    /// <returns>Leaf block which can accept further data</returns>

    private LargeDataBlock findWritableBlock(BlockStore context) {
        LargeDataBlock dataNode;

        // first check last node. Because data is mostly added to the last node
        dataNode = (LargeDataBlock) context.loadBlock(getBlocks().get_Item(this.getBlocks().size() - 1));
        if (dataNode.getEntries().size() < 1021)
            return dataNode;

        // if last node is not available check each and every node
        for (ObjectPointer dataNodePtr : this.getBlocks()) {
            dataNode = (LargeDataBlock) context.loadBlock(dataNodePtr);
            if (dataNode.getEntries().size() < 1021)
                return dataNode;
        }

        //a node is not present which can accept data for this file entry
        return null;
    }
}
