/*
 * Turns a sender, legacy id, SMTP address and address type, supplied through setters, into a new
 * MapiMessage filled with tagged and named properties. toMapiMessage builds the message from the
 * sender, then writes the properties. The private helpers turn parts of the legacy id and sender
 * text into byte arrays through hex parsing. All setters have to be called before toMapiMessage.
 * The fields stay as they are after the call, so calling it again builds a fresh message from the
 * same values.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.system.BitConverter;

/**
 * Defines class for building messages.
 */
class MessageBuilder
{
	/**
	 * Supplies the address and display name used throughout toMapiMessage. It is dereferenced with
	 * no null check, so it must be set first.
	 */
	private MailAddress sender;
	/**
	 * Written as text into two properties and also split by buildLegacyDn, so it must be set
	 * before toMapiMessage.
	 */
	private String legacyId;
	/**
	 * Written as encoded text under id 35334 and again under a name in the INTERNET_HEADERS set.
	 */
	private String smtpAddress;
	/**
	 * Passed unchanged to the MapiMessage constructor.
	 */
	private String addressType;

	/**
	 * sender
	 */
	public final void setSender(MailAddress value)
	{
		this.sender = value;
	}

	/**
	 * legacyId
	 */
	public final void setLegacyId(String value)
	{
		this.legacyId = value;
	}

	public final void setSmtpAddress(String value)
	{
		this.smtpAddress = value;
	}

	public final void setAddressType(String value)
	{
		this.addressType = value;
	}

	/**
	 * Converts properties into message.
	 * 
	 * @return MapiMessage
	 */
	public final MapiMessage toMapiMessage()
	{
		MapiMessage message;

		// Properties set by numeric id go to the ADDRESS set and named ones go to
		// INTERNET_HEADERS. Several values land in both sets; for example, legacyId is written
		// under id 35400 and smtpAddress under 35334, and each is followed by a named copy with
		// the same bytes.
		GuidGenerator psId = KnownPropertySets.ADDRESS;
		GuidGenerator psInet = KnownPropertySets.INTERNET_HEADERS;

		// The same search key is written twice: parsed from hex into bytes under id 35329, and as
		// encoded text under a name.
		String searchKey = StringDecoder.decode(new byte[]{});
		message = new MapiMessage(sender.getAddress(), addressType,
			StringDecoder.decode(new byte[]{}) + sender.getDisplayName() + StringDecoder.decode(new byte[]{}), "", 0);
		message.setStringPropertyValue(236781598L,
			StringDecoder.decode(new byte[]{}) + sender.getDisplayName() + StringDecoder.decode(new byte[]{}));

		// The long is stored in its eight-byte BitConverter form.
		message.setNamedPropertyById(3, BitConverter.getBytesInt64(262800L), 35351L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(3, BitConverter.getBytesInt64(131856L), 35352L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		// The legacy DN from buildLegacyDn is parsed as hex, so it has to consist of pairs of hex
		// digits.
		message.setNamedPropertyById(258, hexToBytes(buildLegacyDn()), 35337L, psId);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(sender.getDisplayName()), 35335L, psId);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(sender.getAddress()), 35336L, psId);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35348L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(258, hexToBytes(searchKey), 35329L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(searchKey),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30,
			EncodingProvider.getEncoding()
				.getBytes(StringDecoder.decode(new byte[]{})), 35330L,
				psId);
		message.setNamedPropertyByName(30,
			EncodingProvider.getEncoding()
				.getBytes(StringDecoder.decode(new byte[]{})),
				StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30,
			EncodingProvider.getEncoding()
				.getBytes(StringDecoder.decode(new byte[]{})), 35331L,
				psId);
		message.setNamedPropertyByName(30,
			EncodingProvider.getEncoding()
				.getBytes(StringDecoder.decode(new byte[]{})),
				StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35333L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(legacyId), 35400L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(legacyId),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})), 35357L,
			psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyById(30, EncodingProvider.getEncoding().getBytes(smtpAddress), 35334L, psId);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(smtpAddress),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setNamedPropertyByName(30, EncodingProvider.getEncoding().getBytes(StringDecoder.decode(new byte[]{})),
			StringDecoder.decode(new byte[]{}), psInet);
		message.setStringPropertyValue(1703966L, StringDecoder.decode(new byte[]{}));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
		message.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L,
			buildEntryIdBytes()));
		message.setStringPropertyValue(268435486L, buildSenderLabel());
		message.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));

		// Usage is reported once per built message, and only when the license has been validated.
		if (LicenseManager.isValidated())
		{
			Metered.reportUsage();
		}

		return message;
	}

	private String buildLegacyDn()
	{
		// Only the text after the last "00" is kept. For example, "AB00CD00EF" splits into AB, CD
		// and EF, giving the prefix plus "EF00". split drops trailing empty tokens, so "AB00CD00"
		// gives CD, while a legacyId made only of "00" pairs gives no tokens and the index fails.
		String[] tokens = legacyId.split("00");
		return StringDecoder.decode(new byte[]{}) + tokens[tokens.length - 1]
			+ "00";
	}

	private byte[] hexToBytes(String hexString)
	{
		// Parses two characters at a time as one base-16 byte: "0A1F" gives {0x0A, 0x1F}, and an
		// empty string gives an empty array. An odd-length string fails at its last character,
		// where substring runs past the end.
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2)
		{
			data[i / 2] = ContentHelper.parseByte(
				hexString.substring(i, i + 2), 16);
		}

		return data;
	}

	private String buildSenderLabel()
	{
		// Joins the display name, " (", the address and six decoded pieces into the text that
		// toMapiMessage stores as its last string property.
		return sender.getDisplayName() + " (" + sender.getAddress()
			+ StringDecoder.decode(new byte[]{})
			+ StringDecoder.decode(new byte[]{})
			+ StringDecoder.decode(new byte[]{})
			+ StringDecoder.decode(new byte[]{})
			+ StringDecoder.decode(new byte[]{})
			+ StringDecoder.decode(new byte[]{});
	}

	private byte[] buildEntryIdBytes()
	{
		// The text is encoded, turned into BitConverter's hyphen-separated hex such as 41-42-43,
		// stripped of its hyphens and parsed back by hexToBytes. The result therefore holds the
		// encoded bytes of this text.
		String entryId = StringDecoder.decode(new byte[]{})
			+ sender.getDisplayName() + " (" + sender.getAddress()
			+ StringDecoder.decode(new byte[]{});
		return hexToBytes(BitConverter.toString(EncodingProvider.getEncoding().getBytes(entryId))
			.replace("-", ""));
	}
}
