package com.aspose.email;

/** 
 Constants for Message flags. Flags are used for internal purposes <p>Applies to msg, ost and pst file formats.</p>
*/
public final class MapiMessageFlags extends com.aspose.email.system.Enum
{
    /** 
     Flag value is not specified
    */
    public static final long MSGFLAG_ZERO = 0;
    /** 
     The message has been read
    */
    public static final long MSGFLAG_READ = 0x0001;
    /** 
     The message is sent message and never been modified
    */
    public static final long MSGFLAG_UNMODIFIED = 0x0002;
    /** 
     The message has been submitted
    */
    public static final long MSGFLAG_SUBMIT = 0x0004;
    /** 
     The message is unsent, it is a draft or outbox message
    */
    public static final long MSGFLAG_UNSENT = 0x0008;
    /** 
     The message contains any attachments
    */
    public static final long MSGFLAG_HASATTACH = 0x0010;
    /** 
     The message is sent by the message store owner
    */
    public static final long MSGFLAG_FROMME = 0x0020;
    /** 
     The message is FAI (Folder Associated Information)
    */
    public static final long MSGFLAG_ASSOCIATED = 0x0040;
    /** 
     The user requests to resend the message
    */
    public static final long MSGFLAG_RESEND = 0x0080;
    /** 
     The message has a read notification request for recipients
    */
    public static final long MSGFLAG_NOTIFYREAD = 0x0100;
    /** 
     The message has an unread notification request for recipients
    */
    public static final long MSGFLAG_NOTIFYUNREAD = 0x0200;
    /** 
     The message has been read
    */
    public static final long MSGFLAG_EVERREAD = 0x0400;

    /** 
     The message originate from X400
    */
    public static final long MSGFLAG_ORIGIN_X400 = 0x1000;
    /** 
     The message is inbound message via Internet
    */
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x2000;
    /** 
     The message is inbound message via other than X400 or SMTP gateway
    */
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x8000;

    private MapiMessageFlags()
    {
    }
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiMessageFlags.class, Long.class)
        {
            {
                addConstant(zblv.a(new byte[]{}), MSGFLAG_ZERO);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_READ);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_UNMODIFIED);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_SUBMIT);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_UNSENT);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_HASATTACH);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_FROMME);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_ASSOCIATED);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_RESEND);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_NOTIFYREAD);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_NOTIFYUNREAD);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_EVERREAD);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_ORIGIN_X400);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_ORIGIN_INTERNET);
                addConstant(zblv.a(new byte[]{}), MSGFLAG_ORIGIN_MISC_EXT);
            }
        });
    }
}
