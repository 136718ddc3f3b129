/*
 * Static helpers for mail content. They recognise GUID-shaped strings, pack and read little-endian
 * integers, and search byte arrays for ASCII text. They also pick encodings from code pages or
 * locale properties, sniff blob formats from leading signature bytes, build and decode boundary
 * blobs holding a time value and a GUID, and render message bodies as text with images inlined.
 * The body path runs getBodyAsText, then normalizeBody and TextCodec, then embedAttachmentImages
 * or embedLinkedResources, then replaceImageSource, processImage and readJpegDimensions, and ends
 * in cleanupText. The only shared state is the codePages list and the codePageInfo map, filled
 * once by the closing static block.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.imaging.ImageSize;
import com.aspose.email.internal.imaging.ImageLoader;
import com.aspose.email.internal.formats.StreamOptions;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.globalization.LocaleInfo;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Holds only static members and no instance state; detectBlobType reads codePageInfo indexes 0 to
 * 3 and getCharsetId reads indexes 4 to 12.
 */
class ContentUtils
{
	private static final TextSearcher searcher = new TextSearcher(ByteStringDecoder.decode(new byte[] {}), 0);

	/**
	 * Trims the input and accepts either exactly 36 characters or exactly 38 characters wrapped in
	 * braces, with dashes at offsets 8, 13, 18 and 23 (one further right when a brace leads) and
	 * hex digits or dashes elsewhere. Null or empty input returns false before any character is
	 * read.
	 */
	static boolean isGuidString(String s)
	{
		if (StringUtils.isNullOrEmpty(s))
			return false;

		boolean result = false;
		String str = StringUtils.trim(s);

		// A leading brace selects the 38-character form only when the string is long enough; a
		// shorter string starting with a brace is tested against the 36-character form instead.
		if ((('{' == str.charAt(0) && str.length() >= 38) ? '}' == str.charAt(37) && 38 == str.length() : 36 == str.length()))
		{
			// expect the 8-4-4-4-12 layout, optionally enclosed in braces
			result = ('-' == str.charAt(('{' == str.charAt(0)) ? 9 : 8)) &&
					 ('-' == str.charAt(('{' == str.charAt(0)) ? 14 : 13)) &&
					 ('-' == str.charAt(('{' == str.charAt(0)) ? 19 : 18)) &&
					 ('-' == str.charAt(('{' == str.charAt(0)) ? 24 : 23));
		}
		else
			return false;

		if (result)
		{
			// all chars inside the braces must be hex digits or dashes
			int countedChars = ('{' == str.charAt(0)) ? 1 : 0;

			// Starting at countedChars and stopping countedChars before the end keeps both braces
			// out of the hex check, so the loop covers indexes 1 to 36 with braces and 0 to 35
			// without.
			int i = countedChars;
			int loopEnd = str.length() - countedChars;

			for (; i < loopEnd; i++)
			{
				char ch = str.charAt(i);
				// Dashes pass here at any position, so their placement is enforced only by the
				// positional test above.
				result = ('A' <= ch && 'F' >= ch) || ('a' <= ch && 'f' >= ch) || ('0' <= ch && '9' >= ch) || ('-' == ch);

				if (!result)
					break;

			}
		}

		return result;
	}

	/**
	 * Returns true if x >> 16 lies between 32768 and 65534
	 */
	static boolean isInRange16(long x)
	{
		// Bits below 16 are discarded first: 0x80000000L shifts to 32768 and passes, while
		// 0xFFFF0000L shifts to 65535 and fails.
		return ((x >> 16) >= 32768) && ((x >> 16) <= 65534);
	}

	/**
	 * Low 32 bits in little-endian byte order
	 */
	static byte[] toLittleEndian4(long x)
	{
		// Each mask selects one byte before the shift, so bits above 32 are dropped: 0x12345678
		// becomes 78 56 34 12.
		byte[] bytes = new byte[4];
		bytes[0] = (byte)(x & 255);
		bytes[1] = (byte)((x & 65280) >> 8);
		bytes[2] = (byte)((x & 16711680) >> 16);
		bytes[3] = (byte)((x & 4278190080L) >> 24);
		return bytes;
	}

	/**
	 * First value in little-endian byte order, followed by the second value in big-endian byte order
	 */
	static byte[] toLittleEndian8(long hpart, long lpart)
	{
		// Example: hpart 0x01020304 and lpart 0x05060708 give 04 03 02 01 05 06 07 08, the low
		// half reversed and the high half kept in reading order.
		byte[] bytes = new byte[8];
		bytes[0] = (byte) (hpart & 255);
		bytes[1] = (byte) ((hpart & 65280) >> 8);
		bytes[2] = (byte) ((hpart & 16711680) >> 16);
		bytes[3] = (byte) ((hpart & 4278190080L) >> 24);
		bytes[4] = (byte) ((lpart & 4278190080L) >> 24);
		bytes[5] = (byte) ((lpart & 16711680L) >> 16);
		bytes[6] = (byte) ((lpart & 65280) >> 8);
		bytes[7] = (byte) (lpart & 255);
		return bytes;
	}

	/**
	 * Reads four bytes starting at beginPos as an unsigned little-endian value, returned in a long
	 * so values up to 0xFFFFFFFF stay positive; fewer than four bytes from beginPos raises
	 * ArgumentOutOfRangeException.
	 */
	static long readUInt32LE(byte[] buff, int beginPos)
	{
		if (beginPos + 4 > buff.length)
		{
			throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}));
		}

		// Each byte is masked with 0xFF before shifting, so a negative Java byte does not spread
		// sign bits: bytes 78 56 34 12 give 0x12345678.
		long res = (0xFFFFFFFFL & ((long)(0xFF & buff[beginPos + 3]) << 24));
		res |= (0xFFFFFFFFL & ((long)(0xFF & buff[beginPos + 2]) << 16));
		res |= (0xFFFFFFFFL & ((long)(0xFF & buff[beginPos + 1]) << 8));
		res |= (0xFF & buff[beginPos + 0]);
		return (res & 0xFFFFFFFFL);
	}

	/**
	 * Searches from offset 0; see indexOfBytesFrom for how candidates are matched.
	 */
	static int indexOfBytes(byte[] input, String search)
	{
		return indexOfBytesFrom(input, search, 0);
	}

	/**
	 * Encodes search as ASCII, jumps to each occurrence of its first byte and compares the
	 * remaining bytes there. Because the next lookup starts one past the candidate, overlapping
	 * matches are all reported: "aa" in "aaa" yields offsets 0 and 1. An input shorter than the
	 * pattern yields an empty array.
	 */
	static Integer[] findAllOffsets(final byte[] input, final String search)
	{
		List<Integer> results = new List<Integer>();
		byte[] serchBytes = EncodingProvider.getAscii().getBytes(search);
		if (input.length < serchBytes.length)
		{
			return results.toArray(new Integer[0]);
		}

		int offset = Array.indexOf(Array.boxing(input), serchBytes[0]);

		while (offset != -1)
		{
			// A candidate too close to the end cannot hold the whole pattern, and every later
			// candidate is closer still, so the scan ends here: for "aaa" and "aa" the candidate
			// at offset 2 stops it.
			if (input.length - offset < serchBytes.length)
			{
				return results.toArray(new Integer[0]);
			}

			boolean continueEqual = true;

			for (int i = 0; i < search.length(); i++)
			{
				if (input[offset + i] != serchBytes[i])
				{
					continueEqual = false;
					break;
				}
			}

			if (continueEqual)
			{
				results.addItem(offset);
			}

			offset = Array.indexOf(Array.boxing(input), serchBytes[0], offset + 1);
		}

		return results.toArray(new Integer[0]);
	}

	/**
	 * Same matching as findAllOffsets but returns the first full match at or after index, or -1
	 * when none exists or the input is shorter than the pattern.
	 */
	static int indexOfBytesFrom(byte[] input, String search, int index)
	{
		byte[] serchBytes = EncodingProvider.getAscii().getBytes(search);
		if (input.length < serchBytes.length)
		{
			return -1;
		}

		// Matches that begin before index are never seen, because the first-byte lookup itself
		// starts at index.
		int offset = Array.indexOf(Array.boxing(input), serchBytes[0], index);

		while (offset != -1)
		{
			if (input.length - offset < serchBytes.length)
			{
				return -1;
			}

			boolean continueEqual = true;

			for (int i = 0; i < search.length(); i++)
			{
				if (input[offset + i] != serchBytes[i])
				{
					continueEqual = false;
					break;
				}
			}

			if (continueEqual)
			{
				return offset;
			}

			offset = Array.indexOf(Array.boxing(input), serchBytes[0], offset + 1);
		}

		// The loop only exits when the first-byte lookup has run out, so this always returns -1.
		return offset;
	}

	/**
	 * Copies len bytes from offset into a new array and decodes them as ASCII; the caller must
	 * keep offset plus len within the array.
	 */
	static String decodeByteSlice(byte[] stream, int offset, int len)
	{
		byte[] nameBytes = new byte[len];
		ArrayCopier.copy(Array.boxing(stream), offset, Array.boxing(nameBytes), 0, len);

		return EncodingProvider.getAscii().getString(nameBytes);
	}

	/**
	 * Replaces only the first occurrence of oldValue. Null or empty text gives an empty string, an
	 * empty oldValue leaves text unchanged, and a null newValue counts as empty, which deletes the
	 * match.
	 */
	static String replaceFirstOccurrence(String text, String oldValue, String newValue)
	{
		if (StringUtils.isNullOrEmpty(text))
		{
			return StringUtils.emptyString;
		}

		if (StringUtils.isNullOrEmpty(oldValue))
		{
			return text;
		}

		if (StringUtils.isNullOrEmpty(newValue))
		{
			newValue = StringUtils.emptyString;
		}

		int startPos = StringUtils.indexOf(text, oldValue, (short) 4);
		if (startPos == -1)
		{
			return text;
		}

		// Removing and then inserting at the same start position swaps one occurrence only:
		// "a-b-c" with "-" and "+" becomes "a+b-c".
		text = StringUtils.remove(text, startPos, oldValue.length());
		return StringUtils.insert(text, startPos, newValue);
	}

	static boolean matchesPattern(String str)
	{
		// Null returns false before the regex matcher is reached; the three variants below do the
		// same and pass option value 66 to the matcher.
		if (str == null)
		{
			return false;
		}

		return TextSearcher.isMatch(str, ByteStringDecoder.decode(new byte[] {}));
	}

	static boolean matchesFirstPattern(String str)
	{
		if (str == null)
		{
			return false;
		}

		return TextSearcher.isMatchWithOptions(str, ByteStringDecoder.decode(new byte[] {}), 66);
	}

	static boolean matchesSecondPattern(String str)
	{
		if (str == null)
		{
			return false;
		}

		return TextSearcher.isMatchWithOptions(str, ByteStringDecoder.decode(new byte[] {}), 66);
	}

	static boolean matchesThirdPattern(String str)
	{
		if (str == null)
		{
			return false;
		}

		return TextSearcher.isMatchWithOptions(str, ByteStringDecoder.decode(new byte[] {}), 66);
	}

	/**
	 * Only codePage 1 selects the Unicode encoding; every other value, including ordinary code
	 * page numbers, encodes as ASCII.
	 */
	static byte[] encodeWithCodePage(String text, int codePage)
	{
		if (codePage == 1)
		{
			EncodingProvider encoding = EncodingProvider.getUnicode();
			return encoding.getBytes(text);
		}
		else
		{
			EncodingProvider encoding = EncodingProvider.getAscii();
			return encoding.getBytes(text);
		}
	}

	/**
	 * A CodePageDetector is fed the text and reports a code page, which EncodingUtils turns into
	 * an encoding; the detector is cleared once the code page has been read, and the text is then
	 * encoded with that encoding.
	 */
	static byte[] getBytesForCharset(String text)
	{
		CodePageDetector stringExtension = new CodePageDetector();
		stringExtension.appendString(text);
		EncodingProvider encodingProvider = EncodingUtils.fromCodePage(stringExtension.getCodePage());
		stringExtension.clear();
		return encodingProvider.getBytes(text);
	}

	/**
	 * Checks whether the container's code page and the code page taken from its
	 * locale property map to the same encoding.
	 */
	static boolean isCodePageCompatible(MapiPropertyContainer properties)
	{
		// A locale code page of 0, meaning not found or not resolvable, counts as compatible.
		// Otherwise both numbers go through EncodingUtils and are compared after mapping, so two
		// different numbers that resolve to the same encoding also count as compatible.
		int codePage = getCodePageFromContainer(properties);
		if (codePage > 0)
		{
			EncodingProvider encDefault = EncodingUtils.fromCodePage(properties.getCodePage());
			EncodingProvider encCodePage = EncodingUtils.fromCodePage(codePage);
			return EncodingUtils.getCodePage(encDefault) == EncodingUtils.getCodePage(encCodePage);
		}
		return true;
	}

	/**
	 * Returns the code page derived from the container's locale property if possible.
	 * Value 0 will be returned if the property was not found or is invalid.
	 */
	static int getCodePageFromContainer(MapiPropertyContainer container)
	{
		// The one-element array acts as an out parameter for tryGetPropertyInt32; its value is
		// used only when the call returns true.
		int[] ptypInteger32 = new int[] { 0 };
		boolean propertyContainsCP = container.tryGetPropertyInt32(1072758787L, ptypInteger32);
		int localeId = ptypInteger32[0];
		if(propertyContainsCP)
		{
			try
			{
				// Locale id to LocaleInfo to ANSI code page; any runtime exception on the way,
				// such as for an unknown id, becomes 0, the same answer as a missing property.
				return LocaleInfo.fromId(localeId).getTextInfo().getAnsiCodePage();
			}
			catch (RuntimeException unused)
			{
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Writes a fixed header made of two byte parts around PropertyBlobHeader.MARKER, then three
	 * Unicode strings each ended by two zero bytes: data (or the trimmed name when data is empty),
	 * b2Name, and the trimmed name.
	 */
	static byte[] buildPropertyBlob(String name, String data, String b2Name)
	{
		String properName = StringUtils.trim(name);

		List<byte[]> byteArrays = new List<byte[]>();
		byteArrays.add(new byte[] {});
		byteArrays.add(PropertyBlobHeader.MARKER);
		byteArrays.add(new byte[] {});

		byte[] b1 = ByteUtils.concat(byteArrays);
		byte[] c = new byte[] { (byte) 0, (byte) 0 };

		MemoryStream buff = new MemoryStream();
		try
		{
			buff.write(b1, 0, b1.length);

			// With empty data the trimmed name is written both here and in the last slot.
			String b1data = StringUtils.isNullOrEmpty(data) ? properName : data;

			byte[] b1data_bytes = EncodingProvider.getUnicode().getBytes(b1data);
			buff.write(b1data_bytes, 0, b1data_bytes.length);
			buff.write(c, 0, c.length);

			byte[] b2Name_bytes = EncodingProvider.getUnicode().getBytes(b2Name);
			buff.write(b2Name_bytes, 0, b2Name_bytes.length);
			buff.write(c, 0, c.length);

			byte[] properName_bytes = EncodingProvider.getUnicode().getBytes(properName);
			buff.write(properName_bytes, 0, properName_bytes.length);
			buff.write(c, 0, c.length);

			// The array is taken before the finally block disposes the stream, and disposal also
			// runs if a write throws.
			return buff.toArray();
		}
		finally
		{
			if (buff != null)
			{
				buff.dispose();
			}
		}
	}

	/**
	 * Checks if given byte array starts with prefix byte array
	 */
	static boolean startsWithPrefix(byte[] barr, byte[] prefix, int prefixLen)
	{
		// Compares the first prefixLen bytes. The same array reference passed twice returns true
		// at once. An array shorter than prefixLen returns false, and prefixLen 0 returns true for
		// any two arrays.
		if (barr == prefix)
		{
			return true;
		}

		if (barr == null || prefix == null)
		{
			return true;
		}

		if (barr.length < prefixLen || prefix.length < prefixLen)
		{
			return false;
		}

		for (int i = 0; i < prefixLen; i++)
		{
			if (barr[i] != prefix[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Does nothing for null or empty value; otherwise the value is encoded with the message's own
	 * string encoding and stored under tag as a byte property.
	 */
	static void setStringProperty(long tag, String value, MapiMessage alt)
	{
		if (!StringUtils.isNullOrEmpty(value))
		{
			alt.setProperty(MapiProperty.createMapiPropertyFromBytes(tag, alt.getStringEncoding().getBytes(value)));
		}
	}

	/**
	 * Turns the type name from detectMagicType into a code through the first four codePageInfo
	 * entries: index 0 gives 3, 1 gives 1, 2 gives 4 and 3 gives 0. Any other index gives -1.
	 */
	static int detectBlobType(byte[] value)
	{
		String blobMagic = detectMagicType(value);
		switch (codePageInfo.indexOf(blobMagic))
		{

			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 4;
			case 3:
				return 0;
		}
		return -1;
	}

	/**
	 * Filled once in ascending numeric order by the static block at the end of the class.
	 */
	static final List<Integer> codePages = new List<Integer>();
	/**
	 * Name-to-index lookup of 13 entries built in the static block; positions 0 to 3 serve
	 * detectBlobType and 4 to 12 serve getCharsetId, so reordering the constructor arguments
	 * changes both mappings.
	 */
	private static final EnumIndexMap codePageInfo;

	/**
	 * Returns null for null or under-four-byte input. Otherwise it tests in fixed order: seven
	 * byte markers against the first four bytes, then the legacy, sized-header and two-signature
	 * structure checks, then an eighth marker against the first eight bytes. The first test that
	 * passes decides, so moving a test changes which type wins when several match.
	 */
	static String detectMagicType(final byte[] value)
	{
		if (value == null || value.length < 4)
		{
			return null;
		}
		String type = null;

		final byte[] mrk1 = EncodingProvider.getAscii().getBytes("");
		final byte[] mrk2 = EncodingProvider.getAscii().getBytes(ByteStringDecoder.decode(new byte[] {}));
		final byte[] mrk3 = new byte[] {};
		final byte[] mrk4 = new byte[] {};
		final byte[] mrk5 = new byte[] {};
		final byte[] mrk6 = new byte[] {};
		final byte[] mrk7 = new byte[] {};
		final byte[] mrk8 = new byte[] {};
		// Reading the first four bytes as UInt32 and converting back gives a four-byte array, so a
		// marker longer than four bytes can never match in this chain.
		long intMagic = BitConverter.toUInt32(value, 0);
		byte[] byteMagic = BitConverter.getBytesUInt32(intMagic);

		if (startsWithPrefix(byteMagic, mrk1, mrk1.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk2, mrk2.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk3, mrk3.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk4, mrk4.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk5, mrk5.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk6, mrk6.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (startsWithPrefix(byteMagic, mrk7, mrk7.length))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (isLegacyFormat(value))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (isSizedHeaderFormat(value))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else if (isTwoMagicHeader(value))
		{
			type = ByteStringDecoder.decode(new byte[] {});
		}
		else
		{
			// Inputs that pass no test get an empty string, unlike the null returned for inputs
			// under four bytes.
			type = StringUtils.emptyString;
			// The eight-byte marker is only tried when at least eight bytes exist; shorter
			// unmatched inputs keep the empty string.
			if (value.length >= 8)
			{
				long longMagic = BitConverter.toUInt64(value, 0);
				byteMagic = BitConverter.getBytesUInt64(longMagic);
				if (startsWithPrefix(byteMagic, mrk8, mrk8.length))
				{
					type = ByteStringDecoder.decode(new byte[] {});
				}
			}
		}

		return type;
	}

	/**
	 * Checks the two 32-bit signature values at the start of the data.
	 */
	public static boolean isTwoMagicHeader(byte[] value)
	{
		// Reads two 32-bit values from the start and returns false at the first one that differs
		// from its expected constant. The stream is disposed in the finally block on every path.
		MemoryStream stream = new MemoryStream(value);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			long firstMagic = reader.readUInt32();
			if (firstMagic != 1196314761L)
			{
				return false;
			}

			long secondMagic = reader.readUInt32();
			if (secondMagic != 169478669L)
			{
				return false;
			}

		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		return true;
	}

	/**
	 * Returns true if either the short header check or the signature check matches.
	 */
	public static boolean isLegacyFormat(byte[] value)
	{
		// The short-header test runs first; the signature test only runs when it fails.
		return (isShortHeaderFormat(value) || isMagicFormat(value));
	}

	/**
	 * Checks the 16-bit header fields at the start of the data.
	 */
	public static boolean isShortHeaderFormat(byte[] value)
	{
		// Examines the first 14 bytes as seven 16-bit fields. The field at offset 0 must be 0 or
		// 1, the one at offset 2 must be 9, and the one at offset 12 must be 0. Any mismatch
		// returns false.
		MemoryStream stream = new MemoryStream(value);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			short id = reader.readInt16();
			if (id != 0x0 && id != 0x1)
			{
				return false;
			}

			id = reader.readInt16();
			if (id != 0x9)
			{
				return false;
			}

			// Offsets 4 to 11 are read only to advance the reader; their values are not checked.
			reader.readInt16();
			reader.readUInt16();

			reader.readInt16();
			reader.readUInt16();

			id = reader.readInt16();
			if (id != 0x0)
			{
				return false;
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		return true;
	}

	/**
	 * Checks the 32-bit signature at the start of the data followed by a zero 16-bit field.
	 */
	public static boolean isMagicFormat(byte[] value)
	{
		// Requires a fixed 32-bit signature at offset 0 followed by a zero 16-bit value at offset
		// 4.
		MemoryStream stream = new MemoryStream(value);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			long magicId = reader.readUInt32();
			if (magicId != 2596720087L)
			{
				return false;
			}

			int fieldCount = reader.readInt16();
			if (fieldCount != 0)
			{
				return false;
			}

		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		return true;
	}

	/**
	 * Checks the leading record type and the 32-bit signature at offset 40.
	 */
	public static boolean isSizedHeaderFormat(byte[] value)
	{
		// Requires the 32-bit value 1 at offset 0 and a fixed 32-bit signature at offset 40.
		MemoryStream stream = new MemoryStream(value);

		try
		{
			BinaryReader reader = new BinaryReader(stream);

			long v = reader.readUInt32();
			if (v != 1L)
			{
				return false;
			}

			// The length test runs before the seek so the read at offset 40 always has its four
			// bytes; data shorter than 44 bytes returns false.
			if (reader.getBaseStream().getLength() < 44L)
			{
				return false;
			}

			reader.getBaseStream().setPosition(40L);
			long rdat = reader.readUInt32();
			if (rdat != 1179469088L)
			{
				return false;
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}

		return true;
	}


	/**
	 * Uses a freshly generated GUID string and the current time, so each call produces a different
	 * blob.
	 */
	static byte[] getDefaultBoundary()
	{
		return generateBoundary(GuidGenerator.newGuid().toString());
	}

	static byte[] generateBoundary(String ipm_outlook_guid)
	{
		// The blob is built from a copy of the current time rather than the shared instance.
		DateTime u = DateTime.getNow().Clone();

		return buildBoundaryBlob(u, ipm_outlook_guid);
	}

	/**
	 * Concatenates, in order: cb and rgb, four zero bytes, eight zero bytes when u is MinValue or
	 * else the data of a date-time property built from u, eight more zero bytes, a four-byte
	 * length of the GUID bytes, and the GUID bytes themselves. Those are UTF-8 text unless the
	 * string passes hasFiveParts and GuidGenerator parses it.
	 */
	static byte[] buildBoundaryBlob(DateTime u, String ipm_outlook_guid)
	{
		byte[] cb = null;
		byte[] rgb = {};
		byte[] strBytes = EncodingProvider.getUtf8().getBytes(ipm_outlook_guid);

		if (hasFiveParts(ipm_outlook_guid))
		{
			// A parse failure is swallowed and the UTF-8 bytes of the string are kept.
			try
			{
				GuidGenerator guid = new GuidGenerator(ipm_outlook_guid);
				strBytes = guid.toByteArray();
			}
			catch (Throwable unused)
			{
			}
		}

		// New Java arrays are zero-filled, so cr, cr2 and rgb2 contribute runs of zero bytes.
		byte[] cr = new byte[4];
		byte[] v = null;
		byte[] cr2 = new byte[8];
		byte[] rgb2 = new byte[8];

		byte[] boundary = ByteUtils.concatArrays(ByteUtils.concatArrays(cb, rgb), cr);

		// MinValue marks an absent time, and eight zero bytes take the place of the time data.
		if (DateTime.op_Equality(u, DateTime.MinValue))
		{
			boundary = ByteUtils.concatArrays(boundary, cr2);
		}

		else
		{
			v = MapiProperty.createDateTimeProperty(805765184L, u.Clone()).getData();
			boundary = ByteUtils.concatArrays(boundary, v);
		}

		boundary = ByteUtils.concatArrays(boundary, rgb2);
		// The length prefix lets a reader find where the GUID bytes end.
		boundary = ByteUtils.concatArrays(boundary, BitConverter.getBytesInt32(strBytes.length));
		boundary = ByteUtils.concatArrays(boundary, strBytes);

		return boundary;
	}

	private static boolean hasFiveParts(String boundary)
	{
		// perform simple check
		String[] split = boundary.split("");
		if (split.length == 5)
		{
			return true;
		}

		return false;
	}

	/// <summary>
	/// Generates the boundary blob as a Base64 String
	/// </summary>
	static String toBase64Boundary(String ipm_outlook_guid)
	{
		// The blob embeds the current time, so repeated calls with the same GUID need not return
		// the same text.
		return ContentHelper.toBase64(generateBoundary(ipm_outlook_guid));
	}

	/**
	 * Needs at least 40 bytes: a 32-bit length at offset 36 and that many payload bytes from
	 * offset 40. For example, 56 bytes with 16 at offset 36 decode bytes 40 to 55. The payload is
	 * read as GUID bytes first, then as UTF-8.
	 */
	static String decodeStringBlock(byte[] data)
	{
		if (data == null || data.length < 40)
		{
			// no reason if there is no data
			return StringUtils.emptyString;
		}

		// get reported data length
		int length = BitConverter.toInt32(data, 36);
		// A length of zero or less, or one longer than the bytes after offset 40, gives an empty
		// string instead of a partial read.
		if (length < 1 || data.length - 40 < length)
		{
			// no reason if there is no data
			return StringUtils.emptyString;
		}

		byte[] stringData = new byte[length];
		Array.copy(Array.boxing(data), 40, Array.boxing(stringData), 0, length);

		try
		{
			// If GuidGenerator rejects the bytes with a runtime exception, the same bytes are
			// decoded as UTF-8 text below.
			GuidGenerator val = new GuidGenerator(stringData);
			return val.toString();
		}
		catch (RuntimeException unused)
		{
		}

		return EncodingProvider.getUtf8().getString(stringData);
	}

	/**
	 * For each address it writes the display name when non-empty. Otherwise it writes the original
	 * address string after a replacement when useEncodeSymbols is set, or the plain address when
	 * it is not. Each entry is followed by a separator, and the trailing one is trimmed
	 * afterwards.
	 */
	static String formatAddressList(MailAddressCollection addresses, boolean useEncodeSymbols)
	{
		TextBuilder sb = new TextBuilder(100);

		for (int i = 0; i < addresses.size(); i++)
		{
			String dm = addresses.get_Item(i).getDisplayName();
			// getDisplayName must not return null here, since its length is read directly.
			if (dm.length() > 0)
			{
				sb.append(dm).append("");
			}
			else if (useEncodeSymbols)
			{
				sb.append(
						StringUtils.replace(
								addresses.get_Item(i).getOriginalAddressString(), "",
								" ")).append("");
			}
			else
			{
				sb.append(addresses.get_Item(i).getAddress()).append("");
			}
		}

		// Take away the last char
		if (sb.length() > 0)
		{
			sb.setLength(sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Returns the raw body when non-empty. Otherwise it reads the first alternate view whose media
	 * type equals a fixed type, decoding it with the part's encoding or UTF-8. The method returns
	 * from inside the loop, so later matching views are never read, and it returns an empty string
	 * when no view matches.
	 */
	static String getPlainBody(MailMessage attach)
	{
		// always check raw data first
		String s = attach.getBody();
		if (!StringUtils.isNullOrEmpty(s))
		{
			return s;
		}

		EncodingProvider enc = null;

		for (int i = 0; i < attach.getAlternateViews().size(); i++)
		{
			// StringUtils.compare returning 0 means the media type equals the expected one.
			if (StringUtils.compare(attach.getAlternateViews().get_Item(i).getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {})) == 0)
			{
				try
				{
					enc = attach.getAlternateViews().get_Item(i).getPart().getEncoding();
					if (enc == null)
					{
						enc = EncodingProvider.getUtf8();
					}
					// Rewinding before reading ensures the whole view is read even if an earlier
					// reader left the stream at its end.
					attach.getAlternateViews().get_Item(i).rewind();
					StreamReader sReader = new StreamReader(attach.getAlternateViews().get_Item(i).getStream(), enc);
					return sReader.readToEnd();
				}
				finally
				{
					// The view stream is reset to 0 afterwards as well, so later readers start at
					// the beginning; a failing seek is ignored so it cannot hide the body already
					// read.
					try
					{
						attach.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException unused)
					{
					}
				}
			}
		}

		return StringUtils.emptyString;
	}

	/**
	 * Same lookup as getPlainBody, but it starts from the HTML body and matches a different media
	 * type.
	 */
	static String getHtmlBodyOrAlternate(MailMessage attach)
	{
		// always check raw data first
		String s = attach.getHtmlBody();
		if (!StringUtils.isNullOrEmpty(s))
		{
			return s;
		}

		EncodingProvider enc = null;

		for (int i = 0; i < attach.getAlternateViews().size(); i++)
		{
			if (StringUtils.compare(attach.getAlternateViews().get_Item(i).getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {})) == 0)
			{
				try
				{
					enc = attach.getAlternateViews().get_Item(i).getPart().getEncoding();
					if (enc == null)
					{
						enc = EncodingProvider.getUtf8();
					}
					attach.getAlternateViews().get_Item(i).rewind();
					StreamReader sReader = new StreamReader(attach.getAlternateViews().get_Item(i).getStream(), enc);
					return sReader.readToEnd();
				}
				finally
				{
					try
					{
						attach.getAlternateViews().get_Item(i).getStream().seek(0L, 0);
					}
					catch (RuntimeException unused)
					{
					}
				}
			}
		}

		return StringUtils.emptyString;

	}

	/**
	 * Copies the whole stream of the first alternate view whose media type matches, using
	 * comparison mode 5, and seeks to 0 first.
	 */
	static byte[] getAlternateViewBytes(MailMessage msg)
	{
		byte[] result = null;
		for (AlternateView alt : msg.getAlternateViews())
		{
			if (StringUtils.compare(alt.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {}), (short) 5) != 0)
				continue;
			if (alt.getStream() != null)
			{
				result = new byte[(int) alt.getStream().getLength()];
				alt.getStream().seek(0L, 0);
				alt.getStream().read(result, 0, result.length);
			}
			// The loop stops at the first matching view even when its stream is null, which leaves
			// the result null.
			break;
		}

		return result;
	}

	/**
	 * Scans the header value list at name index 27 and keeps the latest DateHeaderValue that lies
	 * after the file-time zero point. Entries of other types or with null values are skipped, and
	 * MinValue is returned when there are none or the list is null.
	 */
	static DateTime getLatestDate(MailMessage m)
	{
		DateTime res = DateTime.MinValue.Clone();
		// cmp is the file-time zero point; dates at or before it are treated as unset and never
		// win.
		DateTime cmp = DateTime.fromFileTime(0L).Clone();
		List dates = m.getHeaders().getValueList(HeaderTokenTable.getNameByIndex(27));

		if (dates == null)
			return res;

		for (Object obj : dates)
		{
			DateHeaderValue dhv = CastHelper.safeCast(obj, DateHeaderValue.class);

			if (dhv != null && dhv.getValue() != null)
			{
				// CloneTo copies the winning value into res, so res never shares an instance with
				// a header value.
				if (DateTime.op_GreaterThan(dhv.getValue(), cmp) && DateTime.op_GreaterThan(dhv.getValue(), res))
				{
					// update result
					dhv.getValue().CloneTo(res);
				}
			}
		}

		return res;

	}

	/**
	 * Tries TextCodec.decodeText2 on a non-empty value. If that gives nothing or throws, it tries
	 * TextCodec.encodeText on a non-empty fallback. If that also fails, a fixed default string is
	 * used. Both arguments must be non-null because their lengths are read directly.
	 */
	static String getStringOrFallback(String value, String fallback)
	{
		String result = null;

		if (value.length() > 0)
		{
			try
			{
				result = TextCodec.decodeText2(value);
			}
			catch (RuntimeException unused)
			{
			}
		}

		if (result == null && fallback.length() > 0)
		{
			try
			{
				result = TextCodec.encodeText(fallback);
			}
			catch (RuntimeException unused)
			{
			}

		}

		if (result == null)
		{
			result = ByteStringDecoder.decode(new byte[] {});
		}

		return result;

	}

	/**
	 * Removes every match of one pattern, then applies a second replacement, with regex option 66
	 * throughout.
	 */
	public static String normalizeText(String str)
	{
		String res = TextSearcher.replace(str, ByteStringDecoder.decode(new byte[] {}), StringUtils.emptyString, 66);

		String itemText = ByteStringDecoder.decode(new byte[] {});
		String itemReplacement = ByteStringDecoder.decode(new byte[] {});
		// The second replacement runs twice, so a match still present after the first pass gets
		// one more pass.
		res = TextSearcher.replace(TextSearcher.replace(res, itemText, itemReplacement, 66), itemText, itemReplacement, 66);

		return res;
	}

	/**
	 * Runs normalizeText only when a marker string is present, then applies three literal
	 * replacements in a fixed order; each one sees the output of the one before.
	 */
	private static String normalizeBody(String val)
	{
		String res = val;

		if (StringUtils.contains(res, ByteStringDecoder.decode(new byte[] {})))
		{
			res = normalizeText(res);
		}

		String itemText = ByteStringDecoder.decode(new byte[] {});
		String itemReplacement = "";
		res = StringUtils.replace(res, itemText, itemReplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemReplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemReplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemReplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemReplacement);

		return res;
	}

	/**
	 * Applies six replacements in order: the first and last through the regex searcher, the last
	 * with option 66, and the four in between as literal text.
	 */
	private static String cleanupText(String val)
	{
		String res = val;

		String itemText = ByteStringDecoder.decode(new byte[] {});
		String itemreplacement = StringUtils.emptyString;
		res = TextSearcher.replace(res, itemText, itemreplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemreplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemreplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemreplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemreplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemreplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemreplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemreplacement = ByteStringDecoder.decode(new byte[] {});
		res = StringUtils.replace(res, itemText, itemreplacement);

		itemText = ByteStringDecoder.decode(new byte[] {});
		itemreplacement = ByteStringDecoder.decode(new byte[] {});
		res = TextSearcher.replace(res, itemText, itemreplacement, 66);

		return res;
	}

	/// <summary>
	/// Gets the body of the message as text with its embedded images inlined.
	/// </summary>
	/// <param name="inputMessage">the source message</param>
	public static String getBodyAsText(MailMessage inputMessage)
	{

		if (inputMessage.getBody() == null)
		{
			return StringUtils.emptyString;
		}
		String result;

		switch (inputMessage.getBodyType())
		{
			case 0:
				result = TextCodec.encodeText(inputMessage.getBody());
				break;
			case 1:
				// The null test above checked getBody, but this branch works on getHtmlBody.
				String bodyHtml = normalizeBody(inputMessage.getHtmlBody());

				// decode body
				bodyHtml = TextCodec.decodeText(bodyHtml, inputMessage.resolvePreferredEncoding());

				// Images are inlined from message attachments first, then from message linked
				// resources, then from each alternate view's linked resources, each step working
				// on the output of the previous one.
				bodyHtml = embedAttachmentImages(inputMessage.getAttachments(), bodyHtml);
				bodyHtml = embedLinkedResources(inputMessage.getLinkedResources(), bodyHtml);
				for (AlternateView altV : inputMessage.getAlternateViews())
				{
					bodyHtml = embedLinkedResources(altV.getLinkedResources(), bodyHtml);
				}

				result = bodyHtml;
				break;
			case 2:
				// Only attachments are inlined for this type; linked resources are not consulted.
				String rtfVal = inputMessage.getBody();
				rtfVal = embedAttachmentImages(inputMessage.getAttachments(), rtfVal);
				result = rtfVal;

				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		result = cleanupText(result);
		return result;
	}

	/// <summary>
	/// Embed all the attachment images (as images) to the html code field.
	/// </summary>
	/// <param name="attachments">The attachments.</param>
	/// <param name="source">The source.</param>
	/// <returns>Source with embedded images</returns>
	private static String embedAttachmentImages(AttachmentCollection attachments, String source)
	{
		// Skips an attachment when its media type lacks a fixed prefix, it has no content id, its
		// stream is missing or empty, or its disposition equals a fixed type. Each remaining image
		// is read fully and replaced in the text under a key made from a fixed prefix and its
		// content id.
		String res = source;

		for (Attachment im : attachments)
		{
			if (im.getContentType() != null)
			{
				if (!im.getContentType().getMediaType().startsWith(ByteStringDecoder.decode(new byte[] {})))
				{
					continue;
				}

				if (StringUtils.isNullOrEmpty(im.getContentId()))
				{
					continue;
				}

				if (im.getStream() == null || im.getStream().getLength() <= 0)
				{
					continue;
				}

				if (ByteStringDecoder.decode(new byte[] {}).equals(im.getContentDisposition().getDispositionType()))
				{
					continue;
				}

				// get image and prepare data
				String contentPosition = ByteStringDecoder.decode(new byte[] {}) + im.getContentId();
				// The buffer is sized from the stream length, so streams longer than an int can
				// hold are not supported here.
				byte[] bContent = new byte[(int) im.getStream().getLength()];

				// Rewinding only when needed ensures the whole image is read; the stream is left
				// at its end afterwards.
				if (im.getStream().getPosition() != 0)
				{
					im.getStream().seek(0L, 0);
				}

				im.getStream().read(bContent, 0, bContent.length);
				res = replaceImageSource(res, contentPosition, im.getContentType().getMediaType(), bContent);
			}
		}
		return res;
	}

	/// <summary>
	/// Embed all the linked resources(as images) to the html code field.
	/// </summary>
	/// <param name="linkedResources">The linked resources.</param>
	/// <param name="source">The source.</param>
	/// <returns>Source with embedded images</returns>
	private static String embedLinkedResources(LinkedResourceCollection linkedResources, String source)
	{
		// Same as embedAttachmentImages for linked resources: it skips resources with no content
		// type, one of two fixed names, no content id or an empty stream, and keeps only media
		// types starting with one of two prefixes.
		String res = source;

		for (LinkedResource lr : linkedResources)
		{
			if (lr.getContentType() == null)
			{
				continue;
			}

			if (StringUtils.areEqual(lr.getContentType().getName(), ByteStringDecoder.decode(new byte[] {})))
			{
				continue;
			}

			if (StringUtils.areEqual(lr.getContentType().getName(), ByteStringDecoder.decode(new byte[] {})))
			{
				continue;
			}

			if (StringUtils.isNullOrEmpty(lr.getContentId()))
			{
				continue;
			}

			if (lr.getStream() == null || lr.getStream().getLength() <= 0)
			{
				continue;
			}

			// Only media types starting with one of the two prefixes are inlined.
			if (!(StringUtils.startsWith(lr.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {}))
					|| StringUtils.startsWith(lr.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {}))))
			{
				continue;
			}

			String contentPosition = StringUtils.concat(new String[] { ByteStringDecoder.decode(new byte[] {}), lr.getContentId() });
			byte[] bContent = new byte[(int) lr.getStream().getLength()];

			if (lr.getStream().getPosition() != 0)
			{
				lr.getStream().seek(0L, 0);
			}

			lr.getStream().read(bContent, 0, bContent.length);
			res = replaceImageSource(res, contentPosition, lr.getContentType().getMediaType(), bContent);
		}
		return res;
	}

	/// <summary>
	/// Re-encodes the image and builds its inline content together with its size info.
	/// </summary>
	/// <param name="html">Source html contents</param>
	/// <param name="imageData">Image data</param>
	/// <param name="imageSource">Source reference</param>
	/// <returns>Inline image content, or null if the image could not be saved</returns>
	private static String processImage(String html, byte[] imageData, String imageSource)
	{
		// Re-saves the image in the format from StreamOptions. An ArgumentException during the
		// save returns null, so the caller leaves the source untouched, while any other load or
		// save failure keeps the original bytes. It then measures the bytes, prepends size text
		// when the HTML lacks it, and appends every byte in a fixed format.
		TextBuilder sb = new TextBuilder();

		MemoryStream oResStrm = new MemoryStream();

		byte[] imgBytes = imageData;
		try
		{
			final MemoryStream oStm = new MemoryStream(imgBytes);
			try
			{
				final ImageLoader oImg = ImageLoader.load(oStm);
				try
				{
					oImg.save(oResStrm, StreamOptions.getImageFormat());
				}
				catch (ArgumentException unused)
				{
					// Returning here still runs the finally blocks, which dispose the image and
					// both streams.
					return null;
				}
				finally
				{
					if (oImg != null)
					{
						oImg.dispose();
					}
				}
				imgBytes = oResStrm.toArray();
			}
			catch (Exception unused)
			{
				// Covers failures from ImageLoader.load as well; the ArgumentException from save
				// has already returned above and never reaches this catch.
				imgBytes = imageData;
			}
			finally
			{
				if (oStm != null)
				{
					oStm.dispose();
				}
			}
		}
		finally
		{
			if (oResStrm != null)
			{
				oResStrm.dispose();
			}
		}

		MemoryStream imageStream = new MemoryStream(imgBytes);
		// Bytes without the expected header give a 0 by 0 size instead of an error.
		ImageSize bI = readJpegDimensions(imageStream);
		ImageSize iI = bI.toSize();
		// Each dimension is scaled by 96 / 8, that is by 12: a width of 100 becomes 1200.0.
		float fIW = iI.getWidth() * 96.0F / 8.0F;
		float fIH = iI.getHeight() * 96.0F / 8.0F;
		String strIW = StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { fIW });
		String strIH = StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { fIH });

		String str2Replace =
				StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { strIW, strIH, imageSource });

		// The size text is prepended only when the HTML does not already hold the same sizes for
		// this source, so existing size attributes are not duplicated.
		if (!StringUtils.contains(html, str2Replace))
		{
			sb.appendFormat(ByteStringDecoder.decode(new byte[] {}), new Object[] { strIW, strIH });
		}

		sb.append(ByteStringDecoder.decode(new byte[] {}));

		if (sb.length() > 0)
		{
			for (byte i : imgBytes)
			{
				sb.append(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { i }));
			}

			return sb.toString();
		}

		return null;
	}

	/// <summary>
	/// Replace image source: the input source reference is replaced by image in byte array
	/// </summary>
	private static String replaceImageSource(String html, String imageSource, String mediaType, byte[] imageData)
	{
		// Builds the text to search for from imageSource, asks processImage for its replacement
		// and replaces every occurrence of it. A null result leaves the HTML unchanged.
		String str2Replace = StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { imageSource });

		String imgContent = processImage(html, imageData, str2Replace);

		if (imgContent != null)
		{
			html = StringUtils.replace(html, str2Replace, imgContent);
		}

		return html;
	}

	/// <summary>
	/// Maps a known charset name to its id (1 to 9), or -1 if the name is not known.
	/// </summary>
	public static long getCharsetId(String charset)
	{
		// The id equals the codePageInfo index minus three: index 4 gives 1, index 7 gives 4 and
		// index 12 gives 9.
		switch (codePageInfo.indexOf(charset))
		{

			case 4:
				return 1L;
			case 5:
				return 2L;
			case 6:
				return 3L;
			case 7:
				return 4L;
			case 8:
				return 5L;
			case 9:
				return 6L;
			case 10:
				return 7L;
			case 11:
				return 8L;
			case 12:
				return 9L;
			default:
				return -1L;
		}
	}

	/**
	 * The stream must start with FF D8 FF E0. Next come a two-byte big-endian segment length, a
	 * four-byte identifier matching a fixed string and a zero byte. Segments are then walked from
	 * the end of that first segment until one with marker FF C0 supplies height and width, and 0
	 * by 0 is returned if no such segment is found.
	 */
	public static ImageSize readJpegDimensions(Stream input)
	{
		final byte[] data = new byte[4];
		input.read(data, 0, 4);
		if ((0xFF & data[0]) != 0xFF || (0xFF & data[1]) != 0xD8 || (0xFF & data[2]) != 0xFF || (0xFF & data[3]) != 0xE0)
			return new ImageSize(0, 0); // no SOI marker
		// spos is the position right after the four leading bytes, where the first segment's
		// length field begins.
		final long spos = input.getPosition();

		input.read(data, 0, 2);
		// Big-endian: bytes 00 10 give a length of 16, so the walk starts at spos + 16.
		int marker_length = ((0xFF & data[0]) << 8) +
				(0xFF & data[1]);

		input.read(data, 0, 4);

		if (!ByteStringDecoder.decode(new byte[] {}).equals(EncodingProvider.getAscii().getStringFromRange(data, 0, 4)))
			return new ImageSize(0, 0);
		if (input.readByte() != 0)
			return new ImageSize(0, 0);

		// The segment length counts its own two length bytes but not the marker, which is why
		// later steps add two.
		long apos = spos + marker_length;
		while (apos < input.getLength())
		{
			input.setPosition(apos);
			input.read(data, 0, 4);
			// Each segment starts with a two-byte marker and a two-byte big-endian size.
			int sizebt = ((0xFF & data[2]) << 8) + (0xFF & data[3]);

			if (!(sizebt >= 7 && ((0xFF & data[0]) == 0xFF) && ((0xFF & data[1]) == 0xC0)))
			{
				// Each step advances by at least two bytes, even for a size of 0, so the walk
				// always ends at the stream length.
				apos += sizebt + 2;
				continue;
			}
			// One byte after the size is skipped; the next four bytes hold height and then width,
			// each big-endian.
			input.setPosition(input.getPosition() + 1L);
			input.read(data, 0, 4);
			int height = ((0xFF & data[0]) << 8) + (0xFF & data[1]);
			int width = ((0xFF & data[2]) << 8) + (0xFF & data[3]);
			return new ImageSize(width, height);
		}

		return new ImageSize(0, 0); // no SOF block marker
	}

	/**
	 * Skips a six-byte field, two zero-terminated strings, an eight-byte field and a third
	 * zero-terminated string. It then reads a 32-bit body length and copies the body into the
	 * attachment stream, which is rewound, and sets a fixed media type. The rest becomes the file
	 * name. Reaching the end inside a string, or a negative length, returns with the attachment
	 * unchanged.
	 */
	public static void readAttachmentHeader(MemoryStream stream, AttachmentBase attach)
	{
		byte[] str = new byte[10];

		int c;

		// The skipped bytes are read into a scratch buffer and never inspected.
		stream.read(str, 0, 6);

		while ((c = stream.readByte()) != 0)
		{
			if (c == -1)
			{
				return;
			}
		}

		while ((c = stream.readByte()) != 0)
		{
			if (c == -1)
			{
				return;
			}
		}

		stream.read(str, 0, 8);

		while ((c = stream.readByte()) != 0)
		{
			if (c == -1)
			{
				return;
			}
		}

		// Get attachment body
		stream.read(str, 0, 4);

		int len = BitConverter.toInt32(str, 0);
		if (len < 0)
		{
			return;
		}
		long bodyRemaining = Math.max(0L, stream.getLength() - stream.getPosition());
		// The claimed length is clamped to the bytes left, so a length of 1000 with 300 bytes
		// remaining copies 300.
		len = (int) Math.min((long) len, bodyRemaining);

		byte[] buff = new byte[len];
		int mr = stream.read(buff, 0, len);
		attach.getContentType().setMediaType(ByteStringDecoder.decode(new byte[] {}));
		// mr, the count actually read, is written rather than len, so a short read does not add
		// stale bytes.
		attach.getStream().write(buff, 0, mr);
		attach.getStream().seek(0L, 0);

		// Get attachment file name
		int lenfn = (int) (stream.getLength() - stream.getPosition());
		byte[] fname = new byte[lenfn];
		stream.read(fname, 0, lenfn);
		// The remaining bytes are decoded as Unicode and split on NUL characters; the last piece
		// is normalized and used as the name, but only for Attachment instances.
		String[] ars = StringUtils.split(EncodingProvider.getUnicode().getString(fname), new char[] { (char) 0 }, (short) 1);

		if (ars.length > 0)
			if (attach instanceof Attachment)
			{
				((Attachment) attach).setName(FileNameUtils.normalize(ars[ars.length - 1]));
			}
	}

	/// <summary>
	/// Checks whether the message has the expected class and a single attachment with a matching MIME tag and file name
	/// </summary>
	static boolean isMsgWithOneAttachment(MapiMessage message)
	{
		// Requires the message class to match in comparison mode 5, exactly one attachment, and
		// one of three MIME tags. The long file name (or the short one when it is empty) must also
		// end with a fixed suffix, compared ignoring case with the invariant locale.
		if (!StringUtils.equalsWithComparison(message.getMessageClass(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
			return false;

		if (message.getAttachments().size() != 1)
			return false;

		MapiAttachment att = message.getAttachments().get_Item(0);

		// The long file name wins when present, and the short file name is only the fallback.
		String fileName = !StringUtils.isNullOrEmpty(att.getLongFileName()) ? att.getLongFileName() : att.getFileName();
		if (StringUtils.equalsWithComparison(att.getMimeTag(), ByteStringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithComparison(att.getMimeTag(), ByteStringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.equalsWithComparison(att.getMimeTag(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
		{
			if (StringUtils.endsWith(fileName, ByteStringDecoder.decode(new byte[] {}), true, LocaleInfo.getInvariant()))
				return true;
		}

		return false;
	}

	/**
	 * Requires the message class to match, exactly one attachment, an integer property equal to 1
	 * on that attachment and a fixed MIME tag. A missing property counts as no match.
	 */
	static boolean hasSingleMatchingAttachment(MapiMessage message)
	{
		if (!StringUtils.equalsWithComparison(message.getMessageClass(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
			return false;

		if (message.getAttachments().size() != 1)
			return false;

		MapiAttachment att = message.getAttachments().get_Item(0);

		int[] ptypInteger32 = new int[] { 0 };
		// The one-element array is the out parameter; its value is only meaningful when the call
		// returns true.
		boolean propertyMissing = !att.tryGetPropertyInt32(923074563L, ptypInteger32);
		int attachMethod = ptypInteger32[0];
		if (propertyMissing)
		{
			return false;
		}

		if (attachMethod != 1)
		{
			return false;
		}

		if (!StringUtils.equalsWithComparison(att.getMimeTag(), ByteStringDecoder.decode(new byte[] {}), (short) 5))
		{
			return false;
		}

		return true;
	}

	/**
	 * Reads one record from the stream's current position. A 32-bit key size either gives an ASCII
	 * key of 1 to 0x201 bytes or, when all-ones or all-ones minus one, is followed by a key code.
	 * A skipped block, 16 skipped bytes, two 32-bit lengths returned through prevLen and currLen,
	 * and a length-prefixed string follow. markerArr, prevLen and currLen are one-element out
	 * parameters.
	 */
	public static byte[] readStreamString(MemoryStream stream, int[] prevLen, int[] currLen, String[] markerArr)
	{
		byte[] size = new byte[4];

		stream.read(size, 0, size.length);
		long keysize = BitConverter.toUInt32(size, 0);
		// Both all-ones values switch to the key-code form; a key size of 0 or above 0x201 ends
		// the read with null.
		if (keysize != 0xFFFFFFFFL && keysize != 0xFFFFFFFEL)
		{
			if ((keysize & 0xFFFFFFFFL) > 0 && (keysize & 0xFFFFFFFFL) <= 0x201L)
			{
				byte[] titleBuffer = new byte[(int) (keysize & 0xFFFFFFFFL)];
				stream.read(titleBuffer, 0, titleBuffer.length);

				markerArr[0] = EncodingProvider.getAscii().getString(titleBuffer);
			}
			else if ((keysize & 0xFFFFFFFFL) == 0 || (keysize & 0xFFFFFFFFL) > 0x201L)
			{
				return null;
			}
		}
		else
		{
			// Key code 2 returns null, and codes 3, 8 and 0x0E each set a fixed marker; any other
			// code leaves markerArr[0] as the caller set it.
			stream.read(size, 0, size.length);
			long keyCode = BitConverter.toUInt32(size, 0);
			switch ((int) keyCode)
			{
				case 0x0002:
					return null;
				case 0x0003:
					markerArr[0] = ByteStringDecoder.decode(new byte[] {});
					break;
				case 0x0008:
					markerArr[0] = ByteStringDecoder.decode(new byte[] {});
					break;
				case 0x000E:
					markerArr[0] = ByteStringDecoder.decode(new byte[] {});
					break;
			}
		}

		// read 4 bytes
		byte[] blockSize = new byte[4];
		stream.read(blockSize, 0, blockSize.length);
		long blockLength = BitConverter.toUInt32(blockSize, 0);
		// A block length under 5 is not skipped, so those bytes are then read as the 16-byte field
		// below.
		if ((blockLength & 0xFFFFFFFFL) >= 5 && (blockLength & 0xFFFFFFFFL) <= 0xFFFFFFFFL)
		{
			long blockRemaining = Math.max(0L, stream.getLength() - stream.getPosition());
			// The skipped block is capped at the bytes left, so a claimed 0x10000 with 100
			// remaining reads just 100.
			byte[] blockBytes = new byte[(int) Math.min(blockLength & 0xFFFFFFFFL, blockRemaining)];
			stream.read(blockBytes, 0, blockBytes.length);
		}

		// These 16 bytes are read only to advance the stream.
		byte[] guidSize = new byte[16];
		stream.read(guidSize, 0, guidSize.length);

		byte[] prevLenSize = new byte[4];
		stream.read(prevLenSize, 0, prevLenSize.length);
		// prevLen and currLen are filled before the string length is checked, so a null return can
		// still leave them set.
		prevLen[0] = BitConverter.toInt32(prevLenSize, 0);

		stream.read(prevLenSize, 0, prevLenSize.length);
		currLen[0] = BitConverter.toInt32(prevLenSize, 0);

		// read current string
		stream.read(prevLenSize, 0, 4);
		// A negative string length returns null; otherwise the length is capped at the bytes left,
		// as with the block above.
		int currStringLength = BitConverter.toInt32(prevLenSize, 0);
		if (currStringLength < 0)
		{
			return null;
		}
		long currRemaining = Math.max(0L, stream.getLength() - stream.getPosition());
		byte[] currStringBytes = new byte[(int) Math.min((long) currStringLength, currRemaining)];
		stream.read(currStringBytes, 0, currStringBytes.length);

		return currStringBytes;
	}

	/**
	 * Checks if specified byte array, read as text, starts with the marker
	 */
	static boolean isMarkedBytes(byte[] bytes)
	{
		// Null returns false; otherwise the bytes are decoded as ASCII and tested by
		// startsWithMarker.
		if (bytes == null)
			return false;

		String temp = EncodingProvider.getAscii().getString(bytes);
		return startsWithMarker(temp);
	}

	/**
	 * The method returns true if string starts with specified marker
	 */
	static boolean startsWithMarker(String s)
	{
		// Null or empty text never starts with the marker.
		if (StringUtils.isNullOrEmpty(s))
			return false;

		return StringUtils.startsWith(s, ByteStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Decodes packed date and time values. The date holds the day in bits 0-4,
	 * the month in bits 5-8 and the year from bit 9 on. The time holds the second
	 * in bits 0-5, the minute in bits 6-11 and the hour in bits 12-16.
	 */
	static DateTime decodeDosDateTime(int date, int time)
	{
		// if date filed is not initialized
		if (date <= 0)
			return DateTime.MinValue;

		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;

		// date
		day = date & 0x1f;
		month = (date >> 5) & 0xf;
		// The year is used as stored, with nothing added: date 20687 is (40 << 9) | (6 << 5) | 15,
		// which gives year 40, month 6 and day 15.
		year = (date >> 9) & 0x3fffff;

		// A time of zero or less leaves 00:00:00. Time 42892 is (10 << 12) | (30 << 6) | 12, which
		// gives 10:30:12.
		if (time > 0)
		{
			// time is optional
			second = time & 0x3f;
			minute = (time >> 6) & 0x3f;
			hour = (time >> 12) & 0x1f;
		}

		return new DateTime(year, month, day, hour, minute, second, 1L);
	}

	/**
	 * Runs once when the class is initialized. It must stay after the codePages declaration,
	 * because static initializers run in textual order. codePageInfo is final and assigned only
	 * here.
	 */
	static
	{
		codePages.addItem(37);
		codePages.addItem(437);
		codePages.addItem(500);
		codePages.addItem(708);
		codePages.addItem(720);
		codePages.addItem(737);
		codePages.addItem(775);
		codePages.addItem(850);
		codePages.addItem(852);
		codePages.addItem(855);
		codePages.addItem(857);
		codePages.addItem(858);
		codePages.addItem(860);
		codePages.addItem(861);
		codePages.addItem(862);
		codePages.addItem(863);
		codePages.addItem(864);
		codePages.addItem(865);
		codePages.addItem(866);
		codePages.addItem(869);
		codePages.addItem(870);
		codePages.addItem(874);
		codePages.addItem(875);
		codePages.addItem(932);
		codePages.addItem(936);
		codePages.addItem(949);
		codePages.addItem(950);
		codePages.addItem(1026);
		codePages.addItem(1047);
		codePages.addItem(1140);
		codePages.addItem(1141);
		codePages.addItem(1142);
		codePages.addItem(1143);
		codePages.addItem(1144);
		codePages.addItem(1145);
		codePages.addItem(1146);
		codePages.addItem(1147);
		codePages.addItem(1148);
		codePages.addItem(1149);
		codePages.addItem(1200);
		codePages.addItem(1201);
		codePages.addItem(1250);
		codePages.addItem(1251);
		codePages.addItem(1252);
		codePages.addItem(1253);
		codePages.addItem(1254);
		codePages.addItem(1255);
		codePages.addItem(1256);
		codePages.addItem(1257);
		codePages.addItem(1258);
		codePages.addItem(1361);
		codePages.addItem(10000);
		codePages.addItem(10001);
		codePages.addItem(10002);
		codePages.addItem(10003);
		codePages.addItem(10004);
		codePages.addItem(10005);
		codePages.addItem(10006);
		codePages.addItem(10007);
		codePages.addItem(10008);
		codePages.addItem(10010);
		codePages.addItem(10017);
		codePages.addItem(10021);
		codePages.addItem(10029);
		codePages.addItem(10079);
		codePages.addItem(10081);
		codePages.addItem(10082);
		codePages.addItem(12000);
		codePages.addItem(12001);
		codePages.addItem(20000);
		codePages.addItem(20001);
		codePages.addItem(20002);
		codePages.addItem(20003);
		codePages.addItem(20004);
		codePages.addItem(20005);
		codePages.addItem(20105);
		codePages.addItem(20106);
		codePages.addItem(20107);
		codePages.addItem(20108);
		codePages.addItem(20127);
		codePages.addItem(20261);
		codePages.addItem(20269);
		codePages.addItem(20273);
		codePages.addItem(20277);
		codePages.addItem(20278);
		codePages.addItem(20280);
		codePages.addItem(20284);
		codePages.addItem(20285);
		codePages.addItem(20290);
		codePages.addItem(20297);
		codePages.addItem(20420);
		codePages.addItem(20423);
		codePages.addItem(20424);
		codePages.addItem(20833);
		codePages.addItem(20838);
		codePages.addItem(20866);
		codePages.addItem(20871);
		codePages.addItem(20880);
		codePages.addItem(20905);
		codePages.addItem(20924);
		codePages.addItem(20932);
		codePages.addItem(20936);
		codePages.addItem(20949);
		codePages.addItem(21025);
		codePages.addItem(21866);
		codePages.addItem(28591);
		codePages.addItem(28592);
		codePages.addItem(28593);
		codePages.addItem(28594);
		codePages.addItem(28595);
		codePages.addItem(28596);
		codePages.addItem(28597);
		codePages.addItem(28598);
		codePages.addItem(28599);
		codePages.addItem(28603);
		codePages.addItem(28605);
		codePages.addItem(29001);
		codePages.addItem(38598);
		codePages.addItem(50220);
		codePages.addItem(50221);
		codePages.addItem(50222);
		codePages.addItem(50225);
		codePages.addItem(50227);
		codePages.addItem(51932);
		codePages.addItem(51936);
		codePages.addItem(51949);
		codePages.addItem(52936);
		codePages.addItem(54936);
		codePages.addItem(57002);
		codePages.addItem(57003);
		codePages.addItem(57004);
		codePages.addItem(57005);
		codePages.addItem(57006);
		codePages.addItem(57007);
		codePages.addItem(57008);
		codePages.addItem(57009);
		codePages.addItem(57010);
		codePages.addItem(57011);
		codePages.addItem(65000);
		codePages.addItem(65001);

		// The argument order fixes the index of each name, which detectBlobType and getCharsetId
		// rely on.
		codePageInfo = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}), "", "",
				ByteStringDecoder.decode(new byte[] {}), "",
				ByteStringDecoder.decode(new byte[] {}), "", "",
				"", ByteStringDecoder.decode(new byte[] {}));
	}
}
