package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** <summary>
 *  The class represents the structured representation of the full name of an object associated with the vCard.
 *  </summary>
*/
public final class VCardFullName
{
	/** <summary>
	 *  Family names.
	 *  </summary>
	*/
	
	private String familyName;
	public final String getFamilyName()
	{
		return familyName;
	}
	public final void setFamilyName(String value)
	{
		familyName = value;
	}

	/** <summary>
	 *  Given names.
	 *  </summary>
	*/
	
	private String givenName;
	public final String getGivenName()
	{
		return givenName;
	}
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** <summary>
	 *  Middle names.
	 *  </summary>
	*/
	
	private String middleName;
	public final String getMiddleName()
	{
		return middleName;
	}
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** <summary>
	 *  Honorific prefixes.
	 *  </summary>
	*/
	
	private String honorificPrefixes;
	public final String getHonorificPrefixes()
	{
		return honorificPrefixes;
	}
	public final void setHonorificPrefixes(String value)
	{
		honorificPrefixes = value;
	}

	/** <summary>
	 *  Honorific suffixes.
	 *  </summary>
	*/
	
	private String honorificPostfixes;
	public final String getHonorificPostfixes()
	{
		return honorificPostfixes;
	}
	public final void setHonorificPostfixes(String value)
	{
		honorificPostfixes = value;
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardFullName"/> class.
	 *  </summary>
	*/
	public VCardFullName()
	{
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardFullName"/> class.
	 *  </summary>
	 *  <param name="nameProperty">The base object from which the <see cref="VCardFullName"/> class should be initialized.
	 * </param>
	*/
	VCardFullName(VCardProperty nameProperty)
	{
		if (nameProperty == null)
			return;

		String[] nameParts = VCardProperty.splitParts(nameProperty.getDecodedValue());
		if (nameParts.length > 0)
		{
			setFamilyName(nameParts[0]);

			if (nameParts.length > 1)
			{
				setGivenName(nameParts[1]);

				if (nameParts.length > 2)
				{
					setMiddleName(nameParts[2]);

					if (nameParts.length > 3)
					{
						setHonorificPrefixes(nameParts[3]);

						if (nameParts.length > 4)
						{
							setHonorificPostfixes(nameParts[4]);
						}
					}
				}
			}
		}
	}

	// Returns a boolean value indicating whether all name parts are empty.
	final boolean isEmpty()
	{
		return StringUtils.isNullOrEmpty(familyName) && StringUtils.isNullOrEmpty(givenName) && StringUtils.isNullOrEmpty(middleName) && StringUtils.isNullOrEmpty(honorificPrefixes) && StringUtils.isNullOrEmpty(honorificPostfixes);
	}

	final VCardProperty toProperty()
	{
		VCardProperty prop = new VCardProperty();

		prop.setName("");

		prop.setDecodedValue(VCardProperty.joinSemicolons(new String[] {getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes()}));

		return prop;
	}
}
