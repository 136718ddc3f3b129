package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;

/** An attribute of an element. OlmProperty is the same attribute by another name and extends this class. */
public class NodeAttribute {
    protected final Attr attr;

    protected NodeAttribute(Attr attr) {
        this.attr = attr;
    }

    public Attr toDom() {
        return attr;
    }

    public String getName() {
        return attr.getName();
    }

    public String getValue() {
        return attr.getValue();
    }

    /** The text of an attribute is its value. */
    public String getText() {
        return getValue();
    }

    public void setValue(String value) {
        attr.setValue(value);
    }

    @Override
    public String toString() {
        return getValue();
    }
}
