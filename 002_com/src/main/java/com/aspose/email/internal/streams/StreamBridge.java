package com.aspose.email.internal.streams;

/** Runs a stream action as {@link ActionRunner} does. */
public final class StreamBridge {
    private StreamBridge() {
    }

    public static void run(StreamAction action) {
        ActionRunner.run(action);
    }
}
