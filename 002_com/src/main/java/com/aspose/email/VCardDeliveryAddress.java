/*
 * Holds one postal address of a vCard as seven text parts plus a bit set of address types. The
 * property constructor reads type tokens into the bit set through a token-to-flag table filled by
 * the default constructor, then splits the formatted value into parts in a fixed order. toProperty
 * goes the other way, joining the parts with semicolons and writing the flags back as type
 * parameters.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;

public final class VCardDeliveryAddress
{
	private String poBox;

	private String extendedAddress;

	private String street;

	private String locality;

	private String region;

	private String postalCode;

	private String countryName;

	private int addressType;

	/**
	 * Each instance fills its own table. The values are distinct powers of two that are combined
	 * with OR, and lookups upper-case the token first, so only a key equal to its own upper-case
	 * form can match.
	 */
	private com.aspose.email.system.collections.generic.IGenericDictionary<String, Integer> addressTypeFlags = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();

	public VCardDeliveryAddress()
	{
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(2));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(32));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(16));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(1));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(4));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(64));
		addressTypeFlags.addItem(StringDecoder.decode(new byte[] {}), Integer.valueOf(8));
	}

	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		// this() runs first so the flag table exists before parseAddressTypes reads it; the null
		// check follows.
		this();
		if (adrProperty == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		parseAddressTypes(adrProperty);

		String formattedValue = adrProperty.getFormattedValue();
		// Parts are assigned by position, and missing trailing parts stay null; for example, three
		// parts set only the PO box, extended address and street.
		String[] components = VCardProperty.splitParts(formattedValue);
		if (components.length > 0)
		{
			setPoBox(components[0]);
			if (components.length > 1)
			{
				setExtendedAddress(components[1]);
				if (components.length > 2)
				{
					setStreet(components[2]);
					if (components.length > 3)
					{
						setLocality(components[3]);
						if (components.length > 4)
						{
							setRegion(components[4]);
							if (components.length > 5)
							{
								setPostalCode(components[5]);
								if (components.length > 6)
								{
									setCountryName(components[6]);
								}
							}
						}
					}
				}
			}
		}
	}

	private void parseAddressTypes(VCardProperty adrProperty)
	{
		Iterable<String> typeValues = VCardValueCollector.collectValues(adrProperty);
		if (typeValues != null)
		{
			for (String typeToken : typeValues)
			{
				// Empty or unknown tokens are ignored, and matches are ORed into addressType; for
				// example, tokens mapping to 2 and 16 give 18, and a repeated token changes
				// nothing.
				if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(typeToken) && addressTypeFlags.containsKey(com.aspose.email.internal.util.StringUtils.toUpperInvariant(typeToken)))
				{
					addressType |= addressTypeFlags.get_Item(com.aspose.email.internal.util.StringUtils.toUpperInvariant(typeToken));
				}
			}
		}
	}

	public final String getPoBox()
	{
		return poBox;
	}

	public final void setPoBox(String value)
	{
		poBox = value;
	}

	public final String getExtendedAddress()
	{
		return extendedAddress;
	}

	public final void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	public final String getStreet()
	{
		return street;
	}

	public final void setStreet(String value)
	{
		street = value;
	}

	public final String getLocality()
	{
		return locality;
	}

	public final void setLocality(String value)
	{
		locality = value;
	}

	public final String getRegion()
	{
		return region;
	}

	public final void setRegion(String value)
	{
		region = value;
	}

	public final String getPostalCode()
	{
		return postalCode;
	}

	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	public final String getCountryName()
	{
		return countryName;
	}

	public final void setCountryName(String value)
	{
		countryName = value;
	}

	public final int getAddressType()
	{
		return addressType;
	}

	public final void setAddressType(int value)
	{
		addressType = value;
	}

	/**
	 * alternateForm picks one of two property names and sets encoding type 0 for that form. Null
	 * parts are passed on to joinSemicolons as they are. Type parameters are written only for
	 * values from 1 to 64, from the enum's string form with spaces removed; a combination such as
	 * 64 and 1, which gives 65, writes none.
	 */
	final VCardProperty toProperty(boolean alternateForm)
	{
		VCardProperty prop = new VCardProperty();
		if (alternateForm)
		{
			prop.setName(StringDecoder.decode(new byte[] {}));
			prop.setEncodingType(0);
		}
		else
		{
			prop.setName(StringDecoder.decode(new byte[] {}));
		}
		String[] components = new String[] { this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName() };
		String joined = VCardProperty.joinSemicolons(components);

		prop.setDecodedValue(joined);
		if (addressType > 0 && addressType <= 64)
		{
			prop.setTypeParameters(com.aspose.email.internal.util.StringUtils.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", com.aspose.email.internal.util.StringUtils.EMPTY));
		}
		return prop;
	}
}
