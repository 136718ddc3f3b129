package com.aspose.email;

/**
 * Reads one entry (stream or storage) of a message file's compound storage into a property
 * container; the property factory picks the handler by the entry's name.
 */
interface EntryHandler
{
    /**
     * Gets the property tag the handler reads, or its own marker where it reads several.
     */
    long getPropertyId();

    void process(MapiPropertyContainer container, PropertyEntry entry, PropertyStore store);
}
