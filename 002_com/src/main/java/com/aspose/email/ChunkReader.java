/*
 * Reads a list of byte segments as one continuous input. nextChunk loads each segment into buffer,
 * with bufferStart and bufferEnd bounding its bytes, and position is the cursor that every reader
 * advances. When a buffer runs out, the readers call nextChunk and either carry on in the next
 * segment or stop when none is left.
 */
package com.aspose.email;

class ChunkReader
{
    /**
     * When all segments are used, buffer is cleared and every offset is set to 0, so position
     * equals bufferEnd and later reads return empty results. Otherwise the sink gives the start
     * (getX) and the count (getY); for example, 10 and 5 give bytes 10 to 14 and a bufferEnd of
     * 15.
     */
    final boolean nextChunk()
    {
        ByteSink sink = new ByteSink();
        if (chunkIndex >= chunks.size())
        {
            buffer = null;
            bufferStart = 0;
            position = bufferStart;
            bufferEnd = 0;
            return false;
        }

        buffer = chunks.get(chunkIndex).writeTo(sink);
        bufferStart = sink.getX();
        position = bufferStart;
        bufferEnd = bufferStart + sink.getY();
        chunkIndex++;
        return true;
    }

    /**
     * Expects position on the byte that opens a parenthesized run. depth starts at 1 for that
     * byte, which is skipped, and it is emitted alone when retain is true and quoted is false. The
     * method returns once scanParenthesized brings depth to 0, or when the segments run out.
     */
    final void copyValue(boolean retain, SegmentList output, boolean quoted)
    {
        int depth = 1;
        int trim = 0;

        if (retain && !quoted)
        {
            output.removeLast(new ByteSlice(buffer, position, 1));
        }

        position++;

        do
        {
            int[] depthRef = new int[]{depth};
            int len = MimeCharScanner.scanParenthesized(
                buffer,
                position,
                bufferEnd - position,
                true,
                depthRef);
            depth = depthRef[0];

            if (len != 0)
            {
                if (retain)
                {
                    // In quoted mode, the scan that closes the run is passed one byte short, so
                    // the run's last byte is dropped from the output.
                    if (depth == 0 && quoted)
                    {
                        trim = 1;
                    }

                    output.removeLast(new ByteSlice(buffer, position, len - trim));
                }

                position += len;

                if (depth == 0)
                {
                    return;
                }
            }

            if (position == bufferEnd)
            {
                if (!nextChunk())
                {
                    return;
                }
            }
            else
            {
                // 14 (SO) and 27 (ESC) start an escaped run
                if (buffer[position] == 14 || buffer[position] == 27)
                {
                    copyEscapedChunk(retain, output);
                }
            }
        }
        while (true);
    }

    final ByteSlice readChunk()
    {
        int length;

        // An empty slice means either no input is left or skipFlagged matched nothing at position.
        if (position == bufferEnd && !nextChunk())
        {
            return new ByteSlice();
        }

        length = MimeCharScanner.skipFlagged(
            (short) 1024,
            buffer,
            position,
            bufferEnd - position);

        if (length == 0)
        {
            return new ByteSlice();
        }

        int start = position;
        position += length;
        return new ByteSlice(buffer, start, length);
    }

    /**
     * Returns 0 when no input is left, and callers can't tell that apart from a real zero byte.
     */
    final byte readByte()
    {
        if (position == bufferEnd && !nextChunk())
        {
            return (byte) 0;
        }

        return buffer[position++];
    }

    /**
     * Steps back with no bound check, so it is only valid right after a byte was taken from the
     * current buffer.
     */
    final void unreadByte()
    {
        position--;
    }

    ChunkReader(SegmentList segments)
    {
        chunks = segments.copy(false);
        chunkIndex = 0;
        buffer = null;
        bufferStart = 0;
        bufferEnd = 0;
        position = 0;
        nextChunk();
    }

    /**
     * Starts with an empty segment list, buffer null and every offset 0, so the first read reports
     * end of input.
     */
    ChunkReader()
    {
        chunks = new SegmentList();
    }

    private void copyEscapedChunk(boolean retain, SegmentList output)
    {
        int length = MimeCharScanner.scanEncodedWord(buffer, position, bufferEnd - position);

        if (retain)
        {
            output.removeLast(new ByteSlice(buffer, position, length, 536870912L));
        }

        position += length;
    }

    /**
     * Copies atoms and the parenthesized runs that follow them across segment boundaries. It stops
     * at the first other byte and leaves position on that byte.
     */
    final void copyRaw(boolean retain, SegmentList output)
    {
        do
        {
            int atomLength;

            atomLength = MimeCharScanner.scanAtom(buffer, position, bufferEnd - position);

            if (retain && atomLength != 0)
            {
                output.removeLast(new ByteSlice(buffer, position, atomLength));
            }

            position += atomLength;

            if (position == bufferEnd)
            {
                if (!nextChunk())
                {
                    return;
                }

                continue;
            }

            // 40 is '('
            if (buffer[position] != 40)
            {
                return;
            }

            copyValue(retain, output, false);
        }
        while (true);
    }

    private static final ByteSlice SPACE_SEPARATOR = new ByteSlice(" ");
    private SegmentList chunks;
    private int chunkIndex;
    private byte[] buffer;
    private int bufferStart;
    private int bufferEnd;
    private int position;
}
