package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

class CompressedStringProperty extends MapiProperty
{
    private CompressedStringProperty()
    {
        super(0x10090102L);
    }

    public CompressedStringProperty(String value)
    {
        this();
        this.sourceText = value;
        signedFlag = 6L;
    }

    public CompressedStringProperty(byte[] value, boolean compressed)
    {
        this();
        this.bytes = value;
        this.compressed = compressed;
    }

    public CompressedStringProperty(byte[] value)
    {
        this(value, false);
    }

    public CompressedStringProperty(byte[] value, byte[] compressedValue)
    {
        this(value, false);
        this.data = compressedValue;
    }

    public final byte[] getBytes()
    {
        return this.bytes;
    }

    private byte[] bytes;

    private boolean compressed = true;

    private String sourceText;

    @Override
    public byte[] getData()
    {
        if (data != null)
        {
            return data;
        }

        if (sourceText != null)
        {
            String content = TextCodec.encodeWord(sourceText);

            EncodingProvider encoding;
            try
            {
                CodePageDetector sb = new CodePageDetector();
                sb.appendString(content);
                encoding = EncodingUtils.fromCodePage(sb.getLength());
				sb.clear();
            }
            catch (RuntimeException x)
            {
                encoding = EncodingProvider.getDefault();
            }
            bytes = encoding.encode(content);
        }

        if (bytes == null)
        {
            return null;
        }

        if (compressed)
        {
            RtfCompressor compressor = new RtfCompressor();
            data = compressor.compress(bytes);
        }
        else
        {
            data = RtfCompressor.encodeRaw(bytes);
        }

        return data;
    }
	
	@Override
	MapiProperty copy()
	{
		CompressedStringProperty p = new CompressedStringProperty();
		p.signedFlag=signedFlag;
		p.sourceText=sourceText;
		p.bytes=bytes;
		p.data=data;
		p.compressed=compressed;
		return p;
	}	
}
