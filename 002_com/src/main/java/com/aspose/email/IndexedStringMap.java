/*
 * Keeps a two-way mapping between integer indexes and strings, plus a list of the pairs. addEntry
 * writes to all three structures. Lookups go through the dictionaries, while iteration and the
 * POP3 conversion go through the list in insertion order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class IndexedStringMap implements IGenericEnumerable<KeyValuePair<Integer, String>> {
    public IndexedStringMap() {
        indexByName = new Dictionary<String, Integer>();
        nameByIndex = new Dictionary<Integer, String>();
        entries = new List<KeyValuePair<Integer, String>>();
    }

    private Dictionary<String, Integer> indexByName;

    private Dictionary<Integer, String> nameByIndex;

    private List<KeyValuePair<Integer, String>> entries;

    /**
     * Returns -1 when the name is absent.
     */
    public final int indexOf(String name) {
        return indexByName.containsKey(name) ? indexByName.get_Item(name).intValue() : -1;
    }

    /**
     * Returns null when the index is absent.
     */
    public final String nameOf(int index) {
        return nameByIndex.containsKey(index) ? nameByIndex.get_Item(index) : null;
    }

    public final void add(int index, String name) {
        addEntry(new KeyValuePair<Integer, String>(index, name));
    }

    /**
     * The two dictionaries and the list are updated together, so lookups and iteration describe
     * the same pairs.
     */
    public final void addEntry(KeyValuePair<Integer, String> entry) {
        indexByName.addItem(entry.getValue(), entry.getKey());
        nameByIndex.addItem(entry.getKey(), entry.getValue());
        entries.addItem(entry.Clone());
    }

    @Override
    public final IGenericEnumerator<KeyValuePair<Integer, String>> iterator() {
        return entries.iterator();
    }

    /**
     * Each pair becomes a Pop3MessageInfo built from its integer key and string value, in
     * insertion order; for example, the pair (1, "a1") gives message info 1 with "a1".
     */
    public static Pop3MessageInfoCollection toMessageInfoCollection(IndexedStringMap input) {
        Pop3MessageInfoCollection result = new Pop3MessageInfoCollection();
        for (KeyValuePair<Integer, String> entry : input) {
            result.addItem(new Pop3MessageInfo(entry.getKey().intValue(), entry.getValue()));
        }

        return result;
    }
}
