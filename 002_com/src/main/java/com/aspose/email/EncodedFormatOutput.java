package com.aspose.email;

/**
 * Format output of an encoded text conversion: writes to an {@link Output} and flushes it when
 * the document ends.
 */
class EncodedFormatOutput extends FormatOutput {
    private final Output output;

    EncodedFormatOutput(Output output, boolean formatFlag, OutputOptions options) {
        this.output = output;
    }

    @Override
    protected void endDocument(BlockRef2 nodeRef, int levelAdj) {
        this.output.flush();
    }
}
