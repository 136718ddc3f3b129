package com.aspose.email.system.exceptions;

/**
 * Thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException extends InvalidOperationException {
    private final String objectName;

    public ObjectDisposedException(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage() {
        return objectName == null || objectName.length() == 0 ? super.getMessage() : super.getMessage() + " Object name: '" + objectName + "'.";
    }
}
