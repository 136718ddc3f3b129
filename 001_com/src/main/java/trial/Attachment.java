/*
 * Holds one decoded attachment and writes its bytes into a given directory under fileName. It
 * rejects names that normalise outside that directory or to the directory itself.
 */
package trial;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Attachment {
    public String fileName;
    public String contentType;
    public byte[] data;

    public void saveTo(File dir) throws IOException {
        Path base = dir.toPath().toAbsolutePath().normalize();
        Path target = base.resolve(fileName).normalize();
        // E.g. "../x.txt" resolves above base and throws.
        if (!target.startsWith(base) || target.equals(base)) {
            throw new IOException("Invalid attachment file name: " + fileName);
        }
        File outFile = target.toFile();
        Files.write(target, data);
        System.out.println("\ud83d\udcce Saved: " + outFile.getAbsolutePath());
    }
}
