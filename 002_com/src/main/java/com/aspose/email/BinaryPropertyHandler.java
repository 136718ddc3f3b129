package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * A binary property handler.
 */
class BinaryPropertyHandler extends PropertyHandler {
    /**
     * Write a binary property.
     *
     * @param container  Property container.
     * @param property   Property.
     * @param attachment Attachment
     */
    @Override
    public void writeProperty(MapiPropertyContainer container, PropertyRecord property, AttachmentData attachment) {
        Preconditions.requireNonNull(attachment, StringDecoder.decode(new byte[]{}));
        // Write the data.
        MemoryStream attachmentStream = attachment.getStream(property.getId());
        if (attachmentStream != null) {
            byte[] propValues = new byte[(int) property.getSize()];
            attachmentStream.read(propValues, 0, (int) property.getSize());
            container.setProperty(new MapiProperty(property.getId(), getPropertyTag(), 6L,
                    propValues));
        }
    }

    /**
     * Binary Property Handler Tag.
     */
    @Override
    public long getPropertyTag() {
        return 9223372036854774808L;

    }
}
