package com.aspose.email;

import com.aspose.email.internal.core.ArrayUtils;
import com.aspose.email.internal.core.GarbageCollector;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MessageBuffer implements IDisposable {
    // #region Fields

    /** 
     The input stream.
    */
    protected Stream inputStream;
    private boolean disposed;
    /** 
     The buffer length.
    */
    private int bufferLength;
    /** 
     The current buffer.
    */
    private byte[] buffer;
    /** 
     The position.
    */
    private int position = -1;
    /** 
     The segment buffer.
    */
    private MemoryStream segmentBuffer;
    /** 
     The segment start.
    */
    private int segmentStart;
    /** 
     Whether the end boundary was read.
    */
    private boolean boundaryEnd;
    /** 
     The new line.
    */
    private String lineEnding;
    /** 
     The current byte.
    */
    private byte currentByte;
    /** 
     Whether the last boundary read was an end boundary.
    */
    private boolean boundaryMatched;

    // #endregion


    // #region Constructor

    /** 
     Initializes a new instance of the <see cref="MessageBuffer" /> class.

     @param inputStream The stream to be read into the buffer.
    */
    public MessageBuffer(Stream inputStream) {
        if (inputStream == null) {
            throw ( new ArgumentNullException(ByteStringDecoder.decode(new byte[] {})) );
        }

        if (!inputStream.canRead()) {
            throw ( new NotSupportedException(ByteStringDecoder.decode(new byte[] {})) );
        }
        if (inputStream.getPosition() == inputStream.getLength()) {
            inputStream.seek(0L, 0);
        }

        this.inputStream = inputStream;
        initialize();
    }

    // #endregion


    // #region Protected Methods

    /** 
     Performs initialize actions.
    */
    protected void onInitialize() {
    }

    // #endregion

    // #region Private Methods

    /** 
     Initializes this instance.
    */
    private void initialize() {
        // Before reading data, allow derived types to determine what kind of
        // input they have, and populate any required data elements.
        onInitialize();

        // By default, read a 100k chunk into buffer.
        bufferLength = 1024 * 100;
        // Fix buffer size if the input stream is less than that.
        bufferLength = (int) MathHelper.min(inputStream.getLength(), ((long) ( bufferLength )));
        // Actually read into buffer.
        buffer = new byte[bufferLength];
        bufferLength = inputStream.read(buffer, 0, bufferLength);

        // The position is set to -1 when buffer is created.  Move to 0, and
        // read in the character.
        advance();

        skipBom();

        // Discard any whitespace at the beginning of the headers.
        while ((currentByte == ' ') || (currentByte == '\t') || (currentByte == '\r') || (currentByte == '\n') ||
                (currentByte == (byte) ':')) {
            advance();
        }
    }

    // #endregion

    // #region Public Properties

    /** 
     Gets a value indicating whether this instance is end of stream.

     @value <c>true</c> if this instance is end of stream; otherwise, <c>false</c>.
    */
    public final boolean isEndOfStream() {
        return this.bufferLength == 0;
    }

    /** 
     Gets a value indicating whether this instance is boundary end.

     @value
       <c>true</c> if this instance is boundary end; otherwise, <c>false</c>.
    */
    public final boolean isBoundaryEnd() {
        return this.boundaryEnd;
    }

    /** 
     Sets a value indicating whether this instance is boundary end.

     @param value
       <c>true</c> if this instance is boundary end; otherwise, <c>false</c>.
    */
    public final void setBoundaryEnd(boolean value) {
        boundaryEnd = value;
    }

    /** 
     Gets the current byte.

     @value The current byte.
    */
    protected final byte getCurrentByte() {
        return currentByte;
    }

    final int getPosition() {
        return position;
    }

    final void setPosition(int value) {
        position = value;
    }

    /** 
     Gets the segment start.

     @value The segment start.
    */
    protected final int getSegmentStart() {
        return segmentStart;
    }

    /** 
     Sets the segment start.

     @param value The segment start.
    */
    protected final void setSegmentStart(int value) {
        segmentStart = value;
    }

    /** 
     Gets the segment buffer.

     @value The segment buffer.
    */
    protected final MemoryStream getSegmentBuffer() {
        return segmentBuffer;
    }

    /** 
     Sets the segment buffer.

     @param value The segment buffer.
    */
    protected final void setSegmentBuffer(MemoryStream value) {
        segmentBuffer = value;
    }

    /** 
     Gets the current buffer.

     @value The current buffer.
    */
    protected final byte[] getBuffer() {
        return buffer;
    }

    // #endregion

    // #region Public Methods

    /** 
     Releases all resources used by the <see
     cref="com.aspose.email.MessageBuffer" /> object.
    */
    @Override
    public final void dispose() {
        disposeResources(true);
        GarbageCollector.suppressFinalize(this);
    }

    /** 
     Read the body stream.

     @param boundary
       The boundary.

     @return The stream.
    */
    public final Stream readPartBody(byte[] boundary) {
        if (isEndOfStream()) {
            return null;
        }

        if ((boundary == null) || (boundary.length == 0)) {
            return readRemaining();
        }

        int lengthStrippedFromEndOfSegment = 0;
        boolean alignSegmentStart = true;
        boundaryEnd = false;
        this.segmentBuffer = new MemoryStream();
        segmentStart = position;

        do {
            if ((currentByte == '\r') || (currentByte == '\n')) {
                if (!boundaryMatched) {
                    lengthStrippedFromEndOfSegment = skipLineBreak();
                } else {
                    lengthStrippedFromEndOfSegment += skipLineBreak();
                }

                // Does this line begin with '--'?
                if (currentByte == '-') {
                    advance();

                    if (currentByte == '-') {
                        advance();

                        lengthStrippedFromEndOfSegment += 2;
                        if (matchBoundary(boundary)) {
                            lengthStrippedFromEndOfSegment += boundary.length;

                            if (currentByte == '-') {
                                advance();
                                lengthStrippedFromEndOfSegment++;

                                if (currentByte == '-') {
                                    lengthStrippedFromEndOfSegment++;
                                    advance();
                                    boundaryEnd = true;
                                }
                            }

                            boundaryMatched = boundaryEnd;

                            // Discard all whitespace.
                            while (((short) (currentByte & 255)) == ' ') {
                                lengthStrippedFromEndOfSegment++;
                                advance();
                            }

                            int lengthOfLineBreak = skipLineBreak();
                            if ((lengthOfLineBreak > 0) || isEndOfStream()) {
                                lengthStrippedFromEndOfSegment += lengthOfLineBreak;
                                break;
                            }
                        }
                    }
                } else if (alignSegmentStart) {
                    // Check if we have hidden data

                    if (( ((long) ( position )) + segmentBuffer.getLength() - segmentStart ) ==
                        ((long) ( lengthStrippedFromEndOfSegment ))) {
                        // No data to preamble
                        segmentStart = position;
                        segmentBuffer = new MemoryStream();
                        alignSegmentStart = false;
                    }
                }
                if (!boundaryMatched) {
                    lengthStrippedFromEndOfSegment = 0;
                }
                boundaryEnd = false;
            } else {
                advance();
            }
        }
        while (this.bufferLength > 0);

        if (segmentStart < position) {
            segmentBuffer.write(buffer, segmentStart, position - segmentStart);
        }

        if (lengthStrippedFromEndOfSegment > 0) {
            // Don't forget to remove the line break at the end of the
            // segment.
            if (segmentBuffer.getLength() >= lengthStrippedFromEndOfSegment) {
                segmentBuffer.setLength(segmentBuffer.getLength() - lengthStrippedFromEndOfSegment);
            } else {
                segmentBuffer.setLength(0L);
            }
        }

        MemoryStream ms = segmentBuffer;
        segmentBuffer = null;
        ms.seek(0L, 0);
        return ms;
    }

    /** 
     Match the boundary.

     @param boundary
       The boundary.

     @return A value indicating whether boundary matched.
    */
    private boolean matchBoundary(byte[] boundary) {
        boolean matched = true;
        for (byte b : boundary) {
            if (currentByte != b) {
                matched = false;
                break;
            }
            advance();
        }
        return matched;
    }

    /** 
     Read the header.

     @return The header.
    */
    public final NamedBlob readHeader() {
        int startCopy = position;
        boundaryEnd = false;

        String header = readHeaderName();
        if (StringUtils.isNullOrEmpty(header)) {
            return null;
        }

        byte[] value = readHeaderValue();

        if (ByteStringDecoder.decode(new byte[] {}).equals(header) &&
                ByteStringDecoder.decode(new byte[] {}).equals(EncodingProvider.getDefaultEncoding().getString(value))) {
            position = startCopy;
            return null;
        }

        // A new header was read, so this must not be our boundary.
        boundaryMatched = false;
        return new NamedBlob(
                header,
                value);
    }

    /** 
     Read binary part.

     @return A binary content.
    */
    public final byte[] readBinaryPart() {
        byte[] returnValue = null;

        int oldPosition = position;

        segmentBuffer = new MemoryStream();
        segmentStart = position;

        int lengthStrippedFromStartOfSegment = 0;
        boolean isIgnore = false;
        if ((((short) (currentByte & 255)) == '\r') || (((short) (currentByte & 255)) == '\n')) {
            lengthStrippedFromStartOfSegment = skipLineBreak();
            if ((((short) (currentByte & 255)) == '-')) {
                advance();
                if ((((short) (currentByte & 255)) == '-')) {
                    advance();
                    isIgnore = true;
                    lengthStrippedFromStartOfSegment += 2;
                }
            }
        }

        if (!isIgnore) {
            segmentBuffer = null;
            position = oldPosition + lengthStrippedFromStartOfSegment;
            return null;
        }

        while (!((((short) (currentByte & 255)) == '\r') || (((short) (currentByte & 255)) == '\n'))) {
            advance();
        }

        if (segmentStart + lengthStrippedFromStartOfSegment < position - lengthStrippedFromStartOfSegment) {
            segmentBuffer.write(buffer, segmentStart + lengthStrippedFromStartOfSegment,
                    position - segmentStart - lengthStrippedFromStartOfSegment);
        }

        returnValue = segmentBuffer.toArray();
        position = oldPosition - 1;
        if (buffer != null) {
            advance();
        }
        return returnValue;
    }

    /** 
     Whether this is the boundary.

     @param boundary
       The boundary.

     @return A value indicating whether this instance is boundary.
    */
    public final boolean isBoundary(byte[] boundary) {
        segmentStart = position;
        skipLineBreak();
        if (isEndOfStream()) {
            return false;
        }

        // Does this line begin with '--'?
        if (currentByte == '-') {
            advance();
            if (currentByte == '-') {
                advance();
                if (matchBoundary(boundary)) {
                    if (currentByte != '-') {
                        // This is the boundary.
                        position = segmentStart;
                        return true;
                    }

                    advance();

                    if (currentByte == '-') {
                        advance();
                        position = segmentStart;

                        // This is the end boundary, which is not reported.
                        return false;
                    }
                }
            }
        }

        position = segmentStart - 1;
        if (buffer != null) {
            advance();
        }
        return false;
    }

    /** 
     Skip a boundary.

     @param boundary
       The boundary.
    */
    public final void skipBoundary(byte[] boundary) {
        while (((short) (currentByte & 255)) == ' ') {
            advance();
        }
        skipLineBreak();
        skipLineBreak();

        if (currentByte == '-') {
            advance();

            if (currentByte == '-') {
                advance();

                if (matchBoundary(boundary)) {
                    if (currentByte == '-') {
                        advance();

                        if (currentByte == '-') {
                            advance();
                            boundaryEnd = true;
                        }
                    }
                }

                boundaryMatched = boundaryEnd;

                skipLineBreak();
            }
        }
    }

    // #endregion

    // #region Protected Methods

    /** 
     Releases the unmanaged resources used by the <see
     cref="com.aspose.email.MessageBuffer" /> object and optionally releases the managed resources.

     @param disposing
       <c>true</c> to release both managed and unmanaged resources; <c>false</c> to release only unmanaged resources.
    */
    protected void disposeResources(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                if (inputStream != null) {
                    inputStream.dispose();
                }

                if (segmentBuffer != null) {
                    segmentBuffer.dispose();
                }
            }
            segmentBuffer = null;
            inputStream = null;
        }
        disposed = true;
    }

    /** 
     Skips line break at the current position in the buffer.

     @return The number of newline characters skipped.
    */
    protected int skipLineBreak() {
        if ((currentByte != '\r') && (currentByte != '\n')) {
            return 0;
        }

        int skipped = 0;
        // We either have an '\r' or '\n' (or both).
        if (currentByte == '\r') {
            advance();
            skipped++;
            lineEnding = "\r";
        } else {
            lineEnding = StringUtils.EMPTY;
        }

        if (currentByte == '\n') {
            advance();
            skipped++;
            lineEnding = StringUtils.concat(lineEnding, "\n");
        }

        return skipped;
    }

    /** 
     Advances the position by one and moves the current byte accordingly.
    */
    protected void advance() {
        position++;
        if (position >= bufferLength) {
            // The buffer is exhausted.
            MemoryStream ms = segmentBuffer;
            if (ms == null) {
                ms = new MemoryStream();
                segmentBuffer = ms;
            }

            ms.write(buffer, segmentStart, bufferLength - segmentStart);

            position = 0;
            segmentStart = 0;

            if (inputStream.getPosition() < inputStream.getLength()) {
                bufferLength = inputStream.read(buffer, 0, bufferLength);
                currentByte = buffer[0];
            } else {
                bufferLength = 0;
                buffer = null;
                currentByte = (byte) 0;
            }
        } else {
            currentByte = buffer[position];
        }
    }

    // #endregion

    // #region Private Methods

    /** 
     Reads all the remaining data.

     @return The stream.
    */
    private Stream readRemaining() {
        skipLineBreak();
        if (isEndOfStream()) {
            return null;
        }

        MemoryStream ms = new MemoryStream();
        if (position < bufferLength) {
            ms.write(buffer, position, ((int) ( bufferLength - position )));
        }

        while (true) {
            bufferLength = inputStream.read(buffer, 0, bufferLength);
            if (bufferLength < 1) {
                break;
            }
            ms.write(buffer, 0, bufferLength);
        }

        ms.seek(0L, 0);
        return ms;
    }

    /** 
     Reads a header name from the byte buffer.

     @return The header name, or null if there is none.
    */
    protected String readHeaderName() {
        if (isEndOfStream() || ((short) (currentByte & 255)) < 33 || ((short) (currentByte & 255)) > 126 ||
                (((short) (currentByte & 255)) == ':')) {
            if (!(((short) (getCurrentByte() & 255)) == 255)) {
                if (isEndOfStream() || ((short) (currentByte & 255)) < 128) {
                    return null;
                }
            }
        }

        segmentStart = position;

        segmentBuffer = null;

        byte prevChar = currentByte;
        while (!isEndOfStream()) {
            if ((((short) (prevChar & 255)) == '<') && (((((short) (currentByte & 255)) == '\r') ||
                    ((short) ((int) currentByte)) == '\n') && segmentStart < position)) {
                // Abort the header read.
                if (segmentBuffer == null) {
                    position = position - ( position - segmentStart + 1 );
                } else {
                    // Put the buffered data back in front of the buffer.
                    buffer = ByteUtils.concatArrays(segmentBuffer.toArray(), buffer);
                    bufferLength = buffer.length;
                    position = -1;
                    segmentBuffer = null;
                }

                return null;
            }

            if ((((short) (currentByte & 255)) > 31) && (((short) (currentByte & 255)) != 127)) {
                if ((((short) (currentByte & 255)) == ' ') && !isColonAhead() || (((short) (currentByte & 255)) == '\r')
                        || (((short) (currentByte & 255)) == '\n')) {
                    int lineEndLength = 0;
                    while (!(((short) (currentByte & 255)) == '\r') && !(((short) (currentByte & 255)) == '\n')) {
                        if (isEndOfStream()) {
                            return null;
                        }
                        advance();
                    }

                    while (skipLineBreak() > 0) {
                        lineEndLength++;
                    }

                    if (isEndOfStream()) {
                        return null;
                    } else {
                        segmentBuffer = null;

                        if (lineEndLength > 1) {
                            return null;
                        }

                        // Anchor header name
                        segmentStart = position;
                        segmentBuffer = null;
                    }
                }
            } else {
                // Anchor header name
                segmentStart = position + 1;
                segmentBuffer = null;
            }

            if (isEndOfStream()) {
                break;
            }

            advance();
            if (((short) (currentByte & 255)) == ':') {
                // Header name reading done
                break;
            }
        }

        String hdrName;
        if (segmentBuffer != null) {
            // Complete reading the segment.
            if (position - 1 > segmentStart) {
                segmentBuffer.write(buffer, segmentStart, position - segmentStart);
            }

            byte[] headerBytes = segmentBuffer.toArray();
            segmentBuffer = null;
            hdrName = StringUtils.trim(EncodingProvider.getDefaultEncoding().getString(headerBytes), new char[] {});
        } else {
            if (position == segmentStart) {
                return null;
            }

            hdrName = StringUtils.trim(
                    EncodingProvider.getDefaultEncoding().getString(buffer, segmentStart, position - segmentStart),
                    new char[] {});
        }

        return hdrName;
    }

    /** 
     Determines whether colon ahead.

     @return <c>true</c> if colon ahead; otherwise, <c>false</c>.
    */
    private boolean isColonAhead() {
        for (int index = position; index < bufferLength; index++) {
            if (buffer[index] == ':') {
                // Set a reader position, just before the ':' char.
                position = index - 1;
                return true;
            } else if (buffer[index] != ' ') {
                break;
            }
        }
        return false;
    }

    /** 
     Reads the header value.

     @return The value.
    */
    private byte[] readHeaderValue() {
        // buffer contains no characters, there is no value for the
        // header

        if (isEndOfStream()) {
            return null;
        }

        if (currentByte == ':') {
            advance();
        }

        while (currentByte == ' ') {
            advance();
        }

        if (currentByte == '\t') {
            advance();
        }

        int lengthStrippedFromEndOfSegment = 0;
        segmentStart = position;
        segmentBuffer = null;

        while (true) {
            if ((currentByte == '\r') || (currentByte == '\n')) {
                lengthStrippedFromEndOfSegment = skipLineBreak();

                // Is this line continued?
                if (!isEndOfStream() && (((short) (currentByte & 255)) == ' ' ||
                        ((short) (currentByte & 255)) == '\t' || ((short) (currentByte & 255)) == '>')) {
                    lengthStrippedFromEndOfSegment = 0;
                    // This is a continuation of this header.
                } else {
                    break;
                }
            }

            if (isEndOfStream()) {
                break;
            }

            advance();
        }

        byte[] returnValue = null;
        if (segmentBuffer != null) {
            // First, complete reading the segment.
            if (position - lengthStrippedFromEndOfSegment > segmentStart) {
                segmentBuffer.write(buffer, segmentStart, position - segmentStart -
                        lengthStrippedFromEndOfSegment);
            } else {
                int lengthDifference = lengthStrippedFromEndOfSegment - ( position - segmentStart );
                if ((lengthDifference > 0) && (segmentBuffer.getLength() >= lengthDifference)) {
                    segmentBuffer.setLength(segmentBuffer.getLength() - lengthDifference);
                }
            }

            returnValue = segmentBuffer.toArray();
            segmentBuffer.close();
        } else {
            if ((position - lengthStrippedFromEndOfSegment < segmentStart) ||
                    (buffer == null)) {
                returnValue = new byte[] {};
            } else {
                returnValue = new byte[position - lengthStrippedFromEndOfSegment - segmentStart];
                ArrayUtils.copy(Array.boxing(buffer), segmentStart, Array.boxing(returnValue), 0, returnValue.length);
            }
        }

        return returnValue;
    }

    /** 
     Skip byte order mark.
    */
    private void skipBom() {
        if (((short) (currentByte & 255)) == 0xEF) {
            advance();
            if (((short) (currentByte & 255)) == 0xBB) {
                advance();
                if (((short) (currentByte & 255)) == 0xBF) {
                    advance();
                }
            }
        }
    }

    // #endregion
}
