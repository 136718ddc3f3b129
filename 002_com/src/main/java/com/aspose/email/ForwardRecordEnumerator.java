/*
 * Walks a block's entries in ascending order: first the flagged slots 1 to 16 from a two-bit flag
 * set filled in the constructor, then each local property node in array order. hasNext does all
 * the advancing and fills the one shared current node, while next only returns that node, so
 * callers must call hasNext before each next. iterator hands back this same object, so every loop
 * over it shares one position until reset puts it back to the start.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ForwardRecordEnumerator implements IGenericEnumerable<Node2>, IGenericEnumerator
{
    ForwardRecordEnumerator(BlockRef2 block)
    {
        TwoBitSet flags = this.flags = new TwoBitSet();

        block.getFlagStore().copyTo(flags);

        items = block.localProperties();
        position = 0;
        Node2.empty.copyTo(current);
    }

    @Override
    public final IGenericEnumerator<Node2> iterator()
    {
        return this;
    }

    public final Node2 getCurrent()
    {
        return current;
    }

    @Override
    public final boolean hasNext()
    {
        // The position is incremented before it is tested, so position 0 is never a slot and slots
        // 1 to 16 are checked; a slot is yielded only when its high bit is set, and its low bit
        // becomes the element's flag.
        while (position < 16)
        {
            position++;

            if (flags.isHighBitSet(position))
            {
                Element2 element = new Element2(flags.isLowBitSet(position));

                current.set(position, element);
                return true;
            }
        }

        // Positions from 17 on map to items[position - 17]. With 2 items, positions 17 and 18
        // yield items[0] and items[1], and position 19 ends the walk; later calls then leave the
        // position unchanged and keep returning false.
        if (items != null && position < 17 + items.length)
        {
            position++;

            if (position < 17 + items.length)
            {
                items[position - 17].copyTo(current);
                return true;
            }
        }

        Node2.empty.copyTo(current);
        return false;
    }

    @Override
    public final void reset()
    {
        position = 0;
        Node2.empty.copyTo(current);
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public void remove(){throw new java.lang.UnsupportedOperationException();}
    
    @Override
    public Object next(){return getCurrent();}
    
    Node2[] items;
    Node2 current = new Node2();
    int position;
    TwoBitSet flags;
}
