/*
 * Value struct holding three ints (operator, comparison method and value) with field-by-field
 * copying, equality and hashing. toString picks its form from the operator: operator 0 renders
 * only the converted value, and any other operator fills a stored format string with the operator
 * text, the ComparisonType name and the value. The copy, clone, Clone and CloneTo methods all go
 * through copyTo, so they produce the same independent struct.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ComparisonType;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ConditionTriple extends com.aspose.email.system.Struct {
    private int operator;
    private int comparison;
    private int value;

    public ConditionTriple() {
    }

    /**
     * Arguments are stored as given with no range check, so an operator outside 0 to 3 only fails
     * later, when toString calls operatorToString.
     */
    public ConditionTriple(int operator, int conditionTripleComparison, int triTripleValue) {
        this.operator = operator;
        this.comparison = conditionTripleComparison;
        this.value = triTripleValue;
    }

    /**
     Gets condition operator.
     @return int*/
    public final int getOperator() {
        return this.operator;
    }

    /**
     Gets condition value.
     @return int*/
    public final int getValue() {
        return this.value;
    }

    /**
     Gets condition comparison method.
     @return int*/
    public final int getComparison() {
        return this.comparison;
    }

    @Override
    public String toString() {
        // With operator 0 the comparison is not shown; only the value, passed through
        // GenderConverter, is returned.
        if (this.operator == (int) 0) {
            return GenderConverter.convert(this.value);
        } else {
            return StringUtils.format(zblv.a(new byte[]{}), operatorToString(this.operator), EnumExtensions.toString(ComparisonType.class, this.comparison), this.value);
        }
    }

    private static String operatorToString(int op) {
        // Codes 0, 2 and 3 map to fixed text and code 1 to a stored string; any other code throws
        // ArgumentOutOfRangeException.
        switch (op) {
            case 0:
                return " ";
            case 1:
                return zblv.a(new byte[]{});
            case 2:
                return ">=";
            case 3:
                return "<=";
        }

        throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}));
    }

    /**
     * Overwrites all three fields of the target in place; copy, clone, Clone and CloneTo all reach
     * this method.
     */
    public void copyTo(ConditionTriple obj) {
        obj.operator = this.operator;
        obj.comparison = this.comparison;
        obj.value = this.value;
    }

    public ConditionTriple copy() {
        ConditionTriple obj = new ConditionTriple();
        this.copyTo(obj);
        return obj;
    }

    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(ConditionTriple obj) {
        return obj.operator == this.operator && obj.comparison == this.comparison && obj.value == this.value;
    }

    /**
     * Mixes operator, then value, then comparison. For example, operator 1, comparison 2 and value
     * 3 give 31*1+1=32, then 31*32+3=995, then 31*995+2=30847.
     */
    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + this.operator;
        result = prime * result + this.value;
        result = prime * result + this.comparison;
        return result;
    }

    /**
     * Equal only to another ConditionTriple whose three fields match, which are the same fields
     * hashCode mixes, so equal structs hash alike.
     */
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ConditionTriple)) {
            return false;
        }

        return this.equalsFields((ConditionTriple) obj);
    }

    public Object Clone() {
        return this.copy();
    }

    /**
     * The cast means a target that is not a ConditionTriple throws ClassCastException.
     */
    public void CloneTo(Object obj) {
        this.copyTo((ConditionTriple) obj);
    }
}
