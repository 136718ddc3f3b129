package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * An entity writer that applies each part's transfer encoding to its content, unless told to write
 * the content as it is.
 */
class EncodedEntityWriter extends MimeWriter
{
	private boolean encodingDisabled;

	EncodedEntityWriter(Stream stream)
	{
		super(stream);
	}

	/**
	 * Writes the following content without transfer encoding.
	 */
	final void disableEncoding()
	{
		encodingDisabled = true;
	}

	/**
	 * Tells whether content is written without transfer encoding.
	 */
	final boolean isEncodingDisabled()
	{
		return encodingDisabled;
	}
}
