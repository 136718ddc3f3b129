package com.aspose.email;

/**
<summary>
Defines constants that specify the last actions taken on the appointment or meeting item by the current user.
</summary>
*/
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum {
	/**
	<summary>
	 Designates a meeting manager.
	</summary>
	*/
	public static final int Manager = 1;
	/**
	<summary>
	 Designates a meeting acting on behalf of another user (a delegate).
	</summary>
	*/
	public static final int Delegate = 2;
	/**
	<summary>
	 Designates a meeting deleted without a response or a recurring series deleted.
	</summary>
	*/
	public static final int DeletedWithNoResponse = 4;
	/**
	<summary>
	 Designates a recurring instance deleted without a response.
	</summary>
	*/
	public static final int DeletedExceptionWithNoResponse = 8;
	/**
	<summary>
	 Designates a meeting with a tentative RSVP from the current user.
	</summary>
	*/
	public static final int RespondedTentative = 16;
	/**
	<summary>
	 Designates a meeting with an accepted RSVP from the current user.
	</summary>
	*/
	public static final int RespondedAccept = 32;
	/**
	<summary>
	 Designates a meeting with a declined RSVP from the current user.
	</summary>
	*/
	public static final int RespondedDecline = 64;
	/**
	<summary>
	 Designates a meeting with a modified start date/time.
	</summary>
	*/
	public static final int ModifiedStartTime = 128;
	/**
	<summary>
	 Designates a meeting with a modified end date/time.
	</summary>
	*/
	public static final int ModifiedEndTime = 256;
	/**
	<summary>
	 Designates a meeting with a modified location.
	</summary>
	*/
	public static final int ModifiedLocation = 512;
	/**
	<summary>
	 Designates a recurring instance declined by the user.
	</summary>
	*/
	public static final int RespondedExceptionDecline = 1024;
	/**
	<summary>
	 Designates a meeting that has been canceled.
	</summary>
	*/
	public static final int Canceled = 2048;
	/**
	<summary>
	 Designates a recurring instance that has been canceled.
	</summary>
	*/
	public static final int ExceptionCanceled = 4096;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
			MapiCalendarClientIntent.class, Integer.class) {
			{
				addConstant(zblv.a(new byte[]{}), 0x00000001L);
				addConstant(zblv.a(new byte[]{}), 0x00000002L);
				addConstant(zblv.a(new byte[]{}), 0x00000004L);
				addConstant(zblv.a(new byte[]{}), 0x00000008L);
				addConstant(zblv.a(new byte[]{}), 0x00000010L);
				addConstant(zblv.a(new byte[]{}), 0x00000020L);
				addConstant(zblv.a(new byte[]{}), 0x00000040L);
				addConstant(zblv.a(new byte[]{}), 0x00000080L);
				addConstant(zblv.a(new byte[]{}), 0x00000100L);
				addConstant(zblv.a(new byte[]{}), 0x00000200L);
				addConstant(zblv.a(new byte[]{}), 0x00000400L);
				addConstant(zblv.a(new byte[]{}), 0x00000800L);
				addConstant(zblv.a(new byte[]{}), 0x00001000L);
			}
		});
	}

	private MapiCalendarClientIntent() {
	}
}
