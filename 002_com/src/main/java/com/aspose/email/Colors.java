package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 <p>Provides colors information</p>
*/
public class Colors
{
	private String background;
	private String foreground;

	/** 
	 Initializes a new instance of the Colors class.
	*/
	public Colors()
	{
	}

	/** 
	 Initializes a new instance of the Colors class.
	*/
	public Colors(String background, String foreground)
	{
		this.background = background;
		this.foreground = foreground;
	}

	/** 
	 Gets background color used for the calendar/event.
	*/
	public final String getBackground()
	{
		return background;
	}
	public final void setBackground(String value)
	{
		background = value;
	}

	/** 
	 Gets foreground color used for the calendar/event.
	*/
	public final String getForeground()
	{
		return foreground;
	}
	public final void setForeground(String value)
	{
		foreground = value;
	}

	@Override
	public String toString()
	{
		return StringUtils.format(StringDecoder.decode(new byte[] { (byte)52,(byte)10,(byte)116,(byte)77,(byte)29,(byte)44,(byte)177,(byte)57,(byte)67,(byte)67,(byte)178,(byte)47,(byte)10,(byte)116,(byte)67,(byte)10,(byte)102,(byte)68,(byte)21,(byte)26,(byte)183,(byte)33,(byte)79,(byte)95,(byte)215,(byte)17,(byte)3,(byte)0 }), new Object[] { getBackground(), getForeground() });
	}
}
