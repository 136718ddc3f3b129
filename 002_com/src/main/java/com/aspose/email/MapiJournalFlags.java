package com.aspose.email;

/** 
 Constants for Journal flags. Flags are used for internal purposes <p>Applies to msg, ost and pst file formats.</p>
*/
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
    /** 
     Flag value is not specified
    */
    public static final int None = 0;
    /** 
     The journal contains an attachment
    */
    public static final int HasAttachment = 1 << 30;

    private MapiJournalFlags()
    {
    }
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class, Integer.class)
        {
            {
                addConstant(zblv.a(new byte[]{}), None);
                addConstant(zblv.a(new byte[]{}), HasAttachment);
            }
        });
    }
}
