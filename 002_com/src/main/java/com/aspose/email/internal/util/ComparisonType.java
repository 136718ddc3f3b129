package com.aspose.email.internal.util;

import com.aspose.email.system.Enum;

/** The kinds of string comparison (see {@link StringUtils}). */
public final class ComparisonType {
    public static final int CurrentCulture = 0;
    public static final int CurrentCultureIgnoreCase = 1;
    public static final int InvariantCulture = 2;
    public static final int InvariantCultureIgnoreCase = 3;
    public static final int Ordinal = 4;
    public static final int OrdinalIgnoreCase = 5;

    private ComparisonType() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(ComparisonType.class, Integer.class) {
            {
                addConstant("CurrentCulture", CurrentCulture);
                addConstant("CurrentCultureIgnoreCase", CurrentCultureIgnoreCase);
                addConstant("InvariantCulture", InvariantCulture);
                addConstant("InvariantCultureIgnoreCase", InvariantCultureIgnoreCase);
                addConstant("Ordinal", Ordinal);
                addConstant("OrdinalIgnoreCase", OrdinalIgnoreCase);
            }
        });
    }
}
