/*
 * Keeps the lookup tables that map named MAPI properties to numeric property tags, and stores them
 * with the other properties of node 0x61 (97) of a PropertyStreamStore. There are three tables: an
 * index of 8-byte entries, a table of 16-byte GUIDs, and a stream of length-prefixed strings.
 * initialize builds a fixed built-in table and writes it; load instead reads the tables and the
 * remaining properties from the store. assignNamedIds gives each named property in a collection
 * the tag 0x8000 plus its entry position, reusing an entry that matches or appending a new one.
 * Each appended entry is also merged into one of 251 bucket properties, and addDefaultProperties
 * saves the tables and buckets back.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.b.Decimal;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class PropertyNameMapper {

    private final PropertyStreamStore source;
    /**
     * Stays null until load or initialize runs, like guidTable, stringStream and properties;
     * assignNamedIds and addDefaultProperties dereference these fields, so one of those two
     * methods must run first.
     */
    private NameIndexBlock nameIndex;
    private GuidTable guidTable;
    private StringStream stringStream;
    /**
     * Holds the non-table properties that load read, or the empty collection that initialize made,
     * plus the bucket entries that mergeProperty appends; addDefaultProperties adds the table
     * properties to it before saving.
     */
    private MapiPropertyCollection properties;

    public PropertyNameMapper(PropertyStreamStore source) {
        // A null store is rejected at once, so later reads and writes through source never meet
        // null.
        if (source == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.source = source;
    }

    /**
     * Gives every MapiNamedProperty in props a tag in the 0x8000+ range, matching each against the
     * existing index entries and appending a new entry where none matches; props is modified in
     * place and the tables grow, but nothing is saved here.
     */
    public final void assignNamedIds(MapiPropertyCollection props) {
        // Counts whole 8-byte entries only, so trailing partial bytes are ignored; an index of 24
        // bytes gives nextIndex 3, and the first new entry gets tag word 0x8003.
        int nextIndex = nameIndex.getData2().length / 8;
        List<MapiNamedProperty> existing = nameIndex.getProperties();
        // String-kind entries store a string stream offset rather than a name, so their names must
        // be filled in from the stream before the nameId comparison below can match them.
        stringStream.resolveNames(existing);

        List<MapiNamedProperty> namedProps = new List<MapiNamedProperty>();
        // Only elements that cast to MapiNamedProperty are collected; any other property in props
        // is left where it is.
        for (MapiProperty c : props.getValues()) {
            MapiNamedProperty r = (MapiNamedProperty) CastHelper.tryCast(c, MapiNamedProperty.class);

            if (r != null) {
                namedProps.addItem(r);
            }
        }

        // Every named property is taken out before any is re-added, so each ends up in props only
        // under the tag assigned below.
        for (MapiNamedProperty f : namedProps) {
            props.remove(f.getTag());
        }

        for (MapiNamedProperty f : namedProps) {
            boolean matched = false;
            for (MapiNamedProperty c : existing) {
                // A numeric entry matches on the same key, kind 0, and a GUID equal to the
                // property's; the entry's propertyId field is used as the GUID table index here.
                if (c.nameHash == f.nameHash && c.getKind() == 0 && GuidGenerator.areEqual(guidTable.getGuid(c.propertyId), f.guidValue())) {

                    // The entry index is kept to 16 bits after adding 0x8000, so an index of 5
                    // with data type 0x001F gives words 0x8005 and 0x001F; an index of 0x8000 or
                    // more would wrap.
                    long tag = MapiPropertyUtils.combineWords(0x8000 + (c.index & 0xFFFF) & 0xFFFF, f.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
                    f.setPropertyId(tag);

                    props.add(tag, f);
                    matched = true;
                    break;
                }
                // A string entry matches on equal nameId, and only when its propertyId is not 0.
                if (c.getKind() == 1 && StringUtils.areEqual(c.getNameId(), f.getNameId()) && c.propertyId != 0) {
                    long tag = MapiPropertyUtils.combineWords(0x8000 + (c.index & 0xFFFF) & 0xFFFF, f.getDataType() & 0xFFFF) & 0xFFFFFFFFL;
                    f.setPropertyId(tag);

                    props.add(tag, f);
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                long nid;
                if (f.getKind() == 0) {
                    long[] parsed = new long[]{0};
                    // A numeric name that doesn't parse with the given flags and charset falls
                    // back to id 0, and an entry with id 0 is still added.
                    boolean failed = (!NumberUtil.tryParse(f.getNameId(), 512, DefaultCharset.getDefault(), parsed));
                    nid = (failed) ? 0 : parsed[0];
                    // nextIndex equals the current entry count here, so the entry built from it
                    // and the one that allocateEntry appends agree on the index.
                    addNamedProperty(nid, f.guidValue().toString(), nextIndex);
                } else {
                    addStringNamedProperty(f.getNameId(), f.guidValue().toString(), nextIndex);
                }

                // The list is re-read so that later properties in the same batch are compared
                // against entries added in earlier iterations.
                existing = nameIndex.getProperties();
                // Same layout as the matched case, but the words are not masked to 16 bits first.
                long tag = MapiPropertyUtils.combineWords(0x8000 + nextIndex, f.getDataType()) & 0xFFFFFFFFL;
                f.setPropertyId(tag);

                props.add(tag, f);
                nextIndex++;
            }
        }
    }

    /**
     * Order matters: the tables must be read before the properties because readProperties leaves
     * the table entries out of the collection it builds.
     */
    public final void load() {
        ensureLoaded();
        properties = readProperties();
    }

    /**
     * Needs load or initialize to have run, since properties and all three tables are
     * dereferenced; the high words 1 to 4 of the four tags match the entry types that ensureLoaded
     * reads as tables.
     */
    public final void addDefaultProperties() {
        // Uses the same value 0xfb that initialize writes under the same tag.
        properties.add(0x10003, MapiProperty.createMapiPropertyFromLong(0x10003, 0xfb));
        properties.add(0x30102, new MapiProperty(0x30102, nameIndex.getData2()));
        properties.add(0x20102, new MapiProperty(0x20102, guidTable.getData3()));
        properties.add(0x40102, new MapiProperty(0x40102, stringStream.getData4()));
        // Node 0x61 is node 97, the one that ensureLoaded and readProperties enumerate.
        source.saveProperties(properties, new PropertyNodeId(0x61));
    }

    /**
     * Throws away any loaded state and rebuilds the tables from scratch, then writes them to node
     * 0x61 with the same four table properties that addDefaultProperties uses.
     */
    public final void initialize() {
        String set82 = ByteStringDecoder.decode(new byte[]{});
        String stringSet = ByteStringDecoder.decode(new byte[]{});
        String set85 = ByteStringDecoder.decode(new byte[]{});
        String set8F = ByteStringDecoder.decode(new byte[]{});
        String set81 = ByteStringDecoder.decode(new byte[]{});
        String lowIdSet = ByteStringDecoder.decode(new byte[]{});
        String trailingStringSet = ByteStringDecoder.decode(new byte[]{});
        String set8A = ByteStringDecoder.decode(new byte[]{});
        String set88 = ByteStringDecoder.decode(new byte[]{});
        String interleavedStringSet = ByteStringDecoder.decode(new byte[]{});
        int index = 0;

        // New empty tables mean that index, which starts at 0, always equals the entry count, so
        // each call's index argument matches the entry's position.
        nameIndex = new NameIndexBlock();
        guidTable = new GuidTable();
        stringStream = new StringStream();

        properties = new MapiPropertyCollection();

        // the built-in named properties are registered in a fixed order
        addNamedProperty(33285L, set82, index++);
        addNamedProperty(33315L, set82, index++);
        addNamedProperty(33329L, set82, index++);
        addNamedProperty(33302L, set82, index++);
        addNamedProperty(33293L, set82, index++);
        addNamedProperty(33294L, set82, index++);
        addNamedProperty(33333L, set82, index++);
        addNamedProperty(33334L, set82, index++);
        addNamedProperty(33331L, set82, index++);
        // String entries share the same running index as numeric ones; their names go into the
        // string stream, and the index entry stores the offset of the name in that stream.
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addNamedProperty(34176L, set85, index++);
        addNamedProperty(34177L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addNamedProperty(34064L, set85, index++);
        addNamedProperty(34168L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addNamedProperty(36613L, set8F, index++);
        addNamedProperty(34068L, set85, index++);
        addNamedProperty(36615L, set8F, index++);
        addNamedProperty(34051L, set85, index++);
        addNamedProperty(34216L, set85, index++);
        addNamedProperty(34050L, set85, index++);
        addNamedProperty(33028L, set81, index++);
        addNamedProperty(33029L, set81, index++);
        addNamedProperty(33052L, set81, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addNamedProperty(34160L, set85, index++);
        addNamedProperty(33025L, set81, index++);
        addNamedProperty(34130L, set85, index++);
        addNamedProperty(34049L, set85, index++);
        addNamedProperty(34132L, set85, index++);
        addNamedProperty(34054L, set85, index++);
        addNamedProperty(34062L, set85, index++);
        addNamedProperty(34072L, set85, index++);
        addNamedProperty(34178L, set85, index++);
        addNamedProperty(36609L, set8F, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addNamedProperty(33026L, set81, index++);
        addNamedProperty(33040L, set81, index++);
        addNamedProperty(33041L, set81, index++);
        addNamedProperty(33039L, set81, index++);
        addNamedProperty(33032L, set81, index++);
        addNamedProperty(33031L, set81, index++);
        addNamedProperty(33056L, set81, index++);
        addNamedProperty(33051L, set81, index++);
        addNamedProperty(33049L, set81, index++);
        addNamedProperty(33033L, set81, index++);
        addNamedProperty(33060L, set81, index++);
        addNamedProperty(33068L, set81, index++);
        addNamedProperty(33065L, set81, index++);
        addNamedProperty(33066L, set81, index++);
        addNamedProperty(33050L, set81, index++);
        addNamedProperty(33045L, set81, index++);
        addNamedProperty(33058L, set81, index++);
        addNamedProperty(33061L, set81, index++);
        addNamedProperty(33063L, set81, index++);
        addNamedProperty(33067L, set81, index++);
        addNamedProperty(33071L, set81, index++);
        addNamedProperty(33079L, set81, index++);
        addNamedProperty(33080L, set81, index++);
        addNamedProperty(33081L, set81, index++);
        addNamedProperty(33074L, set81, index++);
        addNamedProperty(33076L, set81, index++);
        addNamedProperty(33042L, set81, index++);
        addNamedProperty(33043L, set81, index++);
        addNamedProperty(33047L, set81, index++);
        addNamedProperty(33046L, set81, index++);
        addNamedProperty(33053L, set81, index++);
        addNamedProperty(33057L, set81, index++);
        addNamedProperty(33055L, set81, index++);
        addNamedProperty(33054L, set81, index++);
        addNamedProperty(33027L, set81, index++);
        addNamedProperty(33059L, set81, index++);
        addNamedProperty(33062L, set81, index++);
        addNamedProperty(34128L, set85, index++);
        addNamedProperty(34129L, set85, index++);
        addNamedProperty(34144L, set85, index++);
        addNamedProperty(34070L, set85, index++);
        addNamedProperty(34071L, set85, index++);
        addNamedProperty(34076L, set85, index++);
        addNamedProperty(34077L, set85, index++);
        addNamedProperty(34078L, set85, index++);
        addNamedProperty(34079L, set85, index++);
        addNamedProperty(34065L, set85, index++);
        addNamedProperty(34069L, set85, index++);
        addNamedProperty(34073L, set85, index++);
        addNamedProperty(34114L, set85, index++);
        addNamedProperty(34063L, set85, index++);
        addNamedProperty(34075L, set85, index++);
        addNamedProperty(34067L, set85, index++);
        addNamedProperty(34080L, set85, index++);
        addNamedProperty(34112L, set85, index++);
        addNamedProperty(34113L, set85, index++);
        addNamedProperty(34084L, set85, index++);
        addNamedProperty(34100L, set85, index++);
        addNamedProperty(34101L, set85, index++);
        addNamedProperty(34105L, set85, index++);
        addNamedProperty(34106L, set85, index++);
        addNamedProperty(34096L, set85, index++);
        addNamedProperty(34074L, set85, index++);
        addNamedProperty(34102L, set85, index++);
        addNamedProperty(34103L, set85, index++);
        addNamedProperty(34104L, set85, index++);
        addNamedProperty(34115L, set85, index++);
        addNamedProperty(34116L, set85, index++);
        addNamedProperty(34117L, set85, index++);
        addNamedProperty(34121L, set85, index++);
        addNamedProperty(34179L, set85, index++);
        addNamedProperty(34182L, set85, index++);
        addNamedProperty(34181L, set85, index++);
        addNamedProperty(34180L, set85, index++);
        addNamedProperty(34188L, set85, index++);
        addNamedProperty(34190L, set85, index++);
        addNamedProperty(34195L, set85, index++);
        addNamedProperty(34192L, set85, index++);
        addNamedProperty(34197L, set85, index++);
        addNamedProperty(34199L, set85, index++);
        addNamedProperty(34193L, set85, index++);
        addNamedProperty(34198L, set85, index++);
        addNamedProperty(34203L, set85, index++);
        addNamedProperty(34204L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addNamedProperty(34208L, set85, index++);
        addNamedProperty(34209L, set85, index++);
        addNamedProperty(34212L, set85, index++);
        addNamedProperty(34207L, set85, index++);
        addNamedProperty(34225L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addNamedProperty(34226L, set85, index++);
        addNamedProperty(34227L, set85, index++);
        addNamedProperty(34229L, set85, index++);
        addNamedProperty(34230L, set85, index++);
        addNamedProperty(34231L, set85, index++);
        addNamedProperty(34232L, set85, index++);
        addNamedProperty(34233L, set85, index++);
        addNamedProperty(34234L, set85, index++);
        addNamedProperty(34236L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), interleavedStringSet, index++);
        addNamedProperty(34237L, set85, index++);
        addNamedProperty(34238L, set85, index++);
        addNamedProperty(34239L, set85, index++);
        addNamedProperty(34240L, set85, index++);
        addNamedProperty(34241L, set85, index++);
        addNamedProperty(34242L, set85, index++);
        addNamedProperty(34243L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), stringSet, index++);
        addNamedProperty(1L, lowIdSet, index++);
        addNamedProperty(3L, lowIdSet, index++);
        addNamedProperty(21L, lowIdSet, index++);
        addNamedProperty(34246L, set85, index++);
        addNamedProperty(34247L, set85, index++);
        addNamedProperty(34248L, set85, index++);
        addNamedProperty(34249L, set85, index++);
        addNamedProperty(34250L, set85, index++);
        addNamedProperty(34251L, set85, index++);
        addNamedProperty(34254L, set85, index++);
        addNamedProperty(34264L, set85, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), trailingStringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), trailingStringSet, index++);
        addStringNamedProperty(ByteStringDecoder.decode(new byte[]{}), trailingStringSet, index++);
        addNamedProperty(35356L, set8A, index++);
        addNamedProperty(34824L, set88, index++);
        addNamedProperty(34825L, set88, index++);

        // These decimal tags are 0x10003, 0x30102, 0x20102 and 0x40102, the same ones
        // addDefaultProperties writes in hex.
        properties.add(65539, MapiProperty.createMapiPropertyFromLong(65539, 0xfb));
        properties.add(196866, new MapiProperty(196866, nameIndex.getData2()));
        properties.add(131330, new MapiProperty(131330, guidTable.getData3()));
        properties.add(262402, new MapiProperty(262402, stringStream.getData4()));
        // Writes through writeProperties with node 0x61, whereas addDefaultProperties uses
        // saveProperties with a PropertyNodeId.
        source.writeProperties(properties, 0x61, 0);
    }

    /**
     * Reads the three tables from node 97 once, leaving fields that are already set in place, and
     * falls back to empty tables when the store has none.
     */
    private void ensureLoaded() {
        // The early return checks only the string stream and the index, not guidTable.
        if (stringStream != null && nameIndex != null) {
            return;
        }
        IGenericEnumerator<PropertyStreamEntry> entries = source.getEntries(97, false);
        for (; entries.hasNext(); ) {
            PropertyStreamEntry entry = entries.next();

            if (entry != null) {
                switch (entry.getType()) {
                    case 0x2:
                        guidTable = new GuidTable(entry.getData());
                        break;
                    case 0x3:
                        nameIndex = new NameIndexBlock(entry.getData());
                        break;
                    case 0x4:
                        stringStream = new StringStream(entry.getData());
                        break;
                    case 0x1:
                        // A type 1 entry is read as a 32-bit integer and the result is discarded;
                        // a short data array would make this read fail.
                        BitConverter.toInt32(entry.getData(), 0);
                        break;
                }
            } else {
                continue;
            }
            // Enumeration stops as soon as all three tables are found, so later entries of node 97
            // are not visited.
            if (stringStream != null && nameIndex != null && guidTable != null) {
                break;
            }
        }
        // Empty tables are made only when none of the three was found; if only some are present,
        // the missing ones stay null.
        if (stringStream == null && nameIndex == null && guidTable == null) {
            // nothing stored yet: start with empty tables
            nameIndex = new NameIndexBlock();
            guidTable = new GuidTable();
            stringStream = new StringStream();
        }
    }

    /**
     * Collects every entry of node 97 except the four table types, under each entry's own tag;
     * null entries are skipped.
     */
    private MapiPropertyCollection readProperties() {
        MapiPropertyCollection result = new MapiPropertyCollection();

        IGenericEnumerator<PropertyStreamEntry> entries = source.getEntries(97, false);
        for (; entries.hasNext(); ) {
            PropertyStreamEntry entry = entries.next();

            if (entry == null) {
                continue;
            }

            switch (entry.getType()) {
                case 0x1:
                case 0x2:
                case 0x3:
                case 0x4:
                    break;
                default:
                    result.add(entry.getTag(), entry.toMapiProperty());
                    break;
            }
        }
        return result;
    }

    /**
     * Bucket ids are folded to 251 values, so different index entries often share an id; their
     * 8-byte records are then concatenated in the order added rather than replacing each other.
     */
    private void mergeProperty(long id, byte[] data) {
        if (properties.containsKey(id)) {
            byte[] merged = ByteUtils.concatArrays(properties.get_Item(id).getData(), data);
            properties.get_Item(id).setData(merged);
        } else {
            properties.add(id, new MapiProperty(id, data));
        }
    }

    /**
     * Positions 0 to 2 in nameKinds map straight to the reserved GUID indices 0 to 2; any other
     * GUID goes into the table, whose indices start at 3.
     */
    private int getKindIndex(String guid) {
        switch (nameKinds.indexOf(guid)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        // A GUID already in the table returns its existing index, so repeated set strings do not
        // grow the table.
        return guidTable.addGuid(new GuidGenerator(guid));
    }

    /**
     * Builds two entries with the same key, kind 0 and GUID index: one carrying propId is merged
     * into a bucket property, and one carrying the current entry count is appended to the index.
     */
    private void addNamedProperty(long id, String guid, int propId) {
        int kindIndex = getKindIndex(guid);

        byte[] entry = nameIndex.buildEntry(id, 0, kindIndex, propId);
        // The bucket id comes from the appended entry's bytes, which equal those of entry when
        // propId equals the entry count.
        long streamId = nameIndex.allocateEntry(id, 0, kindIndex);

        mergeProperty(streamId, entry);
    }

    /**
     * Unlike the numeric case, the index entry is keyed by the name's offset in the string stream,
     * while the bucket entry is keyed by the hash of the name.
     */
    private void addStringNamedProperty(String stringId, String guid, int name) {
        int kindIndex = getKindIndex(guid);

        // Must run before the index entry is appended, because the returned offset is the key that
        // resolveNames later uses to read the name back.
        long offset = stringStream.appendString(stringId);
        long hash = stringStream.computeHash(stringId);

        byte[] entry = nameIndex.buildEntry(hash, 1, kindIndex, name);
        // The bucket id is taken from the hash-keyed entry passed in, not from the offset-keyed
        // entry that is stored.
        long streamId = nameIndex.appendEntry(offset, 1, kindIndex, entry);

        mergeProperty(streamId, entry);
    }

    /**
     * Stores extra GUIDs back to back as 16-byte records; the index of record n is n + 3 because
     * indices 0 to 2 are reserved.
     */
    private static class GuidTable {

        private byte[] data;

        public GuidTable(byte[] data) {
            this.data = data;
        }

        public GuidTable() {
            this.data = new byte[0];
        }

        public final byte[] getData3() {
            return data;
        }

        /**
         * Indices 0 to 2 return fixed values and never read the table; an index past the end of
         * the data returns the empty GUID instead of throwing.
         */
        public final GuidGenerator getGuid(int index) {
            switch (index) {
                case 0:
                    return GuidGenerator.EMPTY;

                case 1:
                    return new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));

                case 2:
                    return new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
            }
            // Index 5 reads bytes 32 to 47, that is (5 - 3) * 16.
            int offset = (index - 3) * 16;
            if (offset < data.length) {
                byte[] bytes = new byte[16];
                ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(bytes), 0, bytes.length);
                return new GuidGenerator(bytes);
            }
            return GuidGenerator.EMPTY;
        }

        /**
         * Searches the stored records in order and returns the first equal one; otherwise it
         * appends the GUID's 16 bytes and returns the new record's index.
         */
        public final int addGuid(GuidGenerator guid) {
            int count = data.length / 16;
            byte[] bytes = new byte[16];

            for (int i = 0; i < count; i++) {
                ArrayCopier.copy(Array.boxing(data), i * 16, Array.boxing(bytes), 0, bytes.length);
                if (GuidGenerator.areEqual(new GuidGenerator(bytes), guid)) {
                    return i + 3;
                }
            }

            byte[] guidBytes = guid.toByteArray();
            int oldLength = (data != null) ? data.length : 0;
            data = ByteUtils.concatArrays(data, guidBytes);

            // With 32 bytes stored, oldLength >> 4 is 2, so a new GUID gets index 5 and sits at
            // bytes 32 to 47, where getGuid(5) reads it.
            return (oldLength >> 4) + 3;
        }
    }

    /**
     * Holds names as records of a 4-byte byte length, the encoded name, and zero padding up to a
     * multiple of 4.
     */
    private static class StringStream {

        private byte[] data;

        public StringStream(byte[] data) {
            this.data = data;
        }

        public StringStream() {
            this.data = new byte[0];
        }

        public final byte[] getData4() {
            return data;
        }

        /**
         * The hash covers the same encoded bytes that appendString writes, so a given name always
         * hashes the same way as it is stored.
         */
        public final long computeHash(String name) {
            return MapiPropertyUtils.hashBytes(EncodingProvider.getInstance().getBytes(name));
        }

        public final long appendString(String name) {
            byte[] nameBytes = EncodingProvider.getInstance().getBytes(name);
            // padding that rounds the entry up to a multiple of 4 bytes
            int padLength = Decimal.toInt32(Decimal.multiply(Math.ceiling(Decimal.divide(Decimal.fromInt32(4 + Array.boxing(nameBytes).getLength()), new Decimal("4")).getValue()), Decimal.fromInt32(4))) - (4 + Array.boxing(nameBytes).getLength());
            // A 10-byte name gives 4 + 10 = 14 bytes, which rounds up to 16, so 2 zero bytes of
            // padding follow it and the next record starts 16 bytes later.
            byte[] padding = new byte[padLength];

            int offset = (data != null) ? data.length : 0;
            byte[] combined = new byte[4 + nameBytes.length + padLength + offset];

            if (data != null) {
                Array.copy(Array.boxing(data), Array.boxing(combined), data.length);
            }

            Array.copy(Array.boxing(BitConverter.getBytesInt32(nameBytes.length)), 0, Array.boxing(combined), offset, 4);
            Array.copy(Array.boxing(nameBytes), 0, Array.boxing(combined), offset + 4, nameBytes.length);

            if (padding.length != 0) {
                Array.copy(Array.boxing(padding), 0, Array.boxing(combined), offset + 4 + nameBytes.length, padding.length);
            }

            data = combined;
            // Returns where the record starts, which is the stream length before the append; the
            // first name gets 0.
            return offset;
        }

        /**
         * For kind 1 entries, reads the key as an offset into the stream and sets nameId from the
         * record found there; entries of other kinds are left untouched.
         */
        public final void resolveNames(List<MapiNamedProperty> names) {
            for (MapiNamedProperty f : names) {
                if (f.getKind() == 1) {
                    long start = f.nameHash & 0xFFFFFFFFL;
                    // Skips an entry whose offset leaves no room for the 4-byte length prefix.
                    if (data == null || start + 4L > data.length) {
                        continue;
                    }
                    long length = BitConverter.toUInt32(data, (int) start);
                    // Skips an entry whose length runs past the end of the data; for offset 16 in
                    // a 40-byte stream, lengths up to 20 are accepted.
                    if ((length & 0xFFFFFFFFL) > data.length - start - 4L) {
                        continue;
                    }
                    byte[] nameBytes = new byte[(int) (length & 0xFFFFFFFFL)];
                    Array.copy(Array.boxing(data), start + 4L, Array.boxing(nameBytes), 0L, (int) (length & 0xFFFFFFFFL));

                    String name = EncodingProvider.getInstance().getString(nameBytes);
                    // An empty decoded name leaves the entry's existing nameId in place.
                    if (!StringUtils.isNullOrEmpty(name)) {
                        f.setNameId(name);
                    }
                }
            }
        }
    }

    /**
     * Holds the index as consecutive 8-byte entries; an entry's position, data.length / 8 at the
     * time it is appended, becomes the 0x8000 + position part of its property tag.
     */
    private static class NameIndexBlock {

        private byte[] data;

        public NameIndexBlock(byte[] data) {
            this.data = data;
        }

        public NameIndexBlock() {
            this.data = new byte[0];
        }

        public final byte[] getData2() {
            return data;
        }

        /**
         * Parses each whole 8-byte entry in order; an empty index gives an empty list rather than
         * null.
         */
        public final List<MapiNamedProperty> getProperties() {
            List<MapiNamedProperty> result = new List<MapiNamedProperty>();

            if (data.length == 0) {
                return result;
            }

            int count = getData2().length / 8;
            for (int i = 0; i < count; i++) {
                result.addItem(getPropertyAt(i));
            }
            return result;
        }

        /**
         * An offset equal to the data length passes this check; getPropertyAt never passes one,
         * since it requires offset < length.
         */
        private MapiNamedProperty getProperty(int offset) {
            if (data.length == 0) {
                return null;
            }

            if (offset < 0 || offset > getData2().length) {
                throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
            }
            MapiNamedProperty property = new MapiNamedProperty();
            property.loadFromBytes(getData2(), offset);
            return property;
        }

        private MapiNamedProperty getPropertyAt(int index) {
            int offset = index * 8;
            // Returns null past the last entry; getProperties never reaches that case because it
            // stops at the whole-entry count.
            return (offset < getData2().length) ? getProperty(offset) : null;
        }

        /**
         * Appends an entry keyed by str at the next position, but derives the bucket id from the
         * separate entry argument.
         */
        public final long appendEntry(long str, int propId, int kindIndex, byte[] entry) {
            byte[] newEntry = buildEntry(str, propId, kindIndex, data.length / 8);
            long low = BitConverter.toUInt32(entry, 0);
            long high = BitConverter.toUInt32(entry, 4);

            data = ByteUtils.concatArrays(data, newEntry);
            // The bucket number is the first word XOR the low 16 bits of the second word, mod 251,
            // plus 0x1000, so it lies in 0x1000 to 0x10FA; with key 33285 and a low half of 6,
            // 33283 % 251 = 151 gives 0x1097, combined with 0x102.
            return MapiPropertyUtils.combineWords((int) (0x1000L + (low & 0xFFFFFFFFL ^ high & 0xFFFFFFFFL & 0xFFFFL) % 251L), 0x102) & 0xFFFFFFFFL;
        }

        /**
         * Like appendEntry, except that the bucket id comes from the same entry that is appended;
         * here the parameter named data is the key, and this.data is the index bytes.
         */
        public final long allocateEntry(long data, int propId, int kindIndex) {
            byte[] entry = buildEntry(data, propId, kindIndex, this.data.length / 8);
            long low = BitConverter.toUInt32(entry, 0);
            long high = BitConverter.toUInt32(entry, 4);

            this.data = ByteUtils.concatArrays(this.data, entry);
            return MapiPropertyUtils.combineWords((int) (0x1000L + (low & 0xFFFFFFFFL ^ high & 0xFFFFFFFFL & 0xFFFFL) % 251L), 0x102) & 0xFFFFFFFFL;
        }

        // 8-byte entry: 4-byte key, 2-byte property index, 2-byte (guid index << 1 | kind)
        public final byte[] buildEntry(long nameHash, int name, int kindIndex, int data) {
            byte[] entry = new byte[8];

            // The key is written as an unsigned 32-bit value into bytes 0 to 3.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(nameHash)), 0, Array.boxing(entry), 0, 4);
            // Only the first two bytes of the 4-byte form of the index are copied into bytes 6 and
            // 7.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(data)), 0, Array.boxing(entry), 6, 2);
            // The name argument goes into bit 0 with kindIndex shifted above it, so GUID index 3
            // and kind 1 give 7 in bytes 4 and 5.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((kindIndex << 1) | name)), 0, Array.boxing(entry), 4, 2);

            return entry;
        }
    }
    /**
     * The position of a set string in this map is the reserved GUID index that getKindIndex
     * returns for it.
     */
    private static final EnumIndexMap nameKinds = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
}
