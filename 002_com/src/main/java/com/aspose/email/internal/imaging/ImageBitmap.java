package com.aspose.email.internal.imaging;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** An image drawn at a new size. */
public class ImageBitmap extends ImageLoader {
    public ImageBitmap(RasterImage source, ImageSize size) {
        super(scaled(source.pixels(), java.lang.Math.max(1, size.getWidth()), java.lang.Math.max(1, size.getHeight())));
    }

    private static BufferedImage scaled(BufferedImage source, int width, int height) {
        BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return target;
    }
}
