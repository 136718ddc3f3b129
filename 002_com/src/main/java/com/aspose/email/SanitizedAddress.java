/*
 * A named value of address kind that cleans its input: null becomes empty, quotes and surrounding
 * whitespace are removed, and a matching prefix is stripped. It keeps a normalized form whose text
 * is returned as the field value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class SanitizedAddress extends NamedValue3
{
	public SanitizedAddress(String arg)
	{
		super(ADDRESS_KIND);

		if (arg == null)
			arg = "";
		String s = StringUtils.trim(CsvText.unquote(arg));
		// The prefix check repeats, so stacked prefixes are all removed; each removal drops the
		// first seven characters and trims again.
		while (StringUtils.startsWith(s, EncodedStrings.decode(new byte[] { }), (short) 3))
			s = StringUtils.trim(StringUtils.remove(s, 0, 7));

		// An empty remainder skips EmailAddress parsing.
		String address = StringUtils.isEqual("", s) ? "" :
				new EmailAddress(s).getAddress();
		String ad = StringUtils.join(new String[] { });

		this.normalized = new com.aspose.email.internal.util.UriSource(
				CsvText.unquote((StringUtils.compare(EncodedStrings.decode(new byte[] { }), ad, (short) 5) == 0)
								? EncodedStrings.decode(new byte[] { }) : ad));
	}

	private final com.aspose.email.internal.util.UriSource normalized;

	@Override
	protected String getValue()
	{
		return this.normalized.toString();
	}
}
