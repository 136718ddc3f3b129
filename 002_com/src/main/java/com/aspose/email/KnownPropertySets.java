/*
 * Holds eighteen named GuidGenerator constants for named property sets. Each one is built during
 * class initialization from a decoded string and is shared with every caller through a public
 * static final field.
 */
package com.aspose.email;

/** 
 Represents GUIDs of known named property sets
*/
public class KnownPropertySets
{
	/**
	 * Fields are final, so the references cannot be reassigned. The GuidGenerator objects
	 * themselves are shared, so any code holding one holds the same instance as every other
	 * caller.
	 */
	public static final com.aspose.email.internal.util.GuidGenerator MEETING = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator APPOINTMENT = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator COMMON = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator PUBLIC_STRINGS = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator ADDRESS = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator INTERNET_HEADERS = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator CALENDAR_ASSISTANT = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	/**
	 * Static fields initialize in declaration order. An exception while decoding or constructing
	 * any one of them fails initialization of the whole class, and every later use of it then
	 * fails too.
	 */
	public static final com.aspose.email.internal.util.GuidGenerator UNIFIED_MESSAGING = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator TASK = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator SHARING = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator LOG = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator MESSAGING = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator NOTE = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator POST_RSS = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator MAPI = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator AIR_SYNC = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	public static final com.aspose.email.internal.util.GuidGenerator ENTITIES = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));

	/**
	 * The class has no instance fields, and all its members are static, so its constants are read
	 * through the class name without creating an object.
	 */
	public static final com.aspose.email.internal.util.GuidGenerator ATTACHMENT = new com.aspose.email.internal.util.GuidGenerator(StringDecoder.decode(new byte[]{}));
}
