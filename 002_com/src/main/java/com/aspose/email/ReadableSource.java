/*
 * A reference-counted source that reads bytes at an absolute position and reports its total size.
 */
package com.aspose.email;

abstract class ReadableSource extends RefCounter {
    abstract int readAt(long position, byte[] buffer, int offset, int length);

    abstract long getSize();
}
