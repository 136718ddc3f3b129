/*
 * Holds sixteen telephone numbers of a contact as strings and converts them between MAPI
 * properties, a MapiMessage and vCard property lists. The constructors fill the fields once,
 * reading either by numeric property tag or by vCard type parameter, and addPhoneEntries and
 * saveToMessage later read the same fields back out. Most setters pass the value through
 * validateLength, so a number longer than 255 characters after trimming is rejected. Three
 * settings (a default number and two flags) change only what getHomeTelephoneNumber returns.
 * Because addPhoneEntries goes through the getters, that fallback can reach vCard output, while
 * saveToMessage reads the fields directly and never does.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Provides access to telephone number properties of a contact.
 */
public final class MapiContactTelephonePropertySet
{
	/**
	 * Stores the value directly rather than through setPrimaryTelephoneNumber, so no length check
	 * is made here.
	 */
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}

	public MapiContactTelephonePropertySet() 
	{
	}

	/**
	 * Copies each tag that is present by calling toString on its value; a missing tag leaves its
	 * field null. Fields are assigned directly, bypassing the setters, so no length limit applies
	 * on this path.
	 */
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties) {
		if(properties.containsKey(973602846L)) { businessTelephoneNumber = properties.get_Item(973602846L).toString(); }
		if (properties.containsKey(973209630L))
		{
			callbackTelephoneNumber = properties.get_Item(973209630L).toString();
		}

		if (properties.containsKey(973668382L)) {
			homeTelephoneNumber = properties.get_Item(973668382L).toString();
		}

		if (properties.containsKey(974782494L))
		{
			// Each tag is tested with containsKey before get_Item, so get_Item is only reached for
			// keys that exist.
			primaryTelephoneNumber = properties.get_Item(974782494L).toString();
		}
		if (properties.containsKey(974848030L))
		{
			business2TelephoneNumber = properties.get_Item(974848030L).toString();
		}
		if (properties.containsKey(974913566L))
		{
			mobileTelephoneNumber = properties.get_Item(974913566L).toString();
		}
		if (properties.containsKey(974979102L))
		{
			radioTelephoneNumber = properties.get_Item(974979102L).toString();
		}
		if (properties.containsKey(975044638L))
		{
			carTelephoneNumber = properties.get_Item(975044638L).toString();
		}
		if (properties.containsKey(975110174L))
		{
			otherTelephoneNumber = properties.get_Item(975110174L).toString();
		}
		if (properties.containsKey(976093214L))
		{
			assistantTelephoneNumber = properties.get_Item(976093214L).toString();
		}
		if (properties.containsKey(976158750L))
		{
			home2TelephoneNumber = properties.get_Item(976158750L).toString();
		}
		if (properties.containsKey(977993758L))
		{
			ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
		}
		if (properties.containsKey(978780190L))
		{
			companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
		}
		if (properties.containsKey(975962142L))
		{
			telexNumber = properties.get_Item(975962142L).toString();
		}
		if (properties.containsKey(976027678L))
		{
			isdnNumber = properties.get_Item(976027678L).toString();
		}
		if (properties.containsKey(975241246L))
		{
			pagerTelephoneNumber = properties.get_Item(975241246L).toString();
		}
	}

	/**
	 * Reads the same sixteen tags as the property-collection constructor, but through
	 * tryGetPropertyString with no presence test, and likewise assigns the fields without length
	 * validation.
	 */
	MapiContactTelephonePropertySet(MapiMessage message)
	{
		Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));

		// Each tag read here is one less than the tag saveToMessage writes for the same field,
		// e.g. 973602846 is read and 973602847 is written for the business number.
		businessTelephoneNumber = message.tryGetPropertyString(973602846L);
		callbackTelephoneNumber = message.tryGetPropertyString(973209630L);
		homeTelephoneNumber = message.tryGetPropertyString(973668382L);
		primaryTelephoneNumber = message.tryGetPropertyString(974782494L);
		business2TelephoneNumber = message.tryGetPropertyString(974848030L);
		mobileTelephoneNumber = message.tryGetPropertyString(974913566L);
		radioTelephoneNumber = message.tryGetPropertyString(974979102L);
		carTelephoneNumber = message.tryGetPropertyString(975044638L);
		otherTelephoneNumber = message.tryGetPropertyString(975110174L);
		assistantTelephoneNumber = message.tryGetPropertyString(976093214L);
		home2TelephoneNumber = message.tryGetPropertyString(976158750L);
		ttyTddPhoneNumber = message.tryGetPropertyString(977993758L);
		companyMainTelephoneNumber = message.tryGetPropertyString(978780190L);
		telexNumber = message.tryGetPropertyString(975962142L);
		isdnNumber = message.tryGetPropertyString(976027678L);
		pagerTelephoneNumber = message.tryGetPropertyString(975241246L);
	}

	/**
	 * Fills the fields from vCard properties in three passes, and the order matters because later
	 * passes overwrite earlier ones. It reads the main telephone entries, then a second named
	 * group, then four single named properties. All writes go through the setters, so an over-long
	 * value throws out of this constructor.
	 */
	MapiContactTelephonePropertySet(VCardPropertyList properties)
	{
		// getAllByName may return null, which the check below treats as "no entries".
		final VCardProperty[] items = properties.getAllByName(StringDecoder.decode(new byte[]{}));

		if (items != null)
		{
			for (VCardProperty property : items)
			{
				// A single property can carry several type values, and each one is processed, so
				// one number can fill more than one field.
				final List<String> types = VCardValueCollector.collectValues(property);
				// The whole property is skipped when its collected types contain this particular
				// value, before any type is looked up.
				if (types.containsItem(StringDecoder.decode(new byte[]{}))) continue;

				for (String type : types)
				{
					final String normalizedType = StringUtils.normalize(type);
					// The lookup index is the position of the normalized type among the names
					// passed to phoneTypeLookup. Indexes with no case here, such as 14 to 17, are
					// ignored in this first pass.
					switch (phoneTypeLookup.lookup(normalizedType))
					{
					case 0:
						// The first matching entry fills the business slot and every later one
						// goes to business2. With entries A, B and C in that order, A lands in
						// business, B in business2, and then C overwrites B.
						if (StringUtils.isNullOrEmpty(getBusinessTelephoneNumber()))
						{
							setBusinessTelephoneNumber(property.getDecodedValue());
						}
						else
						{
							setBusiness2TelephoneNumber(property.getDecodedValue());
						}
						break;
					// Single-slot cases simply overwrite, so the last matching entry in list order
					// wins.
					case 2:
						setPrimaryTelephoneNumber(property.getDecodedValue());
						break;
					case 1:
						// Same two-slot rule as for business numbers. getHomeTelephoneNumber can
						// return the default number instead of the field, but only when
						// useDefaultNumber is true, and that flag is still false during
						// construction.
						if (StringUtils.isNullOrEmpty(getHomeTelephoneNumber()))
						{
							setHomeTelephoneNumber(property.getDecodedValue());
						}
						else
						{
							setHome2TelephoneNumber(property.getDecodedValue());
						}
						break;
					case 3:
						setMobileTelephoneNumber(property.getDecodedValue());
						break;
					case 6:
						setPagerTelephoneNumber(property.getDecodedValue());
						break;
					case 4:
						setCarTelephoneNumber(property.getDecodedValue());
						break;
					// Five different type indexes all collapse into the single "other" slot, so
					// with several such entries only the last one is kept.
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
						setOtherTelephoneNumber(property.getDecodedValue());
						break;
					case 5:
						setIsdnNumber(property.getDecodedValue());
						break;
					case 13:
						setRadioTelephoneNumber(property.getDecodedValue());
						break;
					case 12:
						setAssistantTelephoneNumber(property.getDecodedValue());
						break;
					}
				}
			}
		}

		// Second group of properties. It is read without the skip test used above and handles
		// indexes 12 to 17, so the assistant and radio values found here replace those set in the
		// first pass.
		final VCardProperty[] customItems = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		if (customItems != null)
		{
			for (VCardProperty property : customItems)
			{
				final List<String> types = VCardValueCollector.collectValues(property);
				for (String type : types)
				{
					final String normalizedType = StringUtils.normalize(type);
					switch (phoneTypeLookup.lookup(normalizedType))
					{
					case 12:
						setAssistantTelephoneNumber(property.getDecodedValue());
						break;
					case 13:
						setRadioTelephoneNumber(property.getDecodedValue());
						break;
					case 14:
						setCallbackTelephoneNumber(property.getDecodedValue());
						break;
					case 15:
						setCompanyMainTelephoneNumber(property.getDecodedValue());
						break;
					case 16:
						setTtyTddPhoneNumber(property.getDecodedValue());
						break;
					case 17:
						setTelexNumber(property.getDecodedValue());
						break;
                    }
                }
            }
        }

		// These four single properties are read last. Each one present overrides whatever the
		// loops stored for callback, radio, telex or TTY/TDD.
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setCallbackTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setRadioTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setTelexNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setTtyTddPhoneNumber(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
	}

	/**
	 * Returns true only when all fifteen fields in the expression are blank. Each is passed
	 * through CastHelper.cast with StringUtils.EMPTY, trimmed, and compared to StringUtils.EMPTY,
	 * so a value of "   " counts as blank. The && chain stops at the first non-blank field.
	 */
	public final boolean isEmpty()
	{
		return StringUtils.equals(StringUtils.trim(CastHelper.cast(businessTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(callbackTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(homeTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(primaryTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(business2TelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(mobileTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(radioTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(carTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(otherTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(assistantTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(home2TelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(ttyTddPhoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(companyMainTelephoneNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(telexNumber, StringUtils.EMPTY)), StringUtils.EMPTY) &&
              StringUtils.equals(StringUtils.trim(CastHelper.cast(isdnNumber, StringUtils.EMPTY)), StringUtils.EMPTY);
    }
    
    /**
     * Returned by getHomeTelephoneNumber in place of the home field when the fallback conditions
     * hold.
     */
    private String defaultTelephoneNumber = StringDecoder.decode(new byte[]{});
    public final String getDefaultTelephoneNumber()
    {
        return defaultTelephoneNumber;
    }
    public final void setDefaultTelephoneNumber(String value)
    {
        defaultTelephoneNumber = value;
    }
    
    /**
     * Starts true. It is one of the three conditions for the home-number fallback.
     */
    private boolean useAutocomplete = true;
    public final boolean getUseAutocomplete()
    {
        return useAutocomplete;
    }
    public final void setUseAutocomplete(boolean value)
    {
    	useAutocomplete = value;
    }
    
    /**
     * Starts false and can be changed only from within the package, so by default the home-number
     * fallback never applies.
     */
    private boolean useDefaultNumber;
    final boolean getUseDefaultNumber()
    {
        return useDefaultNumber;
    }
    final void setUseDefaultNumber(boolean value)
    {
    	useDefaultNumber = value;
    }

	/**
	 * Pager is the only number whose setter skips validateLength.
	 */
	private String pagerTelephoneNumber;
	private String businessTelephoneNumber;
	private String callbackTelephoneNumber;
	private String homeTelephoneNumber;
	private String primaryTelephoneNumber;
	private String business2TelephoneNumber;
	private String mobileTelephoneNumber;
	private String radioTelephoneNumber;
	private String carTelephoneNumber;
	private String otherTelephoneNumber;
	private String assistantTelephoneNumber;
	private String home2TelephoneNumber;
	private String ttyTddPhoneNumber;
	private String companyMainTelephoneNumber;
	private String telexNumber;
	private String isdnNumber;

	public final String getCallbackTelephoneNumber() {
		return callbackTelephoneNumber;
	}
	/**
	 * Every setter below except the pager one validates before assigning, so a rejected value
	 * leaves the old field value unchanged.
	 */
	public final void setCallbackTelephoneNumber(String value)
	{
        validateLength(value);
        callbackTelephoneNumber = value;
    }

    public final String getBusinessTelephoneNumber()
    {
        return businessTelephoneNumber;
    }
    public final void setBusinessTelephoneNumber(String value)
    {
        validateLength(value);
        businessTelephoneNumber = value;
    }
    
    /**
     * The fallback depends on isEmpty, so it applies only while no number is stored. Setting any
     * one of them, even a number other than home, stops the default from being returned.
     */
    public final String getHomeTelephoneNumber()
    {
        // Falls back to the default number when no telephone number is set
        if (isEmpty() && getUseAutocomplete() && getUseDefaultNumber())
        {
            return getDefaultTelephoneNumber();
        }
        return homeTelephoneNumber;
    }
    public final void setHomeTelephoneNumber(String value)
    {
        validateLength(value);
        homeTelephoneNumber = value;
    }

	public final String getPrimaryTelephoneNumber()
	{
		return primaryTelephoneNumber;
	}
	public final void setPrimaryTelephoneNumber(String value)
	{
        validateLength(value);
        primaryTelephoneNumber = value;
    }

    public final String getBusiness2TelephoneNumber()
    {
        return business2TelephoneNumber;
    }
    public final void setBusiness2TelephoneNumber(String value)
    {
        validateLength(value);
        business2TelephoneNumber = value;
    }

    public final String getMobileTelephoneNumber()
    {
        return mobileTelephoneNumber;
    }
    public final void setMobileTelephoneNumber(String value)
    {
        validateLength(value);
        mobileTelephoneNumber = value;
    }

    public final String getRadioTelephoneNumber()
    {
        return radioTelephoneNumber;
    }
    public final void setRadioTelephoneNumber(String value)
    {
        validateLength(value);
        radioTelephoneNumber = value;
    }

    public final String getCarTelephoneNumber()
    {
        return carTelephoneNumber;
    }
    public final void setCarTelephoneNumber(String value)
    {
        validateLength(value);
        carTelephoneNumber = value;
    }

    public final String getOtherTelephoneNumber()
    {
        return otherTelephoneNumber;
    }
    public final void setOtherTelephoneNumber(String value)
    {
        validateLength(value);
        otherTelephoneNumber = value;
    }

    public final String getAssistantTelephoneNumber()
    {
        return assistantTelephoneNumber;
    }
    public final void setAssistantTelephoneNumber(String value)
    {
        validateLength(value);
        assistantTelephoneNumber = value;
    }

    public final String getHome2TelephoneNumber()
    {
        return home2TelephoneNumber;
    }
    public final void setHome2TelephoneNumber(String value)
    {
        validateLength(value);
        home2TelephoneNumber = value;
    }

    public final String getTtyTddPhoneNumber()
    {
        return ttyTddPhoneNumber;
    }
    public final void setTtyTddPhoneNumber(String value)
    {
        validateLength(value);
        ttyTddPhoneNumber = value;
    }

    public final String getCompanyMainTelephoneNumber()
    {
        return companyMainTelephoneNumber;
    }
    public final void setCompanyMainTelephoneNumber(String value)
    {
        validateLength(value);
        companyMainTelephoneNumber = value;
    }

    public final String getTelexNumber()
    {
        return telexNumber;
    }
    public final void setTelexNumber(String value)
    {
        validateLength(value);
        telexNumber = value;
    }

    public final String getIsdnNumber()
    {
        return isdnNumber;
    }
    public final void setIsdnNumber(String value)
    {
        validateLength(value);
        isdnNumber = value;
    }

    public final String getPagerTelephoneNumber()
    {
        return pagerTelephoneNumber;
    }
    /**
     * Assigns without validateLength, so values longer than 255 characters are accepted here.
     */
    public final void setPagerTelephoneNumber(String value)
    {
        pagerTelephoneNumber = value;
    }

    /**
     * Appends one vCard property for each number that is neither null nor empty, in a fixed order
     * starting with home, home2, business and business2. For example, a contact with only a mobile
     * number yields a single entry. Existing entries in the list are kept and new ones are added
     * after them.
     */
    final void addPhoneEntries(VCardPropertyList entries)
    {
        // This goes through getHomeTelephoneNumber, so when the fallback is active the default
        // number is written as the home entry.
        if (!StringUtils.isNullOrEmpty(this.getHomeTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getHomeTelephoneNumber());
            entries.addItem(entry);
		}
        if (!StringUtils.isNullOrEmpty(this.getHome2TelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getHome2TelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getBusinessTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getBusinessTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getBusiness2TelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getBusiness2TelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getMobileTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getMobileTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getPagerTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getPagerTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getCarTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getCarTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getIsdnNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getIsdnNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getPrimaryTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getPrimaryTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getOtherTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getOtherTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getTelexNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getTelexNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getCallbackTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getCallbackTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getRadioTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getRadioTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getCompanyMainTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getCompanyMainTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getTtyTddPhoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getTtyTddPhoneNumber());
            entries.addItem(entry);
        }
        if (!StringUtils.isNullOrEmpty(this.getAssistantTelephoneNumber()))
        {
            VCardProperty entry = new VCardProperty();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setTypeParameters(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(getAssistantTelephoneNumber());
            entries.addItem(entry);
        }
    }

    /**
     * Writes all sixteen fields, including null ones, straight from the fields, so the home-number
     * fallback has no effect on the message.
     */
    final void saveToMessage(MapiMessage message)
    {
        // Property tags with the Unicode string type
        MapiPropertyWriter.setStringProperty(973602847L, businessTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(973209631L, callbackTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(973668383L, homeTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974782495L, primaryTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974848031L, business2TelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974913567L, mobileTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974979103L, radioTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975044639L, carTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975110175L, otherTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(976093215L, assistantTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(976158751L, home2TelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(977993759L, ttyTddPhoneNumber, message);
        MapiPropertyWriter.setStringProperty(978780191L, companyMainTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975962143L, telexNumber, message);
        MapiPropertyWriter.setStringProperty(976027679L, isdnNumber, message);
        MapiPropertyWriter.setStringProperty(975241247L, pagerTelephoneNumber, message);
    }

    /**
     * Accepts null and empty values; otherwise it measures the trimmed text against the limit. For
     * example, 255 characters followed by trailing spaces pass, while 256 characters with no
     * spaces throw.
     */
    private void validateLength(String value)
    {
        final int length = 255;
        // The null/empty test comes first, so trim is never called on a null value.
        if (!StringUtils.isNullOrEmpty(value) && (StringUtils.trim(value).length() > length))
        {
            // Thrown before the caller assigns anything, which is why a failed set leaves the
            // field untouched.
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    // Maps a normalized type name to the index used by the switch statements above
    private static final EnumIndexMap phoneTypeLookup = new EnumIndexMap(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
        );
}
