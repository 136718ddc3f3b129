package com.aspose.email;

/**
<summary>
Defines constants that specify the free/busy status of an appointment.
</summary>
*/
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum {
	/**
	<summary>
	 Designates an appointment without a free/busy status on the private property stream.
	</summary>
	*/
	public static final int NotDefined = -1;
	/**
	<summary>
	 Designates a free appointment, meaning that the user is available during the appointment.
	</summary>
	*/
	public static final int Free = 0;
	/**
	<summary>
	 Designates a tentative appointment.
	</summary>
	*/
	public static final int Tentative = 1;
	/**
	<summary>
	 Designates a busy appointment, meaning that the user is not available during the meeting.
	</summary>
	*/
	public static final int Busy = 2;
	/**
	<summary>
	 Designates an out-of-office appointment.
	</summary>
	*/
	public static final int OutOfOffice = 3;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
			MapiCalendarBusyStatus.class, Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), -1L);
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 2L);
				addConstant(zblv.a(new byte[]{}), 3L);
			}
		});
	}

	private MapiCalendarBusyStatus() {
	}
}
