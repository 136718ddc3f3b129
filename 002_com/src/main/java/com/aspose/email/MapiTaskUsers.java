/*
 * Carries the names, ownership code, assigner address and attendee recipients of a task between
 * this object and a MapiMessage. The package-level constructor reads them from the message's TASK
 * named properties, sender fields and recipients, and applyTo writes them back. applyTo replaces
 * the message's recipients with the attendees, removes the existing 33047 property, and then
 * rebuilds it through writeOwnerBlob.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final public class MapiTaskUsers
{
    private String delegator;

    private String lastAssigner;

    private String lastUser;

    private String lastDelegate;

    private String owner;

    /**
     * Holds a MapiTaskOwnership code; setOwnership validates it, but the constructor copies it
     * from the message unchecked.
     */
    private int ownership;

    /**
     * Final and exposed only through getAttendees, so callers edit this collection in place.
     */
    private final MapiRecipientCollection attendees;

    /**
     * Starts as an empty address so applyTo has something to read when no sender was found.
     */
    private MapiElectronicAddress assigner;

    public MapiTaskUsers()
    {
        assigner = new MapiElectronicAddress();
        attendees = new MapiRecipientCollection();
    }

    MapiTaskUsers(MapiMessage msg)
    {
        this();
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        delegator = msg.tryGetPropertyString(msg.findNamedPropertyTagById(33057));
        lastAssigner = msg.tryGetPropertyString(msg.findNamedPropertyTagById(33057));
        lastUser = msg.tryGetPropertyString(msg.findNamedPropertyTagById(33058));
        lastDelegate = msg.tryGetPropertyString(msg.findNamedPropertyTagById(33061));
        owner = msg.tryGetPropertyString(msg.findNamedPropertyTagById(33055));
        // The one-element array acts as an out parameter: it is seeded with the current ownership
        // (0 on a new instance), and slot 0 is copied back after the call.
        int[] tempVar = new int[]{ownership};
        msg.tryGetPropertyInt32(msg.findNamedPropertyTagById(33065), tempVar);
        ownership = tempVar[0];
        // The assigner is replaced only when sender name, address type and email address are all
        // non-empty; otherwise the empty default from this() remains.
        if (!(StringUtils.isNullOrEmpty(msg.getSenderName())) && !(StringUtils.isNullOrEmpty(msg.getSenderAddressType())) && !(StringUtils.isNullOrEmpty(msg.getSenderEmailAddress())))
        {
            assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
        }

        for (MapiRecipient recipient : msg.getRecipients())
        {
            getAttendees().addMapiRecipient(recipient);
        }
    }

    final void applyTo(MapiMessage message)
    {
        setStringProperty(delegator, 33057, message);
        setStringProperty(lastAssigner, 33057, message);
        setStringProperty(lastUser, 33058, message);
        setStringProperty(lastDelegate, 33061, message);
        setStringProperty(owner, 33055, message);
        // Type 3 is MapiType.PT_LONG; the value is serialized with getBytesInt64.
        message.setNamedProperty(3, BitConverter.getBytesInt64(ownership), 33065L, KnownPropertySets.TASK);
        // Sender and sent-representing fields are only overwritten when the assigner has a value,
        // so existing message values survive an empty assigner.
        if (!(StringUtils.isNullOrEmpty(getAssigner().getDisplayName())))
        {
            message.setSenderName(getAssigner().getDisplayName());
            message.setSentRepresentingName(getAssigner().getDisplayName());
        }

        if (!(StringUtils.isNullOrEmpty(getAssigner().getEmailAddress())))
        {
            message.setSenderEmailAddress(getAssigner().getEmailAddress());
            message.setSentRepresentingEmailAddress(getAssigner().getEmailAddress());
        }

        // i switches the string type in the low 16 bits of both tags: 203292702 and 6553630 end in
        // 30 (PT_STRING8), and adding 1 gives 31 (PT_UNICODE).
        int i = message.isStoreUnicodeOk() ? 1 : 0;
        if (!(StringUtils.isNullOrEmpty(getAssigner().getAddressType())))
        {
            message.setProperty(new MapiProperty((203292702L + i), message.getTextEncoding().encode(getAssigner().getAddressType())));
            message.setProperty(new MapiProperty((6553630L + i), message.getTextEncoding().encode(getAssigner().getAddressType())));
        }
        else
        {
            // With no address type, only the first tag is written and the second is left as it
            // was.
            message.setProperty(new MapiProperty((203292702L + i), message.getTextEncoding().encode(StringDecoder.decode(new byte[]{}))));
        }

        // Clearing first makes the recipients exactly the attendee list rather than the old list
        // plus duplicates.
        message.getRecipients().clear();
        for (MapiRecipient recipient : getAttendees())
        {
            message.getRecipients().addMapiRecipient(recipient);
        }

        // The old binary property is removed so that writeOwnerBlob sets a fresh value.
        if (message.getProperties().containsKey(message.findNamedPropertyTagById(33047)))
        {
            long b = message.findNamedPropertyTagById(33047);
            message.getProperties().remove(b);
        }

        writeOwnerBlob(message);
    }

    // Writes the assigner's address and display names as a length-prefixed binary property.
    private void writeOwnerBlob(MapiMessage message)
    {
        // Bytes are gathered as boxed Byte values; the three header ints are inserted at the front
        // afterwards, once the lengths are known.
        List list = new List<>();
        list.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
        list.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
        list.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
        list.addRange(Array.toGenericList(Array.boxing(new byte[]{})));
        // The address is encoded in the message's code page and NUL-terminated, and is skipped
        // entirely when empty.
        if (!(StringUtils.isNullOrEmpty(getAssigner().getEmailAddress())))
        {
            list.addRange(Array.toGenericList(Array.boxing(EncodingUtils.fromCodePage(message.codePage).encode(getAssigner().getEmailAddress()))));
            list.addItem((byte)0);
        }

        // size counts the bytes up to and including the address terminator, before any name is
        // added.
        int size = list.size();
        if (!(StringUtils.isNullOrEmpty(getAssigner().getDisplayName())))
        {
            list.addRange(Array.toGenericList(Array.boxing(EncodingUtils.fromCodePage(message.codePage).encode(getAssigner().getDisplayName()))));
            list.addItem((byte)0);
        }

        // The same display name is appended a second time in EncodingProvider's Unicode encoding,
        // ended by two zero bytes.
        if (!(StringUtils.isNullOrEmpty(getAssigner().getDisplayName())))
        {
            list.addRange(Array.toGenericList(Array.boxing(EncodingProvider.unicode().encode(getAssigner().getDisplayName()))));
            list.addItem((byte)0);
            list.addItem((byte)0);
        }

        // Each insert goes to index 0, so the final order is 1, total, size, body; total is read
        // after size is inserted, so a 10-byte body with no names gives size 10 and total 14.
        list.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(size))));
        list.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(list.size()))));
        list.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
        // Type 258 is MapiType.PT_BINARY; toByteArray unboxes the list first.
        message.setNamedProperty(258, toByteArray((Byte[]) list.toArray(new Byte[0])), 33047L, KnownPropertySets.TASK);
    }

    /**
     * Unboxes element by element, writing 0 for any null entry; the result has the input's length.
     */
    byte [] toByteArray(Byte[] bytes)
    {
        byte[] arr = new byte[bytes.length];
        for ( int i = 0; i < bytes.length; i++) {
            arr[i] = (bytes[i] == null ? 0 : bytes[i]);
        }
        return arr;
    }

    private void setStringProperty(String s, int i, MapiMessage message)
    {
        message.setMappedStringProperty(s, i, KnownPropertySets.TASK);
    }

    public final MapiElectronicAddress getAssigner()
    {
        return assigner;
    }

    /**
     * applyTo reads the assigner without a null check, so it requires a non-null value here.
     */
    public final void setAssigner(MapiElectronicAddress value)
    {
        assigner = value;
    }

    /**
     * Returns the live collection, not a copy; there is no setter.
     */
    public final MapiRecipientCollection getAttendees()
    {
        return attendees;
    }

    public final String getLastAssigner()
    {
        return lastAssigner;
    }

    public final void setLastAssigner(String value)
    {
        lastAssigner = value;
    }

    public final String getDelegator()
    {
        return delegator;
    }

    public final void setDelegator(String value)
    {
        delegator = value;
    }

    public final String getLastUser()
    {
        return lastUser;
    }

    public final void setLastUser(String value)
    {
        lastUser = value;
    }

    public final String getLastDelegate()
    {
        return lastDelegate;
    }

    public final void setLastDelegate(String value)
    {
        lastDelegate = value;
    }

    public final String getOwner()
    {
        return owner;
    }

    public final void setOwner(String value)
    {
        owner = value;
    }

    public final int getOwnership()
    {
        return ownership;
    }

    /**
     * Accepts only values registered for MapiTaskOwnership, 0 to 2; for example, 3 throws
     * InvalidEnumArgumentException and leaves the field unchanged.
     */
    public final void setOwnership(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(CastHelper.classOf(MapiTaskOwnership.class), value))
        {
            ownership = value;
        }
        else
        {
            throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
}
