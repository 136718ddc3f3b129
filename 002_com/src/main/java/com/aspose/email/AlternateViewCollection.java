/*
 * Holds a message's alternate views and reports changes through four events: a view inserted, the
 * list cleared, a view removed, and a linked resource removed inside a contained view. Each event
 * is an Event object created in a field initializer, and its constructor stores a dispatcher in
 * the matching handler field. The raise methods invoke that field when it is set. Inserting or
 * setting a view subscribes the collection to the view's linked-resource removed event. The
 * mutators throw ObjectDisposedException once dispose has finished.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.Closeable;

public final class AlternateViewCollection extends Collection<AlternateView>
        implements IDisposable, Closeable {
    /**
     * The handler fields must stay without initializers. An initializer would run after the
     * event's constructor and overwrite the dispatcher that constructor just stored.
     */
    final Event<EventHandler> insertedEvent = new AlternateViewCollection$1(this);
    EventHandler insertedHandler;
    final Event<EventHandler> clearedEvent = new AlternateViewCollection$2(this);
    EventHandler clearedHandler;
    final Event<EventHandler<AlternateViewRemovedEventArgs>> alternateViewRemovedEvent = new AlternateViewCollection$3(this);
    EventHandler<AlternateViewRemovedEventArgs> alternateViewRemovedHandler;
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new AlternateViewCollection$4(this);
    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;

    /**
     * close delegates to dispose so the collection can be used with try-with-resources.
     */
    @Override
    public void close() {
        this.dispose();
    }

    AlternateViewCollection() {
    }

    /**
     * Throws once disposed. Otherwise empties the list through the base class and only then raises
     * the cleared event.
     */
    @Override
    public void clear() {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        super.clear();
        this.raiseCleared();
    }

    /**
     * The view is read before super.removeAt so that the removed event can report it after it has
     * left the list.
     */
    @Override
    public void removeAt(int index) {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        AlternateView removed = get_Item(index);
        super.removeAt(index);
        this.raiseAlternateViewRemoved(removed);
    }

    /**
     * Follows the same steps as removeAt, for callers that go through the protected hook.
     */
    protected void removeItem(int index) {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        AlternateView removed = get_Item(index);
        super.removeAt(index);
        this.raiseAlternateViewRemoved(removed);
    }

    protected void clearItems() {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        super.clear();
        this.raiseCleared();
    }

    @Override
    protected void setItem(int index, AlternateView item) {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.setItem(index, item);
        // getLinkedResources creates the view's collection when needed, so there is always an
        // event to attach to. invoke casts the arguments to LinkedResourceRemovedEventArgs and
        // forwards them to onLinkedResourceRemovedHandler.
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemovedHandler(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    @Override
    public void insertItem(int index, AlternateView item) {
        if (this.disposed) throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer
                .getType(this).getName());
        if (item == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        super.insertItem(index, item);
        item.getLinkedResources().removedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.onLinkedResourceRemovedHandler(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
        this.raiseInserted();
    }

    /**
     * Relays a removal from a view's linked resources as the collection's own event, with the
     * collection, not the original sender, as the sender.
     */
    private void onLinkedResourceRemovedHandler(Object sender, LinkedResourceRemovedEventArgs e) {
        this.raiseLinkedResourceRemoved(e);
    }

    /**
     * Linear scan that returns true at the first view whose content type is set and whose media
     * type matches by StringUtils.areEqual. Views without a content type are skipped, and an empty
     * collection gives false.
     */
    final boolean hasAlternateViewOfMediaType(String mediaType) {
        for (AlternateView av : this) {
            if (av.getContentType() != null && StringUtils.areEqual(av.getContentType().getMediaType(), mediaType)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Same scan as above, but it returns the first matching view, or null when none matches, so
     * callers must check for null.
     */
    final AlternateView getAlternateViewOfMediaType(String mediaType) {
        for (AlternateView av : this) {
            if (av.getContentType() != null && StringUtils.areEqual(av.getContentType().getMediaType(), mediaType)) {
                return av;
            }

        }

        return null;
    }

    private void raiseLinkedResourceRemoved(LinkedResourceRemovedEventArgs e) {
        // Each raise method copies the handler field to a local variable, checks it for null and
        // invokes that same reference.
        EventHandler<LinkedResourceRemovedEventArgs> eventHandler = this.linkedResourceRemovedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, e);
        }
    }

    private void raiseCleared() {
        EventHandler eventHandler = this.clearedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, EventArgs.Empty);
        }
    }

    private void raiseAlternateViewRemoved(AlternateView alternateView) {
        AlternateViewRemovedEventArgs e = new AlternateViewRemovedEventArgs(alternateView);
        EventHandler<AlternateViewRemovedEventArgs> eventHandler = this.alternateViewRemovedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, e);
        }
    }

    private void raiseInserted() {
        EventHandler eventHandler = this.insertedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, EventArgs.Empty);
        }
    }

    /**
     * Set only at the end of dispose; clear, removeAt, removeItem, clearItems, setItem and
     * insertItem throw ObjectDisposedException once it is true.
     */
    private boolean disposed;

    @Override
    public void dispose() {
        if (disposed) return;

        // Each view is unsubscribed from its linked-resource event and disposed in list order
        // before the list itself is emptied.
        for (AlternateView av : this) {
            av.getLinkedResources().removedEvent.remove(new EventHandler() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
                }

                public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                    AlternateViewCollection.this.onLinkedResourceRemovedHandler(sender, e);
                }

                @Override
                public void invoke(Object sender, EventArgs e) {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
            av.dispose();
        }

        // The list is cleared before the flag is set because clear throws once disposed is true.
        // Clearing also raises the cleared event.
        this.clear();
        disposed = true;
    }
}
