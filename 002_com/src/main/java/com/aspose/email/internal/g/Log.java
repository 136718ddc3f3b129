package com.aspose.email.internal.g;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Diagnostic messages of the library, to java.util.logging ("com.aspose.email"): debug at FINE, errors at SEVERE. */
public final class Log {
    private static final Logger LOG = Logger.getLogger("com.aspose.email");

    private Log() {
    }

    public static void debug(String message) {
        LOG.log(Level.FINE, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void write(String message) {
        debug(message);
    }

    public static void error(String message) {
        LOG.log(Level.SEVERE, message);
    }
}
