/*
 * Named value of kind TEXT that stores its text after CsvText.unquote and returns it unchanged
 * from getValue; two shared instances are built from decoded strings.
 */
package com.aspose.email;

class TokenString extends NamedValue3
	{
		public static final TokenString emptyToken = new TokenString(com.aspose.email.StringDecoder.decode(new byte[]{}));
		public static final TokenString placeholderToken = new TokenString(com.aspose.email.StringDecoder.decode(new byte[]{}));

		private final String text;

		public TokenString(String theText)
			{
			super(TEXT);
			text = CsvText.unquote(theText);
			}

		@Override
		protected String getValue()
			{
			return text;
			}
	}
