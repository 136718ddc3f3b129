/*
 * Holds a contact's name parts, display name and file-under text and id, and moves them between a
 * MAPI message, a MAPI property collection and a vCard property list. Each package-private
 * constructor reads from one source, and writeToContact and writeToMessage write the fields back
 * out. If the file-under text is still null on first read, it is computed from the name parts or
 * display name and then cached. Several paths reset the file-under id to the fixed value
 * 0xFFFFFFFDL.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;

/**
	Contains Name properties of a :class:`MapiContact`.
*/
public final class MapiContactNamePropertySet
{
	/**
		Initializes a new instance of the :class:`MapiContactNamePropertySet` class.
	*/
	public MapiContactNamePropertySet()
	{
	}

	/**
		Initializes a new instance of the :class:`MapiContactNamePropertySet` class.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		// Fields are set directly. Nickname, generation, prefix and initials stay null, and the
		// file-under id stays 0.
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// File-under and display name are both built from the three parts, with each null or empty
		// part replaced by an empty string before formatting.
		setFileUnder(StringUtils.format(zblv.a(new byte[]{}), new Object[]{surname, StringUtils.isNullOrEmpty(givenName) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), new Object[]{givenName}), StringUtils.isNullOrEmpty(middleName) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), new Object[]{middleName})}));
		setDisplayName(StringUtils.format(zblv.a(new byte[]{}), new Object[]{StringUtils.isNullOrEmpty(givenName) ? StringUtils.EMPTY : givenName, StringUtils.isNullOrEmpty(middleName) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), new Object[]{middleName}), StringUtils.isNullOrEmpty(surname) ? StringUtils.EMPTY : StringUtils.format(zblv.a(new byte[]{}), new Object[]{surname})}));
	}

	MapiContactNamePropertySet(MapiMessage msg)
	{
		// A null message fails before any property is read.
		Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));
		nickname = msg.tryGetPropertyString(0x3A4F001EL);
		generation = msg.tryGetPropertyString(0x3A05001EL);
		displayNamePrefix = msg.tryGetPropertyString(0x3A45001EL);
		surname = msg.tryGetPropertyString(0x3A11001EL);
		middleName = msg.tryGetPropertyString(0x3A44001EL);
		givenName = msg.tryGetPropertyString(0x3A06001EL);
		initials = msg.tryGetPropertyString(0x3A0A001EL);
		displayName = msg.tryGetPropertyString(0x3001001EL);
		// File-under text and id live in named properties 0x8005 and 0x8006, so their tags are
		// resolved through the message first.
		fileUnder = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8005));
		long tag = msg.getNamedPropertyTag(0x8006);
		if (msg.getProperties().containsKey(tag))
		{
			fileUnderId = msg.getProperties().get_Item(tag).getInt32();
		}
		else
		{
			// Without a stored id, the fixed value 0xFFFFFFFDL is used.
			fileUnderId = 0xFFFFFFFDL;
		}
	}

	/**
	 * Unlike the message constructor, absent tags simply leave fields null, and the file-under id
	 * stays 0 when missing.
	 */
	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A4F001EL))
		{
			nickname = properties.get_Item(0x3A4F001EL).getString();
		}
		if (properties.containsKey(0x3A05001EL))
		{
			generation = properties.get_Item(0x3A05001EL).getString();
		}
		if (properties.containsKey(0x3A45001EL))
		{
			displayNamePrefix = properties.get_Item(0x3A45001EL).getString();
		}
		if (properties.containsKey(0x3A11001EL))
		{
			surname = properties.get_Item(0x3A11001EL).getString();
		}
		if (properties.containsKey(0x3A44001EL))
		{
			middleName = properties.get_Item(0x3A44001EL).getString();
		}
		if (properties.containsKey(0x3A06001EL))
		{
			givenName = properties.get_Item(0x3A06001EL).getString();
		}
		if (properties.containsKey(0x3A0A001EL))
		{
			initials = properties.get_Item(0x3A0A001EL).getString();
		}
		if (properties.containsKey(0x3001001EL))
		{
			displayName = properties.get_Item(0x3001001EL).getString();
		}
		// The file-under tags are matched as fixed values with no named-property lookup:
		// 0x80050000 + 0x001E is 0x8005001E.
		if (properties.containsKey(0x80050000L + 0x001E))
		{
			fileUnder = properties.get_Item(0x80050000L + 0x001E).getString();
		}
		if (properties.containsKey(0x80060000L + 0x0003))
		{
			fileUnderId = properties.get_Item(0x80060000L + 0x0003).getInt32();
		}
	}

	MapiContactNamePropertySet(VCardPropertyList properties)
	{
		if (properties.contains(""))
		{
			// The parts are taken in the order surname, given, middle, prefix, generation. A
			// shorter array leaves the later fields null, so two parts set only the surname and
			// the given name.
			String[] name = VCardProperty.splitParts(properties.getByName("").getDecodedValue());
			if (name.length > 0)
			{
				this.setSurname(name[0]);
			}
			if (name.length > 1)
			{
				this.setGivenName(name[1]);
			}
			if (name.length > 2)
			{
				this.setMiddleName(name[2]);
			}
			if (name.length > 3)
			{
				this.setDisplayNamePrefix(name[3]);
			}
			if (name.length > 4)
			{
				this.setGeneration(name[4]);
			}
		}
		if (properties.contains(""))
		{
			// The display name uses the formatted value, not the decoded one.
			setDisplayName(properties.getByName("").getFormattedValue());
		}
		if (properties.contains(zblv.a(new byte[]{})))
		{
			setNickname(properties.getByName(zblv.a(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(zblv.a(new byte[]{})))
		{
			setFileUnder(properties.getByName(zblv.a(new byte[]{})).getDecodedValue());
		}
		// Always reset after a vCard read, whatever properties were present.
		fileUnderId = 0xFFFFFFFDL;
	}

	/**
		Gets and sets nickname of a contact.
	*/
	public final String getNickname()
	{
		return nickname;
	}
	public final void setNickname(String value)
	{
		nickname = value;
	}
	private String nickname;

	/**
		Gets and sets generation of a contact.
	*/
	public final String getGeneration()
	{
		return generation;
	}
	public final void setGeneration(String value)
	{
		generation = value;
	}
	private String generation;

	/**
		Gets and sets display name prefix of a contact.
	*/
	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}
	private String displayNamePrefix;

	/**
		Gets and sets surname of a contact.
	*/
	public final String getSurname()
	{
		return surname;
	}
	public final void setSurname(String value)
	{
		surname = value;
	}
	private String surname;

	/**
		Gets and sets middle name of a contact.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}
	public final void setMiddleName(String value)
	{
		middleName = value;
	}
	private String middleName;

	/**
		Gets and sets given name of a contact.
	*/
	public final String getGivenName()
	{
		return givenName;
	}
	public final void setGivenName(String value)
	{
		givenName = value;
	}
	private String givenName;

	/**
		Gets and sets initials of a contact.
	*/
	public final String getInitials()
	{
		return initials;
	}
	public final void setInitials(String value)
	{
		initials = value;
	}
	private String initials;

	/**
		Gets and sets display name of a contact.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	private String displayName;

	/**
		Gets and sets file under setting of a contact.
	*/
	public final String getFileUnder()
	{
		// A null field is filled from computeFileUnder on first read and cached. Later changes to
		// the name parts therefore do not update it until it is set back to null.
		String value = fileUnder;
		if (value == null)
		{
			String tempVar = computeFileUnder();
			value = tempVar;
			fileUnder = tempVar;
		}
		return value;
	}
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}
	private String fileUnder;

	/**
		Gets and sets file under identifier of a contact.
	*/
	public final long getFileUnderID()
	{
		return fileUnderId;
	}
	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}
	private long fileUnderId;

	final void writeToContact(VCardPropertyList contact)
	{
		Preconditions.requireNonNull(contact, zblv.a(new byte[]{}));

		// Same order that the vCard constructor reads back, so a round trip keeps each part in
		// place.
		String[] names = {getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration()};
		VCardProperty proName = new VCardProperty();
		proName.setName("");
		proName.setDecodedValue(VCardProperty.joinSemicolons(names));
		// The name property is written even when every part is null or empty.
		contact.setByName(proName.getName(), proName);

		if (StringUtils.isNullOrEmpty(getDisplayName()) == false)
		{
			VCardProperty proFullName = new VCardProperty();
			proFullName.setName("");
			proFullName.setDecodedValue(getDisplayName());
			contact.setByName(proFullName.getName(), proFullName);
		}

		// Writing to a vCard also resets the file-under id on this object.
		fileUnderId = 0xFFFFFFFDL;

		if (StringUtils.isNullOrEmpty(getNickname()) == false)
		{
			VCardProperty item = new VCardProperty();
			item.setName(zblv.a(new byte[]{}));
			item.setDecodedValue(getNickname());
			contact.addItem(item);
		}
	}

	final void writeToMessage(MapiMessage message)
	{
		EncodingProvider encoder = message.getEncodingProvider();
		boolean unicode = message.isStoreUnicodeOk();
		// Adding 1 moves each tag's low part from 0x001E to 0x001F when the store accepts Unicode,
		// so 0x3A4F001E becomes 0x3A4F001F.
		int offset = unicode ? 1 : 0;

		MapiPropertyWriter.setStringProperty(0x3A4F001EL + offset, this.nickname, message);
		MapiPropertyWriter.setStringProperty(0x3A05001EL + offset, this.generation, message);
		MapiPropertyWriter.setStringProperty(0x3A45001EL + offset, this.displayNamePrefix, message);
		MapiPropertyWriter.setStringProperty(0x3A11001EL + offset, this.surname, message);
		MapiPropertyWriter.setStringProperty(0x3A44001EL + offset, this.middleName, message);
		MapiPropertyWriter.setStringProperty(0x3A06001EL + offset, this.givenName, message);
		MapiPropertyWriter.setStringProperty(0x3A0A001EL + offset, this.initials, message);
		MapiPropertyWriter.setStringProperty(0x3001001EL + offset, this.displayName, message);
		// The field is read directly, not through getFileUnder, so a file-under that was never
		// computed is not written. Whenever the text is written, the id is written as 0xFFFFFFFDL.
		if (!StringUtils.isNullOrEmpty(this.fileUnder))
		{
			message.setNamedProperty(unicode ? 31 : 30, encoder.getBytes(this.fileUnder), 0x8005L, KnownPropertySets.ADDRESS.getGuid());
			message.setNamedProperty(3, BitConverter.getBytesInt64(0xFFFFFFFDL), 0x8006L, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	/** 
	 Computes the FileUnder setting for a contact based on Lastname, Firstname and Middlename, or displayname.
	*/
	private String computeFileUnder()
	{
		// Builds "surname, given middle" and trims spaces and commas from both ends. For example,
		// surname Smith, given name John and an empty middle name give "Smith, John".
		String result = StringUtils.concat(new String[] {getSurname(), ", ", getGivenName(), " ", getMiddleName()});
		result = StringUtils.trim(result, new char[] {' ',','});
		// Only when that result is empty is the display name used, and a display name that
		// contains a comma is taken as is.
		if (StringUtils.isNullOrEmpty(result) && StringUtils.isNullOrEmpty(getDisplayName()) == false)
		{
			if (getDisplayName().indexOf(',') >= 0)
			{
				result = getDisplayName();
			}
			else
			{
				String[] parts = StringUtils.split(getDisplayName(), new char[] {}, (short) 1);
				int len = parts.length;
				// The last part becomes the head, followed by a comma and each earlier part, so
				// parts John and Smith give "Smith, John".
				result = StringUtils.stripTrailingWhitespace(parts[len - 1]);
				if (len > 1)
				{
					result = StringUtils.concat(new String[] {result, ","});
					for (int i = 0; i < len - 1; i++)
					{
						result = StringUtils.concat(new String[] {result, " ", parts[i]});
					}
				}
			}
		}
		return result;
	}
}
