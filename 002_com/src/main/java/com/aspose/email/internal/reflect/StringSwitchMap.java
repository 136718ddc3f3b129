package com.aspose.email.internal.reflect;

/** The position of each of a fixed list of strings (see {@link EnumIndexMap}), by another name. */
public class StringSwitchMap extends EnumIndexMap {
    public StringSwitchMap(String... values) {
        super(values);
    }
}
