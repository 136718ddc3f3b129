/*
 * Holds a header field whose value is a URI. setValue normalizes the raw text and parses it into a
 * UriSource, and getValue returns its string form, or null when nothing was set. Both constructors
 * use the same header name; the second parses rawValue immediately.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class UriHeaderField extends HeaderField {
	static final String URI_HEADER = StringDecoder.decode(new byte[]{});

	public UriHeaderField() {
		super(URI_HEADER);
	}


	public UriHeaderField(ParameterList attributes, String rawValue) {
		super(URI_HEADER, attributes);
		setValue(rawValue);
	}

	@Override
	protected void setValue(String value) {
		address = new com.aspose.email.internal.util.UriSource(extractAddress(value), 0);
	}


	@Override
	protected String getValue()
	{
		return (address == null) ? null : address.toString();
	}

	// Normalizes a prefixed value; a part in angle brackets after the prefix is kept without the brackets
	private String extractAddress(String value) {
		if (StringUtils.isEmpty(value)) return value;
		String prefix = StringDecoder.decode(new byte[]{});

		int index = StringUtils.indexOf(value,prefix,(short) 5);
		if (index >= 0) {
			index = (int)(index + prefix.length());
			String address = StringUtils.substring(value,index);
			// An address that occurs within this fixed text, or starts with the second fixed text,
			// is returned as is, without the prefix.
			if (StringUtils.contains(StringDecoder.decode(new byte[]{}),address)) {
				return address;
			}
			if (StringUtils.startsWith(address,StringDecoder.decode(new byte[]{}))) {
				return address;
			}

			index = StringUtils.indexOf(address,"<",(short) 5);
			if (index >= 0) {
				int indexEnd = StringUtils.indexOf(address,">",(short) 5);
				if (indexEnd >= 0) {
					// The third argument is a length. For example, with "x <y> z", '<' is at 2 and
					// '>' at 4, so 1 char from 3 gives "y", and the result is prefix + "y".
					address = StringUtils.substring(address,index + 1,indexEnd - (index + 1));
					return StringUtils.concat(new String[]{prefix,address});
				}
			}
		}
		// Reached when the prefix is missing or the brackets are incomplete, so the value comes
		// back unchanged, including any text before the prefix.
		return value;
	}

	private com.aspose.email.internal.util.UriSource address;


}
