package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 * Holds the data of one notification option.
 */
final class NotificationOptions {
    /**
     * Initializes a new instance of the NotificationOptions class.
     */
    private NotificationOptions() {
    }

    /**
     * Reads the object instance from the specified XmlReader.
     *
     * @param reader The reader XmlReader.
     * @return An instance of the NotificationOptions class.
     */
    static NotificationOptions readFrom(XmlReader reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        NotificationOptions options = new NotificationOptions();
        do {
            reader.read();
            if (reader.getNodeType() == 1) {
                switch (fieldKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        options.setLabel(reader.readValue(String.class));
                        break;
                    case 1:
                        options.setAddress(reader.readValue(String.class));
                        break;
                    case 2:
                        options.setKind(reader.readValue(String.class));
                        break;
                    case 3:
                        List<String> values = new List<String>();
                        reader.read();
                        while (reader.isNotAt(10, AutodiscoverElements.VALUES_ELEMENT)) {
                            values.addItem(reader.readValue(String.class));
                            reader.read();
                        }
                        options.setValues(values);
                        break;
                    case 4:
                        options.setEnabled(reader.readValue(Boolean.class));
                        break;
                    case 5:
                        options.setHidden(reader.readValue(Boolean.class));
                        break;
                    case 6:
                        options.setRequired(reader.readValue(Boolean.class));
                        break;
                    case 7:
                        options.setDefaultValue(reader.readValue(Boolean.class));
                        break;
                }
            }
        }
        while (!reader.isAt(10, AutodiscoverElements.OPTION_ELEMENT));
        return options;

    }

    private void setLabel(String value) {
        label = value;

    }

    private void setAddress(String value) {
        address = value;

    }

    private void setKind(String value) {
        kind = value;

    }

    private void setValues(IGenericEnumerable<String> value) {
        values = value;

    }

    private void setEnabled(boolean value) {
        enabled = value;

    }

    private void setHidden(boolean value) {
        hidden = value;

    }

    private void setRequired(boolean value) {
        required = value;

    }

    private void setDefaultValue(boolean value) {
        defaultValue = value;

    }

    /**
     * Gets the label of the notification option.
     */
    private String label;

    /**
     * Gets the address belonging to the notification method.
     */
    private String address;

    /**
     * Gets the kind of notification.
     */
    private String kind;

    /**
     * Gets the notification option values.
     */
    private IGenericEnumerable<String> values;

    /**
     * Gets a value indicating whether the value of the notification option is enabled.
     */
    private boolean enabled;

    /**
     * Gets a value indicating whether the value of the notification option is hidden.
     */
    private boolean hidden;

    /**
     * Gets a value indicating whether the value of the notification option is required.
     */
    private boolean required;

    /**
     * Gets a value indicating whether the value of the notification option is default.
     */
    private boolean defaultValue;

    /**
     * Field keys.
     */
    private static final EnumIndexMap fieldKeys = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
