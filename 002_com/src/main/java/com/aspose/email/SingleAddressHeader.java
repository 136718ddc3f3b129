package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 A header consisting of an address and a timestamp.
*/
abstract class SingleAddressHeader extends HeaderField
{
	/**
	 The address. It can be a <see cref="DateTimeProperty"/> or a plain <see cref="DateValueProperty"/>.
	*/
	private DateValueProperty address;
	protected TimeZoneInfo charset;

	public final DateValueProperty getAddress()
	{
		return this.address;
	}
	/**
	 Sets the address. It can be a <see cref="DateTimeProperty"/> or a plain <see cref="DateValueProperty"/>.

	@param value
	DateValueProperty
	*/
	public final void setAddress(DateValueProperty value)
	{
		this.address = value;
		DateTimeProperty dtp = CastHelper.asType(value, DateTimeProperty.class);
		if (dtp != null)
		{
			if (this.getParameter(NamedValue3.VALUE_TYPE) != null)
			{
				this.getParameters().add(VCardTokenType.DATE_TIME);
			}
			this.applyCharset(dtp.getTimeZone());
		}
		else
		{
			if (value != null)
			{
				this.getParameters().add(VCardTokenType.DATE);
			}
			this.applyCharset((TimeZoneInfo)null);
		}
	}

	/**
	 Gets the address charset.

	@return TimeZoneInfo
	*/
	public TimeZoneInfo getCharset()
	{
		if (this.charset != null)
		{
			return this.charset;
		}

		NamedValue3 param = this.getParameter(NamedValue3.CHARSET);
		if (param != null)
		{
			CharsetEntry entry = CharsetLookup.findZoneById(param.getValue());
			if (entry == null)
			{
				entry = CharsetLookup.findZoneOrCreate(param.getValue());
			}

			return entry != null ? new TimeZoneInfo(entry) : null;
		}
		else
		{
			return null;
		}
	}

	/**
	 Sets the address charset.

	@param value
	TimeZoneInfo
	*/
	public void setCharset(TimeZoneInfo value)
	{
		this.charset = value;
		Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		this.setParameter(new TextOption(value.getId()));
		this.applyCharset(value);
	}

	/**
	 Gets the flag of the date-time address; false when the address holds no date-time value.

	@return boolean
	*/
	public boolean isSenderFlag()
	{
		DateTimeProperty dtp = CastHelper.asType(this.getAddress(), DateTimeProperty.class);
		if (dtp != null)
		{
			return dtp.isUtc();
		}
		else
		{
			return false;
		}
	}

	/**
	   Initializes a new instance of the <see cref="SingleAddressHeader"/> class.

	  &#64;param name The header name.
	*/
	protected SingleAddressHeader(String name, ParameterList raw)
	{
		super(name, raw);
	}

	/**
	   Initializes a new instance of the <see cref="SingleAddressHeader"/> class.

	  &#64;param name The header name.
	*/
	protected SingleAddressHeader(String name)
	{
		super(name);
	}

	protected SingleAddressHeader(String name, TimeZoneInfo charset)
	{
		super(name);
		this.applyCharset(charset);
	}

	/**
	 Sets the address timestamp.

	@param date
	DateTime
	@param localTime
	boolean
	*/
	public final void setDate(DateTime date, boolean localTime)
	{
		this.address = new DateTimeProperty(date.Clone(), localTime);
	}

	/**
	 Sets the address timestamp.

	@param value
	DateTime
	*/
	public final void setDateValue(DateTime value)
	{
		if (value.getKind() == 1 && this.charset == null)
		{
			this.address = new DateTimeProperty(value.Clone(), true);
		}
		else
		{
			this.address = new DateTimeProperty(value.Clone(), this.charset);
		}
	}

	/**
	   Sets the value of the parameter.

	  @param value The new value.
	*/
	@Override
	protected void setValue(String value)
	{
		if (VCardTokenType.DATE.matches(this.getParameter(NamedValue3.VALUE_TYPE)))
		{
			this.applyCharset((TimeZoneInfo)null);
			this.address = new DateValueProperty(DateTimeProperty.parseDateTime(value).Clone());
		}
		else
		{
			this.address = new DateTimeProperty(value, this.charset);
		}
	}

	/**
	   Gets the string value of the header.

	  @return String
	*/
	@Override
	protected String getValue()
	{
		return CsvText.formatValue(this.getAddress());
	}

	private void applyCharset(TimeZoneInfo value)
	{
		this.charset = value;
		if (value != null)
		{
			if (this.getAddress() != null && !CastHelper.isType(this.getAddress(), DateTimeProperty.class))
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}

			if (this.getAddress() != null)
			{
				((DateTimeProperty)this.getAddress()).setTimeZone(value);
			}

			this.getParameters().add(this.getParameter(NamedValue3.CHARSET));
		}
		else
		{
			this.getParameters().remove(this.getParameter(NamedValue3.CHARSET));
		}
	}
}
