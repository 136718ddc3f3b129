package com.aspose.email.system;

/**
 * Base of the data passed with an event.
 */
public class EventArgs {
    public static final EventArgs Empty = new EventArgs();
}
