/*
 * Base for generators whose emitTo appends tokens from nextToken to a TextBuilder: count tokens,
 * or count + 1 when inclusive is set. Subclasses supply nextToken and decorate, and callers set
 * position, count, prefix and inclusive.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;

abstract class SequenceGenerator
{
	protected int position;
	protected int count;
	protected String prefix;
	protected boolean inclusive;

	public SequenceGenerator()
	{
		this.position = 0;
	}

	public final void setPosition(int value)
	{
		this.position = value;
	}

	public final void setCount(int value)
	{
		this.count = value;
	}

	public final void setPrefix(String value)
	{
		this.prefix = value;
	}

	public final void setInclusive(boolean value)
	{
		this.inclusive = value;
	}

	protected abstract String nextToken();

	public abstract String decorate(String value);

	protected final void emitTo(TextBuilder builder)
	{
		// For example, count 3 with inclusive set makes four nextToken calls, and count 0 without
		// it appends nothing.
		int total = this.inclusive ? this.count + 1 : this.count;
		for (int i = 0; i < total; i++) builder.append(this.nextToken());
	}
}
