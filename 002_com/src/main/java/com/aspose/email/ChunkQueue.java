/*
 * Buffers bytes in a singly linked list of byte-array chunks, written at the tail and read from
 * the head. A writer calls reserveWrite to get an array and offset with at least the requested
 * room, fills it, then calls commitWrite with the count it actually wrote. Readers drain through
 * read, through peekRead followed by skip, or through clear. Emptied chunks go onto a free list
 * and are reused before any new chunk is allocated, and length tracks the committed but unread
 * bytes across all chunks.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.Array;

class ChunkQueue
{
    /**
     * Live bytes sit in data from offset to offset+used; bytes before offset are already consumed,
     * and the space after them is free for writes.
     */
    static class Chunk
    {
        private byte[] data;
        private int used;
        private int offset;
        private Chunk next;

        public Chunk(int size)
        {
            allocate(size);
        }

        private void allocate(int size)
        {
            // Requests below 2048 are raised to 2048, then doubled and rounded up to a multiple of
            // 1024: 2048 gives 4096 bytes, and 3000 gives (6000+1023)/1024*1024 = 6144.
            if (size < 0x800)
                size = 0x800;

            long allocSize = (size * 2 + 1023) / 1024 * 1024;

            data = new byte[(int)allocSize];
        }

        public final void commit(int count)
        {
            // The caller must have written count bytes at the offset reserve handed out, within
            // the room reserve promised.
            used += count;
        }

        public final boolean reserve(int size, byte[][] data, int[] offset)
        {
            // An empty chunk holds nothing worth keeping, so it rewinds to 0 and may swap in a
            // larger array.
            if (used == 0)
            {
                this.offset = 0;

                // Check if we need to allocate a bigger buffer
                if (this.data.length < size)
                    allocate(size);
            }

            if ((this.data.length - (this.offset + used)) >= size)
            {
                data[0] = this.data;
                offset[0] = this.offset + used;
                return true;
            }

            // Compaction is tried only when fewer than 64 bytes are live, which keeps the copy
            // short, and only when the array minus the live bytes fits the request.
            if (used < 64 && (this.data.length - used >= size))
            {
                // Give ourselves more room by moving data down to the beginning of the array
                ArrayCopier.copy(Array.boxing(this.data), this.offset, Array.boxing(this.data), 0, used);

                this.offset = 0;

                data[0] = this.data;
                offset[0] = this.offset + used;
                return true;
            }

            // A failed reserve returns null and 0 in the out-cells, so the caller must check the
            // result before using them.
            data[0] = null;

            offset[0] = 0;

            return false;
        }

        public final void peek(byte[][] data, int[] offset, int[] used)
        {
            data[0] = this.data;
            offset[0] = this.offset;
            used[0] = this.used;
        }

        public final int read(byte[] data, int offset, int count)
        {
            // Returns fewer than count when the chunk holds fewer live bytes; the copied bytes are
            // consumed by advancing offset.
            int readCount = Math.min(count, this.used);

            ArrayCopier.copy(Array.boxing(this.data), this.offset, Array.boxing(data), offset, readCount);

            this.used -= readCount;
            this.offset += readCount;

            return readCount;
        }

        public final void skip(int count)
        {
            // There is no bounds check, so count must not exceed used.
            offset += count;
            used -= count;
        }

        public final void reset()
        {
            // offset is left alone because reserve rewinds it as soon as it sees used == 0.
            used = 0;
        }

        public final int getUsed()
        {
            return used;
        }

        public final Chunk getNext() {
return next; }
        public final void setNext(Chunk value) {
next = value; }
    }

    /**
     * head is the oldest chunk and is read from; tail is the newest and is written to; both are
     * null when the list is empty.
     */
    private Chunk head;
    private Chunk tail;
    /**
     * Stack of emptied chunks linked through next and kept for reuse.
     */
    private Chunk freeChunks;
    private int length;

    private void allocateChunk(int size)
    {
        // A recycled chunk keeps its old array even if it is smaller than size; reserve grows it
        // because a recycled chunk has used == 0.
        Chunk chunk = freeChunks;

        if (chunk != null)
        {
            freeChunks = chunk.getNext();
            chunk.setNext(null);
        }
        else
        {
            chunk = new Chunk(size);
        }

        if (tail != null)
            tail.setNext(chunk);
        else
            head = chunk;

        tail = chunk;
    }

    public final void commitWrite(int count)
    {
        tail.commit(count);
        length += count;
    }

    public final void reserveWrite(int size, byte[][] data, int[] offset)
    {
        // The second reserve succeeds because the appended chunk is empty and grows to at least
        // size.
        if ((tail == null) || !tail.reserve(size,data,offset))
        {
            allocateChunk(size);
            tail.reserve(size,data,offset);
        }
    }

    public final void peekRead(byte[][] data, int[] offset, int[] used)
    {
        // Exposes only the head chunk's live bytes without consuming them and needs a non-empty
        // queue; pair it with skip.
        head.peek(data,offset,used);
    }

    public final int read(byte[] data, int offset, int count)
    {
        int total = 0;

        // With count 0 this returns 0 without touching head; otherwise it loops over chunks until
        // count is met or the queue runs dry.
        while (count != 0)
        {
            int read = head.read(data, offset, count);
            offset += read;
            count -= read;
            total += read;
            length -= read;

            if (head.getUsed() == 0)
            {
                Chunk chunk = head;
                head = head.getNext();

                // When the last chunk is removed, tail must be cleared too, or the next write
                // would link onto a chunk that is now on the free list.
                if (head == null)
                    tail = null;

                chunk.setNext(freeChunks);
                freeChunks = chunk;
            }

            if (count == 0 || head == null)
                break;
        }

        return total;
    }

    public final void skip(int count)
    {
        // Only the head chunk is skipped into, so count must not exceed the used value that
        // peekRead reported.
        head.skip(count);
        length -= count;

        if (head.getUsed() == 0)
        {
            Chunk chunk = head;
            head = head.getNext();

            if (head == null)
                tail = null;

            chunk.setNext(freeChunks);
            freeChunks = chunk;
        }
    }

    public final void clear()
    {
        Chunk chunk;

        while (head != null)
        {
            // Each chunk's used is zeroed before it moves to the free list, so later writes reuse
            // its array from the start.
            head.reset();
            chunk = head;
            head = head.getNext();

            if (head == null)
                tail = null;

            chunk.setNext(freeChunks);
            freeChunks = chunk;
        }

        length = 0;
    }

    public final int getLength()
    {
        return length;
    }
};
