package com.aspose.email;

import com.aspose.email.internal.util.BoolParser;

/** 
 Represents a comparison field with boolean values for MailQuery.
 
*/
public final class BoolComparisonField extends ComparisonField
{
	BoolComparisonField(String fieldName, MailQueryBuilder ownerQueryBuilder)
	{
		super(fieldName, ownerQueryBuilder);
	}

	/** 
	 Determines whether the field's value is equal to the specified value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery equals(boolean value)
	{
		return createKey(FieldName, BoolParser.toText(value), "=");
	}

	/** 
	 Determines whether the field's value is not equal to the specified value.
	 
	 @param value Comparable value.
	 @return The new query.
	*/
	public final MailQuery notEquals(boolean value)
	{
		return createKey(FieldName, BoolParser.toText(value), "!=");
	}

	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}
}
