package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.NumberConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** <summary>
 *  The class represents the global positioning system (GPS) coordinates.
 *  </summary>
*/
public final class VCardGeo
{
	/** <summary>
	 *  The latitude of the object.
	 *  </summary>
	*/
	
	private float latitude;
	public final float getLatitude()
	{
		return latitude;
	}
	public final void setLatitude(float value)
	{
		latitude = value;
	}

	/** <summary>
	 *  The longitude of the object.
	 *  </summary>
	*/
	
	private float longitude;
	public final float getLongitude()
	{
		return longitude;
	}
	public final void setLongitude(float value)
	{
		longitude = value;
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardGeo"/> class.
	 *  </summary>
	*/
	public VCardGeo()
	{
	}

	/** <summary>
	 *  Initializes a new instance of the <see cref="VCardGeo"/> class.
	 *  </summary>
	 *  <param name="geoProperty">The base object from which the <see cref="VCardGeo"/> class should be initialized.</param>
	*/
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		String[] parts = VCardProperty.splitParts(geoProperty.getDecodedValue());

		if (parts.length > 0)
		{
			// 167 is the set of number style flags used for parsing
			float[] f1 = new float[] {latitude};
			NumberConverter.tryParse(parts[0], 167, CultureInfo.getInvariantCulture(), f1);
			latitude = f1[0];

			if (parts.length > 1)
			{
				float[] f2 = new float[] {longitude};
				NumberConverter.tryParse(parts[1], 167, CultureInfo.getInvariantCulture(), f2);
				longitude = f2[0];
			}
		}
	}

	final VCardProperty toProperty()
	{
		String[] vals = new String[] {NumberConverter.format(latitude, CultureInfo.getInvariantCulture()), NumberConverter.format(longitude, CultureInfo.getInvariantCulture())};

		VCardProperty prop = new VCardProperty();

		prop.setName(zblv.a(new byte[]{}));
		prop.setDecodedValue(VCardProperty.joinSemicolons(vals));

		return prop;
	}
}
