package com.aspose.email.internal.imaging;

import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;

/** An image read from a stream (see {@link ImageLoader}). */
public class RasterImage extends ImageLoader {
    protected RasterImage(BufferedImage image) {
        super(image);
    }

    public static RasterImage load(Stream stream) {
        return new RasterImage(read(stream));
    }

    BufferedImage pixels() {
        return image;
    }
}
