package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * A binary property handler.
 */
class BinaryPropertyHandler implements EntryHandler {
    /**
     * Write a binary property.
     *
     * @param container  Property container.
     * @param entry      Property entry.
     * @param store      Storage holding the entry
     */
    @Override
    public void process(MapiPropertyContainer container, PropertyEntry entry, PropertyStore store) {
        Preconditions.requireNonNull(store, StringDecoder.decode(new byte[]{}));
        // Write the data.
        MemoryStream attachmentStream = store.getStream(entry.getName());
        if (attachmentStream != null) {
            byte[] propValues = new byte[(int) entry.getLength()];
            attachmentStream.read(propValues, 0, (int) entry.getLength());
            container.setProperty(new MapiProperty(entry.getName(), getPropertyId(), 6L,
                    propValues));
        }
    }

    /**
     * Binary Property Handler Tag.
     */
    @Override
    public long getPropertyId() {
        return 9223372036854774808L;

    }
}
