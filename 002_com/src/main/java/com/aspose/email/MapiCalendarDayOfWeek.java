package com.aspose.email;

/**
<summary>
Describes the day of the week.
</summary>
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum {
	/**
	<summary>
	 Designates Saturday.
	</summary>
	*/
	public static final int Saturday = 0x00000040;
	/**
	<summary>
	 Designates Friday.
	</summary>
	*/
	public static final int Friday = 0x00000020;
	/**
	<summary>
	 Designates Thursday.
	</summary>
	*/
	public static final int Thursday = 0x00000010;
	/**
	<summary>
	 Designates Wednesday.
	</summary>
	*/
	public static final int Wednesday = 0x00000008;
	/**
	<summary>
	 Designates Tuesday.
	</summary>
	*/
	public static final int Tuesday = 0x00000004;
	/**
	<summary>
	 Designates Monday.
	</summary>
	*/
	public static final int Monday = 0x00000002;
	/**
	<summary>
	 Designates Sunday.
	</summary>
	*/
	public static final int Sunday = 0x00000001;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
			MapiCalendarDayOfWeek.class, Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0x00000040L);
				addConstant(zblv.a(new byte[]{}), 0x00000020L);
				addConstant(zblv.a(new byte[]{}), 0x00000010L);
				addConstant(zblv.a(new byte[]{}), 0x00000008L);
				addConstant(zblv.a(new byte[]{}), 0x00000004L);
				addConstant(zblv.a(new byte[]{}), 0x00000002L);
				addConstant(zblv.a(new byte[]{}), 0x00000001L);
			}
		});
	}

	private MapiCalendarDayOfWeek() {
	}
}
