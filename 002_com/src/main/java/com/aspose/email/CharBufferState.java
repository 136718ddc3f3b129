package com.aspose.email;

class CharBufferState extends CodeBuffer {
    //#region Properties

    /**
     * Gets the current count.
     */
    public final int getCount() {
        return count;
    }

    //#endregion
}
