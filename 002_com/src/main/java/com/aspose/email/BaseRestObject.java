package com.aspose.email;

/**
 * Base of the objects a REST (Graph) client returns: their MAPI properties.
 */
public abstract class BaseRestObject
{
    private final MapiPropertyCollection properties;

    /**
     * @param properties the object's properties
     * @param descriptors the properties the type reads; the collection keeps any others too
     */
    protected BaseRestObject(MapiPropertyCollection properties, PropertyDescriptor[] descriptors)
    {
        this.properties = properties != null ? properties : new MapiPropertyCollection();
    }

    /**
     * Gets the properties of the object.
     */
    public MapiPropertyCollection getProperties()
    {
        return properties;
    }
}
