package com.aspose.email.internal.compression;

import com.aspose.email.system.exceptions.Exception;

/** Thrown for compressed data that cannot be decompressed. */
public class CompressionException extends Exception {
    public CompressionException(String message) {
        super(message);
    }
}
