package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

// The handler of an object property (PT_OBJECT): its storage, saved as a compound file, is the property's data
class FlagPropertyWriter implements EntryHandler {
    public FlagPropertyWriter(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public void process(MapiPropertyContainer dest, PropertyEntry tag, PropertyStore reader) {
        PropertyStore storage = (PropertyStore) reader.getItem(tag.getName());
        MemoryStream data = new MemoryStream();
        new OleCompoundDocument(storage).save(data);
        MapiObjectProperty prop = new MapiObjectProperty(this.getPropertyId());
        prop.setData(data.toArray());
        dest.setProperty(prop);
    }

    @Override
    public long getPropertyId() {
        return this.id;
    }
}
