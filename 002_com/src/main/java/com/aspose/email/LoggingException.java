package com.aspose.email;

/**
 * Poikkeus, jota käytetään lokituksen virhetilanteissa.
 *
 */
public class LoggingException extends com.aspose.email.system.exceptions.Exception {
    /**
     * Konstruktori.
     */
    public LoggingException() {
    }

    /**
     * Konstruktori.
     *
     * @param message Virheilmoitus, joka liitetään poikkeustilanteeseen.
     */
    public LoggingException(String message) {
        super(message);
    }

    /**
     * Konstruktori.
     *
     * @param message Virheilmoitus, joka liitetään poikkeustilanteeseen.
     * @param innerException Poikkeus, joka aiheutti tämän poikkeuksen.
     */
    public LoggingException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
