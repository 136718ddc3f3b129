/*
 * Turns a header name and its raw text or bytes into a typed value: content type or disposition
 * objects, one address, an address collection, encoded text, a priority or sensitivity enum, a
 * date value, or the plain string. Both factory methods lowercase the name, look it up in one
 * shared index table, and switch on the position found. createHeaderValue works on a ready string.
 * parseHeaderValue first decodes bytes with a charset and cleans the text. toAddressString goes
 * the other way and turns address values back into encoded strings.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class HeaderValueFactory {
	/**
	 * An empty name throws, but an empty or null value returns null rather than an object, so
	 * callers must accept a null result. A name that is not in the table gives -1, reaches the
	 * default branch and comes back as the unchanged string.
	 */
	static Object createHeaderValue(String name, String value) {
		if (StringUtils.isNullOrEmpty(name)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// Only process value if it is not empty
		if (StringUtils.isNullOrEmpty(value)) {
			return null;
		}

		switch (headerTypes.indexOf(StringUtils.toLowerCase(name))) {
		case 0:
			return (Object) new ContentType(value);
		case 1:
			return (Object) new ContentDisposition(value);
		case 2:
		case 3:
			MailAddress address = null;
			int[] start = new int[] { 0 };
			// When strict parsing throws, a pattern search tries to recover an address. The
			// matched text becomes the address, and the rest, stripped of enclosing angle
			// brackets, becomes the display name. If nothing matches, null is returned.
			try {
				address = DateTimeHelper.parseAddress(value, start, false);
			} catch (RuntimeException ex) {
				SearchResult match = TextSearcher.find(value, StringDecoder.decode(new byte[] {}));
				if (match.isFound()) {
					String displayName = StringUtils.replace(value, match.getMatch(), StringUtils.EMPTY);
					displayName = StringUtils.trimEnclosing(displayName, '>', '<');
					address = new MailAddress(match.getMatch(), displayName);
				}
			}
			return (Object) address;
		case 4:
		case 5:
		case 6:
		case 7:
			// Indices 4 to 7 take several addresses, and the table holds "cc" at index 5, so the
			// whole value is parsed into one collection.
			MailAddressCollection collection = new MailAddressCollection();
			collection.parseAndAdd(value, false);
			return (Object) collection;
		case 8:
			return (Object) new EncodedText(value);
		case 9:
			// Priority and sensitivity values are matched by looking the lowercased value up in
			// the same table as the header names, using entries from index 15 on. Anything
			// unrecognised becomes Normal priority or None sensitivity.
			switch (headerTypes.indexOf(StringUtils.toLowerCase(value))) {
			case 15:
				return (Object) MailPriority.High;
			case 16:
				return (Object) MailPriority.Low;
			default:
				return (Object) MailPriority.Normal;
			}
		case 10:
			// For this header the table holds "1" at index 17 and "5" at index 18. A value of 1
			// gives High, 5 gives Low, and any other value, such as 3, gives Normal.
			switch (headerTypes.indexOf(StringUtils.toLowerCase(value))) {
			case 17:
				return (Object) MailPriority.High;
			case 18:
				return (Object) MailPriority.Low;
			default:
				return (Object) MailPriority.Normal;
			}
		case 11:
			switch (headerTypes.indexOf(StringUtils.toLowerCase(value))) {
			case 19:
				return (Object) MailPriority.High;
			case 20:
				return (Object) MailPriority.Low;
			default:
				return (Object) MailPriority.Normal;
			}
		case 12:
			switch (headerTypes.indexOf(StringUtils.toLowerCase(value))) {
			case 21:
				return (Object) MailSensitivity.CompanyConfidential;
			case 22:
				return (Object) MailSensitivity.Private;
			case 23:
				return (Object) MailSensitivity.Normal;
			case 24:
				return (Object) MailSensitivity.Personal;
			default:
				return (Object) MailSensitivity.None;
			}
		case 13:
			return (Object) new DateSpanValue(value);
		case 14:
			return (Object) new DateHeaderValue(value);
		default:
			return value;
		}
	}

	/**
	 * Unlike createHeaderValue, an empty payload returns the empty string instead of null, and a
	 * null blob throws. Bytes that are not plain ASCII are decoded with the source encoding when
	 * one is given; otherwise the default content encoding is used.
	 */
	static Object parseHeaderValue(NamedBlob value, EncodingProvider source) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (StringUtils.isNullOrEmpty(value.getName())) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (value.getData() == null || value.getData().length < 1) {
			return StringUtils.EMPTY;
		}

		String stringValue = !MailAddressParser.isAsciiBytes(value.getData()) && source != null
				? source.decode(value.getData())
				: ContentDefaults.ENCODING.decode(value.getData());

		// When the text contains this marker substring and a source exists, the marker is replaced
		// by text formatted with the source's web name. The blob's bytes are then rewritten from
		// the new string, so later reads of value.getData() see the same content. ASCII data is
		// re-encoded with the default encoding, other data with the source.
		if (StringUtils.contains(stringValue, StringDecoder.decode(new byte[] {}))
				&& source != null) {
			stringValue = StringUtils.replace(stringValue,
					StringDecoder.decode(new byte[] {}), StringUtils.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { EncodingUtils.getWebName(source) }));

			value.setData(MailAddressParser.isAsciiBytes(value.getData())
					? ContentDefaults.ENCODING.encode(stringValue) : source.encode(stringValue));
		}

		// Removing CR and LF joins folded lines without adding spaces. "a", CR, LF, space, "b"
		// becomes "a b" because the space after the fold is kept.
		stringValue = StringUtils.replace(StringUtils.replace(stringValue, "\r", StringUtils.EMPTY), "\n",
				StringUtils.EMPTY);

		// Trim whitespace
		stringValue = StringUtils.trim(stringValue);

		if (StringUtils.isNullOrEmpty(stringValue)) {
			return StringUtils.EMPTY;
		}

		switch (headerTypes.indexOf(StringUtils.toLowerCase(value.getName()))) {
		case 0:
			// Non-ASCII bytes without a usable charset are decoded with code page 1252.
			return (!MailAddressParser.isAsciiBytes(value.getData())) && (source == null || source.getCodePage() == 65001)
					? (Object) new ContentType(EncodingUtils.fromCodePage(1252).decode(value.getData()))
					: (Object) new ContentType(stringValue);
		case 1:
			// Non-ASCII bytes without a usable charset are decoded with code page 1252.
			return (!MailAddressParser.isAsciiBytes(value.getData())) && (source == null || source.getCodePage() == 65001)
					? (Object) new ContentDisposition(EncodingUtils.fromCodePage(1252).decode(value.getData()))
					: (Object) new ContentDisposition(stringValue);
		case 2:
		case 3:
			// There is no recovery step here, so a parse failure propagates to the caller.
			return DateTimeHelper.parseAddress(stringValue, new int[] { 0 }, false);
		case 4:
		case 5:
		case 6:
		case 7:
		// Only this method treats index 25 as an address list, and only this method returns index
		// 10 as a plain string.
		case 25:
			MailAddressCollection collection = new MailAddressCollection();
			collection.parseAndAdd(stringValue, false);
			return (Object) collection;
		case 8:
			// Prefer the charset named in an encoded word, else the source encoding.
			EncodingProvider charsetInEncodedWordText = MailAddressParser
					.getCharsetFromEncodedWord(ContentDefaults.ENCODING.decode(value.getData()));

			if (charsetInEncodedWordText == null) {
				charsetInEncodedWordText = source;
			}

			EncodingProvider encodingToUse = charsetInEncodedWordText;

			// Non-ASCII data that still holds encoded words is decoded, re-encoded as encoded
			// words in the chosen charset and stored as Unicode bytes before EncodedText is built.
			if (!MailAddressParser.isAsciiBytes(value.getData()) && encodingToUse != null) {
				String stringData = encodingToUse.decode(value.getData());
				if (StringUtils.contains(stringData, "=?")) {
					String decoded = MailAddressParser.decodeHeaderValue(stringData);
					value.setData(EncodingProvider.getUnicode()
							.encode(MailAddressParser.encodeEncodedWord(decoded, encodingToUse, true)));
				}
			}

			EncodedText header = new EncodedText(value.getData(), encodingToUse);

			// Calling getText forces decoding. If it throws, the text falls back to the default
			// encoding's reading of the data.
			try {
				header.getText();
			} catch (Exception e) {
				header.setText(EncodingProvider.getDefault().decode(header.getData()));
			}

			// For a non-Unicode encoding, if the decoded text equals the plain decoding under
			// comparison option 4, the plain decoding becomes the text.
			if (encodingToUse != null && !ObjectComparer.areEqual(encodingToUse, EncodingProvider.getUnicode())) {
				if (StringUtils.equalsWithOptions(header.getText(), encodingToUse.decode(header.getData()),
						(short) 4)) {
					header.setText(encodingToUse.decode(header.getData()));
				}
			}
			return (Object) header;
		case 9:
			switch (headerTypes.indexOf(StringUtils.toLowerCase(stringValue))) {
			case 15:
				return (Object) MailPriority.High;
			case 16:
				return (Object) MailPriority.Low;
			default:
				return (Object) MailPriority.Normal;
			}
		case 10:
			return stringValue;
		case 11:
			switch (headerTypes.indexOf(StringUtils.toLowerCase(stringValue))) {
			case 19:
				return (Object) MailPriority.High;
			case 20:
				return (Object) MailPriority.Low;
			default:
				return (Object) MailPriority.Normal;
			}
		case 12:
			switch (headerTypes.indexOf(StringUtils.toLowerCase(stringValue))) {
			case 21:
				return (Object) MailSensitivity.CompanyConfidential;
			case 22:
				return (Object) MailSensitivity.Private;
			case 23:
				return (Object) MailSensitivity.Normal;
			case 24:
				return (Object) MailSensitivity.Personal;
			default:
				return (Object) MailSensitivity.None;
			}
		case 13:
			return (Object) new DateSpanValue(stringValue);
		case 14:
			return (Object) new DateHeaderValue(stringValue);
		default:
			return stringValue;
		}
	}

	/**
	 * Converts a header value to its string form.
	 */
	static String toAddressString(Object value) {
		// Collections are checked before single addresses. Any other value falls back to toString.
		if (value == null) {
			return null;
		}
		// check if it is a collection
		MailAddressCollection addressList = CastHelper.cast(value, MailAddressCollection.class);
		if (addressList != null) {
			return addressList.toEncodedString();
		}

		// check if it is a mail address
		MailAddress address = CastHelper.cast(value, MailAddress.class);
		if (address != null) {
			return address.toEncodedString();
		}

		return value.toString();
	}

	/**
	 * Positions here are the case numbers used above, so the order must not change. Positions 0 to
	 * 14 are header names used by the outer switches, 15 to 24 are values used by the nested
	 * switches, and 25 is an extra address-list name.
	 */
	private static final com.aspose.email.internal.reflect.EnumIndexMap headerTypes = new com.aspose.email.internal.reflect.EnumIndexMap(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "cc",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "1", "5",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

}
