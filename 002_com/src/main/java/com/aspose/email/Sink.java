package com.aspose.email;

/**
 * A callback the converter calls for each tag it writes: it may skip the tag, its
 * children or its end tag through the context, or write in the tag's place.
 */
interface Sink
{
	void process(FilterContext context, Output writer);
}
