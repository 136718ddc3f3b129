/*
 * Collects entries keyed by 16-bit kinds into buckets, one per key, and later flattens them into
 * one sorted array. Callers choose a bucket with putEntry, applyChanges or applyRecords.
 * findBucket keeps the buckets sorted by key and caches the last one chosen, and setEntry keeps
 * each kind in at most one bucket, the lowest-keyed one that set it. Kinds accepted by
 * TwoBitSet.isValidIndex go into a per-bucket bit set instead of the entry lists. exportTo writes
 * the merged result to the caller and then resets the index, so its bucket objects can be reused.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class ColumnIndex extends Struct {
    /**
     * Receives operand retain and release calls and supplies the rules read by applyChanges.
     */
    CodeTree table;
    /**
     * Every kind inserted since the last reset; a quick filter that runs before the exact
     * per-bucket search.
     */
    Hash markers = new Hash();
    /**
     * Slots 0 to bucketCount-1 hold buckets in ascending key order; slots beyond that may hold
     * bucket objects left over from before a reset, waiting to be reused.
     */
    private SpanBucket[] buckets;
    private int bucketCount;
    /**
     * Slot of the most recently chosen bucket, or -1 when no bucket has been chosen since
     * construction or reset.
     */
    private int lastBucket;
    /**
     * Number of list entries across all buckets, not counting bit-set kinds; it sizes the export
     * array.
     */
    private int totalCount;

    public ColumnIndex() {
    }

    ColumnIndex(CodeTree table) {
        this.table = table;
        this.markers = new Hash();
        this.buckets = null;
        this.bucketCount = 0;
        this.lastBucket = -1;
        this.totalCount = 0;
    }

    final void reset() {
        markers.clear();
        bucketCount = 0;
        lastBucket = -1;
        totalCount = 0;
    }

    /**
     * Makes slot index hold a bucket for key. The array starts with 4 slots and doubles when index
     * reaches its length (4, 8, 16 and so on). An existing bucket object in the slot is
     * reinitialised rather than replaced.
     */
    private void ensureBucket(int index, int key) {
        if (buckets == null) {
            buckets = new SpanBucket[4];
        } else if (index == buckets.length) {
            SpanBucket[] newBuckets = new SpanBucket[buckets.length * 2];
            Array.copy(Array.boxing(buckets), 0, Array.boxing(newBuckets), 0, buckets.length);
            buckets = newBuckets;
        }

        if (buckets[index] == null) {
            buckets[index] = new SpanBucket(key);
        } else {
            buckets[index].reinit(key);
        }
    }

    /**
     * Returns the slot of the bucket for chainIndex, creating the bucket in sorted position if it
     * is missing. Example: with keys [2, 5, 9] and chainIndex 7, the backward scan stops at key 5
     * in slot 1, so the insert position is 2. A bucket is prepared at slot 3, the buckets from
     * slot 2 up shift right, and the new bucket lands in slot 2, giving [2, 5, 7, 9].
     */
    private int findBucket(int chainIndex) {
        int index = lastBucket;
        if (index == -1) {
            // Nothing has been chosen yet, which happens only while bucketCount is 0, so the first
            // bucket goes in slot 0.
            index = bucketCount++;
            ensureBucket(index, chainIndex);
        } else if (buckets[index].key != chainIndex) {
            for (index = bucketCount - 1; index >= 0; index--)
                if (buckets[index].key < chainIndex)
                    break;
            index++;
            if (index == bucketCount || buckets[index].key != chainIndex) {
                ensureBucket(bucketCount, chainIndex);
                if (index < bucketCount) {
                    // ensureBucket prepared the new bucket one past the end; the shift then moves
                    // it into its sorted slot.
                    SpanBucket x = buckets[bucketCount];
                    for (int i = bucketCount - 1; i >= index; i--) {
                        buckets[i + 1] = buckets[i];
                    }
                    buckets[index] = x;
                }
                bucketCount++;
            }
        }

        lastBucket = index;
        return index;
    }

    /**
     * Insertion sort on the low 16 bits of the kind: larger entries shift up one place, and an
     * equal kind is placed after the existing ones. The entries array of each bucket has a fixed
     * capacity of 50.
     */
    private void insertEntry(int chain, int index, Element2 value) {
        int i = buckets[chain].count - 1;

        for (; i >= 0; i--) {
            if ((buckets[chain].entries[i].getKind() & 0xFFFF) <= (index & 0xFFFF))
                break;
            buckets[chain].entries[i].copyTo(buckets[chain].entries[i + 1]);
        }

        buckets[chain].count++;
        buckets[chain].entries[(i + 1)].set(index, value.copy());
        buckets[chain].marks.add(index);

        markers.add(index);
        totalCount++;
    }

    /**
     * Drops the entry at offset and closes the gap, first releasing a numeric value through the
     * table.
     */
    private void removeEntry(int chain, int offset) {
        buckets[chain].marks.remove(buckets[chain].entries[offset].getKind());
        if (buckets[chain].entries[offset].getValue().isNumeric())
            table.releaseOperand(buckets[chain].entries[offset].getValue().copy());

        buckets[chain].count--;

        for (int i = offset; i < buckets[chain].count; i++)
            buckets[chain].entries[i + 1].copyTo(buckets[chain].entries[i]);
        totalCount--;
    }

    /**
     * Looks for kind index in the buckets in slot order and returns its slot and offset through
     * the one-element arrays, or offset -1 when it is absent. A bucket's cursor marks the place
     * just after its last hit, so ascending lookups usually succeed on the first probe. Otherwise
     * the scan starts past the cursor when the cursor's kind is below the target, and it stops as
     * soon as it meets a larger kind, because entries are sorted.
     */
    private boolean searchEntry(int index, int[] chain, int[] offset) {
        for (chain[0] = 0; chain[0] < bucketCount; chain[0]++)
            if (buckets[chain[0]].marks.contains(index)) {
                int first = 0;
                int last = buckets[chain[0]].count;
                Node2[] records = buckets[chain[0]].entries;
                offset[0] = buckets[chain[0]].cursor;
                if (offset[0] < last) {
                    if ((records[offset[0]].getKind() & 0xFFFF) == (index & 0xFFFF)) {
                        buckets[chain[0]].cursor++;
                        return true;
                    } else if ((records[offset[0]].getKind() & 0xFFFF) < (index & 0xFFFF)) {
                        first = offset[0] + 1;
                    }
                }

                for (offset[0] = first; offset[0] < last; offset[0]++) {
                    if ((records[offset[0]].getKind() & 0xFFFF) == (index & 0xFFFF)) {
                        buckets[chain[0]].cursor = offset[0] + 1;
                        return true;
                    } else if ((records[offset[0]].getKind() & 0xFFFF) > (index & 0xFFFF)) {
                        break;
                    }
                }
            }

        offset[0] = -1;
        return false;
    }

    private void setEntry(int chain, int index, Element2 value) {
        // Kinds that fit the bit set are stored only as a has-value flag and never enter the entry
        // lists.
        if (TwoBitSet.isValidIndex(index)) {
            buckets[chain].values.setPair(index, value.hasValue());
        } else {
            int chain1 = 0;
            int offset = 0;
            int[] ref1 = { chain1 };
            int[] ref2 = { offset };
            boolean exists = markers.contains(index) && searchEntry(index, ref1, ref2);
            chain1 = ref1[0];
            offset = ref2[0];
            if (exists) {
                // The kind already lives in a lower-keyed bucket, which wins, so the new value is
                // dropped.
                if (chain1 < chain)
                    return;
                else if (chain1 == chain) {
                    if (buckets[chain].entries[offset].getValue().isNumeric()) {
                        table.releaseOperand(buckets[chain].entries[offset].getValue().copy());
                    } else if (buckets[chain].entries[offset].getValue().isNone() && value.isNone()) {
                        value = new Element2((byte) 16, (buckets[chain].entries[offset].getValue().getIntValue() + value.getIntValue()));
                    }
                    buckets[chain].entries[offset].setValue(value.copy());
                    return;
                }

                // The kind was found in a higher-keyed bucket, so it is moved from that bucket
                // into this one.
                removeEntry(chain1, offset);
            }
            insertEntry(chain, index, value.copy());
        }
    }

    /**
     * Chooses the bucket for index, then stores value under kind column.
     */
    final void putEntry(int index, int column, Element2 value) {
        setEntry(findBucket(index), column, value.copy());
    }

    /**
     * Reads the rule for pattern from the table and merges its bit set and its entries into the
     * bucket for index.
     */
    final void applyChanges(int index, int pattern) {
        int chain = findBucket(index);
        Range2 set = table.ruleOf(pattern).toRange();
        buckets[chain].values.mergeFrom(set.getValues().copy());
        Node2[] records = set.getNodes();
        if (records == null) return;
        for (Node2 record : records) {
            // Each numeric value is retained through the table before setEntry may store it.
            if (record.getValue().isNumeric()) table.retainOperand(record.getValue().copy());
            setEntry(chain, record.getKind(), record.getValue().copy());
        }
    }

    /**
     * Works like applyChanges, but with a bit set and records supplied by the caller; each record
     * is deep-copied before use.
     */
    final void applyRecords(int index, TwoBitSet values, Node2[] records) {
        int chain = findBucket(index);
        buckets[chain].values.mergeFrom(values.copy());
        if (records != null) {
            for (int cluster = 0; cluster < records.length; cluster++) {
                Node2 record = records[cluster].deepCopy();
                if (record.getValue().isNumeric()) table.retainOperand(record.getValue().copy());
                setEntry(chain, record.getKind(), record.getValue().copy());
            }
        }
    }

    /**
     * Writes the merged result into slot 0 of each output array and then resets, so calling it
     * consumes the collected state. records[0] receives the entries in ascending kind order, or
     * null when there are none.
     */
    final void exportTo(Node2[][] records, TwoBitSet[] shared, Hash[] markers) {
        shared[0] = new TwoBitSet();
        this.markers.copyTo(markers[0]);

        for (int chain = 0; chain < bucketCount; chain++)
            shared[0].mergeFrom(buckets[chain].values.copy());

        if (totalCount != 0) {
            records[0] = (Node2[]) Array.unboxing(Array.createInstance(CastHelper.toType(Node2.class), totalCount));
            // A single bucket is already sorted, so its entries are copied directly.
            if (bucketCount == 1) {
                Array.copy(Array.boxing(buckets[0].entries), 0, Array.boxing(records[0]), 0, totalCount);
            } else if (bucketCount == 2) {
                Node2[] entries1 = buckets[0].entries;
                Node2[] entries2 = buckets[1].entries;
                int i1 = 0;
                int i2 = 0;
                int count1 = buckets[0].count;
                int count2 = buckets[1].count;
                int pos = 0;
                while (true) {
                    if (i1 < count1 && ((i2 == count2) || ((entries1[i1].getKind() & 0xFFFF) <= (entries2[i2].getKind() & 0xFFFF)))) {
                        entries1[i1++].copyTo(records[0][pos++]);
                    } else if (i2 < count2) {
                        entries2[i2++].copyTo(records[0][pos++]);
                    } else {
                        break;
                    }
                }
            } else {
                // With three or more buckets, kinds are probed one at a time. i is incremented
                // before each use, so the probes run 17, 18, ... up to 51, and each hit is
                // appended in that order.
                int i = 16;
                int ir = 0;
                while ((i & 0xFFFF) < 51) {
                    int chain = 0, offset = 0;
                    i = ((i & 0xFFFF) + 1);
                    int[] ref1 = { chain };
                    int[] ref2 = { offset };
                    boolean exists = this.markers.contains(i) && searchEntry(i, ref1, ref2);
                    chain = ref1[0];
                    offset = ref2[0];
                    if (exists) {
                        buckets[chain].entries[offset].copyTo(records[0][ir++]);
                    }
                }
            }
        } else {
            records[0] = null;
        }

        // Reset clears markers and counts but keeps the bucket objects for later reuse by
        // findBucket.
        reset();
    }

    /**
     * The target shares this index's bucket array, so bucket changes made through either index
     * affect both.
     */
    public void copyTo(ColumnIndex value) {
        value.table = this.table;
        this.markers.copyTo(value.markers);
        value.buckets = this.buckets;
        value.bucketCount = this.bucketCount;
        value.lastBucket = this.lastBucket;
        value.totalCount = this.totalCount;
    }

    public ColumnIndex duplicate() {
        ColumnIndex dup = new ColumnIndex();
        copyTo(dup);
        return dup;
    }

    private boolean isSameAs(ColumnIndex value) {
        return com.aspose.email.internal.util.ObjectComparer.equals(value.table, table) && com.aspose.email.internal.util.ObjectComparer.equals(value.markers, markers) && com.aspose.email.internal.util.ObjectComparer.equals(value.buckets, buckets) && value.bucketCount == bucketCount && value.lastBucket == lastBucket && value.totalCount == totalCount;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + lastBucket;
        result = prime * result + Arrays.hashCode(buckets);
        result = prime * result + totalCount;
        result = prime * result + ((markers == null) ? 0 : markers.hashCode());
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + bucketCount;
        return result;
    }

    @Override
    public boolean equals(Object value) {
        assert value != null;
        if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(null, value)) {
            return false;
        }

        if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, value)) {
            return true;
        }

        if (value instanceof ColumnIndex == false) {
            return false;
        }

        return isSameAs((ColumnIndex) value);
    }    

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object arg0) {
        copyTo((ColumnIndex) arg0);
    }

    /**
     * Entries for one key. entries holds sorted nodes in slots 0 to count-1, marks lists their
     * kinds, values holds the bit-set kinds, and cursor is the search hint used by searchEntry.
     */
    private static class SpanBucket {
        int count;
        int cursor;
        TwoBitSet values = new TwoBitSet();
        final Node2[] entries;
        int key;
        Hash marks = new Hash();

        SpanBucket(int key) {
            this.key = key;
            this.entries = (Node2[]) Array.unboxing(Array.createInstance(CastHelper.toType(Node2.class), 50));
        }

        /**
         * Prepares the bucket for a new key; node objects past count stay in place and are
         * overwritten by later inserts.
         */
        final void reinit(int key) {
            this.key = key;
            values.clear();
            marks.clear();
            count = 0;
            cursor = 0;
        }
    }
}
