/*
 * Turns byte arrays into processed byte arrays by wrapping them in DataBuffer and
 * CompressionEngine or CodingEngine objects and reading the engine's output back out. transform
 * builds its engine through createReader and sets a marker before reading. compress and
 * decompressToEncoding write the input into a CompressionEngine, switch it to compressed, and
 * return the buffer bytes or a CodecResult. encode and decode do the same with a CodingEngine,
 * configured from CodecOptions.
 */
package com.aspose.email;

import com.aspose.email.internal.codec.CodecMarker;
import com.aspose.email.internal.codec.CodecResult;
import com.aspose.email.internal.codec.CodingEngine;
import com.aspose.email.internal.codec.CompressionEngine;
import com.aspose.email.internal.codec.DataBuffer;
import com.aspose.email.internal.codec.DecodingSettings;
import com.aspose.email.internal.options.CodecOptions;
import com.aspose.email.internal.options.EncodingSettings;

/**
 * Data decoding utilities
 * 
 *
 */
class ByteCodec
{
	/**
	 * Wraps the array in a DataBuffer and passes isCompressed straight to the CompressionEngine
	 * constructor.
	 */
	public static CompressionEngine createReader(final byte[] encoded, boolean isCompressed)
	{
		DataBuffer source = new DataBuffer(encoded);

		CompressionEngine codecReader = new CompressionEngine(source, isCompressed);
		return codecReader;
	}

	
	/**
	 * Gets encoded data and returns decoded data.
	 * 
	 * @param encoded Data to be decoded.
	 * @param marker Marker for decoding.
	 * @return The decoded data.
	 */
	public static byte[] transform(byte[] encoded, CodecMarker marker, boolean isCompressed) {
		CompressionEngine codecReader = ByteCodec.createReader(encoded, isCompressed);
		// The marker must be set before toByteArray, since that call produces the result.
		codecReader.setMarker(marker);

		byte[] decoded = codecReader.toByteArray();
		return decoded;
	}

	// Always force compression.
	public static byte[] compress(final byte[] deflated, DataBuffer codecMap) {
		// A null codecMap gives a default engine; otherwise the engine is built over codecMap with
		// its flag set to true.
		CompressionEngine codecDeflater = (codecMap == null)
				? new CompressionEngine()
				: new CompressionEngine(codecMap, true);

		codecDeflater.write(deflated);
		// The compressed flag is set after the data is written and before the buffer is read.
		codecDeflater.setCompressed(true);

		DataBuffer source = codecDeflater.getBuffer();
		byte[] compressed = source.toByteArray();

		return compressed;
	}

	/**
	 * Follows the same steps as compress but returns the engine's CodecResult rather than raw
	 * buffer bytes.
	 */
	public static CodecResult decompressToEncoding(final byte[] compressed, DataBuffer codecMap) {
		CompressionEngine codecInflater = (codecMap == null)
				? new CompressionEngine()
				: new CompressionEngine(codecMap, true);

		codecInflater.write(compressed);
		codecInflater.setCompressed(true);

		CodecResult target = codecInflater.getResult();
		return target;
	}
	

	public static byte[] encode(final byte[] encoded, CodecOptions codec) {
		final CodingEngine encoder = new CodingEngine();
		encoder.write(encoded);

		// A null codec selects the engine's default settings; these settings are applied after the
		// data has been written.
		if (codec == null) {
			encoder.useDefaultSettings();
		} else {
			encoder.setEncodingSettings(new EncodingSettings(codec));
		}

		final DataBuffer compressed = encoder.getBuffer();
		byte[] compressedBytes = compressed.toByteArray();

		return compressedBytes;
	}
	
	
	/**
	 * Unlike encode, builds the engine over a buffer of the input and always wraps codec in
	 * DecodingSettings, with no separate null branch.
	 */
	public static byte[] decode(final byte[] compressed, CodecOptions codec) {
		final DataBuffer target = new DataBuffer(compressed);
		final CodingEngine decoder = new CodingEngine(target);

		decoder.setDecodingSettings(new DecodingSettings(codec));
		byte[] decoded = decoder.toByteArray();

		return decoded;
	}

}
