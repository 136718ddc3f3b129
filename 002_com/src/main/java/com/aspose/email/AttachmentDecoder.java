package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Decodes a uuencoded attachment found in a plain-text body: a "begin mode name" line, the
 * encoded lines, a "`" line and an "end" line. The name of the begin line is kept.
 */
class AttachmentDecoder
{
	private String fileName = "";

	/**
	 * Gets the file name the begin line gives.
	 */
	final String getFileName()
	{
		return fileName;
	}

	/**
	 * Reads the encoded section from input and writes the decoded bytes to output.
	 */
	final void decode(Stream input, Stream output)
	{
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = input.read(buffer, 0, buffer.length)) > 0)
		{
			all.write(buffer, 0, n);
		}
		String text = new String(all.toByteArray(), StandardCharsets.ISO_8859_1);
		boolean inBody = false;
		for (String line : text.split("\r\n|\n|\r"))
		{
			if (!inBody)
			{
				if (line.startsWith("begin "))
				{
					String[] parts = line.split(" ", 3);
					fileName = parts.length > 2 ? parts[2].trim() : "";
					inBody = true;
				}
				continue;
			}
			if (line.equals("end") || line.length() == 0)
			{
				break;
			}
			int count = (line.charAt(0) - 0x20) & 0x3f;
			if (count == 0)
			{
				continue;
			}
			byte[] decoded = new byte[count];
			int pos = 1;
			for (int i = 0; i < count; i += 3)
			{
				int c0 = charValue(line, pos);
				int c1 = charValue(line, pos + 1);
				int c2 = charValue(line, pos + 2);
				int c3 = charValue(line, pos + 3);
				pos += 4;
				decoded[i] = (byte) ((c0 << 2) | (c1 >> 4));
				if (i + 1 < count)
				{
					decoded[i + 1] = (byte) ((c1 << 4) | (c2 >> 2));
				}
				if (i + 2 < count)
				{
					decoded[i + 2] = (byte) ((c2 << 6) | c3);
				}
			}
			output.write(decoded, 0, count);
		}
		output.flush();
	}

	private static int charValue(String line, int index)
	{
		return index < line.length() ? (line.charAt(index) - 0x20) & 0x3f : 0;
	}
}
