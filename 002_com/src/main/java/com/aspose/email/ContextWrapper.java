/*
 * PropertyEntry built from context.copy(), so a null context throws NullPointerException.
 */
package com.aspose.email;

class ContextWrapper extends PropertyEntry {
    ContextWrapper(FileMetadata context) {
        super(context.copy());
    }
}
