/*
 * Holds seven professional contact fields (title, company, department, office location, manager,
 * assistant, profession) as nullable strings, and moves them between a MAPI message, a MAPI
 * property collection and a vCard property list. Values arrive through one of the constructors,
 * which read each source by fixed numeric keys or decoded names, and the setters can change them
 * afterwards. fillCollection writes the non-empty values out as vCard properties. saveToMessage
 * writes all seven onto a message, using the base keys the reading constructors use, shifted for
 * Unicode stores. The instance keeps only string copies, not a reference to its source.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public final class MapiContactProfessionalPropertySet {
    /**
     Creates new instance with all fields set to null
    */
    public MapiContactProfessionalPropertySet() {
    }

    /**
     * Sets only company name and title; the other five fields stay null until their setters are
     * called.
     */
    public MapiContactProfessionalPropertySet(String companyName, String title) {
        this.companyName = companyName;
        this.title = title;
    }

    /**
     Creates new instance with values read from a message.
     @param msg Source message.
    */
    MapiContactProfessionalPropertySet(MapiMessage msg) {
        // The null check runs before any property read, so no field is assigned from a null
        // message.
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

        // These keys match the base keys that saveToMessage uses before it adds its Unicode
        // offset.
        this.title = msg.tryGetPropertyString(974585886L);
        this.companyName = msg.tryGetPropertyString(974520350L);
        this.departmentName = msg.tryGetPropertyString(974651422L);
        this.officeLocation = msg.tryGetPropertyString(974716958L);
        this.managerName = msg.tryGetPropertyString(978190366L);
        this.assistant = msg.tryGetPropertyString(976224286L);
        this.profession = msg.tryGetPropertyString(977666078L);
    }
	
    /**
        Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class.
        
        @param properties The properties.
    */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties) {
        // Each key is checked before get_Item, so an absent property leaves its field null; when
        // present, the stored property's toString() result becomes the field value. A null
        // collection throws NullPointerException at this first containsKey call.
        if (properties.containsKey(974585886L)) {
            this.title = properties.get_Item(974585886L).toString();
        }

        if (properties.containsKey(974520350L)) {
            this.companyName = properties.get_Item(974520350L).toString();
        }

        if (properties.containsKey(974651422L)) {
            this.departmentName = properties.get_Item(974651422L).toString();
        }

        if (properties.containsKey(974716958L)) {
            this.officeLocation = properties.get_Item(974716958L).toString();
        }

        if (properties.containsKey(978190366L)) {
            this.managerName = properties.get_Item(978190366L).toString();
        }

        if (properties.containsKey(976224286L)) {
            this.assistant = properties.get_Item(976224286L).toString();
        }

        if (properties.containsKey(977666078L)) {
            this.profession = properties.get_Item(977666078L).toString();
        }
    }

    /**
     * Reads fields from vCard properties looked up by decoded names and assigns them through the
     * setters; a name that is not present leaves its field null.
     */
    MapiContactProfessionalPropertySet(VCardPropertyList properties) {
        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            // Title takes getFormattedValue, while every other field in this constructor takes
            // getDecodedValue.
            setTitle(properties.getByName(StringDecoder.decode(new byte[]{})).getFormattedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            // One property carries both company and department, split into parts by
            // VCardProperty.splitParts.
            String[] val = VCardProperty
                    .splitParts(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());

            // An empty split result leaves both fields unset, and parts past the second are
            // ignored; for parts ["Co", "Dept", "X"], company becomes Co, department becomes Dept
            // and X is dropped.
            if (val.length > 0) {
                setCompanyName(val[0]);

                if (val.length > 1) {
                    setDepartmentName(val[1]);
                }
            }
        }

        // The next four checks all assign managerName, so when more than one of their names is
        // present, the last match in this order decides the value.
        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        // Likewise these four checks all assign assistant, and the last present name wins.
        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        // These two checks both assign profession, so the second wins when both names are present.
        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.contains(StringDecoder.decode(new byte[]{}))) {
            setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        }

    }

    /**
     * Package-private counterpart that sets all seven fields directly, office location included.
     */
    MapiContactProfessionalPropertySet(String company, String department, String office, String title,
            String managerName, String assistant, String profession) {
        this.companyName = company;
        this.departmentName = department;
        this.officeLocation = office;
        this.title = title;
        this.managerName = managerName;
        this.assistant = assistant;
        this.profession = profession;
    }

    private String title;

    /**
     Gets/sets contact's title.
    */
    public final String getTitle() {
        return title;
    }

    /**
     Gets/sets contact's title.
    */
    public final void setTitle(String value) {
        // Setters store the value as given, null or empty included; fillCollection later skips
        // such values, while saveToMessage still passes them on.
        title = value;
    }

    private String companyName;

    /**
     Gets/sets contact's company name.
    */
    public final String getCompanyName() {
        return companyName;
    }

    /**
     Gets/sets contact's company name.
    */
    public final void setCompanyName(String value) {
        companyName = value;
    }

    private String departmentName;

    /**
     Gets/sets name of contact's department.
    */
    public final String getDepartmentName() {
        return departmentName;
    }

    /**
     Gets/sets name of contact's department.
    */
    public final void setDepartmentName(String value) {
        departmentName = value;
    }

    private String officeLocation;

    /**
     Gets/sets location of contact's office.
    */
    public final String getOfficeLocation() {
        return officeLocation;
    }

    /**
     Gets/sets location of contact's office.
    */
    public final void setOfficeLocation(String value) {
        officeLocation = value;
    }

    private String managerName;

    /**
     Gets/sets name of contact's manager.
    */
    public final String getManagerName() {
        return managerName;
    }

    /**
     Gets/sets name of contact's manager.
    */
    public final void setManagerName(String value) {
        managerName = value;
    }

    private String assistant;

    /**
     Gets/sets name of contact's assistant.
    */
    public final String getAssistant() {
        return assistant;
    }

    /**
     Gets/sets name of contact's assistant.
    */
    public final void setAssistant(String value) {
        assistant = value;
    }

    private String profession;

    /**
     Gets/sets contact's profession.
    */
    public final String getProfession() {
        return profession;
    }

    /**
     Gets/sets contact's profession.
    */
    public final void setProfession(String value) {
        profession = value;
    }

    /**
     * Appends vCard properties in a fixed order: title, profession, combined company and
     * department, manager, assistant. Null or empty values produce no property. Title is read from
     * the field and the rest through getters, which here return the fields unchanged.
     */
    final void fillCollection(VCardPropertyList properties) {
        if (!StringUtils.isNullOrEmpty(title)) {
            VCardProperty property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(title);
            properties.addItem(property);
        }

        if (!StringUtils.isNullOrEmpty(getProfession())) {
            VCardProperty property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(getProfession());
            properties.addItem(property);
        }

        // Company and department are merged into one string through a decoded format pattern, then
        // every occurrence of a second decoded string is removed; the property is added only if
        // something non-empty remains.
        String s = com.aspose.email.internal.util.StringExtensions.replace(StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{getCompanyName(), getDepartmentName()}), StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);

        if (!StringUtils.isNullOrEmpty(s)) {
            VCardProperty property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(s);
            properties.addItem(property);
        }

        if (!StringUtils.isNullOrEmpty(getManagerName())) {
            VCardProperty property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(getManagerName());
            properties.addItem(property);
        }

        if (!StringUtils.isNullOrEmpty(getAssistant())) {
            VCardProperty property = new VCardProperty();
            property.setName(StringDecoder.decode(new byte[]{}));
            property.setDecodedValue(getAssistant());
            properties.addItem(property);
        }
    }

	
    /**
     * Writes all seven fields, whether or not they are null; how a null value is handled is up to
     * ContentUtils.setStringProperty.
     */
    final void saveToMessage(MapiMessage message) {
        // Unicode stores use the string type tag one above the ANSI one
        int ex = message.isStoreUnicodeOk() ? 1 : 0;
        // Example: on a Unicode store ex is 1, so title goes to key 974585887L instead of
        // 974585886L; every other field shifts by the same one.
        ContentUtils.setStringProperty(974585886L + ex, title, message);
        ContentUtils.setStringProperty(974520350L + ex, companyName, message);
        ContentUtils.setStringProperty(974651422L + ex, departmentName, message);
        ContentUtils.setStringProperty(974716958L + ex, officeLocation, message);
        ContentUtils.setStringProperty(978190366L + ex, managerName, message);
        ContentUtils.setStringProperty(976224286L + ex, assistant, message);
        ContentUtils.setStringProperty(977666078L + ex, profession, message);
    }
}
