package com.aspose.email;

/**
 * Receives the events a stream transformation raises while it runs.
 */
interface TransformEventHandler {
    void onEvent(int type, Object arg);
}
