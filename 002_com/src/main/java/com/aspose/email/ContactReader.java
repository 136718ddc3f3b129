package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Converts a contact between its forms: {@link Contact}, {@link MapiContact} and the vCard property list.
 * The MAPI contact is the hub: every conversion goes through it.
 */
class ContactReader {
    /** 0: a Contact, 2: a vCard, 3: a MapiContact (1: the EWS item of {@link ContactConverter}). */
    protected int sourceType;
    protected Contact contact;
    protected MapiContact mapiContact;
    private VCardPropertyList vCard;
    private HtmlElement olmElement;
    private byte[] olmData;

    ContactReader() {
    }

    ContactReader(Contact contact) {
        if (contact == null) {
            throw new ArgumentNullException("contact");
        }

        sourceType = 0;
        this.contact = contact;
    }

    ContactReader(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new ArgumentNullException("mapiContact");
        }

        sourceType = 3;
        this.mapiContact = mapiContact;
    }

    /**
     * Reads the contact from a stream holding a vCard.
     */
    ContactReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        sourceType = 2;
        this.vCard = VCardIO.load(stream);
    }

    /**
     * Reads an OLM contact: the child elements of its XML element, their text taken from the item's data.
     */
    ContactReader(HtmlElement element, byte[] data) {
        sourceType = 4;
        this.olmElement = element;
        this.olmData = data;
    }

    /** The entry of a contacts feed (namespace prefixes taken out) that {@link #read} reads. */
    private OlmPropertyNode entry;
    private boolean loadPhoto;

    /**
     * Reads the contact from an entry of the Google contacts feed; with loadPhoto, the link of its photo too.
     */
    ContactReader(XmlDocument document, boolean loadPhoto) {
        if (document == null) {
            throw new ArgumentNullException("document");
        }

        this.entry = document.getDocumentElement();
        this.loadPhoto = loadPhoto;
    }

    /**
     * The value of the attribute with this name of the node, else of its child element with this name.
     */
    static String readValue(OlmPropertyNode node, String name) {
        String value = node.getAttribute(name);
        return StringUtils.isNullOrEmpty(value) ? XmlNodeHelper.getValue(node, name) : value;
    }

    /**
     * Reads the contact: from the feed entry when there is one (the inverse of {@link GoogleContactWriter}), else from its source.
     */
    Contact read() {
        if (entry == null) {
            return toContact();
        }

        Contact result = new Contact();
        result.getId().parseIdentifierParts(GoogleIdentity.formatIdentifier(
                new GoogleIdentity(XmlNodeHelper.getValue(entry, StringConstants2.idElement), readValue(entry, StringConstants2.ETAG_KEY))));
        result.setNotes(XmlNodeHelper.getValue(entry, StringConstants2.notesTag));

        OlmPropertyNode name = entry.getChild(StringConstants2.nameTag);
        if (name != null) {
            result.setPrefix(XmlNodeHelper.getValue(name, StringConstants2.prefixTag));
            result.setGivenName(XmlNodeHelper.getValue(name, StringConstants2.givenNameTag));
            result.setSurname(XmlNodeHelper.getValue(name, StringConstants2.surnameTag));
            result.setMiddleName(XmlNodeHelper.getValue(name, StringConstants2.middleNameTag));
            result.setDisplayName(XmlNodeHelper.getValue(name, StringConstants2.displayNameTag));
            result.setSuffix(XmlNodeHelper.getValue(name, StringConstants2.suffixTag));
        }

        OlmPropertyNode organization = entry.getChild(StringConstants2.organizationTag);
        if (organization != null) {
            result.setJobTitle(XmlNodeHelper.getValue(organization, StringConstants2.jobTitleTag));
            result.setDepartmentName(XmlNodeHelper.getValue(organization, StringConstants2.departmentTag));
            result.setCompanyName(XmlNodeHelper.getValue(organization, StringConstants2.companyNameTag));
            result.setProfession(XmlNodeHelper.getValue(organization, StringConstants2.professionTag));
        }

        for (Object child : entry.getChildren()) {
            OlmPropertyNode node = (OlmPropertyNode) child;
            String rel = node.getAttribute("rel");
            if (StringUtils.equals(node.getLocalName(), StringConstants2.phoneNumberTag)) {
                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(node.getInnerText());
                phone.setCategory(PhoneNumberCategory.getCustom());
                for (int i = 0; i < PHONE_RELS.length; i++) {
                    if (StringUtils.equals(rel, PHONE_RELS[i])) {
                        phone.setCategory(PHONE_CATEGORIES[i]);
                        break;
                    }
                }
                phone.setPrefered(StringUtils.equals(rel, RelatedTypes.GD.MAIN));
                result.getPhoneNumbers().add(phone);
            } else if (StringUtils.equals(node.getLocalName(), StringConstants2.postalAddressTag)) {
                PostalAddress address = new PostalAddress();
                address.setCategory(StringUtils.equals(rel, RelatedTypes.GD.WORK) ? PostalAddressCategory.getWork()
                        : StringUtils.equals(rel, RelatedTypes.GD.HOME) ? PostalAddressCategory.getHome() : PostalAddressCategory.getCustom());
                address.setAddress(XmlNodeHelper.getValue(node, StringConstants2.formattedAddressTag));
                address.setStreet(XmlNodeHelper.getValue(node, StringConstants2.streetTag));
                address.setPostOfficeBox(XmlNodeHelper.getValue(node, StringConstants2.postOfficeBoxTag));
                address.setCity(XmlNodeHelper.getValue(node, StringConstants2.cityTag));
                address.setStateOrProvince(XmlNodeHelper.getValue(node, StringConstants2.stateOrProvinceTag));
                address.setPostalCode(XmlNodeHelper.getValue(node, StringConstants2.postalCodeTag));
                address.setCountry(XmlNodeHelper.getValue(node, StringConstants2.countryTag));
                result.getPhysicalAddresses().add(address);
            } else if (!StringUtils.isNullOrEmpty(node.getAttribute("address"))) {
                EmailAddress email = new EmailAddress(node.getAttribute("address"), node.getAttribute(TokenStrings.displayName));
                email.setCategory(StringUtils.equals(rel, RelatedTypes.GD.WORK) ? EmailAddressCategory.getWork()
                        : StringUtils.equals(rel, RelatedTypes.GD.HOME) ? EmailAddressCategory.getHome() : EmailAddressCategory.getCustom());
                result.getEmailAddresses().add(email);
            } else if (loadPhoto && rel.endsWith("#photo") && !StringUtils.isNullOrEmpty(readValue(node, StringConstants2.ETAG_KEY))) {
                // a photo link carries an entity tag only when the contact has a photo
                ContactPhoto photo = new ContactPhoto();
                photo.getId().parseIdentifierParts(GoogleIdentity.formatIdentifier(
                        new GoogleIdentity(node.getAttribute("href"), readValue(node, StringConstants2.ETAG_KEY))));
                result.setPhoto(photo);
            }
        }

        return result;
    }

    /** The phone number kinds of the feed and the categories they stand for (as {@link GoogleContactWriter} writes them). */
    private static final String[] PHONE_RELS = {RelatedTypes.GD.WORK, RelatedTypes.GD.HOME, RelatedTypes.GD.MOBILE,
            RelatedTypes.GD.OTHER_FAX, RelatedTypes.GD.WORK_FAX, RelatedTypes.GD.HOME_FAX, RelatedTypes.GD.ASSISTANT,
            RelatedTypes.GD.CALLBACK, RelatedTypes.GD.CAR, RelatedTypes.GD.COMPANY_MAIN, RelatedTypes.GD.ISDN,
            RelatedTypes.GD.PAGER, RelatedTypes.GD.TELEX, RelatedTypes.GD.TTY_TDD};
    private static final PhoneNumberCategory[] PHONE_CATEGORIES = {PhoneNumberCategory.getWork(), PhoneNumberCategory.getHome(),
            PhoneNumberCategory.getMobile(), PhoneNumberCategory.getFax(), PhoneNumberCategory.getWorkFax(),
            PhoneNumberCategory.getHomeFax(), PhoneNumberCategory.getAssistant(), PhoneNumberCategory.getCallback(),
            PhoneNumberCategory.getCar(), PhoneNumberCategory.getCompany(), PhoneNumberCategory.getIsdn(),
            PhoneNumberCategory.getPager(), PhoneNumberCategory.getTelex(), PhoneNumberCategory.getTtyTdd()};

    MapiContact toMapiContact() {
        switch (sourceType) {
            case 0:
                return contactToMapi(contact);
            case 2:
                return new MapiContact(vCard);
            case 3:
                return mapiContact;
            case 4:
                return olmToMapi(olmElement, olmData);
            default:
                throw new NotSupportedException("Unexpected contact source: " + sourceType);
        }
    }

    MapiContact toMapi() {
        return toMapiContact();
    }

    Contact toContact() {
        return sourceType == 0 ? contact : mapiToContact(toMapiContact());
    }

    MapiMessage toMapiMessage() {
        return toMapiContact().toMapiMessage();
    }

    /**
     * Gets the vCard properties of the contact.
     */
    VCardPropertyList toVCardProperties() {
        if (sourceType == 2) {
            return vCard;
        }

        MapiContact source = toMapiContact();
        VCardPropertyList list = new VCardPropertyList();
        if (source.getNameInfo() != null) {
            source.getNameInfo().writeToContact(list);
        }
        if (source.getPhoto() != null) {
            source.getPhoto().addToProperties(list);
        }
        if (source.getPersonalInfo() != null) {
            source.getPersonalInfo().writeToItems(list);
        }
        if (source.getProfessionalInfo() != null) {
            source.getProfessionalInfo().fillCollection(list);
        }
        if (source.getTelephones() != null) {
            source.getTelephones().addPhoneEntries(list);
        }
        if (source.getElectronicAddresses() != null) {
            source.getElectronicAddresses().exportTo(list);
        }
        if (source.getPhysicalAddresses() != null) {
            // the office location goes in the extended address of the work address
            String office = source.getProfessionalInfo() != null ? source.getProfessionalInfo().getOfficeLocation() : null;
            source.getPhysicalAddresses().writeAddresses(list, office);
        }
        if (source.getEvents() != null) {
            source.getEvents().writeToContact(list);
        }
        if (source.getOtherFields() != null) {
            source.getOtherFields().writeToContact(list);
        }
        return list;
    }

    static VCardPropertyList contactToPropertyList(Contact contact) {
        return new ContactReader(contact).toVCardProperties();
    }

    static Stream contactToStream(Contact contact) {
        return new ContactReader(contact).toWebDavStream();
    }

    VCardPropertyList toVCard() {
        return toVCardProperties();
    }

    VCardPropertyList toBodyData() {
        return toVCardProperties();
    }

    /**
     * Writes the contact for a WebDav store: the vCard text the stream constructor reads back.
     */
    Stream toWebDavStream() {
        MemoryStream stream = new MemoryStream();
        VCardIO.save(stream, toVCardProperties(), VCardSaveOptions.getDefault());
        return stream;
    }

    private static MapiContact olmToMapi(HtmlElement element, byte[] data) {
        MapiContact result = new MapiContact();
        int emails = 0;
        for (HtmlElement child : element.getChildren()) {
            String text = child.getText(data);
            switch (child.getName()) {
                case "OPFContactCopyDisplayName":
                    result.getNameInfo().setDisplayName(text);
                    break;
                case "OPFContactCopyFirstName":
                    result.getNameInfo().setGivenName(text);
                    break;
                case "OPFContactCopyMiddleName":
                    result.getNameInfo().setMiddleName(text);
                    break;
                case "OPFContactCopyLastName":
                    result.getNameInfo().setSurname(text);
                    break;
                case "OPFContactCopyNickName":
                    result.getNameInfo().setNickname(text);
                    break;
                case "OPFContactCopyBusinessCompany":
                    result.getProfessionalInfo().setCompanyName(text);
                    break;
                case "OPFContactCopyBusinessTitle":
                    result.getProfessionalInfo().setTitle(text);
                    break;
                case "OPFContactCopyBusinessDepartment":
                    result.getProfessionalInfo().setDepartmentName(text);
                    break;
                case "OPFContactCopyNotesPlain":
                    result.getPersonalInfo().setNotes(text);
                    break;
                case "OPFContactCopyHomePhone":
                    result.getTelephones().setHomeTelephoneNumber(text);
                    break;
                case "OPFContactCopyBusinessPhone":
                    result.getTelephones().setBusinessTelephoneNumber(text);
                    break;
                case "OPFContactCopyCellPhone":
                    result.getTelephones().setMobileTelephoneNumber(text);
                    break;
                case "OPFContactCopyEmailAddressList":
                    // one child element per address, the address in an attribute
                    for (HtmlElement entry : child.getChildren()) {
                        if (!entry.getAttributes().containsKey("OPFContactEmailAddressAddress")) {
                            continue;
                        }
                        String address = entry.getAttributes().get_Item("OPFContactEmailAddressAddress");
                        MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress(address, "SMTP", address);
                        switch (++emails) {
                            case 1:
                                result.getElectronicAddresses().setEmail1(mapiAddress);
                                break;
                            case 2:
                                result.getElectronicAddresses().setEmail2(mapiAddress);
                                break;
                            case 3:
                                result.getElectronicAddresses().setEmail3(mapiAddress);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private static MapiContact contactToMapi(Contact contact) {
        MapiContact result = new MapiContact();

        MapiContactNamePropertySet name = result.getNameInfo();
        name.setDisplayName(contact.getDisplayName());
        name.setGivenName(contact.getGivenName());
        name.setMiddleName(contact.getMiddleName());
        name.setSurname(contact.getSurname());
        name.setDisplayNamePrefix(contact.getPrefix());
        name.setGeneration(contact.getSuffix());
        name.setNickname(contact.getNickname());
        name.setInitials(contact.getInitials());
        name.setFileUnder(contact.getFileAs());

        MapiContactProfessionalPropertySet professional = result.getProfessionalInfo();
        professional.setCompanyName(contact.getCompanyName());
        professional.setTitle(contact.getJobTitle());
        professional.setDepartmentName(contact.getDepartmentName());
        professional.setOfficeLocation(contact.getOfficeLocation());
        professional.setProfession(contact.getProfession());

        MapiContactPersonalInfoPropertySet personal = result.getPersonalInfo();
        personal.setNotes(contact.getNotes());
        personal.setAccount(contact.getAccount());
        personal.setHobbies(contact.getHobbies());
        personal.setLanguage(contact.getLanguage());
        personal.setLocation(contact.getLocation());
        personal.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personal.setCustomerId(contact.getCustomerId());
        personal.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personal.setFreeBusyLocation(contact.getFreeBusyLocation());
        personal.setComputerNetworkName(contact.getComputerNetworkName());
        personal.setGender(contact.getGender());
        personal.setPersonalHomePage(contact.getUrls().getHomePage());
        personal.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
        personal.setFtpSite(contact.getUrls().getFtp());

        MapiContactElectronicAddressPropertySet electronic = result.getElectronicAddresses();
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);
            if (address == null || StringUtils.isNullOrEmpty(address.getAddress())) {
                continue;
            }
            MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress(address.getDisplayName(), "SMTP", address.getAddress());
            String category = address.getCategory() != null ? address.getCategory().getValue() : null;
            if (StringUtils.equals(category, EmailAddressCategory.getEmail1().getValue())) {
                electronic.setEmail1(mapiAddress);
            } else if (StringUtils.equals(category, EmailAddressCategory.getEmail2().getValue())) {
                electronic.setEmail2(mapiAddress);
            } else if (StringUtils.equals(category, EmailAddressCategory.getEmail3().getValue())) {
                electronic.setEmail3(mapiAddress);
            } else if (StringUtils.isNullOrEmpty(electronic.getEmail1().getEmailAddress())) {
                electronic.setEmail1(mapiAddress);
            } else if (StringUtils.isNullOrEmpty(electronic.getEmail2().getEmailAddress())) {
                electronic.setEmail2(mapiAddress);
            } else if (StringUtils.isNullOrEmpty(electronic.getEmail3().getEmailAddress())) {
                electronic.setEmail3(mapiAddress);
            }
        }
        PhoneNumberList phones = contact.getPhoneNumbers();
        if (!StringUtils.isNullOrEmpty(phones.getWorkFax())) {
            electronic.setBusinessFax(new MapiContactElectronicAddress(phones.getWorkFax(), phones.getWorkFax()));
        }
        if (!StringUtils.isNullOrEmpty(phones.getHomeFax())) {
            electronic.setHomeFax(new MapiContactElectronicAddress(phones.getHomeFax(), phones.getHomeFax()));
        }
        if (!StringUtils.isNullOrEmpty(phones.getFax())) {
            electronic.setPrimaryFax(new MapiContactElectronicAddress(phones.getFax(), phones.getFax()));
        }

        MapiContactTelephonePropertySet telephones = result.getTelephones();
        telephones.setPrimaryTelephoneNumber(phones.getPrefered());
        telephones.setHomeTelephoneNumber(phones.getHome());
        telephones.setBusinessTelephoneNumber(phones.getWork());
        telephones.setMobileTelephoneNumber(phones.getMobile());
        telephones.setPagerTelephoneNumber(phones.getPager());
        telephones.setCarTelephoneNumber(phones.getCar());
        telephones.setIsdnNumber(phones.getIsdn());
        telephones.setTelexNumber(phones.getTelex());
        telephones.setCallbackTelephoneNumber(phones.getCallback());
        telephones.setRadioTelephoneNumber(phones.getRadio());
        telephones.setCompanyMainTelephoneNumber(phones.getCompany());
        telephones.setTtyTddPhoneNumber(phones.getTtyTdd());
        telephones.setAssistantTelephoneNumber(phones.getAssistant());
        telephones.setOtherTelephoneNumber(phones.getCustom());

        MapiContactPhysicalAddressPropertySet addresses = result.getPhysicalAddresses();
        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
            addresses.setHomeAddress(toMapiAddress(contact.getPhysicalAddresses().getHomeAddress()));
        }
        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
            addresses.setWorkAddress(toMapiAddress(contact.getPhysicalAddresses().getWorkAddress()));
        }
        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
            addresses.setOtherAddress(toMapiAddress(contact.getPhysicalAddresses().getOtherAddress()));
        }

        result.getEvents().setBirthdayValue(contact.getEvents().getBirthdayDate());
        result.getEvents().setWeddingAnniversaryValue(contact.getEvents().getWeddingAnniversaryDate());

        if (contact.getPhoto() != null && contact.getPhoto().getData() != null) {
            result.setPhoto(new MapiContactPhoto(contact.getPhoto().getData(), contact.getPhoto().getPhotoImageFormat()));
        }

        result.setSubject(contact.getDisplayName());
        result.setBody(contact.getNotes());
        return result;
    }

    private static Contact mapiToContact(MapiContact source) {
        Contact result = new Contact();

        MapiContactNamePropertySet name = source.getNameInfo();
        if (name != null) {
            result.setDisplayName(name.getDisplayName());
            result.setGivenName(name.getGivenName());
            result.setMiddleName(name.getMiddleName());
            result.setSurname(name.getSurname());
            result.setPrefix(name.getDisplayNamePrefix());
            result.setSuffix(name.getGeneration());
            result.setNickname(name.getNickname());
            result.setInitials(name.getInitials());
            result.setFileAs(name.getFileUnder());
        }

        MapiContactProfessionalPropertySet professional = source.getProfessionalInfo();
        if (professional != null) {
            result.setCompanyName(professional.getCompanyName());
            result.setJobTitle(professional.getTitle());
            result.setDepartmentName(professional.getDepartmentName());
            result.setOfficeLocation(professional.getOfficeLocation());
            result.setProfession(professional.getProfession());
        }

        MapiContactPersonalInfoPropertySet personal = source.getPersonalInfo();
        if (personal != null) {
            result.setNotes(personal.getNotes());
            result.setAccount(personal.getAccount());
            result.setHobbies(personal.getHobbies());
            result.setLanguage(personal.getLanguage());
            result.setLocation(personal.getLocation());
            result.setOrganizationalIdNumber(personal.getOrganizationalIdNumber());
            result.setCustomerId(personal.getCustomerId());
            result.setGovernmentIdNumber(personal.getGovernmentIdNumber());
            result.setFreeBusyLocation(personal.getFreeBusyLocation());
            result.setComputerNetworkName(personal.getComputerNetworkName());
            result.setGender(personal.getGender());
            if (!StringUtils.isNullOrEmpty(personal.getPersonalHomePage())) {
                result.getUrls().setHomePage(personal.getPersonalHomePage());
            }
            if (!StringUtils.isNullOrEmpty(personal.getBusinessHomePage())) {
                result.getUrls().setBusinessHomePage(personal.getBusinessHomePage());
            }
            if (!StringUtils.isNullOrEmpty(personal.getFtpSite())) {
                result.getUrls().setFtp(personal.getFtpSite());
            }
        }

        MapiContactElectronicAddressPropertySet electronic = source.getElectronicAddresses();
        if (electronic != null) {
            addEmail(result, electronic.getEmail1(), EmailAddressCategory.getEmail1());
            addEmail(result, electronic.getEmail2(), EmailAddressCategory.getEmail2());
            addEmail(result, electronic.getEmail3(), EmailAddressCategory.getEmail3());
            if (electronic.getBusinessFax() != null && !StringUtils.isNullOrEmpty(electronic.getBusinessFax().getFaxNumber())) {
                result.getPhoneNumbers().setWorkFax(electronic.getBusinessFax().getFaxNumber());
            }
            if (electronic.getHomeFax() != null && !StringUtils.isNullOrEmpty(electronic.getHomeFax().getFaxNumber())) {
                result.getPhoneNumbers().setHomeFax(electronic.getHomeFax().getFaxNumber());
            }
            if (electronic.getPrimaryFax() != null && !StringUtils.isNullOrEmpty(electronic.getPrimaryFax().getFaxNumber())) {
                result.getPhoneNumbers().setFax(electronic.getPrimaryFax().getFaxNumber());
            }
        }

        MapiContactTelephonePropertySet t = source.getTelephones();
        if (t != null) {
            PhoneNumberList phones = result.getPhoneNumbers();
            if (!StringUtils.isNullOrEmpty(t.getPrimaryTelephoneNumber())) phones.setPrefered(t.getPrimaryTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getHomeTelephoneNumber())) phones.setHome(t.getHomeTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getBusinessTelephoneNumber())) phones.setWork(t.getBusinessTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getMobileTelephoneNumber())) phones.setMobile(t.getMobileTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getPagerTelephoneNumber())) phones.setPager(t.getPagerTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getCarTelephoneNumber())) phones.setCar(t.getCarTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getIsdnNumber())) phones.setIsdn(t.getIsdnNumber());
            if (!StringUtils.isNullOrEmpty(t.getTelexNumber())) phones.setTelex(t.getTelexNumber());
            if (!StringUtils.isNullOrEmpty(t.getCallbackTelephoneNumber())) phones.setCallback(t.getCallbackTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getRadioTelephoneNumber())) phones.setRadio(t.getRadioTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getCompanyMainTelephoneNumber())) phones.setCompany(t.getCompanyMainTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getTtyTddPhoneNumber())) phones.setTtyTdd(t.getTtyTddPhoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getAssistantTelephoneNumber())) phones.setAssistant(t.getAssistantTelephoneNumber());
            if (!StringUtils.isNullOrEmpty(t.getOtherTelephoneNumber())) phones.setCustom(t.getOtherTelephoneNumber());
        }

        MapiContactPhysicalAddressPropertySet addresses = source.getPhysicalAddresses();
        if (addresses != null) {
            if (addresses.getHomeAddress() != null) {
                result.getPhysicalAddresses().setHomeAddress(toPostalAddress(addresses.getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (addresses.getWorkAddress() != null) {
                result.getPhysicalAddresses().setWorkAddress(toPostalAddress(addresses.getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (addresses.getOtherAddress() != null) {
                result.getPhysicalAddresses().setOtherAddress(toPostalAddress(addresses.getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

        if (source.getEvents() != null) {
            if (DateTime.op_Inequality(source.getEvents().birthdayValue(), DateTime.MinValue)) {
                result.getEvents().setBirthdayDate(source.getEvents().birthdayValue());
            }
            if (DateTime.op_Inequality(source.getEvents().weddingAnniversaryValue(), DateTime.MinValue)) {
                result.getEvents().setWeddingAnniversaryDate(source.getEvents().weddingAnniversaryValue());
            }
        }

        if (source.getPhoto() != null && source.getPhoto().getData() != null) {
            result.setPhoto(new ContactPhoto(source.getPhoto().getData(), source.getPhoto().getPhotoImageFormat()));
        }
        return result;
    }

    private static void addEmail(Contact contact, MapiContactElectronicAddress address, EmailAddressCategory category) {
        if (address == null || StringUtils.isNullOrEmpty(address.getEmailAddress())) {
            return;
        }
        EmailAddress email = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
        email.setCategory(category);
        email.setPrefered(true);
        contact.getEmailAddresses().add(email);
    }

    private static MapiContactPhysicalAddress toMapiAddress(PostalAddress address) {
        MapiContactPhysicalAddress result = new MapiContactPhysicalAddress();
        result.setStreet(address.getStreet());
        result.setCity(address.getCity());
        result.setStateOrProvince(address.getStateOrProvince());
        result.setPostalCode(address.getPostalCode());
        result.setCountry(address.getCountry());
        result.setCountryCode(address.getCountryCode());
        result.setPostOfficeBox(address.getPostOfficeBox());
        result.setAddress(address.getAddress());
        result.setMailingAddress(address.isMailingAddress());
        return result;
    }

    private static PostalAddress toPostalAddress(MapiContactPhysicalAddress address, PostalAddressCategory category) {
        PostalAddress result = new PostalAddress();
        result.setCategory(category);
        result.setPrefered(true);
        result.setStreet(address.getStreet());
        result.setCity(address.getCity());
        result.setStateOrProvince(address.getStateOrProvince());
        result.setPostalCode(address.getPostalCode());
        result.setCountry(address.getCountry());
        result.setCountryCode(address.getCountryCode());
        result.setPostOfficeBox(address.getPostOfficeBox());
        result.setAddress(address.getAddress());
        result.setMailingAddress(address.isMailingAddress());
        return result;
    }
}
