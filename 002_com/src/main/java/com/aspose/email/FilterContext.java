package com.aspose.email;

/**
 * What the converter tells a {@link Sink} about the current tag, and what the sink asks back.
 */
class FilterContext
{
	private boolean inside;
	private boolean endTag;
	private boolean marked;
	private boolean childrenSkipped;
	private boolean skipped;

	final void setEndTag(boolean value)
	{
		endTag = value;
		marked = false;
		childrenSkipped = false;
		skipped = false;
	}

	/**
	 * Whether the current tag is an end tag.
	 */
	final boolean isEndTag()
	{
		return endTag;
	}

	final void begin()
	{
		inside = true;
	}

	final void end()
	{
		inside = false;
	}

	/**
	 * Asks for the callback to run for the end tag too.
	 */
	final void mark()
	{
		checkInside();
		marked = true;
	}

	/**
	 * Asks to drop the tag's children.
	 */
	final void skipChildren()
	{
		checkInside();
		childrenSkipped = true;
	}

	/**
	 * Asks to drop the tag's end tag.
	 */
	final void skip()
	{
		checkInside();
		skipped = true;
	}

	final boolean isMarked()
	{
		return marked;
	}

	final boolean isChildrenSkipped()
	{
		return childrenSkipped;
	}

	final boolean isSkipped()
	{
		return skipped;
	}

	private void checkInside()
	{
		if (!inside)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException("The tag context is used outside its callback.");
		}
	}
}
