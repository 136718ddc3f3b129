/*
 * Entry handler that turns a named stream in the property store into a MAPI property. It reads the
 * stream's whole buffer, builds a property with the tag's name and this handler's id, attaches the
 * bytes, and sets the property on the destination container.
 */
package com.aspose.email;

class StreamBinaryPropertyWriter implements EntryHandler {
    public StreamBinaryPropertyWriter(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public void process(MapiPropertyContainer dest, PropertyEntry tag, PropertyStore reader) {
        byte[] data = reader.getStream(tag.getName()).getBuffer();
        MapiProperty prop = new MapiProperty(tag.getName(), this.getPropertyId(), 6L, null);
        prop.setData(data);
        dest.setProperty(prop);
    }

    @Override
    public long getPropertyId() {
        return this.id;
    }
}
