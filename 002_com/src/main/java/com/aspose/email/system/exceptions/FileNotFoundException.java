package com.aspose.email.system.exceptions;

/**
 * Thrown when a file cannot be found.
 */
public class FileNotFoundException extends IOException {
    private String fileName;

    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return fileName == null ? super.getMessage() : super.getMessage() + " File name: '" + fileName + "'";
    }
}
