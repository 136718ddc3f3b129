/*
 * Holds a parsed generic type reference: the integer range from the base record, a name, the
 * raw-type record and the records for its type arguments.
 */
package com.aspose.email;

class GenericTypeRecord extends IntRangeRecord {
    private final String name;
    private final IntRangeRecord rawType;
    /**
     * The constructor stores this array reference and the getter returns the same one, so changes
     * through getTypeArguments affect this record.
     */
    private final IntRangeRecord[] typeArguments;

    public GenericTypeRecord(int start, int end, IntRangeRecord rawType, String name, IntRangeRecord[] typeArguments) {
        super(start, end);
        this.name = name;
        this.typeArguments = typeArguments;
        this.rawType = rawType;
    }

    public final IntRangeRecord getRawType() {
        return this.rawType;
    }

    public final IntRangeRecord[] getTypeArguments() {
        return this.typeArguments;
    }

    public final String getName() {
        return this.name;
    }

}
