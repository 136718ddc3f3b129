package com.aspose.email;

class NodeFactory extends PropertyFactory {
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
    public EntryHandler createStringValue() {
        return new FixedLengthPropertyWriter();
    }

    @Override
    public EntryHandler createBinaryValue() {
        return new BinaryPropertyHandler();
    }

    @Override
    public EntryHandler createNumericValue() {
        return new BinaryPropertyHandler();
    }
}
