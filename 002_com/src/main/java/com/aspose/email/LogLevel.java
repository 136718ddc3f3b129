package com.aspose.email;

/**
 * Lokitustaso. Sisältää lokitustasojen vakiot.
 *
 */
public class LogLevel {
    static final LogLevel maximum;
    static final LogLevel minimum;
    private static final LogLevel[] levels;
    private final String name;
    private final int ordinal;
    public static final LogLevel Trace;
    public static final LogLevel Debug;
    public static final LogLevel Information;
    public static final LogLevel Warning;
    public static final LogLevel Error;
    public static final LogLevel Fatal;


    static {
        int index = 0;
        Trace = new LogLevel(StringDecoder.decode(new byte[]{}),
                index++);
        Debug = new LogLevel(StringDecoder.decode(new byte[]{}),
                index++);
        Information = new LogLevel(StringDecoder.decode(new byte[]{}), index++);
        Warning = new LogLevel(StringDecoder.decode(new byte[]{}), index++);
        Error = new LogLevel(StringDecoder.decode(new byte[]{}),
                index++);
        Fatal = new LogLevel(StringDecoder.decode(new byte[]{}),
                index++);

        levels = new LogLevel[]{Trace, Debug, Information, Warning, Error,
                Fatal};
        minimum = levels[0];
        maximum = levels[levels.length - 1];
    }

    private LogLevel(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;

    }

    final int getOrdinal() {
        return ordinal;
    }

    /**
     * Kertoo, onko l1 loki-taso pienempi tai yhtä suuri kuin l2 loki-taso.
     *
     * @param l1 Vertailtava loki-taso.
     * @param l2 Vertailtava loki-taso.
     * @return true, jos l1 loki-taso on pienempi tai yhtä suuri kuin l2 loki-taso.
     */
    public static boolean op_LessThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() <= l2.getOrdinal();
    }

    /**
     * Kertoo, onko l1 loki-taso suurempi tai yhtä suuri kuin l2 loki-taso.
     *
     * @param l1 Vertailtava loki-taso.
     * @param l2 Vertailtava loki-taso.
     * @return true, jos l1 loki-taso on suurempi tai yhtä suuri kuin l2 loki-taso.
     */
    public static boolean op_GreaterThanOrEqual(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() >= l2.getOrdinal();
    }

    /**
     * Kertoo, onko l1 loki-taso pienempi kuin l2 loki-taso.
     *
     * @param l1 Vertailtava loki-taso.
     * @param l2 Vertailtava loki-taso.
     * @return true, jos l1 loki-taso on pienempi kuin l2 loki-taso.
     */
    public static boolean op_LessThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() < l2.getOrdinal();
    }

    /**
     * Kertoo, onko l1 loki-taso suurempi kuin l2 loki-taso.
     *
     * @param l1 Vertailtava loki-taso.
     * @param l2 Vertailtava loki-taso.
     * @return true, jos l1 loki-taso on suurempi kuin l2 loki-taso.
     */
    public static boolean op_GreaterThan(LogLevel l1, LogLevel l2) {
        return l1.getOrdinal() > l2.getOrdinal();
    }

    /**
     * Palauttaa merkkijonoesityksen lokitustason vakiosta.
     *
     * @return merkkijonoesitys logitustason vakiosta.
     */
    @Override
    public String toString() {
        return name;
    }
    
    /**
     * Vertailee kahta LogLevel -objektia.
     *
     * @return negatiivinen luku, nolla tai positiivinen luku sen mukaan, onko
     * tämä taso pienempi, yhtä suuri vai suurempi kuin annettu taso.
     */
    public final int compareTo(Object obj) {
        LogLevel level = (LogLevel) obj;
        return getOrdinal() - level.getOrdinal();
    }
}
