/*
 * Reads one named-value element from an XML reader into a name, a text value and an integer count.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;

final class NamedValue {
    private String name;
    private String value;
    private int count;

    static NamedValue parse(XmlReader reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        NamedValue namedValue = new NamedValue();
        // The do-while advances the reader before the first test and keeps going until the reader
        // reports end type 10 for the named-value element.
        do {
            reader.next();
            if (reader.getEventType() == 1) {
                // The child's position in DEFAULT_PAIR picks the setter; any other index matches
                // no case and leaves the object unchanged.
                switch (DEFAULT_PAIR.indexOf(reader.getName())) {
                    case 0:
                        namedValue.setName(reader.readValue(String.class));
                        break;
                    case 1:
                        namedValue.setValue(reader.readValue(String.class));
                        break;
                    case 2:
                        namedValue.setCount(reader.readValue(Integer.class).intValue());
                        break;
                }

            }
        } while (!reader.isEndOf(10, AutodiscoverElements.NAMED_VALUE_ELEMENT));

        return namedValue;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    /**
     * The order of the three names fixes the switch cases: first sets name, second value, third
     * count.
     */
    private static final EnumIndexMap DEFAULT_PAIR = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
