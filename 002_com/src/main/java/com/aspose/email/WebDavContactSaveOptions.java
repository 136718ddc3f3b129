package com.aspose.email;

/**
 WebDav contact save (format) options.
*/
public final class WebDavContactSaveOptions extends ContactSaveOptions {
    public WebDavContactSaveOptions() {
        super(1);
    }

    /**
     @return The default options.
    */
    public static WebDavContactSaveOptions getDefault() {
        return new WebDavContactSaveOptions();
    }
}
