/*
 * Defines IMAP status codes as int bit flags and registers them in the shared enum registry as a
 * flagged enum. Because each code has its own bit, one int can carry several codes joined with
 * bitwise OR.
 */
package com.aspose.email;

public final class ImapStatusCode extends com.aspose.email.system.Enum
{
	/**
	 * Zero sets no bit, so it means no code at all and cannot be found in a combined value by
	 * masking.
	 */
	public static final int NotDefined = 0;
	/**
	 * Each constant from here on is a distinct power of two. For example, Ok | Alert gives 1 | 32
	 * = 33, and (33 & Alert) != 0 tests for Alert.
	 */
	public static final int Ok = 1;
	public static final int No = 2;
	public static final int Bad = 4;
	public static final int Preauth = 8;
	public static final int Bye = 16;
	public static final int Alert = 32;
	public static final int BadCharset = 64;
	public static final int Capability = 128;
	public static final int Parse = 256;
	public static final int PermanentFlags = 512;
	public static final int ReadOnly = 1024;
	public static final int ReadWrite = 2048;
	public static final int TryCreate = 4096;
	public static final int UIDNext = 8192;
	public static final int UIDValidity = 16384;
	public static final int Unseen = 32768;
	public static final int Unsolicited = 65536;

	static {
			// The values registered here mirror the int fields above as longs, in the same order.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(com.aspose.email.ImapStatusCode.class, Integer.class) {{
			addConstant(zblv.a(new byte[]{}), 0x0000000000000000L);
			addConstant("", 0x0000000000000001L);
			addConstant("", 0x0000000000000002L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000004L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000008L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000010L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000020L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000040L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000080L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000100L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000200L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000400L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000000800L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000001000L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000002000L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000004000L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000008000L);
			addConstant(zblv.a(new byte[]{}), 0x0000000000010000L);
		}});
	}

	
	/**
	 * Private, so the type is never instantiated and only holds constants.
	 */
	private ImapStatusCode()
	{
		super();
	}
}
