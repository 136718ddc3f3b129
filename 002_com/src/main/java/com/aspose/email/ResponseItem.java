/*
 * Carries one server response entry: a unique URI and the property attributes that
 * ParsedMessageInfo.parseInto reads, plus a settable change key and display name.
 */
package com.aspose.email;

class ResponseItem
{
    private String uniqueUri;

    final String getUniqueUri()
    {
        return uniqueUri;
    }

    final void setUniqueUri(String uniqueUri)
    {
        this.uniqueUri = uniqueUri;
    }

    /**
     * May be null or empty; parseInto treats both as nothing to parse.
     */
    private FolderAttribute[] properties;

    final FolderAttribute[] getProperties()
    {
        return properties;
    }

    final void setProperties(FolderAttribute[] properties)
    {
        this.properties = properties;
    }

    private String changeKey;

    final void setChangeKey(String changeKey)
    {
        this.changeKey = changeKey;
    }

    private String displayName;

    final void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

}
