/*
 * Serializes one Contact into a markup text entry and returns it as bytes. serialize writes two
 * header lines, then calls the ten write methods in a fixed order, each appending to the same
 * TextBuilder, and finally appends a closing line. The header can carry an escaped extra part
 * taken from the parsed contact identifier. Each writer reads only the contact held since
 * construction and escapes user values with HtmlFormatter.escape. Name, organization and postal
 * address blocks are emitted only when at least one of their fields is non-empty, while most list
 * writers emit one line per item.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;

/**
 * Holds no state besides the contact, so one instance can serialize the same contact repeatedly,
 * and each write method can also be called on its own with any TextBuilder.
 */
class GoogleContactWriter {
    private final Contact contact; //contact to serialize
    /**
     * Lookup table of nine decoded category names whose position, returned by indexOf, drives the
     * switches in writeUrls and writeEvents; both methods share this one table, so the same index
     * can mean different things in each, for example index 1 selects OTHER for a URL but the event
     * tag for an event.
     */
    private static final EnumIndexMap categoryIndexes = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    //Ctr
    public GoogleContactWriter(Contact contact) {
        // The contact is stored without a null check; a null contact makes the first write method
        // or serialize throw NullPointerException when it dereferences it.
        this.contact = contact;
    }

    //Write Name
    void writeName(TextBuilder sb) {
        // All six name fields are tested together so the opening and closing name tags are written
        // as a pair, and only when at least one child element will go between them; a contact with
        // every name field null or empty adds nothing.
        if (!StringUtils.isNullOrEmpty(contact.getPrefix()) || !StringUtils.isNullOrEmpty(contact.getGivenName()) || !StringUtils.isNullOrEmpty(contact.getSurname()) ||
            !StringUtils.isNullOrEmpty(contact.getMiddleName()) || !StringUtils.isNullOrEmpty(contact.getDisplayName()) || !StringUtils.isNullOrEmpty(contact.getSuffix())) {
            // Opens the group with nameTag; the matching close with the same tag is appended at
            // the end of this branch, and the children in between always keep the order prefix,
            // given name, surname, middle name, display name, suffix.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.nameTag });
            if (!StringUtils.isNullOrEmpty(contact.getPrefix())) {
                // Each child is a tag/value pair whose value has been passed through
                // HtmlFormatter.escape before insertion; empty or null fields are skipped entirely
                // rather than written as empty elements.
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.prefixTag, HtmlFormatter.escape(contact.getPrefix()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getGivenName())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.givenNameTag, HtmlFormatter.escape(contact.getGivenName()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getSurname())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.surnameTag, HtmlFormatter.escape(contact.getSurname()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getMiddleName())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.middleNameTag, HtmlFormatter.escape(contact.getMiddleName()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getDisplayName())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.displayNameTag, HtmlFormatter.escape(contact.getDisplayName()) });
            }

            if (!StringUtils.isNullOrEmpty(contact.getSuffix())) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.suffixTag, HtmlFormatter.escape(contact.getSuffix()) });
            }

            // Closes the name group with the same nameTag used to open it, using a format that
            // takes only the tag.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.nameTag });
        }
    }

    //Write organization info
    void writeOrganization(TextBuilder sb) {
        // The organization block is written only if at least one of job title, department, company
        // name or profession is non-empty.
        if (!StringUtils.isNullOrEmpty(contact.getJobTitle()) || !StringUtils.isNullOrEmpty(contact.getDepartmentName()) || !StringUtils.isNullOrEmpty(contact.getCompanyName()) ||
                !StringUtils.isNullOrEmpty(contact.getProfession()))
            {sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringConstants2.organizationTag, RelatedTypes.GD.OTHER});
                if (!StringUtils.isNullOrEmpty(contact.getJobTitle()))
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ StringConstants2.jobTitleTag, HtmlFormatter.escape(contact.getJobTitle())});
                if (!StringUtils.isNullOrEmpty(contact.getDepartmentName()))
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {StringConstants2.departmentTag, HtmlFormatter.escape(contact.getDepartmentName())});
                if (!StringUtils.isNullOrEmpty(contact.getCompanyName()))
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {StringConstants2.companyNameTag, HtmlFormatter.escape(contact.getCompanyName())});
                if (!StringUtils.isNullOrEmpty(contact.getProfession()))
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {StringConstants2.professionTag, HtmlFormatter.escape(contact.getProfession())});
                // Closes the organization block; this sits inside the guarded braces, so open and
                // close are always written together or not at all.
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {StringConstants2.organizationTag});
            }
    }

    //Write notes and Contact identifiers
    void writeNotesAndId(TextBuilder sb) {
        // Fails early if sb is null, before anything is read from the contact.
        Preconditions.requireNonNull(sb, "");

        // Unlike the other fields, notes are appended without an emptiness check, so the notes
        // element is written for every contact, carrying whatever HtmlFormatter.escape returns for
        // the notes value.
        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringConstants2.notesTag, HtmlFormatter.escape(contact.getNotes())});
        // getId() is dereferenced directly, so the contact must have an identifier object; only
        // its GoogleId string is used here.
        String id = contact.getId().getGoogleId();

        if (!StringUtils.isNullOrEmpty(id)) {
            // The identifier has one decoded substring replaced by another before being written,
            // so the written value differs from the stored id wherever that substring occurs.
            String self = StringUtils.replace(id, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // The first format argument is the empty string, and the id is written only when it is
            // non-empty.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ "", self});
        }
    }

    //Write Emails
    void writeEmails(TextBuilder sb) {
        // Writes one line per email address, in list order; an empty list writes nothing.
        for(EmailAddress address : contact.getEmailAddresses()) {
            // The relation defaults to OTHER, and only the Work and Home categories override it;
            // any other category, including unmatched ones, keeps OTHER.
            String rel = RelatedTypes.GD.OTHER;
            if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getWork()))
                rel = RelatedTypes.GD.WORK;
            else if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getHome()))
                rel = RelatedTypes.GD.HOME;

            // primaryStr is always the empty string here, so the second slot of the email format
            // is filled with nothing for every address.
            String primaryStr = "";
            // The display name fragment is built only when the address has one; for example a work
            // address with display name Ann gives rel WORK and a fragment formatted from
            // TokenStrings.displayName and the escaped Ann, while an address without one leaves
            // the slot empty.
            String displayName = StringUtils.isNullOrEmpty(address.getDisplayName()) ? "" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TokenStrings.displayName, HtmlFormatter.escape(address.getDisplayName())});
            // Arguments are passed as varargs in the order relation, primary marker, escaped
            // address, display name fragment, which must match the placeholders of the decoded
            // format.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), rel, primaryStr, HtmlFormatter.escape(address.getAddress()), displayName);
        }
    }

    //Write postal addresses
    void writePostalAddresses(TextBuilder sb) {
        for (PostalAddress pa : contact.getPhysicalAddresses()) {
            // Each address is assembled in its own buffer so it can be dropped whole if no field
            // turns out to have data.
            TextBuilder addressStr = new TextBuilder();
            // Work and Home categories map to their own relations; every other category stays
            // OTHER.
            String rel = RelatedTypes.GD.OTHER;
            if (PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getWork()))
                rel = RelatedTypes.GD.WORK;
            else if (PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getHome()))
                rel = RelatedTypes.GD.HOME;

            // The opening element gets the postal address tag, the relation and an empty third
            // argument.
            addressStr.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.postalAddressTag, rel, "");
            // Set by any of the seven field checks below; it decides at the end whether the
            // buffered address reaches sb.
            boolean hasData = false;

            if (!StringUtils.isNullOrEmpty(pa.getAddress())) {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ StringConstants2.formattedAddressTag, HtmlFormatter.escape(pa.getAddress())});
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getStreet())) {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.streetTag, HtmlFormatter.escape(pa.getStreet()) });
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getPostOfficeBox())) {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.postOfficeBoxTag, HtmlFormatter.escape(pa.getPostOfficeBox()) });
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getCity()))
            {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.cityTag, HtmlFormatter.escape(pa.getCity()) });
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getStateOrProvince())) {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.stateOrProvinceTag, HtmlFormatter.escape(pa.getStateOrProvince()) });
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getPostalCode()))
            {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.postalCodeTag, HtmlFormatter.escape(pa.getPostalCode()) });
                hasData = true;
            }
            if (!StringUtils.isNullOrEmpty(pa.getCountry()))
            {
                addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.countryTag, HtmlFormatter.escape(pa.getCountry()) });
                hasData = true;
            }
            // The closing tag is added even for an empty address, which is harmless because the
            // whole buffer is discarded in that case.
            addressStr.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { StringConstants2.postalAddressTag });
            // Only addresses with data are copied to sb; for example an address with only a city
            // gives open tag, city element, close tag, while one with all seven fields empty adds
            // nothing.
            if (hasData) sb.append(addressStr.toString());
        }
    }

    //Write Phones
    void writePhoneNumbers(TextBuilder sb) {
        // Writes at most one line per phone number, mapping its category to a relation through a
        // chain where the first match wins.
        for(PhoneNumber pn :contact.getPhoneNumbers())
        {
            // Unmatched categories keep OTHER, and the Radio category also maps to OTHER
            // explicitly.
            String rel = RelatedTypes.GD.OTHER;
            // The Custom branch further down depends on the preferred flag: a preferred custom
            // number becomes MAIN, any other custom number becomes OTHER.
            if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getFax()))
                rel = RelatedTypes.GD.OTHER_FAX;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getWorkFax()))
                rel = RelatedTypes.GD.WORK_FAX;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getHomeFax()))
                rel = RelatedTypes.GD.HOME_FAX;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getAssistant()))
                rel = RelatedTypes.GD.ASSISTANT;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCallback()))
                rel = RelatedTypes.GD.CALLBACK;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCar()))
                rel = RelatedTypes.GD.CAR;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCompany()))
                rel = RelatedTypes.GD.COMPANY_MAIN;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getCustom()))
                rel = pn.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getHome()))
                rel = RelatedTypes.GD.HOME;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getIsdn()))
                rel = RelatedTypes.GD.ISDN;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getMobile()))
                rel = RelatedTypes.GD.MOBILE;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getPager()))
                rel = RelatedTypes.GD.PAGER;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getRadio()))
                rel = RelatedTypes.GD.OTHER;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getTelex()))
                rel = RelatedTypes.GD.TELEX;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getTtyTdd()))
                rel = RelatedTypes.GD.TTY_TDD;
            else if (PhoneNumberCategory.op_Equality(pn.getCategory(), PhoneNumberCategory.getWork()))
                rel = RelatedTypes.GD.WORK;
            // primary is always empty, so no number is marked as primary in the output.
            String primary = "";
            // May not contain pairs with empty strings. If empty string then pair should not be added.
            if (!StringUtils.isNullOrEmpty(rel) && !StringUtils.isNullOrEmpty(pn.getNumber()))
                sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.phoneNumberTag, rel, primary, HtmlFormatter.escape(pn.getNumber()));
        }
    }

    //Write Urls
    void writeUrls(TextBuilder sb)
    {
        // Writes exactly one line per URL, whatever its category.
        for(Url url :contact.getUrls())
        {
            // Starts as OTHER so any index not listed below, as well as index 1, yields OTHER.
            String cat = RelatedTypes.GContact.OTHER;
            // The category is matched by its string value against categoryIndexes rather than by
            // object equality as the other writers do.
            switch (categoryIndexes.indexOf(url.getCategory().getValue()))
            {
                case 0:
                    cat = RelatedTypes.GContact.BLOG;
                    break;
                case 1:
                    cat = RelatedTypes.GContact.OTHER;
                    break;
                case 2:
                    cat = RelatedTypes.GContact.FTP;
                    break;
                case 3:
                    cat = RelatedTypes.GContact.HOME;
                    break;
                case 4:
                    cat = RelatedTypes.GContact.WORK;
                    break;
                case 5:
                    cat = RelatedTypes.GContact.HOME_PAGE;
                    break;
                case 6:
                    cat = RelatedTypes.GContact.PROFILE;
                    break;
                default:
                    break;
            }
            // Arguments are the url tag, the chosen category and the escaped href.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.urlTag, cat, HtmlFormatter.escape(url.getHref()));
        }
    }

    //Write event
    void writeEvents(TextBuilder sb)
    {
        // Only events whose category value sits at index 1, 7 or 8 of categoryIndexes are written;
        // any other index matches no case and the event is silently skipped.
        for(CustomerEvent ev :contact.getEvents())
        {
            // Indexes 1 and 7 both produce an eventTag line, while index 8 produces an
            // otherEventTag line; in every case the format argument is the Clone() result of the
            // internal date.
            switch (categoryIndexes.indexOf(ev.getCategory().getValue()))
            {
                case 1:
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.eventTag, ev.getInternalDate().Clone());
                    break;
                case 7:
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.eventTag, ev.getInternalDate().Clone());
                    break;
                case 8:
                    sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.otherEventTag, ev.getInternalDate().Clone());
                    break;
            }
        }
    }

    //Write IMs
    void writeInstantMessengers(TextBuilder sb)
    {
        // Writes one line per instant messenger address, in list order.
        for(InstantMessengerAddress im :contact.getInstantMessengers())
        {
            // Stays empty when the category matches none of the eight known protocols, so the line
            // is still written but with an empty relation slot.
            String rel = "";
            // For a matched category the relation is a decoded prefix, the category's value
            // constant and a closing apostrophe followed by a space, joined by StringUtils.concat.
            if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getAIM())) rel = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), InstantMessengerCategory.AIM_VALUE, "' "});
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getGoogleTalk())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.GOOGLE_TALK_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getICQ())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.ICQ_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getJabber())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.JABBER_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getMSN())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.MSN_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getQQ())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.QQ_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getSkype())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.SKYPE_VALUE, "' " });
            else if (InstantMessengerCategory.op_Equality(im.getCategory(), InstantMessengerCategory.getYahoo())) rel = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), InstantMessengerCategory.YAHOO_VALUE, "' " });

            // Arguments are the instant messenger tag, the relation text and the escaped address.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.instantMessengerTag, rel, HtmlFormatter.escape(im.getAddress()));
        }
    }

    //Write realtions (assoc persons)
    void writeRelations(TextBuilder sb)
    {
        // Writes one relation line per associated person, in list order.
        for (AssociatedPerson rel : contact.getAssociatedPersons())
        {
            // Stays null when no category matches, unlike the empty string used for instant
            // messengers.
            String category = null;
            if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getAssistant())) category = RelatedTypes.GContact.ASSISTANT;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getBrother())) category = RelatedTypes.GContact.BROTHER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getChild())) category = RelatedTypes.GContact.CHILD;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getDomesticPartner())) category = RelatedTypes.GContact.DOMESTIC_PARTNER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getFather())) category = RelatedTypes.GContact.FATHER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getFriend())) category = RelatedTypes.GContact.FRIEND;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getManager())) category = RelatedTypes.GContact.MANAGER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getMother())) category = RelatedTypes.GContact.MOTHER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getParent())) category = RelatedTypes.GContact.PARENT;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getPartner())) category = RelatedTypes.GContact.PARTNER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getReferredBy())) category = RelatedTypes.GContact.REFERRED_BY;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getRelative())) category = RelatedTypes.GContact.RELATIVE;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getSister())) category = RelatedTypes.GContact.SISTER;
            else if (AssociatedPersonCategory.op_Equality(rel.getCategory(), AssociatedPersonCategory.getSpouse())) category = RelatedTypes.GContact.SPOUSE;

            // Only a matched category is wrapped, for example Mother becomes the decoded prefix,
            // RelatedTypes.GContact.MOTHER and an apostrophe with a space; a null category is
            // passed to the format unchanged.
            if (category != null) category = StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), category, "' " });
            // Arguments are the relation tag, the category text or null, and the escaped person
            // name.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), StringConstants2.relationTag, category, HtmlFormatter.escape(rel.getName()));
        }
    }
    
    //Serialize contact to byte array
    public byte[] serialize() {
        // The identifier is parsed only to extract an optional extra part for the header; the full
        // id itself is written later by writeNotesAndId.
        GoogleIdentity gid = GoogleIdentity.parseIdentifier(contact.getId().getGoogleId());
        String gUserName = null;
        // gUserName is set only when parsing gave an identity and its extra part is non-null, and
        // it is escaped before use.
        if (gid != null)
            if (gid.getExtraPart() != null)
                gUserName = HtmlFormatter.escape(gid.getExtraPart());

        TextBuilder sb = new TextBuilder();
        // The header line joins decoded pieces with an optional user name fragment and ends with a
        // closing angle bracket; without a user name that slot contributes an empty string.
        sb.appendLine(StringUtils.concat(new String[] {StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                gUserName == null ? "" : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { gUserName}),
                StringDecoder.decode(new byte[]{}),
                ">"}));

        // The second header line is a self-closing element built from decoded pieces.
        sb.appendLine(StringUtils.concat(new String[] {StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "/>"}));

        // The call order fixes the element order in the output: name, organization, notes and id,
        // emails, postal addresses, phones, URLs, events, instant messengers, relations.
        writeName(sb);
        writeOrganization(sb);
        writeNotesAndId(sb);
        writeEmails(sb);
        writePostalAddresses(sb);
        writePhoneNumbers(sb);
        writeUrls(sb);
        writeEvents(sb);
        writeInstantMessengers(sb);
        writeRelations(sb);
        // Closes the entry after all sections, so any new writer must be called before this line.
        sb.appendLine(StringDecoder.decode(new byte[]{}));

        // The finished text is turned into bytes with the encoding returned by
        // EncodingProvider.getEncoding(), so the byte form depends on that provider's setting.
        return EncodingProvider.getEncoding().getBytes(sb.toString());
    }
}
