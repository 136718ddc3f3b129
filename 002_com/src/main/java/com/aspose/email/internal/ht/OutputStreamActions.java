package com.aspose.email.internal.ht;

import com.aspose.email.internal.streams.ActionRunner;

/** Runs an {@link OutputStreamAction} as {@link ActionRunner} runs stream actions. */
public final class OutputStreamActions {
    private OutputStreamActions() {
    }

    public static void run(OutputStreamAction action) {
        ActionRunner.run(action);
    }
}
