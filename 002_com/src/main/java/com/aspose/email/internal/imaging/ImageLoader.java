package com.aspose.email.internal.imaging;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/** An image read from a stream (the formats javax.imageio reads) and written in another format. */
public class ImageLoader implements IDisposable {
    protected BufferedImage image;

    protected ImageLoader(BufferedImage image) {
        this.image = image;
    }

    /** Reads the image; data that is no image it knows fails with ArgumentException. */
    public static ImageLoader load(Stream stream) {
        return new ImageLoader(read(stream));
    }

    protected static BufferedImage read(Stream stream) {
        try {
            BufferedImage read = ImageIO.read(Stream.toJava(stream, true));
            if (read == null)
                throw new ArgumentException("Parameter is not valid.");
            return read;
        } catch (IOException e) {
            throw new ArgumentException("Parameter is not valid.");
        }
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** Writes the image in the format ("png", "jpeg", "gif", "bmp"); an unknown format fails with ArgumentException. */
    public void save(final Stream stream, String format) {
        BufferedImage toWrite = image;
        if (!"png".equalsIgnoreCase(format) && image.getColorModel().hasAlpha()) {
            toWrite = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            toWrite.getGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
        }
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) {
                stream.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                stream.write(b, off, len);
            }
        };
        try {
            if (!ImageIO.write(toWrite, format, out))
                throw new ArgumentException("No writer for the image format " + format + ".");
        } catch (IOException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    public void dispose() {
        image = null;
    }
}
