package com.aspose.email;

/**
 * One segment of a run of RTF text: its kind (0x7000 text bytes of the source, 0x8000 one literal
 * byte, 0x9000 a break, 0xA000 spaces, ...), its length, its literal value, and its flags.
 */
class TextRunSegment
{
    private final int kind;
    private final short length;
    private final int value;
    private final int flags;

    TextRunSegment(int kind, short length, int value, int flags)
    {
        this.kind = kind;
        this.length = length;
        this.value = value;
        this.flags = flags;
    }

    final int a()
    {
        return kind;
    }

    final short e()
    {
        return length;
    }

    final int f()
    {
        return value;
    }

    // the segment is skipped
    final boolean h()
    {
        return (flags & 1) != 0;
    }

    // the segment is text bytes of the source
    final boolean i()
    {
        return (flags & 2) != 0;
    }

    // the segment holds a literal character
    final boolean j()
    {
        return (flags & 4) != 0;
    }
}
