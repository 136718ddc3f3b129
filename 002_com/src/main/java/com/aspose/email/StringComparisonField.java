package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/** 
 Represents a field for String field types.
 
*/
public final class StringComparisonField extends ComparisonField
{
    private Boolean ignoreCase;
    private Boolean isKql;

	StringComparisonField(String fieldName, MailQueryBuilder owner)
	{
		super (fieldName, owner);
	}

	@Override
	protected MailQuery createKey(String fieldKey, String fieldValue,
			String operation)
	{
		fieldValue = StringUtils.replace(fieldValue, "'", "''");
		String options = buildOptions();

		MailQuery key = new MailQuery(fieldKey, fieldValue, operation, options);
        owner.getQueryList().addItem(new MailQuery(key.toString(), false));

		return key;
	}

	/** 
	 Checks if a given field contains specified string
	 
	 @param value String to compare.
	 @return MailQuery instance.
	*/
	public final MailQuery contains(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		return createKey(this.FieldName, value, HeaderKeys.CONTAINS);
	}

	/** 
	 Checks if a given field contains specified string
	 
	 @param value String to compare.
	 @param ignoreCase Ignore case or not.
	 @return MailQuery instance.
	*/
	public final MailQuery contains(String value, boolean ignoreCase)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		this.ignoreCase = ignoreCase;
		return createKey(FieldName, value, HeaderKeys.CONTAINS);
	}

	/** 
	 Checks if a given field does not contains specified string
	 
	 @param value String to compare.
	 @return MailQuery instance.
	*/
	public final MailQuery notContains(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		return createKey(FieldName, value, HeaderKeys.NOT_CONTAINS);
	}

	/** 
	 Checks if a given field does not contains specified string
	 
	 @param value String to compare.
	 @param ignoreCase Ignore case or not.
	 @return MailQuery instance.
	*/
	public final MailQuery notContains(String value, boolean ignoreCase)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		this.ignoreCase = ignoreCase;
		return createKey(FieldName, value, HeaderKeys.NOT_CONTAINS);
	}
	
	@Override
    /** 
	 Returns a hash code for this field.
	 
	 @return Hash code for this field.
	*/
    public int hashCode() 
	{
		return super.hashCode();

    }

	/** 
	  Checks if a given field equals to specified object
	 
	 @param value Object to compare.
	 @return MailQuery instance.
	*/
	public final MailQuery equals(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		return createKey(FieldName, value, "=");
	}

	/** 
	 Checks if a given field equals to specified object
	 
	 @param value Object to compare.
	 @param ignoreCase Ignore case or not.
	 @return MailQuery instance.
	*/
	public final MailQuery equals(String value, boolean ignoreCase)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		this.ignoreCase = ignoreCase;
		return createKey(FieldName, value, "=");
	}
	/**
	 * Checks if a given field does not equal to specified string
	 * @param value String to compare.
	 * @return MailQuery instance.
	 */
	public final MailQuery notEquals(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		return createKey(FieldName, value, "!=");
	}

	/**
	 * Checks if a given field does not equal to specified string
	 * @param value String to compare.
	 * @param ignoreCase Ignore case or not.
	 * @return MailQuery instance.
	 */
	public final MailQuery notEquals(String value, boolean ignoreCase)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));

		this.ignoreCase = ignoreCase;
		return createKey(this.FieldName, value, "!=");
	}

	/** 
	 Checks if a given field is empty
	 
	 @return MailQuery instance.
	*/
	public final MailQuery empty()
	{
		return createKey(FieldName, StringUtils.EMPTY, "=");
	}
	
	/** 
	 Indicates KQL query or not
	 
	 @param isKQL KQL or not.
	 @return This field instance.
	*/
	public final StringComparisonField setKQL(boolean isKQL)
	{
		this.isKql = isKQL;
		return this;
	}

	/** 
	 Checks if a given field is not empty
	 
	 @return mailquery instance.
	*/
	public final MailQuery notEmpty()
	{
		return createKey(this.FieldName, StringUtils.EMPTY, "!=");
	}

	private String buildOptions()
	{
		// Builds a bracketed, semicolon-separated list of the set options
		TextBuilder options = new TextBuilder();
        if (ignoreCase != null)
        {
            if (options.getLength() > 0)
            	options.append(";");
            options.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{FilterTags.IGNORE_CASE, (ignoreCase.booleanValue())
                            ?StringDecoder.decode(new byte[]{}):StringDecoder.decode(new byte[]{})});
        }  
        if (isKql != null)
        {
            if (options.getLength() > 0)
            	options.append(";");
            options.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{FilterTags.KQL, (isKql.booleanValue())
                            ?StringDecoder.decode(new byte[]{}):StringDecoder.decode(new byte[]{})});
        }
		if(options.getLength() > 0)
			 options.insert(0, "[").append("]");
        return options.toString();
	}
}
