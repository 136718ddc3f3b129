package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;

/** 
 Represents a comparison field with binary values for MailQuery; the values are compared in Base64.
 
*/
public final class BinaryComparisonField extends ComparisonField
{
	BinaryComparisonField(String fieldName, MailQueryBuilder ownerQueryBuilder)
	{
		super(fieldName, ownerQueryBuilder);
	}

	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	/** 
	 Determines whether the field's value is equal to the specified bytes.
	*/
	public final MailQuery equals(byte[] value)
	{
		return createKey(FieldName, ContentHelper.toBase64String(value), "=");
	}

	/** 
	 Determines whether the field's value is not equal to the specified bytes.
	*/
	public final MailQuery notEquals(byte[] value)
	{
		return createKey(FieldName, ContentHelper.toBase64String(value), "!=");
	}
}
