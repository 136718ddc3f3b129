/*
 * Holds five shared string constants, each decoded once when the class is first initialized and
 * then reused.
 */
package com.aspose.email;

class ImapConstants
{
	public static final String constantA = StringDecoder.decode(new byte[]{});
	public static final String constantB = StringDecoder.decode(new byte[]{});
	public static final String constantC = StringDecoder.decode(new byte[]{});
	public static final String constantD = StringDecoder.decode(new byte[]{});
	public static final String constantE = StringDecoder.decode(new byte[]{});
}
