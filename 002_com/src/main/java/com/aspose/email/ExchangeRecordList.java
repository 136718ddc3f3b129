/*
 * List of IntRangeRecord items whose array conversions return an IntRangeRecord[] built by copying
 * each element in index order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ExchangeRecordList extends List<IntRangeRecord>
{
    public ExchangeRecordList()
    {
    }

    public IntRangeRecord[] toTypedArray()
    {
        // An empty list yields a zero-length array.
        IntRangeRecord[] array = new IntRangeRecord[size()];
        for (int i = 0; i < size(); i++) {
            array[i] = get_Item(i);
        }
        return array;
    }

    @Override
    public Object[] toArray()
    {
        return toTypedArray();
    }
}
