/*
 * Checks a MIME message stream for structural problems and collects them as EmlValidationError
 * entries instead of throwing. initialize reads the top-level header block, checks selected
 * headers by their index in headerTypes, then reads the body up to a boundary; when the top-level
 * type is multipart it calls matchBoundary in a loop, and matchBoundary calls itself for nested
 * multipart parts. The overridden reader hooks skipLineBreak, advance and readHeaderName share
 * lineNumber, isEncoded and validationErrors with the header loops, so each error carries the line
 * where it was found. Non-ASCII bytes are reported only while isEncoded is false.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.IdGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class EmlValidator extends MimeStreamReader {

    /**
     * Incremented once per consumed line break in skipLineBreak and attached to every error raised
     * afterwards, so it is the count of line breaks read so far.
     */
    private int lineNumber;
    /**
     * While false, advance reports bytes above 127; each header block starts with it true, and
     * only a case-12 header can turn it off.
     */
    private boolean isEncoded = true;
    /**
     * Created anew by each initialize call; the header loops, advance, readHeaderName and
     * matchBoundary all append to this one collection.
     */
    private EmlValidationErrorCollection validationErrors;
    /**
     * Lowercased header names, and for case 12 also lowercased header values, are looked up here.
     * The index picks the check: 0 and 1 are parsed as content type and disposition, 2 and 3 as
     * single mailboxes, 4 to 11 as mailbox lists, and 12 sets isEncoded from its value.
     */
    private static final EnumIndexMap headerTypes = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "", "cc", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    public EmlValidator(Stream dataStream) {
        super(dataStream);
    }

    @Override
    protected void onInitialize() {
        // The base reader calls this when it initializes, so reading starts without the non-ASCII
        // check.
        isEncoded = true;
    }

    /**
     * Returns a collection that is never null and is empty when every check passed.
     */
    public final EmlValidationErrorCollection initialize() {
        validationErrors = new EmlValidationErrorCollection();

        String name, data;

        isEncoded = true;
        // Set only when the top-level content type is multipart; it decides whether the part walk
        // with matchBoundary runs after the body.
        boolean hasMultiPartContentType = false;
        ContentType contentType;
        // Stays null unless a multipart content type gives a non-empty boundary parameter; in that
        // case it is replaced below with generated bytes.
        byte[] boundary = null;
        // Only headers that carried data are kept; the checks after the loop use this list to
        // decide whether the message has any headers.
        IGenericList<NamedBlob> nameBlobs = new List<NamedBlob>();

        //read global headers
        while (!isEndOfStream()) {
            // A null result ends the header block, for example at the blank line before the body
            // or at a byte that cannot start a header name.
            NamedBlob nameBlob = readHeaderLine();
            if (nameBlob == null)
                break;

            // CR and LF are stripped so a folded value is checked as one line; a header without
            // data becomes the empty string, which the empty checks below report.
            data = nameBlob.getData() != null
                    ? StringUtils.replace(StringUtils.replace(ContentDefaults.ENCODING.decode(nameBlob.getData()), "\r", StringUtils.EMPTY), "\n", StringUtils.EMPTY)
                    : StringUtils.EMPTY;

            if (nameBlob.getData() != null) {
                nameBlobs.addItem(nameBlob);
            }
            // Names that are not in the table match no case and pass without any check.
            switch (headerTypes.indexOf(StringUtils.toLowerCase(nameBlob.getName()))) {
                case 0:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        try {
                            // Grammar pattern that the whole header value must match before
                            // ContentType parses it.
                            name = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), "((",
                                    "", "|",
                                    "", "",
                                    "", "",
                                    StringDecoder.decode(new byte[]{}),
                                    "", "(",
                                    StringDecoder.decode(new byte[]{}), "|",
                                    "", "))*"
                            });
                            TextSearcher utilsRegex = new TextSearcher(name, ((int) 2 | (int) 64));
                            // the header value must match the content type grammar
                            if (!utilsRegex.isMatch(data)) {
                                // Caught just below, so a mismatch becomes an error entry with
                                // this message instead of leaving initialize.
                                throw new FormatException("The specified content type is invalid.");
                            }
                            contentType = new ContentType(data);
                            if (StringUtils.equalsIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}),
                                    (short) 5)) {
                                hasMultiPartContentType = true;
                                if (StringUtils.isNullOrEmpty(contentType.getBoundary())) {
                                    validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                } else {
                                    // Kept as bytes in the default encoding so readBody and
                                    // matchBoundary can compare it against raw body bytes.
                                    boundary = EncodingProvider.getDefault().encode(contentType.getBoundary());
                                }
                            }

                        } catch (FormatException ex) {
                            // Parse failures thrown by the ContentType constructor are recorded
                            // here too.
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                        }
                    }
                    break;

                case 1:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        try {
                            // The object is built only to parse the value; any FormatException it
                            // throws becomes an error entry.
                            new ContentDisposition(data);
                        } catch (FormatException ex) {
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                        }
                    }
                    break;

                case 12:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        // Only values that map to 13 or 14 keep encoded mode; any other value
                        // turns on the non-ASCII check for the bytes that follow. If the header
                        // appears more than once, the last one wins.
                        switch (headerTypes.indexOf(StringUtils.toLowerCase(data))) {
                            case 13:
                            case 14:
                                isEncoded = true;
                                break;

                            default:
                                isEncoded = false;
                                break;
                        }
                    }
                    break;

                case 2:
                case 3:
                    if (!StringUtils.isNullOrEmpty(data)) {
                        // An empty result means the address passed; otherwise it is a format
                        // pattern that receives the header name, and the error gets kind 1.
                        name = MailboxListValidator.validateSingleMailbox(data);
                        if (!StringUtils.isNullOrEmpty(name)) {
                            String errorData = StringUtils.format(name, nameBlob.getName());
                            validationErrors.addItem(new EmlValidationError(1, lineNumber, errorData));
                        }
                    }
                    break;

                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (!StringUtils.isNullOrEmpty(data)) {
                        // Same contract as the single-mailbox check, but the value may hold
                        // several addresses.
                        name = MailboxListValidator.validateMailboxList(data);
                        if (!StringUtils.isNullOrEmpty(name)) {
                            String errorData = StringUtils.format(name, nameBlob.getName());
                            validationErrors.addItem(new EmlValidationError(1, lineNumber, errorData));
                        }
                    }
                    break;
            }
        }

        if (nameBlobs.size() == 0) {
            validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
        } else {
            for (int i = 0; i < nameBlobs.size(); i++) {
                // Only the first kept header is inspected: a name starting with "<" is reported as
                // a missing header block, and the loop ends at once.
                if (i == 0 && StringUtils.startsWith(nameBlobs.get_Item(i).getName(), "<")) {
                    validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
                    break;
                }
            }
        }

        // A message that is not multipart gets a generated 100-byte boundary that the body is
        // unlikely to contain, so readBody reads through to the end.
        if (boundary == null) {
            boundary = new byte[100];
            new IdGenerator().fill(boundary);
        }

        //read body blobs
        readBody(boundary);

        if (hasMultiPartContentType) {
            // decode structure
            while (matchBoundary(boundary)) {
                // matchBoundary returns false at end of stream or at the closing boundary; the
                // flag check also ends the loop when a nested call left the reader at a boundary.
                if (isAtBoundary()) {
                    break;
                }
            }

            // If the closing boundary line was never reached, the expected boundary text is named
            // in the error.
            if (!isAtBoundary()) {
                validationErrors.addItem(new EmlValidationError(0, lineNumber, StringUtils.format("Message doesn't contain the closing boundary line \"{0}\"",
                        EncodingProvider.getDefault().decode(boundary))));
            }
        }

        //validate message to ensure it's not empty
        if (validationErrors.size() == 0) {
            // The full parse runs only on a stream that passed every structural check; the rewind
            // is needed because the validator has already consumed the stream.
            inputStream.setPosition(0L);
            MailMessage msg = MailMessage.loadMessage(inputStream);
            boolean isReadReceiptRequested = msg.isReadReceiptRequested();
            if (isReadReceiptRequested) {
                validationErrors.addItem(new EmlValidationError(0, 0, "The message does't contain any headers"));
            }
        }

        return validationErrors;
    }

    @Override
    protected int skipLineBreak() {
        // Counting only when bytes were consumed keeps line numbers steady when this is called at
        // a position that holds no line break.
        int numberOfBytesRead = super.skipLineBreak();
        if (numberOfBytesRead > 0) {
            lineNumber++;
        }
        return numberOfBytesRead;
    }

    @Override
    protected void advance() {
        super.advance();
        // Masking with 0xff reads the signed byte as unsigned, so a byte of -61 becomes 195 and
        // counts as non-ASCII.
        if (!isEncoded && (this.getCurrentByte() & 0xff) > 127) {
            if (validationErrors.size() == 0 || validationErrors.get_Item(validationErrors.size() - 1).getLineNumber() != lineNumber) {
                validationErrors.addItem(new EmlValidationError(2, lineNumber, "Unexpected unencoded non-ASCII character was found."));
            }
        }
    } // advance

    @Override
    protected String readHeaderName() {
        // A null return ends the header block; this happens at end of stream, at a control
        // character, space or non-ASCII byte, or at a colon in the first position.
        if (isEndOfStream() || (this.getCurrentByte() & 0xff) < 33 || (this.getCurrentByte() & 0xff) > 126 || this.getCurrentByte() == (byte) 58) {
            // invalid name-of-field char or eof
            if ((this.getCurrentByte() & 0xff) == 255) {
                return null;
            }

            // Only bytes above 126 are recorded as errors here; control characters and blank lines
            // end the block silently.
            if ((this.getCurrentByte() & 0xff) > 126) {
                validationErrors.addItem(new EmlValidationError(2, lineNumber,
                        "The header name has an unexpected characters"));
            }

            return null;
        }

        // Records where the name starts in the reader buffer; clearing the segment buffer means
        // the name is taken straight from the buffer unless the reader fills the segment buffer
        // during the loop.
        setSegmentStart(getPosition());       // begin of name segment
        setSegmentBuffer((MemoryStream) null);

        while (!isEndOfStream()) {
            // Any control character, DEL or space before the colon cancels the name, so "From :"
            // yields null.
            if ((this.getCurrentByte() & 0xff) <= 31 || this.getCurrentByte() == 127 || this.getCurrentByte() == 32) {
                // invalid char; whitespace is not allowed between field_name and colon
                return null;
            }
            advance();  // valid field-name char

            // Reading stops with the position on the colon, so the colon is not part of the name:
            // for "From:" at buffer offset 0 the position is 4 and four bytes are decoded.
            if (this.getCurrentByte() == (byte) 58) {
                break;    // end-of-field_name

            }
        }

        String retval;

        if (getSegmentBuffer() != null) {
            // transfer tail of segment
            if (getPosition() - 1 > getSegmentStart()) {
                // When part of the name is already in the segment buffer, the bytes from
                // segmentStart to the current position are appended before the whole name is
                // decoded.
                getSegmentBuffer().write(getBuffer(), getSegmentStart(), getPosition() - getSegmentStart());
            } // transfer rest

            byte[] buf_ = getSegmentBuffer().toArray();
            getSegmentBuffer().close();
            retval = EncodingProvider.getFallback().decode(buf_);
        } else if (getPosition() != getSegmentStart()) {
            retval = EncodingProvider.getFallback().decode(getBuffer(), getSegmentStart(), getPosition() - getSegmentStart());
        } else {
            // A null result means no name bytes were read, for example when the stream ended right
            // after the first byte.
            retval = null;
        }

        return retval;
    } // readHeaderName

    /**
     * Consumes one boundary line and then reads one part: its headers, then its body. It returns
     * false at end of stream or when the boundary just read is the closing one, and true after a
     * part has been read.
     */
    private boolean matchBoundary(byte[] boundary) {
        if (boundary == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (isEndOfStream()) {
            return false;
        }

        try {
            // A malformed boundary line is recorded as an error and reading goes on, so one bad
            // delimiter does not stop validation.
            skipBoundary(boundary);
        } catch (FormatException ex) {
            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
        }

        // After the closing delimiter no part follows, so the caller's loop stops.
        if (isAtBoundary()) {
            return false;
        }

        String data;
        ContentType contentType;

        // Each part starts in encoded mode; a case-12 header inside the part can turn the
        // non-ASCII check on for that part only.
        isEncoded = true;
        String name;
        // Holds a nested multipart boundary; the enclosing boundary stays unchanged for this
        // call's caller.
        byte[] newBoundary = null;
        boolean hasMultiPartContentType = false;

        // read blob-local headers
        while (!isEndOfStream()) {

            NamedBlob nameBlob = readHeaderLine();
            if (nameBlob == null) {
                break;
            }

            data = nameBlob.getData() != null
                    ? StringUtils.replace(StringUtils.replace(ContentDefaults.ENCODING.decode(nameBlob.getData()), "\r", StringUtils.EMPTY), "\n", StringUtils.EMPTY)
                    : StringUtils.EMPTY;

            // Inside parts only indices 0, 1 and 12 are checked, and the content type is parsed
            // without the pattern check that the top-level header gets.
            switch (headerTypes.indexOf(StringUtils.toLowerCase(nameBlob.getName()))) {
                case 0:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        try {
                            contentType = new ContentType(data);


                            if (StringUtils.equalsIgnoreCase(contentType.getMediaType(), StringDecoder.decode(new byte[]{}),
                                    (short) 5)) {
                                hasMultiPartContentType = true;
                                if (StringUtils.isNullOrEmpty(contentType.getBoundary())) {
                                    validationErrors.addItem(new EmlValidationError(0, lineNumber,
                                            "A multipart content type doesn't contain boundary parameter but should."));
                                } else {
                                    newBoundary = EncodingProvider.getDefault().encode(contentType.getBoundary());
                                }
                            }

                        } catch (FormatException ex) {
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                        }
                    }
                    break;

                case 1:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        try {
                            new ContentDisposition(data);
                        } catch (FormatException ex) {
                            validationErrors.addItem(new EmlValidationError(0, lineNumber, ex.getMessage()));
                        }
                    }
                    break;

                case 12:
                    if (StringUtils.isNullOrEmpty(data)) {
                        name = StringUtils.format("{0} header is empty.", new Object[]{});
                        validationErrors.addItem(new EmlValidationError(0, lineNumber, name));
                    } else {
                        switch (headerTypes.indexOf(StringUtils.toLowerCase(data))) {
                            case 13:
                            case 14:
                                isEncoded = true;
                                break;

                            default:
                                isEncoded = false;
                                break;
                        }
                    }
                    break;
            }
        }

        // read body blobs
        readBody(hasMultiPartContentType ? newBoundary : boundary);

        if (hasMultiPartContentType) {
            // Nested multipart parts are walked with the inner boundary, so this recursion can go
            // as deep as the nesting of the message.
            while (matchBoundary(newBoundary)) {
                if (isAtBoundary()) {
                    break;
                }
            }

            if (!isAtBoundary()) {
                validationErrors.addItem(new EmlValidationError(0, lineNumber, StringUtils.format("Message doesn't contain the closing boundary line \"{0}\"",
                        EncodingProvider.getDefault().decode(newBoundary))));
            }

            // Clears the flag left by the inner closing delimiter so that the enclosing loop goes
            // on with its own boundary instead of stopping early.
            setAtBoundary(false);
        }

        return true;
    }
}
