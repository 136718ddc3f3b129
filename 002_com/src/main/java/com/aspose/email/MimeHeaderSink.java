/*
 * Writes a MIME entity. Header lines are built in a byte buffer and reach the output stream only
 * when flushBuffer runs, either directly or through beginContent, finish or abort. beginContent
 * adds the blank separator line unless it is suppressed, flushes the headers and returns a content
 * stream that may encode with Base64 or quoted-printable at the line limit. While that stream is
 * open, inContent makes writeHeader and writeHeaders throw; onContentFlushed resets it. Closing or
 * disposing writes a final line break and closes the output once.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeHeaderSink extends MimeWriterBase implements IDisposable {
    /**
     * Shared across instances; it finds the writer through the CompletionCounter carried as the
     * async state.
     */
    private static AsyncCallback endWriteCallback = new AsyncCallback() {

        @Override
        public void invoke(IAsyncResult ar) {
            onEndWrite(ar);
        }
    };
    /**
     *
     * Currently open content stream.
     */
    private Stream contentStream;
    /**
     *
     * Whether a content stream is currently being written.
     */
    private boolean inContent;
    /**
     * Whether the blank line between the headers and the content is left out.
     */
    private boolean separatorSuppressed;

    final boolean isSeparatorSuppressed() {
        return separatorSuppressed;
    }

    /**
     *
     * Maximum line length limit.
     */
    private final int lineLimit;
    private final EventHandler flushHandler;
    /**
     *
     * Output stream.
     */
    private Stream outputStream;
    /**
     *
     * Currently buffered output.
     */
    private final ByteBuffer lineBuffer = new ByteBuffer();
    /**
     *
     * Failure of the last write, or null.
     */
    private com.aspose.email.system.exceptions.Exception exception;

    final void setException(com.aspose.email.system.exceptions.Exception value) {
        this.exception = value;
    }
    /**
     *
     * New line control sequence
     */
    private byte[] newLine = new byte[] {(byte) 0x0D, (byte) 0x0A};

    /**
     *
     * Constructs a MimeHeaderSink instance with a line length limit of 78.
     * 
     */
    MimeHeaderSink(Stream outputStream) {
        // The default only bounds the Base64 and quoted-printable encoders; header folding in
        // writeFolded always uses 78.
        this(outputStream, 78);
    }

    /**
     *
     * Constructs a MimeHeaderSink instance.
     * 
     * @param outputStream The underlying output stream.
     * @param lineLimit Maximum line length used by the content encoders.
     */
    MimeHeaderSink(Stream outputStream, int lineLimit) {
        if (outputStream == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (lineLimit < 0) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
        }

        this.outputStream = outputStream;
        this.lineLimit = lineLimit;
        flushHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs args) {
                onContentFlushed(sender, args);
            }
        };
    }

    /**
     *
     * Sends the buffered content to the output stream.
     */
    public final void flushBuffer() {
        // Nothing is written when the buffer is empty, and the buffer is cleared after a write so
        // the same bytes are never sent twice.
        if (lineBuffer.getLength() > 0) {
            outputStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
            lineBuffer.clear();
        }
    }

    /**
     *
     * Finishes the body content section.
     * 
     * @param unclean Whether to leave the underlying stream open.
     */
    final void finishContent(boolean unclean) {
        // This line break goes straight to the stream, not into lineBuffer, so anything still
        // buffered is not sent ahead of it; call flushBuffer first if that matters.
        outputStream.write(newLine, 0, newLine.length);
        if (!unclean) {
            outputStream.close();
        }
    }

    @Override
    void closeStream() {
        // Setting the field to null afterwards makes a second close or dispose do nothing.
        if (outputStream != null) {
            outputStream.write(newLine, 0, newLine.length);
            outputStream.close();
            outputStream = null;
        }
    }

    /**
     *
     * Disposes the resources associated with this instance.
     */
    @Override
    public final void dispose() {
        closeStream();
    }

    @Override
    Stream getOutput() {
        return outputStream;
    }

    @Override
    Stream beginContent() {
        // Format 3 matches none of the encoder branches, so content goes to the output unencoded,
        // wrapped only in the close notifier.
        return createContentStream(3);
    }

    @Override
    void writeHeader(String name, String value, boolean indentEmpty) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }

        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}), StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {name}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // For the header named at table position 15, a nonempty value that neither starts with '<'
        // nor ends with '>' is rewritten through a format string; a value such as "<abc" that has
        // only one of the two is left as it is.
        if (StringUtils.areEqual(name, HeaderTokenTable.getNameByIndex(15))) {
            if (value.length() > 0 && value.charAt(0) != (char) 0x3c && value.charAt(value.length() - 1) != (char) 0x3e) {
                value = StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {value});
            }

        }
        lineBuffer.append(name);
        lineBuffer.append(": ");
        // When the value lacks the sequence decoded here but holds a CR or LF, only one kind of
        // break is replaced: every CR if any CR is present, otherwise every LF.
        if (!StringUtils.contains(value, ByteStringDecoder.decode(new byte[] {}))) {
            if (StringUtils.contains(value, "\r") || StringUtils.contains(value, "\n")) {
                value = StringUtils.replace(value, StringUtils.contains(value, "\r") ? "\r" : "\n", ByteStringDecoder.decode(new byte[] {}));
            }

        }
        // Values holding that sequence are written line by line, each followed by newLine, and an
        // empty line gets a tab first when indentEmpty is set. Other values are folded.
        if (StringUtils.contains(value, ByteStringDecoder.decode(new byte[] {}))) {
            StringReader2 sr = new StringReader2(value);
            try {
                String line;
                while ((line = sr.readLine()) != null) {
                    if (line.length() > 0) {
                        lineBuffer.append(line);
                        lineBuffer.append(newLine);
                    } else {
                        if (indentEmpty) {
                            lineBuffer.append((char) 0x09);
                        }
                        lineBuffer.append(newLine);
                    }
                }
            } finally {
                if (sr != null) {
                    sr.dispose();
                }
            }
        } else {
            writeFolded(value);
            lineBuffer.append(newLine);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Every value of every key is written with indentEmpty true. A key whose value array is
        // null is skipped, while a null item inside an array reaches writeHeader and throws.
        for (String name : headers.getKeys()) {
            String[] items = headers.getValues(name);
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    writeHeader(name, items[i], true);
                }
            }
        }
    }

    @Override
    byte[] getNewLine() {
        return newLine;
    }

    @Override
    void setNewLine(byte[] value) {
        this.newLine = value;
    }

    /**
     *
     * Write completion callback.
     * 
     * @param asyncResult The callback argument.
     */
    private static void onEndWrite(IAsyncResult asyncResult) {
        if (!asyncResult.getCompletedSynchronously()) {
            CompletionCounter counter = (CompletionCounter) asyncResult.getAsyncState();
            MimeHeaderSink mimeWriter = (MimeHeaderSink) counter.getResult();
            try {
                // A RuntimeException from endWrite is handed to the counter through complete(ex)
                // rather than propagating out of the callback; success calls completeEmpty.
                mimeWriter.outputStream.endWrite(asyncResult);
                counter.completeEmpty();
            } catch (RuntimeException ex) {
                counter.complete(ex);
            }
        }
    }

    /**
     *
     * Creates the stream that the content should be written to.
     * 
     * @return The body stream.
     */
    private Stream createContentStream(int contentFormat) {
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        inContent = true;
        // The separator goes into the buffer before the flush, so the headers and the blank line
        // reach the output ahead of any content bytes.
        if (!isSeparatorSuppressed()) {
            lineBuffer.append(newLine);
        }

        flushBuffer();
        Stream stream = outputStream;
        // Format codes: 2 wraps the output in TransferEncodingStream, 0 in Base64Stream and 1 in
        // QuotedPrintableStream, the last two using lineLimit; any other code leaves it unwrapped.
        if (contentFormat == 2) {
            stream = new TransferEncodingStream(stream);
        } else if (contentFormat == 0) {
            stream = new Base64Stream(stream, lineLimit);
        } else if (contentFormat == 1) {
            stream = new QuotedPrintableStream(stream, lineLimit);
        }
        contentStream = new StreamCloseNotifier(stream, flushHandler);
        return contentStream;
    }

    /**
     *
     * Flushed event handler.
     * 
     * @param sender The content stream that raised the event.
     * @param args The event arguments.
     */
    private void onContentFlushed(Object sender, EventArgs args) {
        // The sender must be the stream handed out by createContentStream; clearing contentStream
        // and inContent afterwards lets headers be written again.
        Assertions.check(contentStream == sender);
        contentStream.flush();
        contentStream = null;

        inContent = false;
    }

    /**
     * The epilogue text, set by setText and appended by writeBlankLine after a decoded prefix.
     */
    String suffix = ByteStringDecoder.decode(new byte[] {});

    final void writeBlankLine() {
        lineBuffer.append(StringUtils.concat(new String[] {ByteStringDecoder.decode(new byte[] {}), suffix}));
    }

    final void writeLine(String line) {
        // No line break is appended after line; the caller's text is added to the buffer right
        // after the decoded prefix.
        lineBuffer.append(StringUtils.concat(new String[] {ByteStringDecoder.decode(new byte[] {}), line}));
    }

    /**
     *
     * Sets the text written after the content (the epilogue).
     */
    final void setText(String value) {
        this.suffix = value;
    }

    /**
     *
     * Writes the epilogue after the content and sends the buffered output.
     */
    final void finish() {
        writeBlankLine();
        flushBuffer();
    }

    /**
     *
     * Drops the preamble of an entity that has no content and sends the headers buffered so far.
     */
    final void abort() {
        this.name = null;
        flushBuffer();
    }

    /**
     *
     * Writes a long text as a folded multiline string.
     * 
     * @param value The string to write.
     */
    private void writeFolded(String value) {
        // Values shorter than 78 characters are written whole, and the loop condition below also
        // keeps a value of exactly 78 in one piece.
        if (value.length() < 78) {
            lineBuffer.append(value);
            return;
        }

        int start = 0;
        int length = value.length();
        while (length - start > 78) {
            // The window ends at start+77 and covers 77 characters, so it stops short of position
            // start, which after a fold holds the space just used; this keeps start moving
            // forward. Example: 100 characters with a space at 50 give characters 0 to 49, then
            // newLine, then 50 to 99 beginning with that space.
            int spaceIndex = StringUtils.lastIndexOf(value, (char) 0x20, start + 78 - 1, 77);
            if (spaceIndex > -1) {
                lineBuffer.append(value, start, spaceIndex - start);
                lineBuffer.append(newLine);
                start = spaceIndex;
            } else {
                lineBuffer.append(value, start, 78);
                start += 78;
            }
        }

        if (start < length) {
            lineBuffer.append(value, start, length - start);
        }
    }

}
