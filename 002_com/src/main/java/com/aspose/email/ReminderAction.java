/*
 * Int constants 0 to 4 for reminder actions; the static block registers a name for each value with
 * the Enum helper so that values and names can be mapped, and the private constructor prevents
 * instances. Audio is registered with the literal 0L, which equals its constant.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/// 
/// Indicates the reminder action.
/// 
public final class ReminderAction extends Enum
{
	public static final int Audio = 0;

	public static final int Display = 1;

	public static final int Email = 2;

	public static final int Procedure = 3;

	public static final int None = 4;

	static
	{
		Enum.register(new Enum.SimpleEnum(ReminderAction.class, java.lang.Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] { 	}), 0L);
			addConstant(StringDecoder.decode(new byte[] { 	}), (long)Display);
			addConstant(StringDecoder.decode(new byte[] { 	}), (long)Email);
			addConstant(StringDecoder.decode(new byte[] { 	}), (long)Procedure);
			addConstant(StringDecoder.decode(new byte[] { 	}), (long)None);
		}});
	}

	private ReminderAction() {}
}
