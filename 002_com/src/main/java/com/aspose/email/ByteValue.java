/*
 * Value-type wrapper for one byte with copy, clone and equality by value; copy, clone and Clone
 * each return a new instance filled through copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;

class ByteValue extends com.aspose.email.system.Struct
{
    public ByteValue() {}
    
    ByteValue(byte value) {
        this.value = value;
    }

    public void copyTo(ByteValue target) {
        target.value = value;
    }

    public ByteValue copy() {
        ByteValue temp = new ByteValue();
        copyTo(temp);
        return temp;
    }

    public Object clone() {
        return copy();
    }

    byte value;

    private boolean valueEquals(ByteValue rhs) {
        return ((rhs.value == this.value));
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The byte is signed, so the hash is 31 plus the value: 5 gives 36 and -1 gives 30.
        result = prime * result + this.value;
        return result;
    }

    public boolean equals(Object rhs) {
        assert rhs != null;
        // Null gets here only when assertions are disabled, and then compares unequal.
        if (rhs == null)
            return false;
        if (ObjectComparer.isSameInstance(this, rhs))
            return true;
        if (!(rhs instanceof ByteValue))
            return false;
        return valueEquals((ByteValue)rhs);
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object target) {
        copyTo((ByteValue)target);
    }
}
