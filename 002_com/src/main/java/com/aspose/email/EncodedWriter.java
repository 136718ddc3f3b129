package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/**
 * Stream transformer that reads encoded content and passes it to a format output.
 */
class EncodedWriter extends StreamTransformer {
    //#region Fields
    private final boolean flag = true;

    /**
     * Input encoding provider.
     */
    private EncodingProvider encoding;

    /**
     * Buffer size passed to the buffered reader.
     */
    private final int bufferSize = 512;

    private boolean outputFlag = true;

    private boolean readerOption;

    private boolean readerFlag;

    //#endregion

    //#region Methods

    /**
     * Creates the content writer joining the buffered input and the output.
     */
    private BaseWriter createFilter(BaseReader input, FormatOutput output) {
        this.filterCreated = true;

        BufferedTextReader reader = new BufferedTextReader(input, this.readerFlag, this.readerOption, this.bufferSize);
        return new ContentWriter(reader, output);
    }

    /**
     * Returns encoded transform instance.
     */
    @Override
    BaseWriter createTransform(Stream input, TransformStream context) {
        BaseReader reader = new EncodedTextReader(input, false, this.encoding, true, 4096, 0, super.getBufferSize(), this, context);
        FormatOutput writer = new RtfWriter(null, context, false, this, null, null, null);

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
        }

        super.handleEvent(id, arg);
    }

    /**
     * Sets input encoding provider.
     */
    final void setEncoding(EncodingProvider value) {
        this.encoding = value;
    }

    //#endregion

}
