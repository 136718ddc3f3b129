package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * A stream that can hand out an independent reader over the same content.
 */
interface DuplicableStream {
    Stream duplicate();
}
