package com.aspose.email.internal.common;

/** An object to synchronize on. */
public final class LockObject {
}
