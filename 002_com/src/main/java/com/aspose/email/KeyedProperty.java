package com.aspose.email;

class KeyedProperty extends ItemRecord {
    public KeyedProperty() {
        super(KEYED_KIND);
    }

    public KeyedProperty(HeaderCollection block) {
        super(KEYED_KIND, block);
    }
}
