package com.aspose.email;

/** 
 Provides an adapter which allows comparison on different data types.
*/
public class ComparisonFieldAdapter
{
	private final ComparisonField _field;

	/** 
	 Initializes class
	*/
	ComparisonFieldAdapter(ComparisonField comparisonField)
	{
		_field = comparisonField;
	}

	/** 
	 <p>Returns string field.</p>
	*/
	public final StringComparisonField getAsString()
	{
		return (StringComparisonField)_field;
	}

	/** 
	 <p>Returns datetime field.</p>
	*/
	public final DateComparisonField getAsDateTime()
	{
		return (DateComparisonField)_field;
	}

	/** 
	 <p>Returns Integer field.</p>
	*/
	public final LongComparisonField getAsInteger()
	{
		return (LongComparisonField)_field;
	}

	/** 
	 <p>Returns floating point field.</p>
	*/
	public final DoubleComparisonField getAsFloating()
	{
		return (DoubleComparisonField)_field;
	}

	/** 
	 <p>Returns boolean field.</p>
	*/
	public final BoolComparisonField getAsBoolean()
	{
		return (BoolComparisonField)_field;
	}

	/** 
	 <p>Returns binary field.</p>
	*/
	public final BinaryComparisonField getAsBinary()
	{
		return (BinaryComparisonField)_field;
	}

	/** 
	 Creates a query that checks whether the field exists.
	 
	 <param name="value">Whether the field should exist.</param>
	*/
	public final MailQuery exists(boolean value)
	{
		return _field.createBooleanKey(value);
	}
}
