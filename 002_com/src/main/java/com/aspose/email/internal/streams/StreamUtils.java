package com.aspose.email.internal.streams;

/** Runs a stream action as {@link ActionRunner} does. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void run(StreamAction action) {
        ActionRunner.run(action);
    }
}
