/*
 * Defines one named enum value carrying bit 0x10000000 and adds it to ImapEnumBase's shared
 * registry when the class loads.
 */
package com.aspose.email;

class ImapFlagValue extends ImapEnumBase
{
	public static final ImapFlagValue DEFAULT_VALUE = new ImapFlagValue(0x10000000L,StringDecoder.decode(new byte[]{}));

	
	public static  String nameOf(ImapFlagValue e)
	{
		return e.getName();
	}


	private ImapFlagValue(long val, String key)
	{
		super(val,key);
	}

	static
	{
		ImapEnumBase.registry.addItem(ImapFlagValue.DEFAULT_VALUE);
	}

}
