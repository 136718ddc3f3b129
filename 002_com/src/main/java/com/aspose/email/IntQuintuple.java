/*
 * Mutable value struct of five public ints. copyTo overwrites all five fields of a target, and
 * copy, clone and Clone each return a fresh instance filled through copyTo. equals compares field
 * by field.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Operators;
import com.aspose.email.system.Struct;

class IntQuintuple extends Struct {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;

    public IntQuintuple() {
    }

    public IntQuintuple(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public void copyTo(IntQuintuple target) {
        target.first = this.first;
        target.second = this.second;
        target.third = this.third;
        target.fourth = this.fourth;
        target.fifth = this.fifth;
    }

    public IntQuintuple copy() {
        IntQuintuple copy = new IntQuintuple();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valuesEqual(IntQuintuple that) {
        return that.first == this.first &&
                that.second == this.second &&
                that.third == this.third &&
                that.fourth == this.fourth &&
                that.fifth == this.fifth;
    }

    @Override
    public boolean equals(Object that) {
        // With assertions enabled a null argument fails here, and with them disabled the reference
        // check below returns false.
        assert that != null;
        if (Operators.referenceEquals(null, that)) {
            return false;
        }
        if (Operators.referenceEquals(this, that)) {
            return true;
        }
        if (!(that instanceof IntQuintuple)) {
            return false;
        }
        return valuesEqual((IntQuintuple) that);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The target is cast, so an argument that is not an IntQuintuple throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        this.copyTo((IntQuintuple) target);
    }
}
