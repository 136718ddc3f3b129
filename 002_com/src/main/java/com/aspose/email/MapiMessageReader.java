/*
 * Opens an OLE compound document from a file name or stream and builds a MapiMessage from the
 * entries of its root storage. readMessage wraps each top-level entry, storages as ContextWrapper
 * and streams as BinaryPropertyEntry with their size. It lets the handler PropertyFactory picks by
 * name fill the message, trying AbstractMapiPropertyHandler.dispatch first. readAttachments does
 * the same for storages whose names start with a fixed prefix and returns only the attachments.
 * saveToFile removes root entries matching a prefix and writes the rest, which is why
 * readAttachmentsAndSave reads before saving.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GC;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

/** 
 This class builds MapiMessage instance from the compound file streams and storages
*/
public final class MapiMessageReader implements IDisposable, Closeable
{
    private final PropertyStore storage;

    private final OleCompoundDocument fileReader;
    /**
     * Handed to every message created by the read methods, so a replacement through setProperties
     * must come before reading.
     */
    private StreamHolder properties = new StreamHolder();
    private CheckedEntry readingState;
    public MapiMessageReader(String  fileName)
    {
        // A null or empty file name is rejected before any file is opened.
        if (StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }
        this.fileReader = new OleCompoundDocument(fileName);
        this.storage = fileReader.getRoot();
    }

    public MapiMessageReader(java.io.InputStream  messageStream)
    {
        this(Stream.fromJava(messageStream));
    }
    
    MapiMessageReader(Stream  messageStream)
    {
        if (messageStream == null)
        {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }
        
        this.fileReader = new OleCompoundDocument(messageStream);
        this.storage = fileReader.getRoot();
    }

    public final MapiMessage readMessage()
    {
        // Each call builds a new message from the current root, so repeated calls yield separate
        // messages.
        MapiMessage message = MapiMessage.createWithStorage(properties);
        StorageEntryCollection headers = new StorageEntryCollection();
        for (String s : storage.getKeys())
        {
            Object item = storage.getItem(s);
            boolean isStorage = item instanceof PropertyStore;
            FileMetadata md = new FileMetadata();
            // Attributes mark the entry kind: 1 for a storage, 2 for a stream.
            md.attributes = isStorage ? 1 : 2;
            md.name = s.toString();
            if (isStorage)
            {
                headers.addEntry(new ContextWrapper(md.copy()));
            }
            else
            {
                // Items that are not storages are cast to MemoryStream to record their length.
                md.size = ((MemoryStream) item).getLength();
                headers.addEntry(new BinaryPropertyEntry(md.copy()));
            }
        }
        if (headers.size() > 0)
        {
            for (int i = 0; i < headers.size(); i++)
            {
                PropertyEntry entry = headers.get_Item(i);
                EntryHandler handler = PropertyFactory.getInstance().createFromString(entry.getName());
                
                // A handler is processed directly only when dispatch returns false, and entries
                // are handled in key order.
                if (!AbstractMapiPropertyHandler.dispatch(handler, message, entry, storage))
                {
                    handler.process(message, entry, storage);
                }
            }
        }
        return message;
    }

    public final MapiAttachmentCollection readAttachments()
    {
        MapiMessage message = MapiMessage.createWithStorage(properties);
        StorageEntryCollection headers = new StorageEntryCollection();
        for (String s : storage.getKeys())
        {
            Object item =  storage.getItem(s);
            boolean isStorage = item instanceof PropertyStore;
            FileMetadata md = new FileMetadata();
            md.attributes = isStorage ? 1 : 2;
            md.name = s.toString();
            // Only storages whose name is non-null and starts with a fixed prefix are collected;
            // streams and other storages are ignored.
            if (isStorage && md.name != null && StringUtils.startsWithOrdinal(md.name, zblv.a(new byte[]{})))
            {
                headers.addEntry(new ContextWrapper(md.copy()));
            }
        }
        for (PropertyEntry entry : headers)
        {
            EntryHandler handler = PropertyFactory.getInstance().createFromString(entry.getName());
            
            if (AbstractMapiPropertyHandler.dispatch(handler, message, entry, storage))
            {
                continue;
            }
            
            handler.process(message, entry, storage);
        }
        return message.getAttachments();
    }

    final void saveToFile(String fileName)
    {    
        IGenericEnumerator<String> it = fileReader.getRoot().getKeys().iterator();
        
        // Matching keys are collected first and removed afterwards, so the root is not modified
        // while its key iterator is in use.
        StringCollection attachments = new StringCollection();
        while (it.hasNext())
        {
            String key = (String)it.next();
            // Compares the first 0x11 (17) characters of each key with a fixed prefix; matching
            // entries are dropped from the saved file.
            if (StringUtils.compare(key, 0, zblv.a(new byte[]{}), 0, 0x11, true) == 0)
            {
                attachments.addItem(key);
            }            
        }
        for (String item : attachments)
        {
            fileReader.getRoot().removeItemByKey(item);
        }
        
        // The document is saved through a stream that is disposed in the finally block;
        // consumption is reported only after a successful save and only when licensing is
        // validated.
        final FileStream stream = new FileStream(fileName, 2);
        try
        {
            fileReader.save(stream);
            if (LicenseManager.isValidated())
            {
                Metered.reportConsumption(stream);
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }            
        }        
    }

    final MapiAttachmentCollection readAttachmentsAndSave(String fileName)
    {
        MapiAttachmentCollection attachments = readAttachments();
        // Reading has to come first, because saveToFile removes the matching entries from the root
        // that readAttachments reads.
        saveToFile(fileName);
        return attachments;
    }

    @Override
    public final void dispose()
    {
        releaseResources(true);
        GC.suppressFinalize(this);
    }

    @Override
    public void close()    
    {        
        // Lets the reader be used with try-with-resources through Closeable; it only delegates to
        // dispose.
        dispose();    
    }



    private boolean disposed;

    private void releaseResources(boolean disposing)
    {
        if (!this.disposed)
        {
            this.disposed = true;
        }
    }

    /**
     * Replaces the StreamHolder given to messages built afterwards; the overload taking a
     * CheckedEntry stores the reading state instead.
     */
    final void setProperties(StreamHolder properties)
    {
        this.properties = properties;
    }

    /**
     * Takes the reading state the load options share (the loaded message keeps it through MailMessage.setBodyLoaded).
     */
    final void setProperties(CheckedEntry readingState)
    {
        this.readingState = readingState;
    }
}
