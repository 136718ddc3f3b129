package com.aspose.email.internal.text;

/** What encoding puts in place of characters an encoding cannot hold, as subclasses decide. */
public abstract class EncoderFallback {
    public abstract EncoderFallbackBuffer createFallbackBuffer();

    /** The most characters put in place of one. */
    public abstract int getMaxCharCount();
}
