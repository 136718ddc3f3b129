/*
 * Builds a tree of nodes in a CodeTree using a stack of Frame records. Each open call first
 * flushes the operations buffered in opBuffer into the current frame and closes any pending frame,
 * then allocates a new frame. Frames of kinds other than 0 and 0x1F also allocate a table node,
 * which is linked under rootSlot. A frame is either pushed, so depth grows, or left pending at
 * index depth, where the next open, emit or pop closes it. Emit methods write raw values into a
 * pending 0x1E frame, and finish pops back to the root and closes the root node.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.InstanceFactory;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Arrays;

abstract class StateBuilder extends BaseWriter
{

    /**
     * Maps interned strings to their elements. It holds at most 100 entries, each carrying one
     * extra retain taken when it was added, and reset clears it.
     */
    private final Dictionary<String, Element2> cache;
    private boolean finished;
    /**
     * Number of pushed frames. A pending frame, when present, sits at index depth just above them.
     */
    int depth;
    Frame[] frames;
    CodeTree table;
    /**
     * Node index of the most recently opened node-owning frame. allocFrame links each new node
     * under it, and closeFrame moves it back down when that node closes.
     */
    int rootSlot;
    ColumnIndex opBuffer = new ColumnIndex();
    ColumnIndex auxBuffer = new ColumnIndex();
    ColumnIndex tracker = new ColumnIndex();
    boolean ready;
    boolean pending;
    /**
     * True while a frame that was allocated but not pushed sits at index depth.
     */
    boolean hasPending;
    /**
     * Set false by allocFrame and true by flushFrame, so each open, emit or pop flushes the buffer
     * at most once per new frame.
     */
    boolean built;

    protected StateBuilder()
    {
        table = new CodeTree();
        this.frames = (Frame[])Array.unboxing(Array.createInstance(CastHelper.getType(Frame.class), 16));
        this.opBuffer = new ColumnIndex(table);
        this.auxBuffer = new ColumnIndex(table);
        this.tracker = new ColumnIndex(table);
        this.cache = new Dictionary<String, Element2>(Dictionaries.stringComparer());
    }

    final void emitInt(int value)
    {
        ensureOpen();
        // ensureOpen has just left a 0x1E frame pending at index depth, so this flush targets that
        // frame.
        if (!this.built) flushFrame(this.depth);
        table.emitCount(value);
    }

    final void emitLiteral(int szOrInt)
    {
        ensureOpen();
        if (!this.built) flushFrame(this.depth);
        table.emitDistance(szOrInt);
    }

    final void emitChars(char[] chars, int offset, int length)
    {
        ensureOpen();
        if (!this.built) flushFrame(this.depth);
        table.appendChars(chars, offset, length);
    }

    final void emitCode(int code)
    {
        ensureOpen();
        if (!this.built) flushFrame(this.depth);
        table.emitLength(code);
    }

    final void emitOp(int opcode)
    {
        ensureOpen();
        if (!this.built) flushFrame(this.depth);
        table.emitOffset(opcode);
    }

    final void finish()
    {
        // Each popFrame closes the top frame, leaving only the root frame at index 0 that reset
        // installed.
        while (this.depth > 1)
            popFrame();

        // Close the root node
        table.nodes[this.frames[0].parent].end = this.table.currentPosition();
        // Clearing mode bit 1 and setting bit 4 is the same close marking that closeFrame applies
        // to every other node.
        table.nodes[this.frames[0].parent].mode &= (byte)(~1);
        table.nodes[this.frames[0].parent].mode |= (byte)(4);

        this.finished = true;
    }

    final void popFrame()
    {
        // Buffered operations belong to the pending frame if one exists, otherwise to the top
        // pushed frame. The pending frame is then closed before the top frame is dropped.
        if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);
        if (this.hasPending)
        {
            closeFrame(this.depth);
        }

        dropTop();
    }

    final void popTo(int targetDepth)
    {
        if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);
        if (this.hasPending)
        {
            closeFrame(this.depth);
        }

        // The argument counts down from the top. With depth 5, popTo(0) removes index 4 and
        // popTo(2) removes index 2, and the frames above index 2 shift down by one.
        removeAt(this.depth - 1 - targetDepth);
    }

    protected final BlockRef2 openFrame(byte kind)
    {
        BlockRef2 block = table.allocNode(kind).copy();
        block.setMark(block.getMark());
        block.commit();
        return block;
    }

    /**
    Writes the buffered ops back into a frame and, when the frame owns a node,
    into that node.

     @param fi Index of the frame to flush.
    */
    private void flushFrame(int fi)
    {
        // Single-element arrays act as out parameters, so exportTo can replace the frame's
        // children, attrs and links.
        Node2[][] ch = new Node2[][] { this.frames[fi].children };
        TwoBitSet[] tm = new TwoBitSet[] { this.frames[fi].attrs };
        Hash[] lm = new Hash[] { this.frames[fi].links };
        this.opBuffer.exportTo(ch, tm, lm);
        this.frames[fi].children = ch[0];
        tm[0].copyTo(this.frames[fi].attrs);
        lm[0].copyTo(this.frames[fi].links);

        if (this.frames[fi].parent != 0)
        {
            CodeTree.NodeRecord[] nodearr = table.nodes;
            int pv = this.frames[fi].parent;

            // Find the first frame after the nearest preceding frame that owns a node.
            int pd = fi - 1;
            while (pd >= 0 && this.frames[pd].parent == 0) pd--;
            pd++;

            // A run of node-less frames sits directly below this one. Their records and this
            // frame's are replayed into opBuffer from pd up to fi, and the merged result is
            // exported into the node. Example: with node-owning frame 2, node-less frames 3 and 4,
            // and fi 5, pd becomes 3 and frames 3, 4 and 5 are replayed.
            if (pd < fi)
            {
                for (; pd <= fi; pd++)
                {
                    this.opBuffer.applyRecords(-2, this.frames[pd].attrs.copy(), this.frames[pd].children);
                }
                ch = new Node2[][] { nodearr[pv].rules };
                tm = new TwoBitSet[] { nodearr[pv].span };
                lm = new Hash[] { nodearr[pv].extent };
                this.opBuffer.exportTo(ch, tm, lm);
                nodearr[pv].rules = ch[0];
                tm[0].copyTo(nodearr[pv].span);
                lm[0].copyTo(nodearr[pv].extent);
            }
            else
            {
                // Retain the children's operands.
                Node2[] block = this.frames[fi].children;
                // The node now shares the frame's children array, so each numeric operand gets a
                // second reference to balance the release that closeFrame performs on the frame's
                // children.
                if (block != null)
                {
                    Node2[] elements = block;
                    for (int i = 0; i < elements.length; i++)
                    {
                        if (elements[i].getValue().isNumeric())
                            table.retainOperand(elements[i].getValue().copy());
                    }
                }
                this.frames[fi].attrs.copyTo(nodearr[pv].span);
                this.frames[fi].links.copyTo(nodearr[pv].extent);
                nodearr[pv].rules = this.frames[fi].children;
            }
        }
        this.opBuffer.reset();
        this.built = true;
    }

    final Lookup resolveFlag(Element2 handle)
    {
        return table.slotOf(handle.copy());
    }

    final TableRef resolveValue(Element2 handle)
    {
        return table.pairOf(handle.copy());
    }

    final Range2 getEntry(int handle)
    {
        return this.table.ruleOf(handle);
    }

    private void reset()
    {
        this.depth = 0;
        this.opBuffer.reset();
        this.auxBuffer.reset();
        this.pending = false;
        this.tracker.reset();
        this.ready = false;
        this.cache.clear();
        rootSlot = table.rootNode().getIndex();
        frames[depth].kind = 1;
        frames[depth].parent = table.rootNode().getIndex();
        this.depth++;
        this.hasPending = false;
        this.built = true;
        this.finished = false;
    }

    final BlockRef2 build()
    {
        // After reset, the entry frame of kind 3 is pushed at index 1, and the returned block is
        // the node it allocated.
        reset();
        Cursor cursor = this.openEntry((byte)3, false);
        return cursor.getBlock();
    }

    /**
     * With pending true, the new frame is not pushed and the next open, emit or pop closes it.
     * With pending false, it is pushed and stays until popped.
     */
    final Cursor openEntry(byte kind, boolean pending)
    {
        if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);
        if (this.hasPending)
        {
            closeFrame(this.depth);
        }

        return new Cursor(this, allocFrame(kind, pending));
    }

    final Cursor openEntryWith(byte kind, boolean pending, Range2 entry, byte flags)
    {
        if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);
        if (this.hasPending)
        {
            closeFrame(this.depth);
        }

        int frameIndex = allocFrame(kind, pending);

        // The entry's retain and the change record 10 go into opBuffer after allocFrame, so they
        // are flushed into the new frame.
        if (!entry.isNull())
        {
            entry.retain();
            this.opBuffer.applyChanges(10, entry.getIndex());
        }

        this.frames[frameIndex].flags = flags;
        return new Cursor(this, frameIndex);
    }

    /**
     * Flushes and closes any pending frame, then ensureOpen leaves a fresh pending 0x1E frame in
     * its place.
     */
    final void closeAll()
    {
        if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);

        if (this.hasPending)
        {
            closeFrame(this.depth);
        }

        ensureOpen();
    }

    /**
    Removes the topmost frame from the stack.
    */
    private void dropTop()
    {
        closeFrame(this.depth - 1);
        this.depth--;
    }

    /**
    Removes a frame at a specific index from the stack.

     @param targetDepth The index to remove.
    */
    private void removeAt(int targetDepth)
    {
        closeFrame(targetDepth);

        // Shift remaining frames
        Array.copy(Array.boxing(this.frames), targetDepth + 1, Array.boxing(this.frames), targetDepth, this.depth - targetDepth - 1);

        this.depth--;
    }

    /**
     * Consecutive emits reuse one pending 0x1E frame. In any other state, buffered operations are
     * flushed, a pending frame is closed, and a new pending 0x1E frame is allocated.
     */
    private void ensureOpen()
    {
        if (!this.hasPending ||
                !frames[this.depth].isTerminal())
        {
            if (!this.built) flushFrame(this.hasPending ? this.depth : this.depth - 1);

            if (this.hasPending)
            {
                closeFrame(this.depth);
            }

            allocFrame((byte)0x1E, true);
        }
    }

    private void closeFrame(int fi)
    {
        // Each numeric child operand is released once and the array is dropped, so closing the
        // same frame again releases nothing more.
        if (this.frames[fi].children != null)
        {
            for (int i = 0; i < this.frames[fi].children.length; i++)
            {
                if (this.frames[fi].children[i].getValue().isNumeric())
                    table.releaseOperand(this.frames[fi].children[i].getValue().copy());
            }

            this.frames[fi].children = null;
        }

        if (this.frames[fi].parent != 0)
        {
            table.nodes[this.frames[fi].parent].end = this.table.currentPosition();
            table.nodes[this.frames[fi].parent].mode &= (byte)(~1);
            table.nodes[this.frames[fi].parent].mode |= (byte)(4);
            // When the closing node is rootSlot, rootSlot moves to the nearest node-owning frame
            // below fi. If there is none, rootSlot keeps its value.
            if (this.frames[fi].parent == this.rootSlot)
            {
                for (int i = fi - 1; i >= 0; i--)
                {
                    if (this.frames[i].parent != 0)
                    {
                        this.rootSlot = this.frames[i].parent;
                        break;
                    }
                }
            }
        }
        table.clearRunType();
        this.hasPending = false;
    }

    private int allocFrame(byte nodeKind, boolean setCurrent)
    {
        int idx = this.depth;
        if (idx == this.frames.length)
        {
            // Capacity doubles while it is below 2048 and then becomes 4096. For example, 16 grows
            // to 32, 1024 to 2048, and 2048 to 4096.
            int cap = 2048 > this.frames.length ? this.frames.length * 2 : 4096;
            Frame[] newFrames = (Frame[])Array.unboxing(Array.createInstance(CastHelper.getType(Frame.class), cap));
            Array.copy(Array.boxing(this.frames), 0, Array.boxing(newFrames), 0, this.depth);
            this.frames = newFrames;
        }
        table.clearRunType();
        // Frame slots are reused, so every field is reset before the new kind decides whether a
        // node is needed.
        this.frames[idx].kind = nodeKind;
        this.frames[idx].depth = 0;
        this.frames[idx].flags = 0;
        this.frames[idx].attrs.clear();
        this.frames[idx].links.clear();
        this.frames[idx].children = null;

        // Kinds 0 and 0x1F own no node and get parent 0. Any other kind opens a node marked with
        // mode bit 1, links it under the current rootSlot, and becomes the new rootSlot.
        if (!this.frames[idx].isEmpty())
        {
            BlockRef2 ref = table.allocNode(nodeKind).copy();
            table.nodes[ref.getIndex()].mode |= (byte)(1);
            this.frames[idx].parent = ref.getIndex();
            BlockRef2.link(table, rootSlot, ref.getIndex());
            rootSlot = ref.getIndex();
        }
        else
        {
            this.frames[idx].parent = 0;
        }

        // A pending frame stays at index depth without raising depth, so the next open, emit or
        // pop can flush and close it.
        if (!setCurrent)
        {
            this.depth++;
        }

        this.hasPending = setCurrent;
        this.built = false;

        return idx;
    }

    final Element2 internText(boolean isVolatile, TextSource value)
    {
        if (value.length() == 0) return Element2.ZERO;
        return internString(isVolatile, value.toString());
    }

    final Element2 internString(boolean isVolatile, String value)
    {
        Element2 ret = new Element2();

        if (StringUtils.isNullOrEmpty(value)) return Element2.ZERO;
        Element2[] tmp = new Element2[] { ret };
        boolean retVal = this.cache.tryGetValue(value, tmp);
        tmp[0].copyTo(ret);

        // A cache hit retains a pair again, so each caller receives its own reference besides the
        // one the cache holds.
        if (retVal)
        {
            if (ret.isPair())
                this.table.retainOperand(ret.copy());
        }
        else
        {
            TableRef opcode = lookupString(isVolatile, value).duplicate();
            opcode.toElement().copyTo(ret);

            // Once the cache holds 100 entries, new strings are still interned but no longer
            // cached. A cached entry takes one extra retain for the cache's copy.
            if (this.cache.size() < 100)
            {
                opcode.retain();
                this.cache.addItem(value, ret.copy());
            }
        }

        return ret;
    }

    /**
     * The slot's index is handed back through cursor[0] as a Segment bound to this builder.
     * openRange does the same with an ElementRef for a rule.
     */
    final Lookup openSegment(boolean isVolatile, Segment[] cursor)
    {
        Lookup opcode = table.allocSlot(isVolatile).copy();
        cursor[0] = new Segment(this, opcode.getIndex());
        return opcode;
    }

    final TableRef lookupText(boolean isVolatile, TextSource value)
    {
        String valueStr = value.toString();
        return this.table.allocNamedPair(isVolatile, valueStr);
    }

    final TableRef lookupString(boolean isVolatile, String str)
    {
        return this.table.allocNamedPair(isVolatile, str);
    }

    final TableRef internSubstring(boolean isVolatile, String str, int start, int end)
    {
        String sub = str;

        // The substring step is skipped when the range covers the whole string, as with start 0
        // and end str.length().
        if (start != 0 || end != str.length())
        {
            sub = StringUtils.substring(str, start, end);
        }

        return this.table.allocNamedPair(isVolatile, sub);
    }

    final Range2 openRange(boolean isVolatile, ElementRef[] cursor)
    {
        Range2 handle = table.allocRule(isVolatile).copy();
        cursor[0] = new ElementRef(this, handle.getIndex());
        return handle;
    }

    final void releaseValue(Element2 handle)
    {
        this.table.releaseOperand(handle.copy());
    }

    /**
     * Returns the pending frame when one exists, otherwise the top pushed frame. lastEntry always
     * returns the top pushed frame.
     */
    final Cursor currentEntry()
    {
        return new Cursor(this, this.hasPending ? this.depth : this.depth - 1);
    }

    final Cursor lastEntry()
    {
        return new Cursor(this, this.depth - 1);
    }

    protected final boolean isFinished()
    {
        return finished;
    }

    protected final void setFinished(boolean value)
    {
        finished = value;
    }

    final CodeTree getTable()
    {
        return table;
    }

    /**
     * One stack entry: its kind and flags, the table node it owns in parent (0 when none), and the
     * children, attrs and links that flushFrame exports from opBuffer.
     */
    static class Frame extends Struct
    {
        byte kind;

        short depth;
        byte flags;
        int parent;

        TwoBitSet attrs = new TwoBitSet();
        Hash links = new Hash();
        Node2[] children;

        static
        {
            CastHelper.register(Frame.class, new InstanceFactory()
                {
                    public Frame create()
                    {
                        return new Frame();
                    }

                    @Override
                    public Object newInstance()
                    {
                        return create();
                    }
                });
        }

        public Frame()
        {
        }

        final boolean isTerminal()
        {
            return this.kind == 0x1E;
        }

        /**
         * Kinds 0 and 0x1F mark frames that own no table node.
         */
        final boolean isEmpty()
        {
            return this.kind == 0x1F || this.kind == 0;
        }

        public void copyTo(Frame other)
        {
            other.kind = this.kind;
            other.depth = this.depth;
            other.flags = this.flags;
            other.parent = this.parent;
            this.attrs.copyTo(other.attrs);
            this.links.copyTo(other.links);
            other.children = this.children;
        }

        public Frame copy()
        {
            Frame result = new Frame();
            copyTo(result);
            return result;
        }

        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(Frame other)
        {
            return other.kind == this.kind &&
                other.depth == this.depth &&
                other.flags == this.flags &&
                other.parent == this.parent &&
                ObjectComparer.areEqual(other.attrs, this.attrs) &&
                ObjectComparer.areEqual(other.links, this.links) &&
                ObjectComparer.areEqual(other.children, this.children);
        }

        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((attrs == null) ? 0 : attrs.hashCode());
            result = prime * result + parent;
            // Arrays.hashCode hashes children element by element, and a null array contributes 0.
            result = prime * result + Arrays.hashCode(children);
            result = prime * result + ((links == null) ? 0 : links.hashCode());
            result = prime * result + flags;
            result = prime * result + depth;
            result = prime * result + kind;
            return result;
        }

        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }

            Frame target = obj instanceof Frame ? (Frame)obj : null;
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
            copyTo((Frame)o);
        }
    }
}
