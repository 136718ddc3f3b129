package com.aspose.email;

class StreamBinaryPropertyWriter extends MapiPropertyWriter {
    public StreamBinaryPropertyWriter(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public void write(MapiPropertyContainer dest, PropertyTag tag, MapiStore reader) {
        byte[] data = reader.getStream(tag.getName()).getBuffer();
        MapiProperty prop = new MapiProperty(tag.getName(), this.getId(), 6L, null);
        prop.setData(data);
        dest.setProperty(prop);
    }

    @Override
    public long getId() {
        return this.id;
    }
}
