/*
 * Converts a distribution list between its MAPI message form and an editable object that holds a
 * display name and a member collection. Reading starts in the message constructor, which passes
 * each binary entry of two parallel multi-valued named properties to readMember and
 * readDisplayNames. Writing goes from either save overload through writeTo and toMapiMessage,
 * which rebuild both lists in member order. readMember unpacks the same bit layout (flag, contact
 * address type, entry id type) that createContactEntryId packs.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ArrayCopier;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamBridge;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Represents a distribution list.*/
public final class MapiDistributionList extends MapiMessageItemBase {
    /**
     * Message class given to every list built by the default constructor, along with an empty body
     * and subject.
     */
    private static final String messageClass = zblv.a(new byte[]{});

    /**
     * Can be null when the two-argument constructor receives null; toMapiMessage then writes empty
     * member lists.
     */
    private MapiDistributionListMemberCollection members;
    private String displayName;

    /** Initializes a new instance of the {@link MapiDistributionList} class.*/
    public MapiDistributionList() {
        // Sets fixed property values on a new list before the message class is applied; the member
        // collection starts empty.
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setsIMapiMessageItemMembers(messageClass, StringUtils.EMPTY, StringUtils.EMPTY);
        setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        members = new MapiDistributionListMemberCollection();
        
        if (LicenseManager.isValidated()) {
            Metered.reportUsage();
        }
    }

    /** 
     * Initializes a new instance of the {@link MapiDistributionList} class with specified display name and distribution list members.
     * 
     * @param displayName The display name of the distribution list.
     * @param members The members of the distribution list.
     */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members) {
        // Runs the default setup first so the fixed properties and message class exist, then
        // replaces the empty collection with the caller's object by reference.
        this();
        this.members = members;
        this.displayName = displayName;
    }

    /** 
     * Creates a distribution list from the specified {@link MapiMessage}.
     * 
     * @param msg The message to read the distribution list from.
     */
    MapiDistributionList(MapiMessage msg) {
        // The ternary keeps a null msg from failing inside the super call, which must come first,
        // so the explicit null check below reports it instead.
        super(msg == null ? null : msg.getProperties());
        Preconditions.requireNonNull(msg, zblv.a(new byte[]{}));
        // Only messages whose class matches the expected string are accepted; any other class
        // raises InvalidOperationException.
        if (StringUtils.areEqual(msg.getMessageClass(), zblv.a(new byte[]{})) == false) {
            throw new InvalidOperationException(zblv.a(new byte[]{}));
        }

        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        this.members = new MapiDistributionListMemberCollection();

        // Named id 32853 holds each member's binary entry and 32852 the matching name entries,
        // paired by the same index i; when 32852 is absent, names come only from the entry itself.
        long membersTag = msg.findNamedPropertyTagById(32853);
        MapiProperty property = msg.getProperties().get_Item(membersTag);
        if (property != null) {
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                long displayNamesTag = msg.findNamedPropertyTagById(32852);
                MapiProperty displayNamesProperty = msg.getProperties().get_Item(displayNamesTag);
                MapiDistributionListMember member = readMember((byte[])(byte[])property.getMVEntries().get_Item(i), displayNamesProperty != null ? (byte[])(byte[])displayNamesProperty.getMVEntries().get_Item(i) : null);
                getMembers().addItem(member);
            }
        }

        // The one-element array serves as the out parameter of tryGetPropertyString, seeded with
        // the current field value; the tag read depends on whether the store accepts Unicode.
        String currentDisplayName = displayName;
        String[] displayNameHolder = new String[] { currentDisplayName };
        msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 805371935L : 805371934L, displayNameHolder);
        displayName = displayNameHolder[0];
        setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
        setItemId(msg.getItemId());
    }

    /** Gets collection of distribution list members.*/
    public final MapiDistributionListMemberCollection getMembers() {
        return this.members;
    }

    /** Gets distribution list display name.*/
    public final String getDisplayName() {
        return this.displayName;
    }

    /** Sets distribution list display name.*/
    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    /** 
     * Saves this distribution list to a file.
     * 
     * @param fileName The file name.
     */
    public final void save(String fileName) {
        // The stream is disposed in the finally block even if writing throws.
        FileStream s = new FileStream(fileName, 2);
        try {
            writeTo(s);
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(s);
            }
        } finally {
            if (s != null) {
                s.dispose();
            }
        }
    }

    /** 
     * Saves the distribution list to specified stream.
     * 
     * @param stream The output stream.
     */
    public final void save(OutputStream stream) {
        // Adapts the caller's OutputStream to the internal Stream type and writes through the same
        // writeTo path as the file overload.
        StreamBridge.run(new StreamAction(stream) {
            @Override
            public void execute(Stream s) {
                MapiDistributionList.this.writeTo(s);
            }
        });
    }

    /**
     * Builds a fresh MapiMessage on every call, so later changes to members or the display name
     * appear in the next save.
     */
    void writeTo(Stream s) {
        toMapiMessage().writeToStream(s);
    }

    /**
     * Example: byte 20 = 0xC3 gives entry id type 3, contact address type (0x40 >> 4) = 4 and flag
     * 1; with 0x43 the flag is 0, so the contact address type is forced to 3.
     */
    private MapiDistributionListMember readMember(byte[] entryBytes, byte[] nameBytes) {
        // Byte 20 packs the entry id type (low nibble), the contact address type (bits 4-6) and a flag (bit 7).
        int entryIdType = entryBytes[20] & 0xff;
        entryIdType = entryIdType & 0xF;
        int contactAddressType = (entryBytes[20] & 0xff) & 0x70;
        contactAddressType = contactAddressType >> 4;
        int flag = (entryBytes[20] & 0xff) & 0x80;
        flag = flag >> 7;
        if (flag == 0)
            contactAddressType = 3;

        // Everything after the header byte becomes the member's entry id; input shorter than 21
        // bytes cannot be read.
        byte[] entryIdBytes = new byte[entryBytes.length - 21];
        ArrayCopier.copy(Array.boxing(entryBytes), 21, Array.boxing(entryIdBytes), 0, entryIdBytes.length);

        MapiDistributionListMember member = new MapiDistributionListMember(entryIdBytes, entryIdType, contactAddressType);

        // With the flag clear and no separate name entry, the entry id itself is parsed for names.
        if ((flag == 0) && (nameBytes == null))
            nameBytes = entryIdBytes;
        if (nameBytes != null) {
            readDisplayNames(nameBytes, member);
        }

        return member;
    }

    /**
     * Text starts at offset 24 and is split on NUL into display name, address type and email
     * address; fewer than two tokens leave the member's names unset.
     */
    private void readDisplayNames(byte[] nameBytes, MapiDistributionListMember member) {
        // Bit 7 of the byte-swapped flags at offset 22 marks Unicode text.
        int flags = (int)(long)BitConverter.toUInt16(nameBytes, 22);
        // Example: a read value of 0x8001 swaps to 0x0180, and 0x0180 & 0x80 is nonzero, so the
        // text is decoded as Unicode; otherwise ANSI is used.
        flags = (int)(((((flags & 0xFFFFFFFFL) & 0xFF) << 8) & 0xFFFFFFFFL) | (((flags & 0xFFFFFFFFL) & 0xFF00) >> 8));
        flags = flags & 0xFFFF;
        int isUnicode = flags & 0x80;
        isUnicode = isUnicode >> 7;
        byte[] textBytes = new byte[nameBytes.length - 24];
        ArrayCopier.copy(Array.boxing(nameBytes), 24, Array.boxing(textBytes), 0, textBytes.length);
        String[] tokens;
        if (isUnicode == 1)
            tokens = StringUtils.split(EncodingProvider.unicode().decode(textBytes), new char[] { '\0' }, (short)1);
        else
            tokens = StringUtils.split(EncodingProvider.ansi().decode(textBytes), new char[] { '\0' }, (short)1);
        if (tokens.length >= 2) {
            member.setDisplayName(tokens[0]);
            member.setAddressType(tokens[1]);
            // The email address is set only for exactly three tokens; four or more leave it unset.
            if (tokens.length == 3)
                member.setEmailAddress(tokens[2]);
        }
    }

    /**
     * Lets both loops in toMapiMessage run over an empty list when members is null.
     */
    private MapiDistributionListMemberCollection orEmptyMembers(MapiDistributionListMemberCollection collection) {
        if (collection == null)
            return new MapiDistributionListMemberCollection();
        return collection;
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();
        message.setBody(getBody());
        if (getDisplayName() != null) {
            // An existing subject is kept; the display name fills it only when none is set.
            if (message.getSubject() == null)
                message.setSubject(getDisplayName());
            message.setStringProperty(805371934L, getDisplayName());
            message.setStringPropertyByTag(getDisplayName(), 32773, KnownPropertySets.ADDRESS.getValue());
            message.setIntProperty(-1L, 32774L, KnownPropertySets.ADDRESS.getValue());
        }

        // One-off members keep their stored id, or get one built from their names when it is null;
        // every other type gets a contact entry id, e.g. Contact 3 with Email1 4 packs to 0xC3.
        IGenericList entryIds = new List<byte[]>();
        for (MapiDistributionListMember member : orEmptyMembers(members)) {
            byte[] entryId = member.getEntryId();
            if (entryId == null)
                entryId = member.createOneOffEntryId();
            entryIds.addItem(member.getEntryIdType() == 0 ? entryId : member.createContactEntryId());
        }

        // The first four bytes of this eight-byte value hold the list count times 8; three members
        // give 24, so the bytes start 0x18, 0, 0, 0 and the rest stay zero.
        byte[] sizeBytes = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size() * 8)), 0, Array.boxing(sizeBytes), 0, 4);
        message.setNamedPropertyValues(4354, sizeBytes, 32853L, KnownPropertySets.ADDRESS.getValue(), entryIds);

        // Same member order as the entry list, so index i pairs across both: a stored one-off id
        // is reused, anything else gets a one-off id built from the names.
        IGenericList oneOffIds = new List<byte[]>();
        for (MapiDistributionListMember member : orEmptyMembers(members)) {
            oneOffIds.addItem((member.getEntryId() != null) && (member.getEntryIdType() == 0) ? member.getEntryId() : member.createOneOffEntryId());
        }

        byte[] sizeBytes1 = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(oneOffIds.size() * 8)), 0, Array.boxing(sizeBytes1), 0, 4);
        // Written under named id 32852, which the reading constructor uses as the source of member
        // names.
        message.setNamedPropertyValues(4354, sizeBytes1, 32852L, KnownPropertySets.ADDRESS.getValue(), oneOffIds);

        return message;
    }
}
