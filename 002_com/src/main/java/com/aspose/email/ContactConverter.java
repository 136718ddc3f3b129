/*
 * Converts contact data between the library's Contact model, MapiContact and the Exchange Web
 * Services ContactItemType. One of three constructors stores the source object and a sourceType
 * code in state inherited from ContactReader: 0 for a Contact, 1 for an EWS item, 3 for a
 * MapiContact. Each conversion method then branches on that code. For an EWS source, toContact,
 * toMapiContact, toMapiMessage, toBodyData and toWebDavStream read the stored item directly, and
 * other sources fall back to the inherited readers. buildItem works the other way, producing a
 * ContactItemType from a Contact or MapiContact. Category matching in both directions goes through
 * the shared propertyTable, so the case numbers in the switches are positions in that table.
 */
package com.aspose.email;

import static com.aspose.email.internal.lang.AspNetFirst.rawCast;

import com.aspose.email.internal.lang.AspNetFirst;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Extends ContactReader, whose sourceType, contact and mapiContact fields the constructors set;
 * the reader supplies the conversions used when the source is not an EWS item.
 */
class ContactConverter extends ContactReader {
    private int kind = 1;
    /**
     * The EWS contact item captured by the item constructor. It is read only when sourceType is 1,
     * and createContact rewrites some of its email entry values in place.
     */
    private ContactItemType item;

    /**
     * Wraps a library Contact. Code 0 makes buildItem map it straight through contactToItem. Null
     * is rejected before any state is stored.
     */
    public ContactConverter(Contact contact) {
        super();

        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        sourceType = 0;
        this.contact = contact;
    }

    /**
     * Wraps a MapiContact. Code 3 routes buildItem to mapiContactToItem, and the inherited readers
     * handle the other conversions.
     */
    public ContactConverter(MapiContact mapiContact) {
        super();

        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        sourceType = 3;
        this.mapiContact = mapiContact;
    }

    /**
     * Wraps an EWS contact item. Besides rejecting null, the item's class must start with the MAPI
     * contact message class under the library culture, so an item of another class fails here
     * rather than during conversion.
     */
    public ContactConverter(ContactItemType item) {
        super();

        // sourceType is assigned before validation, so it already reads 1 when either check below
        // throws.
        sourceType = 1;

        if (item == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!StringUtils.startsWithCulture(item.getItemClass(), MapiContact.messageClass, EncodingUtils.getCulture()))
        {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }

        this.item = item;
    }

    /**
     * For an EWS source, a fresh Contact is built from the stored item on each call; other sources
     * use the inherited conversion.
     */
    @Override
    Contact toContact() {
        return sourceType == 1 ? createContact(this.item) : super.toContact();
    }

    /**
     * Maps the EWS item onto a new Contact in a fixed order: emails, postal addresses and the
     * mailing flag, phones, URLs and dates, IM addresses, attachments, photo, associated persons,
     * names, notes, company fields, file-as mapping, id and last the extended properties. The
     * order matters. The mailing flag and the extended-property address fields look up addresses
     * that must already be in the collection, and the account set from the alias can be
     * overwritten by an extended property.
     */
    private Contact createContact(ContactItemType item) {
        Contact contact = new Contact();

        // A null email dictionary is skipped entirely. Entries with a null or empty value are
        // dropped, so an entry that carries only a name produces no EmailAddress.
        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType entry : item.getEmailAddresses().getEntry()) {
                if (StringUtils.isNullOrEmpty(entry.getValue())) {
                    continue;
                }

                // strip a known address prefix from the value
                String prefix = StringDecoder.decode(new byte[]{});
                // When the value begins with this prefix, its first five characters are removed.
                // The shortened value is written back into the source entry, so the stored item
                // itself changes and a later call on the same item tests the already shortened
                // value.
                if (StringUtils.startsWith(entry.getValue(), prefix, (short)3)) {
                    entry.setValue(StringUtils.remove(entry.getValue(), 0, 5));
                }

                // Two further prefixes are then tested on the possibly already shortened value. A
                // match on either removes the first four characters.
                String otherPrefix1 = StringDecoder.decode(new byte[]{});
                String otherPrefix2 = StringDecoder.decode(new byte[]{});

                if (StringUtils.startsWith(entry.getValue(), otherPrefix1, (short)3) || StringUtils.startsWith(entry.getValue(), otherPrefix2,
                        (short)3)) {
                    entry.setValue(StringUtils.remove(entry.getValue(), 0, 4));
                }

                // The address keeps the entry's display name and routing type and is marked
                // preferred whatever its key.
                EmailAddress address = new EmailAddress(entry.getValue(), entry.getName());
                address.setRoutingType(entry.getRoutingType());
                address.setPrefered(true);

                // EMAIL_ADDRESS_1 to 3 select the Email1 to Email3 categories. Any other key gets
                // the Custom category, so the entry is kept rather than dropped.
                switch (entry.getKey()) {
                    case EMAIL_ADDRESS_1:
                        address.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    case EMAIL_ADDRESS_2:
                        address.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    case EMAIL_ADDRESS_3:
                        address.setCategory(EmailAddressCategory.getEmail3());
                        break;
                    default:
                        address.setCategory(EmailAddressCategory.getCustom());
                        break;
                }

                contact.getEmailAddresses().add(address);
            }
        }

        // Each physical address copies city, country, postal code, state and street and is marked
        // preferred. The key then chooses the Work, Home or Custom category.
        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType entry : item.getPhysicalAddresses().getEntry()) {
                PostalAddress address = new PostalAddress();

                address.setCity(entry.getCity());
                address.setCountry(entry.getCountryOrRegion());
                address.setPostalCode(entry.getPostalCode());
                address.setStateOrProvince(entry.getState());
                address.setStreet(entry.getStreet());

                address.setPrefered(true);

                switch (entry.getKey()) {
                    case BUSINESS:
                        address.setCategory(PostalAddressCategory.getWork());
                        break;
                    case HOME:
                        address.setCategory(PostalAddressCategory.getHome());
                        break;
                    case OTHER:
                        address.setCategory(PostalAddressCategory.getCustom());
                        break;
                    // A key outside BUSINESS, HOME and OTHER aborts the whole conversion with
                    // ArgumentOutOfRangeException instead of skipping the entry.
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                contact.getPhysicalAddresses().add(address);
            }
        }

        // The mailing address is resolved only after all postal addresses are in the collection,
        // because it is found by looking up the work, home or other address there. If the index is
        // null, or the looked-up address is absent, no address is flagged.
        PostalAddress mailingAddress = null;
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
                    break;
                default:
                    break;
            }
        }

        // Only the single resolved address is flagged; the others keep their default mailing flag.
        if (mailingAddress != null) {
            mailingAddress.setMailingAddress(true);
        }

        // Every phone entry is added, even one whose key matches no case below. Such a number
        // keeps no category but stays preferred.
        if (item.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType entry : item.getPhoneNumbers().getEntry()) {
                PhoneNumber number = new PhoneNumber();
                number.setNumber(entry.getValue());
                number.setPrefered(true);

                switch (entry.getKey()) {
                    case ASSISTANT_PHONE:
                        number.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        number.setCategory(PhoneNumberCategory.getWork());
                        break;
                    // The second business number shares the Work category with BUSINESS_PHONE and
                    // is told apart only by being non-preferred. contactToItem reverses this by
                    // choosing BUSINESS_PHONE_2 when getPrefered is false. HOME_PHONE_2 follows
                    // the same scheme with the Home category.
                    case BUSINESS_PHONE_2:
                        number.setCategory(PhoneNumberCategory.getWork());
                        number.setPrefered(false);
                        break;
                    case CALLBACK:
                        number.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        number.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        number.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_PHONE:
                        number.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        number.setCategory(PhoneNumberCategory.getHome());
                        number.setPrefered(false);
                        break;
                    case ISDN:
                        number.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        number.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    // OTHER_TELEPHONE becomes the generic Custom category.
                    case OTHER_TELEPHONE:
                        number.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        number.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        number.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        number.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        number.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        number.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    //Fax
                    case BUSINESS_FAX:
                        number.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        number.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    // OTHER_FAX maps to the generic Fax category, not to a category of its own.
                    case OTHER_FAX:
                        number.setCategory(PhoneNumberCategory.getFax());
                        break;
                    default:
                        break;
                }

                contact.getPhoneNumbers().add(number);
            }
        }

        // The business home page is copied even when null, so the Contact ends up with null there
        // in that case.
        contact.getUrls().setBusinessHomePage(item.getBusinessHomePage());

        // Dates are converted from XML calendar values only when present; an absent date leaves
        // the event unset on the Contact.
        if (item.getBirthday() != null) {
            contact.getEvents().setBirthdayDate(XmlDateConverter.fromXmlCalendar(item.getBirthday()));
        }

        if (item.getWeddingAnniversary() != null) {
            contact.getEvents().setWeddingAnniversaryDate(XmlDateConverter.fromXmlCalendar(item.getWeddingAnniversary()));
        }

        // IM entries are added for each key. A key beyond IM_ADDRESS_1 to 3 leaves the address
        // without a category, and each address is marked preferred.
        if (item.getImAddresses() != null) {
            for (ImAddressDictionaryEntryType entry : item.getImAddresses().getEntry()) {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(entry.getValue());
                address.setPrefered(true);

                switch (entry.getKey()) {
                    case IM_ADDRESS_1:
                        address.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        address.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        address.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    default:
                        break;
                }

                contact.getInstantMessengers().add(address);
            }
        }

        // attachments
        if (item.getAttachments() != null) {
            // First pass over the attachments: each non-photo file attachment and each item
            // attachment becomes a regular Attachment. Contact-photo file attachments are skipped
            // here and handled by the second pass below.
            for (AttachmentType entry : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // A null result from rawCast lets the entry fall through to the item-attachment
                // test.
                FileAttachmentType fileAttachment = AspNetFirst.rawCast(entry, FileAttachmentType.class);

                if (fileAttachment != null) {
                    // IsContactPhoto is a nullable Boolean, and a null flag counts as not a photo.
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] content = fileAttachment.getContent();

                    // A file attachment with no content still becomes an attachment, backed by an
                    // empty stream.
                    if (content == null) {
                        content = new byte[0];
                    }

                    // The attachment takes its name and content type straight from the EWS
                    // attachment; either may be null.
                    Attachment attach = new Attachment(
                            new MemoryStream(content),
                            fileAttachment.getName(),
                            fileAttachment.getContentType());

                    // The EWS attachment id, when present, is copied to the Attachment's object
                    // identifier; otherwise the identifier is left as constructed.
                    if (fileAttachment.getAttachmentId() != null) {
                        attach.getObjectIdentifier().setId(fileAttachment.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attach);
                } else if (entry instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) entry;
                    byte[] content = new byte[0];
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        content = ContentHelper.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    Attachment att = new Attachment(new MemoryStream(content), itemAttachment.getName(),
                            itemAttachment.getContentType());

                    if (itemAttachment.getAttachmentId() != null) {
                        att.getObjectIdentifier().setId(itemAttachment.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(att);
                } else {
                    // Any other attachment subtype stops the conversion.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Second pass: each file attachment flagged as a contact photo replaces the Contact's
        // photo, so with several photos the last one wins.
        if (item.getAttachments() != null) {
            for (AttachmentType entry : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = AspNetFirst.rawCast(entry, FileAttachmentType.class);

                if (fileAttachment != null && (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto())) {
                    byte[] content = fileAttachment.getContent();

                    if (content == null) {
                        content = new byte[0];
                    }

                    // Without a content type, the MIME type is derived from the file name. That
                    // type in turn chooses the photo format through
                    // MapiContactPhoto.formatFromMimeType.
                    String mimeType = fileAttachment.getContentType();
                    if (mimeType == null) {
                        mimeType = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    ContactPhoto photo = new ContactPhoto(content, MapiContactPhoto.formatFromMimeType(mimeType));

                    contact.setPhoto(photo);

                    // The photo id falls back to the empty string when the attachment has no id.
                    contact.getPhoto().getId().setId(
                            (fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() :
                                    StringUtils.EMPTY));
                }
            }
        }

        // Spouse, assistant and manager are plain names on the item and become associated persons
        // here; null values are passed through unchanged.
        contact.getAssociatedPersons().setSpouse(item.getSpouseName());
        contact.getAssociatedPersons().setAssistant(item.getAssistantName());
        contact.getAssociatedPersons().setManager(item.getManager());

        // Each child name becomes its own AssociatedPerson in the Child category. contactToItem
        // gathers them back into one string array.
        if (item.getChildren() != null) {
            for (String childName : item.getChildren().getString()) {
                AssociatedPerson child = new AssociatedPerson();
                child.setCategory(AssociatedPersonCategory.getChild());
                child.setName(childName);
                contact.getAssociatedPersons().add(child);
            }
        }

        // Name parts are copied one to one; the EWS Generation field holds the name suffix.
        contact.setGivenName(item.getGivenName());
        contact.setMiddleName(item.getMiddleName());
        contact.setSurname(item.getSurname());
        contact.setInitials(item.getInitials());
        contact.setSuffix(item.getGeneration());

        // Notes keep the body text. TEXT sets format 0 and HTML format 1; any other body type
        // leaves the format at the Contact default.
        if (item.getBody() != null) {
            contact.setNotes(item.getBody().getValue());

            switch (item.getBody().getBodyType()) {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
                default:
                    break;
            }
        }

        // Company and organisation fields are copied even when null.
        contact.setCompanyName(item.getCompanyName());
        contact.setProfession(item.getProfession());
        contact.setFileAs(item.getFileAs());
        contact.setNickname(item.getNickname());
        // The alias is stored as the account here, but an extended property at table position 9,
        // handled later, overwrites it.
        contact.setAccount(item.getAlias());
        contact.setJobTitle(item.getJobTitle());
        contact.setDisplayName(item.getDisplayName());
        contact.setDepartmentName(item.getDepartment());

        // The EWS file-as enum is turned into the numeric mapping the Contact stores, and
        // contactToItem does the reverse lookup with the same numbers. A null mapping leaves the
        // Contact default, and an enum value not listed throws.
        if (item.getFileAsMapping() != null) {
            switch (item.getFileAsMapping()) {
                case NONE: //0xffffffff
                    contact.setFileAsMapping(4294967295L);
                    break;
                case COMPANY: //0x3a16
                    contact.setFileAsMapping(14870l);
                    break;
                case LAST_COMMA_FIRST: //0x8017
                    contact.setFileAsMapping(32791);
                    break;
                case LAST_FIRST: //0x8030
                    contact.setFileAsMapping(32816);
                    break;
                case LAST_SPACE_FIRST: //0x8031
                    contact.setFileAsMapping(32817);
                    break;
                case LAST_COMMA_FIRST_COMPANY: //0x8019
                    contact.setFileAsMapping(32793);
                    break;
                case LAST_FIRST_COMPANY: //0x8034
                    contact.setFileAsMapping(32820);
                    break;
                case LAST_SPACE_FIRST_COMPANY: //0x8035
                    contact.setFileAsMapping(32821);
                    break;
                case COMPANY_LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32792);
                    break;
                case COMPANY_LAST_FIRST: //0x8032
                    contact.setFileAsMapping(32818);
                    break;
                case COMPANY_LAST_SPACE_FIRST: //0x8033
                    contact.setFileAsMapping(32819);
                    break;
                case FIRST_SPACE_LAST: //0x8037
                    contact.setFileAsMapping(32823);
                    break;
                case LAST_FIRST_SUFFIX: //0x8036
                    contact.setFileAsMapping(32822);
                    break;
                case DISPLAY_NAME: // 0x3001
                    contact.setFileAsMapping(12289);
                    break;
                case EMPTY: // 0x0
                    contact.setFileAsMapping(0);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException();
            }
        }

        // A missing item id yields a null id, not an empty string.
        contact.getId().setId((item.getItemId() != null ? item.getItemId().getId() : null));

        contact.setOfficeLocation(item.getOfficeLocation());

        // Each extended property is resolved to a PropertyDescriptor through
        // EwsClient.toPropertyDescriptor and its value parsed by EwsClient.parseValue. The pair is
        // then dispatched by the position of the descriptor's canonical name in propertyTable.
        if (item.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = EwsClient.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());

                Object value = EwsClient.parseValue(descriptor, extendedProperty.getItem(), null);

                // Positions 0 to 8 fill country code, free-form address and post office box on the
                // home, work and other addresses, in that order, and are ignored when that address
                // does not exist. Positions 9 to 17 set single Contact fields. Any other position
                // goes into the custom properties keyed by the descriptor, so the value is kept.
                switch (propertyTable.indexOf(descriptor.getCanonicalName())) {
                    case 0:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress(rawCast(value,
                                    String.class));
                        }
                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(
                                    rawCast(value, String.class));
                        }
                        break;
                    case 9:
                        // This replaces the account taken from the item alias above.
                        contact.setAccount(rawCast(value, String.class));
                        break;
                    case 10:
                        contact.setPrefix(rawCast(value, String.class));
                        break;
                    case 11:
                        // Gender arrives as a parsed object and is turned into an int by
                        // ContentHelper.toInt. contactToItem writes it back through
                        // GenderConverter.toValue.
                        contact.setGender(ContentHelper.toInt(value));
                        break;
                    case 12:
                        contact.setLanguage(rawCast(value, String.class));
                        break;
                    case 13:
                        contact.getUrls().setFtp(rawCast(value, String.class));
                        break;
                    case 14:
                        contact.getUrls().setHomePage(rawCast(value, String.class));
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber(rawCast(value, String.class));
                        break;
                    case 16:
                        contact.setComputerNetworkName(rawCast(value, String.class));
                        break;
                    case 17:
                        contact.setFreeBusyLocation(rawCast(value, String.class));
                        break;
                    default:
                        // Unmatched properties keep their descriptor, and contactToItem copies
                        // descriptor-keyed custom properties back out as extended properties.
                        contact.getCustomProperties().addItem(descriptor, value);
                        break;
                }
            }
        }

        return contact;
    }

    /**
     * Builds an EWS ContactItemType from the stored source. Contact and MapiContact sources
     * convert directly, while codes 2, 4, 5 and 6 first go through the inherited toContact. Code 1
     * has no case, so it throws like any other unlisted code.
     */
    public final ContactItemType buildItem() {
        switch (sourceType) {
            case 0:
                return contactToItem(this.contact);
            case 3:
                return mapiContactToItem(this.mapiContact);
            case 2:
                return contactToItem(toContact());
            case 4:
                return contactToItem(toContact());
            case 5:
                return contactToItem(toContact());
            case 6:
                return contactToItem(toContact());
            default:
                // The message names the OptionEnum constant for the offending code.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(
                        OptionEnum.class, sourceType));
        }
    }

    /**
     * Maps a Contact onto a new ContactItemType. Collections are first gathered into temporary
     * lists, and each dictionary container is created only when its list is non-empty, so the item
     * never carries an empty email, phone, IM, address or children container. Categories are
     * matched by the position of their value in propertyTable, the same table createContact uses.
     */
    private ContactItemType contactToItem(Contact contact) {
        ContactItemType item = new ContactItemType();

        // The subject is filled from the display name as well.
        item.setSubject(contact.getDisplayName());
        item.setDisplayName(contact.getDisplayName());
        item.setGivenName(contact.getGivenName());
        item.setInitials(contact.getInitials());
        item.setMiddleName(contact.getMiddleName());
        item.setNickname(contact.getNickname());
        item.setSurname(contact.getSurname());
        // The Contact's suffix goes into the EWS Generation field, the reverse of createContact.
        item.setGeneration(contact.getSuffix());

        // FileAs is sent only when it holds non-blank text and the mapping is not 0. A blank
        // string, or a mapping of 0 (the EMPTY form), leaves the field unset.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0 && contact.getFileAsMapping() != 0L) {
            item.setFileAs(contact.getFileAs());
        }

        // The long mapping is narrowed to int before matching. The NONE value 4294967295 becomes
        // -1 after the cast, matches no case and so reaches the default, which gives NONE again.
        // Any other unlisted value also ends up as NONE.
        switch ((int)contact.getFileAsMapping()) {
            case 14870: //0x3a16
                item.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 12289: // 0x3001
                item.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 0: // 0x0
                item.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 32791: //0x8017
                item.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32792: //0x8018
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793: //0x8019
                item.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816: //0x8030
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817: //0x8031
                item.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32818: //0x8032
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819: //0x8033
                item.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32820: //0x8034
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821: //0x8035
                item.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32822: //0x8036
                item.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 32823: //0x8037
                item.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            default:
                item.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }

        // A null or empty note produces no body at all. A format other than 0 or 1 leaves the body
        // type unset.
        if (!StringUtils.isNullOrEmpty(contact.getNotes())) {
            item.setBody(new BodyType());
            item.getBody().setValue(contact.getNotes());

            switch (contact.getNotesFormat()) {
                case 0:
                    item.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    item.getBody().setBodyType(BodyTypeType.HTML);
                    break;
                default:
                    break;
            }
        }

        item.setCompanyName(contact.getCompanyName());
        item.setDepartment(contact.getDepartmentName());
        item.setOfficeLocation(contact.getOfficeLocation());
        item.setProfession(contact.getProfession());
        item.setJobTitle(contact.getJobTitle());

        // A null business home page is copied as null.
        item.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Only events whose category sits at position 18 or 19 become item dates.
        // DateTime.MinValue marks an unset date and is skipped. A later event of the same category
        // overwrites an earlier one.
        for (CustomerEvent event : contact.getEvents()) {
            switch (propertyTable.indexOf(event.getCategory().getValue())) {
                case 18: // "Birthday"
                    if (DateTime.op_Inequality(event.getEventDate(), DateTime.MinValue)) {
                        item.setBirthday((XmlDateConverter.toXmlCalendar(event.getEventDate())));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(event.getEventDate(), DateTime.MinValue)) {
                        item.setWeddingAnniversary((XmlDateConverter.toXmlCalendar(event.getEventDate())));
                    }
                    break;
                default:
                    break;
            }
        }

        // Children are collected first, so the ArrayOfStringsType is created only if at least one
        // child exists.
        List<String> children = new List<String>();

        // Spouse, assistant and manager are single-valued on the item, so when several persons
        // share one of those categories the last one wins. Persons in other categories are not
        // written.
        for (AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyTable.indexOf(person.getCategory().getValue())) {
                case 20: // "Child"
                    children.addItem(person.getName());
                    break;
                case 21:
                    item.setSpouseName(person.getName());
                    break;
                case 22:
                    item.setAssistantName(person.getName());
                    break;
                case 23:
                    item.setManager(person.getName());
                    break;
                default:
                    break;
            }
        }

        if (children.size() > 0) {
            item.setChildren(new ArrayOfStringsType());
            item.getChildren().getString().addAll(children);
        }

        // Only the three fixed IM categories are read, and an IM address in any other category is
        // not written. Empty values are skipped, so a contact with addresses in slots 1 and 3
        // yields two entries.
        List<ImAddressDictionaryEntryType> ims = new List<ImAddressDictionaryEntryType>();

        String imAddress1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());

        if (!StringUtils.isNullOrEmpty(imAddress1)) {
            ImAddressDictionaryEntryType im = new ImAddressDictionaryEntryType();

            im.setKey(ImAddressKeyType.IM_ADDRESS_1);
            im.setValue(imAddress1);

            ims.addItem(im);
        }

        String imAddress2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());

        if (!StringUtils.isNullOrEmpty(imAddress2)) {
            ImAddressDictionaryEntryType im = new ImAddressDictionaryEntryType();

            im.setKey(ImAddressKeyType.IM_ADDRESS_2);
            im.setValue(imAddress2);

            ims.addItem(im);
        }

        String imAddress3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());

        if (!StringUtils.isNullOrEmpty(imAddress3)) {
            ImAddressDictionaryEntryType im = new ImAddressDictionaryEntryType();

            im.setKey(ImAddressKeyType.IM_ADDRESS_3);
            im.setValue(imAddress3);

            ims.addItem(im);
        }

        if (ims.size() > 0) {
            item.setImAddresses(new ImAddressDictionaryType());
            item.getImAddresses().getEntry().addAll(ims);
        }

        List<PhysicalAddressDictionaryEntryType> physicalAddresses = new List<PhysicalAddressDictionaryEntryType>();

        // Each address whose category sits at position 24, 25 or 26 selects both the dictionary
        // key and the postal index.
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType addr = new PhysicalAddressDictionaryEntryType();
            // NONE is only a starting value; each address that is kept overwrites it in the
            // switch.
            PhysicalAddressIndexType addrIndex = PhysicalAddressIndexType.NONE;

            switch (propertyTable.indexOf(address.getCategory().getValue())) {
                case 24: // "Home"
                    addrIndex = PhysicalAddressIndexType.HOME;
                    addr.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    addrIndex = PhysicalAddressIndexType.BUSINESS;
                    addr.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    addrIndex = PhysicalAddressIndexType.OTHER;
                    addr.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    // In this switch, continue skips to the next address, so an address in any
                    // other category adds no entry.
                    continue;
            }

            addr.setStreet(address.getStreet());
            addr.setCity(address.getCity());
            addr.setCountryOrRegion(address.getCountry());
            addr.setPostalCode(address.getPostalCode());
            addr.setState(address.getStateOrProvince());

            physicalAddresses.addItem(addr);

            // If more than one address is marked as mailing, the last one processed sets
            // PostalAddressIndex.
            if (address.isMailingAddress()) {
                item.setPostalAddressIndex(addrIndex);
            }
        }

        if (physicalAddresses.size() > 0) {
            item.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            item.getPhysicalAddresses().getEntry().addAll(physicalAddresses);
        }

        List<EmailAddressDictionaryEntryType> emailAddresses = new List<EmailAddressDictionaryEntryType>();

        // Null addresses and addresses without a category are skipped.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);

            if (address == null || address.getCategory() == null) {
                continue;
            }

            EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();

            // Positions 27 to 29 pick EMAIL_ADDRESS_1 to 3, and continue skips every other
            // category. If two addresses share a category, both entries are added with the same
            // key.
            switch (propertyTable.indexOf(address.getCategory().getValue())) {
                case 27: // "Email1"
                    email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                case 28:
                    email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 29:
                    email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                default:
                    continue;
            }

            // Only the address string is written; the display name and routing type set by
            // createContact do not reach the item.
            email.setValue(address.getAddress());
            emailAddresses.addItem(email);
        }

        if (emailAddresses.size() > 0) {
            item.setEmailAddresses(new EmailAddressDictionaryType());
            item.getEmailAddresses().getEntry().addAll(emailAddresses);
        }

        List<PhoneNumberDictionaryEntryType> phoneNumbers = new List<PhoneNumberDictionaryEntryType>();

        // Every phone number produces an entry. A category whose position matches no case still
        // yields an entry with its number but no key.
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();

            PhoneNumberCategory category = number.getCategory();
            // A null category is treated as Custom before the lookup.
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }

            // Positions 22 and 24 to 26 are the same table slots used above for the assistant
            // person and for address categories, so one slot serves both kinds of category.
            switch (propertyTable.indexOf(category.getValue())) {
                case 22:
                    phone.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24: // "Home"
                    // The preferred flag set by createContact picks the primary or secondary key.
                    // For example, a non-preferred Home number becomes HOME_PHONE_2 and a
                    // preferred one HOME_PHONE.
                    phone.setKey((number.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2));
                    break;
                case 25:
                    phone.setKey(
                            (number.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2));
                    break;
                case 26:
                    phone.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 30: // "Callback"
                    phone.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    phone.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    phone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 33:
                    phone.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                // FAX
                case 34:
                    phone.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 35:
                    phone.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 36:
                    phone.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 37:
                    phone.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    phone.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 39: // "Pager"
                    phone.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 40:
                    phone.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    phone.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    phone.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                default:
                    break;
            }

            // The number is copied as is, even when null.
            phone.setValue(number.getNumber());

            phoneNumbers.addItem(phone);
        }

        if (phoneNumbers.size() > 0) {
            item.setPhoneNumbers(new PhoneNumberDictionaryType());
            item.getPhoneNumbers().getEntry().addAll(phoneNumbers);
        }

        // Extended properties are assembled in a descriptor-keyed dictionary. Custom properties
        // whose key is a PropertyDescriptor go in first, then the known fields that createContact
        // reads back from extended properties.
        List<ExtendedPropertyType> ls = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> dic = new Dictionary<PropertyDescriptor, Object>();

        // rawCast gives null for keys that are not PropertyDescriptor instances, and such keys are
        // left out.
        for (Object key : contact.getCustomProperties().getKeys()) {
            PropertyDescriptor descriptor = rawCast(key, PropertyDescriptor.class);
            if (descriptor != null) {
                dic.addItem(descriptor, contact.getCustomProperties().get_Item(descriptor));
            }
        }

        // Each null known string is replaced with an empty string, so each of these fields is
        // emitted as an extended property even when unset.
        String account = contact.getAccount();
        if (account == null) {
            account = "";
        }

        dic.addItem(KnownPropertyList.ACCOUNT, account);

        String prefix = contact.getPrefix();
        if (prefix == null) {
            prefix = "";
        }
        dic.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);

        // Address-level fields are emitted only for home, work and other addresses that exist. A
        // missing address contributes none of its three properties.
        PostalAddress address = contact.getPhysicalAddresses().getHomeAddress();
        if (address != null) {
            String countryCode = address.getCountryCode();
            if (countryCode == null) {
                countryCode = "";
            }

            dic.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, countryCode);
            String addr = address.getAddress();
            if (addr == null) {
                addr = "";
            }

            dic.addItem(KnownPropertyList.HOME_ADDRESS, addr);

            String postOfficeBox = address.getPostOfficeBox();
            if (postOfficeBox == null) {
                postOfficeBox = "";
            }
            dic.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        address = contact.getPhysicalAddresses().getWorkAddress();
        if (address != null) {
            String countryCode = address.getCountryCode();
            if (countryCode == null) {
                countryCode = "";
            }
            dic.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, countryCode);
            String addr = address.getAddress();
            if (addr == null) {
                addr = "";
            }

            dic.addItem(KnownPropertyList.WORK_ADDRESS, addr);
            String postOfficeBox = address.getPostOfficeBox();
            if (postOfficeBox == null) {
                postOfficeBox = "";
            }
            dic.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        address = contact.getPhysicalAddresses().getOtherAddress();
        if (address != null) {
            String countryCode = address.getCountryCode();
            if (countryCode == null) {
                countryCode = "";
            }

            dic.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, countryCode);
            String addr = address.getAddress();
            if (addr == null) {
                addr = "";
            }
            dic.addItem(KnownPropertyList.OTHER_ADDRESS, addr);
            String postOfficeBox = address.getPostOfficeBox();
            if (postOfficeBox == null) {
                postOfficeBox = "";
            }
            dic.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        // Gender is converted by GenderConverter.toValue and added without a null check.
        dic.addItem(KnownPropertyList.GENDER, GenderConverter.toValue(contact.getGender()));

        String language = contact.getLanguage();
        if (language == null) {
            language = "";
        }

        dic.addItem(KnownPropertyList.LANGUAGE, language);

        String ftpSite = contact.getUrls().getFtp();
        if (ftpSite == null) {
            ftpSite = "";
        }
        dic.addItem(KnownPropertyList.FTP_SITE, ftpSite);

        String homePage = contact.getUrls().getHomePage();
        if (homePage == null) {
            homePage = "";
        }
        dic.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, homePage);

        String orgIdNumber = contact.getOrganizationalIdNumber();
        if (orgIdNumber == null) {
            orgIdNumber = "";
        }
        dic.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, orgIdNumber);

        String netName = contact.getComputerNetworkName();
        if (netName == null) {
            netName = "";
        }
        dic.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, netName);

        String freeBusyLocation = contact.getFreeBusyLocation();
        if (freeBusyLocation == null) {
            freeBusyLocation = "";
        }

        dic.addItem(KnownPropertyList.FREE_BUSY_LOCATION, freeBusyLocation);

        // Each dictionary entry becomes one EWS extended property through
        // EwsClient.createExtendedProperty.
        for (PropertyDescriptor descriptor : dic.getKeys()) {
            ls.addItem(EwsClient.createExtendedProperty(descriptor, dic.get_Item(descriptor)));
        }

        // The converted properties are appended to the item's existing extended-property list
        // rather than replacing it.
        if (ls.size() > 0) {
            for (ExtendedPropertyType type : ls) {
                item.getExtendedProperty().add(type);
            }
        }

        return item;
    }

    /**
     * Maps a MapiContact onto a new ContactItemType. Each property set (name, personal,
     * professional, events, addresses, electronic addresses, telephones) is copied only when it is
     * non-null. MessageConverter.copyMapiProperties then copies further MAPI properties at the
     * end.
     */
    private ContactItemType mapiContactToItem(MapiContact contact) {
        ContactItemType item = new ContactItemType();

        // The subject comes from the MAPI subject, not from the display name as in contactToItem.
        item.setSubject(contact.getSubject());

        if (contact.getNameInfo() != null) {
            item.setDisplayName(contact.getNameInfo().getDisplayName());
            item.setGeneration(contact.getNameInfo().getGeneration());
            item.setGivenName(contact.getNameInfo().getGivenName());
            item.setInitials(contact.getNameInfo().getInitials());
            item.setMiddleName(contact.getNameInfo().getMiddleName());
            item.setNickname(contact.getNameInfo().getNickname());
            item.setSurname(contact.getNameInfo().getSurname());
            // FileUnder becomes FileAs; the numeric FileUnderID is not turned into a FileAsMapping
            // in this method.
            item.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            item.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());

            // The MAPI side holds a single IM address, and it becomes IM_ADDRESS_1.
            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                item.setImAddresses(new ImAddressDictionaryEntryType[1]);

                ImAddressDictionaryEntryType imAddress1 = new ImAddressDictionaryEntryType();
                imAddress1.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAddress1.setValue(contact.getPersonalInfo().getInstantMessagingAddress());

                item.getImAddresses().add(imAddress1);
            }

            // Non-empty notes become a body explicitly typed as TEXT.
            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                item.setBody(new BodyType());
                item.getBody().setBodyType1(BodyTypeType.TEXT);
                item.getBody().setValue(contact.getPersonalInfo().getNotes());
            }

            // Only the spouse is taken from personal info; children are not copied here.
            item.setSpouseName(contact.getPersonalInfo().getSpouseName());
        }

        if (contact.getProfessionalInfo() != null) {
            item.setAssistantName(contact.getProfessionalInfo().getAssistant());
            item.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            item.setDepartment(contact.getProfessionalInfo().getDepartmentName());
            item.setManager(contact.getProfessionalInfo().getManagerName());
            item.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
            item.setProfession(contact.getProfessionalInfo().getProfession());
            item.setJobTitle(contact.getProfessionalInfo().getTitle());
        }

        // MinValue marks an unset date. Set dates are cloned before conversion.
        if (contact.getEvents() != null) {
            if (DateTime.op_Inequality(contact.getEvents().birthdayValue(), DateTime.MinValue)) {
                item.setBirthday((XmlDateConverter.toXmlCalendar(contact.getEvents().birthdayValue().Clone())));
            }

            if (DateTime.op_Inequality(contact.getEvents().weddingAnniversaryValue(), DateTime.MinValue)) {
                item.setWeddingAnniversary((XmlDateConverter.toXmlCalendar(contact.getEvents().weddingAnniversaryValue().Clone())));
            }
        }

        // The three address slots are copied in home, work, other order with fixed keys. The
        // container is created whenever the address set exists, so it can be empty when all three
        // slots are null.
        if (contact.getPhysicalAddresses() != null) {
            List<PhysicalAddressDictionaryEntryType> physicalAddresses = new List<PhysicalAddressDictionaryEntryType>();

            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType home = new PhysicalAddressDictionaryEntryType();

                home.setKey(PhysicalAddressKeyType.HOME);
                home.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                home.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                home.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                home.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                home.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());

                physicalAddresses.addItem(home);
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType work = new PhysicalAddressDictionaryEntryType();

                work.setKey(PhysicalAddressKeyType.BUSINESS);
                work.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                work.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                work.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                work.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                work.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());

                physicalAddresses.addItem(work);
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType other = new PhysicalAddressDictionaryEntryType();

                other.setKey(PhysicalAddressKeyType.OTHER);
                other.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                other.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                other.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                other.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                other.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());

                physicalAddresses.addItem(other);
            }

            // The container is created with the gathered count before the entries are added one by
            // one.
            item.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[physicalAddresses.size()]);

            for (int j = 0; j < physicalAddresses.size(); j++) {
                item.getPhysicalAddresses().add(physicalAddresses.get_Item(j));
            }
        }

        // Only the three email slots are copied, and only their address strings. A slot with a
        // null address is skipped, and as with addresses the container exists even when no slot
        // qualifies.
        if (contact.getElectronicAddresses() != null) {
            List<EmailAddressDictionaryEntryType> electronicAddresses = new List<EmailAddressDictionaryEntryType>();

            if (contact.getElectronicAddresses().getEmail1() != null && contact.getElectronicAddresses().getEmail1()
                    .getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email1 = new EmailAddressDictionaryEntryType();

                email1.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                email1.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());

                electronicAddresses.addItem(email1);
            }

            if (contact.getElectronicAddresses().getEmail2() != null && contact.getElectronicAddresses().getEmail2()
                    .getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email2 = new EmailAddressDictionaryEntryType();

                email2.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                email2.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());

                electronicAddresses.addItem(email2);
            }

            if (contact.getElectronicAddresses().getEmail3() != null && contact.getElectronicAddresses().getEmail3()
                    .getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email3 = new EmailAddressDictionaryEntryType();

                email3.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                email3.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());

                electronicAddresses.addItem(email3);
            }

            item.setEmailAddresses(new EmailAddressDictionaryEntryType[electronicAddresses.size()]);

            for (int j = 0; j < electronicAddresses.size(); j++) {
                item.getEmailAddresses().add(electronicAddresses.get_Item(j));
            }
        }

        // Faxes live in the electronic-address set while the other numbers live in the telephone
        // set, so this block runs when either is present and checks each one separately. Each
        // number must be non-empty to be added.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            List<PhoneNumberDictionaryEntryType> phones = new List<PhoneNumberDictionaryEntryType>();

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getBusinessFax() != null && !
                    StringUtils.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType businessFax = new PhoneNumberDictionaryEntryType();

                businessFax.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                businessFax.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());

                phones.addItem(businessFax);
            }

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getHomeFax() != null && !
                    StringUtils.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType homeFax = new PhoneNumberDictionaryEntryType();

                homeFax.setKey(PhoneNumberKeyType.HOME_FAX);
                homeFax.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());

                phones.addItem(homeFax);
            }

            // The primary fax is sent as OTHER_FAX, the key that itemToMapiContact and
            // itemToMapiMessage read back as the primary fax.
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getPrimaryFax() != null &&
                    !StringUtils.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType primaryFax = new PhoneNumberDictionaryEntryType();

                primaryFax.setKey(PhoneNumberKeyType.OTHER_FAX);
                primaryFax.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());

                phones.addItem(primaryFax);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType assistantPhone = new PhoneNumberDictionaryEntryType();

                assistantPhone.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                assistantPhone.setValue(contact.getTelephones().getAssistantTelephoneNumber());

                phones.addItem(assistantPhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType business2Phone = new PhoneNumberDictionaryEntryType();

                business2Phone.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                business2Phone.setValue(contact.getTelephones().getBusiness2TelephoneNumber());

                phones.addItem(business2Phone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType businessPhone = new PhoneNumberDictionaryEntryType();

                businessPhone.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                businessPhone.setValue(contact.getTelephones().getBusinessTelephoneNumber());

                phones.addItem(businessPhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType callbackPhone = new PhoneNumberDictionaryEntryType();

                callbackPhone.setKey(PhoneNumberKeyType.CALLBACK);
                callbackPhone.setValue(contact.getTelephones().getCallbackTelephoneNumber());

                phones.addItem(callbackPhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType carPhone = new PhoneNumberDictionaryEntryType();

                carPhone.setKey(PhoneNumberKeyType.CAR_PHONE);
                carPhone.setValue(contact.getTelephones().getCarTelephoneNumber());

                phones.addItem(carPhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones()
                    .getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType companyMainPhone = new PhoneNumberDictionaryEntryType();

                companyMainPhone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                companyMainPhone.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());

                phones.addItem(companyMainPhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType home2Phone = new PhoneNumberDictionaryEntryType();

                home2Phone.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                home2Phone.setValue(contact.getTelephones().getHome2TelephoneNumber());

                phones.addItem(home2Phone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType homePhone = new PhoneNumberDictionaryEntryType();

                homePhone.setKey(PhoneNumberKeyType.HOME_PHONE);
                homePhone.setValue(contact.getTelephones().getHomeTelephoneNumber());

                phones.addItem(homePhone);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType isdn = new PhoneNumberDictionaryEntryType();

                isdn.setKey(PhoneNumberKeyType.ISDN);
                isdn.setValue(contact.getTelephones().getIsdnNumber());

                phones.addItem(isdn);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType mobile = new PhoneNumberDictionaryEntryType();

                mobile.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                mobile.setValue(contact.getTelephones().getMobileTelephoneNumber());

                phones.addItem(mobile);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType other = new PhoneNumberDictionaryEntryType();

                other.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                other.setValue(contact.getTelephones().getOtherTelephoneNumber());

                phones.addItem(other);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType pager = new PhoneNumberDictionaryEntryType();

                pager.setKey(PhoneNumberKeyType.PAGER);
                pager.setValue(contact.getTelephones().getPagerTelephoneNumber());

                phones.addItem(pager);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType primary = new PhoneNumberDictionaryEntryType();

                primary.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                primary.setValue(contact.getTelephones().getPrimaryTelephoneNumber());

                phones.addItem(primary);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType radio = new PhoneNumberDictionaryEntryType();

                radio.setKey(PhoneNumberKeyType.RADIO_PHONE);
                radio.setValue(contact.getTelephones().getRadioTelephoneNumber());

                phones.addItem(radio);
            }

            if (contact.getTelephones() != null && !StringUtils.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType telex = new PhoneNumberDictionaryEntryType();

                telex.setKey(PhoneNumberKeyType.TELEX);
                telex.setValue(contact.getTelephones().getTelexNumber());

                phones.addItem(telex);
            }

            // As with addresses, the phone container is created whenever this block runs, even if
            // no number qualified.
            item.setPhoneNumbers(new PhoneNumberDictionaryEntryType[phones.size()]);

            for (int j = 0; j < phones.size(); j++) {
                item.getPhoneNumbers().add(phones.get_Item(j));
            }
        }

        // The explicit mappings above run first, then the remaining MAPI properties are copied
        // onto the item.
        MessageConverter.copyMapiProperties(contact, null, item, null);

        return item;
    }

    /**
     * For an EWS source, the stored item is converted; otherwise the inherited conversion runs.
     */
    @Override
    MapiContact toMapiContact() {
        return sourceType == 1 ? itemToMapiContact(this.item) : super.toMapiContact();
    }

    /**
     * An EWS item is turned into a MapiMessage directly. Other sources first become a MapiContact
     * through the inherited toMapiContact, which is then converted.
     */
    @Override
    final MapiMessage toMapiMessage() {
        return sourceType == 1 ? itemToMapiMessage() : super.toMapiContact().toMapiMessage();
    }

    /**
     * Starts from MessageConverter.createMapiMessage for the stored item and then writes
     * contact-specific properties on top. Addresses and phone numbers are written by key, then
     * each scalar field that is non-null. Null fields are skipped, so the message keeps whatever
     * createMapiMessage gave them.
     */
    private MapiMessage itemToMapiMessage() {
        MapiMessage message = MessageConverter.createMapiMessage(this.item);

        // Both the dictionary and its entry list are null-checked here, unlike in
        // itemToMapiContact.
        if (this.item.getPhysicalAddresses() != null && this.item.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType physicalAddress : this.item.getPhysicalAddresses().getEntry()) {
                switch (physicalAddress.getKey()) {
                    case HOME:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, physicalAddress.getCity());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, physicalAddress.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, physicalAddress.getPostalCode());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, physicalAddress.getState());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, physicalAddress.getStreet());
                        break;
                    // Business address fields are written through
                    // MapiPropertyWriter.setStringProperty with numeric property tags. The home
                    // and other branches use setProperty with KnownPropertyList descriptors.
                    case BUSINESS:
                        MapiPropertyWriter.setStringProperty(975634463L, physicalAddress.getCity(), message);
                        MapiPropertyWriter.setStringProperty(975568927L, physicalAddress.getCountryOrRegion(), message);
                        MapiPropertyWriter.setStringProperty(975831071L, physicalAddress.getPostalCode(), message);
                        MapiPropertyWriter.setStringProperty(975699999L, physicalAddress.getState(), message);
                        MapiPropertyWriter.setStringProperty(975765535L, physicalAddress.getStreet(), message);
                        break;
                    case OTHER:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, physicalAddress.getCity());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, physicalAddress.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, physicalAddress.getPostalCode());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, physicalAddress.getState());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, physicalAddress.getStreet());
                        break;
                    default:
                        break;
                }
            }
        }

        // Each phone key writes one property. Keys with no case are ignored, and a repeated key
        // overwrites the earlier value.
        if (this.item.getPhoneNumbers() != null && this.item.getPhoneNumbers().getEntry() != null) {
            for (PhoneNumberDictionaryEntryType phoneNumber : this.item.getPhoneNumbers().getEntry()) {
                switch (phoneNumber.getKey()) {
                    case HOME_PHONE:
                        message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case HOME_PHONE_2:
                        message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case BUSINESS_PHONE:
                        message.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case ASSISTANT_PHONE:
                        message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, phoneNumber.getValue()); // assistant
                        break;
                    case CAR_PHONE:
                        message.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case CALLBACK:
                        message.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case TELEX:
                        message.setProperty(KnownPropertyList.TELEX_NUMBER, phoneNumber.getValue());
                        break;
                    case ISDN:
                        message.setProperty(KnownPropertyList.ISDN_NUMBER, phoneNumber.getValue());
                        break;
                    case MOBILE_PHONE:
                        message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case PRIMARY_PHONE:
                        message.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case PAGER:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        message.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                phoneNumber.getValue());
                        break;
                    case RADIO_PHONE:
                        message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, phoneNumber.getValue());
                        break;
                    case BUSINESS_FAX:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, phoneNumber.getValue());
                        break;
                    case HOME_FAX:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, phoneNumber.getValue());
                        break;
                    case OTHER_FAX:
                        // OTHER_FAX is stored as the primary fax number, matching the mapping in
                        // itemToMapiContact.
                        message.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER, phoneNumber.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        if (this.item.getBusinessHomePage() != null) {
            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, item.getBusinessHomePage());
        }

        if (this.item.getAssistantName() != null) {
            message.setProperty(KnownPropertyList.ASSISTANT, item.getAssistantName());
        }

        // The birthday is written twice: once as converted, and once after toLocalTime as the
        // local variant. The wedding anniversary below follows the same pattern.
        if (this.item.getBirthday() != null) {
            message.setProperty(KnownPropertyList.BIRTHDAY, XmlDateConverter.fromXmlCalendar(this.item.getBirthday()));
            message.setProperty(KnownPropertyList.BIRTHDAY_LOCAL,
                    XmlDateConverter.fromXmlCalendar(this.item.getBirthday()).toLocalTime());
        }

        if (this.item.getCompanyName() != null) {
            message.setProperty(KnownPropertyList.COMPANY_NAME, item.getCompanyName());
        }

        if (this.item.getDepartment() != null) {
            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, item.getDepartment());
        }

        if (this.item.getGeneration() != null) {
            message.setProperty(KnownPropertyList.GENERATION, item.getGeneration());
        }

        if (this.item.getGivenName() != null) {
            message.setProperty(KnownPropertyList.GIVEN_NAME, item.getGivenName());
        }

        if (this.item.getInitials() != null) {
            message.setProperty(KnownPropertyList.INITIALS, item.getInitials());
        }

        if (this.item.getJobTitle() != null) {
            message.setProperty(KnownPropertyList.TAG_TITLE, item.getJobTitle());
        }

        if (this.item.getManager() != null) {
            message.setProperty(KnownPropertyList.MANAGER_NAME, item.getManager());
        }

        if (this.item.getMiddleName() != null) {
            message.setProperty(KnownPropertyList.MIDDLE_NAME, item.getMiddleName());
        }

        if (this.item.getNickname() != null) {
            message.setProperty(KnownPropertyList.NICKNAME, item.getNickname());
        }

        if (this.item.getOfficeLocation() != null) {
            message.setProperty(KnownPropertyList.OFFICE_LOCATION, item.getOfficeLocation());
        }

        if (this.item.getPostalAddressIndex() != null) {
            message.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, 0);
        }

        if (this.item.getProfession() != null) {
            message.setProperty(KnownPropertyList.PROFESSION, item.getProfession());
        }

        if (this.item.getSpouseName() != null) {
            message.setProperty(KnownPropertyList.SPOUSE_NAME, this.item.getSpouseName());
        }

        if (this.item.getSurname() != null) {
            message.setProperty(KnownPropertyList.SURNAME, item.getSurname());
        }

        if (this.item.getWeddingAnniversary() != null) {
            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                    XmlDateConverter.fromXmlCalendar(this.item.getWeddingAnniversary()));
            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL,
                    XmlDateConverter.fromXmlCalendar(this.item.getWeddingAnniversary()).toLocalTime());
        }

        // The display name is set after the other fields; other name parts were written earlier
        // under their own properties.
        if (this.item.getDisplayName() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, item.getDisplayName());
        }

        // The title of the complete name, when present, becomes the display-name prefix.
        if (this.item.getCompleteName() != null && item.getCompleteName().getTitle() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, item.getCompleteName().getTitle());
        }

        return message;
    }

    /**
     * Builds a MapiContact from an EWS item by filling one property set at a time (name,
     * telephones, professional, electronic addresses, physical addresses, events, personal info)
     * and attaching each to the contact. It then adds the photo and the attachments, the
     * message-item members, generic item properties and the item id.
     */
    private MapiContact itemToMapiContact(ContactItemType contact) {
        MapiContact mapiContact = new MapiContact();

        // Stays 0 when the item has no file-as mapping.
        long fileUnderID = 0;

        if (contact.getFileAsMapping() != null) {
            // The detailed EWS file-as forms collapse into a few FileUnderID values. NONE and
            // EMPTY share one; COMPANY, FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX share another; the
            // remaining name combinations a third; DISPLAY_NAME has its own. A value not listed
            // throws.
            switch (contact.getFileAsMapping()) {
                case NONE:
                    fileUnderID = 4294967295l;
                    break;
                case EMPTY:
                    fileUnderID = 4294967295l;
                    break;
                // company
                case COMPANY:
                    fileUnderID = 14870l;
                    break;
                case FIRST_NAME:
                    fileUnderID = 14870l;
                    break;
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnderID = 14870l;
                    break;
                // Fullname
                case LAST_COMMA_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_SPACE_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_COMMA_FIRST_COMPANY:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_FIRST_COMPANY:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_SPACE_FIRST_COMPANY:
                    fileUnderID = 4294967293l;
                    break;
                case COMPANY_LAST_COMMA_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case COMPANY_LAST_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case COMPANY_LAST_SPACE_FIRST:
                    fileUnderID = 4294967293l;
                    break;
                case FIRST_SPACE_LAST:
                    fileUnderID = 4294967293l;
                    break;
                case LAST_FIRST_SUFFIX:
                    fileUnderID = 4294967293l;
                    break;
                // DisplayName
                case DISPLAY_NAME:
                    fileUnderID = 12289l;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        MapiContactNamePropertySet namePropertySet = new MapiContactNamePropertySet();
        namePropertySet.setNickname(contact.getNickname());
        namePropertySet.setGeneration(contact.getGeneration());
        namePropertySet.setSurname(contact.getSurname());
        namePropertySet.setMiddleName(contact.getMiddleName());
        namePropertySet.setGivenName(contact.getGivenName());
        namePropertySet.setInitials(contact.getInitials());
        namePropertySet.setDisplayName(contact.getDisplayName());
        // The FileAs text and the collapsed FileUnderID are stored side by side on the name set.
        namePropertySet.setFileUnder(contact.getFileAs());
        namePropertySet.setFileUnderID(fileUnderID);
        mapiContact.setNameInfo(namePropertySet);

        // Fax keys have no case in this switch; the second pass over the phone numbers below puts
        // them into the electronic-address set.
        MapiContactTelephonePropertySet telephoneNumberSet = new MapiContactTelephonePropertySet();
        if (contact.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phoneNumber : contact.getPhoneNumbers().getEntry()) {
                switch (phoneNumber.getKey()) {
                    case HOME_PHONE:
                        telephoneNumberSet.setHomeTelephoneNumber(phoneNumber.getValue());
                        break;
                    case HOME_PHONE_2:
                        telephoneNumberSet.setHome2TelephoneNumber(phoneNumber.getValue());
                        break;
                    case BUSINESS_PHONE:
                        telephoneNumberSet.setBusinessTelephoneNumber(phoneNumber.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        telephoneNumberSet.setBusiness2TelephoneNumber(phoneNumber.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        telephoneNumberSet.setOtherTelephoneNumber(phoneNumber.getValue());
                        break;
                    case ASSISTANT_PHONE:
                        telephoneNumberSet.setAssistantTelephoneNumber(phoneNumber.getValue());
                        break;
                    case CAR_PHONE:
                        telephoneNumberSet.setCarTelephoneNumber(phoneNumber.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        telephoneNumberSet.setCompanyMainTelephoneNumber(phoneNumber.getValue());
                        break;
                    case CALLBACK:
                        telephoneNumberSet.setCallbackTelephoneNumber(phoneNumber.getValue());
                        break;
                    case TELEX:
                        telephoneNumberSet.setTelexNumber(phoneNumber.getValue());
                        break;
                    case ISDN:
                        telephoneNumberSet.setIsdnNumber(phoneNumber.getValue());
                        break;
                    case MOBILE_PHONE:
                        telephoneNumberSet.setMobileTelephoneNumber(phoneNumber.getValue());
                        break;
                    case PRIMARY_PHONE:
                        telephoneNumberSet.setPrimaryTelephoneNumber(phoneNumber.getValue());
                        break;
                    case PAGER:
                        telephoneNumberSet.setPagerTelephoneNumber(phoneNumber.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        telephoneNumberSet.setTtyTddPhoneNumber(phoneNumber.getValue());
                        break;
                    case RADIO_PHONE:
                        telephoneNumberSet.setRadioTelephoneNumber(phoneNumber.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // The telephone set is attached even when the item has no phone numbers, leaving it empty.
        mapiContact.setTelephones(telephoneNumberSet);

        // Professional fields are copied without null checks, so absent values arrive as null.
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        professionalInfo.setCompanyName(contact.getCompanyName());
        professionalInfo.setDepartmentName(contact.getDepartment());
        professionalInfo.setOfficeLocation(contact.getOfficeLocation());
        professionalInfo.setTitle(contact.getJobTitle());
        professionalInfo.setManagerName(contact.getManager());
        professionalInfo.setAssistant(contact.getAssistantName());
        professionalInfo.setProfession(contact.getProfession());

        mapiContact.setProfessionalInfo(professionalInfo);

        // Each email entry becomes a MapiContactElectronicAddress. When the value is null or blank
        // after trimming, only the display name and address type are set on an empty address.
        MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
        if (contact.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType email : contact.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();

                if (!"".equals(StringUtils.trim((email.getValue() == null ? "" : email.getValue())))) {
                    if (StringUtils.startsWith(email.getValue(), StringDecoder.decode(new byte[]{}), (short)3)) {
                        electronicAddress = new MapiContactElectronicAddress(
                                email.getName(),
                                (email.getRoutingType() == null ? StringDecoder.decode(new byte[]{}) :
                                        email.getRoutingType()),
                                StringUtils.remove(email.getValue(), 0, 5));
                    } else {
                        electronicAddress = new MapiContactElectronicAddress(
                                email.getName(), email.getRoutingType(), email.getValue());
                    }

                    electronicAddress = new MapiContactElectronicAddress(
                            email.getName(),
                            email.getRoutingType(),
                            email.getValue());
                } else {
                    electronicAddress.setDisplayName(email.getName());
                    electronicAddress.setAddressType(email.getRoutingType());
                }

                // Keys other than EMAIL_ADDRESS_1 to 3 abort the conversion. A repeated key keeps
                // the last entry.
                switch (email.getKey()) {
                    case EMAIL_ADDRESS_1:
                        electronicAddresses.setEmail1(electronicAddress);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicAddresses.setEmail2(electronicAddress);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicAddresses.setEmail3(electronicAddress);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Second pass over the phone dictionary: each fax key creates a new electronic address
        // holding only the fax number, replacing any earlier one for the same key.
        if (contact.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType fax : contact.getPhoneNumbers().getEntry()) {
                switch (fax.getKey()) {
                    case BUSINESS_FAX:
                        electronicAddresses.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddresses.getBusinessFax().setFaxNumber(fax.getValue());
                        break;
                    case HOME_FAX:
                        electronicAddresses.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddresses.getHomeFax().setFaxNumber(fax.getValue());
                        break;
                    case OTHER_FAX:
                        electronicAddresses.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddresses.getPrimaryFax().setFaxNumber(fax.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // Emails and faxes are attached together as one electronic-address set.
        mapiContact.setElectronicAddresses(electronicAddresses);

        MapiContactPhysicalAddressPropertySet physicalDictionaries = new MapiContactPhysicalAddressPropertySet();

        // Unknown address keys throw, as in createContact.
        if (contact.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType address : contact.getPhysicalAddresses().getEntry()) {
                switch (address.getKey()) {
                    case HOME:
                        physicalDictionaries.setHomeAddress(convertPhysicalAddress(address));
                        break;
                    case BUSINESS:
                        physicalDictionaries.setWorkAddress(convertPhysicalAddress(address));
                        break;
                    case OTHER:
                        physicalDictionaries.setOtherAddress(convertPhysicalAddress(address));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Marking the mailing address reads the address for the indexed key, so that address must
        // have been set by the loop above.
        if (contact.getPostalAddressIndex() != null) {
            switch (contact.getPostalAddressIndex()) {
                case HOME:
                    physicalDictionaries.getHomeAddress().setMailingAddress(true);
                    break;
                case BUSINESS:
                    physicalDictionaries.getWorkAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalDictionaries.getOtherAddress().setMailingAddress(true);
                    break;
                default:
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(physicalDictionaries);

        // An event set is attached even when neither date is present.
        MapiContactEventPropertySet eventPropertySet = new MapiContactEventPropertySet();

        if (contact.getBirthday() != null) {
            eventPropertySet.setBirthdayValue(XmlDateConverter.fromXmlCalendar(contact.getBirthday()));
        }

        if (contact.getWeddingAnniversary() != null) {
            eventPropertySet.setWeddingAnniversaryValue(XmlDateConverter.fromXmlCalendar(contact.getWeddingAnniversary()));
        }

        mapiContact.setEvents(eventPropertySet);

        MapiContactPersonalInfoPropertySet personalInfoPropertySet = new MapiContactPersonalInfoPropertySet();
        personalInfoPropertySet.setSpouseName(contact.getSpouseName());
        // The item alias becomes the account, as in createContact.
        personalInfoPropertySet.setAccount(contact.getAlias());

        if (contact.getBody() != null) {
            personalInfoPropertySet.setNotes(contact.getBody().getValue());

            // The body type is stored as 0 for TEXT and 1 for HTML, the same codes createContact
            // uses for the notes format.
            switch (contact.getBody().getBodyType()) {
                case TEXT:
                    personalInfoPropertySet.setBodyType(0);
                    break;
                case HTML:
                    personalInfoPropertySet.setBodyType(1);
                    break;
                default:
                    break;
            }

        }

        // Only the first IM entry is kept, whatever its key; no entries yields null.
        personalInfoPropertySet.setInstantMessagingAddress(
                contact.getImAddresses() != null && contact.getImAddresses().getEntry().size() > 0 ?
                        contact.getImAddresses().getEntry().get(0).getValue() : null);
        // The business home page is stored in personal info and copied even when null.
        personalInfoPropertySet.setBusinessHomePage(contact.getBusinessHomePage());
        mapiContact.setPersonalInfo(personalInfoPropertySet);

        // Contact-photo file attachments set the photo, with the last one winning. An empty
        // content array and a MIME type taken from the file name cover missing data, as in
        // createContact.
        if (contact.getAttachments() != null) {
            for (AttachmentType attachment : contact.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = rawCast(attachment, FileAttachmentType.class);

                if (fileAttachment != null && (fileAttachment.isIsContactPhoto() != null && fileAttachment
                        .isIsContactPhoto())) {
                    byte[] content = fileAttachment.getContent();

                    if (content == null) {
                        content = new byte[0];
                    }

                    String mimeType = fileAttachment.getContentType();
                    if (mimeType == null) {
                        mimeType = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    MapiContactPhoto photo = new MapiContactPhoto(content, MapiContactPhoto.formatFromMimeType(mimeType));
                    mapiContact.setPhoto(photo);

                    String id = (fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId()
                            .getId() : StringUtils.EMPTY);
                    mapiContact.getPhoto().getId().setId(id);
                }
            }
        }

        // Non-photo file attachments and item attachments become MapiAttachments. Each receives
        // the total attachment count of the item, photos included, as its last constructor
        // argument.
        if (contact.getAttachments() != null) {
            for (AttachmentType attachment : contact.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = rawCast(attachment, FileAttachmentType.class);

                if (fileAttachment != null) {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] content = fileAttachment.getContent();

                    if (content == null) {
                        content = new byte[0];
                    }

                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            (fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId(
                            ) : StringUtils.EMPTY),
                            fileAttachment.getName(),
                            content,
                            fileAttachment.getContentType(),
                            contact.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else if (AspNetFirst.isInstanceOf(attachment, ItemAttachmentType.class)) {
                    // Item attachments are built without a content-type argument, and their base64
                    // MIME content is decoded as in createContact.
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) attachment;
                    byte[] content = new byte[0];

                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        content = ContentHelper.fromBase64String(itemAttachment.getItem().getMimeContent(
                        ).getValue());
                    }

                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            (itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId(
                            ) : StringUtils.EMPTY),
                            itemAttachment.getName(),
                            content,
                            contact.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else {
                    // Any other attachment subtype stops the conversion.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // The message class, the plain body text and the subject are set together through
        // setsIMapiMessageItemMembers. applyItemProperties then copies the generic item
        // properties.
        String messageClass = MapiContact.messageClass;
        String body = (contact.getBody() != null ? contact.getBody().getValue()
                : null);
        mapiContact.setsIMapiMessageItemMembers(messageClass, body, contact.getSubject());

        MessageConverter.applyItemProperties(contact, mapiContact);

        // The formatted item id is stored as the object URI only when formatting yields a value.
        String id = EwsClient.formatItemId(contact.getItemId());
        if (id != null) {
            mapiContact.setProperty(KnownPropertyList.OBJECT_URI, id);
        }

        // The raw id, or null without an item id, is set separately as the item id.
        mapiContact.setItemId((contact.getItemId() != null ? contact.getItemId().getId() : null));

        return mapiContact;
    }

    /**
     * Copies the five EWS address fields unchanged; other fields of the MAPI address are left as
     * constructed.
     */
    private MapiContactPhysicalAddress convertPhysicalAddress(PhysicalAddressDictionaryEntryType item) {
        MapiContactPhysicalAddress physicalAddress = new MapiContactPhysicalAddress();
        physicalAddress.setCity(item.getCity());
        physicalAddress.setCountry(item.getCountryOrRegion());
        physicalAddress.setPostalCode(item.getPostalCode());
        physicalAddress.setStateOrProvince(item.getState());
        physicalAddress.setStreet(item.getStreet());

        return physicalAddress;
    }

    /**
     * For an EWS source, the item is first converted to a new Contact and then to the property
     * list by contactToPropertyList. Each call repeats the conversion, including the in-place
     * email prefix stripping.
     */
    @Override
    VCardPropertyList toBodyData() {
        return (sourceType == 1) ? contactToPropertyList(createContact(this.item)) : super.toBodyData();
    }

    /**
     * For an EWS source, the item is converted to a new Contact on each call and serialised by
     * contactToStream.
     */
    @Override
    Stream toWebDavStream() {
        return sourceType == 1 ? contactToStream(createContact(this.item)) : super.toWebDavStream();
    }

    /**
     * Shared lookup table: indexOf returns a name's position, and every category switch in this
     * class matches on those positions. Positions 0 to 17 name the extended properties
     * createContact reads, 18 and 19 are event categories, 20 to 23 person categories, 24 to 26
     * address categories also used for phones, 27 to 29 email categories and 30 to 42 further
     * phone categories. Inserting or reordering an entry shifts every case number after it.
     */
    private static final EnumIndexMap propertyTable = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Birthday", StringDecoder.decode(new byte[]{}), "Child",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Home", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Email1", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Callback", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "Pager",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
