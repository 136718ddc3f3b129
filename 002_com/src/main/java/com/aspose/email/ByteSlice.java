/*
 * Describes a view into a byte array by holding the array, a start offset and a packed long whose
 * low 28 bits are the length and bits 28 to 31 are segment flags. Constructors that take a raw
 * array check it for null and size, and set all four flag bits unless flags are given.
 * Constructors that take an existing slice or a packed value skip those checks. Copies and merges
 * share the underlying array rather than copying bytes, and tryAppend lets adjacent views over the
 * same array grow into one.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSlice
{
	static ByteSlice copyOf(ByteSlice val)
	{
		// The copy shares val's array and carries over only its offset, length and flags, so later
		// writes to the array show through both slices.
		ByteSlice result = new ByteSlice(val, val.offset, val.getLength(), val.getSegmentFlags());
		return result;
	}

	ByteSlice()
	{
	}

	ByteSlice(byte[] src)
	{
		this(src, 0, src.length);
	}

	ByteSlice(byte[] src, int offset, int length)
	{
		// 0xf0000000 is a negative int, so the OR sign-extends when widened to long; getLength and
		// getSegmentFlags mask those high bits off. For length 5 the length reads back as 5 and
		// the flags as 0xf0000000.
		this(src, offset, length | 0xf0000000, true);
	}

	ByteSlice(byte[] src, int offset, int length, long segmentFlags)
	{
		this(src, offset, length | (segmentFlags & 0xffffffffL), true);
	}

	ByteSlice(String str)
	{
		// The length comes from the string's character count, not from the encoded array.
		this(EncodingProvider.getAscii().getBytes(str), 0, str.length());
	}

	ByteSlice(ByteSlice src, int offset, int length, long segmentFlags)
	{
		// Only the source slice's array is taken, not its offset; the caller supplies the offset
		// and no checks run.
		this(src.data, offset, length | (segmentFlags & 0xffffffffL), false);
	}

	ByteSlice(byte[] src, int offset, long lengthAndFlags)
	{
		this(src, offset, lengthAndFlags, false);
	}

	private ByteSlice(byte[] src, int offset, long lengthAndFlags, boolean validate)
	{
		if (validate && src == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Lengths above 0xfffffff would not fit in the 28 length bits, so such arrays are
		// rejected.
		if (validate && (long)src.length > 0xfffffffL)
		{
			throw new MimeException();
		}

		this.data = src;
		this.offset = offset;
		this.lengthAndFlags = lengthAndFlags;
	}

	final int getLength()
	{
		// Takes the low 32 bits and then the low 28, dropping the flag bits above them.
		final int length = (int)(lengthAndFlags & 0xffffffffL);
		return length & 0xfffffff;
	}

	final int getOffset()
	{
		return offset;
	}

	final byte[] getData()
	{
		return data;
	}

	final long getSegmentFlags()
	{
		// -0x10000000 as a long is all ones from bit 28 up, and the first mask clears everything
		// above bit 31, so only bits 28 to 31 remain.
		return (lengthAndFlags & 0xffffffffL) & (-0x10000000);
	}

	final byte byteAt(int index)
	{
		// index is relative to offset and is checked only against the array's bounds, not the
		// slice length.
		return data[offset + index];
	}

	final long getLengthAndFlags()
	{
		return lengthAndFlags;
	}

	static final byte[] EMPTY = new byte[0];

	private static final ByteSlice EMPTY_SEGMENT = new ByteSlice(EMPTY);

	@Override
	public String toString()
	{
		// A slice with no array, such as one from the no-argument constructor, prints as an empty
		// string.
		return data != null ? EncodingProvider.getTextEncoding().getString(data, offset, getLength()) : "";
	}

	static final byte[] ENCODED_B = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_C = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_D = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] BOUNDARY_PREFIX = EncodingProvider.getAscii().getBytes("--");
	static final byte[] ENCODED_F = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_G = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] EMPTY_BYTES = EncodingProvider.getAscii().getBytes("");
	static final byte[] COLON = EncodingProvider.getAscii().getBytes(":");
	static final byte[] COMMA = EncodingProvider.getAscii().getBytes(",");
	static final byte[] SEMICOLON = EncodingProvider.getAscii().getBytes(";");
	static final byte[] SPACE = EncodingProvider.getAscii().getBytes(" ");
	static final byte[] LESS_THAN = EncodingProvider.getAscii().getBytes("<");
	static final byte[] GREATER_THAN = EncodingProvider.getAscii().getBytes(">");
	static final byte[] QUOTE = EncodingProvider.getAscii().getBytes("\"");
	static final byte[] TAB = EncodingProvider.getAscii().getBytes("\t");
	static final byte[] BACKSLASH = EncodingProvider.getAscii().getBytes("\\");
	static final byte[] ASTERISK = EncodingProvider.getAscii().getBytes("*");
	static final byte[] EQUALS = EncodingProvider.getAscii().getBytes("=");
	static final byte[] ENCODED_T = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_U = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_V = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_W = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_X = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_Y = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_Z = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_A_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_B_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_C_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_D_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_E_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ENCODED_F_UPPER = EncodingProvider.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
	static final byte[] ONE = new byte[] { 0x31 };

	final byte[] writeTo(ByteSink sink)
	{
		// Hands the offset and length to the sink and returns the shared array so the caller can
		// read that range itself.
		sink.setX(offset);
		sink.setY(getLength());
		return data;
	}

	private byte[] data;
	private int offset;
	private long lengthAndFlags;

	final boolean tryAppend(ByteSlice that)
	{
		// Merges only when that starts exactly where this slice ends, in the same array, with
		// equal flags. Example: offset 10 length 5 followed by offset 15 length 3 becomes offset
		// 10 length 8.
		if (data == that.data && offset + getLength() == that.offset && getSegmentFlags() == that.getSegmentFlags())
		{
			// Adding the other length to the packed low 32 bits grows the length field and leaves
			// the flag bits in place, provided the sum stays within 28 bits.
			lengthAndFlags = (lengthAndFlags & 0xffffffffL) + (that.getLength() & 0xffffffffL);
			return true;
		}
		return false;
	}
}
