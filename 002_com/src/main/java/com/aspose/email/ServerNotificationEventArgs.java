package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Event arguments for server notifications.
 */
public class ServerNotificationEventArgs extends EventArgs {

    private int folder;
    private int eventTypes;

    /**
     * Initializes a new instance of the ServerNotificationEventArgs class.
     *
     * @param folder            the folder.
     * @param eventTypes        the event types.
     */
    public ServerNotificationEventArgs(int folder, int eventTypes) {
        setFolder(folder);
        setEventTypes(eventTypes);
    }

    /**
     * Gets the folder property.
     *
     * @return the folder property.
     */
    public final int getFolder() {
        return folder;
    }

    /**
     * Sets the folder property.
     *
     * @param value the folder property.
     */
    final void setFolder(int value) {
        folder = value;
    }

    /**
     * Gets the eventTypes property.
     *
     * @return the eventTypes property.
     */
    public final int getEventTypes() {
        return eventTypes;
    }

    /**
     * Sets the eventTypes property.
     *
     * @param value the eventTypes property.
     */
    final void setEventTypes(int value) {
        eventTypes = value;
    }


}
