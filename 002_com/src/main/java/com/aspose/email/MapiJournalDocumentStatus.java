package com.aspose.email;

/** 
 Enumeration for Document Status values that can be set in journal message.
*/
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
    /** 
     The document has not been saved, sent, posted, or printed
    */
    public static final int None = 0;
    /** 
     The document has been printed
    */
    public static final int Printed = 1;
    /** 
     The document has been saved
    */
    public static final int Saved = 2;
    /** 
     The document has been routed
    */
    public static final int Routed = 4;
    /** 
     The document has been posted, or posted and sent
    */
    public static final int Posted = 8;

    private MapiJournalDocumentStatus()
    {
    }
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class)
        {
            {
                addConstant(zblv.a(new byte[]{}), None);
                addConstant(zblv.a(new byte[]{}), Printed);
                addConstant(zblv.a(new byte[]{}), Saved);
                addConstant(zblv.a(new byte[]{}), Routed);
                addConstant(zblv.a(new byte[]{}), Posted);
            }
        });
    }
}
