package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Runs stream actions: the action writes into memory, then the bytes go to its output stream. */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(StreamAction action) {
        if (action.getOutputStream() == null)
            throw new ArgumentNullException("stream");
        MemoryStream buffer = new MemoryStream();
        action.execute(buffer);
        try {
            action.getOutputStream().write(buffer.getBuffer(), 0, (int) buffer.getLength());
            action.getOutputStream().flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static void execute(StreamAction action) {
        run(action);
    }

    /** Writes the bytes of {@code stream} from {@code from} up to its position to {@code output}. */
    public static void copyTo(Stream stream, OutputStream output, long from) {
        long position = stream.getPosition();
        stream.setPosition(from);
        byte[] buffer = new byte[8192];
        long left = position - from;
        try {
            while (left > 0) {
                int n = stream.read(buffer, 0, (int) java.lang.Math.min(buffer.length, left));
                if (n <= 0)
                    break;
                output.write(buffer, 0, n);
                left -= n;
            }
            output.flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            stream.setPosition(position);
        }
    }
}
