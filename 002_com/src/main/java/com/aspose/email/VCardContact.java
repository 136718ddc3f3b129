/*
 * Holds one vCard contact and converts it to and from a VCardPropertyList. Loading asks VCardIO
 * for a property list, and the package constructor consumes it: most groups are read into typed
 * members and then removed, so later section parsers see only what is left, and whatever remains
 * becomes extended property strings. Saving runs the other way: writeTo checks the stream and
 * options, toProperties builds a fresh list from the members, and VCardIO writes it. The
 * multi-contact helpers scan text lines for marker strings to detect several contacts in one
 * stream or to split them.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

public final class VCardContact
{
	/**
	 * Set by both constructors, but a setter may assign null, and toProperties then skips this
	 * section.
	 */
	private VCardIdentificationInfo identificationInfo;

	/**
	 * The collections start empty so the parsing constructor can append to them, and a new contact
	 * saves with no entries in them.
	 */
	private VCardDeliveryAddressCollection deliveryAddresses = new VCardDeliveryAddressCollection();

	private VCardTelephoneNumberCollection telephoneNumbers = new VCardTelephoneNumberCollection();

	private VCardEmailCollection emails = new VCardEmailCollection();

	/**
	 * Set only when the parsed list holds the matching property; toProperties writes it only when
	 * it is non-empty.
	 */
	private String mailer;

	private String timeZone;

	/**
	 * Stays null unless the parsed list contains the property; toProperties writes it only when it
	 * is not null.
	 */
	private VCardGeo geo;

	private VCardOrganization organization;

	private VCardExplanatoryInfo explanatoryInfo;

	private VCardSecurity security;

	/**
	 * Each property left over after parsing is kept here as trimmed text, and toProperties splits
	 * each item on ':' when writing it back.
	 */
	private com.aspose.email.system.collections.specialized.StringCollection extendedProperties = new com.aspose.email.system.collections.specialized.StringCollection();

	/**
	 * Creates empty section objects for four groups but leaves geo, mailer and time zone null, so
	 * those are omitted on save until set.
	 */
	public VCardContact()
	{
		explanatoryInfo = new VCardExplanatoryInfo();
		identificationInfo = new VCardIdentificationInfo();
		organization = new VCardOrganization();
		security = new VCardSecurity();
	}

	/**
	 * Consumes the list it is given, removing matched properties from the caller's own list. The
	 * order of steps matters: the section constructors and the final leftover loop see only what
	 * earlier steps did not remove. A null list throws ArgumentNullException.
	 */
	VCardContact(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// These two names are removed before anything else and are never stored, so they cannot
		// reach the extended properties.
		properties.removeAllByName(StringDecoder.decode(new byte[] {}));
		properties.removeAllByName(StringDecoder.decode(new byte[] {}));

		// Identification reads from the same shared list; whether it removes what it reads is
		// decided inside that class.
		identificationInfo = new VCardIdentificationInfo(properties);

		// Each property under this name becomes one delivery address, in list order; two names are
		// then removed, matching toProperties, which writes each address under two names.
		VCardProperty[] addressProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int j = 0; j < addressProperties.length; j++)
		{
			deliveryAddresses.addItem(new VCardDeliveryAddress(addressProperties[j]));
		}
		properties.removeAllByName(StringDecoder.decode(new byte[] {}));
		properties.removeAllByName(StringDecoder.decode(new byte[] {}));

		// Telephone numbers
		VCardProperty[] telContactProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int k = 0; k < telContactProperties.length; k++)
		{
			// Telephone numbers are appended in list order, and the group is removed afterwards so
			// it is not kept as extended text.
			telephoneNumbers.addItem(new VCardTelephoneNumber(telContactProperties[k]));
		}

		properties.removeAllByName(StringDecoder.decode(new byte[] {}));

		// Email addresses
		VCardProperty[] emailContactProperties = properties.getAllByName(StringDecoder.decode(new byte[] {}));
		for (int m = 0; m < emailContactProperties.length; m++)
		{
			emails.addItem(new VCardEmail(emailContactProperties[m]));
		}

		properties.removeAllByName(StringDecoder.decode(new byte[] {}));

		// A single property outside the email group is turned into one extra email with a fixed
		// type value, appended after the collected emails, and then removed.
		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			VCardEmail email = new VCardEmail();
			email.setEmailAddress(properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
			email.setEmailType(4096);
			emails.addItem(email);
			properties.removeByName(StringDecoder.decode(new byte[] {}));
		}

		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			// Only the decoded value is kept; the property is removed so it does not reappear as
			// extended text.
			mailer = properties.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
			properties.removeByName(StringDecoder.decode(new byte[] {}));
		}
		if (properties.contains(""))
		{
			// Same pattern as the mailer: read the decoded value, then remove the property.
			timeZone = properties.getByName("").getDecodedValue();
			properties.removeByName("");
		}
		if (properties.contains(StringDecoder.decode(new byte[] {})))
		{
			// Geo is built from the whole property object rather than only its decoded value.
			geo = new VCardGeo(properties.getByName(StringDecoder.decode(new byte[] {})));
			properties.removeByName(StringDecoder.decode(new byte[] {}));
		}
		// Organization
		organization = new VCardOrganization(properties);
		// Explanatory Info
		explanatoryInfo = new VCardExplanatoryInfo(properties);
		// Security
		security = new VCardSecurity(properties);

		// Whatever is left is kept as extended properties
		for (int n = 0; n < properties.size(); n++)
		{
			// Every property still in the list at this point is stored as its trimmed toString
			// text.
			extendedProperties.addItem(com.aspose.email.internal.util.StringUtils.trim(properties.get_Item(n).toString()));
		}
	}

	public final VCardIdentificationInfo getIdentificationInfo()
	{
		return identificationInfo;
	}

	public final void setIdentificationInfo(VCardIdentificationInfo value)
	{
		identificationInfo = value;
	}

	/**
	 * Returns the live collection, so changes made through it are written by the next save.
	 */
	public final VCardDeliveryAddressCollection getDeliveryAddresses()
	{
		return deliveryAddresses;
	}

	public final void setDeliveryAddresses(VCardDeliveryAddressCollection value)
	{
		deliveryAddresses = value;
	}

	public final VCardTelephoneNumberCollection getTelephoneNumbers()
	{
		return telephoneNumbers;
	}

	public final void setTelephoneNumbers(VCardTelephoneNumberCollection value)
	{
		telephoneNumbers = value;
	}

	public final VCardEmailCollection getEmails()
	{
		return emails;
	}

	public final void setEmails(VCardEmailCollection value)
	{
		emails = value;
	}

	public final String getMailer()
	{
		return mailer;
	}

	public final void setMailer(String value)
	{
		mailer = value;
	}

	public final String getTimeZone()
	{
		return timeZone;
	}

	public final void setTimeZone(String value)
	{
		timeZone = value;
	}

	public final VCardGeo getGeo()
	{
		return geo;
	}

	public final void setGeo(VCardGeo value)
	{
		geo = value;
	}

	public final VCardOrganization getOrganization()
	{
		return organization;
	}

	public final void setOrganization(VCardOrganization value)
	{
		organization = value;
	}

	public final VCardExplanatoryInfo getExplanatoryInfo()
	{
		return explanatoryInfo;
	}

	public final void setExplanatoryInfo(VCardExplanatoryInfo value)
	{
		explanatoryInfo = value;
	}

	public final VCardSecurity getSecurity()
	{
		return security;
	}

	public final void setSecurity(VCardSecurity value)
	{
		security = value;
	}

	/**
	 * The live collection is returned; items added here are written back by toProperties as
	 * name:value pairs.
	 */
	public final com.aspose.email.system.collections.specialized.StringCollection getExtendedProperties()
	{
		return extendedProperties;
	}

	public final void setExtendedProperties(com.aspose.email.system.collections.specialized.StringCollection value)
	{
		extendedProperties = value;
	}

	/**
	 * A null or empty path throws ArgumentException before any file is touched; the contact is
	 * built from the property list VCardIO.load returns.
	 */
	public static VCardContact load(String filePath)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filePath))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		return new VCardContact(VCardIO.load(filePath));
	}

	/**
	 * Converts the charset to an EncodingProvider and delegates; the path check is done in
	 * loadFromFile.
	 */
	public static VCardContact load(String filePath, java.nio.charset.Charset encoding)
	{
		EncodingProvider textEncoding = EncodingProvider.fromCharset(encoding);
		return loadFromFile(filePath, textEncoding);
	}

	static VCardContact loadFromFile(String filePath, EncodingProvider encoding)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filePath))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		return new VCardContact(VCardIO.load(filePath, encoding));
	}

	/**
	 * Wraps the Java stream and delegates; the null and readability checks run on the wrapped
	 * stream.
	 */
	public static VCardContact load(java.io.InputStream stream)
	{
		com.aspose.email.system.io.Stream dotnetStream = com.aspose.email.system.io.Stream.fromJava(stream);
		return loadFromStream(dotnetStream);
	}

	static VCardContact loadFromStream(com.aspose.email.system.io.Stream dotnetStream)
	{
		if (dotnetStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!dotnetStream.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		return new VCardContact(VCardIO.load(dotnetStream));
	}

	/**
	 * Wraps both the stream and the charset and delegates, so validation happens in
	 * loadFromStreamWithEncoding.
	 */
	public static VCardContact load(java.io.InputStream stream, java.nio.charset.Charset encoding)
	{
		com.aspose.email.system.io.Stream dotnetStream = com.aspose.email.system.io.Stream.fromJava(stream);
		EncodingProvider textEncoding = EncodingProvider.fromCharset(encoding);
		return loadFromStreamWithEncoding(dotnetStream, textEncoding);
	}

	static VCardContact loadFromStreamWithEncoding(com.aspose.email.system.io.Stream dotnetStream, EncodingProvider encoding)
	{
		if (dotnetStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!dotnetStream.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		return new VCardContact(VCardIO.load(dotnetStream, encoding));
	}

	public static boolean isMultiContacts(java.io.InputStream stream)
	{
		com.aspose.email.system.io.Stream dotnetStream = com.aspose.email.system.io.Stream.fromJava(stream);
		return detectMultiContacts(dotnetStream);
	}

	/**
	 * Needs a readable and seekable stream because it reads ahead and then restores the position.
	 * The first line must contain one marker, compared upper-cased so case does not matter, or
	 * scanning stops with false. After that, any line, the first included, that contains the
	 * second marker gives true. Example: a first line without the first marker returns false at
	 * once, even if the second marker appears later.
	 */
	static boolean detectMultiContacts(com.aspose.email.system.io.Stream dotnetStream)
	{
		if (dotnetStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!dotnetStream.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		if (!dotnetStream.canSeek())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		boolean found = false;
		// Saved so the caller can read the stream again from the same place after this check.
		long backPos = dotnetStream.getPosition();

		com.aspose.email.system.io.StreamReader reader = new com.aspose.email.system.io.StreamReader(dotnetStream);

		String line;
		boolean beginFound = false;
		while ((line = reader.readLine()) != null)
		{
			// The first line must match, otherwise the stream is not scanned further
			if (!beginFound)
			{
				if (com.aspose.email.internal.util.StringUtils.indexOf(com.aspose.email.internal.util.StringUtils.toUpperInvariant(line), StringDecoder.decode(new byte[] {})) < 0)
				{
					break;
				}
				beginFound = true;
			}
			if (com.aspose.email.internal.util.StringUtils.indexOf(com.aspose.email.internal.util.StringUtils.toUpperInvariant(line), StringDecoder.decode(new byte[] {})) >= 0)
			{
				found = true;
				break;
			}
		}
		// Both break paths and the end of the stream arrive here, so the position is restored
		// whatever the result.
		dotnetStream.setPosition(backPos);
		return found;
	}

	public static java.util.List<VCardContact> loadAsMultiple(java.io.InputStream stream, java.nio.charset.Charset encoding)
	{
		com.aspose.email.system.io.Stream dotnetStream = com.aspose.email.system.io.Stream.fromJava(stream);
		EncodingProvider textEncoding = EncodingProvider.fromCharset(encoding);
		// The internal list of parsed contacts is converted to a java.util.List for the caller.
		return com.aspose.email.system.collections.generic.List.toJava(readAllContacts(dotnetStream, textEncoding));
	}

	/**
	 * A null encoding falls back to the default provider. Lines collect into a block; each line
	 * containing the closing marker, compared upper-cased, ends the block, which is parsed into
	 * one contact before the buffer is cleared. Lines after the last such marker produce no
	 * contact, and a stream without the marker gives an empty list.
	 */
	static com.aspose.email.system.collections.generic.List<VCardContact> readAllContacts(com.aspose.email.system.io.Stream dotnetStream, EncodingProvider encoding)
	{
		if (dotnetStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!dotnetStream.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		if (encoding == null)
		{
			encoding = EncodingProvider.getDefault();
		}

		com.aspose.email.system.collections.generic.List<VCardContact> contacts = new com.aspose.email.system.collections.generic.List<VCardContact>();
		com.aspose.email.system.io.StreamReader reader = new com.aspose.email.system.io.StreamReader(dotnetStream, EncodingProvider.toCharset(encoding));

		String line;
		com.aspose.email.internal.formula.TextBuilder block = new com.aspose.email.internal.formula.TextBuilder(1024);
		while ((line = reader.readLine()) != null)
		{
			block.appendLine(line);
			// A matching line closes the current block, which is parsed as one contact
			if (com.aspose.email.internal.util.StringUtils.indexOf(com.aspose.email.internal.util.StringUtils.toUpperInvariant(line), StringDecoder.decode(new byte[] {})) != -1)
			{
				// The block is parsed with the same encoding the reader used to decode the lines.
				VCardContact contact = new VCardContact(VCardIO.parse(block.toString(), encoding));
				contacts.addItem(contact);
				block.setLength(0);
			}
		}
		return contacts;
	}

	public static java.util.List<VCardContact> loadAsMultiple(String filePath, java.nio.charset.Charset encoding)
	{
		EncodingProvider textEncoding = EncodingProvider.fromCharset(encoding);
		return com.aspose.email.system.collections.generic.List.toJava(readAllContactsFromFile(filePath, textEncoding));
	}

	static com.aspose.email.system.collections.generic.List<VCardContact> readAllContactsFromFile(String filePath, EncodingProvider encoding)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filePath))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		// The file stream is disposed in finally, whether parsing succeeds or throws.
		com.aspose.email.system.io.FileStream fs = new com.aspose.email.system.io.FileStream(filePath, 3, 1);
		try
		{
			return readAllContacts(fs, encoding);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	public final void save(String filePath)
	{
		// Uses the default vCard options, which is the same as format value 0 in the overload
		// below.
		save(filePath, VCardSaveOptions.getDefault());
	}

	/**
	 * Only format value 0 is accepted; any other value throws NotSupportedException before a file
	 * is created.
	 */
	public final void save(String filePath, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				save(filePath, VCardSaveOptions.getDefault());
				return;
			default:
				throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * The path and the options are checked before the file is created, so bad arguments leave no
	 * file behind. Consumption is reported only after a write that succeeded and only when the
	 * license is validated.
	 */
	public final void save(String filePath, ContactSaveOptions saveOptions)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filePath))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (saveOptions == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.io.FileStream fileStream = new com.aspose.email.system.io.FileStream(filePath, 2, 2);
		try
		{
			writeTo(fileStream, saveOptions);
			
			if (com.aspose.email.LicenseManager.isValidated())
			{
				Metered.reportConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	public final void save(java.io.OutputStream stream)
	{
		// ActionRunner hands the anonymous action an internal Stream, and the action writes the
		// contact with the default options.
		com.aspose.email.internal.streams.ActionRunner.execute(new com.aspose.email.internal.streams.StreamAction(stream)
		{
			@Override
			public void run(com.aspose.email.system.io.Stream dotnetStream)
			{
				VCardContact.this.writeDefault(dotnetStream);
			}
		});
	}

	void writeDefault(com.aspose.email.system.io.Stream dotnetStream)
	{
		writeTo(dotnetStream, VCardSaveOptions.getDefault());
	}

	public final void save(java.io.OutputStream stream, int saveFormat)
	{
		// The anonymous class captures saveFormat, which works because the parameter is never
		// reassigned.
		com.aspose.email.internal.streams.ActionRunner.execute(new com.aspose.email.internal.streams.StreamAction(stream)
		{
			@Override
			public void run(com.aspose.email.system.io.Stream dotnetStream)
			{
				VCardContact.this.saveWithFormat(dotnetStream, saveFormat);
			}
		});
	}

	void saveWithFormat(com.aspose.email.system.io.Stream dotnetStream, int saveFormat)
	{
		switch (saveFormat)
		{
			case 0:
				writeTo(dotnetStream, VCardSaveOptions.getDefault());
				return;
			default:
				throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	public final void save(java.io.OutputStream stream, ContactSaveOptions saveOptions)
	{
		com.aspose.email.internal.streams.ActionRunner.execute(new com.aspose.email.internal.streams.StreamAction(stream)
		{
			@Override
			public void run(com.aspose.email.system.io.Stream dotnetStream)
			{
				VCardContact.this.writeTo(dotnetStream, saveOptions);
			}
		});
	}

	/**
	 * Checks run in this order: null stream, null options, then whether the stream can be written.
	 * Only save format 0 is handled. The options must really be VCardSaveOptions, since safeCast
	 * yields null otherwise and an ArgumentException follows, and the version must be a defined
	 * VCardVersion value. The property list is rebuilt on every call.
	 */
	void writeTo(com.aspose.email.system.io.Stream dotnetStream, ContactSaveOptions saveOptions)
	{
		if (dotnetStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (saveOptions == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!dotnetStream.canWrite())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		switch (saveOptions.getSaveFormat())
		{
			case 0:
			{
				VCardSaveOptions options = com.aspose.email.internal.reflect.CastHelper.safeCast(saveOptions, VCardSaveOptions.class);
				if (options == null)
				{
					throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(new byte[] {}));
				}
				if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.reflect.CastHelper.typeOf(VCardVersion.class), options.getVersion()))
				{
					throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
				}
				VCardIO.save(dotnetStream, toProperties(), options);
				break;
			}
			default:
				throw new com.aspose.email.system.exceptions.NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Gets the number of vCard properties the contact writes.
	 */
	final int size()
	{
		// Builds the whole property list just to count it, so each call costs as much as the
		// property step of a save.
		return toProperties().size();
	}

	/**
	 * Builds a new list on every call from the current members, skipping null sections and an
	 * empty mailer or time zone. Repeating items such as addresses, emails and phones use addItem;
	 * single-valued items go through setByName keyed by their name.
	 */
	private VCardPropertyList toProperties()
	{

		VCardPropertyList properties = new VCardPropertyList();

		if (identificationInfo != null)
		{
			identificationInfo.writeProperties(properties);
		}

		if (deliveryAddresses != null)
		{
			// Each address is emitted twice, once for each form of toProperty, so N addresses give
			// 2N properties.
			for (VCardDeliveryAddress address : deliveryAddresses)
			{
				properties.addItem(address.toProperty(false));
				properties.addItem(address.toProperty(true));
			}
		}
		// Email addresses
		if (emails != null)
		{
			for (VCardEmail email : emails)
			{
				properties.addItem(email.toProperty());
			}
		}
		if (explanatoryInfo != null)
		{
			explanatoryInfo.writeProperties(properties);
		}
		if (geo != null)
		{
			properties.setByName(StringDecoder.decode(new byte[] {}), geo.toProperty());
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailer))
		{
			VCardProperty mailerProp = new VCardProperty();
			mailerProp.setName(StringDecoder.decode(new byte[] {}));
			mailerProp.setDecodedValue(mailer);
			properties.setByName(StringDecoder.decode(new byte[] {}), mailerProp);
		}

		if (organization != null)
		{
			organization.writeProperties(properties);
		}
		if (security != null)
		{
			security.writeProperties(properties);
		}
		// Telephone numbers
		if (telephoneNumbers != null)
		{
			for (VCardTelephoneNumber tel : telephoneNumbers)
			{
				properties.addItem(tel.toProperty());
			}
		}

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(timeZone))
		{
			VCardProperty tzProp = new VCardProperty();
			tzProp.setName("");
			tzProp.setDecodedValue(timeZone);
			properties.setByName("", tzProp);
		}

		// Extended properties are stored as "name:value"
		for (String item : extendedProperties)
		{
			// An item such as X-A:b splits into two tokens and is written as property X-A with
			// value b; an item such as a:b:c gives three tokens and is not written.
			String[] tokens = com.aspose.email.internal.util.StringUtils.split(item, ':');
			if (tokens.length == 2)
			{
				VCardProperty property = new VCardProperty();
				property.setName(tokens[0]);
				property.setDecodedValue(tokens[1]);
				properties.setByName(property.getName(), property);
			}
		}
		return properties;
	}
}
