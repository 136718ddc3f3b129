/*
 * Integer codes for months, registered with the enum framework when the class loads. Codes 1
 * through 12 run January to December in calendar order and 0 is None, so a nonzero code works
 * directly as a 1-based month number.
 */
package com.aspose.email;

public final class CalendarMonth extends com.aspose.email.system.Enum
{

	static
	{
		// Registers thirteen values, 0 through 12, in the same order as the int fields below; when
		// you add a field, add its constant here as well.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarMonth.class, Integer.class) {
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
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)11L));
				this.addConstant(ByteStringDecoder.decode(new byte[] {  }),((Long)12L));
			}
		});
	}

	/**
	 * The private constructor prevents instances, so callers use only the static int codes.
	 */
	private CalendarMonth() {}

	/**
	 * Zero lies outside the 1..12 month range, so None never collides with a real month.
	 */
	public static final int None = 0;

	public static final int January = 1;

	public static final int February = 2;

	public static final int March = 3;

	public static final int April = 4;

	public static final int May = 5;

	public static final int June = 6;

	public static final int July = 7;

	public static final int August = 8;

	public static final int September = 9;

	public static final int October = 10;

	public static final int Novemeber = 11;

	public static final int December = 12;
}
