package com.aspose.email;

import com.aspose.email.system.Enum;

/** Specifies Entry id type for distribution list member.*/
public final class MapiDistributionListEntryIdType extends Enum {

    static {
        Enum.register(new SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 3L);
                addConstant(zblv.a(new byte[]{}), 4L);
                addConstant(zblv.a(new byte[]{}), 5L);
                addConstant(zblv.a(new byte[]{}), 6L);
            }
        });
    }

    /**
     * One-off Entry ID type.
     */
    public static final int OneOff = 0;

    /**
     * Contact Entry ID type.
     */
    public static final int Contact = 3;

    /**
     * Entry ID of a distribution list member which is itself a distribution list.
     */
    public static final int DistributionList = 4;

    /**
     * Entry ID of an Outlook Global Address List (GAL) mail user.
     */
    public static final int GalMailUser = 5;

    /**
     * Entry ID of an Outlook Global Address List (GAL) distribution list.
     */
    public static final int GalDistributionList = 6;
}
