/*
 * Opens the embedded resource stream, looked up relative to this class through the shared
 * ResourceLoader. It then reads that stream as a package and hands back its entries for the caller
 * to iterate.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceRecords
{
    static final String resourceName = StringUtils.concat(
        new String[]{"", ByteStringDecoder.decode(new byte[]{})});

    static Stream openResource(String resourceName) {
        return ResourceLoader.getInstance().openStream(
            CastHelper.typeOf(ResourceRecords.class), resourceName);
    }

    /**
     * Entries come from the stream that the caller opened with openResource, and the caller
     * disposes that stream after iterating.
     */
    static IGenericEnumerable<PackageReader.PackageEntry> readRecords(Stream resource) {
        return PackageReader.readPackage(resource, "").getEntries();
    }
}
