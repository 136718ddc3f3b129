package com.aspose.email;

/**
 * A template expression indexing the value of another expression.
 */
class IndexerNode extends IntRangeRecord {
    private final IntRangeRecord target;
    private final IntRangeRecord index;

    public IndexerNode(int line, int column, IntRangeRecord target, IntRangeRecord index) {
        super(line, column);
        this.target = target;
        this.index = index;
    }

    public final IntRangeRecord getTarget() {
        return target;
    }

    public final IntRangeRecord getIndex() {
        return index;
    }
}
