/*
 * Holds twenty string constants produced by StringDecoder.decode plus one literal, for use
 * elsewhere in the package.
 */
package com.aspose.email;

class ConstantStrings2
{
	/**
	 * Each KEY value is computed once while the class initializes, so every read returns the same
	 * String instance and no decoding happens afterward.
	 */
	public static final String KEY_01 = StringDecoder.decode(new byte[] {});
	public static final String KEY_02 = StringDecoder.decode(new byte[] {});
	public static final String KEY_03 = StringDecoder.decode(new byte[] {});
	public static final String KEY_04 = StringDecoder.decode(new byte[] {});
	public static final String KEY_05 = StringDecoder.decode(new byte[] {});
	public static final String KEY_06 = StringDecoder.decode(new byte[] {});
	public static final String KEY_07 = StringDecoder.decode(new byte[] {});
	public static final String KEY_08 = StringDecoder.decode(new byte[] {});
	public static final String KEY_09 = StringDecoder.decode(new byte[] {});
	public static final String KEY_10 = StringDecoder.decode(new byte[] {});
	public static final String KEY_11 = StringDecoder.decode(new byte[] {});
	public static final String KEY_12 = StringDecoder.decode(new byte[] {});
	public static final String KEY_13 = StringDecoder.decode(new byte[] {});
	public static final String KEY_14 = StringDecoder.decode(new byte[] {});
	public static final String KEY_15 = StringDecoder.decode(new byte[] {});
	public static final String KEY_16 = StringDecoder.decode(new byte[] {});
	public static final String KEY_17 = StringDecoder.decode(new byte[] {});
	public static final String KEY_18 = StringDecoder.decode(new byte[] {});
	public static final String KEY_19 = StringDecoder.decode(new byte[] {});
	public static final String KEY_20 = StringDecoder.decode(new byte[] {});
	/**
	 * A literal initializer makes this a compile-time constant that the compiler copies into
	 * referring classes, so changing it needs those classes rebuilt; the KEY fields, set by a
	 * method call, are read at run time instead.
	 */
	public static final String THREAD_EXTENSION = "THREAD";
}
