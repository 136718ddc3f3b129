/*
 * Keeps mail header data in two separate stores. The first maps header names to value lists:
 * keyList keeps names in the order they were first added, valuesByKey holds the lists under a
 * case-insensitive key order, and nullKeyValues holds the list for a null name. add, insert, set
 * and setHeader turn strings into header objects through HeaderValueFactory, and get, getValues
 * and copyTo turn them back into strings through joinValues and formatValue. The second store is
 * headers, an ordered list of HeaderField objects, with headerIndex mapping each name to one
 * field; addHeader and the static parse method fill it. size, contains and iteration read only the
 * first store, while getCount, getHeader and toString read only the second.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import com.aspose.email.internal.collections.KeyComparer;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.collections.generic.Dictionary;

public class HeaderCollection
        implements ICollection<String> {
    /**
     * Takes the other collection's comparer and then merges all its names and values through
     * add(HeaderCollection). Passing null selects the default comparer, and add then throws
     * ArgumentNullException.
     */
    public HeaderCollection(HeaderCollection col) {
        this(col == null ? null : col.comparer);
        add(col);
    }

    public HeaderCollection() {
        this(defaultComparer);
    }

    /**
     * A null comparer falls back to the shared defaultComparer. initialize must run here because
     * keyList, keys and valuesByKey have no initializers and are created only there.
     */
    HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
        comparer = equalityComparer == null ? defaultComparer : equalityComparer;
        initialize();
    }

    /**
     * Returns a new array holding the names in keyList order, which may include a null entry.
     */
    public String[] getAllKeys() {
        return keyList.toArray(new String[0]);
    }

    /**
     * The returned list is a read-only view over keyList, so it reflects later additions and
     * removals. clear() replaces keyList, so a view taken before clear() keeps showing the old
     * names.
     */
    public List<String> getKeys() {
        return keys;
    }

    /**
     * Takes the same path as get(String) but without its null and empty name checks.
     */
    public final String get_Item(String name) {
        return getJoinedValue(name);
    }

    public final void set_Item(String name, String value) {
        setValue(name, value);
    }

    /**
     * The index is a keyList position, and the name at that position is resolved before its values
     * are read.
     */
    public final String get_Item(int index) {
        return get(index);
    }

    public String getKey(int index) {
        return keyList.get(index);
    }

    /**
     * A position that holds the null name makes get(String) throw ArgumentNullException.
     */
    public String get(int index) {
        return get(getKey(index));
    }

    /**
     * Rejects null and empty names, then joins all values of the name with commas. The lookup in
     * valuesByKey ignores case.
     */
    public final String get(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(name, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        return getJoinedValue(name);
    }

    /**
     * Writes each name in keyList order through a format string. For one specific name each value
     * is written separately; every other name is written once with its comma-joined value from
     * get.
     */
    final String serialize() {
        TextBuilder builder = new TextBuilder();
        for (String key : getKeys()) {
            // If getValues returns null for this name, nothing is written for it.
            if (ByteStringDecoder.decode(new byte[]{}).equals(key)) {
                String[] values = getValues(key);
                if (values != null) {
                    for (String value : values) {
                        builder.appendFormat(ByteStringDecoder.decode(new byte[]{}),
                                new Object[]{key, value});
                    }
                }
            } else {
                builder.appendFormat(ByteStringDecoder.decode(new byte[]{}), new Object[]{key, get(key)});
            }
        }
        return builder.toString();
    }

    /**
     * Reads only the first stored value. An EncodedText yields its getText(); any other object is
     * wrapped in a new EncodedText built from its toString(). Returns null when the name has no
     * values.
     */
    public final String getDecodedValue(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(name, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        Object o = getFirstValue(name);
        if (o == null) {
            return null;
        }
        EncodedText encodedText = CastHelper.cast(o, EncodedText.class);
        if (encodedText == null) {
            encodedText = new EncodedText(o.toString());
        }
        return encodedText.getText();
    }

    /**
     * Unlike get, keeps the values separate and passes each one through formatValue. Returns null,
     * not an empty array, when the name is absent or its list is empty.
     */
    public final String[] getValues(String name) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(name, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        String[] values = toStringArray(findValueList(name));
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                values[i] = formatValue(name, values[i]);
            }
        }
        return values;
    }

    /**
     * Appends without the name checks and non-Latin-1 encoding of add(String, String). A null
     * value only registers the name with an empty list.
     */
    public void add_(String name, String value) {
        addValueInternal(name, value, false);
    }

    private void addValueInternal(String name, String value, boolean insertFirst) {
        Object stored;
        // Null or empty names keep the raw string. For other names HeaderValueFactory may return a
        // parsed object, and a null result also falls back to the raw string.
        if (StringUtils.isNullOrEmpty(name)) {
            stored = value;
        } else {
            Object parsed = HeaderValueFactory.createHeaderValue(name, value);
            stored = parsed == null ? value : parsed;
        }

        // The lookup ignores case, so adding "to" after "To" appends to the existing list, and
        // keyList keeps the first spelling "To".
        com.aspose.email.system.collections.generic.List list = findValueList(name);
        if (list == null) {
            com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
            // A null value still creates the list, so the name appears in keyList with zero
            // values.
            if (value != null) {
                newList.addItem(stored);
            }
            addKeyEntry(name, newList);
        } else if (value != null) {
            if (insertFirst) {
                list.insertItem(0, stored);
            } else {
                list.addItem(stored);
            }
        }
    }

    /**
     * Merges every name of other in other's key order. Values are appended after any values this
     * collection already holds for the same name.
     */
    public final void add(HeaderCollection other) {
        if (other == null) {
            throw new ArgumentNullException("");
        }

        for (String key : other.keyList) {
            // mergeValues appends into this collection's existing list in place, or builds a new
            // list. It returns null only when neither side has a list.
            com.aspose.email.system.collections.generic.List list = mergeValues(other.findValueList(key), findValueList(key));

            if (list == null) {
                // Neither side has a list, so the name is registered with an empty list.
                add_(key, null);
            } else if (key == null) {
                if (!keyList.contains(null)) {
                    keyList.add(null);
                }
                this.nullKeyValues = list;
            } else if (valuesByKey.containsKey(key)) {
                valuesByKey.put(key, list);
            } else {
                keyList.add(key);
                valuesByKey.put(key, list);
            }

        }
    }

    /**
     * Returns target unchanged when source is null, and that target can itself be null.
     * EncodedText, ContentDisposition and MailAddress items are passed through copy(), and
     * MailAddressCollection items through duplicate(). A ContentType is replaced by its getValue()
     * result, and any other object is added as the same reference.
     */
    private com.aspose.email.system.collections.generic.List<Object> mergeValues(com.aspose.email.system.collections.generic.List<Object> source, com.aspose.email.system.collections.generic.List<Object> target) {
        com.aspose.email.system.collections.generic.List result = target;
        if (source != null) {
            if (result == null) {
                result = new com.aspose.email.system.collections.generic.List();
            }

            for (Object o : source) {
                EncodedText encodedText = CastHelper.cast(o, EncodedText.class);
                if (encodedText != null) {
                    result.addItem(encodedText.copy());
                } else if (CastHelper.isInstance(o, ContentType.class)) {
                    result.addItem(((ContentType) o).getValue());
                } else if (CastHelper.isInstance(o, ContentDisposition.class)) {
                    result.addItem(((ContentDisposition) o).copy());
                } else if (CastHelper.isInstance(o, MailAddressCollection.class)) {
                    result.addItem(((MailAddressCollection) o).duplicate());
                } else if (CastHelper.isInstance(o, MailAddress.class)) {
                    result.addItem(((MailAddress) o).copy());
                } else {
                    result.addItem(o);
                }
            }

        }

        return result;
    }

    public final void add(String name, String value) {
        addOrInsert(name, value, false);
    }

    /**
     * Same checks and encoding as add, but the value goes to the front of the name's list. It is
     * therefore the one getDecodedValue returns, and the first one get joins.
     */
    public final void insert(String name, String value) {
        addOrInsert(name, value, true);
    }

    private void addOrInsert(String name, String value, boolean insertFirst) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(name, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }

        // The name is validated by DateTimeHelper before anything is stored.
        DateTimeHelper.validate(name);
        // Unlike set, a value that fails the Latin-1 check is not rejected. A code page is
        // detected from the text, and the value is rewritten through a format filled with that
        // charset's name and the quoted encoding of the bytes.
        if (!MailAddressParser.isLatin1Text(value, false)) {
            CodePageDetector detector = new CodePageDetector();
            detector.appendString(value);
            EncodingProvider encoding = EncodingUtils.fromCodePage(detector.getCodePage());
            detector.clear();
            value = StringUtils.format((ByteStringDecoder.decode(new byte[]{})), new Object[]{encoding.getCharsetName(), ContentHelper.encodeQuoted(encoding.encode(value))});
        }

        // The canonical form of the name is what gets stored. For flagged names setValue replaces
        // every earlier value instead of adding another one.
        String key = HeaderTokenTable.canonicalize(name);
        if (HeaderTokenTable.isTokenFlagged(key)) {
            setValue(key, value);
        } else if (insertFirst) {
            addValueInternal(key, value, true);
        } else {
            add_(key, value);
        }
    }

    /**
     * Replaces all values of a name with one value. It is stricter than add: empty values, names
     * failing isSafeHeaderText and non-Latin-1 values throw instead of being encoded.
     */
    public final void set(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(name, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.equals(value, StringUtils.EMPTY)) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        if (!MailAddressParser.isSafeHeaderText(name, false)) {
            throw new FormatException("An invalid character was found in header name.");
        }

        if (!MailAddressParser.isLatin1Text(value, false)) {
            throw new FormatException("An invalid character was found in header value.");
        }
        name = HeaderTokenTable.canonicalize(name);
        setValue(name, value);
    }

    /**
     * True when keyList has any entry, including a null name or a name with no values.
     */
    public final boolean hasKeys() {
        return keyList.size() > 0;
    }

    /**
     * Stores the parsed value of the blob, or an empty string when parsing yields null, under the
     * blob's own name without canonicalizing it.
     */
    final void setHeader(NamedBlob header, EncodingProvider encoding) {
        if (header == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(header.getName())) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        Object parsed = HeaderValueFactory.parseHeaderValue(header, encoding);
        Object value = (parsed == null) ? StringUtils.EMPTY : parsed;

        // The key test ignores case, because of valuesByKey's ordering.
        if (!valuesByKey.containsKey(header.getName())) {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            valuesByKey.put(header.getName(), list);
            keyList.add(header.getName());
            list.addItem(value);
        } else {
            com.aspose.email.system.collections.generic.List list = valuesByKey.get(header.getName());
            // keyList.contains compares exactly while the map ignores case. So a blob named
            // "subject" arriving after "Subject" overwrites the first value instead of appending.
            // Names matching HeaderTokenTable index 7 also overwrite the first value.
            if (!keyList.contains(header.getName()) || HeaderTokenTable.matchesIndex(header.getName(), 7)) {
                list.set_Item(0, value);
            } else {
                list.addItem(value);
            }

        }
    }

    /**
     * Drops the value list and every keyList entry that comparer treats as equal to key. The map
     * removal itself ignores case.
     */
    final void removeKey(String key) {
        if (key != null) {
            valuesByKey.remove(key);
            // Walking backwards keeps the indices not yet visited valid while entries are removed.
            for (int i = keyList.size() - 1; i >= 0; i--) {
                if (this.comparer.equals(key, getKey(i))) {
                    keyList.remove(i);
                }

            }
        } else {
            this.nullKeyValues = null;
            for (int i = keyList.size() - 1; i >= 0; i--) {
                if (getKey(i) == null) {
                    keyList.remove(i);
                }

            }
        }
        // version changes on every call, even when nothing was present.
        version++;
    }

    final void setValue(String key, String value) {
        // A null or empty key stores the raw string. Other keys are parsed by HeaderValueFactory.
        Object o = StringUtils.isNullOrEmpty(key) ? value : HeaderValueFactory.createHeaderValue(key, value);

        // A null parse result removes the name entirely instead of storing it with no values.
        if (o == null) {
            removeKey(key);
            return;
        }

        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List(1);
        list.addItem(o);
        // An existing name gets a fresh one-item list, dropping earlier values. Only the non-null
        // branch bumps version here.
        if (findValueList(key) != null) {
            if (key == null) {
                this.nullKeyValues = list;
            } else {
                valuesByKey.put(key, list);
                version++;
            }
        } else {
            addKeyEntry(key, list);
        }
    }

    final Object getFirstValue(String key) {
        com.aspose.email.system.collections.generic.List list = getValueList(key);
        if (list == null || list.size() < 1) {
            return null;
        }

        return list.get_Item(0);
    }

    /**
     * Unlike findValueList, rejects null and empty keys with ArgumentException. Returns null for
     * an unknown name.
     */
    final com.aspose.email.system.collections.generic.List<Object> getValueList(String key) {
        if (StringUtils.isNullOrEmpty(key)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List list = null;
        if (valuesByKey.containsKey(key)) {
            list = valuesByKey.get(key);
        }
        return list;
    }

    /**
     * Stores one object without parsing. An existing list is cleared and reused, so the name keeps
     * its keyList position.
     */
    final void setSingleValue(String key, Object value) {
        if (StringUtils.isNullOrEmpty(key)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List list = findValueList(key);
        if (list == null) {
            com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
            newList.addItem(value);
            addKeyEntry(key, newList);
        } else {
            list.clear();
            list.addItem(value);
        }
    }

    /**
     * Like add_ but stores the object as given, with no HeaderValueFactory parsing. A null value
     * only registers the name.
     */
    final void appendRawValue(String name, Object value) {
        com.aspose.email.system.collections.generic.List list = findValueList(name);
        if (list == null) {
            com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
            if (value != null) {
                newList.addItem(value);
            }
            addKeyEntry(name, newList);
        } else if (value != null) {
            list.addItem(value);
        }
    }

    /**
     * Converts each stored object with HeaderValueFactory.toAddressString and joins them with a
     * bare comma: values "a@x" and "b@y" give "a@x,b@y". Returns null for a missing or empty list.
     */
    private static String joinValues(com.aspose.email.system.collections.generic.List<Object> list) {
        if (list == null || list.size() < 1) {
            return null;
        }

        if (list.size() == 1) {
            return HeaderValueFactory.toAddressString(list.get_Item(0));
        }

        TextBuilder builder = new TextBuilder(HeaderValueFactory.toAddressString(list.get_Item(0)));
        for (int i = 1; i < list.size(); i++) {
            builder.appendChar(',');
            builder.appendString(HeaderValueFactory.toAddressString(list.get_Item(i)));
        }
        return builder.toString();
    }

    /**
     * Same conversion as joinValues but keeps items apart. It yields null for a missing or empty
     * list, so callers must test for null rather than length zero.
     */
    private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> list) {
        if (list == null || list.size() < 1) {
            return null;
        }

        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = HeaderValueFactory.toAddressString(list.get_Item(i));
        }
        return result;
    }

    /**
     * Picks a rewrite by the classified name. Index 0 of defaultHeaderInfo gets two replacements
     * applied in sequence, and index 1 gets one. Other names, and a null name, return value
     * unchanged.
     */
    private static String formatValue(String name, String value) {
        if (name == null) {
            return value;
        }
        switch (defaultHeaderInfo.getIndex(StringUtils.classify(name))) {
            case 0: {
                return StringUtils.replace(StringUtils.replace(value, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            }
            case 1: {
                return StringUtils.replace(value, ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            }
            default: {
                return value;
            }
        }
    }

    private String getJoinedValue(String key) {
        // Joins first and then formats the whole joined string once.
        return formatValue(key, joinValues(findValueList(key)));
    }

    private com.aspose.email.system.collections.generic.List<Object> findValueList(String key) {
        // Null keys use the separate nullKeyValues slot; an empty-string key goes to the map like
        // any other name.
        return (key != null) ? valuesByKey.get(key) : nullKeyValues;
    }

    /**
     * Replaces the containers rather than emptying them. The HeaderField store in headers and
     * headerIndex is not touched.
     */
    private void initialize() {
        keyList = new ArrayList();
        keys = Collections.unmodifiableList(keyList);
        valuesByKey = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
        this.nullKeyValues = null;
        version++;
    }

    /**
     * Registers a name only if it is new. An existing list in valuesByKey or nullKeyValues is kept
     * and the passed list is discarded. keyList gains the name only when no exact match is
     * present.
     */
    private void addKeyEntry(String key, com.aspose.email.system.collections.generic.List<Object> values) {
        if (key != null) {
            if (!valuesByKey.containsKey(key)) {
                valuesByKey.put(key, values);
            }
        } else if (this.nullKeyValues == null) {
            this.nullKeyValues = values;
        }

        if (!keyList.contains(key)) {
            keyList.add(key);
        }

        version++;
    }

    @Override
    public int size() {
        // Counts names, not values and not HeaderField entries; a name with an empty value list
        // still counts.
        return keyList.size();
    }

    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    public final void add(String item) {
        // Registers the name with no values.
        add_(item, null);
    }

    public void clear() {
        // Resets only the name and value store; fields added through addHeader remain.
        initialize();
    }

    public final boolean contains(String item) {
        // Checks the case-insensitive map, so contains("TO") is true after add("To", ...).
        return valuesByKey.containsKey(item) || (item == null) && (nullKeyValues != null);
    }

    public final void copyTo(String[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (Array.boxing(array).getRank() != 1) {
            throw new ArgumentException("Rank should be 1.");
        }
        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}),
                    StringUtils.format("Index out of range: {0}",
                            new Object[]{GenderConverter.convert(arrayIndex, DefaultCharset.getDefault())}));
        }
        // Example: an array of length 5 with arrayIndex 3 leaves 2 slots, so a collection of three
        // names throws.
        if (array.length - arrayIndex < this.size()) {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }

        for (int i = 0; i < this.size(); i++) {
            // Each slot receives the joined value of the name at that keyList position, not the
            // name itself.
            array[i + arrayIndex] = get(i);
        }
    }

    public final boolean remove(String item) {
        if (item == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (item.length() == 0) {
            throw new ArgumentException(StringUtils.format("The parameter '{0}' cannot be an empty string.",
                    new Object[]{ByteStringDecoder.decode(new byte[]{})}), ByteStringDecoder.decode(new byte[]{}));
        }
        // Records presence before removal so the result reports whether the name existed.
        // removeKey runs even when it did not.
        boolean contained = contains(item);
        removeKey(item);
        return contained;
    }

    @Override
    public final IGenericEnumerator<String> iterator() {
        // Enumerates names from the keys view in keyList order.
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }

    @Override
    public void copyTo(Array dest, int index) {
        // The unboxed array must be a String[], or the cast throws ClassCastException.
        copyTo((String[]) Array.unboxing(dest), index);
    }

    @Override
    public Object getSyncRoot() {
        return null;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Shared comparer for collections built without one.
     */
    private static final Dictionaries defaultComparer = EncodingUtils.createDictionaries();
    private final boolean strictMode = false;
    /**
     * Read by removeKey to decide which keyList entries match a removed name, and passed on by the
     * copy constructor. Lookups in valuesByKey use its case-insensitive ordering instead.
     */
    private final IGenericEqualityComparer<String> comparer;
    /**
     * Read-only view of keyList, recreated together with it by initialize.
     */
    private List<String> keys;
    /**
     * Names in insertion order, at most one entry per exact spelling; it may hold null.
     */
    private List<String> keyList;
    /**
     * Values for the null name; null means the null name has no list.
     */
    private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
    /**
     * Iteration order here is alphabetical ignoring case, so keyList, not this map, gives
     * insertion order.
     */
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByKey;
    /**
     * Bumped by initialize, addKeyEntry, removeKey and the replacing branch of setValue.
     */
    private int version;
    /**
     * Classifies header names into the two indices formatValue handles.
     */
    private static final EnumIndexMap defaultHeaderInfo = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

	/** Pattern locating the separator between the field name part and the value. */
	private static final String VALUE_SEPARATOR_PATTERN = StringDecoder.decode(new byte[]{});

	/**
	 * All fields in the order added or parsed, duplicates kept; toString, getHeaderAt and the
	 * parse result order depend on it.
	 */
	private final com.aspose.email.system.collections.generic.List<HeaderField> headers = new com.aspose.email.system.collections.generic.List<HeaderField>();

	/**
	 * Holds one field per name. addHeader overwrites, so getHeader returns the most recently added
	 * field of that name.
	 */
	private final Dictionary<String, HeaderField> headerIndex = new Dictionary<String, HeaderField>(new HeaderNameComparer());

	/**
	 * Equality goes through StringUtils.equals with mode 5; hashing uses only the lowercase first
	 * character.
	 */
	private static class HeaderNameComparer extends KeyComparer
	{
		public final boolean equalsKey(String x, String y)
		{
			return StringUtils.equals(x, y, (short) 5);
		}

		/**
		 * Example: "From" and "from" both hash to 'f', which is 102. The & 127 keeps characters
		 * above 127 inside the table, and an empty name hashes to 1.
		 */
		public final int hashKey(String s)
		{
			if (s.length() < 1)
			{
				return 1;
			}
			return charClasses[s.charAt(0) & 127];
		}

		/**
		 * Lowercase forms of the 128 ASCII codes, filled once by the static block.
		 */
		private static final char[] charClasses = new char[128];

		static
		{
			for (char i = 0; i < 128; i++)
			{
				charClasses[i] = CharUtils.toLower(i);
			}
		}

		/**
		 * Bridges the object-typed comparer calls to the String versions; a non-String key throws
		 * ClassCastException.
		 */
		@Override
		public boolean equalsT(Object x, Object y)
		{
			return equalsKey((String)x, (String)y);
		}

		@Override
		public int hashCodeT(Object obj)
		{
			return hashKey((String)obj);
		}
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a <code>String</code> value representing the object.
	 */
	public String toString()
	{
		// Concatenates each field's toString result in list order, adding no separator here.
		TextBuilder result = new TextBuilder();
		for (HeaderField header : headers)
		{
			result.append(header.toString());
		}
		return result.toString();
	}

	/**
	 * Returns a header field by name.
	 * 
	 * @param key
	 *            the key of the item
	 */
	public final HeaderField getHeader(String key)
	{
		HeaderField field;
		HeaderField[] value = new HeaderField[1];
		// tryGetValue fills the one-element array as an out value; unknown names give null.
		field = headerIndex.tryGetValue(key, value) ? value[0] : null;
		return field;
	}

	/**
	 * Appends a header field.
	 * 
	 * @param field
	 *            The field.
	 */
	public final void addHeader(HeaderField field)
	{
		// The null check runs before either container changes, so headers and headerIndex stay in
		// step.
		Preconditions.requireNonNull(field, StringDecoder.decode(new byte[]{}));

		headers.addItem(field);
		headerIndex.set_Item(field.getName(), field);
	}

	/**
	 * The header fields of the list, in order (the collection itself iterates its header names).
	 */
	public final Iterable<HeaderField> getFields()
	{
		// Returns the live list itself, so callers see later addHeader and reverseOrder changes.
		return headers;
	}

	/**
	 * Number of header fields in the list.
	 */
	public final int getCount()
	{
		// Counts HeaderField entries, which can differ from size(), which counts names in the
		// other store.
		return headers.size();
	}

	/**
	 * Retrieves a header field by index.
	 * 
	 * @param index
	 *            The index of the header field.
	 */
	public final HeaderField getHeaderAt(int index)
	{
		return headers.get_Item(index);
	}

	/**
	 * The header fields in order.
	 */
	public final Iterable<HeaderField> getHeaderFields()
	{
		// Same live list as getFields.
		return headers;
	}

	/**
	 * Reverses order of items in the collection
	 */
	public final void reverseOrder()
	{
		// Only list order changes; headerIndex maps names to fields and is unaffected.
		headers.reverse();
	}

	/**
	 * Retrieves all header fields with a given name.
	 * 
	 * @param name
	 *            The name of requested header.
	 */
	public final HeaderCollection getHeadersByName(String name)
	{
		// The result holds the same HeaderField objects in their original order. Matching uses
		// StringUtils.compare with its flag set to true.
		HeaderCollection clone = new HeaderCollection();
		for (HeaderField header : headers)
		{
			if (StringUtils.compare(header.getName(), name, true) == 0)
				clone.addHeader(header);
		}

		return clone;
	}

	/**
	 * Removes a header field from the list. Removes the first occurrence of the
	 * field.
	 * 
	 * @param name
	 *            The name of field to remove.
	 */
	public final HeaderField removeHeader(String name)
	{
		// The index entry for the name is dropped before the list is searched.
		headerIndex.removeItemByKey(name);

		int index = -1;
		HeaderField removedField = null;

		// Only the first match in list order is taken; the loop stops there.
		for (int i = 0; i < headers.size(); i++)
		{
			HeaderField headerField = headers.get_Item(i);
			if (StringUtils.equals(headerField.getName(), name))
			{
				index = i;
				removedField = headerField;
				break;
			}
		}

		// With no match nothing is removed and null is returned.
		if (index > -1)
			headers.removeAt(index);

		return removedField;
	}

	/**
	 * Reads raw header lines into the field store of a new collection. Each usable line yields one
	 * HeaderField from the PropertyHandlerRegistry, built from its upper-cased name, parsed
	 * parameters and unescaped value.
	 */
	static HeaderCollection parse(com.aspose.email.system.collections.generic.List<String> headerLines)
	{
		/*
		 * Parse header fields from the header lines
		 */
		String line = null;
		HeaderCollection headers = new HeaderCollection();
		PropertyHandlerRegistry registry = PropertyHandlerRegistry.getInstance();
		for (String s : headerLines)
		{
			line = s;
			/*
			 * Ignore empty lines.
			 */
			if (StringUtils.isNullOrEmpty(line))
				continue;

			/*
			 * Validate the structure of header field This parser requires
			 * structurally validated header field
			 */
			int index = StringUtils.indexOf(line, ':');
			// Lines without a colon are skipped before any name parsing.
			if (index < 0)
				continue;

			/*
			 * Parse field name
			 */
			String charset = StringDecoder.decode(new byte[]{});
			// The name is the text before the first colon, cut at the first split match, trimmed
			// and upper-cased, so letter case in names does not change which headerTypes entry
			// matches.
			String name = StringUtils.toUpperInvariant(StringUtils.trim(RegexHelper.split(StringUtils.substring(line, 0, index),
					StringDecoder.decode(new byte[]{}))[0]));

			/*
			 * Retrieve value separator position
			 */
			switch (headerTypes.getIndex(name))
			{
				// For indices 0 to 2 the separator comes from VALUE_SEPARATOR_PATTERN, matched
				// against at most the first 1024 characters. Without a match the first colon
				// stays.
				case 0:
				case 1:
				case 2:
				{
					RegexMatch p = RegexHelper.match(line.length() > 1024 ? StringUtils.substring(line, 0, 1024) : line,
							VALUE_SEPARATOR_PATTERN);
					if (p.isSuccess())
						index = p.getIndex();
				}
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					// Example: line "AB:cdTe:f" has its first colon at 2 and last 'T' at 5, so the
					// search from 5 finds the colon at 7 and the value is "f". With no 'T', max
					// keeps the first colon. With no colon after it, the result is -1 and the line
					// is skipped.
					index = StringUtils.indexOf(line, ':', Math.max(StringUtils.lastIndexOf(line, 'T'), index));
					break;
				case 13:
				{
					// For index 13 the separator moves only when the line starts with the charset
					// string and the formatted pattern matches; the value then starts after the
					// match length.
					if (StringUtils.startsWith(line, charset, (short) 5))
					{
						RegexMatch p = RegexHelper.match(line, StringUtils.format(StringDecoder.decode(new byte[]{}),
								new Object[] { charset }), 66);
						if (p.isSuccess())
							index = p.getLength();
					}
				}
					break;
				default:
					break;
			}

			// Skips lines whose separator was not found (-1) or sits at position 0.
			if (index <= 0)
				continue;

			/*
			 * Parse field parameters
			 */
			com.aspose.email.system.collections.generic.List<String> params = new com.aspose.email.system.collections.generic.List<String>(Array.toGenericList(RegexHelper.split(StringUtils.substring(line, 0, index),
					StringDecoder.decode(new byte[]{}))));
			// The first split piece is the name; the remaining pieces become the ParameterList.
			params.removeAt(0);
			ParameterList parameters = ParameterList.parse((String[]) params.toArray(new String[0]));

			/*
			 * Read value char string
			 */
			String text = ++index < line.length() ? StringUtils.substring(line, index) : StringUtils.EMPTY;

			// When the line contains the marker, the value is Base64-decoded in place into
			// textBytes. The decoded byte count bounds the string built from them, using a charset
			// named by a parameter or else code page 1252. Two parameters are then removed before
			// createField sees them.
			if (StringUtils.indexOf(line, StringDecoder.decode(new byte[]{}), EncodingUtils.getComparison()) >= 0)
			{
				Base64Stream converter = new Base64Stream();
				byte[] textBytes = EncodingProvider.getDefault().getBytes(text);
				int length = converter.decode(textBytes, 0, textBytes.length);
				NamedValue3 charsetParam = parameters.get(StringDecoder.decode(new byte[]{}));
				// Try get charset from parameters
				EncodingProvider enc = (charsetParam != null) ? EncodingUtils.fromName(charsetParam.getValue())
						: EncodingProvider.getEncoding(1252); // Otherwise use 1252
				text = enc.getString(textBytes, 0, length);
				parameters.remove(StringDecoder.decode(new byte[]{}));
				parameters.remove(StringDecoder.decode(new byte[]{}));
			}

			// For one name, the line is dropped when a certain field parsed earlier holds a
			// specific value.
			if (StringUtils.equals(StringDecoder.decode(new byte[]{}), name))
			{
				HeaderField msgField = headers.getHeader(StringDecoder.decode(new byte[]{}));
				if (msgField != null)
				{
					if (StringUtils.equals(StringDecoder.decode(new byte[]{}), msgField.getValue()))
						continue;
				}
			}

			/*
			 * Parse content and store value
			 */
			HeaderField field = registry.createField(name, parameters, CsvText.unescape(text));
			// Flags come from the parameter under NamedValue3.PARAMETER_KEY; they are null when it
			// is missing or not a FieldFlags.
			FieldFlags flags = CastHelper.as(parameters.get(NamedValue3.PARAMETER_KEY), FieldFlags.class);
			applyFlags(field, flags);
			// The field is added before the end check, so the end marker line itself ends up in
			// the result.
			headers.addHeader(field);

			/*
			 * Stop parsing at the end marker line.
			 */
			if (StringUtils.equals(line, StringDecoder.decode(new byte[]{}), (short) 5))
				break;
		}

		return headers;
	}

	/**
	 * Acts only on ToggleState fields that carry flags. It marks them incomplete when the flag
	 * value matches, and otherwise leaves them as they are.
	 */
	private static void applyFlags(HeaderField field, FieldFlags flags)
	{
		ToggleState toggleState = CastHelper.as(field, ToggleState.class);
		if (toggleState == null || flags == null)
			return;
		if (StringDecoder.decode(new byte[]{}).equals(flags.getValue()))
			toggleState.setComplete(false);
	}

	/**
	 * Fourteen names, at indices 0 to 13 as used by parse's switch; names not listed fall to its
	 * default branch.
	 */
	private static final EnumIndexMap headerTypes = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
