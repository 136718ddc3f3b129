package com.aspose.email;

import com.aspose.email.internal.enums.ImapNamespaceTypeConverter;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents the IMAP namespace.
 *
 */
public class ImapNamespace {
    ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
        this.namespaceType = namespaceType;
        this.prefix = prefix;
        this.hierarchyDelimiter = hierarchyDelimiter;
        this.description = StringUtils.format(zblv.a(new byte[]{}), new Object[]{
                ImapNamespaceTypeConverter.toName(namespaceType), prefix, hierarchyDelimiter});
    }

    /**
     * Gets the type of IMAP namespace. See <see cref="ImapNamespaceType"/>
     *
     * @return The type of IMAP namespace. See <see cref="ImapNamespaceType"/>
     */
    private final int namespaceType;

    public final int getNamespaceType() {
        return namespaceType;
    }

    /**
     * Gets the prefix.
     *
     * @return The prefix.
     */
    private final String prefix;

    public final String getPrefix() {
        return prefix;
    }

    /**
     * Gets the hierarchy delimiter used by IMAP server.
     *
     * @return The hierarchy delimiter used by IMAP server.
     */
    private final String hierarchyDelimiter;

    public final String getHierarchyDelimiter() {
        return hierarchyDelimiter;
    }

    private final String description;

    @Override
    public String toString() {
        return this.description;
    }
}
