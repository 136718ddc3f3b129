/*
 * Calendar property of the secondary-key kind that can carry a list of nested components; the
 * first two constructors start with an empty list.
 */
package com.aspose.email;

class KeyedProperty extends TimestampedCalendarProperty {
    public KeyedProperty() {
        super(SECONDARY_KEY_TEXT);
    }

    public KeyedProperty(HeaderCollection block) {
        super(SECONDARY_KEY_TEXT, block);
    }

    // the components nested in this one
    private ItemList items = new ItemList();

    public KeyedProperty(HeaderCollection block, ItemList items) {
        super(SECONDARY_KEY_TEXT, block);
        // Field initializers run before this body, so the default empty list is created first and
        // then replaced by the caller's list, which is kept as is.
        this.items = items;
    }

    public final ItemList getItems() {
        return items;
    }
}
