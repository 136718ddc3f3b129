package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * The components of a calendar object, in the order read or added.
 */
class ItemList extends List<CalendarProperty> {
    // The components with the given name (case ignored), in order.
    final ItemList getItems(String name) {
        ItemList result = new ItemList();
        for (CalendarProperty item : this) {
            if (item.getName() != null && item.getName().equalsIgnoreCase(name)) {
                result.addItem(item);
            }
        }
        return result;
    }

    // The first component with the given name (case ignored), or null.
    final CalendarProperty getItem(String name) {
        for (CalendarProperty item : this) {
            if (item.getName() != null && item.getName().equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        for (CalendarProperty item : this) {
            sb.append(item);
        }
        return sb.toString();
    }
}
