/*
 * Holds a section's header, value and expanded state and renders it as AMP markup or as plain
 * HTML. Both renderers write the header line and then the value's own rendering, so header and
 * value must be set before either is called.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

public class Section
{
	private boolean expanded;
	private SectionHeader header;
	private SectionValue value;

	public final boolean getExpanded()
	{
		return this.expanded;
	}

	public final void setExpanded(boolean value)
	{
		this.expanded = value;
	}

	public final SectionHeader getHeader()
	{
		return this.header;
	}

	public final void setHeader(SectionHeader value)
	{
		this.header = value;
	}

	// Value of a section contains a content/value.
	public final SectionValue getValue()
	{
		return this.value;
	}

	public final void setValue(SectionValue value)
	{
		this.value = value;
	}

	public final String toAmpHtml()
	{
		TextBuilder builder = new TextBuilder(StringDecoder.decode(new byte[]{}));
		// Only an expanded section adds an extra fragment to the opening tag; otherwise an empty
		// string is appended before ">" closes it.
		builder.append((this.getExpanded()) ? StringDecoder.decode(new byte[]{}) : StringUtils.EMPTY);
		builder.appendLine(">");

		builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
		builder.appendLine("");
		builder.appendLine(this.getValue().toAmpHtml());
		builder.appendLine(StringDecoder.decode(new byte[]{}));

		return builder.toString();
	}

	/**
	 * Emits the same header line and body as the AMP form, without the wrapping element or the
	 * expanded marker.
	 */
	public final String toHtml()
	{
		TextBuilder builder = new TextBuilder();
		builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(SectionHeaderType.class, this.getHeader().getType()), this.getHeader().getValue()});
		builder.appendLine("");
		builder.appendLine(this.getValue().toHtml());
		return builder.toString();
	}
}
