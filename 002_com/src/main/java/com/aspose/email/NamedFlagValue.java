/*
 * String flag item of the named-flag kind, exposing five shared instances built from decoded
 * values and constructors that mirror the base class.
 */
package com.aspose.email;

class NamedFlagValue extends StringFlagItem {
	/**
	 * Declared before the shared instances because static fields initialize in textual order;
	 * otherwise their constructors would receive a null kind.
	 */
	private static final String KIND_NAMED_FLAG = StringDecoder.decode(new byte[]{});
	public static final NamedFlagValue FIRST = new NamedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final NamedFlagValue SECOND = new NamedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final NamedFlagValue THIRD = new NamedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final NamedFlagValue FOURTH = new NamedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final NamedFlagValue FIFTH = new NamedFlagValue(StringDecoder.decode(new byte[]{}));

	public NamedFlagValue() {
		super(KIND_NAMED_FLAG);
	}

	public NamedFlagValue(String value) {
		super(KIND_NAMED_FLAG, value);
	}

	public NamedFlagValue(ParameterList id, String value) {
		super(KIND_NAMED_FLAG, id, value);
	}
}
