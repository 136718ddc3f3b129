/*
 * Identifies the format of a stream by running a fixed series of probes and wrapping the first
 * matching integer code in a FileFormatInfo. detectFormat rewinds the stream to offset 0 before
 * each probe. It tries the two compound-document probes first, then a line-based mailbox probe,
 * then a four-byte signature, then a 14-byte container header. A header-parsing text probe comes
 * last, and its result is the fallback. The path overload opens a FileStream around this and
 * disposes it once detection is done.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides methods to detect file formats.
 */
public class FileFormatUtil
{
	/**
	 * Detects format of the file in specified input stream.
	 *
	 * @param stream file input stream object
	 * @return Format of the file in the stream
	 */
	public static FileFormatInfo detectFileFormat(InputStream stream)
	{
		// The wrapped stream is not disposed here, so closing the Java stream stays with the
		// caller.
		return detectFormat(Stream.fromJava(stream));
	}

    /**
     * Order decides the result: the MSG probe runs before the general compound-document probe,
     * since a file passing the first could also pass the second.
     */
    static FileFormatInfo detectFormat(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// An empty stream gets code 0 before any probe runs; this is the same code the text probe
		// returns when nothing matches.
		if (stream.getLength() == 0)
		{
			return new FileFormatInfo(0);
		}

		// Each probe reads from the current position, so rewinding before every call stops bytes
		// consumed by one probe from shifting the next.
		stream.seek(0, 0);
		if (isMsgFile(stream))
		{
			return new FileFormatInfo(11);
		}
		stream.seek(0, 0);
		if (isCompoundDocument(stream))
		{
			return new FileFormatInfo(1);
		}
		stream.seek(0, 0);
		if (detectMboxFormat(stream))
		{
			return new FileFormatInfo(10);
		}
		stream.seek(0, 0);
		if (hasMagicNumber(stream))
		{
			return new FileFormatInfo(9);
		}
		stream.seek(0, 0);
		// detectContainerFormat returns 0 for no match, so any nonzero value is passed straight
		// through as the format code.
		int detectedContaniarFormat = detectContainerFormat(stream);
		if (detectedContaniarFormat != 0)
		{
			return new FileFormatInfo(detectedContaniarFormat);
		}

		stream.seek(0, 0);
		// Whatever the text probe returns, including 0, becomes the result.
		int textFormat = detectTextFormat(stream);
		return new FileFormatInfo(textFormat);
	}

    /**
     * Detects format of the file at the specified path.
     *
     * @param filePath file path name
     * @return Format of the file
     */
    public static FileFormatInfo detectFileFormat(String filePath)
    {
        FileStream stream = new FileStream(filePath, 3);
        try
        {
            // Disposal in the finally block releases the file even when a probe throws, for
            // example the FileCorruptedException raised by isCompoundDocument.
            return detectFormat(stream);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

	/**
	 * Matches a 32-bit tag at offset 0 plus 16-bit fields at offsets 8, 10 and 12, returning 8 or
	 * 7 for the two accepted combinations and 0 otherwise; streams under 256 bytes are rejected
	 * before any read.
	 */
	private static int detectContainerFormat(Stream stream)
	{
		if (stream.getLength() < 256)
			return 0;

		byte[] blockOneFour = new byte[14];
		stream.read(blockOneFour, 0, blockOneFour.length);

		long v = BitConverter.toUInt32(blockOneFour, 0);
		int byte8standard = BitConverter.toUInt16(blockOneFour, 8);
		int byte10v2 = BitConverter.toUInt16(blockOneFour, 10);
		int byte12v3 = BitConverter.toUInt16(blockOneFour, 12);

		if ((v & 0xFFFFFFFFL) == 1313096225L)
		{
			// Example: 0x4D53 at offset 8, 0x0F at offset 10 and 0x13 at offset 12 returns 8; with
			// 0x4F53 at offset 8, the field at 12 must be 0x0B or 0x0C to return 7.
			if (((byte8standard & 0xFFFF) == 0x4D53 && ((byte10v2 & 0xFFFF) == 0x0E || (byte10v2 & 0xFFFF) == 0x0F || (byte10v2 & 0xFFFF) == 0x17) && (byte12v3 & 0xFFFF) == 0x13))
			{
                return 8;
            }
			else if (((byte8standard & 0xFFFF) == 0x4F53 && ((byte10v2 & 0xFFFF) == 0x0E || (byte10v2 & 0xFFFF) == 0x17 || (byte10v2 & 0xFFFF) == 0x24) && ((byte12v3 & 0xFFFF) == 0x0B || (byte12v3 & 0xFFFF) == 0x0C)))
			{
                return 7;
            }
        }
		return 0;
	}

	/**
	 * Classifies by the first line's encoding and then by headers parsed with ContentDefaults,
	 * returning 6, 5, 4, 3 or 2 when a test matches and 0 otherwise.
	 */
	private static int detectTextFormat(Stream stream)
	{
		int newlineCharacounts = -1;
		int lineBreak = -1;
		ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();

		// Reading stops at the first CR (13), LF (10) or end of stream; the terminator is consumed
		// but not stored.
		while ((lineBreak = stream.readByte()) != -1 && lineBreak != 10 && lineBreak != 13)
			lineBytes.write((byte)lineBreak);

		EncodingProvider encoding = VCalendar.detectEncoding(lineBytes.toByteArray());
		// Only the two UTF-16 encodings take this branch, where the line is decoded and its
		// leading mark skipped before the prefix tests choose 6 or 5.
		if (encoding.equals(EncodingProvider.getUnicode()) || encoding.equals(EncodingProvider.getBigEndianUnicode()))
		{
			byte[] sigBytes = encoding.getPreamble();

			// Skip the decoded byte order mark
			String decodedText = StringUtils.substring(encoding.getString(lineBytes.toByteArray()), sigBytes.length - 1);
			if (StringUtils.startsWith(decodedText, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()))
				return 6;
			else if (StringUtils.startsWith(decodedText, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) || StringUtils.startsWith(decodedText, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()))
				return 5;
		}

		else if (lineBytes.size() > 0 && StringUtils.beginsWith(EncodingProvider.getUtf8().getString(lineBytes.toByteArray()), StringDecoder.decode(new byte[] {})))
		{
			return 5;
		}

		int[] newlineCount = new int[] { 0 };
		long streamLength = 0;
		// tryParse writes its count into the one-element array; on success the stream stays just
		// past the first line, otherwise it is rewound so header parsing sees that line.
		boolean isFoldedOrCompressed = GenderConverter.tryParse(EncodingProvider.getAscii().getString(lineBytes.toByteArray()), newlineCount);
		newlineCharacounts = newlineCount[0];
		if (isFoldedOrCompressed)
		{
			// streamLength holds a quotient, not a length: a count of 0 gives 1, and a 4000-byte
			// stream with a count of 4000 also gives 1, which later selects code 4.
			streamLength = newlineCharacounts == 0 ? 1 : stream.getLength() / newlineCharacounts;
		}
		else
		{
			stream.seek(0, 0);
		}

		// ContentDefaults parses from the current position, so the seek decision above controls
		// whether the first line is read as a header.
		ContentDefaults contentDefaults = new ContentDefaults(stream);
		MultipartEntity entity = contentDefaults.parse();
		if (entity.getHeaders().size() > 0)
		{
			String charSet = entity.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
			if (!StringUtils.isNullOrEmpty(charSet))
			{
				if (StringUtils.startsWith(charSet, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()))
				{
					return 6;
				}
				else if (StringUtils.startsWith(charSet, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()) || StringUtils.startsWith(charSet, StringDecoder.decode(new byte[] {}), EncodingUtils.getComparison()))
				{
					return 5;
				}
			}

			if (!StringUtils.isNullOrEmpty(entity.getHeaders().get_Item(StringDecoder.decode(new byte[] {}))))
			{
				// Once that header has a value, the quotient picks 4; otherwise the presence of
				// header names picks 2 or 3.
				if (streamLength == 1)
				{
					return 4;
				}
				else if (entity.getHeaders().contains(StringDecoder.decode(new byte[] {})) || entity.getHeaders().contains(""))
				{
					return 2;
				}
				else
				{
					return 3;
				}
			}

			// Code 2 is also the only result detectMboxFormat accepts.
			if (entity.getHeaders().contains(StringDecoder.decode(new byte[] {})) && entity.getHeaders().contains(StringDecoder.decode(new byte[] {})) && entity.getHeaders().contains(StringDecoder.decode(new byte[] {})))
			{
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Returns one line with its CR or LF kept as the last byte, or null only at end of stream with
	 * nothing read; a CRLF pair yields a CR-terminated line and then a lone-LF line.
	 */
	private static byte[] readLine(Stream stream)
	{
		ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();
		while (true)
		{
			int charValue = stream.readByte();
			if (charValue != -1)
			{
				lineBytes.write((byte)charValue);

				if (charValue == 10 || charValue == 13)
					break;
			}
			else
				break;
		}

		return lineBytes.size() > 0 ? lineBytes.toByteArray() : null;
	}

	/**
	 * Lines shorter than five bytes return false before any indexing, so short lines are safe to
	 * pass.
	 */
	private static boolean isMboxHeader(byte[] lineBytes)
	{
		if (lineBytes.length < 5)
			return false;

		return ((lineBytes[0] & 0xFF) == 70 && (lineBytes[1] & 0xFF) == 114
				&& (lineBytes[2] & 0xFF) == 111 && (lineBytes[3] & 0xFF) == 109
				&& (lineBytes[4] & 0xFF) == 32);
	}

	/**
	 * True when every byte is whitespace by CharUtils or is CR or LF; an empty array also counts
	 * as plain text.
	 */
	private static boolean isPlainText(byte[] lineBytes)
	{
		for (byte lineByte : lineBytes)
		{
			if (!CharUtils.isWhiteSpace((char)(lineByte & 0xFF)) && (lineByte & 0xFF) != 10 && (lineByte & 0xFF) != 13)
				return false;
		}

		return true;
	}

	/**
	 * Skips leading blank lines, requires the first non-blank line to pass isMboxHeader, collects
	 * lines up to the next such line, then accepts only if the collected bytes classify as code 2.
	 */
	private static boolean detectMboxFormat(Stream stream)
	{
		MemoryStream tempStream = null;

		boolean headerFinished = true;

		byte[] lineBytes;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		while ((lineBytes = readLine(stream)) != null)
		{
			if (headerFinished)
			{
				if (isPlainText(lineBytes))
				{
					continue;
				}
				else if (isMboxHeader(lineBytes))
				{
					headerFinished = false;
				}
				else
				{
					// Any other first non-blank line rejects at once, so the data must open with a
					// separator line.
					return false;
				}
			}
			else
			{
				if (isMboxHeader(lineBytes))
					break;

				// With CRLF input this drops the lone-LF half of each ending, leaving
				// CR-terminated lines in the buffer; LF-only blank lines are dropped too.
				if (lineBytes.length != 1 || (lineBytes[0] & 0xFF) != 10)
				{
					try
					{
						outStream.write(lineBytes);
					}
					catch (IOException e)
					{
						throw new IllegalAccessError(e.getMessage());
					}
				}
			}
		}

		if (outStream.size() > 0)
		{
			tempStream = new MemoryStream(outStream.toByteArray());
			try
			{
				// The first message is reparsed as a standalone stream, and the temporary stream
				// is disposed whether or not it matches.
				if (detectTextFormat(tempStream) == 2)
					return true;
			}
			finally
			{
				if (tempStream != null) tempStream.dispose();
			}
		}

		return false;
	}

	/**
	 * Reads the first four bytes as an unsigned 32-bit value, compares it with the constant, and
	 * rewinds to offset 0 before returning.
	 */
	private static boolean hasMagicNumber(Stream stream)
	{
		// Magic number
		long magicNumber = 0x223E9F78;

		byte[] numBlocks = new byte[4];
		stream.read(numBlocks, 0, numBlocks.length);
		stream.seek(0, 0);

		if ((BitConverter.toUInt32(numBlocks, 0) & 0xFFFFFFFFL) == magicNumber)
			return true;
		else
			return false;
	}

	// Is this a valid MSG file
	private static boolean isMsgFile(Stream stream)
	{
		// The cheap signature check runs first, so OleCompoundDocument is only built for streams
		// that look like compound files.
		if (!hasCompoundSignature(stream))
			return false;

		OleCompoundDocument reader = new OleCompoundDocument(stream);

		if (!isMsgStorage(reader))
			return false;

		// Both conditions must hold: the storage key is present and the root class id equals the
		// fixed GUID.
		if (com.aspose.email.internal.util.GuidGenerator.areEqual(reader.getRoot().getClassId(), new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[] {}))))
			return true;

		return false;
	}

	private static boolean isMsgStorage(OleCompoundDocument reader)
	{
		return hasStorageKey(reader);
	}

	/**
	 * Determines whether the specified stream is a compound document whose root
	 * has the expected class id or storage key.
	 *
	 * @param stream Target stream.
	 * @return true if the compound document matches; otherwise false.
	 */
	static boolean isCompoundDocument(Stream stream)
	{
		Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[] {}));

		if (!hasCompoundSignature(stream))
		{
			return false;
		}

		// The caller's position is saved and restored in finally, so it survives both a return and
		// a throw.
		long origPosition = stream.getPosition();
		try
		{
			stream.seek(0, 0);
			OleCompoundDocument reader = new OleCompoundDocument(stream);

			// Either a matching root class id or the storage-key test is enough here, unlike
			// isMsgFile, which needs both.
			if (com.aspose.email.internal.util.GuidGenerator.areEqual(reader.getRoot().getClassId(),new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[] {}))))
			{
				return true;
			}
			else
			{
				return isMsgStorage(reader);
			}
		}
		catch (RuntimeException e)
		{
			// Any runtime failure while reading the structure becomes a FileCorruptedException
			// with the cause attached, so detectFormat stops instead of trying later probes.
			throw new FileCorruptedException(StringDecoder.decode(new byte[] {}), e); 
		}
		finally
		{
			stream.seek(origPosition, 0);
		}
	}

	/**
	 * Requires at least 1536 bytes, the exact 8-byte signature at offset 0, and a 16-bit value of
	 * 3 or 4 at offset 26; it reads 28 bytes and restores the original position.
	 */
	private static boolean hasCompoundSignature(Stream stream)
	{
		// D0 CF 11 E0 A1 B1 1A E1
		long compoundSignature = -2226271756974174256L;
		if (stream.getLength() < 1536)
			return false;

		long origPosition = stream.getPosition();
		byte[] firstFewBytes = new byte[28];
		stream.seek(0, 0);

		stream.read(firstFewBytes, 0, firstFewBytes.length);
		stream.seek(origPosition, 0);

		if (BitConverter.toUInt64(firstFewBytes, 0) != compoundSignature)
		{
			return false;
		}

		int s = BitConverter.toUInt16(firstFewBytes, 26);

		if ((s & 0xFFFF) == 4 || (s & 0xFFFF) == 3)
		{
			return true;
		}

		return false;
	}

	/**
	 * Scans the root's key names linearly for one fixed name, using an exact, case-sensitive
	 * equals.
	 */
	private static boolean hasStorageKey(OleCompoundDocument reader)
	{
		for (String key : reader.getRoot().getKeys())
			if ((StringDecoder.decode(new byte[] {})).equals(key))
				return true;

		return false;
	}

}
