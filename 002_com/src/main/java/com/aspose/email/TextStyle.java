/*
 * Value type with six fields: two edges, a marker character, a width, a visibility flag and a
 * label. copyTo and copy duplicate all six fields, and equals and hashCode compare and mix the
 * same six, so equal styles hash alike.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class TextStyle extends Struct
{
    short leftEdge;
    short topEdge;
    char marker;
    short width;
    boolean visible;
    String label;

    public TextStyle()
    {
    }

    TextStyle(short leftEdge, short topEdge, char marker, short width, boolean visible, String label)
    {
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.marker = marker;
        this.width = width;
        this.visible = visible;
        this.label = label;
    }

    /**
     * Assigns each field; the label string reference is shared, not duplicated.
     */
    public void copyTo(TextStyle targetObj)
    {
        targetObj.leftEdge = leftEdge;
        targetObj.topEdge = topEdge;
        targetObj.marker = marker;
        targetObj.width = width;
        targetObj.visible = visible;
        targetObj.label = label;
    }

    public TextStyle copy()
    {
        TextStyle targetObj = new TextStyle();
        this.copyTo(targetObj);
        return targetObj;
    }

    public Object clone()
    {
        return this.copy();
    }

    /**
     * The label is compared through ObjectComparer.areEqual; the other five fields are compared
     * with ==.
     */
    private boolean sameValue(TextStyle other)
    {
        return other.leftEdge == leftEdge && other.topEdge == topEdge && other.marker == marker &&
            other.width == width && other.visible == visible && com.aspose.email.internal.util.ObjectComparer.areEqual(other.label, label);
    }

    /**
     * Uses 1231 for true and 1237 for false, as Boolean.hashCode does, and folds each field in
     * with multiplier 31 in a fixed order. Changing that order changes hash values but not
     * equality.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = result * prime + (visible ? 1231 : 1237);
        result = result * prime + marker;
        result = (int)(result * prime + width);
        result = (int)(result * prime + leftEdge);
        result = (int)(result * prime + topEdge);
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    /**
     * With assertions enabled, a null argument fails the assert; otherwise null returns false, and
     * only a TextStyle with all six fields matching is equal.
     */
    public boolean equals(Object _object)
    {
        assert _object != null;
        if (null == _object)
        {
            return false;
        }

        if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, _object))
        {
            return true;
        }

        if (_object instanceof TextStyle)
        {
            return sameValue((TextStyle)_object);
        }

        return false;
    }

    public Object Clone()
    {
        return this.copy();
    }

    public void CloneTo(Object targetObj)
    {
        this.copyTo((TextStyle)targetObj);
    }
}
