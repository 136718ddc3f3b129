package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/** Represents distribution list member.*/
public final class MapiDistributionListMember {
    private String displayName;
    private String emailAddress;
    private String addressType;
    private byte[] entryId;
    private int entryIdType;
    private int contactAddressType;

    /**
     * 
     * Initializes new instance of the class with specified member display name and email address.
     * 
     * @param displayName The name to display as identity; must not be null or empty.
     * @param emailAddress Email address of the member. If null, an empty address is stored
     *         and the member is treated as a distribution list.
     * 
     */
    public MapiDistributionListMember(String displayName, String emailAddress) {
        if (StringUtils.isNullOrEmpty(displayName)) {
            throw new ArgumentException(zblv.a(new byte[]{}));
        }
        this.displayName = displayName;

        String address = emailAddress;
        if (address == null) {
            address = StringUtils.EMPTY;
        }
        this.emailAddress = address;

        if (emailAddress == null) {
            addressType = zblv.a(new byte[]{});
            setEntryIdType(MapiDistributionListEntryIdType.DistributionList);

        } else {
            addressType = zblv.a(new byte[]{});
            setEntryIdType(MapiDistributionListEntryIdType.OneOff);

        }
        setContactAddressType(MapiDistributionListContactAddressType.None);

        setEntryId(createOneOffEntryId());
    }

    MapiDistributionListMember(byte[] entryId, int entryIdType, int contactAddressType) {
        this.contactAddressType = contactAddressType;
        this.entryId = entryId;
        this.entryIdType = entryIdType;
    }

    /** Gets distribution list member display name.*/
    public final String getDisplayName() {
        return this.displayName;
    }

    /** Sets distribution list member display name.*/
    public final void setDisplayName(String value) {
        if (StringUtils.isNullOrEmpty(value))
            throw new ArgumentException(zblv.a(new byte[]{}));
        displayName = value;
    }

    /** Gets the member's email address.*/
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    /** Sets the member's email address.*/
    public final void setEmailAddress(String value) {
        emailAddress = value;
    }

    /** Gets the member's address type.*/
    public final String getAddressType() {
        return this.addressType;
    }

    /** Sets the member's address type.*/
    public final void setAddressType(String value) {
        addressType = value;
    }

    /** Gets the entry ID of a distribution list member (entry ID of the Exchange user, other Outlook address book entry, etc.).*/
    public final byte[] getEntryId() {
        return this.entryId;
    }

    /** Sets the entry ID of a distribution list member (entry ID of Exchange user, other Outlook address book entry, etc.).*/
    public final void setEntryId(byte[] value) {
        entryId = value;
    }

    /** Gets entry ID type for distribution list member.*/
    public final int getEntryIdType() {
        return this.entryIdType;
    }

    /** Sets entry ID type for distribution list member. The value must be defined in {@link MapiDistributionListEntryIdType}.*/
    public final void setEntryIdType(int value) {
        if (Enum.isDefined(CastHelper.typeOf(MapiDistributionListEntryIdType.class), value)) {
            entryIdType = value;
        } else {
            throw new InvalidEnumArgumentException(zblv.a(new byte[]{}));
        }
    }

    /** Gets contact address type for distribution list member contact entry ids.*/
    public final int getContactAddressType() {
        return this.contactAddressType;
    }

    /** Sets contact address type for distribution list member contact entry ids.*/
    public final void setContactAddressType(int value) {
        if (Enum.isDefined(CastHelper.typeOf(MapiDistributionListContactAddressType.class), value)) {
            contactAddressType = value;
        } else {
            throw new InvalidEnumArgumentException(zblv.a(new byte[]{}));
        }
    }

    final byte[] createOneOffEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeUInt32(0);
            writer.writeBytes(new byte[] {});
            writer.writeUInt16(0);
            writer.writeUInt16(32769);
            writer.writeBytes(EncodingProvider.unicode().encode(StringUtils.concat(new Object[] { getDisplayName(), Character.valueOf('\0') })));
            writer.writeBytes(EncodingProvider.unicode().encode(StringUtils.concat(new Object[] { getAddressType(), Character.valueOf('\0') })));
            writer.writeBytes(EncodingProvider.unicode().encode(StringUtils.concat(new Object[] { getEmailAddress(), Character.valueOf('\0') })));
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] createContactEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeUInt32(0);
            writer.writeBytes(new byte[] {});
            writer.writeByte((byte)(0x80 | ((byte)getContactAddressType() & 0xff) << 4 | (byte)getEntryIdType()));
            writer.writeBytes(getEntryId());
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
}
