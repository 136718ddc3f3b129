package com.aspose.email;

/**
 * Tapaamisen osanottajan aiottu varaustila.
 *
 */
public final class MSIntendedStatus extends com.aspose.email.system.Enum {

    /**
     * Ei määritelty tai tuntematon tila.
     *
     */
    public static final int NotDefined = -1;
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSIntendedStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), -1l);
                addConstant(StringDecoder.decode(new byte[]{}), 0l);
                addConstant(StringDecoder.decode(new byte[]{}), 1l);
                addConstant(StringDecoder.decode(new byte[]{}), 2l);
                addConstant(StringDecoder.decode(new byte[]{}), 3l);
                addConstant(StringDecoder.decode(new byte[]{}), 4l);
            }
        });
    }

    private MSIntendedStatus() {}

    /**
     * Vapaa tapaamisen aikana.
     *
     */
    public static final int Free = 0;

    /**
     * Tarkoitus varata tapaamisen aikana, mutta saattaa olla varattu muulle
     * aikataululle.
     *
     */
    public static final int Tentative = 1;

    /**
     * Varattu muulla tapaamisella / ajalla.
     *
     */
    public static final int Busy = 2;

    /**
     * Ei toimistossa.
     *
     */
    public static final int Oof = 3;

    /**
     * Työskentelee muualla.
     *
     */
    public static final int WorkingElsewhere = 4;
}
