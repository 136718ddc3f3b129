/*
 * Registers two integer constants, Carousel as 0 and Slides as 1, with the Enum registry as a
 * SimpleEnum. The class exists only for these values, since its constructor is private.
 */
package com.aspose.email;

/** 
 Specifies carousel types.
*/
public final class CarouselType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CarouselType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { (byte)105,(byte)75,(byte)9,(byte)12,(byte)255,(byte)150,(byte)233,(byte)85 }), 0);
				addConstant(StringDecoder.decode(new byte[] { (byte)11,(byte)31,(byte)136,(byte)197,(byte)226,(byte)228,(byte)158,(byte)35,(byte)16 }), 1);
			}
		});
	}

	/** 
	 Carousel
	*/
	public static final int Carousel = 0;
	/** 
	 Slides
	*/
	public static final int Slides = 1;

	private CarouselType()
	{
	}
}
