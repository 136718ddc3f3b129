package com.aspose.email.internal.resources;

import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** Reads resources packed beside a class. */
public final class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();

    private ResourceLoader() {
    }

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public Stream openStream(TypeInfo type, String name) {
        return getStream(type.getJavaClass(), name);
    }

    public Stream getStream(TypeInfo type, String name) {
        return getStream(type.getJavaClass(), name);
    }

    /** The resource by name, relative to the class's package; a missing one fails with FileNotFoundException. */
    public Stream getStream(Class<?> type, String name) {
        InputStream in = type.getResourceAsStream(name);
        if (in == null)
            throw new FileNotFoundException("Resource not found: " + name, name);
        return Stream.fromJava(in);
    }
}
