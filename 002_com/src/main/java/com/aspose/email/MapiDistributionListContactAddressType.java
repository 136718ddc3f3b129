package com.aspose.email;

import com.aspose.email.system.Enum;

/** Specifies address type for Contact entry id.*/
public final class MapiDistributionListContactAddressType extends Enum {

    static {
        Enum.register(new SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class) {
            {
                addConstant(zblv.a(new byte[]{}), 0L);
                addConstant(zblv.a(new byte[]{}), 1L);
                addConstant(zblv.a(new byte[]{}), 2L);
                addConstant(zblv.a(new byte[]{}), 4L);
                addConstant(zblv.a(new byte[]{}), 5L);
                addConstant(zblv.a(new byte[]{}), 6L);
                addConstant(zblv.a(new byte[]{}), 3L);
            }
        });
    }

    /**
     * Business fax number address.
     */
    public static final int BusinessFax = 0;

    /**
     * Home fax number address.
     */
    public static final int HomeFax = 1;

    /**
     * Primary fax number address.
     */
    public static final int PrimaryFax = 2;

    /**
     * Email address #1.
     */
    public static final int Email1 = 4;

    /**
     * Email address #2.
     */
    public static final int Email2 = 5;

    /**
     * Email address #3.
     */
    public static final int Email3 = 6;

    /**
     * No contact address type.
     */
    public static final int None = 3;
}
