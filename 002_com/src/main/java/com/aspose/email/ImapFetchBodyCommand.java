/*
 * Fetches one IMAP message body in one of two modes, picked by the value on top of a state stack.
 * In mode 1, getCommandText builds a request from statusCode and statusText, and readResponse
 * turns the first response's bytes into contentStream, decoded according to encodingType. In mode
 * 2, readResponse walks all responses and parses a parenthesized structure into a MimePart tree
 * held in parsedPart, also recording bodyPartName. The state stack is shared by isFinished,
 * getCommandText and readResponse. Its top value must be 1 or 2 before getCommandText is called,
 * or that call throws.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemDeque;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.IntConverter;
import com.aspose.email.internal.util.LongParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchBodyCommand extends ImapFetchCommand {

    /**
     * Maps a normalized token to index 0 or 1, the only two keys parseBodyStructure acts on; any
     * other token falls to the default branch and is skipped.
     */
    private final static EnumIndexMap keyMatcher = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * 1 selects Base64 decoding and 0 quoted-printable; the initial -1, or any other value, keeps
     * the downloaded bytes undecoded.
     */
    protected volatile int encodingType = -1;
    protected volatile int statusCode;
    protected volatile String statusText;
    protected volatile MemoryStream contentStream;
    protected volatile MimePart parsedPart;

    /**
     * The name of section of body being fetched.
     */
    protected volatile String bodyPartName;
    /**
     * Each access is synchronized on this deque, so the three state helpers stay consistent when
     * called from different threads.
     */
    private final ItemDeque<Integer> stateStack = new ItemDeque<Integer>();

    public ImapFetchBodyCommand(ImapContext owner) {
        super(owner);
        // The starting state 0 is neither 1 nor 2, so getCommandText throws and readResponse does
        // nothing until another state is pushed.
        pushState(0);
    }

    @Override
    public boolean isFinished() {
        // An empty state stack reports Integer.MAX_VALUE, which counts as finished, so popping the
        // last state ends the command.
        return isCompleted()
                || isCanceled()
                || getErrorInfo() != null
                || peekState() == Integer.MAX_VALUE;
    }

    /**
     * Integer.MAX_VALUE doubles as the empty-stack marker, so a pushed state of that value cannot
     * be told apart from an empty stack.
     */
    protected final int peekState() {
        synchronized (this.stateStack) {
            return this.stateStack.size() == 0 ? Integer.MAX_VALUE : this.stateStack.peek();
        }
    }

    protected final void pushState(int state) {
        synchronized (this.stateStack) {
            this.stateStack.push(state);
        }
    }

    protected final int pollState() {
        synchronized (this.stateStack) {
            return this.stateStack.size() == 0 ? Integer.MAX_VALUE : this.stateStack.poll();
        }
    }

    @Override
    public String getCommandText() {
        switch (peekState()) {
            case 1:
                // The status text is passed to the format only when it is non-empty; otherwise a
                // format taking just the code is used.
                return StringUtils.isNullOrEmpty(this.statusText)
                        ? StringUtils.format(StringDecoder.decode(new byte[]{}), this.statusCode)
                        : StringUtils.format(StringDecoder.decode(new byte[]{}), this.statusCode, this.statusText);
            case 2:
                return StringUtils.format(StringDecoder.decode(new byte[]{}), this.statusCode);
            default: break;
        }
        // Reached for state 0, for an empty stack (reported as Integer.MAX_VALUE) and for any
        // other state besides 1 and 2.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());
    }

    @Override
    public void readResponse() {
        try {
            // States other than 1 and 2 read nothing; any RuntimeException from either handler is
            // rethrown wrapped in an ImapException.
            switch (peekState()) {
                case 1:
                    decodeContentStream();
                    break;
                case 2:
                    parseBodyStructure();
                    break;
                default:
                    break;
            }
        } catch (RuntimeException cause) {
            throw new ImapException("An error has arisen while command is sent.", cause);
        }
    }

    private void decodeContentStream() {
        // Only the first response is used, and only the first of its parts; a response with no
        // parts is treated as zero bytes.
        final ImapResponse downloadResponse = getResponses()[0];
        final byte[] bytesRead = downloadResponse.getParts().size() > 0
                ? (byte[]) downloadResponse.getParts().get_Item(0)
                : new byte[]{};
        // An empty download yields an empty stream without running a decoder, whatever
        // encodingType is.
        if (bytesRead.length == 0) {
            this.contentStream = new MemoryStream(new byte[]{});
            return;
        }
        if (this.encodingType == 1 || this.encodingType == 0) {
            final MemoryStream encodedStream = new MemoryStream(bytesRead);
            final MemoryStream decodedStream = new MemoryStream();
            ContentTransferDecoder decoder = this.encodingType == 1
                    ? (ContentTransferDecoder) new Base64Decoder()
                    : (ContentTransferDecoder) new QuotedPrintableDecoder();
            decoder.decode(encodedStream, decodedStream);
            // The decoder leaves the position at the end of its output, so the stream is rewound
            // before callers read it.
            decodedStream.seek(0, 0);
            this.contentStream = decodedStream;
        } else {
            this.contentStream = new MemoryStream(bytesRead);
        }
    }

    final void parseBodyStructure() {
        // Cleared first so that a response set lacking the structure key leaves null rather than a
        // result from an earlier call.
        this.parsedPart = null;
        for (int index = 0; index < getResponses().length; index++) {
            // Responses of kind 1 carry the data to parse; kind 2 is checked only for sequence
            // number 4, which aborts with an ImapException.
            switch (getResponses()[index].getSize()) {
                case 1:
                    final ImapTokenEnumerator tokenizer = getResponses()[index].tokenize();
                    while (tokenizer.hasNext()) {
                        String token = tokenizer.getToken();
                        // A null token becomes empty so normalize gets a string; it then matches
                        // neither key and is skipped.
                        if (token == null) {
                            token = "";
                        }
                        switch (keyMatcher.getIndex(StringUtils.normalize(token))) {
                            case 0:
                                // Advances to the token after the key; that token becomes
                                // bodyPartName even if the advance found nothing.
                                tokenizer.hasNext();
                                this.bodyPartName = tokenizer.getToken();
                                break;
                            case 1:
                                if (tokenizer.nextParenthesizedList()) {
                                    // The top-level part gets an empty name; if the key appears
                                    // more than once, the last list parsed wins.
                                    this.parsedPart = parsePart(tokenizer.getToken(), "");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 2:
                    if (getResponses()[index].getSequenceNumber() == 4) {
                        throw new ImapException(getResponses()[index].getSequenceNumber(), getResponses()[index].getLabel());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // A part definition that starts with nested lists is parsed as a composite part.
    private MimePart parsePart(String partDefinition, String partName) {
        MimePart part;
        String mimeType;
        TextBuilder nestedPartBuilder;
        final ImapTokenEnumerator tokenizer = new ImapTokenEnumerator(partDefinition);
        // A definition that opens with a nested list is composite: each leading list becomes a
        // child, and the loop stops at the first token that is not a list.
        if (tokenizer.nextParenthesizedList()) {
            part = new CompositePart();
            int nestedIndex = 1;
            do {
                // Children are numbered from 1; a top-level child's name comes from its index
                // alone, a deeper one's from the parent name formatted with the index, so each
                // child of a named part gets a name built from that part's name.
                String nestedPartName = StringUtils.isNullOrEmpty(partName)
                        ? IntConverter.indexToString(nestedIndex)
                        : StringUtils.format(StringDecoder.decode(new byte[]{}), partName, nestedIndex);
                ((CompositePart) part).getChildren().addItem(parsePart(tokenizer.getToken(), nestedPartName));
                nestedIndex++;
            } while (tokenizer.nextParenthesizedList());
            // Composite parts use a fixed media type instead of one read from the data; simple
            // parts take their first token, trimmed.
            mimeType = StringDecoder.decode(new byte[]{});
        } else {
            part = new MimePart();
            tokenizer.hasNext();
            mimeType = StringUtils.trim(tokenizer.getToken());
        }
        part.setName(partName);
        tokenizer.hasNext();

        nestedPartBuilder = new TextBuilder();
        // The content type string starts from the media type and the next token, and a following
        // parenthesized list adds its name and value pairs.
        nestedPartBuilder.appendFormat(StringDecoder.decode(new byte[]{}), mimeType, StringUtils.trim(tokenizer.getToken()));
        if (tokenizer.nextParenthesizedList()) {
            appendParameters(nestedPartBuilder, tokenizer.getToken());
        } else if (!StringUtils.isEqual(StringDecoder.decode(new byte[]{}), mimeType, (short) 5)) {
            tokenizer.hasNext();
        }
        part.setContentType(new ContentType(nestedPartBuilder.toString()));
        // For any type other than the fixed value, the next six tokens are read in order: header
        // value, label, transfer encoding, size, body offset and body length. A NIL token leaves
        // its property unset.
        if (!StringUtils.isEqual(StringDecoder.decode(new byte[]{}), mimeType, (short) 5)) {
            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                part.setFirstHeaderValue(tokenizer.getToken());
            }
            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                part.setLabel(tokenizer.getToken());
            }
            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                part.setTransferEncoding(tokenizer.getToken());
            }
            tokenizer.hasNext();
            // Size is parsed as a long and offsets as ints, each into a one-element array that
            // starts at 0.
            long[] size = new long[]{0};
            LongParser.parseLong(tokenizer.getToken(), size);
            part.setSize(size[0]);
            tokenizer.hasNext();
            int[] bodyOffset = new int[]{0};
            IntConverter.parseInt(tokenizer.getToken(), bodyOffset);
            part.setBodyOffset(bodyOffset[0]);
            // Running out of tokens right after the body offset returns the part with body length
            // still unset.
            if (!tokenizer.hasNext()) {
                return part;
            }
            int[] bodyLength = new int[]{0};
            IntConverter.parseInt(tokenizer.getToken(), bodyLength);
            part.setBodyLength(bodyLength[0]);
        }
        // An optional list after the fields holds a disposition: its first token is the type and
        // an inner list holds parameters. Without such a list, a part with no further token is
        // returned at once.
        if (tokenizer.nextParenthesizedList()) {
            final ImapTokenEnumerator dispositionTokenizer = new ImapTokenEnumerator(tokenizer.getToken());
            dispositionTokenizer.hasNext();
            nestedPartBuilder = new TextBuilder(dispositionTokenizer.getToken());
            if (dispositionTokenizer.nextParenthesizedList()) {
                appendParameters(nestedPartBuilder, dispositionTokenizer.getToken());
            }
            part.setDisposition(new ContentDisposition(nestedPartBuilder.toString()));
        } else if (!tokenizer.hasNext()) {
            return part;
        }
        if (tokenizer.nextParenthesizedList() || tokenizer.hasNext()) {
            if (tokenizer.nextParenthesizedList() || tokenizer.hasNext()) {
                return part;
            }
        }
        return part;
    }

    /**
     * Reads the definition as alternating name and value tokens, appending each trimmed name with
     * one format and each value with another. With an odd count, the last name is appended without
     * a value.
     */
    private void appendParameters(TextBuilder target, String parameterDefinition) {
        if (target == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        final ImapTokenEnumerator tokenizer = new ImapTokenEnumerator(parameterDefinition);
        while (tokenizer.hasNext()) {
            target.appendFormat(StringDecoder.decode(new byte[]{}), StringUtils.trim(tokenizer.getToken()));
            if (tokenizer.hasNext()) {
                target.appendFormat(StringDecoder.decode(new byte[]{}), tokenizer.getToken());
            }
        }
    }
}
