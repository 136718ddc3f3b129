/*
 * Registers, when the class loads, an Integer-backed enum with two named constants valued 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class BinaryFlag extends Enum {
	private BinaryFlag() {
	}

	static {
		Enum.register(new Enum.SimpleEnum(BinaryFlag.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), 0L);
				addConstant(EncodedStrings.decode(new byte[] {}), 1L);
			}
		});
	}
}
