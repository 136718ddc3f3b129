package com.aspose.email;

import com.aspose.email.internal.reflection.TypeResolver;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents the photos or logos of the contact or organization in a vCard document.</p>
*/
public final class VCardPhoto
{
	private int photoType = -1;
	/** 
	 The type of the photo.
	*/
	public final int getPhotoType()
	{
		return photoType;
	}

	public final void setPhotoType(int value)
	{
		photoType = value;
	}

	private byte[] data;
	/** 
	 The data which represent the photos as a byte array.
	*/
	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	private String uri;
	/** 
	 The URI which point out the place of the photos.
	*/
	public final String getUri()
	{
		return uri;
	}

	public final void setUri(String value)
	{
		uri = value;
	}

	private int valueLocation;
	/** 
	 Indicates whether the value is contained inline or located within a file by URI.
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}

	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	private String mediaType;

	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/** 
	 Default ctor
	*/
	public VCardPhoto()
	{
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.AVI);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.BMP);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.CGM);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.DIB);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.GIF);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.JPEG);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.MET);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.MPEG);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.MPEG2);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.PDF);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.PICT);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.PMB);
		typeCodes.addItem("", VCardPhotoType.PS);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.QTIME);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.TIFF);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardPhotoType.WMF);
	}

	/** 
	 Ctor.
	 
	 @param photo The property that contains the photos.
	*/
	VCardPhoto(VCardProperty photo)
	{
		this();
		if (photo == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		mediaType = photo.getTypeParameters();
		readTypes(photo);
		valueLocation = photo.getValueLocation();
		// 0: the value is stored inline
		if (photo.getValueLocation() == 0)
		{
			data = photo.getBinaryValue();
		}
		else
		{
			uri = photo.getDecodedValue();
		}
	}

	private void readTypes(VCardProperty photo)
	{
		Iterable<String> values = VCardValueCollector.collectValues(photo);
		if (values != null)
		{
			for (String value : values)
			{
				if (!StringExtensions.isNullOrEmpty(value) && typeCodes.containsKey(StringExtensions.toUpperInvariant(value)))
				{
					photoType = typeCodes.get_Item(StringExtensions.toUpperInvariant(value));
				}
			}
		}
	}

	final VCardProperty toProperty(String propName)
	{
		VCardProperty photo = new VCardProperty();
		photo.setName(propName);
		photo.setTypeParameters(Enum.isDefined(TypeResolver.typeOf(VCardPhotoType.class), photoType) ? EnumExtensions.toString(VCardPhotoType.class, photoType) : mediaType);
		photo.setValueLocation(valueLocation);
		if (valueLocation == 0)
		{
			// inline data is written with encoding type 1
			photo.setEncodingType(1);
			photo.setBinaryValue(data);
		}
		else
		{
			photo.setDecodedValue(uri);
		}

		return photo;
	}
}
