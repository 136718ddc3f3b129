package com.aspose.email;

import java.io.ByteArrayOutputStream;

/**
 * The transfer decoders and encoders of a vCard value's encoding (0: quoted-printable,
 * 1: base64; others have none).
 */
class DecoderFactory
{
	static Decoder create(int encodingType)
	{
		switch (encodingType)
		{
			case 0:
				return new QuotedPrintableDecoder();
			case 1:
				return new Base64Decoder();
			default:
				return null;
		}
	}

	/**
	 * The encoder of the encoding (the first argument is not used).
	 */
	static Decoder create(Object unused, int encodingType)
	{
		switch (encodingType)
		{
			case 0:
				return new QuotedPrintableEncoder();
			case 1:
				return new Base64ValueEncoder();
			default:
				return null;
		}
	}

	/**
	 * Base64 of the whole input, on one line: the input is collected, and handed out encoded
	 * when flushing.
	 */
	private static class Base64ValueEncoder extends Decoder
	{
		private ByteArrayOutputStream input = new ByteArrayOutputStream();
		private byte[] output;
		private int outputPos;

		@Override
		final Decoder copy()
		{
			Base64ValueEncoder copy = new Base64ValueEncoder();
			copy.input.write(input.toByteArray(), 0, input.size());
			copy.output = output == null ? null : output.clone();
			copy.outputPos = outputPos;
			return copy;
		}

		@Override
		final void transform(byte[] src, int srcOffset, int srcLength, byte[] dst,
			int dstOffset, int dstLength, boolean flush, DecodeResult result)
		{
			Decoder.checkArguments(src, srcOffset, srcLength, dst, dstOffset, dstLength);
			input.write(src == null ? new byte[0] : src, srcOffset, srcLength);
			result.setRow(srcLength);
			if (!flush)
			{
				result.setColumn(0);
				result.setPending(true);
				return;
			}
			if (output == null)
			{
				output = java.util.Base64.getEncoder().encode(input.toByteArray());
			}
			int count = java.lang.Math.min(dstLength, output.length - outputPos);
			Decoder.copyBytes(output, outputPos, dst, dstOffset, count);
			outputPos += count;
			result.setColumn(count);
			result.setPending(outputPos == output.length);
		}

		@Override
		final void reset()
		{
			input.reset();
			output = null;
			outputPos = 0;
		}
	}
}
