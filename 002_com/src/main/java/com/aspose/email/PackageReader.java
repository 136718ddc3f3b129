package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the entries of a zip package (the library's resource packages).
 */
class PackageReader
{
    private final List<PackageEntry> entries = new List<PackageEntry>();

    /**
     * Reads the files of the package under the given folder ("" for all of them).
     */
    static PackageReader readPackage(Stream stream, String folder)
    {
        PackageReader reader = new PackageReader();
        ZipInputStream zip = new ZipInputStream(Stream.toJava(stream, true));
        try
        {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
            {
                if (entry.isDirectory() || !entry.getName().startsWith(folder))
                    continue;
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                int n;
                while ((n = zip.read(buffer)) > 0)
                    data.write(buffer, 0, n);
                reader.entries.addItem(new PackageEntry(entry.getName().substring(folder.length()), data.toByteArray()));
            }
        }
        catch (IOException e)
        {
            throw new InvalidOperationException(e.getMessage());
        }
        return reader;
    }

    IGenericEnumerable<PackageEntry> getEntries()
    {
        return entries;
    }

    static class PackageEntry
    {
        private final String name;
        private final byte[] data;

        PackageEntry(String name, byte[] data)
        {
            this.name = name;
            this.data = data;
        }

        String getName()
        {
            return name;
        }

        Stream getData()
        {
            return new MemoryStream(data);
        }
    }
}
