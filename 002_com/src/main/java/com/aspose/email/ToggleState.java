/*
 * Lets callers read and set whether something is complete.
 */
package com.aspose.email;

interface ToggleState {
    boolean isComplete();
    void setComplete(boolean value);
}
