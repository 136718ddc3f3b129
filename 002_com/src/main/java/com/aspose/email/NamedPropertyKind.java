package com.aspose.email;

/**
 * The kinds of names of a named property.
 */
public final class NamedPropertyKind extends com.aspose.email.system.Enum
{
    private NamedPropertyKind()
    {
    }

    /**
     * The property is named by a numeric id.
     */
    public static final int NumericalNamed = 0;

    /**
     * The property is named by a string.
     */
    public static final int StringNamed = 1;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(NamedPropertyKind.class, Integer.class) {{
            addConstant("NumericalNamed", (long)NumericalNamed);
            addConstant("StringNamed", (long)StringNamed);
        }});
    }
}
