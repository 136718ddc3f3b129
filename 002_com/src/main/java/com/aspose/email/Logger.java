package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/**
 * Luokka, jonka avulla voi tehdä lokimerkintöjä.
 *
 */
public final class Logger implements IDisposable {
    public static Logger getDebug() {
        return debug;
    }

    /**
     * Lokin kirjoittajat.
     */
    private AppenderCollection appenders = new AppenderCollection();
    private LogLevel severity;
    private final String name;
    private static final Logger debug = null;

    /** <summary>Konstruktori</summary>
     */
    Logger() {
        this(StringDecoder.decode(new byte[]{}),
                LogLevel.Debug,
                new DebugAppender());
    }

    /** <summary>Konstruktori. Rakentaa loggerin annettujen lokin kirjoittajien
     * avulla.</summary>
     */
    Logger(String name, LogLevel severity, IAppender... appenderArray) {
        IAppender[] appenders = appenderArray;
        if (appenders == null) {
            appenders = new IAppender[0];
        }
        this.appenders.addRange(Array.<IAppender>toGenericList(appenders));
        this.name = name;
        this.severity = severity;
        for (IAppender current : this.appenders) {
            try {
                current.appendHeader();
            } catch (RuntimeException exception) {
            }
        }
    }

    /** <summary>Lokin yleinen taso.</summary>
     */
    public final LogLevel getSeverity() {
        return this.severity;
    }

    /**
     * Asettaa login yleisen tason.
     *
     * @param value Login tason vakio.
     */
    public final void setSeverity(LogLevel value) {
        this.severity = value;
    }

    /** <summary>Login nimi.</summary>
     */
    public final String getName() {
        return this.name;
    }

    /** <summary>Muuttuja, joka sisältää käytössä olevat lokin kirjoitusobjektit.</summary>
     */
    public final AppenderCollection getAppenders() {
        return this.appenders;
    }

    /**
     * Asettaa muuttujan, joka sisältää käytössä olevat lokin kirjoitusobjektit.
     *
     * @param value Lokin kirjoitusobjektit.
     */
    public final void setAppenders(AppenderCollection value) {
        this.appenders = value;
    }

    /**
     * Kertoo, onko annettu lokitustaso käytössä.
     *
     * @param level Lokauksen taso, joka tarkistetaan.
     * @return true, jos taso on pienempi tai yhtä suuri kuin lokin yleinen taso.
     */
    public final boolean isEnabled(LogLevel level) {
        return LogLevel.op_LessThanOrEqual(level, this.severity);
    }

    /** <summary>Metodi, joka kirjoittaa lokiin rivin ilman tekstiä.</summary>
     */
    public final void writeLine() {
        writeLine("");
    }

    /**
     * Metodi, joka kirjoittaa tekstin rivinä lokiin.
     *
     * @param message Teksti, joka kirjataan lokiin.
     */
    public final void writeLine(String message) {
        write(StringUtils.concat(new String[]{message, StringDecoder.decode(new byte[]{})}),
                null,
                this.severity);
    }

    /**
     * Metodi, joka kirjoittaa olion rivinä lokiin. LogEntry-olio välitetään
     * sellaisenaan lokin kirjoittajille.
     *
     * @param entryObj Sisältö, joka kirjataan lokiin.
     */
    public final void writeLine(Object entryObj) {
        if (entryObj == null) {
            return;
        }
        LogEntry entry = CastHelper.asType(entryObj, LogEntry.class);
        
        if (entry != null) {
            if (this.appenders != null) {
                for (IAppender appender : appenders) {
                    try {
                        appender.append(entry);
                    } catch (RuntimeException ex) {
                    }
                }
            }
            this.writeLine();
        } else {
            write(StringUtils.concat(new String[]{entryObj.toString(), StringDecoder.decode(new byte[]{})}),
                    null,
                    this.severity);
        }
    }

    /**
     * Metodi, jolla voi lähettää formatoitua lokitusta.
     *
     * @param format Teksti, joka kirjataan lokiin.
     *
     * @param arguments Muotoiluparametrit.
     */
    public final void writeFormat(String format, Object... arguments) {
        try {
            this.write(StringUtils.format(format, arguments));
        } catch (RuntimeException exception) {
        }
    }

    /**
     * Metodi, joka kirjoittaa viestin lokiin lokin yleisellä tasolla.
     *
     * @param message Ilmoitusteksti, joka kirjoitetaan.
     */
    public final void write(String message) {
        write(message, null, this.severity);
    }

    /**
     * Metodi, joka kirjoittaa exceptionin lokiin.
     *
     * @param message Ilmoitusteksti, joka kirjoitetaan.
     * @param exception Exeption, joka kirjoitetaan.
     */
    public final void write(String message, Exception exception) {
        write(message, exception, this.severity);
    }

    /**
     * Metodi, joka kirjoittaa annetun lokitustason merkinnän lokiin.
     *
     * @param message Kirjoituksen viesti.
     * @param exception Kirjoituksen exception.
     * @param level Merkinnän lokitustaso.
     */
    public final void write(String message, Exception exception, LogLevel level) {
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        
        try {
            if (this.appenders != null) {
                for (IAppender appender : this.appenders) {
                    try {
                        appender.append(new LogEntry(message, exception, level));
                    } catch (RuntimeException e) {
                    }
                }
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * Metodi, joka kirjoittaa olion tekstiesityksen lokiin lokin yleisellä
     * tasolla.
     *
     * @param entity Viesti olio, joka kirjoitetaan.
     */
    public final void write(Object entity)
    {
        write(entity.toString(), null, this.severity);
    }

    /**
     * Metodi, joka kirjoittaa viestin lokiin, jos ehto on tosi.
     *
     * @param condition Ehto, jolla määritetään, halutaanko riville merkintä.
     * @param message Ilmoitusteksti, joka kirjoitetaan.
     */
    public final void writeIf(boolean condition, String message) {
        if (condition) {
            write(message, null, this.severity);
        }
    }

    /**
     * Metodi, joka kirjoittaa olion lokiin, jos ehto on tosi.
     *
     * @param condition Ehto, jolla määritetään, halutaanko riville merkintä.
     * @param entry Viesti olio, joka kirjoitetaan.
     */
    public final void writeIf(boolean condition, Object entry) {
        writeIf(condition, entry, null);
    }

    /**
     * Metodi, joka kirjoittaa olion lokiin, jos ehto on tosi.
     *
     * @param condition Ehto, jolla määritetään, halutaanko riville merkintä.
     * @param entry Viesti olio, joka kirjoitetaan.
     * @param exception Exception, joka kirjoitetaan.
     */
    public final void writeIf(boolean condition, Object entry, Exception exception) {
        if (condition) {
            if (entry != null) {
                write(entry.toString(), exception, this.severity);
            }
        }
    }

    /**
     * Metodi, joka kirjoittaa ilmoituksen lokiin annetulla tasolla. Lokitus
     * tehdään, jos annettu taso on pienempi tai yhtä suuri kuin lokin yleinen
     * taso.
     *
     * @param severity Vakio, joka määrittää lokitustason.
     * @param message Ilmoitusteksti, joka kirjoitetaan.
     */
    public final void writeIf(LogLevel severity, String message) {
        this.writeIf(severity, message, (Exception) null);
    }

    /**
     * Metodi, joka kirjoittaa ilmoituksen lokiin annetulla tasolla. Lokitus
     * tehdään, jos annettu taso on pienempi tai yhtä suuri kuin lokin yleinen
     * taso.
     *
     * @param severity Vakio, joka määrittää lokitustason.
     * @param message Ilmoitusteksti, joka kirjoitetaan.
     * @param exception Exception, joka kirjoitetaan.
     */
    public final void writeIf(LogLevel severity, String message, Exception exception) {
        if (isEnabled(severity)) {
            this.write(message, exception, severity);
        }
    }

    @Override
    public final void dispose() {
        if (this.appenders != null) {
            for (IAppender appender : appenders) {
                ((Appender)appender).dispose();
            }

            this.appenders.clear();
            this.appenders = null;
        }
    }

}
