package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeInfo;

/**
 * Provides filtering for enum fields. Query field (Kind) + which operation needs to be applied (equals, in, notEquals, notIn) + value.
 * @see MailQueryBuilder
 */
public final class EnumComparisonField extends ComparisonField
{
	private final TypeInfo enumType;

	EnumComparisonField(TypeInfo enumType, String fieldName, MailQueryBuilder owner)
	{
		super(fieldName, owner);
		this.enumType = enumType;
	}

	/** 
	 Forms a query string for the value of a field as equal to a value
	 
	 @param value Value to be matched to value of a field.
	 @return The query object which contains the matching query
	*/
	public final MailQuery equals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
	}

	/** 
	 Forms a query string for the value of a field as not equal to a value
	 
	 @param value Value to be matched to value of a field.
	 @return The query object which contains the matching query
	*/
	public final MailQuery notEquals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
	}

	/** 
	 Forms a query string for the value of a field as enum value is in the range of enumerable values
	 
	 @param values Values to be matched
	 @return The query object which contains the matching query
	*/
	public final MailQuery in(java.lang.Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MailQuery result = null;
		for (int value : values)
		{
			if (result == null)
			{
				result = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
			}
			else
			{
				MailQuery q2 = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "=");
				owner.getQueryList().removeItem(result);
				owner.getQueryList().removeItem(q2);
				result = new MailQuery(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { result, q2, "|" }), false);
				owner.getQueryList().addItem(result);
			}
		}

		if (result == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return result;
	}

	/** 
	 Forms a query string for the value of a field as not equal to a value
	 
	 @param values Values to be matched to value of a field.
	 @return The query object which contains the matching query
	*/
	public final MailQuery notIn(java.lang.Iterable<Integer> values)
	{
		if (values == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MailQuery result = null;
		for (int value : values)
		{
			if (result == null)
			{
				result = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
			}
			else
			{
				MailQuery q2 = createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getJavaClass(), value), "!=");
				owner.getQueryList().removeItem(result);
				owner.getQueryList().removeItem(q2);
				result = new MailQuery(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { result, q2, "&" }), false);
				owner.getQueryList().addItem(result);
			}
		}

		if (result == null)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		return result;
	}
}
