/*
 * A small value type that names one frame of a StateBuilder by its index in the builder's frames
 * array. getKind and getBlock read the indexed frame directly. The emit methods instead write into
 * the owner's shared opBuffer, so what they add reaches whichever frame the builder flushes next,
 * not necessarily the indexed one. Copies share the same owner, and equality depends only on owner
 * and index.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class Cursor extends Struct
{
    private StateBuilder owner;
    private int index;

    /**
     * EMPTY has no owner and index -1, so isNull is true for it and getKind returns 0.
     */
    static Cursor EMPTY;

    static
    {
        EMPTY = new Cursor();

        EMPTY = new Cursor(null, -1);
    }

    public Cursor()
    {
    }

    Cursor(StateBuilder owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    final boolean isNull()
    {
        return owner == null;
    }

    final byte getKind()
    {
        return isNull() ? 0 : this.owner.frames[index].kind;
    }

    /**
     * Requires a non-null owner. The result points at the table node the frame owns, which is 0
     * for frames of kind 0 or 0x1F.
     */
    final BlockRef2 getBlock()
    {
        return new BlockRef2(this.owner.table, this.owner.frames[index].parent);
    }

    /**
     * A pair value is retained in the owner's table and a slot value gets an added reference
     * before a copy is buffered; any other value is buffered without taking a reference.
     */
    final void emitValue(byte prefix, int field, Element2 value)
    {
        if (value.isPair())
        {
            this.owner.resolveValue(value.copy()).retain();
        }
        else if (value.isSlot())
        {
            this.owner.resolveFlag(value.copy()).addRef();
        }
        this.owner.opBuffer.putEntry(prefix, field, value.copy());
    }

    final void emitString(byte prefix, int field, String value)
    {

        // The string is looked up as a non-volatile named pair in the owner's table, and the
        // buffered entry stores that pair's element.
        TableRef opcode = this.owner.lookupString(false, value).duplicate();


        this.owner.opBuffer.putEntry(prefix, field, opcode.toElement().copy());
    }

    final void emitText(byte prefix, int field, TextSource value)
    {
        String str = value.getValue();

        TableRef opcode = this.owner.lookupString(false, str).duplicate();


        this.owner.opBuffer.putEntry(prefix, field, opcode.toElement().copy());
    }

    final void emitPair(int field, int value)
    {
        this.owner.opBuffer.applyChanges(field, value);
    }

    public void copyTo(Cursor other)
    {
        other.owner = this.owner;
        other.index = this.index;
    }

    public Cursor copy()
    {
        Cursor result = new Cursor();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(Cursor other)
    {
        return ObjectComparer.areEqual(other.owner, this.owner) && other.index == this.index;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        result = prime * result + index;
        return result;
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here instead of reaching the check below
        // that returns false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }

        Cursor target = obj instanceof Cursor ? (Cursor)obj : null;

        if (target == null)
        {
            return false;
        }

        return sameAs(target);
    }

    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object o)
    {
        copyTo((Cursor)o);
    }
}
