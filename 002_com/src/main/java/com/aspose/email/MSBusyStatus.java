package com.aspose.email;

/**
 * Tapaamisen osanottajan aikataulu tietojen varauskäytäntö.
 *
 */
public final class MSBusyStatus extends com.aspose.email.system.Enum {
    private MSBusyStatus() {}

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSBusyStatus.class, Integer.class) {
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

    /**
     * Ei määritelty tai tuntematon tila.
     *
     */
    public static final int NotDefined = -1;

    /**
     * Vapaa tai käytettävissä tapaamisen aikana.
     */
    public static final int Free = 0;

    /**
     * Tarkoitus varata tapaamisen aikana, mutta saattaa olla varattu muulle
     * tapahtumalle/ajalle.
     */
    public static final int Tentative = 1;

    /** <summary>Varattu muulle tapaamiselle/aikaan.</summary>
     */
    public static final int Busy = 2;

    /** <summary>Ei toimistossa.</summary>
     */
    public static final int Oof = 3;

    /** <summary>Työskentelee muualla.</summary>
     */
    public static final int WorkingElsewhere = 4;
}
