package com.aspose.email.internal.util;

import com.aspose.email.system.Enum;

/** The days of the week, Sunday first (0). */
public final class DayOfWeek {
    public static final int Sunday = 0;
    public static final int Monday = 1;
    public static final int Tuesday = 2;
    public static final int Wednesday = 3;
    public static final int Thursday = 4;
    public static final int Friday = 5;
    public static final int Saturday = 6;

    private DayOfWeek() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                addConstant("Sunday", Sunday);
                addConstant("Monday", Monday);
                addConstant("Tuesday", Tuesday);
                addConstant("Wednesday", Wednesday);
                addConstant("Thursday", Thursday);
                addConstant("Friday", Friday);
                addConstant("Saturday", Saturday);
            }
        });
    }
}
