package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.List;

class AddressList extends List
{
	/**
	 The header kind of this <see cref="AddressList"/>.
	*/
	private VCardTokenType headerKind;
	/**
	 The charset of this <see cref="AddressList"/>.
	*/
	private TimeZoneInfo charset;
	private boolean useDefault;

	public AddressList()
	{
	}

	/**
	   Initializes a new instance of the <see cref="AddressList"/> class.

	  &#64;param headerKind the header kind; see <see cref="VCardTokenType.DATE_TIME"/> and <see cref="VCardTokenType.DATE"/>.
	*/
	public AddressList(VCardTokenType headerKind)
	{
		this(headerKind, (TimeZoneInfo)null);
	}

	/**
	   Initializes a new instance of the <see cref="AddressList"/> class.

	  &#64;param headerKind the header kind; see <see cref="VCardTokenType.DATE_TIME"/> and <see cref="VCardTokenType.DATE"/>.
	  &#64;param charset the charset part of the header; pass null to omit it.
	*/
	public AddressList(VCardTokenType headerKind, TimeZoneInfo charset)
	{
		this.headerKind = headerKind;
		this.charset = charset;
	}

	/**
	   Initializes a new instance of the <see cref="AddressList"/> class.

	  &#64;param headerValue the string representation of a list of an address list; must not be null.
	  &#64;param headerKind the header kind; see <see cref="VCardTokenType.DATE_TIME"/> and <see cref="VCardTokenType.DATE"/>.
	  &#64;param charset the charset part of the header; pass null to omit it.
	*/
	public AddressList(String headerValue, VCardTokenType headerKind, TimeZoneInfo charset)
	{
		this(headerKind, charset);

		Preconditions.requireNonNull(headerValue, StringDecoder.decode(new byte[]{}));

		TokenReader tokenizer = new TokenReader(headerValue, ",");

		while (tokenizer.hasMoreTokens())
		{
			if (VCardTokenType.DATE.matches(headerKind))
			{
				this.addAddress(new DateValueProperty(DateTimeProperty.parseDateTime(tokenizer.nextToken()).Clone()));
			}
			else
			{
				this.addAddress(new DateTimeProperty(tokenizer.nextToken(), charset));
			}
		}
	}

	public VCardTokenType getHeaderKind()
	{
		return this.headerKind;
	}

	/**
	   Gets a value indicating whether to default encoding will be used for character conversion.

	  @return boolean
	*/
	public boolean isUseDefault()
	{
		return this.useDefault;
	}

	/**
	 Gets the charset of this <see cref="AddressList"/>.

	@return TimeZoneInfo
	*/
	public TimeZoneInfo getCharset()
	{
		return this.charset;
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (Object address : this)
		{
			sb.append((DateValueProperty) address).appendChar(',');
		}
		if (sb.length() > 0)
		{
			return sb.substring(0, sb.length() - 1);
		}
		else
		{
			return sb.toString();
		}
	}

	public final boolean addAddress(DateValueProperty value)
	{
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));

		DateTimeProperty address = CastHelper.asType(value, DateTimeProperty.class);
		if (address != null)
		{
			if (this.isUseDefault())
			{
				address.setUtc(true);
			}
			else
			{
				address.setTimeZone(this.getCharset());
			}
		}
		else if (!VCardTokenType.DATE.matches(this.getHeaderKind()))
		{
			DateValueProperty tmp = new DateTimeProperty(value.getDate().Clone());
			if (tmp instanceof DateTimeProperty)
				((DateTimeProperty)tmp).setTimeZone(this.getCharset());
			super.addItem(tmp);
			return true;
		}

		super.addItem(value);
		return true;
	}

	@Override
	public boolean add(Object item)
	{
		addAddress((DateValueProperty)item);
		return true;
	}
}
