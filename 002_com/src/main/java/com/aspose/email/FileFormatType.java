package com.aspose.email;

/**
 * Enumeration of supported file types
 */
public final class FileFormatType extends com.aspose.email.system.Enum {
	private FileFormatType() {
	}

	/**
	 * Unsupported or unknown file format.
	 */
	public static final int Unknown = 0;
	/**
	 * Outlook messages.
	 */
	public static final int Msg = 1;
	/**
	 * Email messages.
	 */
	public static final int Eml = 2;
	/**
	 * HTML email messages.
	 */
	public static final int Mht = 3;
	/**
	 * Apple mail messages.
	 */
	public static final int Emlx = 4;
	/**
	 * Calendar file.
	 */
	public static final int Ics = 5;
	/**
	 * Calendar and contacts file.
	 */
	public static final int Vcf = 6;
	/**
	 * Offline Storage Table.
	 */
	public static final int Ost = 7;
	/**
	 * Personal Storage Table.
	 */
	public static final int Pst = 8;
	/**
	 * Tnef message.
	 */
	public static final int Tnef = 9;
	/**
	 * Mbox file.
	 */
	public static final int Mbox = 10;
	/**
	 * Outlook form template file.
	 */
	public static final int Oft = 11;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
				addConstant(StringDecoder.decode(new byte[] {}), 5L);
				addConstant(StringDecoder.decode(new byte[] {}), 6L);
				addConstant(StringDecoder.decode(new byte[] {}), 7L);
				addConstant(StringDecoder.decode(new byte[] {}), 8L);
				addConstant(StringDecoder.decode(new byte[] {}), 9L);
				addConstant(StringDecoder.decode(new byte[] {}), 10L);
				addConstant(StringDecoder.decode(new byte[] {}), 11L);
			}
		});
	}
}
