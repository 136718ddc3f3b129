/*
 * A single-address header whose address starts as a DateTimeProperty created with true, and whose
 * setCharset throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyNode extends SingleAddressHeader {
    protected ReadOnlyNode(String name, ParameterList attributes) {
        super(name, attributes);
        setAddress(new DateTimeProperty(true));
    }

    protected ReadOnlyNode(String name) {
        super(name);
        setAddress(new DateTimeProperty(true));
    }
    
    /**
     * A non-null value is marked UTC before it is stored, and null is stored as is.
     */
    protected void setRequired(DateTimeProperty value) {
        if (value != null) {
            value.setUtc(true);        
        }
        setAddress(value);
    }

    @Override
    public void setCharset(TimeZoneInfo value) {
        throw new InvalidOperationException();
    }
}
