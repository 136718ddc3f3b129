/*
 * Walks a range's entries in the reverse of the forward order: each node from the range's array,
 * last first, then the flagged slots from 16 down to 1. As in the forward walk, hasNext does all
 * the advancing and fills the shared current node, next just returns it, and iterator returns this
 * same object, so callers must call hasNext before each next.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseRecordEnumerator implements IGenericEnumerable<Node2>, IGenericEnumerator
{
    ReverseRecordEnumerator(Range2 block)
    {
        TwoBitSet flags = this.flags = new TwoBitSet();

        block.getValues().copyTo(flags);

        items = block.getNodes();
        // The position starts one past the last node: with 2 nodes it is 19, so the first hasNext
        // reads items[1] and the second reads items[0] at position 17.
        position = 17 + (items != null?items.length:0);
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
        if (position <= 17)
        {
            // Positions 16 down to 1 are tested, and a slot is yielded only when its high bit is
            // set. Once the position reaches 1 the walk stays ended and later calls keep returning
            // false.
            while (position > 1)
            {
                position--;

                if (flags.isHighBitSet(position))
                {
                    Element2 element = new Element2(flags.isLowBitSet(position));

                    current.set(position, element);
                    return true;
                }
            }

            Node2.empty.copyTo(current);
            return false;
        }
        else
        {
            position--;
            items[position - 17].copyTo(current);
            return true;
        }
    }

    @Override
    public final void reset()
    {
        // The start position is worked out from the current items, so after dispose sets them to
        // null, a reset walks the slots alone.
        position = 17 + (items != null?items.length:0);
        Node2.empty.copyTo(current);
    }

    @Override
    public final void dispose()
    {
        items = null;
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
