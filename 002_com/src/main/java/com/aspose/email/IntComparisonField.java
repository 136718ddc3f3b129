package com.aspose.email;

/** 
 Represents a comparison field with integer values for MailQuery.
 
*/
public final class IntComparisonField extends ComparisonField
{
	/** 
	 Initializes a new instance of the IntComparisonField class.
	 
	 @param fieldName Field name.
	 @param ownerQueryBuilder MailQueryBuilder instance.
	*/
	IntComparisonField(String fieldName, MailQueryBuilder ownerQueryBuilder)
	{
		super(fieldName, ownerQueryBuilder);
	}

	/** 
	 @return Returns the hash code.
	*/
	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	/** 
	 Determines whether the specified int value is equal to this field's value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery equals(int value)
	{
		return buildQuery(FieldName, value, "=");
	}

	/** 
	 Determines whether the specified int value is not equal to this field's value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery notEquals(int value)
	{
		return buildQuery(FieldName, value, "!=");
	}

	/** 
	 Determines whether this field's value is less than the specified int parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery less(int value)
	{
		return buildQuery(FieldName, value, "<");
	}

	/** 
	 Determines whether this field's value is more than the specified int parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery greater(int value)
	{
		return buildQuery(FieldName, value, ">");
	}

	/** 
	 Determines whether this field's value is less than or equal to the specified int parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery lessOrEqual(int value)
	{
		return buildQuery(FieldName, value, "<=");
	}

	/** 
	 Determines whether this field's value is more than or equal to the specified int parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery greaterOrEqual(int value)
	{
		return buildQuery(FieldName, value, ">=");
	}

	/** 
	 Builds a new query.
	 
	 @param fieldName Field name.
	 @param value Comparable value.
	 @param comparisonOperator Comparison operator.
	 @return The new query.
	*/
	private MailQuery buildQuery(String fieldName, int value, String comparisonOperator)
	{
		return super.createKey(fieldName, com.aspose.email.internal.util.GenderConverter.toString(value), comparisonOperator);
	}
}
