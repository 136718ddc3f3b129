package com.aspose.email;

/// <summary>
/// Failure types
/// </summary>
public final class FailureType extends com.aspose.email.system.Enum {
	private FailureType() {}

	/// <summary>
	/// Reference to property is lost
	/// </summary>
	public static final int ReferenceLost = 0;
	/// <summary>
	/// Data of property is corrupted
	/// </summary>
	public static final int DataCorrupted = 1;
	/// <summary>
	/// File is corrupted.
	/// </summary>
	public static final int FileCorrupted = 2;
	/// <summary>
	/// File header is corrupted
	/// </summary>
	public static final int FileHeaderCorrupted = 3;
	/// <summary>
	/// Failure type is not known
	/// </summary>
	public static final int Unknown = 4;
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FailureType.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}
}
