package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A handle on one node of a {@link CodeTree}. A node record keeps its parent in {@code size},
 * its last child in {@code weight} and its next sibling in {@code next}; the siblings form a
 * ring, so the first child is the sibling after the last one. Index 0 is no node.
 */
class BlockRef2 extends Struct<BlockRef2>
{
    CodeTree table;
    private int index;

    public BlockRef2()
    {
    }

    BlockRef2(CodeTree table, int index)
    {
        this.table = table;
        this.index = index;
    }

    final int getIndex()
    {
        return index;
    }

    final int getId()
    {
        return index;
    }

    final boolean isNull()
    {
        return index == 0;
    }

    final byte getKind()
    {
        return table.nodes[index].kind;
    }

    final long getStart()
    {
        return table.nodes[index].start;
    }

    final long getEnd()
    {
        return table.nodes[index].end;
    }

    /** Whether this is a text node (the builder opens kind 30 for runs of text). */
    final boolean isText()
    {
        return getKind() == 30;
    }

    /** Whether the node stands in text order (mode bit 16 marks a node built out of order). */
    final boolean isInline()
    {
        return (table.nodes[index].mode & 16) == 0;
    }

    final byte getMark()
    {
        return table.nodes[index].mode;
    }

    final void setMark(byte mode)
    {
        table.nodes[index].mode = mode;
    }

    /** Closes the node at the tree's current position, as the builder closes a frame's node. */
    final void commit()
    {
        table.nodes[index].end = table.currentPosition();
        table.nodes[index].mode &= (byte)(~1);
        table.nodes[index].mode |= (byte)(4);
    }

    final boolean isLeaf()
    {
        return table.nodes[index].weight == 0;
    }

    final boolean isContainer()
    {
        return table.nodes[index].start != table.nodes[index].end;
    }

    final BlockRef2 getParent()
    {
        return new BlockRef2(table, table.nodes[index].size);
    }

    final BlockRef2 getLastChild()
    {
        return new BlockRef2(table, table.nodes[index].weight);
    }

    final BlockRef2 getFirstChild()
    {
        int last = table.nodes[index].weight;
        return new BlockRef2(table, last == 0 ? 0 : table.nodes[last].next);
    }

    final BlockRef2 getNextSibling()
    {
        int parent = table.nodes[index].size;
        if (parent == 0 || table.nodes[parent].weight == index)
            return new BlockRef2(table, 0);
        return new BlockRef2(table, table.nodes[index].next);
    }

    final BlockRef2 getPreviousSibling()
    {
        int parent = table.nodes[index].size;
        if (parent == 0 || table.nodes[table.nodes[parent].weight].next == index)
            return new BlockRef2(table, 0);
        int it = table.nodes[index].next;
        while (table.nodes[it].next != index)
            it = table.nodes[it].next;
        return new BlockRef2(table, it);
    }

    /** Appends node {@code child} as the last child of node {@code parent}. */
    static void link(CodeTree table, int parent, int child)
    {
        int last = table.nodes[parent].weight;
        if (last != 0)
        {
            table.nodes[child].next = table.nodes[last].next;
            table.nodes[last].next = child;
        }
        else
        {
            table.nodes[child].next = child;
        }
        table.nodes[parent].weight = child;
        table.nodes[child].size = parent;
    }

    final TwoBitSet getFlagStore()
    {
        return table.nodes[index].span;
    }

    final Node2[] localProperties()
    {
        return table.nodes[index].rules;
    }

    final Iterable<Node2> properties()
    {
        return new ForwardRecordEnumerator(this);
    }

    /** The value of property {@code id}: flags 1 to 16 from the flag set, others from the node's own list. */
    final Element2 getProperty(int id)
    {
        if (TwoBitSet.isValidIndex(id))
            return table.nodes[index].span.getFlag(id);
        Node2[] own = table.nodes[index].rules;
        if (own != null)
        {
            for (Node2 node : own)
            {
                if (node.getKind() == id)
                    return node.getValue();
            }
        }
        return Element2.ZERO;
    }

    static boolean areEqual(BlockRef2 a, BlockRef2 b)
    {
        return a.table == b.table && a.index == b.index;
    }

    public void copyTo(BlockRef2 target)
    {
        target.table = table;
        target.index = index;
    }

    public BlockRef2 copy()
    {
        BlockRef2 dup = new BlockRef2();
        copyTo(dup);
        return dup;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public BlockRef2 Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(BlockRef2 target)
    {
        copyTo(target);
    }

    @Override
    public int hashCode()
    {
        return 31 * ((table == null) ? 0 : table.hashCode()) + index;
    }

    @Override
    public boolean equals(Object value)
    {
        return value instanceof BlockRef2 && areEqual(this, (BlockRef2) value);
    }
}
