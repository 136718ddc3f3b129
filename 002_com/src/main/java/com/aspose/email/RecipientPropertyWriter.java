/*
 * Collects recipient entries into one MapiRecipient and stores it on the message. Each entry gets
 * a node from createMapiNode by the entry's name. dispatch handles the entry when it can, and
 * otherwise the node processes the entry itself. The recipient is stored only when at least one
 * property was produced.
 */
package com.aspose.email;

class RecipientPropertyWriter extends AbstractMapiPropertyHandler {
    @Override
    protected void processEntries(MapiPropertyContainer propertyContainer, PropertyEntry mailMethod,
                                   PropertyEntryList recipientList, PropertyStore processor) {
        // A null or empty list writes nothing.
        if (recipientList == null || recipientList.size() <= 0) {
            return;
        }

        MapiRecipient recipients = new MapiRecipient();
        // The recipient takes the container's code page so its text uses the same encoding.
        recipients.codePage = propertyContainer.getCodePage();

        for (PropertyEntry recipient : recipientList) {
            EntryHandler node =
                    recipients.createMapiNode(recipient.getName());
            if (!dispatch(node, recipients, recipient, processor)) {
                node.process(recipients, recipient, processor);
            }
        }

        // The container is cast to MapiMessage here, so it must be a message when any recipient
        // properties exist.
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
