/*
 * Holds seventeen GuidGenerator instances as static final fields, named generator1 through
 * generator17, each constructed once from a string returned by StringDecoder.decode. Callers reach
 * a generator by field name, and the same instance is shared by every caller because the fields
 * cannot be reassigned.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;

class GuidGenerators {
	/**
	 * Each field is built during class initialization, so every decode and constructor call here
	 * runs the first time the class is used; an exception from any of them makes that
	 * initialization fail.
	 */
	public static final GuidGenerator generator1 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator2 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator3 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator4 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator5 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator6 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator7 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator8 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator9 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator10 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator11 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator12 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator13 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator14 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator15 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator16 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
	public static final GuidGenerator generator17 = new GuidGenerator(StringDecoder.decode(new byte[]{}));
}
