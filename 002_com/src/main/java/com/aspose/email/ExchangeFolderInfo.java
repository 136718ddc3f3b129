package com.aspose.email;

/**
 * Represents an Exchange folder.
 * 
 */
public class ExchangeFolderInfo {
    private int size;
    private boolean hidden;
    private String displayName;
    private int childFolderCount;
    private int totalCount;
    private int unreadCount;
    private String uri;
    private String parentUri;
    private int folderType;
    private String folderClass;

    /**
     * Gets the folder size in bytes.
     * 
     * @return The size of the folder in bytes.
     */
    public final int getSize() {
        return size;
    }

    final void setSize(int value) {
        size = value;
    }

    /**
     * Gets a value indicating whether the folder is hidden.
     * 
     * @return A value indicating whether the folder is hidden.
     */
    public final boolean getHidden() {
        return hidden;
    }

    final void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Gets the folder type.
     * 
     * @return The type of the folder.
     */
    public final int getFolderType() {
        return folderType;
    }

    /**
     * Sets the folder type.
     */
    final void setFolderType(int value) {
        folderType = value;
    }

    /**
     * Gets the folder class.
     * 
     * @return The folder class of the folder.
     */
    public final String getFolderClass() {
        return folderClass;
    }

    final void setFolderClass(String value) {
        folderClass = value;
    }

    /**
     * Gets the folder display name.
     * 
     * @return The folder display name.
     */
    public final String getDisplayName() {
        return displayName;
    }

    final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Gets the child folder count.
     * 
     * @return The child folder count.
     */
    public final int getChildFolderCount() {
        return childFolderCount;
    }

    final void setChildFolderCount(int value) {
        childFolderCount = value;
    }

    /**
     * Gets the total item count.
     * 
     * @return The total item count.
     */
    public final int getTotalCount() {
        return totalCount;
    }

    final void setTotalCount(int value) {
        totalCount = value;
    }

    /**
     * Gets the unread item count.
     * 
     * @return The unread item count.
     */
    public final int getUnreadCount() {
        return unreadCount;
    }

    final void setUnreadCount(int value) {
        unreadCount = value;
    }

    private int readCount;

    final void setReadCount(int value) {
        readCount = value;
    }

    /**
     * Gets the folder URI.
     * 
     * @return The folder URI.
     */
    public final String getUri() {
        return uri;
    }

    final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets the parent folder URI.
     * 
     * @return The parent folder URI.
     */
    public final String getParentUri() {
        return parentUri;
    }

    final void setParentUri(String value) {
        parentUri = value;
    }

    /**
     * Returns String representation of this object.
     * 
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        return this.getDisplayName();
    }
}
