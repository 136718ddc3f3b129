/*
 * Keeps a tree of nodes over a ring buffer of packed tokens and character runs, plus four
 * index-based pools for nodes, rules, pairs and slots. Each pool grows by doubling and recycles
 * entries through a free list threaded through a per-entry link. Writers append tokens and
 * characters through the emit and append methods, which merge consecutive items of one type into a
 * single header char: the top three bits give the type and the low thirteen bits a length or
 * value. Nodes record the buffer's current absolute position when allocated, and CharRun views
 * read the buffer back by absolute offset. Rules and slots hold operands that point at pairs or
 * slots by index, and freeing them releases those entries, while the dump methods walk the tree
 * from the root at index 1 and print rules and covered buffer contents.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.internal.hu.TypeRegistry;
import com.aspose.email.internal.n.LineWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

class CodeTree
{
    /**
     * Slot pool entry holding a rank, an operand array and a next link that freeSlot uses to chain
     * free entries.
     */
    static class ListSlot extends Struct
    {
        /**
         * Registers a factory with TypeRegistry that builds default instances of this struct.
         */
        static
        {
            TypeRegistry.register(ListSlot.class, new StructFactory()
            {
                public ListSlot createInstance()
                {
                    return new ListSlot();
                }

                @Override
                public Object create()
                {
                    return createInstance();
                }
            });
        }

        public ListSlot()
        {
        }

        final int getNext()
        {
            return this.next;
        }

        final void setNext(int value)
        {
            this.next = value;
        }

        private int next;

        /**
         * Overwrites every field with the defaults of a fresh instance, so a recycled slot comes
         * back with rank 0, link 0 and no operands before allocSlot sets its rank.
         */
        final void reset()
        {
            new ListSlot().copyTo(this);
        }

        int rank;
        Element2[] operands;

        /**
         * Shallow copy: dest ends up sharing the same operand array, so changes to its elements
         * show through both.
         */
        public void copyTo(ListSlot dest)
        {
            dest.rank = rank;
            dest.next = next;
            dest.operands = operands;
        }


        public ListSlot copy()
        {
            ListSlot copy = new ListSlot();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return copy();
        }


        private boolean sameAs(ListSlot p)
        {
            // Equal when rank, link and operands all match; hashCode combines the same three
            // fields so equal slots hash alike.
            return p.rank == this.rank && p.next == this.next
                    && ObjectComparer.areEqual(p.operands, this.operands);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.next;
            result = prime * result + this.rank;
            result = prime * result + Arrays.hashCode(this.operands);
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            // The assertion fires only when assertions are enabled; otherwise a null argument
            // falls through to the explicit check below and returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ListSlot))
                return false;
            return sameAs((ListSlot) obj);
        }

        /**
         * Struct's clone hooks delegate to copy and copyTo, so they share the shallow-copy
         * behaviour.
         */
        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((ListSlot) o);
        }
    }

    /**
     * Tree node record: kind, mode and flags bytes, size and weight, a next link, the start and
     * end positions it covers in the buffer, a span bit set, an extent hash and its rule list.
     */
    static class NodeRecord extends Struct
    {
        static
        {
            TypeRegistry.register(NodeRecord.class, new StructFactory()
            {
                public NodeRecord createInstance()
                {
                    return new NodeRecord();
                }

                @Override
                public Object create()
                {
                    return createInstance();
                }
            });
        }

        public NodeRecord()
        {
        }

        final int getNext()
        {
            return this.next;
        }

        byte kind;
        byte mode;
        byte flags;
        int size;
        int weight;
        int next;
        /**
         * start and end are absolute buffer positions that the dump code compares as unsigned
         * 32-bit values.
         */
        long start;
        long end;
        TwoBitSet span = new TwoBitSet();
        Hash extent = new Hash();
        Node2[] rules;

        /**
         * Copies span and extent into dest's own objects instead of sharing them, while the rules
         * array is shared by reference.
         */
        public void copyTo(NodeRecord dest)
        {
            dest.kind = kind;
            dest.mode = mode;
            dest.flags = flags;
            dest.size = size;
            dest.weight = weight;
            dest.next = next;
            dest.start = start;
            dest.end = end;
            span.copyTo(dest.span);
            extent.copyTo(dest.extent);

            dest.rules = rules;
        }


        public NodeRecord copy()
        {
            NodeRecord copy = new NodeRecord();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return copy();

        }


        private boolean sameAs(NodeRecord p)
        {
            return p.kind == this.kind && p.mode == this.mode
                    && p.flags == this.flags && p.size == this.size
                    && p.weight == this.weight && p.next == this.next
                    && p.start == this.start && p.end == this.end
                    && ObjectComparer.areEqual(p.span, this.span)
                    && ObjectComparer.areEqual(p.extent, this.extent)
                    && ObjectComparer.areEqual(p.rules, this.rules);
        }

        /**
         * Mixes every field that sameAs compares, in the 31-multiplier pattern, so records that
         * compare equal also hash equally; the long positions are folded into ints by xoring their
         * two halves.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + (int) (this.start ^ (this.start >>> 32));
            result = prime * result + (int) (this.end ^ (this.end >>> 32));
            result = prime * result + ((this.span == null) ? 0 : this.span.hashCode());
            result = prime * result + this.weight;
            result = prime * result + this.next;
            result = prime * result + this.mode;
            result = prime * result + this.size;
            result = prime * result + Arrays.hashCode(this.rules);
            result = prime * result + ((this.extent == null) ? 0 : this.extent.hashCode());
            result = prime * result + this.flags;
            result = prime * result + this.kind;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof NodeRecord))
                return false;
            return sameAs((NodeRecord) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((NodeRecord) o);
        }
    }

    /**
     * Pair pool entry with a rank, a name and a free-list link.
     */
    static class PairSlot extends Struct
    {
        static
        {
            TypeRegistry.register(PairSlot.class, new StructFactory()
            {
                public PairSlot createInstance()
                {
                    return new PairSlot();
                }

                @Override
                public Object create()
                {
                    return createInstance();
                }
            });
        }

        public PairSlot()
        {
        }

        /**
         * Builds a pinned entry with rank Integer.MAX_VALUE, the same value allocPair gives root
         * pairs.
         */
        PairSlot(String name)
        {
            this.rank = Integer.MAX_VALUE;
            this.name = name;
            this.next = 0;
        }

        final int getNext()
        {
            return this.next;
        }

        final void setNext(int value)
        {
            this.next = value;
        }

        private int next;

        final void reset()
        {
            new PairSlot().copyTo(this);
        }

        int rank;
        String name;

        public void copyTo(PairSlot dest)
        {
            dest.rank = rank;
            dest.next = next;
            dest.name = name;
        }


        public PairSlot copy()
        {
            PairSlot copy = new PairSlot();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return copy();
        }


        private boolean sameAs(PairSlot p)
        {
            return p.rank == this.rank && p.next == this.next
                    && ObjectComparer.areEqual(p.name, this.name);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.next;
            result = prime * result + this.rank;
            result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof PairSlot))
                return false;
            return sameAs((PairSlot) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((PairSlot) o);
        }
    }

    /**
     * Rule pool entry; its free-list link is stored in the span bits through getNext and setNext,
     * and the next field instead carries the rank that allocRule sets.
     */
    static class RuleSlot extends Struct
    {
        static
        {
            TypeRegistry.register(RuleSlot.class, new StructFactory()
            {
                public RuleSlot createInstance()
                {
                    return new RuleSlot();
                }

                @Override
                public Object create()
                {
                    return createInstance();
                }
            });
        }

        public RuleSlot()
        {
        }

        /**
         * Copies the span and extent values into the entry's own objects and shares the rules
         * array; next starts at Integer.MAX_VALUE like a root rule.
         */
        RuleSlot(TwoBitSet span, Hash extent, Node2[] rules)
        {
            this.next = Integer.MAX_VALUE;
            span.copyTo(this.span);
            extent.copyTo(this.extent);
            this.rules = rules;
        }

        /**
         * While the entry is on the free list, span's bits hold the index of the following free
         * rule; freeRule writes it and allocRule reads it before resetting the entry.
         */
        final int getNext()
        {
            return this.span.getBits();
        }

        final void setNext(int value)
        {
            this.span.setBits(value);
        }


        final void reset()
        {
            new RuleSlot().copyTo(this);
        }

        TwoBitSet span = new TwoBitSet();
        Hash extent = new Hash();
        Node2[] rules;
        int next;

        public void copyTo(RuleSlot dest)
        {

            span.copyTo(dest.span);
            extent.copyTo(dest.extent);
            dest.rules = rules;
            dest.next = next;
        }


        public RuleSlot copy()
        {
            RuleSlot copy = new RuleSlot();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return copy();
        }


        private boolean sameAs(RuleSlot p)
        {
            return ObjectComparer.areEqual(p.span, this.span)
                    && ObjectComparer.areEqual(p.extent, this.extent)
                    && ObjectComparer.areEqual(p.rules, this.rules)
                    && p.next == this.next;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.span == null) ? 0 : this.span.hashCode());
            result = prime * result + Arrays.hashCode(this.rules);
            result = prime * result + this.next;
            result = prime * result + ((this.extent == null) ? 0 : this.extent.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof RuleSlot))
                return false;
            return sameAs((RuleSlot) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((RuleSlot) o);
        }
    }

    /**
     * View of one item in the ring buffer: the buffer array and the index of the item's header
     * char. A copy shares the same array, so a view reflects later writes into the buffer.
     */
    static class CharRun extends Struct
    {
        private char[] chars;
        private int pos;
        /**
         * Returned by runAt for offsets at or past the current position; it carries no buffer
         * array.
         */
        static CharRun EMPTY;

        static
        {
            EMPTY = new CharRun();
            EMPTY = new CharRun();
        }

        public CharRun()
        {
        }

        CharRun(char[] data, int header)
        {
            this.chars = data;
            this.pos = header;
        }

        /**
         * Type is the top three bits of the header char, so a header of 0xA005 gives 0xA000.
         */
        final int getType()
        {
            return typeOf(this.chars[this.pos]);
        }


        /**
         * Length is the low thirteen bits, so 0xA005 gives 5; for numeric tokens this is the
         * token's value rather than a char count.
         */
        final int getLength()
        {
            return lengthOf(this.chars[this.pos]);
        }

        // Header char plus payload for character runs, a single char otherwise
        final int getSize()
        {
            // Numeric tokens occupy only their header, so a count token with value 300 still has
            // size 1, while a run of 5 chars has size 6.
            if (!hasChars())
                return 1;

            return (this.getLength() + 1);
        }

        final boolean hasChars()
        {
            // Both types carry payload chars after the header; 0xE000 payload is not passed to the
            // sink when appended.
            return (this.getType() == 0xA000
                    || this.getType() == 0xE000);
        }

        /**
         * Reports, through single-element out arrays, the buffer, the payload index at offset and
         * how many chars can be read before the array end. Example: array length 10, header at 7,
         * length 5, offset 0 gives index 8 and length 2; a second call with offset 2 gives index 0
         * and length 3.
         */
        final void getSegment(int offset, char[][] dest_buf, int[] dest_off, int[] dest_len)
        {
            dest_buf[0] = this.chars;
            dest_off[0] = ((this.pos + 1) + offset) % this.chars.length;
            dest_len[0] = this.getLength() - offset;

            if (dest_off[0] + dest_len[0] > this.chars.length)
                dest_len[0] = this.chars.length - dest_off[0];
        }

        /**
         * Copies at most dest_len payload chars from char_offset into dest and returns how many it
         * copied. blockCopy counts bytes, hence every index and length is doubled for two-byte
         * chars.
         */
        final int copyChars(int char_offset, char[] dest, int dest_pos, int dest_len)
        {
            int start = ((this.pos + 1) + char_offset) % this.chars.length;
            // Example: a run of length 5 read from char_offset 1 into room for 10 copies 4 chars.
            int avail = Math.min(this.getLength() - char_offset, dest_len);

            int result = avail;

            // When the payload wraps past the array end, the piece up to the end is copied first,
            // then the copy continues from index 0 of the buffer.
            if (start + avail > this.chars.length)
            {
                // two parts
                int chunk1 = this.chars.length - start;
                ArrayCopier.blockCopy(Array.boxing(this.chars), start * 2, Array.boxing(dest), dest_pos * 2, chunk1 * 2);
                avail -= chunk1; // remaining
                start = 0;
                dest_pos += chunk1; // offset
            }

            ArrayCopier.blockCopy(Array.boxing(this.chars), start * 2, Array.boxing(dest), dest_pos * 2, avail * 2);

            return result;
        }


        /**
         * Shares the chars array; only the header index is duplicated.
         */
        public void copyTo(CharRun val)
        {
            val.chars = this.chars;
            val.pos = this.pos;
        }


        public CharRun copy()
        {
            CharRun copy = new CharRun();
            this.copyTo(copy);
            return copy;
        }


        @Override
        public Object clone()
        {
            return copy();
        }


        private boolean sameAs(CharRun p)
        {
            return ObjectComparer.areEqual(p.chars, this.chars)
                    && p.pos == this.pos;
        }


        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + Arrays.hashCode(this.chars);
            result = prime * result + this.pos;
            return result;
        }


        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
                return false;
            if (ObjectComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof CharRun))
                return false;
            return sameAs((CharRun) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((CharRun) o);
        }
    }

    /**
     * Reserved entry copied into each new tree as slot index 0.
     */
    static final ListSlot[] INITIAL_SLOTS = {new ListSlot()};

    /**
     * Reserved pairs: index 0 is a default entry and index 1 a named pair pinned with rank
     * Integer.MAX_VALUE.
     */
    static final PairSlot[] INITIAL_PAIRS = {new PairSlot(), new PairSlot(StringDecoder.decode(new byte[]{}))};

    static final RuleSlot[] INITIAL_RULES;

    // Predefined rules copied into every new tree
    static
    {
        // The array has 28 entries; entry 0 is default-built, so its next field is 0, while every
        // other entry goes through the three-argument constructor and gets next Integer.MAX_VALUE.
        // The tree constructor copies these into indexes 0 to 27 and sets ruleCount to 28, so
        // allocRule starts handing out index 28.
        RuleSlot[] initial = (RuleSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(RuleSlot.class), 28));
        initial[0] = new RuleSlot();
        initial[1] = new RuleSlot(new TwoBitSet(0L), new Hash(0L), null);
        initial[2] = new RuleSlot(new TwoBitSet(12L), new Hash(0L), null);
        Node2[] rules3 = {new Node2(21, new Element2((byte) 16, 1))};
        initial[3] = new RuleSlot(new TwoBitSet(12L), new Hash(16L), rules3);
        initial[4] = new RuleSlot(new TwoBitSet(12288L), new Hash(0L), null);
        initial[5] = new RuleSlot(new TwoBitSet(48L), new Hash(0L), null);
        initial[6] = new RuleSlot(new TwoBitSet(192L), new Hash(0L), null);
        Node2[] rules7 = {new Node2(21, new Element2((byte) 16, -1))};
        initial[7] = new RuleSlot(new TwoBitSet(8L), new Hash(16L), rules7);
        Node2[] rules8 = {new Node2(21, new Element2((byte) 16, -1))};
        initial[8] = new RuleSlot(new TwoBitSet(768L), new Hash(16L), rules8);
        Node2[] rules9 = {new Node2(21, new Element2((byte) 16, -1))};
        initial[9] = new RuleSlot(new TwoBitSet(3072L), new Hash(16L), rules9);
        Node2[] rules10 = {new Node2(21, new Element2((byte) 16, -1)), new Node2(22, new Element2((byte) 3, 1))};
        initial[10] = new RuleSlot(new TwoBitSet(0L), new Hash(48L), rules10);
        initial[11] = new RuleSlot(new TwoBitSet(50331648L), new Hash(0L), null);
        Node2[] rules12 = {new Node2(20, new Element2((byte) 6, 255))};
        initial[12] = new RuleSlot(new TwoBitSet(192L), new Hash(8L), rules12);
        Node2[] rules13 = {new Node2(30, new Element2((byte) 10, 2240)), new Node2(31, new Element2((byte) 10, 2240))};
        initial[13] = new RuleSlot(new TwoBitSet(0L), new Hash(24576L), rules13);
        Node2[] rules14 = {new Node2(23, new Element2((byte) 5, 1))};
        initial[14] = new RuleSlot(new TwoBitSet(0L), new Hash(64L), rules14);
        Node2[] rules15 = {new Node2(21, new Element2((byte) 16, -1)), new Node2(22, new Element2((byte) 3, 1)),
                new Node2(30, new Element2((byte) 10, 2240)), new Node2(31, new Element2((byte) 10, 2240))};
        initial[15] = new RuleSlot(new TwoBitSet(62914560L), new Hash(24624L), rules15);
        Node2[] rules16 = {new Node2(21, new Element2((byte) 16, -2)), new Node2(22, new Element2((byte) 3, 1)),
                new Node2(30, new Element2((byte) 10, 2240)), new Node2(31, new Element2((byte) 10, 2240))};
        initial[16] = new RuleSlot(new TwoBitSet(62914560L), new Hash(24624L), rules16);
        Node2[] rules17 = {new Node2(21, new Element2((byte) 16, -1)), new Node2(22, new Element2((byte) 3, 1)),
                new Node2(30, new Element2((byte) 10, 4160))};
        initial[17] = new RuleSlot(new TwoBitSet(62914560L), new Hash(8240L), rules17);
        Node2[] rules18 = {new Node2(28, new Element2((byte) 10, 4800)), new Node2(29, new Element2((byte) 10, 4800)),
                new Node2(30, new Element2((byte) 10, 2240)), new Node2(31, new Element2((byte) 10, 2240))};
        initial[18] = new RuleSlot(new TwoBitSet(0L), new Hash(30720L), rules18);
        Node2[] rules19 = {new Node2(21, new Element2((byte) 15, 6)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[19] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules19);
        Node2[] rules20 = {new Node2(21, new Element2((byte) 15, 5)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[20] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules20);
        Node2[] rules21 = {new Node2(21, new Element2((byte) 15, 4)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[21] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules21);
        Node2[] rules22 = {new Node2(21, new Element2((byte) 15, 3)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[22] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules22);
        Node2[] rules23 = {new Node2(21, new Element2((byte) 15, 2)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[23] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules23);
        Node2[] rules24 = {new Node2(21, new Element2((byte) 15, 1)), new Node2(30, new Element2((byte) 10, 2240)),
                new Node2(31, new Element2((byte) 10, 2240))};
        initial[24] = new RuleSlot(new TwoBitSet(12L), new Hash(24592L), rules24);
        Node2[] rules25 = {new Node2(42, new Element2((byte) 5, 2)), new Node2(43, new Element2((byte) 7, 1))};
        initial[25] = new RuleSlot(new TwoBitSet(0L), new Hash(100663296L), rules25);
        Node2[] rules26 = {new Node2(42, new Element2((byte) 5, 1))};
        initial[26] = new RuleSlot(new TwoBitSet(0L), new Hash(33554432L), rules26);
        Node2[] rules27 = {new Node2(30, new Element2((byte) 10, 0)), new Node2(31, new Element2((byte) 10, 0))};
        initial[27] = new RuleSlot(new TwoBitSet(0L), new Hash(24576L), rules27);
        INITIAL_RULES = initial;
    }

    /**
     * Node pool, starting with 16 entries; allocNode writes the fields of nodes[index] directly,
     * so it relies on each element existing once the array is created.
     */
    NodeRecord[] nodes = (NodeRecord[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(NodeRecord.class), 16));

    /**
     * Head of the node free list; -1 means empty, so allocNode takes the next unused index
     * instead.
     */
    private int freeNodeHead = -1;

    /**
     * Number of node indexes handed out so far; indexes at or above it are unused.
     */
    private int nodeCount;

    /**
     * Rule pool, 44 entries at first; the constructor fills indexes 0 to 27 from INITIAL_RULES.
     */
    RuleSlot[] rules = (RuleSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(RuleSlot.class), 44));

    /**
     * Head of the rule free list, chained through each entry's span bits; -1 means empty.
     */
    private int freeRuleHead;

    private int ruleCount;

    /**
     * Pair pool; allocPair creates it with 32 entries if it is null, though the constructor
     * already makes one of 18.
     */
    PairSlot[] pairs;

    private int freePairHead;

    private int pairCount;

    /**
     * Slot pool, managed like the pair pool; the constructor makes it with 17 entries.
     */
    ListSlot[] slots;

    private int freeSlotHead;

    private int slotCount;

    /**
     * Holds tokens and char runs; the live items run from index flwId for block_len chars,
     * wrapping past the array end back to index 0.
     */
    private char[] buffer; // ring buffer
    /**
     * Index in buffer of the oldest live char, which sits at absolute position baseOffset;
     * growBuffer moves it back to 0.
     */
    private int flwId;
    private int block_len; // number of used chars in the buffer
    /**
     * Absolute position of buffer[flwId], used as an unsigned 32-bit value.
     */
    private long baseOffset;
    /**
     * Index of the header char of the last item appended, whose type is runType; a later append of
     * the same type grows that header instead of writing a new one while the sum fits in 13 bits.
     */
    private int runStart;
    /**
     * 0 means no run is open, so the next append always starts a new header.
     */
    private int runType;
    /**
     * Receives appended characters for code-page detection once ensureSink creates it; null until
     * then, and getSinkValue needs it set.
     */
    private CodePageDetector sink;

    /**
     * Creates the sink lazily; characters appended before this call are never passed to it.
     */
    final void ensureSink()
    {
        if (this.sink == null)
            this.sink = new CodePageDetector();
    }

    /**
     * Low 13 bits through the mask 0x1FFF, so the largest length or value one header holds is
     * 8191.
     */
    private static int lengthOf(char i)
    {
        return i & 0x1FFF;
    }

    private static int typeOf(char i)
    {
        return i & 0xE000;
    }

    /**
     * Relies on val fitting in 13 bits; a larger value would spill into the type bits.
     */
    private static char pack(int type, int val)
    {
        return (char) (type | val);
    }

    /**
     * Growth is needed only when the used count plus the new char would exceed the array; free
     * space may be split across the wrap point, which the index arithmetic handles.
     */
    private void ensureRoom()
    {
        if (this.block_len + 1 > this.buffer.length)
            growBuffer(1);
    }

    /**
     * The parameter counts chars, despite its name.
     */
    private void ensureRoomFor(int bytes)
    {
        if (this.block_len + bytes > this.buffer.length)
            growBuffer(bytes);
    }

    /**
     * The four numeric tokens differ only in their type bits: length 0x6000, offset 0x4000, count
     * 0x2000, distance 0x8000.
     */
    final void emitLength(int n)
    {
        appendToken(0x6000, n);
    }

    final void emitOffset(int n)
    {
        appendToken(0x4000, n);
    }

    final void emitCount(int n)
    {
        appendToken(0x2000, n);
    }

    final void emitDistance(int n)
    {
        appendToken(0x8000, n);
    }

    /**
     * Plain character payload goes in as type 0xA000, which is also passed to the sink.
     */
    final void appendChars(char[] chars, int start, int len)
    {
        appendCharsTyped(0xA000, chars, start, len);
    }

    /**
     * pairOf and slotOf take the entry index from the element's count value and offset value
     * respectively; any other element kind is left alone.
     */
    final void releaseOperand(Element2 e)
    {
        if (e.isPair())
        {
            this.pairOf(e.copy()).release();
        } else if (e.isSlot())
        {
            this.slotOf(e.copy()).release();
        }
    }


    /**
     * Counterpart to releaseOperand: pairs are retained with retain and slots with addRef.
     */
    final void retainOperand(Element2 e)
    {
        if (e.isPair())
        {
            this.pairOf(e.copy()).retain();
        } else if (e.isSlot())
        {
            this.slotOf(e.copy()).addRef();
        }
    }


    /**
     * Closes the open run, so the next append starts a fresh header even if it has the same type.
     */
    final void clearRunType()
    {
        this.runType = 0;
    }

    /**
     * Merges into the open run only when the type matches and the new total stays within 8191.
     * Example: emitCount(3) then emitCount(4) leave one header 0x2000 with value 7 and block_len
     * up by one, whereas emitCount(8190) then emitCount(5) leave two headers.
     */
    private void appendToken(int n_type, int n)
    {

        int len;

        if (this.runType == n_type
                && (len = lengthOf(this.buffer[this.runStart])) + n <= 0x1FFF)
        {
            this.buffer[this.runStart] = pack(n_type, len + n);
        } else
        {

            // ensureRoom runs before the index is computed because growBuffer moves the content
            // and resets flwId; the new header goes right after the live content, modulo the array
            // length so it can wrap to index 0.
            this.ensureRoom();

            this.runType = n_type;
            this.runStart = (this.flwId + this.block_len) % this.buffer.length;

            this.buffer[this.runStart] = pack(n_type, n);

            this.block_len++;
        }

    }

    /**
     * Writes a char run: either extends the open run of the same type or writes a new header, then
     * copies the payload right after it.
     */
    private void appendCharsTyped(int n_type, char[] chars, int start, int len)
    {

        // Reserves room for a possible header plus the payload before taking the write index,
        // since growth moves the contents to index 0.
        this.ensureRoomFor(1 + len);

        // pos is where the next char goes; when the open run is extended, its payload ends exactly
        // here, so the new chars continue it.
        int pos = (this.flwId + this.block_len) % this.buffer.length;

        // Payload counted here; a new header, if one is needed, adds one more below.
        this.block_len += len;

        // Example: appending "ab" then "cd" with no other append between leaves one header of
        // length 4 followed by the four chars.
        if (this.runType == n_type
                && len + lengthOf(this.buffer[this.runStart]) <= 0x1FFF)
        {
            this.buffer[this.runStart] = pack(n_type, len + lengthOf(this.buffer[this.runStart]));
        } else
        {
            this.block_len++;
            this.runType = n_type;
            this.runStart = pos;
            this.buffer[pos++] = pack(n_type, len);
        }


        // A single char is stored directly instead of going through blockCopy.
        if (len == 1)
        {
            char c = chars[start];

            // 0xE000 runs are kept out of code-page detection.
            if (this.sink != null && n_type != 0xE000)
                this.sink.appendChar(c);

            this.buffer[pos] = c;
        } else
        {
            if (this.sink != null && n_type != 0xE000)
                this.sink.appendChars(chars, start, len);

            // The payload may wrap around the end of the ring buffer
            int fraction = Math.min(len, this.buffer.length - pos);
            // fraction is how many chars fit before the array end; the rest go to index 0.
            // Example: array length 8, pos 6, len 5 puts 2 chars at 6 and 7 and 3 at 0 to 2.
            // Offsets are doubled since blockCopy counts bytes.
            ArrayCopier.blockCopy(Array.boxing(chars), start * 2, Array.boxing(this.buffer), pos * 2, fraction * 2);

            if (len != fraction)
                ArrayCopier.blockCopy(Array.boxing(chars), (start + fraction) * 2, Array.boxing(this.buffer), 0, (len - fraction) * 2);
        }

    }

    /**
     * Allocates a node of the given kind, taking the free-list head first and otherwise the next
     * unused index, doubling the pool when full; returns a BlockRef2 over the index.
     */
    final BlockRef2 allocNode(byte kind)
    {
        int index;

        // Try to grab from the free list
        if ((index = this.freeNodeHead) != -1)
        {
            this.freeNodeHead = this.nodes[index].getNext();
        } else
        {
            if (this.nodeCount == this.nodes.length)
            {
                // Doubling copies the entries to the same positions, so existing indexes keep
                // their meaning.
                NodeRecord[] newarr = (NodeRecord[]) Array.unboxing(
                        Array.createInstance(TypeRegistry.typeOf(NodeRecord.class), this.nodes.length * 2));
                Array.copy(Array.boxing(this.nodes), 0, Array.boxing(newarr), 0, this.nodes.length);
                this.nodes = newarr;
            }

            index = this.nodeCount++;
        }

        this.nodes[index].kind = kind;
        this.nodes[index].mode = 0;
        this.nodes[index].flags = 0;
        this.nodes[index].size = 0;
        this.nodes[index].weight = 0;
        // The next link points to the node itself at first.
        this.nodes[index].next = index;
        // New nodes start at the current end of the buffer.
        this.nodes[index].start = this.currentPosition();
        // Open end: 4294967295 is the largest unsigned 32-bit value, above any position.
        this.nodes[index].end = 4294967295L;
        this.nodes[index].span.clear();
        this.nodes[index].extent.clear();
        this.nodes[index].rules = null;

        return new BlockRef2(this, index);
    }

    /**
     * Pushes the pair's index onto the free list; its fields stay as they are until allocPair
     * reuses and resets it.
     */
    final void freePair(TableRef map)
    {
        this.pairs[map.getIndex()].setNext(this.freePairHead);
        this.freePairHead = map.getIndex();

    }

    /**
     * Same pooling scheme as allocNode, with the array created lazily at 32 entries; a reused
     * entry is reset, and rank becomes Integer.MAX_VALUE for a root or 1 otherwise.
     */
    final TableRef allocPair(boolean root)
    {
        int index;

        // Try to grab from the free list
        if ((index = this.freePairHead) != -1)
        {
            this.freePairHead = this.pairs[index].getNext();
            this.pairs[index].reset();
        } else
        {
            if (this.pairs == null)
            {
                this.pairs = (PairSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(PairSlot.class), 32));
            } else if (this.pairCount == this.pairs.length)
            {
                PairSlot[] newarr = (PairSlot[]) Array.unboxing(
                        Array.createInstance(TypeRegistry.typeOf(PairSlot.class), this.pairs.length * 2));
                Array.copy(Array.boxing(this.pairs), 0, Array.boxing(newarr), 0, this.pairs.length);
                this.pairs = newarr;
            }

            index = this.pairCount++;
        }

        this.pairs[index].rank = root ? Integer.MAX_VALUE : 1;

        return new TableRef(this, index);
    }

    /**
     * Allocates a pair and stores the name in its pool entry.
     */
    final TableRef allocNamedPair(boolean root, String name)
    {
        TableRef m = this.allocPair(root).duplicate();
        this.pairs[m.getIndex()].name = name;
        return m;
    }

    /**
     * Mirror of allocPair for rules; the rank goes into the entry's next field, since the
     * free-list link lives in the span bits.
     */
    final Range2 allocRule(boolean root)
    {
        int index;

        // Try to grab from the free list
        if ((index = this.freeRuleHead) != -1)
        {
            this.freeRuleHead = this.rules[index].getNext();
            this.rules[index].reset();
        } else
        {
            if (this.rules == null)
            {
                this.rules = (RuleSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(RuleSlot.class), 32));
            } else if (this.ruleCount == this.rules.length)
            {
                RuleSlot[] newarr = (RuleSlot[]) Array.unboxing(
                        Array.createInstance(TypeRegistry.typeOf(RuleSlot.class), this.rules.length * 2));
                Array.copy(Array.boxing(this.rules), 0, Array.boxing(newarr), 0, this.rules.length);
                this.rules = newarr;
            }

            index = this.ruleCount++;
        }

        this.rules[index].next = root ? Integer.MAX_VALUE : 1;

        return new Range2(this, index);
    }

    /**
     * Releases each pair or slot that the entry's operands point to, then pushes the index onto
     * the free list; the operand array stays until allocSlot resets the entry.
     */
    final void freeSlot(Lookup list)
    {
        if (this.slots[list.getIndex()].operands != null)
        {
            int i;

            for (i = 0; i < this.slots[list.getIndex()].operands.length; i++)
            {
                if (this.slots[list.getIndex()].operands[i].isPair())
                {
                    this.pairOf(this.slots[list.getIndex()].operands[i].copy()).release();
                } else if (this.slots[list.getIndex()].operands[i].isSlot())
                {
                    this.slotOf(this.slots[list.getIndex()].operands[i].copy()).release();
                }
            }
        }

        this.slots[list.getIndex()].setNext(this.freeSlotHead);
        this.freeSlotHead = list.getIndex();
    }

    /**
     * Works like freeSlot, but the references come from the value of each of the rule's Node2
     * entries.
     */
    final void freeRule(Range2 rule)
    {
        if (this.rules[rule.getIndex()].rules != null)
        {
            int i;

            for (i = 0; i < this.rules[rule.getIndex()].rules.length; i++)
            {
                if (this.rules[rule.getIndex()].rules[i].getValue().isPair())
                {
                    this.pairOf(this.rules[rule.getIndex()].rules[i].getValue().copy()).release();
                } else if (this.rules[rule.getIndex()].rules[i].getValue().isSlot())
                {
                    this.slotOf(this.rules[rule.getIndex()].rules[i].getValue().copy()).release();
                }
            }
        }

        // setNext on a rule writes the span bits, so the span of a freed rule holds the free-list
        // link until reuse.
        this.rules[rule.getIndex()].setNext(this.freeRuleHead);
        this.freeRuleHead = rule.getIndex();
    }

    /**
     * Requires ensureSink to have run; the result reflects only chars fed to the sink since its
     * creation or its last clear.
     */
    final int getSinkValue()
    {
        return this.sink.getCodePage();
    }


    /**
     * Same pooling as allocPair, applied to slots.
     */
    final Lookup allocSlot(boolean root)
    {
        int index;

        // Try to grab from the free list
        if ((index = this.freeSlotHead) != -1)
        {
            this.freeSlotHead = this.slots[index].getNext();
            this.slots[index].reset();
        } else
        {
            if (this.slots == null)
            {
                this.slots = (ListSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(ListSlot.class), 32));
            } else if (this.slotCount == this.slots.length)
            {
                ListSlot[] newarr = (ListSlot[]) Array.unboxing(
                        Array.createInstance(TypeRegistry.typeOf(ListSlot.class), this.slots.length * 2));
                Array.copy(Array.boxing(this.slots), 0, Array.boxing(newarr), 0, this.slots.length);
                this.slots = newarr;
            }

            index = this.slotCount++;
        }


        this.slots[index].rank = root ? Integer.MAX_VALUE : 1;

        return new Lookup(this, index);

    }

    /**
     * Returns the tree to its just-built shape without reallocating: pool counts go back to the
     * reserved sizes of 28 rules, 2 pairs and 1 slot, free lists empty, the buffer is emptied in
     * place, the sink cleared and the root node at index 1 rewritten.
     */
    void reset()
    {
        this.freeNodeHead = -1;
        this.ruleCount = 0;
        this.ruleCount = 28;
        this.freeRuleHead = -1;

        this.pairCount = 0;
        this.pairCount = 2;
        this.freePairHead = -1;

        this.slotCount = 0;
        this.slotCount = 1;
        this.freeSlotHead = -1;

        // Buffer emptied: positions restart at 0 and the char array keeps its size.
        this.flwId = 0;
        this.block_len = 0;
        this.baseOffset = 0;
        this.runType = 0;
        this.runStart = 0;


        if (this.sink != null)
            this.sink.clear();

        // root node
        this.nodeCount = 1;
        // Root gets kind 1 and mode 5; since nodeCount ends at 2, later node allocations continue
        // from index 2.
        this.nodes[1].kind = 1;
        this.nodes[1].mode = 5;
        this.nodes[1].flags = 0;
        this.nodes[1].size = 0;
        this.nodes[1].next = 1;
        this.nodes[1].weight = 0;
        this.nodes[1].start = 0L;
        this.nodes[1].end = 4294967295L;
        this.nodes[1].span = new TwoBitSet();
        this.nodes[1].extent = new Hash();
        this.nodes[1].rules = null;
        this.nodeCount++;

    }

    /**
     * Absolute position just past the last appended char: the base offset read as unsigned plus
     * the live count.
     */
    final long currentPosition()
    {
        return (this.baseOffset & 0xffffffffL) + this.block_len;
    }

    /**
     * Copies the reserved rules, pairs and slots into fresh pools, builds the root node at index
     * 1, and starts with a one-char buffer.
     */
    CodeTree()
    {
        Array.copy(Array.boxing(INITIAL_RULES), 0, Array.boxing(this.rules), 0, 28);
        this.ruleCount = 28;
        this.freeRuleHead = -1;

        this.pairs = (PairSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(PairSlot.class), 18));
        Array.copy(Array.boxing(INITIAL_PAIRS), 0, Array.boxing(this.pairs), 0, 2);
        this.pairCount = 2;
        this.freePairHead = -1;

        this.slots = (ListSlot[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(ListSlot.class), 17));
        Array.copy(Array.boxing(INITIAL_SLOTS), 0, Array.boxing(this.slots), 0, 1);
        this.slotCount = 1;
        this.freeSlotHead = -1;

        // root node
        this.nodeCount = 1;
        this.nodes[1].kind = 1;
        this.nodes[1].mode = 5;
        this.nodes[1].flags = 0;
        this.nodes[1].size = 0;
        this.nodes[1].next = 1;
        this.nodes[1].weight = 0;
        this.nodes[1].start = 0L;
        this.nodes[1].end = 4294967295L;
        this.nodes[1].span = new TwoBitSet();
        this.nodes[1].extent = new Hash();
        this.nodes[1].rules = null;
        this.nodeCount++;

        // With a one-char buffer the first append triggers growBuffer; for a single token max(2,
        // (1 + 1 + 4095) rounded down to a multiple of 4096) gives 4096 chars.
        this.baseOffset = 0L;
        this.buffer = new char[1];

    }

    /**
     * Maps an absolute position to a buffer index: the distance from baseOffset is added to flwId,
     * modulo the array length. Example: flwId 6, baseOffset 100, offset 103, length 8 gives index
     * 1. The offset has to point at an item header for the view to decode it.
     */
    final CharRun makeRun(long offset)
    {

        int bufPos = (int) ((this.flwId
                + ((offset & 0xffffffffL)
                - (this.baseOffset & 0xffffffffL)))
                % Array.boxing(this.buffer).getLength());

        return new CharRun(this.buffer, bufPos);
    }

    /**
     * Only positions already written get a view; anything at or beyond currentPosition returns the
     * shared EMPTY.
     */
    final CharRun runAt(long offset)
    {
        if ((offset & 0xffffffffL) < (this.currentPosition() & 0xffffffffL))
            return this.makeRun(offset);

        return CharRun.EMPTY;
    }

    /**
     * The pair index is carried in the element's count value.
     */
    final TableRef pairOf(Element2 element)
    {
        return new TableRef(this, element.getCountValue());
    }

    /**
     * The slot index is carried in the element's offset value.
     */
    final Lookup slotOf(Element2 element)
    {
        return new Lookup(this, element.getOffsetValue());
    }

    private char[] __scratch;

    /**
     * Lazily creates a 4096-char work array and hands the same one to every caller, so two users
     * must not rely on it at once.
     */
    final char[] scratch()
    {
        if (this.__scratch == null)
            this.__scratch = new char[4096];

        return this.__scratch;
    }

    /**
     * Writes a text dump of the whole tree, starting at the root with nesting 0 outside deep mode;
     * chars_written is the last-printed position, passed by reference as a one-element array.
     */
    final void dumpTo(Stream stm)
    {

        StreamWriter TextWriter = new StreamWriter(stm);

        long[] chars_written = new long[]{0};
        this.dumpNode(TextWriter, this.rootNode().copy(),
                0, false, chars_written);

        long written = chars_written[0];

        TextWriter.close();
    }


    /**
     * Prints the buffer text that follows an inline node, up to the next inline sibling's start or
     * the parent's end if none. last holds the furthest position already printed, so overlapping
     * text is reported on its own line and skipped, and a reversed range is reported instead of
     * printed.
     */
    private void dumpRange(LineWriter writer,
                           BlockRef2 node, int nest, long[] last)
    {

        long start = node.getEnd(), end = 0;

        // Find end point of the range

        {

            // Non-inline siblings are skipped, because their content is printed while recursing
            // into them.
            BlockRef2 it = node.getNextSibling().copy();

            while (!it.isNull()
                    && !it.isInline())
                it.getNextSibling().copyTo(it);


            if (!it.isNull())
                end = it.getStart();
            else
                end = node.getParent().getEnd();

        }

        if ((start & 0xffffffffL) < (end & 0xffffffffL))
        {
            // Everything up to end has already been printed.
            if ((end & 0xffffffffL) < (last[0] & 0xffffffffL))
                return;

            // Example: start 10, end 30, last 20 writes a line noting 10 and 20, then only 20 to
            // 30 is printed and last becomes 30.
            if ((start & 0xffffffffL) < (last[0] & 0xffffffffL))
            {
                writeIndent(writer, nest + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}),
                        start, last[0]);
                writer.flush();

                start = last[0];
            }

            if (start != end)
            {
                this.dumpSpan(start, end, writer, nest);
                last[0] = end;
            }

        } else
        {

            if (start != end)
            {

                writeIndent(writer, nest + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}), start, end);
            }
        }

    }

    /**
     * Writes one indent unit per level; from 20 levels on it also writes the depth as a number.
     */
    private static void writeIndent(LineWriter writer, int nest)
    {
        if (nest < 20)
        {
            for (int i = 0; i < nest; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
        } else
        {
            for (int i = 0; i < nest; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }

            writer.write(StringDecoder.decode(new byte[]{}), nest);
        }
    }

    /**
     * Prints one node's header line and rules, then its content, and recurses into children. deep
     * turns true under any non-inline node and stays true below it, so only chains of inline nodes
     * update last and print their trailing ranges.
     */
    private void dumpNode(LineWriter writer, BlockRef2 node, int nest,
                          boolean deep, long[] last)
    {
        writeIndent(writer, nest);

        writer.writeLine(StringDecoder.decode(new byte[]{}),
                EnumExtensions.toString(NodeKind.class, node.getKind()), node.getId(), node.getStart(), node.getEnd(),
                node.isInline() ? "" : StringDecoder.decode(new byte[]{}));

        // Walks the node's rules in order.
        Iterable<Node2> rules = new ForwardRecordEnumerator(node.copy());

        for (Node2 it : rules)
        {
            writeIndent(writer, nest + 1);
            writer.writeLine(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), it.toString()}));

            // Pair values also print the pair's name; slot values print each of the slot's
            // entries, plus the name of any entry that is a pair.
            if (it.getValue().isPair())
            {
                writeIndent(writer, nest + 1);
                writer.writeLine(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        this.pairOf(it.getValue().copy()).getName(), "\""}));
            } else if (it.getValue().isSlot())
            {
                Lookup l_slot = this.slotOf(it.getValue().copy()).copy();

                int cond = 0;

                for (cond = 0; cond < l_slot.getEntryCount(); cond++)
                {
                    {
                        writeIndent(writer, nest + 1);
                        writer.writeLine(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}),
                                l_slot.getEntry(cond).toString()}));

                        if (l_slot.getEntry(cond).copy().isPair())
                        {
                            writeIndent(writer, nest + 1);
                            writer.writeLine(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}),
                                    this.pairOf(l_slot.getEntry(cond).copy()).getName(),
                                    "\""}));
                        }
                    }
                }

            }
        }


        // A non-leaf inline node prints its own text before its first inline child here.
        if (!deep && !node.isLeaf() && node.isInline())
        {
            this.dumpSkip(writer, node.copy(), nest, last);
        }

        // A leaf prints its whole range; outside deep mode that also advances last to the leaf's
        // end.
        if (node.isLeaf())
        {
            this.dumpSpan(node.getStart(), node.getEnd(), writer, nest);

            if (!deep)
            {
                last[0] = node.getEnd();
            }

        } else
        {
            BlockRef2 child;

            child = node.getFirstChild().copy();

            while (!child.isNull())
            {
                // Children of a non-inline node are dumped in deep mode, so they do not move last.
                this.dumpNode(writer, child.copy(), nest + 1, deep || !node.isInline(), last);

                child.getNextSibling().copyTo(child);
            }
        }

        // The root has no parent, so it never prints a trailing range.
        if (!deep && node.isInline() && !node.getParent().isNull())
            this.dumpRange(writer, node.copy(), nest, last);

    }

    /**
     * Prints the text from a node's start to its first inline child's start, or to its end when no
     * child is inline, and advances last.
     */
    private void dumpSkip(LineWriter writer, BlockRef2 node,
                          int nest, long[] last)
    {
        long start = node.getStart(), end;
        BlockRef2 it = node.getFirstChild().copy();

        while (!it.isNull() && !it.isInline())
            it.getNextSibling().copyTo(it);

        if (!it.isNull())
            end = it.getStart();
        else
            end = node.getEnd();

        if (start != end)
        {
            this.dumpSpan(start, end, writer, nest);
            last[0] = end;
        }

    }

    /**
     * Prints every item from start to end on one indented line, separated by commas, with a new
     * line after each count token. The loop steps by each item's size and stops only when pos
     * equals end, so end must fall on an item boundary.
     */
    private void dumpSpan(long start, long end, LineWriter writer, int nest)
    {
        writeIndent(writer, nest + 1);

        writer.write("| ");

        long pos;
        CharRun runSpot;
        boolean flag = false;

        long position = start;
        // Example: a 3-char run at position 50 has size 4, so the next item is read at 54.
        for (pos = position;
             pos != end;
             pos = (pos & 0xffffffffL)
                     + (runSpot.getSize() & 0xffffffffL))
        {
            runSpot = this.runAt(pos).copy();

            // The first item gets no separator; after a count token the flag starts a new indented
            // line instead of a comma.
            if (pos != position && !flag)
            {
                writer.write(", ");
            } else if (flag)
            {
                // Start a new line after a count token
                writer.writeLine();
                writeIndent(writer, nest + 1);
                writer.write(StringDecoder.decode(new byte[]{}));
                flag = false;
            }

            switch (runSpot.getType())
            {

                case 0xA000:
                case 0xE000:
                {
                    int offset = 0;

                    writer.write("\"");

                    // A wrapped run comes back in two segments, so the loop keeps asking until the
                    // whole length has been written.
                    while (offset != runSpot.getLength())
                    {
                        char[] buf = null;
                        int off = 0, len = 0;

                        char[][] pref = new char[][]{buf};
                        int[] poff = new int[]{off};
                        int[] plen = new int[]{len};

                        runSpot.getSegment(offset, pref, poff, plen);

                        buf = pref[0];
                        off = poff[0];
                        len = plen[0];

                        writer.write(buf, off, len);

                        offset += len;
                    }

                    writer.write("\"");

                    break;
                }
                // Count tokens set the flag so the next item begins on a fresh line.
                case 0x2000:
                    writer.write(StringDecoder.decode(new byte[]{}), runSpot.getLength());
                    flag = true;
                    break;
                // Other numeric tokens print their value inline.
                case 0x8000:
                    writer.write(StringDecoder.decode(new byte[]{}), runSpot.getLength());
                    break;
                case 0x4000:
                    writer.write(StringDecoder.decode(new byte[]{}), runSpot.getLength());
                    break;
                case 0x6000:
                    writer.write(StringDecoder.decode(new byte[]{}), runSpot.getLength());
                    break;
                default:
                    break;
            }
        }

        writer.writeLine();
    }

    /**
     * The root always lives at index 1.
     */
    final BlockRef2 rootNode()
    {
        return new BlockRef2(this, 1);
    }

    /**
     * Wraps the index as given, without checking that it was allocated.
     */
    final Range2 ruleOf(int sindex)
    {
        return new Range2(this, sindex);
    }

    /**
     * Grows the ring buffer and unwraps it so live content starts at index 0. The new length is
     * the larger of double the old one and the old length plus the need rounded up to a multiple
     * of 4096; for length 4096 and need 10 both give 8192.
     */
    private void growBuffer(int nNeedBytes)
    {
        // runStart is rebased relative to flwId, since flwId becomes 0 after the copy.
        this.runStart = (this.runStart - this.flwId) % this.buffer.length;

        char[] newBlock = new char[Math.max(
                this.buffer.length * 2,
                (this.buffer.length + nNeedBytes + 4095) & (~4095))];

        // Copy from the read start up to the end of the old buffer
        ArrayCopier.blockCopy(Array.boxing(this.buffer), 2 * this.flwId, Array.boxing(newBlock), 0,
                2 * Math.min(this.buffer.length - this.flwId, this.block_len));

        // Example: length 8, flwId 6, block_len 5: chars at 6 and 7 go to 0 and 1 first, then
        // chars at 0 to 2 go to 2 to 4.
        if (this.buffer.length - this.flwId < this.block_len)
            // Copy the part that wrapped around to the start of the old buffer
            ArrayCopier.blockCopy(Array.boxing(this.buffer), 0, Array.boxing(newBlock), 2 * (this.buffer.length - this.flwId),
                    2 * (this.block_len - (this.buffer.length - this.flwId)));

        this.buffer = newBlock;
        // baseOffset is unchanged, because the oldest char keeps its absolute position while
        // moving to index 0.
        this.flwId = 0;
    }

}
