/*
 * Integer codes for calendar days, registered with the enum framework when the class loads. Codes
 * 1 through 7 run Monday to Sunday, 0 is None, and 8, 9 and 10 are Day, WeekDay and WeekendDay.
 */
package com.aspose.email;

public final class CalendarDay extends com.aspose.email.system.Enum
{

	static
	{
		// Registers eleven values, 0 through 10, in the same order as the int fields below; when
		// you add a field, add its constant here as well.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarDay.class, Integer.class) {
			{
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)0L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)1L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)2L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)3L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)4L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)5L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)6L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)7L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)8L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)9L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)10L));
			}
		});
	}

	/**
	 * The private constructor prevents instances, so callers use only the static int codes.
	 */
	private CalendarDay() {}

	public static final int None = 0;

	public static final int Monday = 1;

	public static final int Tuesday = 2;

	public static final int Wednesday = 3;

	public static final int Thursday = 4;

	public static final int Friday = 5;

	public static final int Saturday = 6;

	public static final int Sunday = 7;

	public static final int Day = 8;

	public static final int WeekDay = 9;

	public static final int WeekendDay = 10;
}
