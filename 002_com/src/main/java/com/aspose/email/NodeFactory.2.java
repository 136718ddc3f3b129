package com.aspose.email;

class NodeFactory extends MapiNodeFactory {
    /**
     * Gets an instance of this node factory.
     *
     * @return The instance of this node factory.
     */
    public static NodeFactory getInstance() {
        return Host.INSTANCE;
    }

    @Override
    public MapiNodeHandler createRootNode() {
        return new RootNodeHandler();
    }

    @Override
    public MapiNodeHandler createChildNode() {
        return new BinaryPropertyHandler();
    }

    @Override
    public MapiNodeHandler createLeafNode() {
        return new BinaryPropertyHandler();
    }

    private static class Host {
        private static final NodeFactory INSTANCE = new NodeFactory();
    }

    private NodeFactory() {
    }
}
