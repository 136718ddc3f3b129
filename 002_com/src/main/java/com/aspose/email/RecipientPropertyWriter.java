package com.aspose.email;

class RecipientPropertyWriter extends MapiPropertyWriter {
    @Override
    protected void writeRecipients(MapiPropertyContainer propertyContainer, PropertyDescriptor mailMethod,
                                   PropertyDescriptorList recipientList, PropertyProcessor processor) {
        if (recipientList == null || recipientList.size() <= 0) {
            return;
        }

        MapiRecipient recipients = new MapiRecipient();
        recipients.codePage = propertyContainer.getCodePage();

        for (PropertyDescriptor recipient : recipientList) {
            MapiNode node =
                    recipients.createMapiNode(recipient.getPropertyTag());
            if (!tryHandle(node, recipients, recipient, processor)) {
                node.apply(recipients, recipient, processor);
            }
        }

        if (recipients.getProperties().size() > 0) {
            ((MapiMessage) propertyContainer)
                    .setProperty(recipients, 6L, getPropertyId());
        }
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774806L;
    }
}
