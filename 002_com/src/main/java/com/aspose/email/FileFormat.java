/*
 * Defines the two Mapi storage file kinds as integer constants, Pst as 0 and Ost as 1, and
 * registers them with the shared enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Represents Mapi file format type
 */
public final class FileFormat extends com.aspose.email.system.Enum {
	/**
	 * The private constructor prevents instances, so the constants are only used statically.
	 */
	private FileFormat() {
	}

	/**
	 * PST file
	 */
	public static final int Pst = 0;
	/**
	 * OST file
	 */
	public static final int Ost = 1;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class) {
			{
				// Each registered value matches a constant above, so adding a format needs both a
				// new field and an addConstant entry.
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
			}
		});
	}
}
