package com.aspose.email.internal.util;

/** A value held by a data holder. */
public abstract class ValueStruct {
}
