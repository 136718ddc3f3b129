/*
 * Immutable record of a block's kind, count, file offset and object pointer. Every field is set
 * once in the constructor and is only read afterwards through the getters.
 */
package com.aspose.email;

class BlockInfo
{
    private final int kind;
    private final int count;
    private final long offset;
    private final ObjectPointer pointer;

    public BlockInfo(int kind, int count, long offset, ObjectPointer pointer)
    {
        this.kind = kind;
        this.count = count;
        this.offset = offset;
        this.pointer = pointer;
    }

    public final ObjectPointer getPointer()
    {
        return this.pointer;
    }

    public final long getOffset()
    {
        return this.offset;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final int getKind()
    {
        return this.kind;
    }
}
