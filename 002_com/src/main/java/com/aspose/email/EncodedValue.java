package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class EncodedValue extends HeaderField {
    private UriSource textValue;
    private byte[] binaryValue;

    public byte[] getBinaryValue() {
        return binaryValue;
    }

    public UriSource getTextValue() {
        return textValue;
    }

    public EncodedValue() {
        super(ENCODED_VALUE_NAME);
    }

    public EncodedValue(ParameterList parent, String value) {
        super(ENCODED_VALUE_NAME, parent);
        setValue(value);
    }

    public EncodedValue(byte[] value) {
        super(ENCODED_VALUE_NAME);
        getParameters().add(HeaderToken.encoded);
        getParameters().add(VCardTokenType.BINARY_VALUE);
        binaryValue = value;
    }

    public EncodedValue(ParameterList parent, byte[] value) {
        super(ENCODED_VALUE_NAME, parent);
        binaryValue = value;
    }

    public EncodedValue(UriSource uri) {
        super(ENCODED_VALUE_NAME);
        textValue = uri;
    }

    @Override
    protected void setValue(String value) {
        if (getParameter(NamedValue3.ENCODING) != null)
            try {
                binaryValue = ContentHelper.fromBase64String(value);
            } catch (IOException e) {
            }
        else
            try {
                textValue = new UriSource(value, 0);
            } catch (Exception e) {
            }
    }

    @Override
    protected String getValue() {
        if (getTextValue() != null)
            return textValue.toString();

        if (getBinaryValue() != null)
            try {
                return ContentHelper.toBase64String(binaryValue);
            } catch (IOException e) {
                return null;
            }

        return null;
    }

    final Attachment toAttachment() {
        NamedValue3 contentTypeParm = getParameter(com.aspose.email.StringDecoder.decode(new byte[] {}));
        if (contentTypeParm == null && getTextValue() == null)
            contentTypeParm = getParameter(com.aspose.email.StringDecoder.decode(new byte[] {}));
        String name = (contentTypeParm != null) ? contentTypeParm.getValue() : com.aspose.email.StringDecoder.decode(new byte[] {});
        NamedValue3 contentDispositionParm = getParameter(com.aspose.email.StringDecoder.decode(new byte[] {}));
        String filename = (contentDispositionParm == null) ? null : contentDispositionParm.getValue();
        Attachment attachment = null;
        if (getTextValue() != null)
            attachment = new Attachment(getTextValue(), name, filename);
        else {
            byte[] bytes = null;
            if (getBinaryValue() != null) {
                bytes = new byte[getBinaryValue().length];
                ArrayCopier.copy(Array.boxing(getBinaryValue()), 0, Array.boxing(bytes), 0, bytes.length);
            } else
                bytes = new byte[0];
            attachment = new Attachment(new MemoryStream(bytes), name, filename);
        }
        return attachment;
    }

    @Override
    public String toString() {
        ValueFoldingWriter writer = new ValueFoldingWriter();
        writer.appendFolded(this.getName());
        if (getParameters() != null)
            writer.appendFolded(getParameters().toString());
        writer.appendFolded(":");
        writer.appendFolded(CsvText.toText((Object) this.getValue()));
        writer.appendRaw(CsvText.EMPTY);
        return writer.getBuffer().toString();

    }

    // Writes text folded into lines of at most 76 characters.
    private static class ValueFoldingWriter {
        private final TextBuilder buffer;

        public final TextBuilder getBuffer() {
            return buffer;
        }

        private int lineLength;

        public ValueFoldingWriter() {
            buffer = new TextBuilder();
            lineLength = 1;
        }

        public final void appendFolded(String messy) {
            int index = 0;
            while (index < messy.length()) {
                int count = 76 - lineLength;

                if (index + count > messy.length())
                    count = messy.length() - index;

                buffer.append(StringUtils.substring(messy, index, count));
                index += count;
                lineLength += count;

                if (lineLength >= 76) {
                    buffer.append(com.aspose.email.StringDecoder.decode(new byte[] {}));
                    lineLength = 1;
                }

            }

        }

        public final void appendRaw(String messy) {
            buffer.append(messy);
        }
    }

}
