package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

/**
 * Represents a collection of the resources linked from a message body (images, style sheets).
 */
public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable {
    final Event<EventHandler> insertedEvent = new Event<EventHandler>() {
        {
            insertedHandler = new MulticastEventHandler2(this);
        }
    };
    EventHandler insertedHandler;
    final Event<EventHandler> clearedEvent = new Event<EventHandler>() {
        {
            clearedHandler = new MulticastEventHandler2(this);
        }
    };
    EventHandler clearedHandler;
    final Event<EventHandler> removedEvent = new Event<EventHandler>() {
        {
            removedHandler = new MulticastEventHandler2(this);
        }
    };
    EventHandler removedHandler;
    private boolean disposed;

    LinkedResourceCollection() {
    }

    @Override
    public void close() {
        this.dispose();
    }

    @Override
    public void insertItem(int index, LinkedResource item) {
        checkDisposed();
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.insertItem(index, item);
        raise(this.insertedHandler, EventArgs.Empty);
    }

    @Override
    protected void setItem(int index, LinkedResource item) {
        checkDisposed();
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        LinkedResource replaced = get_Item(index);
        super.setItem(index, item);
        raiseRemoved(replaced);
    }

    @Override
    public void removeAt(int index) {
        checkDisposed();
        LinkedResource removed = get_Item(index);
        super.removeAt(index);
        raiseRemoved(removed);
    }

    @Override
    public void clear() {
        checkDisposed();
        super.clear();
        raise(this.clearedHandler, EventArgs.Empty);
    }

    /**
     * Tells whether a resource with the given content id is in the collection.
     */
    final boolean containsContentId(String contentId) {
        if (contentId == null) return false;
        for (LinkedResource resource : this) {
            if (resource != null && contentId.equals(resource.getContentId())) {
                return true;
            }
        }
        return false;
    }

    private void raiseRemoved(LinkedResource removed) {
        List<String> ids = new List<String>();
        if (removed != null && removed.getContentId() != null) {
            ids.add(removed.getContentId());
        }
        raise(this.removedHandler, new LinkedResourceRemovedEventArgs(ids));
    }

    private void raise(EventHandler eventHandler, EventArgs e) {
        if (eventHandler != null) {
            eventHandler.invoke(this, e);
        }
    }

    private void checkDisposed() {
        if (this.disposed) throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
    }

    @Override
    public void dispose() {
        if (disposed) return;
        for (LinkedResource resource : this) {
            if (resource != null) resource.dispose();
        }
        super.clear();
        disposed = true;
    }
}
