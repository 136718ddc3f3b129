package com.aspose.email.internal.callback;

import com.aspose.email.internal.streams.ActionRunner;

/** Runs a {@link StreamCallback} as {@link ActionRunner} runs stream actions. */
public final class CallbackRunner {
    private CallbackRunner() {
    }

    public static void run(StreamCallback callback) {
        ActionRunner.run(callback);
    }
}
