/*
 * Sends its command name and arguments as one line, then copies the response into a stream. Every
 * response line after the first is copied in order, and the stream is rewound for reading. A
 * caller may supply the target stream; if none is given, a MemoryStream is created while the
 * response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamResponseCommand extends Pop3Command {
    private volatile Stream contentStream;

    public StreamResponseCommand(ImapContext connection, int argumentCount, Stream targetStream) {
        super(StringDecoder.decode(new byte[]{}), false, connection, GenderConverter.convert(argumentCount));
        this.contentStream = targetStream;
    }

    @Override
    public void sendCommand() {
        try {
            ByteWriter writer = new ByteWriter();
            writer.writeString(getCommandName());

            writer.writeChar(' ');
            writer.writeString(getArguments());
            writer.writeBytes(lineEnding);
            getConnection().write(writer.toByteArray());
        } finally {
            // Marked as sent even when the write throws, because setSent runs in finally.
            setSent(true);
        }
    }

    @Override
    public void readResponse() {
        // With no target stream given, the content goes to a new MemoryStream.
        if (contentStream == null) contentStream = new MemoryStream();

        // the first response line is skipped
        for (int i = 1; i < getResponses().length; i++) {
            ResponseLine line = getResponses()[i];
            contentStream.write(line.getData(), 0, line.getData().length);
            if (i + 1 < getResponses().length) {
                contentStream.write(new byte[]{}, 0, 2);
            }
        }

        // Rewinds to the start, so the caller reads the content from its first byte.
        contentStream.seek(0L, 0);
    }
}
