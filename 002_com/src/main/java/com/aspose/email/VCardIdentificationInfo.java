package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
 *  Represents identification information in vCard.
 *  </summary>
*/
public final class VCardIdentificationInfo
{
	/** <summary>
	 *  Structured representation of the full name of an object associated with the vCard.
	 *  </summary>
	*/
	private VCardFullName fullName;
	public final VCardFullName getFullName()
	{
		return fullName;
	}
	public final void setFullName(VCardFullName value)
	{
		fullName = value;
	}

	/** <summary>
	 *  Formatted string for the full name of an object associated with the vCard.
	 *  </summary>
	*/
	
	private String displayName;
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** <summary>
	 *  Nicknames of an object associated with the vCard.
	 *  </summary>
	*/
	
	private String nickname;
	public final String getNickname()
	{
		return nickname;
	}
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** <summary>
	 *  Birthday of an object associated with the vCard.
	 *  </summary>
	*/
	
	private DateTime birthday;
	public final java.util.Date getBirthday()
	{
		return DateTime.toJava(this.getBirthdayDateTime());
	}
	DateTime getBirthdayDateTime()
	{
		return birthday;
	}
	public final void setBirthday(java.util.Date value)
	{
		this.setBirthdayDateTime(DateTime.fromJava(value));
	}
	void setBirthdayDateTime(DateTime value)
	{
		value.CloneTo(birthday);
	}

	/** <summary>
	 *  Photos of an object associated with the vCard.
	 *  </summary>
	*/
	
	private VCardPhoto photo;
	public final VCardPhoto getPhoto()
	{
		return photo;
	}
	public final void setPhoto(VCardPhoto value)
	{
		photo = value;
	}
	
	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardIdentificationInfo"/> class.
	 *  </summary>
	*/
	public VCardIdentificationInfo()
	{
		fullName = new VCardFullName();
		birthday = new DateTime();
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardIdentificationInfo"/> class.
	 *  </summary>
	 *  <param name="properties">The base objects from which the <see cref="VCardIdentificationInfo"/> class should be initialized.</param>
	*/
	VCardIdentificationInfo(VCardPropertyList properties)
	{
		birthday = new DateTime();
		if (properties == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		if (properties.contains(""))
		{
			fullName = new VCardFullName(properties.getByName(""));
			properties.removeByName("");
		}
		else
		{
			fullName = new VCardFullName();
		}

		if (properties.contains(""))
		{
			displayName = properties.getByName("").getValue();
			properties.removeByName("");
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			nickname = properties.getByName(zblv.a(new byte[]{})).getValue();
			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			DateTime[] date = new DateTime[] {birthday};

			properties.getByName(zblv.a(new byte[]{})).tryParseDate(date);
			date[0].CloneTo(birthday);

			properties.removeByName(zblv.a(new byte[]{}));
		}

		if (properties.contains(zblv.a(new byte[]{})))
		{
			photo = new VCardPhoto(properties.getByName(zblv.a(new byte[]{})));
			properties.removeByName(zblv.a(new byte[]{}));
		}
	}

	// Updates the collection of properties of the object.
	final void writeProperties(VCardPropertyList properties)
	{
		if (properties == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		if (fullName != null && !fullName.isEmpty())
		{
			properties.setByName("", fullName.toProperty());
		}

		if (false == StringUtils.isNullOrEmpty(displayName))
		{
			VCardProperty prop = new VCardProperty();

			prop.setName("");
			prop.setDecodedValue(displayName);

			properties.setByName("", prop);
		}

		if (DateTime.op_Inequality(birthday, DateTime.MinValue)) // if date is set
		{
			VCardProperty prop = new VCardProperty();

			prop.setName(zblv.a(new byte[]{}));
			prop.setDecodedValue(birthday.toString(zblv.a(new byte[]{})));
			properties.setByName(zblv.a(new byte[]{}), prop);
		}

		if (photo != null)
		{
			properties.setByName(zblv.a(new byte[]{}), photo.toProperty(zblv.a(new byte[]{})));
		}
	}

}
