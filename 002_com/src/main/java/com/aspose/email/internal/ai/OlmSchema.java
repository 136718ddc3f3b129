package com.aspose.email.internal.ai;

/** The XML schema of a serialized query; queries have none, so only its type is used. */
public final class OlmSchema {
    private OlmSchema() {
    }
}
