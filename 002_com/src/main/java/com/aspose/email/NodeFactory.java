package com.aspose.email;

class NodeFactory extends MapiNodeFactory {
    /**
     * Gets an instance of this node factory.
     *
     * @return The instance of this node factory.
     */
    public static NodeFactory getInstance() {
        return INSTANCE;
    }

    private static final NodeFactory INSTANCE = new NodeFactory();

    private NodeFactory() {
    }

    @Override
    public MapiNode createRecipientNode() {
        return new FixedLengthPropertyWriter();
    }

    @Override
    public MapiNode createAttachmentNode() {
        return new BinaryPropertyHandler();
    }

    @Override
    public MapiNode createPropertyNode() {
        return new BinaryPropertyHandler();
    }
}
