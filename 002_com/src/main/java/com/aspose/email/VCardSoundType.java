package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the valid values for a sounds type.
*/
public final class VCardSoundType extends Enum
{
	/** 
	 BASIC sound type.
	*/
	public static final int BASIC = 0;
	/** 
	 WAVE sound type.
	*/
	public static final int WAVE = 1;
	/** 
	 PCM sound type.
	*/
	public static final int PCM = 2;
	/** 
	 AIFF sound type.
	*/
	public static final int AIFF = 3;
	/** 
	 MPEG sound type.
	*/
	public static final int MPEG = 4;
	/** 
	 MP4 sound type.
	*/
	public static final int MP4 = 5;
	/** 
	 OGG sound type.
	*/
	public static final int OGG = 6;
	/** 
	 WMA sound type.
	*/
	public static final int WMA = 7;

	static
	{
		Enum.register(new Enum.SimpleEnum(VCardSoundType.class, Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), VCardSoundType.BASIC);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.WAVE);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.PCM);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.AIFF);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.MPEG);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.MP4);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.OGG);
				addConstant(zblv.a(new byte[]{}), VCardSoundType.WMA);
			}
		});
	}
}
