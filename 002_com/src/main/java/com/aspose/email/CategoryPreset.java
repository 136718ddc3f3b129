/*
 * Defines category preset codes as int constants and registers each one, with an encoded name, in
 * the Enum registry when the class loads. None is -1 and the presets run from Preset0 to Preset24
 * with values 0 to 24, so the value of PresetN is just N. Code elsewhere uses these ints directly,
 * and the registration pairs each value with its name for the Enum helpers. The private
 * constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/** 
 The category preset
*/
public final class CategoryPreset extends com.aspose.email.system.Enum
{
	static
	{
		// A SimpleEnum with Integer values is registered, not a FlaggedEnum, so the values are
		// separate codes and are not meant to be combined as bits.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CategoryPreset.class, Integer.class)
		{
			{
				// None is registered as -1, which is below the preset range 0 to 24, so it cannot
				// clash with any preset.
				addConstant(StringDecoder.decode(new byte[] { (byte)99,(byte)69,(byte)7,(byte)96 }), -1);
				// From this line on, each value matches the number in the name of its PresetN
				// field. Adding a preset needs both a registered constant here and a matching
				// public field.
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)42 }), 0);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)43 }), 1);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)36 }), 2);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)37 }), 3);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)34 }), 4);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)35 }), 5);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)56 }), 6);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)57 }), 7);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)62 }), 8);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)63 }), 9);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)32 }), 10);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)33 }), 11);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)38 }), 12);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)39 }), 13);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)8 }), 14);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)9 }), 15);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)10 }), 16);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)11 }), 17);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)12 }), 18);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)13 }), 19);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)50 }), 20);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)51 }), 21);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)54 }), 22);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)55 }), 23);
				// 24 is the highest registered value. A value outside -1 to 24 has no registered
				// name.
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)155,(byte)194,(byte)226,(byte)242,(byte)161,(byte)52 }), 24);
			}
		});
	}

	/** 
	 None
	*/
	public static final int None = -1;
	/** 
	 0
	*/
	public static final int Preset0 = 0;
	/** 
	 1
	*/
	public static final int Preset1 = 1;
	/** 
	 2
	*/
	public static final int Preset2 = 2;
	/** 
	 3
	*/
	public static final int Preset3 = 3;
	/** 
	 4
	*/
	public static final int Preset4 = 4;
	/** 
	 5
	*/
	public static final int Preset5 = 5;
	/** 
	 6
	*/
	public static final int Preset6 = 6;
	/** 
	 7
	*/
	public static final int Preset7 = 7;
	/** 
	 8
	*/
	public static final int Preset8 = 8;
	/** 
	 9
	*/
	public static final int Preset9 = 9;
	/** 
	 10
	*/
	public static final int Preset10 = 10;
	/** 
	 11
	*/
	public static final int Preset11 = 11;
	/** 
	 12
	*/
	public static final int Preset12 = 12;
	/** 
	 13
	*/
	public static final int Preset13 = 13;
	/** 
	 14
	*/
	public static final int Preset14 = 14;
	/** 
	 15
	*/
	public static final int Preset15 = 15;
	/** 
	 16
	*/
	public static final int Preset16 = 16;
	/** 
	 17
	*/
	public static final int Preset17 = 17;
	/** 
	 18
	*/
	public static final int Preset18 = 18;
	/** 
	 19
	*/
	public static final int Preset19 = 19;
	/** 
	 20
	*/
	public static final int Preset20 = 20;
	/** 
	 21
	*/
	public static final int Preset21 = 21;
	/** 
	 22
	*/
	public static final int Preset22 = 22;
	/** 
	 23
	*/
	public static final int Preset23 = 23;
	/** 
	 24
	*/
	public static final int Preset24 = 24;

	/**
	 * Private, so the class is used only through its static constants.
	 */
	private CategoryPreset()
	{
	}
}
