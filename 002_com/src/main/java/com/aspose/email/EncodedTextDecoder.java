package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.Stream;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Encapsulates an HTML body in RTF (\fromhtml1): the tags go into htmltag groups, the text stays
 * RTF text, so RTF readers show the text and the HTML can be had back whole. The input is read in
 * the encoding of this converter; the RTF written is ASCII.
 */
class EncodedTextDecoder
{
	private EncodingProvider encoding = EncodingProvider.getDefault();
	private boolean strictMode = true;

	final void setEncoding(EncodingProvider value)
	{
		encoding = value;
	}

	/**
	 * Sets whether characters the encoding cannot hold are an error (true, the default) or are
	 * written as Unicode escapes.
	 */
	final void setStrictMode(boolean value)
	{
		strictMode = value;
	}

	final void transform(Stream input, Stream output)
	{
		String html = encoding.getString(ZlibEncoder.readAll(input));
		Charset charset = EncodingProvider.toCharset(encoding);
		CharsetEncoder encoder = charset != null ? charset.newEncoder() : null;
		StringBuilder rtf = new StringBuilder();
		rtf.append("{\\rtf1\\ansi\\ansicpg").append(encoding.getCodePage())
				.append("\\fromhtml1 \\deff0{\\fonttbl{\\f0\\fswiss Arial;}}\r\n");
		int i = 0;
		while (i < html.length())
		{
			int tagEnd = html.charAt(i) == '<' ? html.indexOf('>', i) : -1;
			if (tagEnd >= 0)
			{
				rtf.append("{\\*\\htmltag0 ");
				appendEscaped(rtf, html.substring(i, tagEnd + 1), encoder);
				rtf.append('}');
				i = tagEnd + 1;
				continue;
			}
			int next = html.indexOf('<', i + 1);
			if (next < 0)
			{
				next = html.length();
			}
			appendEscaped(rtf, html.substring(i, next), encoder);
			i = next;
		}
		rtf.append('}');
		byte[] result = EncodingProvider.getAscii().getBytes(rtf.toString());
		output.write(result, 0, result.length);
		output.flush();
	}

	private void appendEscaped(StringBuilder rtf, String text, CharsetEncoder encoder)
	{
		for (int k = 0; k < text.length(); k++)
		{
			char c = text.charAt(k);
			if (c == '\\' || c == '{' || c == '}')
			{
				rtf.append('\\').append(c);
			}
			else if (c == '\n')
			{
				rtf.append("\\par\r\n");
			}
			else if (c == '\r')
			{
				continue;
			}
			else if (c >= 0x20 && c < 0x7f)
			{
				rtf.append(c);
			}
			else if (encoder != null && encoder.canEncode(c) && encoding.getBytes(String.valueOf(c)).length == 1)
			{
				int b = encoding.getBytes(String.valueOf(c))[0] & 0xff;
				rtf.append("\\'").append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			else if (strictMode && (encoder == null || !encoder.canEncode(c)))
			{
				throw new IllegalArgumentException("The character U+" + Integer.toHexString(c) + " is not in the encoding " + encoding.getWebName());
			}
			else
			{
				rtf.append("\\u").append((int) (short) c).append('?');
			}
		}
	}
}
