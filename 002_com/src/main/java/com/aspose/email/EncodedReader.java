package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/**
 * Stream transformer that reads encoded content from a base stream.
 */
class EncodedReader extends StreamTransformer {
    //#region Fields
    private final boolean flag = true;

    private boolean outputFlag;

    private final OutputOptions outputOptions = null;

    /**
     * Input encoding provider.
     */
    private EncodingProvider encoding;

    /**
     * Output fallback encoding provider.
     */
    private EncodingProvider fallbackEncoding;

    /**
     * Use input encoding provider for output while no fallback encoding is set.
     */
    private boolean useInputEncoding = true;

    private boolean formatFlag;

    /**
     * Buffer size passed to the buffered reader.
     */
    private final int bufferSize = 512;

    private boolean readerOption;

    private boolean readerFlag;

    //#endregion

    //#region Input

    /**
     * Creates the content writer joining the buffered input and the formatted output.
     */
    private BaseWriter createFilter(BaseReader input, WTextWriter output) {
        this.filterCreated = true;

        BufferedTextReader reader = new BufferedTextReader(input, this.readerFlag, this.readerOption, this.bufferSize);
        Output writer = new Output(output, this.outputFlag, false);
        return new ContentWriter(reader, new EncodedFormatOutput(writer, this.formatFlag, this.outputOptions));
    }

    /**
     * Returns encoded transform instance.
     */
    @Override
    BaseWriter createTransform(Stream input, TransformStream context) {
        if (this.encoding == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        BaseReader reader = new EncodedTextReader(input, false, this.encoding, true, 4096, 0, super.getBufferSize(), this, context);
        WTextWriter writer = new EncodedTextWriter(context, true, this.useInputEncoding ? this.encoding : this.fallbackEncoding, this.useInputEncoding, this);

        return this.createFilter(reader, writer);
    }

    /**
     * Handles transformer events.
     */
    @Override
    void handleEvent(int id, Object arg) {
        switch (id) {
            // Input encoding provider.
            case 0:
                this.encoding = (EncodingProvider) arg;
                break;
            // Output fallback encoding provider.
            case 1:
                this.fallbackEncoding = (EncodingProvider) arg;
                break;
        }

        super.handleEvent(id, arg);
    }

    /**
     * Sets input encoding provider.
     */
    final void setEncoding(EncodingProvider value) {
        this.encoding = value;
    }

    /**
     * Gets output fallback encoding provider.
     */
    final EncodingProvider getFallbackEncoding() {
        return this.fallbackEncoding;
    }

    //#endregion

    //#region Output

    /**
     * Sets output fallback encoding provider.
     */
    final void setFallbackEncoding(EncodingProvider value) {
        this.fallbackEncoding = value;
        this.useInputEncoding = (value == null);
    }

    //#endregion
}
