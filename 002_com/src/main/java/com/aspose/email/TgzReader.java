/*
 * Reads messages out of a gzip-compressed tar archive. The constructor decompresses the whole file
 * into memory, and a nested enumerator walks the tar's 512-byte header blocks in that buffer.
 * readNextMessage advances to the next entry whose name ends with typeMarker, parses it into a
 * MailMessage and exposes that message with the entry's name. exportTo writes those entries to
 * files instead. Both share the one in-memory stream and its position, and dispose releases it
 * along with the current message.
 */
package com.aspose.email;

import com.aspose.email.internal.a.GzipStream;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.b.ConvertUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Represents an implementation of tgz file reader.
/// </summary>
public class TgzReader implements IDisposable {
    /**
     * Initializes a new instance of the {@link TgzReader} class.
     *
     * @param fileName String containing filename of input tgz file.
     */
    public TgzReader(String fileName) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }

        // The file is opened, fully decompressed and buffered here, before any message is read.
        entries = new TgzReader.TarEntryEnumerator(fileName);
    }

    /// <summary>
    /// Gets path for the current message file.
    /// </summary>
    private String currentDirectory;

    /**
     * Gets path for the current message file.
     *
     * @return String containing path.
     */
    public final String getCurrentDirectory() {
        return currentDirectory;
    }

    /// <summary>
    /// Gets deserialized {@link #currentMessage} entry.
    /// </summary>
    private MailMessage currentMessage;

    /**
     * Gets deserialized {@link #currentMessage} entry.
     * Returns a {@link MailMessage} object.
     *
     * @return {@link MailMessage} containing a mail message.
     */
    public final MailMessage getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Extracts the contents of tgz archive to the specified directory.
     *
     * @param outputDirectory String containing the path to the output directory.
     */
    public final void exportTo(String outputDirectory) {
        if (StringUtils.isNullOrEmpty(outputDirectory)) {
            throw new ArgumentNullException(zblv.a(new byte[]{}),
                    zblv.a(new byte[]{}));
        }

        // Extraction rewinds the shared stream first, so it always starts at the first entry, and
        // it moves the same cursor that readNextMessage uses.
        entries.extractTo(outputDirectory);
    }

    /**
     * Reads next message from the tgz archive.
     */
    public final boolean readNextMessage() {
        // hasNext does more than check: it reads forward to the next message entry and parses it,
        // so each call here consumes one entry. When no entry is left, both properties are set to
        // null.
        boolean result = entries.hasNext();
        if (result) {
            currentMessage = entries.getMessage();
            currentDirectory = entries.getPath();
        } else {
            currentMessage = null;
            currentDirectory = null;
        }

        return result;
    }

    private final TgzReader.TarEntryEnumerator entries;

    /// <summary>
    /// Releases all resources used by this object.
    /// </summary>
    @Override
    public final void dispose() {
        if (entries != null) {
            entries.dispose();
        }
        if (currentMessage != null) {
            currentMessage.dispose();
        }
    }

    /**
     * Each tar header is read as a 100-byte name, 24 skipped bytes, a 12-byte octal size and 376
     * more skipped bytes, 512 in all. The entry data follows it, padded to the next 512-byte
     * boundary. A header whose name is blank after trimming ends the walk.
     */
    private static class TarEntryEnumerator implements IGenericEnumerator {
        public TarEntryEnumerator(String fileName) {
            stream = new MemoryStream();

            FileStream fis = FileUtils.openRead(fileName);
            try {
                GzipStream gis = new GzipStream(fis, 1);
                try {
                    int size = 4096;
                    byte[] bytes = new byte[size];

                    // Reads 4096-byte chunks and stops after the first read that returns fewer
                    // bytes, copying each chunk into the memory stream. The stream is then rewound
                    // so parsing starts at the first header.
                    while (size == 4096) {
                        size = gis.read(bytes, 0, size);
                        stream.write(bytes, 0, size);
                    }

                    stream.seek(0, 0);
                } finally {
                    if (gis != null) {
                        gis.dispose();
                    }
                }
            } finally {
                if (fis != null) {
                    fis.dispose();
                }
            }
        }

        public final MailMessage getMessage() {
            return entryMessage;
        }

        public final String getPath() {
            return entryPath;
        }

        @Override
        public final boolean hasNext() {

            while (true) {
                stream.read(buffer, 0, 100);
                String name = StringUtils.trimEnd(EncodingProvider.getInstance().decode(buffer),
                        new char[] { '\0' });

                String trimmed = StringUtils.trim(name);
                if (StringUtils.isNullOrEmpty(trimmed)) {
                    break;
                }

                stream.seek((long) 24, 1);
                stream.read(buffer, 0, 12);

                // The size field is octal text, so "00000001274" parses to 700 bytes.
                long fileLength = ConvertUtils.parseLong(
                        StringUtils.trim(EncodingProvider.getInstance().getString(buffer, 0, 12)), 8);

                // 100 + 24 + 12 + 376 = 512, so after this seek the position is at the start of
                // the entry's data.
                stream.seek((long) 376, 1);
                entryPath = FileNameUtils.getFileName(name);

                byte[] bytes = allocateEntry(fileLength);

                // Only names ending with typeMarker are parsed as messages; other entries are read
                // past in full below and the loop continues.
                if (StringUtils.endsWith(name, typeMarker)) {
                    MemoryStream ms = new MemoryStream();
                    try {
                        stream.read(bytes, 0, bytes.length);
                        ms.write(bytes, 0, bytes.length);
                        entryMessage = MailMessage.loadMessageInternal(ms);

                        // Data is padded to a multiple of 512. A 700-byte entry starting at 512
                        // ends at 1212, and 1212 % 512 = 188, so 324 bytes are skipped to reach
                        // 1536. When the position is already aligned, the result of 512 becomes 0.
                        long cycles = (long) 512 - stream.getPosition() % 512;
                        cycles = cycles == 512 ? 0 : cycles;

                        stream.seek(cycles, 1);
                        return true;
                    } finally {
                        if (ms != null) {
                            ms.dispose();
                        }
                    }
                }

                stream.read(bytes, 0, bytes.length);

                long cycles = (long) 512 - stream.getPosition() % 512;
                cycles = cycles == 512 ? 0 : cycles;
                stream.seek(cycles, 1);
            }

            // Reached only at a header with a blank name, which leaves the position 100 bytes into
            // that block.
            return false;
        }

        public final void extractTo(String outputDirectory) {
            reset();

            while (true) {
                stream.read(buffer, 0, 100);
                String name = StringUtils.trimEnd(EncodingProvider.getInstance().decode(buffer),
                        new char[] { '\0' });
                String trimmed = StringUtils.trim(name);

                if (StringUtils.isNullOrEmpty(trimmed)) {
                    break;
                }

                stream.seek((long) 24, 1);
                stream.read(buffer, 0, 12);

                long fileLength = ConvertUtils.parseLong(
                        StringUtils.trim(EncodingProvider.getInstance().getString(buffer, 0, 12)), 8);

                stream.seek((long) 376, 1);

                String outputName = FileNameUtils.combine(outputDirectory, name);
                // entries must not be written outside of the output directory
                java.nio.file.Path root = java.nio.file.Paths.get(outputDirectory).toAbsolutePath().normalize();
                // With outputDirectory "out" and an entry named "../x", the normalized path falls
                // outside "out" and InvalidOperationException is thrown.
                if (!java.nio.file.Paths.get(outputName).toAbsolutePath().normalize().startsWith(root)) {
                    throw new InvalidOperationException();
                }
                String folder = FileNameUtils.getFileName(outputName);
                if (!DirectoryUtils.exists(folder)) {
                    if (folder == null) {
                        throw new InvalidOperationException();
                    }
                    DirectoryUtils.createDirectory(folder);
                }

                if (StringUtils.endsWith(name, typeMarker)) {
                    byte[] bytes = allocateEntry(fileLength);
                    FileStream fileStream = FileUtils.open(outputName, 4, 2);
                    try {
                        stream.read(bytes, 0, bytes.length);
                        fileStream.write(bytes, 0, bytes.length);
                    } finally {
                        if (fileStream != null) {
                            fileStream.dispose();
                        }
                    }

                } else {
                    // The data of a non-message entry is still read, so the position reaches the
                    // padding step at the right offset.
                    byte[] bytes = allocateEntry(fileLength);
                    stream.read(bytes, 0, bytes.length);
                }

                long cycles = (long) 512 - stream.getPosition() % 512;
                cycles = cycles == 512 ? 0 : cycles;

                stream.seek(cycles, 1);
            }
        }

        @Override
        public final void reset() {
            stream.seek((long) 0, 0);
        }

        /**
         * Checks the header's size against the bytes left in the buffer before allocating. A
         * negative size, or one past the end such as 5000 with 1000 bytes remaining, throws
         * InvalidOperationException instead of allocating.
         */
        private byte[] allocateEntry(long fileLength) {
            if (fileLength < 0 || fileLength > stream.getLength() - stream.getPosition()) {
                throw new InvalidOperationException();
            }
            return new byte[(int) fileLength];
        }

        @Override
        public final void dispose() {
            // The field is set to null after disposing, so a second dispose does nothing.
            if (stream != null) {
                stream.dispose();
                stream = null;
            }
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * Returns the message found by the latest hasNext without moving the stream.
         */
        @Override
        public Object next() {
            return this.getMessage();
        }

        private Stream stream;
        /**
         * Reused for each 100-byte name field and each 12-byte size field; only the first 12 bytes
         * count when a size is read.
         */
        private final byte[] buffer = new byte[100];
        private String entryPath;
        private MailMessage entryMessage;
        private static final String typeMarker = zblv.a(new byte[]{});
    }
}
