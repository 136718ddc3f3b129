package com.aspose.email;

/**
 * <p>An error met while processing one element of a list (for example one message of a fetch response);
 * the other elements were processed.</p>
 */
public class ElementProcessingException extends AsposeException {
    private final int elementIndex;

    ElementProcessingException(int elementIndex, Throwable innerException) {
        super(innerException.getMessage(), innerException);
        this.elementIndex = elementIndex;
    }

    /**
     * <p>Gets the index of the element that could not be processed.</p>
     *
     * @return The index of the element.
     */
    public final int getElementIndex() {
        return elementIndex;
    }
}
