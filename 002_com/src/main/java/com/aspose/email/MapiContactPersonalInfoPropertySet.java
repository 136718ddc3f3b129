/*
 * Holds a contact's personal details, such as hobbies, spouse name, home pages, notes, gender and
 * children, and moves them between a MAPI message, a raw MAPI property collection and a vCard
 * property list. Each of the three non-default constructors fills the fields from one of those
 * sources and leaves fields absent there at their defaults. writeToItems and writeToMessage push
 * the fields out again, to a vCard list or to a MAPI message. The getters and setters store and
 * return values without any checks, so whatever a caller sets is exactly what the two writers
 * emit. Gender is an int where 0 means unset.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemEnvironment;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Groups MAPI properties of a <see cref="MapiContact"/> personal information.</p>

*/
public final class MapiContactPersonalInfoPropertySet
{
	/**
	 * Maps a normalized vCard type value to an index. The vCard constructor treats index 0 as
	 * business, index 1 as home, and any other result as neither.
	 */
	private static final EnumIndexMap homePageTypeMapper = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	/** 
	 <p>Constructor.</p>

	*/
	public MapiContactPersonalInfoPropertySet()
	{
	}

	MapiContactPersonalInfoPropertySet(MapiMessage msg)
	{
		// A null message is rejected here, before any property is read.
		Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
		this.hobbies = msg.tryGetPropertyString(977469470L);
		this.spouseName = msg.tryGetPropertyString(977797150L);
		this.language = msg.tryGetPropertyString(973864990L);
		this.personalHomePage = msg.tryGetPropertyString(978321438L);
		// The message's body type selects the body accessor that supplies the notes: 0 takes the
		// plain body, 1 the HTML body and 2 the RTF body. Any other value leaves notes null, but
		// bodyType still records the raw value.
		this.bodyType = msg.getBodyType();
		switch(bodyType)
		{
			case 0:
				this.notes = msg.getBody();
				break;
			case 1:
				this.notes = msg.getBodyHtml();
				break;
			case 2:
				this.notes = msg.getBodyRtf();
				break;
		}
		this.location = msg.tryGetPropertyString(973930526L);
		// These three fields are looked up through the message's getNamedPropertyTag instead of a
		// fixed tag. writeToMessage writes the same ids, 32866, 32984 and 32811, back as named
		// properties.
		this.instantMessagingAddress = msg.tryGetPropertyString(msg.getNamedPropertyTag(32866));
		this.organizationalIdNumber = msg.tryGetPropertyString(974127134L);
		this.customerId = msg.tryGetPropertyString(977928222L);
		this.governmentIdNumber = msg.tryGetPropertyString(973537310L);
		this.freeBusyLocation = msg.tryGetPropertyString(msg.getNamedPropertyTag(32984));
		this.account = msg.tryGetPropertyString(973078558L);
		this.html = msg.tryGetPropertyString(msg.getNamedPropertyTag(32811));
		this.businessHomePage = msg.tryGetPropertyString(978386974L);
		this.ftpSite = msg.tryGetPropertyString(978059294L);
		this.computerNetworkName = msg.tryGetPropertyString(977862686L);
		// readGender keeps only 1 or 2, so after this constructor gender is always 0, 1 or 2.
		this.gender = readGender(msg);
		this.referredByName = msg.tryGetPropertyString(977731614L);
		// The children list is a multi-valued property. Tag 978849822 is tried first, and the
		// neighbouring 978849823 only when the first is absent. This is the same pair
		// writeToMessage chooses between with its unicode offset.
		MapiProperty property = msg.getProperties().get_Item(978849822L);
		//In case of no such property - try to get another one
		if (property == null)
			property = msg.getProperties().get_Item(978849823L);
		MapiProperty hobbiesProperty = property;
		if (hobbiesProperty != null)
		{
			// children stays null when the property is missing or has zero entries. Otherwise each
			// entry becomes its toString form, in order, so a property with three entries gives a
			// three-element array.
			if (hobbiesProperty.getMVEntries().size() > 0)
			{
				children = new String[hobbiesProperty.getMVEntries().size()];
				for (int i = 0; i < hobbiesProperty.getMVEntries().size(); i++)
				{
					children[i] = hobbiesProperty.getMVEntries().get_Item(i).toString();
				}
			}
		}
	}

	/** 
	 <p>Constructor.</p>

	 @param properties Contact properties.
	*/
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		// Each field is copied, by toString of the stored property, only when its exact tag is
		// present; a null collection fails on this first call. Unlike the message constructor,
		// this one does not set notes or bodyType. It reads the instant messaging, free/busy and
		// HTML values from the fixed tags below, not through named-property lookup.
		if (properties.containsKey(977469470L))
		{
			this.hobbies = properties.get_Item(977469470L).toString();
		}
		if (properties.containsKey(977797150L))
		{
			this.spouseName = properties.get_Item(977797150L).toString();
		}
		if (properties.containsKey(973864990L))
		{
			this.language = properties.get_Item(973864990L).toString();
		}
		if (properties.containsKey(978321438L))
		{
			this.personalHomePage = properties.get_Item(978321438L).toString();
		}
		if (properties.containsKey(973930526L))
		{
			this.location = properties.get_Item(973930526L).toString();
		}
		if (properties.containsKey(2153906206L))
		{
			this.instantMessagingAddress = properties.get_Item(2153906206L).toString();
		}
		if (properties.containsKey(974127134L))
		{
			this.organizationalIdNumber = properties.get_Item(974127134L).toString();
		}
		if (properties.containsKey(977928222L))
		{
			this.customerId = properties.get_Item(977928222L).toString();
		}
		if (properties.containsKey(973537310L))
		{
			this.governmentIdNumber = properties.get_Item(973537310L).toString();
		}
		if (properties.containsKey(2161639454L))
		{
			this.freeBusyLocation = properties.get_Item(2161639454L).toString();
		}
		if (properties.containsKey(973078558L))
		{
			this.account = properties.get_Item(973078558L).toString();
		}
		if (properties.containsKey(2150301726L))
		{
			this.html = properties.get_Item(2150301726L).toString();
		}
		if (properties.containsKey(978386974L))
		{
			this.businessHomePage = properties.get_Item(978386974L).toString();
		}
		if (properties.containsKey(978059294L))
		{
			this.ftpSite = properties.get_Item(978059294L).toString();
		}
		if (properties.containsKey(977862686L))
		{
			this.computerNetworkName = properties.get_Item(977862686L).toString();
		}
		if (properties.containsKey(978124802L))
		{
			// The short is stored as read. Unlike readGender, this does not narrow it to 1 or 2,
			// so any value held in the property reaches the gender field.
			this.gender = properties.get_Item(978124802L).getShort();
		}
		if (properties.containsKey(977731614L))
		{
			this.referredByName = properties.get_Item(977731614L).toString();
		}
		// Only the first children tag is tried here; the neighbouring tag the message constructor
		// falls back to is not consulted.
		MapiProperty property = properties.get_Item(978849822L);
		if (property != null && property.getMVEntries().size() > 0)
		{
			children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
			{
				children[i] = property.getMVEntries().get_Item(i).toString();
			}
		}
	}

	/**
	 * Reads the fields from a vCard property list. Where several checks feed the same setter, each
	 * later match overwrites the earlier one. The order of these blocks therefore decides which
	 * property name wins when more than one is present.
	 */
	MapiContactPersonalInfoPropertySet(VCardPropertyList properties)
	{
		
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			// Six nested replacements run innermost first, each on the previous one's output. One
			// pattern is removed, one becomes the platform line separator, and the remaining four
			// become '.', ',', ':' and ';'. Reordering them can change the result when one
			// replacement's output contains another's pattern.
			this.setNotes(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY), StringDecoder.decode(new byte[]{}), SystemEnvironment.getNewLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		// If the decoded value matches the expected string under StringUtils.equals with
		// comparison mode 5, gender becomes 2; any other value becomes 1. Gender stays 0 only when
		// the property is absent.
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			if (StringUtils.equals((properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()),StringDecoder.decode(new byte[]{}), (short)5))
			{
				this.setGender(2);
			}
			else
			{
				this.setGender(1);
			}
		}
		// Children come from the first of two property names that is present, split on the given
		// separator set with option 1. Because of the else-if, the second name is ignored whenever
		// the first exists.
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setChildren(StringUtils.split((properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()), new char[] {}, (short)1));
		}
		else if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			this.setChildren(StringUtils.split((properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue()), new char[] {}, (short)1));
		}
		VCardProperty[] vCardProperties;
		// Every property of this name is examined, in list order. Entries with null parameters are
		// skipped entirely.
		if ((vCardProperties = properties.getAllByName(StringDecoder.decode(new byte[]{})))!= null)
        {
            for (VCardProperty vCardProperty : vCardProperties)
			{
				if (vCardProperty.getParameters() != null)
				{
					// The flags are reset for each property, so one entry's type values never
					// affect the next.
					boolean hasBusiness = false;
					boolean hasHome = false;
					// An entry whose type values include both markers sets both home pages to the
					// same value.
					for (String value : VCardValueCollector.collectValues(vCardProperty))
					{
						switch (homePageTypeMapper.indexOf(StringUtils.normalize(value)))
						{
							case 0:
								hasBusiness = true;
								break;
							case 1:
								hasHome = true;
								break;
						}
					}
					if (hasHome)
					{
						this.setPersonalHomePage(vCardProperty.getDecodedValue());
					}
					if (hasBusiness)
					{
						this.setBusinessHomePage(vCardProperty.getDecodedValue());
					}
					// An untyped entry fills the business page while it is still null or empty,
					// and the personal page after that. Two untyped values therefore give business
					// then personal, and a third overwrites the personal page.
					if (!hasBusiness && !hasHome)
					{
						if (StringUtils.isNullOrEmpty(this.getBusinessHomePage()))
						{
							this.setBusinessHomePage(vCardProperty.getDecodedValue());
						}
						else
						{
							this.setPersonalHomePage(vCardProperty.getDecodedValue());
						}
					}
				}
			}
		}
	}

	private String spouseName;
	/** 
	 <p>Gets spouse`s name.</p>

	*/
	public final String getSpouseName()
	{
		return this.spouseName;
	}

	/** 
	 <p>Sets spouse`s name.</p>

	*/
	public final void setSpouseName(String value)
	{
		this.spouseName = value;
	}

	private String personalHomePage;
	/** 
	 <p>Gets personal home page.</p>

	*/
	public final String getPersonalHomePage()
	{
		return this.personalHomePage;
	}

	/** 
	 <p>Sets personal home page.</p>

	*/
	public final void setPersonalHomePage(String value)
	{
		this.personalHomePage = value;
	}

	private String language;
	/** 
	 <p>Gets contact preferred language.</p>

	*/
	public final String getLanguage()
	{
		return this.language;
	}

	/** 
	 <p>Sets contact preferred language.</p>

	*/
	public final void setLanguage(String value)
	{
		this.language = value;
	}

	private String notes;
	/** 
	 <p>Gets additional contact notes in free-form text.</p>

	*/
	public final String getNotes()
	{
		return this.notes;
	}

	/** 
	 <p>Sets additional contact notes in free-form text.</p>

	*/
	public final void setNotes(String value)
	{
		this.notes = value;
	}

	/**
	 * Follows the message constructor's mapping: 0 plain text, 1 HTML, 2 RTF. It defaults to 0
	 * when the set is built any other way, and writeToMessage does not write it.
	 */
	private int bodyType = 0;
	/** 
	 <p>Gets body type of the notes.</p>

	*/
	final int getBodyType()
	{
		return this.bodyType;
	}

	/** 
	 <p>Sets body type of the notes.</p>

	*/
	final void setBodyType(int value)
	{
		this.bodyType = value;
	}

	private String hobbies;
	/** 
	 <p>Gets contact personal interests.</p>

	*/
	public final String getHobbies()
	{
		return this.hobbies;
	}

	/** 
	 <p>Sets contact personal interests.</p>

	*/
	public final void setHobbies(String value)
	{
		this.hobbies = value;
	}

	private String location;
	/** 
	 <p>Gets current geographic location information for the contact.</p>

	*/
	public final String getLocation()
	{
		return this.location;
	}

	/** 
	 <p>Sets current geographic location information for the contact.</p>

	*/
	public final void setLocation(String value)
	{
		this.location = value;
	}

	private String instantMessagingAddress;
	/** 
	 <p>Gets instant messaging address for the contact.</p>

	*/
	public final String getInstantMessagingAddress()
	{
		return this.instantMessagingAddress;
	}

	/** 
	 <p>Sets instant messaging address for the contact.</p>

	*/
	public final void setInstantMessagingAddress(String value)
	{
		this.instantMessagingAddress = value;
	}

	private String organizationalIdNumber;
	/** 
	 <p>Gets contact`s organization identification number.</p>

	*/
	public final String getOrganizationalIdNumber()
	{
		return this.organizationalIdNumber;
	}

	/** 
	 <p>Sets contact`s organization identification number.</p>

	*/
	public final void setOrganizationalIdNumber(String value)
	{
		this.organizationalIdNumber = value;
	}

	private String customerId;
	/** 
	 <p>Gets customers identification string.</p>

	*/
	public final String getCustomerId()
	{
		return this.customerId;
	}

	/** 
	 <p>Sets customers identification string.</p>

	*/
	public final void setCustomerId(String value)
	{
		this.customerId = value;
	}

	private String governmentIdNumber;
	/** 
	 <p>Gets contact`s government identification number.</p>

	*/
	public final String getGovernmentIdNumber()
	{
		return this.governmentIdNumber;
	}

	/** 
	 <p>Sets contact`s government identification number.</p>

	*/
	public final void setGovernmentIdNumber(String value)
	{
		this.governmentIdNumber = value;
	}

	private String freeBusyLocation;
	/** 
	 <p>Gets URL of contact`s free/busy information.</p>

	*/
	public final String getFreeBusyLocation()
	{
		return this.freeBusyLocation;
	}

	/** 
	 <p>Sets URL of contact`s free/busy information.</p>

	*/
	public final void setFreeBusyLocation(String value)
	{
		this.freeBusyLocation = value;
	}

	private String account;
	/** 
	 <p>Gets name w/ which a contact is identified.</p>

	*/
	public final String getAccount()
	{
		return this.account;
	}

	/** 
	 <p>Sets name w/ which a contact is identified.</p>

	*/
	public final void setAccount(String value)
	{
		this.account = value;
	}

	private String html;
	/** 
	 <p>Gets the HTML of the contact record.</p>

	*/
	public final String getHtml()
	{
		return this.html;
	}

	/** 
	 <p>Sets the HTML of the contact record.</p>

	*/
	public final void setHtml(String value)
	{
		this.html = value;
	}

	private String businessHomePage;
	/** 
	 <p>Gets web page associated w/ a contact.</p>

	*/
	public final String getBusinessHomePage()
	{
		return this.businessHomePage;
	}

	/** 
	 <p>Sets web page associated w/ a contact.</p>

	*/
	public final void setBusinessHomePage(String value)
	{
		this.businessHomePage = value;
	}

	private String ftpSite;
	/** 
	 <p>Gets the FTP URL for the contact.</p>

	*/
	public final String getFtpSite()
	{
		return this.ftpSite;
	}

	/** 
	 <p>Sets the FTP URL for the contact.</p>

	*/
	public final void setFtpSite(String value)
	{
		this.ftpSite = value;
	}

	private String computerNetworkName;
	/** 
	 <p>Gets the network identification for the contact`s computer.</p>

	*/
	public final String getComputerNetworkName()
	{
		return this.computerNetworkName;
	}

	/** 
	 <p>Sets the network identification for the contact`s computer.</p>

	*/
	public final void setComputerNetworkName(String value)
	{
		this.computerNetworkName = value;
	}

	/**
	 * 0 means unset. writeToMessage writes only 1 or 2, while writeToItems writes any nonzero
	 * value.
	 */
	private int gender;
	/** 
	 <p>Gets the gender of the contact.</p>

	*/
	public final int getGender()
	{
		return this.gender;
	}

	/** 
	 <p>Sets the gender of the contact.</p>

	*/
	public final void setGender(int value)
	{
		this.gender = value;
	}

	private String referredByName;
	/** 
	 <p>Gets the name of the person who referred this contact.</p>

	*/
	public final String getReferredByName()
	{
		return this.referredByName;
	}

	/** 
	 <p>Sets the name of the person who referred this contact.</p>

	*/
	public final void setReferredByName(String value)
	{
		this.referredByName = value;
	}

	/**
	 * null means no children. The getter returns the stored array itself and the setter keeps the
	 * caller's array, so changes made through either reference show up in this set.
	 */
	private String[] children;
	/** 
	 <p>Gets the names of the contact`s children.</p>

	*/
	public final String[] getChildren()
	{
		return this.children;
	}

	/** 
	 <p>Sets the names of the contact`s children.</p>

	*/
	public final void setChildren(String[] value)
	{
		this.children = value;
	}

	/**
	 * Appends one vCard property per non-empty field, in this fixed order: instant messaging,
	 * personal page, business page, spouse, hobbies, gender, free/busy, notes, children. Null or
	 * empty strings, gender 0, and a null or empty children array add nothing. Language, location,
	 * the ID fields, account, HTML, FTP, computer name and referred-by are not written here.
	 */
	final void writeToItems(VCardPropertyList propertyList)
	{
		if (!StringUtils.isNullOrEmpty(this.getInstantMessagingAddress()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getInstantMessagingAddress());
			propertyList.addItem(prop);
		}

		if (!StringUtils.isNullOrEmpty(this.getPersonalHomePage()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			// The home and business pages share one property name and differ only in their type
			// parameter. This matches how the vCard constructor tells them apart with
			// homePageTypeMapper.
			prop.setTypeParameters(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getPersonalHomePage());
			propertyList.addItem(prop);
		}

		if (!StringUtils.isNullOrEmpty(this.getBusinessHomePage()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setTypeParameters(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getBusinessHomePage());
			propertyList.addItem(prop);
		}

		if (!StringUtils.isNullOrEmpty(this.getSpouseName()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getSpouseName());
			propertyList.addItem(prop);
		}

		if (!StringUtils.isNullOrEmpty(this.getHobbies()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getHobbies());
			propertyList.addItem(prop);
		}
		if (this.getGender() != 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			// The int is turned into its MapiContactGender name, so every nonzero value is emitted
			// here, not only 1 and 2.
			prop.setDecodedValue(EnumExtensions.toString(MapiContactGender.class, this.getGender()));
			propertyList.addItem(prop);
		}
		if (!StringUtils.isNullOrEmpty(this.getFreeBusyLocation()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(this.getFreeBusyLocation());
			propertyList.addItem(prop);
		}
		if (!StringUtils.isNullOrEmpty(this.getNotes()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setEncodingType(0);
			prop.setDecodedValue(this.getNotes());
			propertyList.addItem(prop);
		}
		if (this.getChildren() != null && this.getChildren().length > 0)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setEncodingType(0);
			TextBuilder sb = new TextBuilder();
			// Each name is formatted with a trailing separator, and the remove below drops the
			// final character. With a one-character separator S, names a and b build aSbS, which
			// is trimmed to aSb. The loop runs only when the array is non-empty.
			for(String str : this.getChildren())
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { str });

			// drop the trailing separator
			sb.remove(sb.getLength() - 1, 1);
			prop.setDecodedValue(sb.toString());
			propertyList.addItem(prop);
		}
	}

	/**
	 * A null message is rejected before anything is written. unicode is 1 when the store accepts
	 * Unicode and 0 otherwise. Adding it to each tag selects the neighbouring tag, matching
	 * propType's choice of 31 over 30. Notes and bodyType are not written by this method.
	 */
	final void writeToMessage(MapiMessage message)
	{
		Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));
		EncodingProvider encoding = message.getEncoding();
		int unicode = message.isStoreUnicodeOk()?1:0;
		MapiPropertyWriter.setStringProperty(977469470L + unicode, this.hobbies, message);
		MapiPropertyWriter.setStringProperty(977797150L + unicode, this.spouseName, message);
		MapiPropertyWriter.setStringProperty(973864990L + unicode, this.language, message);
		MapiPropertyWriter.setStringProperty(978321438L + unicode, this.personalHomePage, message);
		MapiPropertyWriter.setStringProperty(973930526L + unicode, this.location, message);
		MapiPropertyWriter.setStringProperty(977862686L + unicode, this.computerNetworkName, message);
		MapiPropertyWriter.setStringProperty(973078558L + unicode, this.account, message);
		MapiPropertyWriter.setStringProperty(978386974L + unicode, this.businessHomePage, message);
		MapiPropertyWriter.setStringProperty(978059294L + unicode, this.ftpSite, message);
		MapiPropertyWriter.setStringProperty(977731614L + unicode, this.referredByName, message);
		MapiPropertyWriter.setStringProperty(974127134L + unicode, this.organizationalIdNumber, message);
		MapiPropertyWriter.setStringProperty(977928222L + unicode, this.customerId, message);
		MapiPropertyWriter.setStringProperty(973537310L + unicode, this.governmentIdNumber, message);

		// 31 is the Unicode string property type, 30 the 8-bit one
		int propType = unicode == 1 ? 31 : 30;
		// Named properties are written as raw bytes in the message's own encoding, under the
		// ADDRESS property set and the same ids the message constructor reads. Null or empty
		// values write nothing.
		if (!StringUtils.isNullOrEmpty(this.instantMessagingAddress))
			message.setNamedProperty(propType, encoding.getBytes(this.instantMessagingAddress), 32866L, KnownPropertySets.ADDRESS.getGuid());
		if (!StringUtils.isNullOrEmpty(this.freeBusyLocation))
			message.setNamedProperty(propType, encoding.getBytes(this.freeBusyLocation), 32984L, KnownPropertySets.ADDRESS.getGuid());
		if (!StringUtils.isNullOrEmpty(this.html))
			message.setNamedProperty(propType, encoding.getBytes(this.html), 32811L, KnownPropertySets.ADDRESS.getGuid());

		// Only 1 and 2 are stored, under tag 978124802. Gender 0 and any other value write no
		// gender property at all.
		if (this.gender == 2)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2));
		}
		else if (this.gender == 1)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1));
		}
		// The names are copied into a list and stored as one multi-valued property under the
		// unicode-adjusted tag. A null or empty array writes nothing, so the constructor's
		// fallback tag is the one chosen when unicode is 1.
		if (this.children != null && this.children.length > 0)
		{
			IGenericList<String> childList = new List<>();
			for (String name : this.children)
				childList.addItem(name);
			
			message.setProperty(new MapiProperty(978849822L + unicode, childList));
		}
	}

	/**
	 * Returns the message's gender only when it is 1 or 2; a missing property or any other value
	 * gives 0. The one-element array lets tryGetPropertyInt32 hand the value back, so a stored 2
	 * returns 2 and a stored 3 returns 0.
	 */
	private int readGender(MapiMessage message)
	{
		int[] gender = { 0 };
		boolean found = message.tryGetPropertyInt32(978124802L, gender);

		if (found && ( gender[0] == 1 || gender[0] == 2 ))
		{
			return gender[0];
		}

		return 0;
	}
}
