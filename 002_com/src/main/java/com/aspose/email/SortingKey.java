package com.aspose.email;

/**
 Enumerator of sorting keys.
 */
public final class SortingKey extends com.aspose.email.system.Enum {
	private SortingKey() {
	};

	/**
	 Constant for arrival sort.
	 */
	public static final int Arrival = 0x01;
	/**
	 Constant for Cc sort.
	 */
	public static final int Cc = 0x02;
	/**
	 Constant for date sort.
	 */
	public static final int Date = 0x04;
	/**
	 Constant for From sort.
	 */
	public static final int From = 0x08;
	/**
	 Constant for Size sort.
	 */
	public static final int Size = 0x10;
	/**
	 Constant for Subject sort.
	 */
	public static final int Subject = 0x20;
	/**
	 Constant for To sort.
	 */
	public static final int To = 0x40;

	static {
		register(new FlaggedEnum(SortingKey.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), Arrival);
				addConstant("", Cc);
				addConstant(StringDecoder.decode(new byte[] {}), Date);
				addConstant(StringDecoder.decode(new byte[] {}), From);
				addConstant(StringDecoder.decode(new byte[] {}), Size);
				addConstant(StringDecoder.decode(new byte[] {}), Subject);
				addConstant("", To);
			}
		});
	}
}
