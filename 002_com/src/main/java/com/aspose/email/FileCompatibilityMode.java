package com.aspose.email;

/// <summary>
/// Provides legacy support settings.
/// </summary>
public final class FileCompatibilityMode extends com.aspose.email.system.Enum {
	private FileCompatibilityMode() {}

	/// <summary>
	/// No legacy support mode.
	/// </summary>
	public static final int None = 0x00000000;
	/// <summary>
	/// Allows CR-only as line separator.
	/// </summary>
	public static final int AllowCROnly = 0x00000001;
	/// <summary>
	/// Preserves TNEF attachments.
	/// </summary>
	public static final int PreserveTnefAttachments = 0x00000002;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}
}
