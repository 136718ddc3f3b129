/*
 * Holds the message importance levels as int constants and registers each value with the shared
 * enum registry when the class loads, so they can be handled as an Integer-backed enum.
 */
package com.aspose.email;

/**
 * Luokka määrittelee MSG:n yleisen tärkeyden.
 *
 */
public final class MSImportance extends com.aspose.email.system.Enum {
    /**
     * Ei määritelty tai tuntematon tila.
     *
     */
    public static final int NotDefined = -1;
    static {
        // The registered values -1, 0, 1 and 2 match NotDefined, Low, Normal and High, so any new
        // constant needs a matching addConstant entry.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSImportance.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), -1l);
                addConstant(StringDecoder.decode(new byte[]{}), 0l);
                addConstant(StringDecoder.decode(new byte[]{}), 1l);
                addConstant(StringDecoder.decode(new byte[]{}), 2l);
            }
        });
    }

    /**
     * A private constructor keeps the class from being instantiated.
     */
    private MSImportance() {}

    /**
     * Matala tärkeys.
     */
    public static final int Low = 0;

    /**
     * Normaali tärkeys.
     */
    public static final int Normal = 1;

    /**
     * Korkea tärkeys.
     */
    public static final int High = 2;
}
