/*
 * Base for query fields: stores a field name that must not be empty, plus the builder that owns
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class QueryField
{
	protected final String FieldName;
	
	protected MailQueryBuilder owner;
	
	protected QueryField(String fieldName, MailQueryBuilder ownerComposer)
	{
		// Both a null and an empty name throw ArgumentNullException. The owner is not checked and
		// may be null.
		if (StringUtils.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.FieldName = fieldName;
		owner = ownerComposer;
	}
	
}
