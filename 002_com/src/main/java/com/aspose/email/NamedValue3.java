package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtil;

/**
 * Abstract base class for property which has a name and a value.
 */
abstract class NamedValue3
{
	private static final char[] delimiters = new char[] { ':', ';', ',' };

	private boolean hasDelimiter()
	{
		String value = getValue();
		if (value != null && StringUtil.indexOfAny(value, delimiters) > -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Gets the property's name.
	 */
	public String getName()
	{
		return name;
	}

	static final String PARAM_ALPHA = StringDecoder.decode(new byte[] {});
	static final String PARAM_BETA = StringDecoder.decode(new byte[] {});
	static final String PARAM_GAMMA = StringDecoder.decode(new byte[] {});
	static final String PARAM_DELTA = StringDecoder.decode(new byte[] {});
	static final String PARAM_EPSILON = StringDecoder.decode(new byte[] {});
	static final String PARAM_ZETA = StringDecoder.decode(new byte[] {});
	static final String PARAM_ETA = StringDecoder.decode(new byte[] {});
	static final String PARAM_THETA = StringDecoder.decode(new byte[] {});
	static final String PARAM_IOTA = StringDecoder.decode(new byte[] {});
	static final String PARAM_KAPPA = StringDecoder.decode(new byte[] {});
	static final String PARAM_LAMBDA = StringDecoder.decode(new byte[] {});
	static final String PARAM_MU = StringDecoder.decode(new byte[] {});
	static final String PARAM_NU = StringDecoder.decode(new byte[] {});
	static final String PARAM_XI = StringDecoder.decode(new byte[] {});
	static final String PARAM_OMICRON = StringDecoder.decode(new byte[] {});
	static final String PARAM_PI = StringDecoder.decode(new byte[] {});
	static final String PARAM_RHO = StringDecoder.decode(new byte[] {});
	static final String PARAM_SIGMA = StringDecoder.decode(new byte[] {});
	static final String PARAM_TAU = StringDecoder.decode(new byte[] {});
	static final String PARAM_UPSILON = StringDecoder.decode(new byte[] {});
	static final String PARAM_PHI = StringDecoder.decode(new byte[] {});
	static final String PARAM_CHI = StringDecoder.decode(new byte[] {});
	private final String name;

	protected NamedValue3(String name)
	{
		this.name = name;
	}

	/**
	 * Returns a String representation of this object.
	 */
	@Override
	public String toString()
	{
		String value = CsvText.toText((Object)getValue());
		return getName() + "=" + (hasDelimiter() ? CsvText.formatValue((Object)value) : value);
	}

	/**
	 * Gets the property's value.
	 */
	protected abstract String getValue();

	public boolean isSameAs(NamedValue3 other)
	{
		if (ObjectComparer.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, other))
		{
			return true;
		}

		return ObjectComparer.areEqual(other.name, name) && ObjectComparer.areEqual(other.getValue(), getValue());
	}

	/**
	 * Determines whether the specified object is equal to this instance.
	 */
	@Override
	public boolean equals(Object value)
	{
		if (ObjectComparer.referenceEquals(null, value))
		{
			return false;
		}

		if (ObjectComparer.referenceEquals(this, value))
		{
			return true;
		}

		if (ObjectComparer.getType(value) != CastHelper.typeOf(NamedValue3.class))
		{
			return false;
		}

		return isSameAs((NamedValue3)value);
	}

	@Override
	public int hashCode()
	{
		String localname = name;
		if (localname == null)
		{
			localname = "";
		}

		String value = getValue();
		if (value == null)
		{
			value = "";
		}

		return StringUtil.normalizeCase(localname).hashCode() + value.hashCode();
	}
}
