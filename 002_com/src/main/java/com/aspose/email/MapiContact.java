/*
 * Represents a contact as a MAPI message item whose fields are held in separate property-set
 * objects, plus an optional photo. The constructors start these sets empty, read them from a
 * MapiMessage whose message class matches, or read them from a parsed vCard property list. The
 * static fromVCard overloads check a path or readable stream, then use the vCard constructor.
 * Saving goes the other way: writeToStreamWithOptions picks, by save format, vCard output, a
 * WebDAV stream or toMapiMessage. toMapiMessage starts from the base-class message and lets each
 * property set and the photo write their own properties into it.
 */
package com.aspose.email;

import com.aspose.email.internal.patterns.TextPattern;
import com.aspose.email.internal.ht.OutputStreamAction;
import com.aspose.email.internal.streams.OutputStreamRunner;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class MapiContact extends MapiMessageItemBase {
    /**
     * Message class passed to setsIMapiMessageItemMembers by the no-argument and vCard
     * constructors.
     */
    static final String messageClass = StringDecoder.decode(new byte[]{});

    private String itemId;
    /**
     * Set by the message constructor only when the source holds property 1728512030L;
     * createNamedPropertyMapping returns it.
     */
    private String uid;
    /**
     * Written only by detectBodyFormat and read back only by hasBodyData.
     */
    private String revision;

    /**
     * Each constructor gives every property-set field a non-null object, and the setters turn null
     * into a fresh empty set, so toMapiMessage calls into them without null checks.
     */
    private MapiContactNamePropertySet nameInfo;

    private MapiContactTelephonePropertySet telephones;
    private MapiContactProfessionalPropertySet professionalInfo;
    private MapiContactElectronicAddressPropertySet electronicAddresses;
    private MapiContactPhysicalAddressPropertySet physicalAddresses;
    private MapiContactEventPropertySet events;
    private MapiContactPersonalInfoPropertySet personalInfo;
    /**
     * The only part that may be null; toMapiMessage and isPhotoAttachment both allow for that.
     */
    private MapiContactPhoto photo;
    private MapiContactOtherPropertySet otherFields;

    /**
     * Builds an empty contact: every property set is new and empty, one fixed long property is
     * stored, item members get the message class and two empty strings, and message flags start at
     * 8.
     */
    public MapiContact() {
        this.setOtherFields(new MapiContactOtherPropertySet());
        this.setNameInfo(new MapiContactNamePropertySet());
        this.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet());
        this.setPersonalInfo(new MapiContactPersonalInfoPropertySet());
        this.setProfessionalInfo(new MapiContactProfessionalPropertySet());
        this.setEvents(new MapiContactEventPropertySet());
        this.setTelephones(new MapiContactTelephonePropertySet());
        this.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());

        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        this.setsIMapiMessageItemMembers(messageClass, StringUtils.EMPTY, StringUtils.EMPTY);

        this.setMessageFlags(8L);

        // Usage is reported only when the license check passes.
        if (LicenseManager.isValidated()) {
            com.aspose.email.Metered.reportUsage();
        }
    }

    /**
     * Runs the empty constructor first, then uses the display name as both subject and name. A
     * non-null address becomes Email1, and Email1's display name is formatted from the name and
     * the address. A null address leaves Email1 unset.
     */
    public MapiContact(String displayName, String electonicAddress) {
        this();

        this.setSubject(displayName);
        this.nameInfo.setDisplayName(displayName);

        if (electonicAddress != null) {
            this.electronicAddresses.setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(electonicAddress));
            this.electronicAddresses.getEmail1().setDisplayName(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{displayName, electonicAddress}));
        }
    }

    /**
     * Each wider overload calls the next narrower one first, so the name and address steps run
     * before the company name is set.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName) {
        this(displayName, electonicAddress);

        this.professionalInfo.setCompanyName(companyName);
    }

    /**
     * The primary telephone number is set last, after the display name, address and company are
     * set.
     */
    public MapiContact(String displayName, String electonicAddress, String companyName, String primaryTelephoneNumber) {
        this(displayName, electonicAddress, companyName);

        this.telephones.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }

    /**
     * The base class takes msg's properties before the message class is checked. A class that
     * StringUtils.equals with mode 5 does not match throws InvalidOperationException. The matching
     * case fills every property set from msg.
     */
    MapiContact(MapiMessage msg) {
        super(msg.getProperties());

        if (StringUtils.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            // The named-property mapping of msg is taken over before any property set reads from
            // msg.
            this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
            this.otherFields = new MapiContactOtherPropertySet(msg);
            this.nameInfo = new MapiContactNamePropertySet(msg);
            this.personalInfo = new MapiContactPersonalInfoPropertySet(msg);
            this.professionalInfo = new MapiContactProfessionalPropertySet(msg);
            this.telephones = new MapiContactTelephonePropertySet(msg);
            this.electronicAddresses = new MapiContactElectronicAddressPropertySet(msg);
            this.physicalAddresses = new MapiContactPhysicalAddressPropertySet(msg);
            this.events = new MapiContactEventPropertySet(msg);
            // Whatever fromMapiMessage returns is stored as is, null included.
            this.photo = MapiContactPhoto.fromMapiMessage(msg);

            if (msg.getProperties().containsKey(1728512030L)) {
                setUid(msg.getProperties().get_Item(1728512030L).getString());
            }

            // The item id comes from msg in every accepted case, unlike the uid, which depends on
            // a property being present.
            this.setItemId(msg.getItemId());

            // Each attachment is added through its copy() result, not as the original object.
            for (MapiAttachment attachment : msg.getAttachments()) {
                attachments.add(attachment.copy());
            }
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * this() runs before the null check, so the defaults are built even when properties is null.
     * The argument is then rejected with ArgumentNullException. Otherwise every property set is
     * replaced by one read from the list.
     */
    MapiContact(VCardPropertyList properties) {
        this();

        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        nameInfo = new MapiContactNamePropertySet(properties);
        personalInfo = new MapiContactPersonalInfoPropertySet(properties);
        professionalInfo = new MapiContactProfessionalPropertySet(properties);
        telephones = new MapiContactTelephonePropertySet(properties);
        electronicAddresses = new MapiContactElectronicAddressPropertySet(properties);
        physicalAddresses = new MapiContactPhysicalAddressPropertySet(properties);
        events = new MapiContactEventPropertySet(properties);
        otherFields = new MapiContactOtherPropertySet(properties);

        // A photo is built only when the named property exists; otherwise photo stays null.
        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            photo = MapiContactPhoto.fromVCardPhoto(new VCardPhoto(properties.getByName(StringDecoder.decode(new byte[]{}))));
        }

        // The nested card is read only when the property exists and its getValueLocation() returns
        // 0.
        if (properties.contains(StringDecoder.decode(new byte[]{})) && properties.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0) {
            // the embedded vCard is unfolded into a parseable form before loading
            String s = properties.getByName(StringDecoder.decode(new byte[]{})).getValue();
            s = StringUtils.replace(s, "\n", StringDecoder.decode(new byte[]{}));
            s = StringUtils.replace(s, StringDecoder.decode(new byte[]{}), ";");

            VCardPropertyList agentProperties;
            // The text is encoded and then loaded with the same default encoding. The stream is
            // disposed in finally, even if VCardIO.load throws.
            MemoryStream stream = new MemoryStream(EncodingProvider.getDefault().getBytes(s));
            try {
                agentProperties = VCardIO.load(stream, EncodingProvider.getDefault());
            } finally {
                if (stream != null) stream.dispose();
            }

            // The nested card can set two fields. The assistant name uses the formatted value and
            // the assistant number uses the raw value. A missing property leaves that field as the
            // outer card set it.
            if (agentProperties.contains("")) {
                professionalInfo.setAssistant(agentProperties.getByName("").getFormattedValue());
            }

            if (agentProperties.contains(StringDecoder.decode(new byte[]{}))) {
                telephones.setAssistantTelephoneNumber(agentProperties.getByName(StringDecoder.decode(new byte[]{})).getValue());
            }
        }

        // Repeats the item-member setup from the no-argument constructor, now with the vCard's
        // notes and display name in place of the empty strings.
        this.setsIMapiMessageItemMembers(messageClass, personalInfo.getNotes(), this.getNameInfo().getDisplayName());
    }

    /**
     * Gets the ItemId of the contact.
     *
     * @return a String property.
     */
    @Override
    public final String getItemId() {
        return itemId;
    }

    @Override
    final void setItemId(String value) {
        itemId = value;
    }

    final String hasBodyData() {
        return this.revision;
    }

    final void detectBodyFormat(String value) {
        this.revision = value;
    }

    final String createNamedPropertyMapping() {
        return this.uid;
    }

    final void setUid(String value) {
        this.uid = value;
    }

    public final MapiContactNamePropertySet getNameInfo() {
        return nameInfo;
    }

    /**
     * Null becomes a new empty set, so the getter never returns null after this call. The same
     * holds for each property-set setter below.
     */
    public final void setNameInfo(MapiContactNamePropertySet value) {
        MapiContactNamePropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactNamePropertySet();
        }

        nameInfo = tempVar;
    }

    public final MapiContactPersonalInfoPropertySet getPersonalInfo() {
        return personalInfo;
    }

    public final void setPersonalInfo(MapiContactPersonalInfoPropertySet value) {
        MapiContactPersonalInfoPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactPersonalInfoPropertySet();
        }

        personalInfo = tempVar;
    }

    public final MapiContactProfessionalPropertySet getProfessionalInfo() {
        return professionalInfo;
    }

    public final void setProfessionalInfo(MapiContactProfessionalPropertySet value) {
        MapiContactProfessionalPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactProfessionalPropertySet();
        }

        professionalInfo = tempVar;
    }

    public final MapiContactTelephonePropertySet getTelephones() {
        return telephones;
    }

    public final void setTelephones(MapiContactTelephonePropertySet value) {
        MapiContactTelephonePropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactTelephonePropertySet();
        }

        telephones = tempVar;
    }

    public final MapiContactElectronicAddressPropertySet getElectronicAddresses() {
        return electronicAddresses;
    }

    public final void setElectronicAddresses(MapiContactElectronicAddressPropertySet value) {
        MapiContactElectronicAddressPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactElectronicAddressPropertySet();
        }

        electronicAddresses = tempVar;
    }

    public final MapiContactPhysicalAddressPropertySet getPhysicalAddresses() {
        return physicalAddresses;
    }

    public final void setPhysicalAddresses(MapiContactPhysicalAddressPropertySet value) {
        MapiContactPhysicalAddressPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactPhysicalAddressPropertySet();
        }

        physicalAddresses = tempVar;
    }

    public final MapiContactEventPropertySet getEvents() {
        return events;
    }

    public final void setEvents(MapiContactEventPropertySet value) {
        MapiContactEventPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactEventPropertySet();
        }

        events = tempVar;
    }

    public final MapiContactOtherPropertySet getOtherFields() {
        return otherFields;
    }

    public final void setOtherFields(MapiContactOtherPropertySet value) {
        MapiContactOtherPropertySet tempVar = value;

        if (tempVar == null) {
            tempVar = new MapiContactOtherPropertySet();
        }

        otherFields = tempVar;
    }

    public final MapiContactPhoto getPhoto() {
        return photo;
    }

    /**
     * Unlike the other setters, null is kept. Then toMapiMessage writes no photo and copies every
     * attachment.
     */
    public final void setPhoto(MapiContactPhoto value) {
        photo = value;
    }

    /**
     * A null or empty path throws ArgumentException before the file is touched. The file is read
     * by VCardIO.load without a chosen encoding.
     */
    public static MapiContact fromVCard(String filePath) {
        if (StringUtils.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardIO.load(filePath));
    }

    public static MapiContact fromVCard(String filePath, Charset encoding) {
        return fromVCardPath(filePath, EncodingProvider.fromCharset(encoding));
    }

    /**
     * Uses VCardIO.parse with the given encoding, not load, after the same path check.
     */
    static MapiContact fromVCardPath(String filePath, EncodingProvider encoding) {
        if (StringUtils.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardIO.parse(filePath, encoding));
    }

    public static MapiContact fromVCard(InputStream stream) {
        return fromVCardStream(Stream.fromJava(stream));
    }

    /**
     * A null stream throws ArgumentNullException and an unreadable one NotSupportedException. Both
     * checks run before any reading.
     */
    static MapiContact fromVCardStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardIO.load(stream));
    }

    public static MapiContact fromVCard(InputStream stream, Charset encoding) {
        return fromVCardStreamEncoded(Stream.fromJava(stream), EncodingProvider.fromCharset(encoding));
    }

    static MapiContact fromVCardStreamEncoded(Stream stream, EncodingProvider encoding) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        return new MapiContact(VCardIO.load(stream, encoding));
    }

    /**
     * Builds a message straight from this item's current property collection with the flag true.
     * It does not go through toMapiMessage, so the property sets do not write into it here.
     */
    public final MapiMessage getUnderlyingMessage() {
        return MapiMessage.fromProperties(this.getProperties(), true);
    }

    public final void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * Format 0 writes a default vCard and 2 writes the message file from toMapiMessage. Any other
     * value throws NotSupportedException, including 1, which the stream overload accepts.
     */
    public final void save(String filePath, int saveFormat) {
        switch (saveFormat) {
            case 0:
                save(filePath, VCardSaveOptions.getDefault());
                break;
            case 2:
                toMapiMessage().save(filePath);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Path and options are checked before the file is opened. The stream is disposed in finally,
     * and consumption is reported only after the write succeeds and the license check passes.
     */
    public final void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringUtils.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (saveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            this.writeToStreamWithOptions(stream, saveOptions);
            if (LicenseManager.isValidated()) {
                com.aspose.email.Metered.reportConsumption(stream);
            }
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    /**
     * OutputStreamRunner passes execute an internal Stream for the Java stream, so all stream
     * overloads share the internal writers.
     */
    public final void save(final OutputStream stream) {
        OutputStreamRunner.run(new OutputStreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                MapiContact.this.writeVCard(stream);
            }
        });
    }

    void writeVCard(Stream stream) {
        writeToStreamWithOptions(stream, VCardSaveOptions.getDefault());
    }

    public final void save(final OutputStream stream, final int saveFormat) {
        OutputStreamRunner.run(new OutputStreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                MapiContact.this.writeToStream(stream, saveFormat);
            }
        });
    }

    /**
     * Maps save formats to writers: 0 uses default vCard options, 1 default WebDAV options, 2
     * toMapiMessage. Any other value throws NotSupportedException.
     */
    void writeToStream(Stream stream, int saveFormat) {
        switch (saveFormat) {
            case 0:
                writeToStreamWithOptions(stream, VCardSaveOptions.getDefault());
                break;
            case 1:
                writeToStreamWithOptions(stream, WebDavContactSaveOptions.getDefault());
                break;
            case 2:
                toMapiMessage().saveToStream(stream);
                break;
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    public final void save(final OutputStream stream, final ContactSaveOptions saveOptions) {
        OutputStreamRunner.run(new OutputStreamAction(stream) {
            @Override
            public void execute(Stream stream) {
                MapiContact.this.writeToStreamWithOptions(stream, saveOptions);
            }
        });
    }

    /**
     * Stream, options and writability are checked in that order, before the format is read. The
     * format comes from options.getSaveFormat(), not from the options' class.
     */
    void writeToStreamWithOptions(Stream stream, ContactSaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        switch (options.getSaveFormat()) {
            case 0: {
                // Format 0 also needs VCardSaveOptions. tryCast returns null for any other class,
                // which becomes ArgumentException. An undefined VCardVersion is rejected before
                // anything is written.
                VCardSaveOptions vCardSaveOptions = CastHelper.tryCast(options, VCardSaveOptions.class);

                if (vCardSaveOptions == null) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }

                if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(VCardVersion.class), vCardSaveOptions.getVersion())) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }

                VCardIO.save(stream, new ContactReader(this).toVCardProperties(), vCardSaveOptions);
                break;
            }
            case 1: {
                // The WebDAV output is built in a MemoryStream and copied to the target in one
                // write.
                byte[] bs = CastHelper.tryCast(new ContactReader(this).toWebDavStream(), MemoryStream.class).toArray();
                stream.write(bs, 0, bs.length);
                break;
            }
            case 2: {
                toMapiMessage().saveToStream(stream);
                break;
            }
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Null content is rejected. For content type 1, text containing a marker string has its
     * pattern matches removed before the base class stores it. Every other type passes through
     * unchanged.
     */
    @Override
    public void setBodyContent(String content, int contentType) {
        Preconditions.requireNonNull(content, StringDecoder.decode(new byte[]{}));

        switch (contentType) {
            case 1: {
                if (StringUtils.contains(content, StringDecoder.decode(new byte[]{}))) {
                    TextPattern converter = new TextPattern(StringDecoder.decode(new byte[]{}));
                    content = converter.replace(content, StringUtils.EMPTY);
                }

                break;
            }
        }

        super.setBodyContent(content, contentType);
    }

    /**
     * Starts from the base-class message. Then, only when the notes are non-empty, sets the body
     * from the notes by body type: 0 and 2 copy the notes as is, and 1 strips the same pattern as
     * setBodyContent. Any other type keeps the base body.
     */
    @Override
    MapiMessage toMapiMessage() {
        MapiMessage message = super.toMapiMessage();

        if (!StringUtils.isNullOrEmpty(getPersonalInfo().getNotes())) {
            switch (getPersonalInfo().getBodyType()) {
                case 0:
                    message.setBodyContent(getPersonalInfo().getNotes(), 0);
                    break;
                case 1: {
                    String notes = getPersonalInfo().getNotes();
                    if (StringUtils.contains(notes, StringDecoder.decode(new byte[]{}))) {
                        TextPattern conv = new TextPattern(StringDecoder.decode(new byte[]{}));
                        notes = conv.replace(getPersonalInfo().getNotes(), StringUtils.EMPTY);
                    }
                    message.setBodyContent(notes, 1);
                    break;
                }
                case 2:
                    message.setBodyContent(getPersonalInfo().getNotes(), 2);
                    break;
                default:
                    break;
            }
        }

        // The subject falls back to the display name and then to an empty string, so setSubject
        // never gets null. Example: a null subject with display name "Ann Lee" gives the subject
        // "Ann Lee".
        String subject = getSubject();

        if (subject == null) {
            subject = this.nameInfo.getDisplayName();
        }

        if (subject == null) {
            subject = StringUtils.EMPTY;
        }

        message.setSubject(subject);

        // Every property set writes into the same message, and the photo does so only when
        // present.
        getOtherFields().writeToMessage(message);
        getNameInfo().writeToMessage(message);

        personalInfo.writeToMessage(message);
        getProfessionalInfo().saveToMessage(message);

        telephones.saveToMessage(message);

        electronicAddresses.writeToMessage(message);
        physicalAddresses.writeToMessage(message);
        events.writeToMessage(message);

        if (photo != null) {
            photo.saveToMessage(message);
        }

        // the photo is stored separately, so its attachment is not copied again
        for (MapiAttachment attachment : attachments) {
            // Attachments are matched by content, so any attachment whose bytes equal the photo
            // data is skipped, even one added on its own.
            if (!this.isPhotoAttachment(attachment)) {
                message.getAttachments().add(attachment.copy());
            }
        }

        // When the message has at least one attachment, a fixed long property is set to 1 and bit
        // 0x10 is OR-ed into the flags.
        if (message.getAttachments().size() != 0) {
            message.setLongProperty(236650507L, 1L);
            message.setMessageFlags(message.getFlags() | 0x10L);
        }

        return message;
    }

    /**
     * Returns false whenever photo is null. Otherwise compares the photo bytes with the
     * attachment's binary data.
     */
    private boolean isPhotoAttachment(MapiAttachment attachment) {
        return photo != null && Arrays.equals(photo.getData(), attachment.getBinaryData());
    }
}
