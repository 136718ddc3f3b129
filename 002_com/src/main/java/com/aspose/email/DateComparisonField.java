package com.aspose.email;

/** 
 Represents a comparison field with date values for MailQuery.
 
*/
public final class DateComparisonField extends ComparisonField
{
	/** 
	 Initializes a new instance of the DateComparisonField class.
	 
	 @param fieldName Field name.
	 @param ownerQueryBuilder MailQueryBuilder instance.
	*/
	DateComparisonField(String fieldName, MailQueryBuilder ownerQueryBuilder)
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
	 Determines whether the specified date is equal to this field's value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery equals(java.util.Date value)
	{
		return buildQuery(FieldName, value, "=");
	}

	/** 
	 Determines whether the specified date is not equal to this field's value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery notEquals(java.util.Date value)
	{
		return buildQuery(FieldName, value, "!=");
	}

	/** 
	 Determines whether this field's value is less than the specified date parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery less(java.util.Date value)
	{
		return buildQuery(FieldName, value, "<");
	}

	/** 
	 Determines whether this field's value is more than the specified date parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery greater(java.util.Date value)
	{
		return buildQuery(FieldName, value, ">");
	}

	/** 
	 Determines whether this field's value is less than or equal to the specified date parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery lessOrEqual(java.util.Date value)
	{
		return buildQuery(FieldName, value, "<=");
	}

	/** 
	 Determines whether this field's value is more than or equal to the specified date parameter.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery greaterOrEqual(java.util.Date value)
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
	private MailQuery buildQuery(String fieldName, java.util.Date value, String comparisonOperator)
	{
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ROOT);
		return super.createKey(fieldName, format.format(value), comparisonOperator);
	}
}
