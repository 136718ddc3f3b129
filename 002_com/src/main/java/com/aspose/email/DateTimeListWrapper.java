package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A view of a list of DateTime values as java.util.Date values; changes go through to the list.
 */
class DateTimeListWrapper implements IGenericList<java.util.Date> {
    private final IGenericList<DateTime> list;

    DateTimeListWrapper(IGenericList<DateTime> list) {
        this.list = list;
    }

    @Override
    public java.util.Date get_Item(int index) {
        return DateTime.toJava(list.get_Item(index));
    }

    @Override
    public void set_Item(int index, java.util.Date value) {
        list.set_Item(index, DateTime.fromJava(value));
    }

    @Override
    public int indexOfItem(java.util.Date item) {
        return list.indexOfItem(DateTime.fromJava(item));
    }

    @Override
    public void insertItem(int index, java.util.Date item) {
        list.insertItem(index, DateTime.fromJava(item));
    }

    @Override
    public void removeAt(int index) {
        list.removeAt(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isReadOnly() {
        return list.isReadOnly();
    }

    @Override
    public void addItem(java.util.Date item) {
        list.addItem(DateTime.fromJava(item));
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean containsItem(java.util.Date item) {
        return list.containsItem(DateTime.fromJava(item));
    }

    @Override
    public void copyToTArray(java.util.Date[] array, int arrayIndex) {
        for (int i = 0; i < list.size(); i++) {
            array[arrayIndex + i] = DateTime.toJava(list.get_Item(i));
        }
    }

    @Override
    public boolean removeItem(java.util.Date item) {
        return list.removeItem(DateTime.fromJava(item));
    }

    @Override
    public IGenericEnumerator<java.util.Date> iterator() {
        final IGenericEnumerator<DateTime> items = list.iterator();
        return new IGenericEnumerator<java.util.Date>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public java.util.Date next() {
                return DateTime.toJava(items.next());
            }

            @Override
            public void reset() {
                items.reset();
            }

            @Override
            public void dispose() {
                items.dispose();
            }
        };
    }
}
