/*
 * Constructors for a read-only node of the code kind, built empty, parsed from text under a
 * parameter list, or wrapping a date-time property.
 */
package com.aspose.email;

class CodeProperty extends ReadOnlyNode {
    public CodeProperty() {
        super(CODE_KIND);
    }

    public CodeProperty(ParameterList parent, String value) {
        super(CODE_KIND, parent);
        setValue(value);
    }

    public CodeProperty(DateTimeProperty prop) {
        super(CODE_KIND);
        // The caller's property object is switched to UTC in place before it becomes the address.
        prop.setUtc(true);
        setAddress((DateValueProperty) prop);
    }
}
