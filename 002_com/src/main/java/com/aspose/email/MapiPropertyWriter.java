/*
 * Base writer for MAPI properties. Each property gets a 16-byte entry in the caller's stream: a
 * 4-byte tag, a 4-byte flags word, then either the value itself (fixed-size types) or the size of
 * data held elsewhere, padded with zeros. Subclasses call writeProperty first for that entry, then
 * add the property's data to the PropertyStore as named streams. writeMultiValueProperty builds
 * the element stream for fixed-size multi-valued types from writeValue.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiPropertyWriter
{
	static void setStringProperty(long tag, String value, MapiMessage message)
	{
		// the tag's own type tells the string's storage: PT_UNICODE or the message's code page
		if (value != null)
		{
			message.setStringPropertyUnicode(tag, value, (tag & 0xFFFFL) == MapiPropertyType.PT_UNICODE);
		}
	}

	/**
	 * Only the store, the property and the options are checked for null; the stream is not, and
	 * only the header is written here.
	 */
	public void writeProperty(PropertyStore s, Stream w, MessageObjectProperty p, PropertyWriterOptions options)
	{
		if (s == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (p == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		writeHeader(w, p, options);
	}


	/**
	 * The 16-byte layout assumes the stream is positioned at its end, because the padding below is
	 * measured from the stream length.
	 */
	protected static void writeHeader(Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		long position = stream.getPosition();
		// property tag
		stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
		// flags
		stream.write(new byte[]{((byte)property.getFlags()), 0, 0, 0}, 0, 4);
		// value or value size
		switch(property.getPropertyType())
		{
			case 30:
			{
				EncodingProvider encoding = options.getEncoding();
				if (encoding == null)
					encoding = EncodingUtils.getDefaultTextEncoding();
				// The size counts one byte past the encoded text, e.g. "abc" in a one-byte code
				// page gives 3 + 1 = 4; with no encoding in the options the default text encoding
				// is used.
				stream.write(BitConverter.getBytesInt32(encoding.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
				break;
			}
			case 31:
			{
				// Two bytes are added past the UTF-16 text, so "abc" gives 6 + 2 = 8.
				stream.write(BitConverter.getBytesInt32(EncodingProvider.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
				break;
			}
			case 72:
			{
				stream.write(BitConverter.getBytesInt32(16), 0, 4);
				break;
			}
			case 258:
			{
				stream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
				break;
			}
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
				// Fixed-size types store their value inline; an 8-byte value fills the entry, so
				// no padding follows.
				writeValue(stream, property.getValue(), property.getPropertyType());
				break;
			}
			// For example, type 4098 with three items gives 3 × sizeOf(4098) = 3 × 2 = 6.
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4103:
			case 4116:
			case 4126:
			case 4127:
			case 4160:
			case 4168:
			case 4354:
			{
				// multi-valued: item count times item size
				stream.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypeSizes.sizeOf(property.getPropertyType())), 0, 4);
				break;
			}
			default:
			{
				// Any other type code is rejected before anything past tag and flags is written.
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
		}

		// we always reserve 16 bytes
		// equals to sizeof (long)*2
		// even with string and binary objects
		int padding = (int)(position + 16L - stream.getLength());
		for (int k = 0; k < padding; k++)
		{
			stream.writeByte((byte)0);
		}
	}

	/**
	 * Writes one value in the binary form of its type code; the value must be the boxed type the
	 * case casts to, or the cast throws. Used for inline header values and for multi-value
	 * elements.
	 */
	protected static void writeValue(Stream stream, Object value, int type)
	{
		switch(type)
		{
			case 2:
			{
				stream.write(BitConverter.getBytesInt16((Short)value), 0, 2);
				break;
			}
			case 3:
			case 10:
			{
				stream.write(BitConverter.getBytesInt32((Integer)value), 0, 4);
				break;
			}
			case 4:
			{
				stream.write(BitConverter.getBytesSingle((Float)value), 0, 4);
				break;
			}
			case 5:
			{
				stream.write(BitConverter.getBytesDouble((Double)value), 0, 8);
				break;
			}
			case 6:
			{
				stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
				break;
			}
			case 7:
			{
				// Dates are stored as OLE Automation date doubles here, but as UTC file times for
				// type 64.
				stream.write(BitConverter.getBytesDouble(((DateTime)value).Clone().toOADate()), 0, 8);
				break;
			}
			case 11:
			{
				stream.writeByte(ContentHelper.toByte(value));
				break;
			}
			case 13:
			{
				stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
				break;
			}
			case 20:
			{
				stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
				break;
			}
			case 64:
			{
				stream.write(BitConverter.getBytesInt64(((DateTime)value).Clone().toFileTimeUtc()), 0, 8);
				break;
			}
			case 72:
			{
				stream.write(((GuidGenerator)value).toByteArray(), 0, 16);
				break;
			}
			default:
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			}
		}
	}

	/**
	 * After the header, each element is written with writeValue using the low twelve bits of the
	 * type, so 4098 becomes 2, and the stream is stored under the tag.
	 */
	public final <T> void writeMultiValueProperty(PropertyStore store, Stream stream, MessageObjectProperty property, PropertyWriterOptions options)
	{
		writeHeader(stream, property, options);

		MemoryStream contentStream = new MemoryStream();
		final ICollection values = property.toList();
		for (Object value : values)
		{
			writeValue(contentStream, value, PropertyTypeSizes.lowTwelveBits(property.getPropertyType()));
		}
		store.addStream(ImapResponseStrings.formatLong(property.getPropertyTag()), contentStream);
	}
}
