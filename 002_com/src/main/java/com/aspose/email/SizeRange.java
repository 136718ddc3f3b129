package com.aspose.email;

/**
 * Represents the messages including or excluding a specific size range.
 */
public class SizeRange {
    private int minimumSize;

    private int maximumSize;

    /**
     * Gets or sets the minimum Size of the message.
     *
     * @return the minimum Size of the message.
     */
    public final int getMinimumSize() {
        return minimumSize;
    }

    /**
     * Gets or sets the minimum Size of the message.
     *
     * @param value the minimum Size of the message.
     */
    public final void setMinimumSize(int value) {
        minimumSize = value;
    }

    /**
     * Gets or sets the maximum Size of the message.
     *
     * @return the maximum Size of the message.
     */
    public final int getMaximumSize() {
        return maximumSize;
    }

    /**
     * Gets or sets the maximum Size of the message.
     *
     * @param value the maximum Size of the message.
     */
    public final void setMaximumSize(int value) {
        maximumSize = value;
    }

}
