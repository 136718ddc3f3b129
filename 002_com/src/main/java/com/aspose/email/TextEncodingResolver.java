package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * The encoding of 8-bit text that names none: the one its byte order mark gives, else UTF-8 when
 * the non-ASCII bytes are well-formed UTF-8; null when nothing shows it.
 */
class TextEncodingResolver
{
	static EncodingProvider resolve(byte[] data)
	{
		if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
		{
			return EncodingProvider.getUtf8();
		}
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
		{
			return EncodingProvider.getUnicode();
		}
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF)
		{
			return EncodingProvider.getBigEndianUnicode();
		}
		boolean nonAscii = false;
		for (byte b : data)
		{
			if ((b & 0x80) != 0)
			{
				nonAscii = true;
				break;
			}
		}
		if (!nonAscii)
		{
			return null;
		}
		try
		{
			StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(data));
			return EncodingProvider.getUtf8();
		}
		catch (CharacterCodingException notUtf8)
		{
			return null;
		}
	}
}
