package com.aspose.email;

class CharArrayBuffer extends CodeWriter {
    //#region Constructors

    /**
     * Creates and initializes instance of CharArrayBuffer.
     */
    public CharArrayBuffer(char[] array, int size) {
        this(new CharBufferState(), array, size);
    }

    /**
     * Creates and initializes instance of CharArrayBuffer.
     */
    public CharArrayBuffer(CharBufferState state, char[] array, int size) {
        super(state, array, size);
    }

    //#endregion

    //#region Methods

    @Override
    public final void emitLiteral(long offset, int position, int length) {
        super.emitCommand(1073741824L, 0L, offset, lastPosition, position, length);
    }

    public final int ensureCapacity(int required) {
        return super.setType((byte) required);
    }

    public final int readByteAt(int position, int length) {
        return super.setTypeWithCount((byte) position, length);
    }

    //#endregion

    //#region Properties

    /**
     * Gets buffer writer state.
     */
    public final CharBufferState getBuffer() {
        return (CharBufferState) super.getContext();
    }

    //#endregion
}
