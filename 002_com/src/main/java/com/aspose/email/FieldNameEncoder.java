package com.aspose.email;

/**
 * The query field name of an extended property: its Base64 name with '+' as '-', '/' as '_' and
 * no padding, so that it stands in a query as one word; and back.
 */
class FieldNameEncoder
{
	static String encode(String base64)
	{
		return base64.replace('+', '-').replace('/', '_').replace("=", "");
	}

	static String decode(String fieldName)
	{
		return fieldName.replace('-', '+').replace('_', '/');
	}
}
