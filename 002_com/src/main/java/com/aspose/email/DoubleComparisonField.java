package com.aspose.email;

/** 
 Represents a comparison field with floating point values for MailQuery.
 
*/
public final class DoubleComparisonField extends ComparisonField
{
	DoubleComparisonField(String fieldName, MailQueryBuilder ownerQueryBuilder)
	{
		super(fieldName, ownerQueryBuilder);
	}

	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	/** 
	 Determines whether the field's value is equal to the specified value.
	*/
	public final MailQuery equals(double value)
	{
		return buildQuery(value, "=");
	}

	/** 
	 Determines whether the field's value is not equal to the specified value.
	*/
	public final MailQuery notEquals(double value)
	{
		return buildQuery(value, "!=");
	}

	/** 
	 Determines whether the field's value is less than the specified value.
	*/
	public final MailQuery less(double value)
	{
		return buildQuery(value, "<");
	}

	/** 
	 Determines whether the field's value is more than the specified value.
	*/
	public final MailQuery greater(double value)
	{
		return buildQuery(value, ">");
	}

	/** 
	 Determines whether the field's value is less than or equal to the specified value.
	*/
	public final MailQuery lessOrEqual(double value)
	{
		return buildQuery(value, "<=");
	}

	/** 
	 Determines whether the field's value is more than or equal to the specified value.
	*/
	public final MailQuery greaterOrEqual(double value)
	{
		return buildQuery(value, ">=");
	}

	private MailQuery buildQuery(double value, String comparisonOperator)
	{
		return createKey(FieldName, Double.toString(value), comparisonOperator);
	}
}
