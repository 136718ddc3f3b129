package com.aspose.email;

/**
 MAPI contact save (format) options.
*/
public final class MapiContactSaveOptions extends ContactSaveOptions {
    public MapiContactSaveOptions() {
        super(2);
    }

    /**
     @return The default options.
    */
    public static MapiContactSaveOptions getDefault() {
        return new MapiContactSaveOptions();
    }
}
