/*
 * Static stream-copy helpers. copyToMemory snapshots a whole stream into a new memory stream and
 * leaves the source position as it was. It relies on copyStream, which reads into a buffer and
 * writes until a read returns nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamCopyHelper extends Stream {
    static MemoryStream copyToMemory(Stream input) {
        if (input == null)
            return null;
        long currentPosition = input.getPosition();
        // Copies from the start whatever the current position is, then restores that position and
        // rewinds the copy so it is ready for reading.
        input.seek(0L, 0);
        MemoryStream ms = new MemoryStream();
        copyStream(input, ms);
        ms.seek(0L, 0);
        input.seek(currentPosition, 0);
        return ms;
    }

    static void copyStream(Stream input, Stream output) {
        copyStreamBuffered(input, output, 8192);
    }

    static void copyStreamBuffered(Stream input, Stream output, int bufferSize) {
        Preconditions.requireNonNull(input, StringDecoder.decode(new byte[] {}));
        Preconditions.requireNonNull(output, StringDecoder.decode(new byte[] {}));
        MemoryStream memoryStream = CastHelper.<MemoryStream>tryCast(input, MemoryStream.class);
        // A memory-stream source gets a buffer as long as the whole stream, so a single read can
        // move all of it; an empty one yields a zero-length buffer, and nothing is copied.
        if (memoryStream != null) bufferSize = (int) memoryStream.getLength();
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        while ((bytesRead = input.read(buffer, 0, buffer.length)) > 0) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
