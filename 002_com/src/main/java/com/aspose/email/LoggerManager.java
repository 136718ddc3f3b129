package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Staattinen luokka, jota käytetään lokien luomiseen ja hallintaan.
 *
 */
public class LoggerManager {
    private static final LoggerDictionary loggers = new LoggerDictionary();
    private static final Object lock = new Object();

    /**
     * Palauttaa annetulla nimellä lisätyn lokin.
     *
     * @param name Löydettävän lokin nimi.
     * 
     * @return Löydetty loki.
     */
    public static Logger getLogger(String name) {
        return loggers.get_Item(name);
    }

    /**
     * Lisää uuden lokin, jos samalla nimellä ei ole jo lokia.
     *
     * @param name Lokin nimi.
     * @param logger Logi, joka halutaan lisätä.
     */
    public static void addLogger(String name, Logger logger) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } else if (logger == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        synchronized (lock) {
            if (!loggers.containsKey(name)) {
                loggers.addItem(name, logger);
            }
        }
    }

    /**
     * Poistaa annetulla nimellä lokin, jos sellainen löytyy.
     *
     * @param name Poistettavan lokin nimi.
     */
    public static void removeLogger(String name) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        synchronized (lock) {
            if (loggers.containsKey(name)) {
                loggers.removeItemByKey(name);
            }
        }
    }

    /**
     * Kertoo, onko annetulla nimellä lisätty loki.
     *
     * @param name Lokin nimi.
     * 
     * @return true, jos löytyy.
     */
    public static boolean containsLogger(String name) {
        return loggers.containsKey(name);
    }

    /**
     * Luo ja lisää uuden lokin logereihin ja palauttaa sen.
     *
     * @param name Lokin nimi.
     * @param appender Kirjoitusluokka, jota lokaava käyttää kirjoitusten
     * suorittamiseen.
     * @return Loki, jonka luotiin ja lisättiin loggerin listaan.
     */
    public static Logger createLogger(String name, Appender appender) {
        return createLogger(name, LogLevel.Debug, appender);
    }

    /**
     * Luo ja lisää uuden lokin logereihin ja palauttaa sen.
     *
     * @param name Lokin nimi.
     * @param appeders Kirjoitusluokat, joita lokaava käyttää kirjoitusten
     * suorittamiseen.
     * @return Loki, jonka luotiin ja lisättiin loggerin listaan.
     */
    public static Logger createLogger(String name, Appender... appeders) {
        return createLogger(name, LogLevel.Debug, appeders);
    }

    /**
     * Luo ja lisää uuden lokin logereihin ja palauttaa sen.
     *
     * @param name Lokin nimi.
     * @param severity Yleinen logitustaso.
     * @param appender Lokia varten käytettävä kirjoitusluokka.
     * @return Loki, jonka luotiin ja lisättiin loggerin listaan.
     */
    public static Logger createLogger(String name, LogLevel severity, Appender appender) {
        if (appender == null) {
            return createLogger(name, severity, CastHelper.cast(null,
                    Appender[].class));
        }
        return createLogger(name, severity, new Appender[]{appender});
    }

    /**
     * Luo ja lisää uuden lokin logereihin ja palauttaa sen.
     *
     * @param name Lokin nimi.
     * @param severity Yleinen logitustaso.
     * @param appenders Lokin käyttämät kirjoitusobjektit.
     * @return Loki, jonka luotiin ja lisättiin loggerin listaan.
     */
    public static Logger createLogger(String name, LogLevel severity, Appender... appenders) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (name.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Logger logger;
        if ((appenders != null) && (appenders.length != 0)) {
            logger = new Logger(name, severity, appenders);
        } else {
            logger = new Logger(name, severity, new DebugAppender());
        }

        loggers.set_Item(name, logger);
        return logger;
    }
}
