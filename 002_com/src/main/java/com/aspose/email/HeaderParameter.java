package com.aspose.email;

/**
 * A parameter of a header field (NAME=value in a calendar or card line).
 */
abstract class HeaderParameter extends NamedValue3
{
	/**
	 * The name of the parameters that carry a well-known value.
	 */
	static final String DEFAULT_NAME = StringDecoder.decode(new byte[] {});
	/**
	 * The name under which the field flags are kept among the parameters.
	 */
	static final String PARAMETER_KEY = StringDecoder.decode(new byte[] {});

	protected HeaderParameter(String name)
	{
		super(name);
	}
}
