package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads the RTF streams of an OLE attachment of a TNEF message: an RTF document stored as the attachment,
 * the (compressed) RTF body of an embedded message, and the charset of a text stream.
 */
class RtfHelper
{
	/**
	 * Makes the RTF document of the OLE stream the content of the attachment.
	 */
	static void extractRtfAttachment(MemoryStream data, Attachment attachment)
	{
		byte[] rtf = data.toArray();
		attachment.getStream().write(rtf, 0, rtf.length);
		attachment.getStream().seek(0, 0);
	}

	/**
	 * Gets the RTF body the stream holds (compressed or not), or null when it holds none; codePage[0] takes the
	 * ANSI code page the RTF declares.
	 */
	static byte[] extractRtfBody(MemoryStream data, int[] codePage, int[] inCodePage, String[] htmlFileName)
	{
		byte[] bytes = data.toArray();
		if (bytes.length < 16)
			return null;
		byte[] rtf = TextCodec.extractRtf(bytes);
		Integer declared = RtfCodePage.detect(EncodingProvider.getAscii().getString(rtf));
		if (declared != null)
			codePage[0] = declared.intValue();
		return rtf;
	}

	/**
	 * Gets the name of the charset the text's byte order mark shows.
	 */
	static String detectCharset(byte[] text)
	{
		return VCalendar.detectEncoding(text).getWebName();
	}
}
