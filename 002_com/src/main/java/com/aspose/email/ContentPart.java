package com.aspose.email;

/**
 * The content of an alternate view: a MIME part with headers and a content stream.
 */
class ContentPart extends MimeContentPart
{
	ContentPart()
	{
		super();
	}

	ContentPart(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * Copies the headers and the content into a new part.
	 */
	ContentPart clonePart()
	{
		ContentPart copy = new ContentPart();
		copyInto(copy);
		return copy;
	}

	final void copyInto(ContentPart copy)
	{
		if (headers != null)
		{
			copy.headers = new HeaderCollection();
			copy.headers.add(headers);
		}
		copy.contentStream = StreamCopyHelper.copyToMemory(contentStream);
	}
}
