package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
 *  Represents a URL (URL property) of the object described by the vCard.
 *  </summary>
*/
public final class VCardUrl
{
	private String url;
	private String typeParameters;

	/** <summary>
	 *  Gets the URL.
	 *  </summary>
	*/
	public final String getUrl()
	{
		return url;
	}

	/** <summary>
	 *  Initializes a new instance from the URL property of a vCard, keeping its type (e.g. WORK, HOME).
	 *  </summary>
	*/
	VCardUrl(VCardProperty urlProperty)
	{
		if (urlProperty == null)
		{
			throw new ArgumentNullException("urlProperty");
		}
		url = urlProperty.getDecodedValue();
		typeParameters = urlProperty.getTypeParameters();
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("URL");
		property.setDecodedValue(url);
		if (typeParameters != null && typeParameters.length() > 0)
		{
			property.setTypeParameters(typeParameters);
		}
		return property;
	}
}
