package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Holds a collection of NotificationOptions instances.
 */
final class NotificationOptionsCollection {
    /**
     * Initializes a new instance of the NotificationOptionsCollection class.
     */
    NotificationOptionsCollection() {
        this.setItems(new List<NotificationOptions>());
    }

    /**
     * Reads the object instance from the specified XmlReader.
     *
     * @param reader The reader XmlReader.
     * @return An instance of the NotificationOptionsCollection class.
     */
    static NotificationOptionsCollection readFrom(XmlReader reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        NotificationOptionsCollection options = new NotificationOptionsCollection();
        do {
            reader.read();
            if ((reader.getNodeType() == 1) && AutodiscoverElements.OPTION_ELEMENT.equals(reader.getLocalName())) {
                NotificationOptions option = NotificationOptions.readFrom(reader);
                options.getItems().addItem(option);
            }
        }
        while (!reader.isAt(10, AutodiscoverElements.OPTIONS_ELEMENT));
        return options;

    }

    /**
     * Gets the notification option objects.
     */
    List<NotificationOptions> getItems() {
        return items;
    }

    private void setItems(List<NotificationOptions> value) {
        items = value;
    }

    /**
     * notification option objects.
     */
    private List<NotificationOptions> items;
}
