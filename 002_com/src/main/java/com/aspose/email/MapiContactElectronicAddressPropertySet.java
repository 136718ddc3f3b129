/*
 * Holds a MAPI contact's three email slots and three fax slots as MapiContactElectronicAddress
 * objects, and moves them between a MapiMessage, a MapiPropertyCollection and a vCard property
 * list. Each source has its own constructor that fills the slots, while writeToMessage and
 * exportTo write them back to a message or a vCard list. Inside this class, the fields
 * preferDefault, useAutocomplete and defaultEmailAddress are consulted only by getEmail1, which
 * hands back the default address when every slot is empty and both flags are set. Slots may be
 * null, and isEmpty, exportTo and writeToMessage test each slot for null before using it.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Specifies the email addresses and fax numbers for a MAPI contact.
*/
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Starts false, so getEmail1 returns the stored email1 until setPreferDefault(true) is called.
	 * This is why the constructors that read back through getEmail1 see the slot they have just
	 * set.
	 */
	private boolean preferDefault;
	/**
	 * Starts true, so once preferDefault is also set, the default address takes the place of
	 * email1 as soon as the whole set is empty.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getEmail1 in place of email1 under that rule; setDefaultEmailAddress can replace
	 * it, including with null.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(ByteStringDecoder.decode(new byte[] {}));

	/** 
	 Initializes a new instance of this class from a MAPI message.
	 
	 @param msg An instance of 
	 <see cref="MapiMessage"/>
	 *             .
	*/
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		// Rejects a null message before any property is looked up.
		Preconditions.requireNonNull(msg, ByteStringDecoder.decode(new byte[] {}));

		// Each email slot gets a fresh object before four named properties are copied into it:
		// address type, address, display name and original display name. Every email slot is
		// therefore non-null after this constructor.
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32898)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32899)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32896)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32900)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32914)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32915)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32912)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32916)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32930)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32931)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32928)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32932)));

		// Fax slots read their number from a fixed property tag rather than a named one. Their
		// address type, email address and original display name come from named tags, and they are
		// given no display name.
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(975372318L));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32948)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(975437854L));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32964)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(975503390L));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedPropertyTag(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedPropertyTag(32980)));
	}

	/** 
	 Initializes a new instance of this class.
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		// Every slot starts as a non-null object with all fields null, so isEmpty returns true
		// until some value is set.
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());

		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();

	}

	/** 
	 Initializes a new instance of this class from a property collection.
	 
	 @param properties A property collection.
	*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		// Only email addresses and fax numbers are taken from the collection. Each key is checked
		// with containsKey first, so a missing property leaves that field null; a stored value is
		// converted with toString.
		Preconditions.requireNonNull(properties, ByteStringDecoder.decode(new byte[] {}));

		setEmail1(new MapiContactElectronicAddress());
		if (properties.containsKey(2156068894L))
		{
			getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
		}

		setEmail2(new MapiContactElectronicAddress());
		if (properties.containsKey(2157117470L))
		{
			getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
		}

		setEmail3(new MapiContactElectronicAddress());
		if (properties.containsKey(2158166046L))
		{
			getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975372318L))
		{
			primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
		}

		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975437854L))
		{
			businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
		}

		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975503390L))
		{
			homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
		}
	}

	/** 
	 Initializes a new instance of this class from the properties of a vCard contact.
	 
	 @param properties The vCard property list.
	*/
	MapiContactElectronicAddressPropertySet(VCardPropertyList properties)
	{
		// Email slots are created only for as many email properties as exist, up to three. With
		// one property, email2 and email3 stay null, and a fourth or later property is ignored.
		VCardProperty[] emailProperties = properties.getAllByName(ByteStringDecoder.decode(new byte[] {}));
		if (emailProperties.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emailProperties[0].getDecodedValue());

			if (emailProperties.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emailProperties[1].getDecodedValue());

				if (emailProperties.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emailProperties[2].getDecodedValue());
				}
			}
		}

		// Fax slots stay null unless a fax property below carries the marker and a matching type.
		VCardProperty[] faxProperties = properties.getAllByName(ByteStringDecoder.decode(new byte[] {}));
		if (faxProperties == null)
		{
			return;
		}
		// For each fax property, its collected type values decide which slots it fills, and the
		// property is used only when those values include the marker tested just below.
		for (VCardProperty p : faxProperties)
		{
			List<String> faxAddresses = VCardValueCollector.collectValues(p);

			if (faxAddresses.containsItem(ByteStringDecoder.decode(new byte[] {})))
			{
				// Each value is lowercased and looked up in faxTypeIndex: position 0 picks the
				// business slot, 1 the home slot, and 2 or 3 the primary slot, while any other
				// result changes nothing. A fresh object is made per value, so one property with
				// two matching types fills two slots, and a later property overwrites a slot
				// filled earlier.
				for (String address : faxAddresses)
				{
					MapiContactElectronicAddress newFax = new MapiContactElectronicAddress();
					newFax.setFaxNumber(p.getDecodedValue());
					
					switch (faxTypeIndex.indexOf(StringExtensions.toLowerCase(address)))
					{
						case 0:
							setBusinessFax(newFax);
							break;
						case 1:
							setHomeFax(newFax);
							break;
						case 2:
						case 3:
							setPrimaryFax(newFax);
							break;
					}
				}
			}
		}

	}

	/** 
	 Initializes a new instance of this class with the primary email address.
	*/
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		// A null or whitespace-only address throws ArgumentException. Otherwise only email1 is
		// created and the other five slots stay null.
		if (StringExtensions.isNullOrWhiteSpace(primaryEmailAddress))
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}

		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	/** 
	 Returns a value indicating whether this class is empty.
	*/
	public final boolean isEmpty()
	{
		// A null slot counts as empty, and a non-null slot is empty only when all five of its
		// string fields are null or whitespace after trimming. The fields are read directly rather
		// than through getEmail1, so getEmail1 can call this without recursing.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) 
			&& (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) 
			&& (homeFax == null || homeFax.isEmpty());
	}

	/** 
	 Gets the default email address.
	*/
	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}
	/** 
	 Sets the default email address.
	*/
	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	/** 
	 Gets a value indicating whether to use autocomplete.
	*/
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}
	/** 
	 Sets a value indicating whether to use autocomplete.
	*/
	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	/** 
	 Gets/Sets a value indicating whether the default email address is returned
	 as the first email address when this set is empty.
	*/
	final boolean isPreferDefault()
	{
		return preferDefault;
	}
	final void setPreferDefault(boolean value)
	{
		preferDefault = value;
	}

	/** 
	 Gets the first email address.
	*/
	public final MapiContactElectronicAddress getEmail1()
	{
		// All three conditions are needed: every slot empty, useAutocomplete true and
		// preferDefault true. A caller that receives the default here and edits it changes
		// defaultEmailAddress, not email1, so the set stays empty.
		if (isEmpty() && getUseAutocomplete() && isPreferDefault())
		{
			return getDefaultEmailAddress();
		}

		return email1;
	}
	/** 
	 Sets the first email address.
	*/
	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}
	/**
	 * Stored first slot; it may be null, and getEmail1 may return defaultEmailAddress instead of
	 * it.
	 */
	private MapiContactElectronicAddress email1;

	/** 
	 Gets the second email address.
	*/
	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}
	/** 
	 Sets the second email address.
	*/
	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}
	private MapiContactElectronicAddress email2;

	/** 
	 Gets the third email address.
	*/
	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}
	/** 
	 Sets the third email address.
	*/
	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}
	private MapiContactElectronicAddress email3;

	/** 
	 Gets the primary fax number.
	*/
	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	/** 
	 Sets the primary fax number.
	*/
	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}
	private MapiContactElectronicAddress primaryFax;

	/** 
	 Gets the business fax number.
	*/
	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	/** 
	 Sets the busines fax number.
	*/
	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}
	private MapiContactElectronicAddress businessFax;

	/** 
	 Gets the home fax number.
	*/
	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	/** 
	 Sets the home fax number.
	*/
	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}
	private MapiContactElectronicAddress homeFax;

	/** 
	 Writes the fax numbers and email addresses to the properties of a vCard contact.
	 
	 @param properties The vCard property list.
	*/
	final void exportTo(VCardPropertyList properties)
	{
		// Export order is the business, home and primary fax, then email1 to email3. A slot is
		// skipped when it is null or its number or address is null or whitespace. Only the fax
		// number or email address goes into the vCard; display names, address types and original
		// display names are not written.
		if (businessFax != null && !StringExtensions.isNullOrWhiteSpace(businessFax.getFaxNumber()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(businessFax.getFaxNumber());
			properties.addItem(p);
		}

		if (homeFax != null && !StringExtensions.isNullOrWhiteSpace(homeFax.getFaxNumber()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(homeFax.getFaxNumber());
			properties.addItem(p);
		}

		if (primaryFax != null && !StringExtensions.isNullOrWhiteSpace(primaryFax.getFaxNumber()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(primaryFax.getFaxNumber());
			properties.addItem(p);
		}

		// Reads the email1 field directly, so a default address returned by getEmail1 is never
		// exported.
		if (email1 != null && !StringExtensions.isNullOrWhiteSpace(email1.getEmailAddress()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(email1.getEmailAddress());
			properties.addItem(p);
		}

		if (email2 != null && !StringExtensions.isNullOrWhiteSpace(email2.getEmailAddress()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(email2.getEmailAddress());
			properties.addItem(p);
		}

		if (email3 != null && !StringExtensions.isNullOrWhiteSpace(email3.getEmailAddress()))
		{
			VCardProperty p = new VCardProperty();
			p.setName(ByteStringDecoder.decode(new byte[] {}));
			p.setTypeParameters(ByteStringDecoder.decode(new byte[] {}));

			p.setDecodedValue(email3.getEmailAddress());
			properties.addItem(p);
		}
	}

	/** 
	 Writes email addresses and fax numbers to the MAPI message.
	 
	 @param message A MAPI message.
	*/
	final void writeToMessage(MapiMessage message)
	{
		Preconditions.requireNonNull(message, ByteStringDecoder.decode(new byte[] {}));

		// Set to 1 when the message accepts Unicode strings and 0 otherwise; the value is added to
		// the fixed fax tags below.
		int isUnicodeFlag = message.isStoreUnicodeOk() ? 1 : 0;

		// An email slot is written only when it is non-null and non-empty, so an empty slot leaves
		// any existing message properties for it unchanged.
		if (email1 != null && !email1.isEmpty())
		{
			// A null or whitespace address type is replaced by a fixed default before it is
			// written.
			writeStringProperty(StringExtensions.isNullOrWhiteSpace(email1.getAddressType()) ? ByteStringDecoder.decode(new byte[] {}) : email1.getAddressType(), 32898, message);
			writeStringProperty(email1.getEmailAddress(), 32899, message);
			// email1's display-name property comes from buildDisplayName, while email2 and email3
			// use buildNameWithEmail. Their results therefore differ for blank names, as described
			// at those methods.
			writeStringProperty(buildDisplayName(email1), 32896, message);

			// Falls back to the email address only when the original display name is null; an
			// empty string is written as it is.
			String fileAs = email1.getOriginalDisplayName();
			if (fileAs == null)
			{
				fileAs = email1.getEmailAddress();
			}
			writeStringProperty(fileAs, 32900, message);

			// Only email1 detects a type from the address when none is set, so its binary entry
			// can be written without an explicit type. The blob is built from the address, the
			// combined name and the type, and is skipped if any of the three is missing.
			String addrType = !StringExtensions.isNullOrWhiteSpace(email1.getAddressType()) ? email1.getAddressType() : MapiMessage.detectBodyFormat(email1.getEmailAddress());
			String name = buildNameWithEmail(email1);
			if (!StringExtensions.isNullOrWhiteSpace(email1.getEmailAddress()) && addrType != null && !StringExtensions.isNullOrWhiteSpace(name))
			{
				writeBinaryProperty(ContentUtils.buildPropertyBlob(email1.getEmailAddress(), name, addrType), 32901, message);
			}
		}

		if (email2 != null && !email2.isEmpty())
		{
			writeStringProperty(StringExtensions.isNullOrWhiteSpace(email2.getAddressType()) ? ByteStringDecoder.decode(new byte[] {}) : email2.getAddressType(), 32914, message);
			writeStringProperty(email2.getEmailAddress(), 32915, message);

			String name = buildNameWithEmail(email2);
			writeStringProperty(name, 32912, message);

			String fileAs = email2.getOriginalDisplayName();
			if (fileAs == null)
			{
				fileAs = email2.getEmailAddress();
			}
			writeStringProperty(fileAs, 32916, message);

			// Unlike email1, no type is detected here, so a blank address type means no binary
			// entry is written.
			if (!StringExtensions.isNullOrWhiteSpace(email2.getEmailAddress()) && !StringExtensions.isNullOrWhiteSpace(email2.getAddressType()) && !StringExtensions.isNullOrWhiteSpace(name))
			{
				writeBinaryProperty(ContentUtils.buildPropertyBlob(email2.getEmailAddress(), name, email2.getAddressType()), 32917, message);
			}
		}

		if (email3 != null && !email3.isEmpty())
		{
			writeStringProperty(StringExtensions.isNullOrWhiteSpace(email3.getAddressType()) ? ByteStringDecoder.decode(new byte[] {}) : email3.getAddressType(), 32930, message);
			writeStringProperty(email3.getEmailAddress(), 32931, message);

			String name = buildNameWithEmail(email3);
			writeStringProperty(name, 32928, message);

			String fileAs = email3.getOriginalDisplayName();
			if (fileAs == null)
			{
				fileAs = email3.getEmailAddress();
			}
			writeStringProperty(fileAs, 32932, message);

			if (!StringExtensions.isNullOrWhiteSpace(email3.getEmailAddress()) && !StringExtensions.isNullOrWhiteSpace(email3.getAddressType()) && !StringExtensions.isNullOrWhiteSpace(name))
			{
				writeBinaryProperty(ContentUtils.buildPropertyBlob(email3.getEmailAddress(), name, email3.getAddressType()), 32933, message);
			}
		}

		// Written on every call, even when all slots are empty: a list of the three tags used
		// above for the display names.
		IGenericList<Long> emailProperties = new List<Long>();
		emailProperties.addItem(32896L);
		emailProperties.addItem(32912L);
		emailProperties.addItem(32928L);

		writeLongListProperty(emailProperties, 32807, message);

		// Also written unconditionally: a one-element list holding 0, followed by a single value
		// of 1 under another tag.
		IGenericList<Long> initialProperties = new List<Long>();
		initialProperties.addItem(0L);
		writeLongListProperty(initialProperties, 32808, message);

		writeLongProperty(1L, 32809, message);

		// the low bit of the tag selects the Unicode string type
		if (primaryFax != null)
		{
			ContentUtils.setStringProperty(975372318L + isUnicodeFlag, primaryFax.getFaxNumber(), message);
			// Each non-null fax slot writes all four values even when they are null, because fax
			// slots get no isEmpty check, unlike the email slots.
			writeStringProperty(primaryFax.getAddressType(), 32946, message);
			writeStringProperty(primaryFax.getEmailAddress(), 32947, message);
			writeStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
		}

		if (businessFax != null)
		{
			ContentUtils.setStringProperty(975437854L + isUnicodeFlag, businessFax.getFaxNumber(), message);
			writeStringProperty(businessFax.getAddressType(), 32962, message);
			writeStringProperty(businessFax.getEmailAddress(), 32963, message);
			writeStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
		}

		if (homeFax != null)
		{
			ContentUtils.setStringProperty(975503390L + isUnicodeFlag, homeFax.getFaxNumber(), message);
			writeStringProperty(homeFax.getAddressType(), 32978, message);
			writeStringProperty(homeFax.getEmailAddress(), 32979, message);
			writeStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	/**
	 * Returns null when the display name is null, the display name alone when the address is null,
	 * and otherwise both values formatted with a pattern. Only null is tested, so a blank display
	 * name with address "a@b" still goes through the pattern, whereas buildNameWithEmail would
	 * return just "a@b".
	 */
	private String buildDisplayName(MapiContactElectronicAddress emailAddress)
	{
		if (emailAddress.getDisplayName() == null)
		{
			return null;
		}

		return emailAddress.getEmailAddress() != null ? StringExtensions.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { emailAddress.getDisplayName(), emailAddress.getEmailAddress() }) : emailAddress.getDisplayName();
	}

	/**
	 * Treats null and whitespace alike. Both blank gives null, a blank name gives the address, a
	 * blank address gives the name, and two present values are formatted with a pattern. For
	 * example, name "Ann" with address null returns "Ann".
	 */
	private String buildNameWithEmail(MapiContactElectronicAddress emailAddress)
	{
		if (StringExtensions.isNullOrWhiteSpace(emailAddress.getDisplayName()) && StringExtensions.isNullOrWhiteSpace(emailAddress.getEmailAddress()))
		{
			return null;
		}

		if (StringExtensions.isNullOrWhiteSpace(emailAddress.getDisplayName()))
		{
			return emailAddress.getEmailAddress();
		}

		if (StringExtensions.isNullOrWhiteSpace(emailAddress.getEmailAddress()))
		{
			return emailAddress.getDisplayName();
		}

		return StringExtensions.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { emailAddress.getDisplayName(), emailAddress.getEmailAddress() });
	}

	/**
	 * Writes a named string property under the address property set, passing null values on
	 * unchanged.
	 */
	private void writeStringProperty(String value, int tag, MapiMessage message)
	{
		message.setStringPropertyByTag(value, tag, KnownPropertySets.ADDRESS);
	}

	private void writeBinaryProperty(byte[] data, int tag, MapiMessage message)
	{
		// A null blob is skipped, so nothing is written for it.
		if (data != null)
		{
			message.setNamedProperty(258, data, tag, KnownPropertySets.ADDRESS);
		}
	}

	/**
	 * Concatenates each element in list order as the four bytes from BitConverter.getBytesUInt32,
	 * so the three-element list above yields 12 bytes. An empty list leaves result null, and
	 * nothing is written.
	 */
	private void writeLongListProperty(IGenericList<Long> list, int tag, MapiMessage message)
	{
		byte[] result = null;

		for (Long l : list)
		{
			byte[] num = BitConverter.getBytesUInt32(l);
			result = ByteUtils.concatArrays(result, num);
		}

		if (result != null)
		{
			message.setNamedProperty(4099, result, tag, KnownPropertySets.ADDRESS);
		}
	}

	/**
	 * Stores the value as the eight bytes returned by BitConverter.getBytesInt64.
	 */
	private void writeLongProperty(long value, int tag, MapiMessage message)
	{
		message.setNamedProperty(3, BitConverter.getBytesInt64(value), tag, KnownPropertySets.ADDRESS);
	}

	/**
	 * Four fax type names, searched with lowercased vCard type values. The vCard constructor maps
	 * positions 0 and 1 to the business and home slots, and positions 2 and 3 both to the primary
	 * slot.
	 */
	private static final EnumIndexMap faxTypeIndex = new EnumIndexMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
}
