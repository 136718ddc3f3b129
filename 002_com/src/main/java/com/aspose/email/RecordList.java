/*
 * Collects every named-value child of a record-list element into a list and stops at the record
 * list's end.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class RecordList {
    private List<NamedValue> items = new List();

    static RecordList parse(XmlReader reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        RecordList value = new RecordList();

        do {
            reader.next();
            if ((reader.getEventType() == 1) && (AutodiscoverElements.NAMED_VALUE_ELEMENT.equals(reader.getName()))) {
                // NamedValue.parse consumes the child through its own end before this loop reads
                // on.
                NamedValue item = NamedValue.parse(reader);

                if (item != null) {
                    value.getItems().addItem(item);
                }

            }

        } while (!reader.isEndOf(10, AutodiscoverElements.RECORD_LIST_ELEMENT));

        return value;
    }

    /**
     * Returns the held list itself, so additions made by callers show up here.
     */
    final List<NamedValue> getItems() {
        return this.items;
    }
}
