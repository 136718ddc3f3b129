/*
 * Holds one file's metadata as a value type: a name, attribute and state numbers, sizes, three
 * timestamps, extra GUID data and two reserved numbers. copyFields does the work behind copy,
 * clone and CloneTo. equals compares all eleven fields and hashCode mixes the same eleven.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class FileMetadata extends Struct {
    public String name;
    public int attributes;
    public long size;
    public DateTime creationTime;
    public DateTime lastWriteTime;
    public DateTime lastAccessTime;
    public long allocatedSize;
    public int state;
    public GuidGenerator extraData;
    public long reserved1;
    public long reserved2;

    /**
     * Allocating the three timestamps and the GUID here is what lets a fresh instance serve as a
     * copyFields target.
     */
    public FileMetadata() {
        this.creationTime = new DateTime();
        this.lastWriteTime = new DateTime();
        this.lastAccessTime = new DateTime();
        this.extraData = new GuidGenerator();
    }

    /**
     * Strings and numbers are assigned, but the timestamps and extraData are written into the
     * target's existing objects, so a target holding null in any of those four fields fails.
     */
    public void copyFields(FileMetadata fileMetadata) {
        fileMetadata.name = this.name;
        fileMetadata.attributes = this.attributes;
        fileMetadata.size = this.size;
        this.creationTime.CloneTo(fileMetadata.creationTime);
        this.lastWriteTime.CloneTo(fileMetadata.lastWriteTime);
        this.lastAccessTime.CloneTo(fileMetadata.lastAccessTime);
        fileMetadata.allocatedSize = this.allocatedSize;
        fileMetadata.state = this.state;
        this.extraData.copyTo(fileMetadata.extraData);
        fileMetadata.reserved1 = this.reserved1;
        fileMetadata.reserved2 = this.reserved2;
    }

    /**
     * Builds a fresh instance and fills it, so the result owns its own timestamp and GUID objects.
     */
    public FileMetadata copy() {
        FileMetadata fileMetadata = new FileMetadata();
        copyFields(fileMetadata);
        return fileMetadata;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsEqual(FileMetadata fileMetadata) {
        return ObjectComparer.areEqual(fileMetadata.name, this.name) && fileMetadata.attributes == this.attributes && fileMetadata.size == this.size && ObjectComparer.areEqual(fileMetadata.creationTime, this.creationTime) && ObjectComparer.areEqual(fileMetadata.lastWriteTime, this.lastWriteTime) && ObjectComparer.areEqual(fileMetadata.lastAccessTime, this.lastAccessTime) && fileMetadata.allocatedSize == this.allocatedSize && fileMetadata.state == this.state && ObjectComparer.areEqual(fileMetadata.extraData, this.extraData) && fileMetadata.reserved1 == this.reserved1 && fileMetadata.reserved2 == this.reserved2;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int as x ^ (x >>> 32): a size of 0x100000002 gives
        // 0x100000003, which casts to 3. The fields are mixed in a different order from equals,
        // which is harmless as long as the same set is used.
        return (((((((((((((((((((((1 * 31) + (this.lastAccessTime == null ? 0 : this.lastAccessTime.hashCode())) * 31) + ((int) (this.size ^ (this.size >>> 32)))) * 31) + (this.extraData == null ? 0 : this.extraData.hashCode())) * 31) + (this.lastWriteTime == null ? 0 : this.lastWriteTime.hashCode())) * 31) + this.state) * 31) + ((int) (this.allocatedSize ^ (this.allocatedSize >>> 32)))) * 31) + ((int) (this.reserved1 ^ (this.reserved1 >>> 32)))) * 31) + (this.creationTime == null ? 0 : this.creationTime.hashCode())) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + ((int) (this.reserved2 ^ (this.reserved2 >>> 32)))) * 31) + this.attributes;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof FileMetadata)) {
            return false;
        }
        return fieldsEqual((FileMetadata) obj);
    }

    @Override
    public Object Clone() {
        return clone();
    }

    @Override
    public void CloneTo(Object obj) {
        // obj must be a FileMetadata whose timestamp and GUID objects are in place, as the
        // constructor leaves them.
        copyFields((FileMetadata) obj);
    }
}
