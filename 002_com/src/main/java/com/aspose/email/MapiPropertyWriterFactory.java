/*
 * Maps a MAPI property type code to the writer that serializes it. Every writer is a static shared
 * instance created once and handed out on each call, so writers must keep no per-call state.
 * Fixed-size single values share the base writer; strings, binary and GUID have their own writers,
 * and multi-valued types map to dedicated or generic multi-value writers.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyWriterFactory
{
	/**
	 * Handles every fixed-size single-valued type, which the header alone fully encodes.
	 */
	private static final MapiPropertyWriter defaultWriter = new MapiPropertyWriter();
	/**
	 * These seven generic instances behave identically; only the type codes that select them
	 * differ.
	 */
	private final static MapiPropertyWriter multiIntWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter shortWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter multiStringWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter multiLongWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter multiShortWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter multiGuidWriter = new MultiValuePropertyWriter<>();
	private final static MapiPropertyWriter multiTimeWriter = new MultiValuePropertyWriter<>();

	private static final UnicodePropertyWriter unicodeWriter = new UnicodePropertyWriter();
	private static final String8PropertyWriter string8Writer = new String8PropertyWriter();
	private static final BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
	private static final GuidPropertyWriter guidWriter = new GuidPropertyWriter();

	private static final MultiUnicodePropertyWriter multiUnicodeWriter = new MultiUnicodePropertyWriter();
	private static final MultiString8PropertyWriter multiString8Writer = new MultiString8PropertyWriter();
	private static final MultiBinaryPropertyWriter multiBinaryWriter = new MultiBinaryPropertyWriter();

	/**
	 * Type codes must match those handled in MapiPropertyWriter.writeHeader and
	 * PropertyTypeSizes.sizeOf, or writing fails there.
	 */
	public static MapiPropertyWriter forType(int type)
	{
		switch(type)
		{
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
			{
				return defaultWriter;
			}
			case 30:
			{
				return string8Writer;
			}
			case 31:
			{
				return unicodeWriter;
			}
			case 258:
			{
				return binaryWriter;
			}
			case 72:
			{
				return guidWriter;
			}
			// Variable-length multi-valued types get writers that store each element in its own
			// stream.
			case 4126:
			{
				return multiString8Writer;
			}
			case 4127:
			{
				return multiUnicodeWriter;
			}
			case 4354:
			{
				return multiBinaryWriter;
			}
			// Both codes return the same generic writer, which writes elements through writeValue.
			case 4102:
			case 4116:
			{
				return multiStringWriter;
			}

			case 4098:
			{
				return multiIntWriter;
			}

			case 4099:
			{
				return shortWriter;
			}

			case 4100:
			{
				return multiLongWriter;
			}

			case 4101:
			{
				return multiShortWriter;
			}

			case 4103:
			case 4160:
			{
				return multiGuidWriter;
			}

			case 4168:
			{
				return multiTimeWriter;
			}
			// Unlisted codes, including zero and negative ones, throw.
			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
			}
		}
	}
}
