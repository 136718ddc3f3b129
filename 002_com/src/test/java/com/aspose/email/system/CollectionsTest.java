package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

class CollectionsTest {
    @Test
    void listIndexesSortsAndGuardsItsEnumerators() {
        List<String> list = new List<String>(Array.toGenericList(new String[]{"c", "a", "b"}));
        assertThrows(ArgumentOutOfRangeException.class, () -> list.get_Item(3));
        list.sort(new Comparison<String>() {
            public int invoke(String x, String y) {
                return y.compareTo(x);
            }
        });
        assertArrayEquals(new String[]{"c", "b", "a"}, list.toArray(new String[0]));
        assertEquals(1, list.findIndex(new Predicate<String>() {
            public boolean invoke(String s) {
                return s.equals("b");
            }
        }));
        assertThrows(InvalidOperationException.class, () -> {
            for (String s : list) {
                list.removeItem(s);
            }
        });
        String[] part = new String[2];
        list.copyTo(1, part, 0, 1);
        assertArrayEquals(new String[]{"a", null}, part);
        assertTrue(list.remove("b"));
        assertTrue(list.removeIf(s -> s.equals("a")));
        assertEquals(0, list.size());
    }

    @Test
    void dictionaryKeepsInsertionOrderAndRejectsDuplicates() {
        Dictionary<String, Integer> dict = new Dictionary<String, Integer>(new IGenericEqualityComparer<String>() {
            public boolean equals(String x, String y) {
                return x.equalsIgnoreCase(y);
            }

            public int hashCode(String obj) {
                return obj.toLowerCase().hashCode();
            }
        });
        dict.addItem("To", 1);
        dict.addItem("cc", 2);
        assertThrows(ArgumentException.class, () -> dict.addItem("TO", 3));
        dict.set_Item("TO", 4);
        StringBuilder order = new StringBuilder();
        for (KeyValuePair<String, Integer> pair : dict) {
            order.append(pair.getKey()).append(pair.getValue());
        }
        assertEquals("To4cc2", order.toString());
        Integer[] value = new Integer[1];
        assertFalse(dict.tryGetValue("bcc", value));
        assertNull(value[0]);
        assertThrows(KeyNotFoundException.class, () -> dict.get_Item("bcc"));
        SortedList<String, Integer> sorted = new SortedList<String, Integer>();
        sorted.addItem("b", 2);
        sorted.addItem("a", 1);
        assertEquals("a", sorted.getKeys().get_Item(0));
    }

    @Test
    void collectionRoutesChangesThroughItsHooks() {
        final java.util.List<String> log = new java.util.ArrayList<String>();
        Collection<String> items = new Collection<String>() {
            @Override
            public void insertItem(int index, String item) {
                log.add("insert " + item);
                super.insertItem(index, item);
            }

            @Override
            public void removeAt(int index) {
                log.add("remove " + get_Item(index));
                super.removeAt(index);
            }
        };
        items.addItem("x");
        items.addItem("y");
        assertTrue(items.removeItem("x"));
        assertEquals(java.util.Arrays.asList("insert x", "insert y", "remove x"), log);
        assertEquals(1, items.getIList().size());
    }

    @Test
    void arraysCopyAndSearchAnyElementType() {
        byte[] source = {1, 2, 3, 4};
        byte[] target = new byte[6];
        Array.copy(Array.boxing(source), 1, Array.boxing(target), 2, 3);
        assertArrayEquals(new byte[]{0, 0, 2, 3, 4, 0}, target);
        assertEquals(3, Array.indexOf(Array.boxing(target), (byte) 3, 1));
        Array.reverse(Array.boxing(source));
        assertArrayEquals(new byte[]{4, 3, 2, 1}, source);
        assertEquals(0x04030201, BitConverter.toInt32(new byte[]{1, 2, 3, 4}, 0));
        assertEquals(0xFFFFFFFEL, BitConverter.toUInt32(BitConverter.getBytesInt32(-2), 0));
        assertEquals("01-AB", BitConverter.toString(new byte[]{1, (byte) 0xab}));
        com.aspose.email.system.collections.ArrayList list = new com.aspose.email.system.collections.ArrayList();
        list.addItem(2);
        list.addItem(1);
        list.sort();
        assertArrayEquals(new int[]{1, 2}, (int[]) Array.unboxing(list.toArray(int.class)));
    }
}
