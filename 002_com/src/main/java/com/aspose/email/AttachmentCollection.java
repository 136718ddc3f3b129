package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/**
 * Represents a collection of attachments of a mail message.
 */
public final class AttachmentCollection extends Collection<Attachment> implements IDisposable, Closeable {
    final Event<EventHandler> insertedEvent = new AttachmentCollection$1(this);
    EventHandler insertedHandler;
    private boolean disposed;

    AttachmentCollection() {
    }

    @Override
    public void close() {
        this.dispose();
    }

    @Override
    public void insertItem(int index, Attachment item) {
        checkDisposed();
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.insertItem(index, item);
        this.raiseInserted();
    }

    @Override
    protected void setItem(int index, Attachment item) {
        checkDisposed();
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.setItem(index, item);
        this.raiseInserted();
    }

    @Override
    public void removeAt(int index) {
        checkDisposed();
        super.removeAt(index);
    }

    @Override
    public void clear() {
        checkDisposed();
        super.clear();
    }

    /**
     * Tells whether an attachment with the given content id is in the collection.
     */
    public final boolean containsContentId(String contentId) {
        if (contentId == null) return false;
        for (Attachment attachment : this) {
            if (attachment != null && contentId.equals(attachment.getContentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the attachments with the given content id.
     */
    public final void removeByContentId(String contentId) {
        for (int i = size() - 1; i >= 0; i--) {
            if (contentId != null && contentId.equals(get_Item(i).getContentId())) {
                removeAt(i);
            }
        }
    }

    private void raiseInserted() {
        EventHandler eventHandler = this.insertedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, EventArgs.Empty);
        }
    }

    private void checkDisposed() {
        if (this.disposed) throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
    }

    @Override
    public void dispose() {
        if (disposed) return;
        for (Attachment attachment : this) {
            if (attachment != null) attachment.dispose();
        }
        super.clear();
        disposed = true;
    }
}
