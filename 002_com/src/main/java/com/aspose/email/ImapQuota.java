package com.aspose.email;

/**
 * Represents an IMAP quota resource with its usage and limit.
 *
 */
public class ImapQuota {
    ImapQuota(String quotaRootName, String resourceName, int used, int limit) {
        this.quotaRootName = quotaRootName;
        this.resourceName = resourceName;
        this.used = used;
        this.limit = limit;
    }

    private final String quotaRootName;

    /**
     * Gets the quota root name.
     *
     * @return The quota root name.
     */
    public final String getQuotaRootName() {
        return quotaRootName;
    }

    private final String resourceName;

    /**
     * Gets the resource name.
     *
     * @return The resource name.
     */
    public final String getResourceName() {
        return resourceName;
    }

    private final int used;

    /**
     * Gets the resource usage.
     *
     * @return The resource usage.
     */
    public final int getUsed() {
        return used;
    }

    private final int limit;

    /**
     * Gets the resource limit.
     *
     * @return The resource limit.
     */
    public final int getLimit() {
        return limit;
    }
}
