package com.aspose.email;

/**
 * The kinds of mail tips that can be requested from the server; the values combine as flags and
 * their names are the ones the server's requests carry.
 */
public final class MailTipsType extends com.aspose.email.system.Enum {

    /**
     * Whether the recipient is out of office, and the reply.
     */
    public static final int OutOfOfficeMessage = 1;

    /**
     * Whether the recipient's mailbox is full.
     */
    public static final int MailboxFullStatus = 2;

    /**
     * The recipient's custom mail tip.
     */
    public static final int CustomMailTip = 4;

    /**
     * The number of external members of a distribution list.
     */
    public static final int ExternalMemberCount = 8;

    /**
     * The number of members of a distribution list.
     */
    public static final int TotalMemberCount = 16;

    /**
     * The largest message the recipient accepts.
     */
    public static final int MaxMessageSize = 32;

    /**
     * Whether delivery to the recipient is restricted.
     */
    public static final int DeliveryRestriction = 64;

    /**
     * Whether messages to the recipient are moderated.
     */
    public static final int ModerationStatus = 128;

    /**
     * Whether the recipient is invalid.
     */
    public static final int InvalidRecipient = 256;

    /**
     * All mail tips.
     */
    public static final int All = 511;

    private MailTipsType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) {
            {
                addConstant("OutOfOfficeMessage", 1l);
                addConstant("MailboxFullStatus", 2l);
                addConstant("CustomMailTip", 4l);
                addConstant("ExternalMemberCount", 8l);
                addConstant("TotalMemberCount", 16l);
                addConstant("MaxMessageSize", 32l);
                addConstant("DeliveryRestriction", 64l);
                addConstant("ModerationStatus", 128l);
                addConstant("InvalidRecipient", 256l);
                addConstant("All", 511l);
            }
        });
    }
}
