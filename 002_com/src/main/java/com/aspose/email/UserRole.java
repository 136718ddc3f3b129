/*
 * Holds user role codes as int constants 0 to 3, and registers UserRole with the shared Enum
 * registry, which pairs four names with those same numbers so each code has a name.
 */
package com.aspose.email;

/**
 * Represents the role of a user.
 */
public final class UserRole extends com.aspose.email.system.Enum {
	static {
		// Runs once, when the class is first initialized.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserRole.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}

	/**
	 * Private, so the class is used only for its constants.
	 */
	private UserRole() {
	}

	/**
	 * None. 
	 */
	public static final int None = 0;
	/**
	 * Reader.
	 */
	public static final int Reader = 1;
	/**
	 * Contributor.
	 */
	public static final int Contributor = 2;
	/**
	 * Owner.
	 */
	public static final int Owner = 3;
}
