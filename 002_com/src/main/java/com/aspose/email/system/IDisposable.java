package com.aspose.email.system;

/**
 * An object holding resources that are released by {@link #dispose()}.
 */
public interface IDisposable {
    void dispose();
}
