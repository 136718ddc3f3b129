/*
 * Defines integer codes for the FlaggedForAction header field, from -1 for unspecified up to 10.
 * Each code is registered under a decoded name in a SimpleEnum when the class loads. The codes are
 * compile-time int constants, so callers can use them in switch statements and comparisons.
 */
package com.aspose.email;

/**
 * Enumerates possible values for FlaggedForAction header field.
 */
public final class FlaggedForAction extends com.aspose.email.system.Enum
{
    /**
     * The private constructor blocks instances; only the static codes are used.
     */
    private FlaggedForAction()
    {
    }
    /**
     * Not specifed.
     */
    public static final int Undefined = -1;
	 
    /**
     * Anyone.
     */
    public static final int Any = 0;
	 
    /**
     * Call back.
     */
    public static final int Call = 1;
	 
    /**
     * Do not forward.
     */
    public static final int DoNotForward = 2;
	 
    /**
     * Follow up.
     */
    public static final int FollowUp = 3;
	 
    /**
     * FYI only.
     */
    public static final int FYI = 4;
	 
    /**
     * Forward.
     */
    public static final int Forward = 5;
	 
    /**
     * No response necessary.
     */
    public static final int NoResponseNecessary = 6;
	 
    /**
     * Read.
     */
    public static final int Read = 7;
	 
    /**
     * Reply.
     */
    public static final int Reply = 8;
	 
    /**
     * Reply to all.
     */
    public static final int ReplyToAll = 9;
	 
    /**
     * Review.
     */
    public static final int Review = 10;

    /**
     * Registration runs once, at class initialization, so a new constant also needs its own
     * addConstant line here or the registry will not know it.
     */
    static
    {
        // Uses an anonymous SimpleEnum subclass whose initializer block adds each constant widened
        // to long.
        com.aspose.email.system.Enum.register(new SimpleEnum(FlaggedForAction.class, Integer.class) {{
            // Undefined (-1) is registered along with the non-negative codes, so the negative
            // value is part of the registered set.
            addConstant(StringDecoder.decode(new byte[] {}), (long) Undefined);
            addConstant(StringDecoder.decode(new byte[] {}), (long) Any);
            addConstant(StringDecoder.decode(new byte[] {}), (long) Call);
            addConstant(StringDecoder.decode(new byte[] {}), (long) DoNotForward);
            addConstant(StringDecoder.decode(new byte[] {}), (long) FollowUp);
            addConstant(StringDecoder.decode(new byte[] {}), (long) FYI);
			addConstant(StringDecoder.decode(new byte[] {}), (long) Forward);
			addConstant(StringDecoder.decode(new byte[] {}), (long) NoResponseNecessary);
			addConstant(StringDecoder.decode(new byte[] {}), (long) Read);
			addConstant(StringDecoder.decode(new byte[] {}), (long) Reply);
			addConstant(StringDecoder.decode(new byte[] {}), (long) ReplyToAll);
			addConstant(StringDecoder.decode(new byte[] {}), (long) Review);
        }});
    }
}
