/*
 * Converts a vCard telephone property to and from a phone number string plus a combined integer
 * type. The type names found on the property are looked up in a per-instance table of single-bit
 * flags, and the flags that match are ORed together. toProperty turns the combined value back into
 * a type parameter through VCardTelephoneType's string form.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents phone numbers associated with the object described by the vCard.</p>
*/
public final class VCardTelephoneNumber
{
	private String telephoneNumber;
	/** 
	 The phone number.
	*/
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	private int telephoneType;
	/** 
	 The type of the phone number.
	*/
	public final int getTelephoneType()
	{
		return telephoneType;
	}

	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	/**
	 * Maps upper-case type names to flag values. The table is filled by the default constructor;
	 * the other constructor calls that constructor first, so the table is ready before readTypes
	 * runs.
	 */
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/** 
	 Default ctor.
	*/
	public VCardTelephoneNumber()
	{
		// Every value is a distinct power of two from 1 to 8192, so several types can be combined
		// with OR without collisions.
		typeCodes.addItem(zblv.a(new byte[]{}), 1);
		typeCodes.addItem(zblv.a(new byte[]{}), 2);
		typeCodes.addItem(zblv.a(new byte[]{}), 4);
		typeCodes.addItem(zblv.a(new byte[]{}), 8);
		typeCodes.addItem(zblv.a(new byte[]{}), 16);
		typeCodes.addItem(zblv.a(new byte[]{}), 8192);
		typeCodes.addItem(zblv.a(new byte[]{}), 32);
		typeCodes.addItem(zblv.a(new byte[]{}), 64);
		typeCodes.addItem(zblv.a(new byte[]{}), 128);
		typeCodes.addItem(zblv.a(new byte[]{}), 256);
		typeCodes.addItem(zblv.a(new byte[]{}), 512);
		typeCodes.addItem(zblv.a(new byte[]{}), 1024);
		typeCodes.addItem(zblv.a(new byte[]{}), 2048);
		typeCodes.addItem(zblv.a(new byte[]{}), 4096);
	}

	/** 
	 Ctor.
	 
	 @param telProperty  The property that contains telephone number details.
	*/
	VCardTelephoneNumber(VCardProperty telProperty)
	{
		this();
		if (telProperty == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		setTelephoneNumber(telProperty.getDecodedValue());
		readTypes(telProperty);
	}

	private void readTypes(VCardProperty telProperty)
	{
		Iterable<String> values = VCardValueCollector.collectValues(telProperty);
		if (values != null)
		{
			for (String value : values)
			{
				// Matching ignores case because the value is upper-cased before the lookup. Empty
				// and unknown names are skipped. Duplicate names OR in the same bit, so they
				// change nothing.
				if (!StringExtensions.isNullOrEmpty(value) && typeCodes.containsKey(StringExtensions.toUpperInvariant(value)))
				{
					// Starts from the field default of 0. For example, names mapped to 1 and 4
					// give 5.
					telephoneType |= typeCodes.get_Item(StringExtensions.toUpperInvariant(value));
				}
			}
		}
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(zblv.a(new byte[]{}));
		property.setDecodedValue(telephoneNumber);
		// types are flags; 8192 is the highest known flag value
		if (telephoneType > 0 && telephoneType <= 8192)
		{
			// Only values from 1 to 8192 are written. For example, 0 writes no type, and 8193
			// (1|8192) also falls outside the range and writes no type. Spaces are removed from
			// the generated name.
			property.setTypeParameters(StringExtensions.replace(EnumExtensions.toString(VCardTelephoneType.class, telephoneType), " ", StringExtensions.Empty));
		}

		return property;
	}
}
