/*
 * Registers three compression codes, NotDefined, None as 0 and Deflate as 1, as a FlaggedEnum with
 * Integer values. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/** 
Represents compression types.
*/
public final class CompressionType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class)
		{
			{
				// 0xFFFFFFFF is an int literal equal to -1, so NotDefined is -1 and lies outside
				// the 0 and 1 codes.
				addConstant(StringDecoder.decode(new byte[] { (byte)99,(byte)69,(byte)7,(byte)96 }), 0xFFFFFFFF);
				addConstant(StringDecoder.decode(new byte[] { (byte)112,(byte)75,(byte)30,(byte)244 }), 0);
				addConstant(StringDecoder.decode(new byte[] { (byte)109,(byte)65,(byte)21,(byte)17,(byte)229,(byte)133,(byte)181 }), 1);
			}
		});
	}

	/** 
	 Undefined.
	*/
	public static final int NotDefined = 0xFFFFFFFF;
	/** 
	 No compression.
	*/
	public static final int None = 0;
	/** 
	 Deflate compression.
	*/
	public static final int Deflate = 1;

	private CompressionType()
	{
	}
}
