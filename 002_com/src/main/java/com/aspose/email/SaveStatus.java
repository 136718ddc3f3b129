package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Represents status for save operation.
/// </summary>
public final class SaveStatus extends Enum
{
	/// <summary>
	/// Item saved normally
	/// </summary>
	public static final int Success = 0;
	/// <summary>
	/// Item saved partially
	/// </summary>
	public static final int PartiallySaved = 1;
	/// <summary>
	/// Failed to save item
	/// </summary>
	public static final int Corrupted = 2;
	
	static
	{
		Enum.register(new SimpleEnum(SaveStatus.class, Integer.class) {{addConstant(StringDecoder.decode(new byte[]{}), Success);addConstant(StringDecoder.decode(new byte[]{}), PartiallySaved);addConstant(StringDecoder.decode(new byte[]{}), Corrupted);}});
	}

	private SaveStatus()
	{
	}
}
