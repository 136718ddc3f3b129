/*
 * Builds content by pulling actions from an ActionSource and writing them through this
 * StateBuilder into a FormatOutput. Each pump step either waits for the output to accept data, and
 * then resets the finished flag, or pulls one action and dispatches it. An action can end the
 * stream, write the current state's character items, or switch the output encoding. The flag
 * finished2 marks that the end action was seen, so no further actions are pulled.
 */
package com.aspose.email;

class ContentWriter extends StateBuilder {
    protected boolean finished2;
    private final FormatOutput output;
    protected ActionSource source;

    /**
     * The output is initialized against the builder's table before build is called and the first
     * entry is opened.
     */
    public ContentWriter(ActionSource source, FormatOutput output) {
        this.source = source;
        this.output = output;
        this.output.initialize(super.getTable(), 0, null);
        super.build();
        super.openEntry((byte)6, false);
        super.currentEntry().emitValue((byte)9, 21, new Element2((short)2, 10));
    }

    /**
     * Advances one step before testing. The result is true only after the end action has set
     * finished2 and the builder's finished flag has been cleared again by reset.
     */
    @Override
    public boolean isDone() {
        pump();
        return finished2 && !super.isFinished();
    }

    private boolean reset() {
        if (output.process()) {
            super.setFinished(false);
            return true;
        }
        return false;
    }

    /**
     * Only cursors whose flag word, read as an unsigned 32-bit value, equals 16777216 are handled.
     * Values 0 and 805306368 emit the cursor's text span, and 134217728 and 536870912 emit codes
     * from its character count. 268435456 always emits 1, 402653184 and 671088640 emit an op or a
     * literal, and any other value is skipped.
     */
    private void writeItems(CharBufferState state) {
        CodeBuffer.Walker walker = state.walk();
        while (walker.hasNext()) {
            TextCursor cursor = walker.next().copy();
            if ((cursor.getFlags() & 0xffffffffL) != 16777216L)
                continue;
            switch ((int)cursor.getValue()) {
                case 0:
                case 805306368:
                    super.emitChars(cursor.getText(), cursor.getPosition(), cursor.getLength());
                    break;
                case 134217728:
                case 536870912:
                    super.emitCode(cursor.getCharCount());
                    break;
                case 268435456:
                    super.emitInt(1);
                    break;
                case 402653184:
                    super.emitOp(cursor.getCharCount());
                    break;
                case 671088640:
                    super.emitLiteral(cursor.getCharCount());
                    break;
            }
        }
    }

    /**
     * Kind 1 pops the frame, finishes the builder and sets finished2. Kind 2 writes the current
     * state's items. Kind 3 sets the output encoding from the code page held in the state's count,
     * but only when the output allows overriding. Any other kind is ignored.
     */
    private void flushFrame(int kind) {
        switch (kind) {
            case 1:
                super.popFrame();
                super.finish();
                finished2 = true;
                break;
            case 2:
                writeItems(source.currentState());
                return;
            case 3:
                if (output.isEncodingOverridable()) {
                    int codePage = source.currentState().getCount();
                    output.setEncoding(CodePageInfo.getEncoding(codePage));
                    return;
                }
                break;
        }
    }

    /**
     * While the builder is finished, a step does nothing until output.canWrite is true. Then reset
     * clears the flag if output.process succeeds. Otherwise one action is pulled, and 0 means
     * there is nothing to dispatch.
     */
    @Override
    public void pump() {
        if (super.isFinished()) {
            if (dropTop())
                reset();
        }
        else if (!finished2) {
            int kind = source.nextAction();
            if (kind != 0)
                flushFrame(kind);
        }
    }

    private boolean dropTop() {
        return output.canWrite();
    }
}
