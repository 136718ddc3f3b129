package com.aspose.email;

/**
 * An output of the text converters that can be reset to start over.
 */
interface Emitter {
    void reset();
}
