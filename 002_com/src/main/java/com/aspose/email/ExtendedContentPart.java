package com.aspose.email;

/**
 * A content part that keeps the raw (still encoded) stream it was read from besides its content.
 */
class ExtendedContentPart extends ContentPart
{
	ExtendedContentPart()
	{
		super();
	}

	ExtendedContentPart(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * Copies the headers, the content and the raw stream into a new part.
	 */
	final ExtendedContentPart cloneExtended()
	{
		ExtendedContentPart copy = new ExtendedContentPart();
		copyInto(copy);
		copy.rawStream = StreamCopyHelper.copyToMemory(rawStream);
		return copy;
	}
}
