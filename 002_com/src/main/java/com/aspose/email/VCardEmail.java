package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
 *  Email represents an email address in the email addresses field of a vCard.
 *  </summary>
*/
public final class VCardEmail
{
	/** <summary>
	 *  A string that represents an email address.
	 *  </summary>
	*/
	
	private String emailAddress;
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	/** <summary>
	 *  The <see cref="VCardEmailType"/> enumerated value that represents the type of email address.
	 *  </summary>
	*/
	
	private int emailType;
	public final int getEmailType()
	{
		return emailType;
	}
	public final void setEmailType(int value)
	{
		emailType = value;
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardEmail"/> class.
	 *  </summary>
	*/
	public VCardEmail()
	{
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.INTERNET);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.PREF);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.AOL);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.APPLELINK);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.ATTMAIL);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.CIS);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.EWORLD);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.IBMMAIL);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.MCIMAIL);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.POWERSHARE);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.PRODIGY);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.TLX);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.TLX);
		typeFlags.addItem(zblv.a(new byte[]{}), VCardEmailType.X400);
		typeFlags.addItem("", VCardEmailType.IM);
	}
	
	private IGenericDictionary<String,Integer> typeFlags = new Dictionary<>();

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardEmail"/> class.
	 *  </summary>
	 *  <param name="emailProperty">The <see cref="VCardProperty"/> from which the <see cref="VCardEmail"/> object should
	 *  be initialized.</param>
	*/
	VCardEmail(VCardProperty emailProperty)
	{
		this();

		if (emailProperty == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		setEmailAddress(emailProperty.getDecodedValue());
		parseTypes(emailProperty);
	}

	private void parseTypes(VCardProperty property)
	{
		// get all types values from parameters

		Iterable types = VCardValueCollector.collectValues(property);

		if (types != null)
		{
			for (String type : (Iterable<String>) types)
			{
				if (false == StringUtils.isNullOrEmpty(type) && typeFlags.containsKey(StringUtils.normalize(type)))
				{
					setEmailType(getEmailType() | typeFlags.get_Item(StringUtils.normalize(type)).intValue());
				}
			}
		}
	}

	final VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();

		prop.setName(zblv.a(new byte[]{}));
		prop.setDecodedValue(emailAddress);
		if (getEmailType() > VCardEmailType.None && getEmailType() <= VCardEmailType.APPLELINK)
		{
			prop.setTypeParameters(StringUtils.replace(EnumExtensions.toString(VCardEmailType.class, getEmailType()), " ", StringUtils.EMPTY));
		}

		return prop;
	}
}
