package com.aspose.email;

import com.aspose.email.system.Enum;

/** <summary>
            Defines the importance levels of an email message.
        </summary>
        
        */
public final class MapiImportance extends Enum {

    static {
        Enum.register(new SimpleEnum(MapiImportance.class, Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 1L);
                addConstant(zblv.a(new byte[]{}), 2L);
            }
        });
    }

    // cannot be instantiated

    private MapiImportance() {
    }

    public static final int Low = 0;

    public static final int Normal = 1;

    public static final int High = 2;
}
