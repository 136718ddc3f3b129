package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the valid values for a photos type.
*/
public final class VCardPhotoType extends Enum
{
	/** 
	 GIF photo type.
	*/
	public static final int GIF = 0;
	/** 
	 CGM photo type.
	*/
	public static final int CGM = 1;
	/** 
	 WMF photo type.
	*/
	public static final int WMF = 2;
	/** 
	 BMP photo type.
	*/
	public static final int BMP = 3;
	/** 
	 MET photo type.
	*/
	public static final int MET = 4;
	/** 
	 PMB photo type.
	*/
	public static final int PMB = 5;
	/** 
	 DIB photo type.
	*/
	public static final int DIB = 6;
	/** 
	 PICT photo type.
	*/
	public static final int PICT = 7;
	/** 
	 TIFF photo type.
	*/
	public static final int TIFF = 8;
	/** 
	 PS photo type.
	*/
	public static final int PS = 9;
	/** 
	 PDF photo type.
	*/
	public static final int PDF = 10;
	/** 
	 JPEG photo type.
	*/
	public static final int JPEG = 11;
	/** 
	 MPEG photo type.
	*/
	public static final int MPEG = 12;
	/** 
	 MPEG2 photo type.
	*/
	public static final int MPEG2 = 13;
	/** 
	 AVI photo type.
	*/
	public static final int AVI = 14;
	/** 
	 QTIME photo type.
	*/
	public static final int QTIME = 15;

	static
	{
		Enum.register(new Enum.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.GIF);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.CGM);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.WMF);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.BMP);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.MET);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.PMB);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.DIB);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.PICT);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.TIFF);
				addConstant("", VCardPhotoType.PS);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.PDF);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.JPEG);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.MPEG);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.MPEG2);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.AVI);
				addConstant(zblv.a(new byte[]{}), VCardPhotoType.QTIME);
			}
		});
	}
}
