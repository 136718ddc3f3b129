package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

/**
 * Turns an RTF body into its plain text, written in the encoding of this converter.
 */
class Base64Encoder
{
	private EncodingProvider encoding = EncodingProvider.getUtf8();

	/**
	 * Gets the encoding the text is written in.
	 */
	final EncodingProvider getEncoding()
	{
		return encoding;
	}

	final void setEncoding(EncodingProvider value)
	{
		encoding = value;
	}

	final void transform(Stream input, Stream output)
	{
		byte[] result = encoding.getBytes(ZlibEncoder.readRtf(ZlibEncoder.readAll(input), false));
		output.write(result, 0, result.length);
		output.flush();
	}
}
