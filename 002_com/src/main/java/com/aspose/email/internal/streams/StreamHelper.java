package com.aspose.email.internal.streams;

/** Runs a stream action as {@link ActionRunner} does. */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static void write(StreamAction action) {
        ActionRunner.run(action);
    }
}
