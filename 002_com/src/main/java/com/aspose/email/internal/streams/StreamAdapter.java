package com.aspose.email.internal.streams;

/** Runs a stream action as {@link ActionRunner} does. */
public final class StreamAdapter {
    private StreamAdapter() {
    }

    public static void invoke(StreamAction action) {
        ActionRunner.run(action);
    }
}
