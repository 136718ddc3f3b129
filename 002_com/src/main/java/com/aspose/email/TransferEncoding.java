/*
 * Integer constants for content transfer encodings, registered with the enum framework so that
 * values map to names and back. Unknown is -1, and the rest run from 0 to 6.
 */
package com.aspose.email;

/**
 * Determine the mail content transfer encoding.
 */
public final class TransferEncoding extends com.aspose.email.system.Enum
{
	/**
	 * Unknown
	 */
	public static final int Unknown = -1;
	/**
	 * 7 bit
	 */
	public static final int SevenBit = 2;
	/**
	 * 8 bit
	 */
	public static final int EightBit = 3;
	/**
	 * Binary
	 */
	public static final int Binary = 4;
	/**
	 * Quoted printable
	 */
	public static final int QuotedPrintable = 0;
	/**
	 * Base64
	 */
	public static final int Base64 = 1;
	/**
	 * UUEncode
	 */
	public static final int UUEncode = 5;
	/**
	 * Bin Hex
	 */
	public static final int BinHex = 6;

	/**
	 * The names are registered in declaration order, not numeric order. Each name must stay paired
	 * with the value shown beside it.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
			TransferEncoding.class, java.lang.Integer.class)
		{
			{
				// -1 marks an encoding that has not been recognised.
				addConstant(zblv.a(new byte[]{}), -1L);
				addConstant(zblv.a(new byte[]{}), 2L);
				addConstant(zblv.a(new byte[]{}), 3L);
				addConstant(zblv.a(new byte[]{}), 4L);
				addConstant(zblv.a(new byte[]{}), 0L);
				addConstant(zblv.a(new byte[]{}), 1L);
				addConstant(zblv.a(new byte[]{}), 5L);
				addConstant(zblv.a(new byte[]{}), 6L);
			}
		});
	}
	/**
	 * Private so the class serves only as a holder of the constants.
	 */
	private TransferEncoding()
	{
	}
}
