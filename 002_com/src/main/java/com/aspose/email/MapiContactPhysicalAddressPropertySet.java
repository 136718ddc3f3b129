/*
 * Holds a contact's work, home and other addresses and converts them between MAPI and vCard forms.
 * There are three ways in: named and fixed properties of a MapiMessage, a raw
 * MapiPropertyCollection, or vCard properties. There are two ways out: writeToMessage for MAPI and
 * writeAddresses for vCard. Each source also marks at most one of the three addresses as the
 * mailing address, through a selector where 1 means home, 2 work and 3 other.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.BitConverter;

/**
 * Collection of contact`s addresses
 */
public final class MapiContactPhysicalAddressPropertySet {
    /**
     * These three are shared by every reader and writer below. Only writeAddresses checks them for
     * null.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     * Creates an instance of the MapiContactPhysicalAddressPropertySet class.
     */
    public MapiContactPhysicalAddressPropertySet() {
        // Starting with three empty addresses means the getters return non-null objects until a
        // setter stores null.
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }

    /**
     * Work fields all come from named properties, looked up through getNamedPropertyTag. Home and
     * other fields use fixed tags, except address and country code, which are named.
     */
    MapiContactPhysicalAddressPropertySet(MapiMessage msg) {
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        workAddress = new MapiContactPhysicalAddress();
        // A tag that is absent is handled by tryGetPropertyString, so each field simply receives
        // whatever that call returns.
        workAddress.setCity(msg.tryGetPropertyString(msg.getNamedPropertyTag(32838)));
        workAddress.setAddress(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32795)));
        workAddress.setCountry(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32841)));
        workAddress.setCountryCode(msg.tryGetPropertyString(
                msg.getNamedPropertyTag(32987)));
        workAddress.setPostalCode(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32840)));
        workAddress.setStateOrProvince(msg.tryGetPropertyString(
                msg.getNamedPropertyTag(32839)));
        workAddress.setStreet(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32837)));
        homeAddress = new MapiContactPhysicalAddress();
        // 978911262 is 0x3A59001E. Only these low-word-0x001E tags are read here, whereas
        // writeToMessage may write them with 1 added.
        homeAddress.setCity(msg.tryGetPropertyString(978911262L));
        homeAddress.setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32794)));
        homeAddress.setCountry(msg.tryGetPropertyString(978976798L));
        homeAddress.setCountryCode(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32986)));
        homeAddress.setPostalCode(msg.tryGetPropertyString(979042334L));
        homeAddress.setStateOrProvince(msg.tryGetPropertyString(979107870L));
        homeAddress.setStreet(msg.tryGetPropertyString(979173406L));
        otherAddress = new MapiContactPhysicalAddress();
        otherAddress.setCity(msg.tryGetPropertyString(979304478L));
        otherAddress
                .setAddress(msg.tryGetPropertyString(msg.getNamedPropertyTag(32796)));
        otherAddress.setCountry(msg.tryGetPropertyString(979370014L));
        otherAddress.setCountryCode(msg
                .tryGetPropertyString(msg.getNamedPropertyTag(32988)));
        otherAddress.setPostalCode(msg.tryGetPropertyString(979435550L));
        otherAddress.setStateOrProvince(msg.tryGetPropertyString(979501086L));
        otherAddress.setStreet(msg.tryGetPropertyString(979566622L));
        // selectedTag starts at 0, which matches no case. So no address becomes the mailing
        // address unless the message yields 1, 2 or 3; for example, 2 flags workAddress.
        int[] selectedTag = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(32802),
                selectedTag);
        switch (selectedTag[0]) {
        case 1:
            homeAddress.setMailingAddress(true);
            break;
        case 2:
            workAddress.setMailingAddress(true);
            break;
        case 3:
            otherAddress.setMailingAddress(true);
            break;
        default:
            break;
        }
    }

    /**
     * Creates an instance of the MapiContactPhysicalAddressPropertySet class.
     * 
     * @param properties The collection of the Contact`s MAPI property.
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties) {
        // Named fields are read through fixed keys whose upper 16 bits are the named ids used
        // elsewhere and whose low word is 0x001E. For example, 2152071198 is 0x8046001E, and
        // 0x8046 equals 32838, the work-city id. Each field is set only when its key exists;
        // otherwise it stays null.
        workAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(2152071198L)) {
            workAddress.setCity((properties.get_Item(2152071198L).toString()));
        }
        if (properties.containsKey(2149253150L)) {
            workAddress.setAddress(properties.get_Item(2149253150L).toString());
        }
        if (properties.containsKey(2152267806L)) {
            workAddress.setCountry(properties.get_Item(2152267806L).toString());
        }
        if (properties.containsKey(2161836062L)) {
            workAddress
                    .setCountryCode(properties.get_Item(2161836062L).toString());
        }
        if (properties.containsKey(2152202270L)) {
            workAddress
                    .setPostalCode(properties.get_Item(2152202270L).toString());
        }
        if (properties.containsKey(2152136734L)) {
            workAddress
                    .setStateOrProvince(properties.get_Item(2152136734L).toString());
        }
        if (properties.containsKey(2152005662L)) {
            workAddress.setStreet(properties.get_Item(2152005662L).toString());
        }
        homeAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(978911262L)) {
            homeAddress.setCity(properties.get_Item(978911262L).toString());
        }
        if (properties.containsKey(2149187614L)) {
            homeAddress.setAddress(properties.get_Item(2149187614L).toString());
        }
        if (properties.containsKey(978976798L)) {
            homeAddress.setCountry(properties.get_Item(978976798L).toString());
        }
        if (properties.containsKey(2161770526L)) {
            homeAddress
                    .setCountryCode(properties.get_Item(2161770526L).toString());
        }
        if (properties.containsKey(979042334L)) {
            homeAddress
                    .setPostalCode(properties.get_Item(979042334L).toString());
        }
        if (properties.containsKey(979107870L)) {
            homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());
        }
        if (properties.containsKey(979173406L)) {
            homeAddress.setStreet(properties.get_Item(979173406L).toString());
        }
        otherAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(979304478L)) {
            otherAddress.setCity(properties.get_Item(979304478L).toString());
        }
        if (properties.containsKey(2149318686L)) {
            otherAddress.setAddress(properties.get_Item(2149318686L).toString());
        }
        if (properties.containsKey(979370014L)) {
            otherAddress.setCountry(properties.get_Item(979370014L).toString());
        }
        if (properties.containsKey(2161901598L)) {
            otherAddress.setCountryCode(properties.get_Item(2161901598L)
                    .toString());
        }
        if (properties.containsKey(979435550L)) {
            otherAddress.setPostalCode(properties.get_Item(979435550L)
                    .toString());
        }
        if (properties.containsKey(979501086L)) {
            otherAddress
                    .setStateOrProvince(properties.get_Item(979501086L).toString());
        }
        if (properties.containsKey(979566622L)) {
            otherAddress.setStreet(properties.get_Item(979566622L).toString());
        }
        // 2149711875 is 0x80220003, which combines id 32802 with type 3, the same pair
        // writeToMessage uses for the mailing selector. getInt32 is read only when the key is
        // present.
        if (properties.containsKey(2149711875L)) {
            switch (properties.get_Item(2149711875L).getInt32()) {
            case 1:
                homeAddress.setMailingAddress(true);
                break;
            case 2:
                workAddress.setMailingAddress(true);
                break;
            case 3:
                otherAddress.setMailingAddress(true);
                break;
            default:
                break;
            }
        }
    }

    /**
     * The three addresses are created first, so a contact with no matching properties still yields
     * three empty, non-mailing addresses.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertyList contact) {
        workAddress = new MapiContactPhysicalAddress();
        homeAddress = new MapiContactPhysicalAddress();
        otherAddress = new MapiContactPhysicalAddress();
        VCardProperty[] addresses = contact
                .getAllByName(StringDecoder.decode(new byte[]{}));
        // Returning here also skips the mailing-selector check further down.
        if (addresses == null) {
            return;
        }
        for (VCardProperty address : addresses) {
            boolean preferred = false;
            boolean work = false;
            boolean home = false;
            // Type values are matched by their index in labelNames: 0 sets preferred, 1 sets work
            // and 2 sets home. Unknown values are ignored.
            for (String type : VCardValueCollector.collectValues(address)) {
                switch (labelNames.indexOf(StringHelper.normalizeParameter(type))) {
                case 0:
                    preferred = true;
                    break;
                case 1:
                    work = true;
                    break;
                case 2:
                    home = true;
                    break;
                default:
                    break;
                }
            }
            MapiContactPhysicalAddress mapiAddress = MapiContactPhysicalAddress
                    .parseAddress(address.getFormattedValue());
            // A property typed both work and home stores the same object in both slots. Any later
            // property of the same kind replaces an earlier one, and a property with neither type
            // goes to otherAddress.
            mapiAddress.setMailingAddress(preferred);
            if (work) {
                setWorkAddress(mapiAddress);
            }
            if (home) {
                setHomeAddress(mapiAddress);
            }
            if (!work && !home) {
                setOtherAddress(mapiAddress);
            }
        }
        // Runs after the loop, so a selector found here adds a mailing flag on top of any set from
        // the preferred types. A parse failure leaves the flags as they are.
        if (contact.contains(StringDecoder.decode(new byte[]{}))) {
            int[] selector = new int[] { 0 };
            boolean haveResult = GenderConverter.tryParse(contact
                    .getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(),
                    selector);
            int selectedTag = selector[0];
            if (haveResult) {
                switch (selectedTag) {
                case 1:
                    homeAddress.setMailingAddress(true);
                    break;
                case 2:
                    workAddress.setMailingAddress(true);
                    break;
                case 3:
                    otherAddress.setMailingAddress(true);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Gets work address
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    /**
     * Sets work address
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final void setWorkAddress(MapiContactPhysicalAddress value) {
        // Stores the given reference as is; a null work, home or other address makes
        // writeToMessage throw when it reads that address.
        workAddress = value;
    }

    /**
     * Gets home address
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Sets home address
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final void setHomeAddress(MapiContactPhysicalAddress value) {
        homeAddress = value;
    }

    /**
     * Gets other address
     * 
     * @return The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    /**
     * Sets other address
     * 
     * @param value The mAPI value of the property the MapiContactPhysicalAddress`s
     * MapiContactPhysicalAddress .
     */
    public final void setOtherAddress(MapiContactPhysicalAddress value) {
        otherAddress = value;
    }

    /**
     * formatted picks one of two property names. The structured form keeps the text as given,
     * while the formatted form is trimmed first.
     */
    private VCardProperty createAddressProperty(String addressType, String address, boolean formatted,
            boolean preferred) {
        VCardProperty prop = new VCardProperty();
        prop.setName(formatted ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(
                new byte[]{}));
        prop.setEncodingType(0);
        prop.setTypeParameters(addressType);
        // The preferred marker is appended to existing type parameters, or used alone when none
        // were set.
        if (preferred) {
            prop.setTypeParameters(
                    StringHelper.isNullOrEmpty(prop.getTypeParameters()) ? StringDecoder.decode(new byte[]{})
                            : StringHelper.concat(new String[] { prop.getTypeParameters(),
                                    StringDecoder.decode(new byte[]{}) }));
        }
        prop.setDecodedValue(formatted ? StringHelper.trim(address, new char[]{}) : address);
        return prop;
    }

    /**
     * Emits up to two vCard properties per non-null address. Only the work address receives
     * extendedAddress in its joined parts; home and other use an empty string. If the joined text
     * is null or empty, nothing is written for that address.
     */
    final void writeAddresses(VCardPropertyList contact, String extendedAddress) {
        if (workAddress != null) {
            String addressText = workAddress.formatAddress(extendedAddress);
            if (!StringHelper.isNullOrEmpty(addressText)) {
                contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                        addressText, false, workAddress.isMailingAddress()));
                // getAddress already builds text from the parts when no address is stored, so the
                // else branch is used only when that built text is itself null or empty.
                if (!StringHelper.isNullOrEmpty(workAddress.getAddress())) {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            workAddress.getAddress(), true, workAddress.isMailingAddress()));
                } else {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            addressText, true, workAddress.isMailingAddress()));
                }
            }
        }
        if (homeAddress != null) {
            // An empty string rather than extendedAddress keeps the extended field blank for home.
            String addressText = homeAddress.formatAddress(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(addressText)) {
                contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}), addressText,
                        false, homeAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(homeAddress.getAddress())) {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
                } else {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            addressText, true, homeAddress.isMailingAddress()));
                }
            }
        }
        if (otherAddress != null) {
            String addressText = otherAddress.formatAddress(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(addressText)) {
                contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}), addressText,
                        false, otherAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(otherAddress.getAddress())) {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
                } else {
                    contact.addItem(createAddressProperty(StringDecoder.decode(new byte[]{}),
                            addressText, true, otherAddress.isMailingAddress()));
                }
            }
        }
    }

    /**
     * Normalizes separators and then trims commas from the ends of the address text before it is
     * stored in the message.
     */
    private static String escapeCommas(String value) {
        return StringHelper.trim(StringHelper.normalizeSeparators(value), new char[] { ',' });
    }

    /**
     * Assumes all three addresses are non-null. Work fields all go to named properties in the
     * address property set, as do address and country code for home and other. The remaining home
     * and other fields go to fixed tags.
     */
    final void writeToMessage(MapiMessage message) {
        setStringProperty(workAddress.getCity(), 32838, message);
        setStringProperty(escapeCommas(workAddress.getAddress()), 32795,
                message);
        setStringProperty(workAddress.getCountry(), 32841,
                message);
        setStringProperty(workAddress.getCountryCode(), 32987,
                message);
        setStringProperty(workAddress.getPostalCode(), 32840,
                message);
        setStringProperty(workAddress.getStateOrProvince(), 32839,
                message);
        setStringProperty(workAddress.getStreet(), 32837,
                message);
        // Adding 1 changes a fixed tag's low word from 0x001E to 0x001F, the MAPI Unicode string
        // type. For example, 978911262 (0x3A59001E) becomes 978911263 (0x3A59001F) when the store
        // accepts Unicode.
        int offset = message.isStoreUnicodeOk() ? 1 : 0;
        ContentUtils.setStringProperty(978911262L + offset, homeAddress.getCity(),
                message);
        setStringProperty(escapeCommas(homeAddress.getAddress()), 32794,
                message);
        ContentUtils.setStringProperty(978976798L + offset,
                homeAddress.getCountry(), message);
        setStringProperty(homeAddress.getCountryCode(), 32986,
                message);
        ContentUtils.setStringProperty(979042334L + offset,
                homeAddress.getPostalCode(), message);
        ContentUtils.setStringProperty(979107870L + offset,
                homeAddress.getStateOrProvince(), message);
        ContentUtils.setStringProperty(979173406L + offset,
                homeAddress.getStreet(), message);
        ContentUtils.setStringProperty(979304478L + offset, otherAddress.getCity(),
                message);
        setStringProperty(escapeCommas(otherAddress.getAddress()), 32796,
                message);
        ContentUtils.setStringProperty(979370014L + offset,
                otherAddress.getCountry(), message);
        setStringProperty(otherAddress.getCountryCode(),
                32988, message);
        ContentUtils.setStringProperty(979435550L + offset,
                otherAddress.getPostalCode(), message);
        ContentUtils.setStringProperty(979501086L + offset,
                otherAddress.getStateOrProvince(), message);
        ContentUtils.setStringProperty(979566622L + offset,
                otherAddress.getStreet(), message);
        // Checks run in the order home, work, other, and each later match overwrites the earlier
        // one. So home plus work gives 2, and all three give 3.
        long mailingAddress = 0L;
        if (homeAddress.isMailingAddress()) {
            mailingAddress = 1L;
        }
        if (workAddress.isMailingAddress()) {
            mailingAddress = 2L;
        }
        if (otherAddress.isMailingAddress()) {
            mailingAddress = 3L;
        }
        // When no address is flagged, no selector property is written, and any selector already on
        // the message is left as it was.
        if (mailingAddress != 0L) {
            message.addNamedProperty(3, BitConverter.getBytesInt64(mailingAddress),
                    32802L, KnownPropertySets.ADDRESS.getGuid());
        }
    }

    /**
     * Writes the value as a named string property with the given id in the address property set.
     */
    private void setStringProperty(String value, int tag, MapiMessage message) {
        message.setStringPropertyByTag(value, tag, KnownPropertySets.ADDRESS.getGuid());
    }

    /**
     * Entry order matters: the constructor reading vCard properties treats index 0 as preferred, 1
     * as work and 2 as home.
     */
    private static final EnumIndexMap labelNames = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
