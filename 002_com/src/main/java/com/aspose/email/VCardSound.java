package com.aspose.email;

import com.aspose.email.internal.reflection.TypeResolver;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents the sound element in a vCard document.</p>
*/
public final class VCardSound
{
	private int soundType = -1;
	/** 
	 The type of the sound.
	*/
	public final int getSoundType()
	{
		return soundType;
	}

	public final void setSoundType(int value)
	{
		soundType = value;
	}

	private byte[] data;
	/** 
	 The data of the sound.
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
	 The URI which points out the place of the sound.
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
	 Indicates whether the value is contained inline or located in the file by URI.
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
	public VCardSound()
	{
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.BASIC);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.WMA);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.WAVE);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.PCM);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.OGG);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.MPEG);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.MP4);
		typeCodes.addItem(zblv.a(new byte[]{}), VCardSoundType.AIFF);
	}

	/** 
	 Ctor.
	 
	 @param sound The property that contains sound information.
	*/
	VCardSound(VCardProperty sound)
	{
		this();
		if (sound == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		valueLocation = sound.getValueLocation();
		mediaType = sound.getTypeParameters();
		readTypes(sound);
		// 0: the value is stored inline
		if (sound.getValueLocation() == 0)
		{
			data = sound.getBinaryValue();
		}
		else
		{
			uri = sound.getDecodedValue();
		}
	}

	private void readTypes(VCardProperty sound)
	{
		Iterable<String> values = VCardValueCollector.collectValues(sound);
		if (values != null)
		{
			for (String value : values)
			{
				if (!StringExtensions.isNullOrEmpty(value) && typeCodes.containsKey(StringExtensions.toUpperInvariant(value)))
				{
					soundType = typeCodes.get_Item(StringExtensions.toUpperInvariant(value));
				}
			}
		}
	}

	final VCardProperty toProperty()
	{
		VCardProperty sound = new VCardProperty();
		sound.setName(zblv.a(new byte[]{}));
		sound.setTypeParameters(Enum.isDefined(TypeResolver.typeOf(VCardSoundType.class), soundType) ? EnumExtensions.toString(VCardSoundType.class, soundType) : mediaType);
		sound.setValueLocation(valueLocation);
		if (valueLocation == 0)
		{
			// inline data is written with encoding type 1
			sound.setEncodingType(1);
			sound.setBinaryValue(data);
		}
		else
		{
			sound.setDecodedValue(uri);
		}

		return sound;
	}
}
