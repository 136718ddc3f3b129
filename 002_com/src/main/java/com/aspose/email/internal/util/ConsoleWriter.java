package com.aspose.email.internal.util;

/** Writes lines to the console. */
public final class ConsoleWriter {
    private ConsoleWriter() {
    }

    public static void writeLine(String line) {
        System.out.println(line);
    }
}
