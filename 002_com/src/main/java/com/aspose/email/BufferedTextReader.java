package com.aspose.email;

/**
 * Reads the decoded characters of a reader in runs of up to bufferSize characters; each run is
 * the current state a {@link ContentWriter} takes, its text split into runs of one kind: words,
 * spaces, a line break, tabs, other white space and no-break spaces.
 */
class BufferedTextReader implements ActionSource {
    private final BaseReader input;
    private final CharBufferState state = new CharBufferState();
    private final CharArrayBuffer builder;

    BufferedTextReader(BaseReader input, boolean readerFlag, boolean readerOption, int bufferSize) {
        this.input = input;
        this.state.text = new char[bufferSize];
        this.builder = new CharArrayBuffer(this.state, this.state.text, bufferSize);
    }

    /**
     * Reads the next run: 2 when characters were read, 1 at the end of the input.
     */
    @Override
    public int nextAction() {
        this.builder.flush();
        this.state.reset();
        int read = this.input.read(this.state.text, 0, this.state.text.length);
        if (read <= 0) {
            return 1;
        }
        this.state.count = read;
        this.builder.startAt(0);
        char[] text = this.state.text;
        int start = 0;
        while (start < read) {
            long kind = kindOf(text[start]);
            int end = start + 1;
            if (kind == 0x10000000L) {
                if (text[start] == '\r' && end < read && text[end] == '\n') {
                    end++;
                }
            } else {
                while (end < read && kindOf(text[end]) == kind) {
                    end++;
                }
            }
            this.builder.reserve(1);
            this.builder.emitMatch(kind, start, end);
            start = end;
        }
        return 2;
    }

    // The text kinds ContentWriter writes: space, line break, tab, other white space, no-break space, word.
    private static long kindOf(char c) {
        switch (c) {
            case ' ':
                return 0x8000000L;
            case '\r':
            case '\n':
                return 0x10000000L;
            case '\t':
                return 0x18000000L;
            case '\u00a0':
                return 0x28000000L;
            default:
                return Character.isWhitespace(c) ? 0x20000000L : 0x30000000L;
        }
    }

    @Override
    public CharBufferState currentState() {
        return this.state;
    }
}
