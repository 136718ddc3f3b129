package com.aspose.email.internal.hu;

/** Makes a new instance of a registered value type (subclasses give b()). */
public abstract class ValueTypeFactory {
    public abstract Object b();
}
