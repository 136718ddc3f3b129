/*
 * Extends IntRangeRecord with a double ratio that is set once in the constructor and read through
 * getRatio.
 */
package com.aspose.email;

class FractionalSize extends IntRangeRecord {
    public FractionalSize(int firstCodePoint, int count, double ratio) {
        super(firstCodePoint, count);
        this.ratio = ratio;
    }

    private final double ratio;

    public final double getRatio() {
        return ratio;
    }


}
