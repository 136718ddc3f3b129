package com.aspose.email;

/**
 * Reads the decoded characters of a reader in runs of up to bufferSize characters; each run is
 * the current state a {@link ContentWriter} takes.
 */
class BufferedTextReader implements ActionSource {
    private final BaseReader input;
    private final CharBufferState state = new CharBufferState();

    BufferedTextReader(BaseReader input, boolean readerFlag, boolean readerOption, int bufferSize) {
        this.input = input;
        this.state.text = new char[bufferSize];
    }

    /**
     * Reads the next run: 2 when characters were read, 1 at the end of the input.
     */
    @Override
    public int nextAction() {
        this.state.reset();
        int read = this.input.read(this.state.text, 0, this.state.text.length);
        if (read <= 0) {
            return 1;
        }
        this.state.count = read;
        return 2;
    }

    @Override
    public CharBufferState currentState() {
        return this.state;
    }
}
