package com.aspose.email.internal.t;

import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.system.io.Stream;

/** Reads resources packed beside a class (see {@link ResourceLoader}). */
public final class ResourceStreams {
    private static final ResourceStreams INSTANCE = new ResourceStreams();

    private ResourceStreams() {
    }

    public static ResourceStreams a() {
        return INSTANCE;
    }

    public Stream a(Class<?> type, String name) {
        return ResourceLoader.getInstance().getStream(type, name);
    }
}
