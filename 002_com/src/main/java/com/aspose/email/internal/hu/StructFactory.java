package com.aspose.email.internal.hu;

/** Makes a new instance of a registered value type. */
public interface StructFactory {
    Object create();
}
