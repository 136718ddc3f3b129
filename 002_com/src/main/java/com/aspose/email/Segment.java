package com.aspose.email;

/**
 * Builds the values of a multi-value slot the builder has opened.
 */
class Segment
{
    private final StateBuilder builder;
    private final int index;

    Segment(StateBuilder builder, int index)
    {
        this.builder = builder;
        this.index = index;
    }
}
