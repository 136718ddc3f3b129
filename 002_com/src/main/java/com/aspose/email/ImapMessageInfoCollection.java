package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides the methods and properties to manage a collection of messages on IMAP server.
 */
public final class ImapMessageInfoCollection extends ImapMessageInfoCollectionBase implements IGenericCollection<ImapMessageInfo>, IGenericEnumerable<ImapMessageInfo>, IGenericList<ImapMessageInfo> {
    /**
     * Initializes a new instance of the ImapMessageInfoCollection class.
     */
    public ImapMessageInfoCollection() {
    }

    public ImapMessageInfoCollection(Iterable<ImapMessageInfo> messageInfoEn) {
        super(new List<ImapMessageInfo>(messageInfoEn));
    }
	
	/**
	 * Adds a message to the collection.
	 * 
	 * @param messageInfo The <see cref="ImapMessageInfo" />.
	 */
    public final void add(ImapMessageInfo messageInfo) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
        }
        synchronized (this.getSyncRoot()) {
            super.addItem(messageInfo);
        }
    }

    /**
     * Adds messages to the collection.
     * 
     * @param messageInfos The <see cref="ImapMessageInfo" />.
     */
    public final void addRange(Iterable<ImapMessageInfo> messageInfos) {
        if (messageInfos == null)
            return;

        for (ImapMessageInfo messageInfo : messageInfos) {
            this.add(messageInfo);
        }
    }

    /**
     * Removes the message from the collection.
     * If such message is not in the collection, nothing will occur and false is returned.
     * 
     * @param messageInfo The message to remove.
     */
    public final boolean remove(ImapMessageInfo messageInfo) {
        if (messageInfo == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
        }

        int index = super.indexOfItem(messageInfo);
        if (index < 0) {
            return false;
        }

        synchronized (this.getSyncRoot()) {
            super.removeAt(index);
        }

        return true;
    }

    /**
     * Removes the message from the collection
     * on a specified position.
     */
    @Override
    public final void removeAt(int index) {
        if (index < 0 || index >= this.size()) {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
        }

        synchronized (this.getSyncRoot()) {
            super.removeAt(index);
        }
    }

    /**
     * Inserts the message into the collection at a specified position.
     * 
     * @param messageInfo The message to add.
     */
    public final void insert(int index, ImapMessageInfo messageInfo) {
        if (index < 0 || index > this.size()) {
            throw new AsposeArgumentOutOfRangeException("Index out of range: {0}", index);
        }

        synchronized (this.getSyncRoot()) {
            super.insertItem(index, messageInfo);
        }
    }

    public static ImapMessageInfo[] to_(ImapMessageInfoCollection messageInfoCol) {
        if (messageInfoCol == null) { return null; }
        return new List<ImapMessageInfo >(messageInfoCol).toArray(new ImapMessageInfo[0]);
    }

    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(ImapMessageInfo[] messageInfoArr) {
        if (messageInfoArr == null) { return null; }
        return new ImapMessageInfoCollection(Array.toGenericList(messageInfoArr));
    }

    public static List<ImapMessageInfo> to_List(ImapMessageInfoCollection messageInfoCol) {
        if (messageInfoCol == null) { return null; }
        return new List<ImapMessageInfo >(messageInfoCol);
    }

    public static ImapMessageInfoCollection to_ImapMessageInfoCollection(List<ImapMessageInfo> messageInfoLst) {
        if (messageInfoLst == null) { return null; }
        return new ImapMessageInfoCollection(messageInfoLst);
    }

    private final Object syncLock = new Object();

    @Override
    public final Object getSyncRoot() {
        return syncLock;
    }
	
	/***
     * <p>Gets the exceptions occured during message parsing.</p>
     *
     * @return Exception list.
     */
    public final java.util.List<ElementProcessingException> getExceptions()
    {
        return exceptionList();
    }
    
    private List<ElementProcessingException> exceptions;
    
   
   /// <summary>Gets the exceptions occured during message parsing.</summary>
   /// <returns>Exception list.</returns>
    List<ElementProcessingException> exceptionList()
    {
        if (exceptions == null)
            exceptions = new List<ElementProcessingException>();
        return exceptions;
    }
}
