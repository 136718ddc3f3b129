package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

/** 
 Defines an Outlook category.
*/
public class OutlookCategory
{
	static final String defaultString = ByteStringDecoder.decode(new byte[] { });
	
    /** 
     Returns or sets the ID of category.
    */
	private String id;

	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}
	
    /** 
     Returns or sets the display name of category.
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
	
    /** 
     Returns or sets the color of category.
    */
	private String color;

	public final String getColor()
	{
		return color;
	}
	public final void setColor(String value)
	{
		color = value.toUpperCase();
	}
	
    /** 
     Returns or sets the default category color using preset.
    */
	public final int getPreset()
	{
		String color = getColor();
		if (color == null)
		{
			color = "";
		}

		switch (colorPresets.indexOf(StringUtils.normalizeCase(color)))
		{
				case 0:
					return 0;

				case 1:
					return 1;

				case 2:
					return 2;

				case 3:
					return 3;

				case 4:
					return 4;

				case 5:
					return 5;

				case 6:
					return 6;

				case 7:
					return 7;

				case 8:
					return 8;

				case 9:
					return 9;

				case 10:
					return 10;

				case 11:
					return 11;

				case 12:
					return 12;

				case 13:
					return 13;

				case 14:
					return 14;

				case 15:
					return 15;

				case 16:
					return 16;

				case 17:
					return 17;

				case 18:
					return 18;

				case 19:
					return 19;

				case 20:
					return 20;

				case 21:
					return 21;

				case 22:
					return 22;

				case 23:
					return 23;

				case 24:
					return 24;

				default:
					return -1;

		}
	}
	public final void setPreset(int value)
	{
		this.setColor(StringUtils.normalizeCase(EnumExtensions.toString(CategoryPreset.class, value)));
	}
	
	// 
	// <summary>
	// Initializes a new instance of the <see cref="OutlookCategory"/> class. 
    // </summary>
	public OutlookCategory()
	{

	}
	
	// 
	// <summary>
	// Initializes a new instance of the <see cref="OutlookCategory"/> class. 
    // </summary>
	// <param name="displayName">The display name of category.</param>
	// <param name="preset">The preset marker for category color.</param>
	public OutlookCategory(String displayName, int preset)
	{
		setDisplayName(displayName);
		setPreset(preset);
	}
	
	// 
	// <summary>
	// Initializes a new instance of the <see cref="OutlookCategory"/> class. 
    // </summary>
	// <param name="itemId">The ID of category.</param>
	// <param name="displayName">The display name of category.</param>
	// <param name="preset">The preset marker for category color.</param>
	public OutlookCategory(String itemId, String displayName, int preset)
	{
		setId(itemId);
		setDisplayName(displayName);
		setPreset(preset);
	}
	
	
	private static final EnumIndexMap colorPresets = new EnumIndexMap(ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }), ByteStringDecoder.decode(new byte[] { }));
	
	@Override
	public String toString()
	{
		throw new UnsupportedOperationException();
	}
}
