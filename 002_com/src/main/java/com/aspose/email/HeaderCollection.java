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

public class HeaderCollection
        implements ICollection<String> {
    public HeaderCollection(HeaderCollection col) {
        this(col == null ? null : col.comparer);
        add(col);
    }

    public HeaderCollection() {
        this(defaultComparer);
    }

    HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
        comparer = equalityComparer == null ? defaultComparer : equalityComparer;
        initialize();
    }

    public String[] getAllKeys() {
        return keyList.toArray(new String[0]);
    }

    public List<String> getKeys() {
        return keys;
    }

    public final String get_Item(String name) {
        return getJoinedValue(name);
    }

    public final void set_Item(String name, String value) {
        setValue(name, value);
    }

    public final String get_Item(int index) {
        return get(index);
    }

    public String getKey(int index) {
        return keyList.get(index);
    }

    public String get(int index) {
        return get(getKey(index));
    }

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

    final String serialize() {
        TextBuilder builder = new TextBuilder();
        for (String key : getKeys()) {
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

    public void add_(String name, String value) {
        addValueInternal(name, value, false);
    }

    private void addValueInternal(String name, String value, boolean insertFirst) {
        Object stored;
        if (StringUtils.isNullOrEmpty(name)) {
            stored = value;
        } else {
            Object parsed = HeaderValueFactory.createHeaderValue(name, value);
            stored = parsed == null ? value : parsed;
        }

        com.aspose.email.system.collections.generic.List list = findValueList(name);
        if (list == null) {
            com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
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

    public final void add(HeaderCollection other) {
        if (other == null) {
            throw new ArgumentNullException("");
        }

        for (String key : other.keyList) {
            com.aspose.email.system.collections.generic.List list = mergeValues(other.findValueList(key), findValueList(key));

            if (list == null) {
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

        DateTimeHelper.validate(name);
        if (!MailAddressParser.isLatin1Text(value, false)) {
            CharsetDetector detector = new CharsetDetector();
            detector.append(value);
            EncodingProvider encoding = EncodingUtils.forCodePage(detector.getCodePage());
            detector.clear();
            value = StringUtils.format((ByteStringDecoder.decode(new byte[]{})), new Object[]{encoding.getCharsetName(), ContentHelper.encodeQuoted(encoding.encode(value))});
        }

        String key = HeaderNameHelper.canonicalize(name);
        if (HeaderNameHelper.isTokenFlagged(key)) {
            setValue(key, value);
        } else if (insertFirst) {
            addValueInternal(key, value, true);
        } else {
            add_(key, value);
        }
    }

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
        name = HeaderNameHelper.canonicalize(name);
        setValue(name, value);
    }

    public final boolean hasKeys() {
        return keyList.size() > 0;
    }

    final void setHeader(NamedBlob header, EncodingProvider encoding) {
        if (header == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(header.getName())) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        Object parsed = HeaderValueFactory.parseHeaderValue(header, encoding);
        Object value = (parsed == null) ? StringUtils.EMPTY : parsed;

        if (!valuesByKey.containsKey(header.getName())) {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            valuesByKey.put(header.getName(), list);
            keyList.add(header.getName());
            list.addItem(value);
        } else {
            com.aspose.email.system.collections.generic.List list = valuesByKey.get(header.getName());
            if (!keyList.contains(header.getName()) || HeaderNameHelper.matchesIndex(header.getName(), 7)) {
                list.set_Item(0, value);
            } else {
                list.addItem(value);
            }

        }
    }

    final void removeKey(String key) {
        if (key != null) {
            valuesByKey.remove(key);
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
        version++;
    }

    final void setValue(String key, String value) {
        Object o = StringUtils.isNullOrEmpty(key) ? value : HeaderValueFactory.createHeaderValue(key, value);

        if (o == null) {
            removeKey(key);
            return;
        }

        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List(1);
        list.addItem(o);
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
        return formatValue(key, joinValues(findValueList(key)));
    }

    private com.aspose.email.system.collections.generic.List<Object> findValueList(String key) {
        return (key != null) ? valuesByKey.get(key) : nullKeyValues;
    }

    private void initialize() {
        keyList = new ArrayList();
        keys = Collections.unmodifiableList(keyList);
        valuesByKey = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
        this.nullKeyValues = null;
        version++;
    }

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
        return keyList.size();
    }

    public final boolean isReadOnly() {
        throw new NotImplementedException();
    }

    public final void add(String item) {
        add_(item, null);
    }

    public void clear() {
        initialize();
    }

    public final boolean contains(String item) {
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
        if (array.length - arrayIndex < this.size()) {
            throw new ArgumentException("array.Length - index < _entriesArray.Count");
        }

        for (int i = 0; i < this.size(); i++) {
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
        boolean contained = contains(item);
        removeKey(item);
        return contained;
    }

    @Override
    public final IGenericEnumerator<String> iterator() {
        return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
    }

    @Override
    public void copyTo(Array dest, int index) {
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

    private static final Dictionaries defaultComparer = EncodingUtils.createDefaultComparer();
    private final boolean strictMode = false;
    private final IGenericEqualityComparer<String> comparer;
    private List<String> keys;
    private List<String> keyList;
    private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
    private Map<String, com.aspose.email.system.collections.generic.List<Object>> valuesByKey;
    private int version;
    private static final EnumIndexMap defaultHeaderInfo = new EnumIndexMap(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
