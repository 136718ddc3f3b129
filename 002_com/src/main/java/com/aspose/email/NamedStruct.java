/*
 * A copyable value type that pairs a name with an Element2 of details, with equality and hashing
 * over both fields. A static initializer registers a no-argument factory with CastHelper, so that
 * helper can create the type. The copy paths clone, Clone and copy all go through copyInto, and
 * CloneTo copies into an existing instance.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.factory.ObjectFactory;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class NamedStruct extends Struct {
    public String name;
    public Element2 details = new Element2();


    static {
        CastHelper.registerFactory(NamedStruct.class, new ObjectFactory() {
            public NamedStruct createInstance() {
                return new NamedStruct();
            }

            @Override
            public Object create() {
                return createInstance();
            }
        });
    }

    public NamedStruct() {
    }

    public NamedStruct(String name) {
        this.name = name;
        this.details = new Element2();
    }


    /**
     * Assigns the name reference and delegates the details to Element2.copyTo, which writes into
     * dest's existing details object. So dest.details must already be set, as both constructors
     * ensure.
     */
    public void copyInto(NamedStruct dest) {
        dest.name = name;
        details.copyTo(dest.details);
    }

    public NamedStruct copy() {
        NamedStruct dest = new NamedStruct();
        copyInto(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsContent(NamedStruct other) {
        return (ObjectComparer.areEqual(other.name, name) && ObjectComparer.areEqual(other.details, details));
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ((name == null) ? 0 : name.hashCode());
        result = 31 * result + ((details == null) ? 0 : details.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        assert other != null;
        // With assertions disabled, a null argument reaches this check and returns false.
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof NamedStruct)) {
            return false;
        }
        return equalsContent((NamedStruct) other);
    }


    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyInto((NamedStruct) dest);
    }
}
