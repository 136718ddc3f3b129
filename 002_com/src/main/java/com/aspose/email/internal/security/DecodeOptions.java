package com.aspose.email.internal.security;

/** Options for reading a signed message's content; the library passes none. */
public final class DecodeOptions {
}
