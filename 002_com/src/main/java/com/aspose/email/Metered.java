package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Reports the library's use to the metering service's tracker: the count of operations and the
 * megabytes processed. The tracker keeps nothing unless a metered licence is in force.
 */
final class Metered
{
    private Metered()
    {
    }

    // one more operation
    static void reportUsage()
    {
        UsageTracker.getInstance().addCount(1);
    }

    // bytes processed, counted in megabytes
    static void reportConsumption(long bytes)
    {
        UsageTracker.getInstance().addBytes(bytes / 1048576.0, true);
    }

    static void reportConsumption(Stream stream)
    {
        reportConsumption(stream.getLength());
    }
}
