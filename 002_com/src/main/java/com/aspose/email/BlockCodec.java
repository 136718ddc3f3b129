/*
 * Abstract base for store blocks that keeps a block's info and size in plain fields. Subclasses
 * supply measuring, creating and parsing nodes and reading pointers, each working against a
 * BlockStore that the caller passes in.
 */
package com.aspose.email;

abstract class BlockCodec implements StoreBlock
{
    private BlockInfo info;
    private int size;

    abstract int measureNode(BlockStore context);

    abstract BlockRef createNode(NodeId entry, ObjectPointer pointer, byte[] page, BlockStore context);

    abstract BlockRef parseNode(NodeId entry, byte[] page, BlockStore context);

    abstract ObjectPointer readPointer(int offset, BlockStore source);

    @Override
    public final BlockInfo getInfo()
    {
        return info;
    }

    @Override
    public final void setInfo(BlockInfo value)
    {
        info = value;
    }

    @Override
    public final int getSize()
    {
        return size;
    }

    public final void setSize(int value)
    {
        size = value;
    }
}
