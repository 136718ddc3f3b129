/*
 * Declares the contact photo formats as int constants, Undefined being -1 and Jpeg through Tiff 0
 * to 4. The static block registers them with the enum base class so a value can be turned back
 * into a name.
 */
package com.aspose.email;

/**
 * Image formats supported by MAPI
 */
public final class MapiContactPhotoImageFormat extends com.aspose.email.system.Enum {
    public final static int Undefined = -1;

    public final static int Jpeg = 0;

    public final static int Gif = 1;

    public final static int Wmf = 2;

    public final static int Bmp = 3;

    public final static int Tiff = 4;

    static {
        // Each constant is added with a decoded name, in the same order as the fields.
        register(new SimpleEnum(MapiContactPhotoImageFormat.class, Integer.class) {
           { addConstant(StringDecoder.decode(new byte[]{}), -1L);addConstant(StringDecoder.decode(new byte[]{}), 0L);addConstant(StringDecoder.decode(new byte[]{}), 1L);addConstant(StringDecoder.decode(new byte[]{}), 2L);addConstant(StringDecoder.decode(new byte[]{}), 3L);addConstant(StringDecoder.decode(new byte[]{}), 4L);
           }
        });
    }

    private MapiContactPhotoImageFormat() {
    }
}
