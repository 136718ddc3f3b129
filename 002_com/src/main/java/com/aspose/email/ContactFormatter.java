/*
 * Renders a contact held in a VCardPropertyList as text. format reads the options bit mask,
 * appends the header, then calls the section writers in a fixed order: names, personal, work,
 * addresses, phones, emails, dates and user fields. It then appends the footer and finally the
 * cleaned-up notes. Each writer resolves a label the same way: a customNames entry if present,
 * otherwise the format string formatted with the template name. That label then serves as the
 * pattern passed to appendFormat together with the field value. All writers append to the one
 * TextBuilder created per format call.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Contact formatter that converts contact stored in VCardPropertyList into string
 * @hide
 */
class ContactFormatter
{
    /**
     *  Custom value for the display names
     */
    private final StringDictionary customNames;
    /**
     *  Format string
     */
    private String format;
    /**
     *  Header text
     */
    private String header;
    /**
     *  Footer text
     */
    private String footer;
    /**
     *  Formatting options
     */
    private final int options;

    /**
     * Creates a formatter that writes every section and takes all labels from the format string.
     */
    ContactFormatter()
    {
        // Empty dictionary, so every get_Item lookup returns null and the format-string fallback
        // is used for each label.
        customNames = new StringDictionary();
        format = StringDecoder.decode(new byte[] {});
        // 256 is the 0x100 bit that format treats as "all sections"; header and footer are left
        // null by this constructor.
        options = 256;
    }

    /**
     * Initializes a new instance of the ContactFormatter class.
     *
     * @param customNames The custom display names.
     * @param format      The format.
     * @param header      The header.
     * @param footer      The footer.
     * @param options     The options.
     */
    ContactFormatter(StringDictionary customNames, String format, String header, String footer, int options)
    {
        // The passed dictionary reference itself is kept, so later changes made by the caller show
        // up in the labels.
        this.customNames = customNames;
        this.format = format;
        this.header = header;
        this.footer = footer;
        // Bit mask read by format: 0x100 enables everything, each lower bit from 0x01 to 0x80
        // enables one section.
        this.options = options;
    }

    /**
     * Converts the content of a VCardPropertyList into string
     *
     * @param contact The contact to format
     * @return Text representation of the contact
     */
    public final String format(VCardPropertyList contact)
    {
        // A null contact is rejected before any output is built.
        Preconditions.requireNonNull(contact, StringDecoder.decode(new byte[] {}));

        // Bit 0x100 overrides the lower bits. For example options 33 (0x01 | 0x20) gives only
        // names and emails, while 289 (0x100 | 33) gives every section.
        boolean all = (options & 0x100) == 256;
        boolean names = (options & 1) == 1;
        boolean personal = (options & 2) == 2;
        boolean work = (options & 4) == 4;
        boolean address = (options & 8) == 8;
        boolean phones = (options & 0x10) == 16;
        boolean emails = (options & 0x20) == 32;
        boolean dates = (options & 0x40) == 64;
        boolean user = (options & 0x80) == 128;

        // 1024 is the starting capacity of the single builder that every section writer appends
        // to.
        TextBuilder sb = new TextBuilder(1024);

        // write header if present
        sb.append(this.header);

        // names
        if (all || names)
            writeNames(sb, contact);

        // personal fields
        if (all || personal)
            writePersonal(sb, contact);

        // work fields
        if (all || work)
            writeWork(sb, contact);

        // address fields
        if (all || address)
            writeAddresses(sb, contact);

        // telephone list
        if (all || phones)
            writePhones(sb, contact);

        // email addresses
        if (all || emails)
            writeEmails(sb, contact);

        // dates
        if (all || dates)
            writeDates(sb, contact);

        // user defined
        if (all || user)
            writeUserFields(sb, contact);

        // write footer if present
        sb.append(this.footer);

        // notes
        if (contact.contains(StringDecoder.decode(new byte[] {})))
        {
            // Notes are written after the footer and regardless of the options bits, so they
            // appear even when no section bit is set.
            String notes = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

            // Cleanup of multline text data
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
            // Together with the removal just above, these replacements run in this fixed order:
            // one sequence becomes the default separator from EncodingHelper, and four others
            // become '.', ',', ':' and ';'.
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), EncodingHelper.getDefaultSeparator());
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), ".");
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), ",");
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), ":");
            notes = StringUtils.replace(notes, StringDecoder.decode(new byte[] {}), ";");
            // A fixed lead-in string is appended before the notes text.
            sb.append(StringDecoder.decode(new byte[] {}));
            sb.append(notes);
        }

        // Output is the header, the enabled sections, the footer and the notes, in that order.
        return sb.toString();
    }

    /**
     * Writes user-defined properties whose first parameter matches keyword index 0 to 3, mapping
     * them to user-field labels 1 to 4.
     */
    private void writeUserFields(TextBuilder sb, VCardPropertyList contact)
    {
        // Properties are handled in list order, and each one appends at most one line.
        VCardProperty[] props = contact.getAllByName(StringDecoder.decode(new byte[] {}));
        for (VCardProperty prop : props)
        {
            // Properties without parameters are skipped, because the label is chosen from
            // parameter 0.
            if (prop.getParameters() != null && prop.getParameters().size() > 0)
            {
                String name = null;
                // we have user label
                switch (keywordMap.indexOf((String) prop.getParameters().get_Item(0)))
                {
                    // Index 0 selects user field 1. Any index other than 0 to 3 matches no case,
                    // leaves name null and the property is skipped below.
                    case 0:
                        // A custom label wins; only a missing (null) entry falls back to
                        // formatting the format string with the template name.
                        name = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_1);
                        if (name == null)
                        {
                            name = StringUtils.format(this.format, MhtTemplateName.Contact.USER_FIELD_1);
                        }

                        break;

                    case 1:
                        name = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_2);
                        if (name == null)
                        {
                            name = StringUtils.format(this.format, MhtTemplateName.Contact.USER_FIELD_2);
                        }

                        break;

                    case 2:
                        name = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_3);
                        if (name == null)
                        {
                            name = StringUtils.format(this.format, MhtTemplateName.Contact.USER_FIELD_3);
                        }

                        break;

                    case 3:
                        name = this.customNames.get_Item(MhtTemplateName.Contact.USER_FIELD_4);
                        if (name == null)
                        {
                            name = StringUtils.format(this.format, MhtTemplateName.Contact.USER_FIELD_4);
                        }

                        break;
                }

                // An empty custom label also suppresses the line, so mapping a user field to an
                // empty string in customNames hides it.
                if (!StringUtils.isNullOrEmpty(name))
                    sb.appendFormat(name, prop.getDecodedValue());
            }

        }

    }

    /**
     * Writes the birthday and the anniversary, each only when a date parses, as long date strings.
     */
    private void writeDates(TextBuilder sb, VCardPropertyList contact)
    {
        // birthday
        DateTime date = new DateTime();
        // The birthday label is resolved up front even when no birthday is written.
        String name = this.customNames.get_Item(MhtTemplateName.Contact.BIRTHDAY);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.BIRTHDAY);
        }

        DateTime[] date0 = new DateTime[] { date };
        // If the property is missing, contains short-circuits and tryParseDate is never called, so
        // hasDate stays false.
        boolean hasDate = contact.contains(StringDecoder.decode(new byte[] {})) && contact.getByName(StringDecoder.decode(new byte[] {})).tryParseDate(date0);
        // tryParseDate fills the one-element array; copying slot 0 back makes the parsed value
        // visible through date.
        date0[0].CloneTo(date);
        if (hasDate)
            sb.appendFormat(name, date.toLongDateString());

        // anniversary
        String annivers = StringUtils.EMPTY;
        // The first of four candidate properties found supplies the anniversary text; later
        // candidates are not consulted.
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            annivers = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            annivers = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            annivers = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            annivers = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

        boolean parsed = false;
        DateTime time = new DateTime();
        DateTime[] lvalue = new DateTime[] { time };
        // Missing or empty text skips both parse attempts, leaving parsed false.
        if (!StringUtils.isNullOrEmpty(annivers))
        {
            // fall back to the exact format when the general parse fails
            if (DateTime.tryParse(annivers, lvalue) || DateTime.tryParseExact(annivers, StringDecoder.decode(new byte[] {}), null, 0, lvalue))
                parsed = true;
        }

        // The value is copied back from the array slot whether or not parsing succeeded; only
        // parsed decides whether a line is written.
        lvalue[0].CloneTo(time);
        if (parsed)
        {
            // The anniversary label is resolved only after a successful parse.
            name = this.customNames.get_Item(MhtTemplateName.Contact.ANNIVERSARY);
            if (name == null)
            {
                name = StringUtils.format(this.format, MhtTemplateName.Contact.ANNIVERSARY);
            }

            sb.appendFormat(name, time.toLongDateString());
        }

    }

    /**
     * Writes at most three addresses in property order. With five email properties the fourth and
     * fifth are not written, and with none nothing is written.
     */
    private void writeEmails(TextBuilder sb, VCardPropertyList contact)
    {
        VCardProperty[] emails = contact.getAllByName(StringDecoder.decode(new byte[] {}));
        if (emails.length > 0)
        {
            String mail = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL);
            if (mail == null)
            {
                mail = StringUtils.format(this.format, MhtTemplateName.Contact.EMAIL);
            }

            sb.appendFormat(mail, emails[0].getDecodedValue());
            // Each further label is looked up only when that many addresses exist.
            if (emails.length > 1)
            {
                mail = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL_2);
                if (mail == null)
                {
                    mail = StringUtils.format(this.format, MhtTemplateName.Contact.EMAIL_2);
                }

                sb.appendFormat(mail, emails[1].getDecodedValue());
                if (emails.length > 2)
                {
                    mail = this.customNames.get_Item(MhtTemplateName.Contact.EMAIL_3);
                    if (mail == null)
                    {
                        mail = StringUtils.format(this.format, MhtTemplateName.Contact.EMAIL_3);
                    }

                    sb.appendFormat(mail, emails[2].getDecodedValue());
                }

            }

        }

    }

    /**
     * Writes the full name, then the components of the structured name property.
     */
    private void writeNames(TextBuilder sb, VCardPropertyList contact)
    {
        // full name
        String name = this.customNames.get_Item(MhtTemplateName.Contact.FULL_NAME);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.FULL_NAME);
        }

        String fullName = name;
        // The full-name line appears only when its property exists; the label is resolved
        // beforehand either way.
        if (contact.contains(""))
            sb.appendFormat(fullName, contact.getByName("").getDecodedValue());

        if (contact.contains(""))
        {
            // With two parts, last and first names are written and the middle-name label is never
            // resolved; extra parts beyond three are ignored.
            String[] parts = VCardProperty.splitParts(contact.getByName("").getDecodedValue());
            //last = 0, first = 1, middle
            if (parts.length > 0)
            {
                name = this.customNames.get_Item(MhtTemplateName.Contact.LAST_NAME);
                if (name == null)
                {
                    name = StringUtils.format(this.format, MhtTemplateName.Contact.LAST_NAME);
                }

                sb.appendFormat(name, parts[0]);
                if (parts.length > 1)
                {
                    name = this.customNames.get_Item(MhtTemplateName.Contact.FIRST_NAME);
                    if (name == null)
                    {
                        name = StringUtils.format(this.format, MhtTemplateName.Contact.FIRST_NAME);
                    }

                    sb.appendFormat(name, parts[1]);
                    if (parts.length > 2)
                    {
                        name = this.customNames.get_Item(MhtTemplateName.Contact.MIDDLE_NAME);
                        if (name == null)
                        {
                            name = StringUtils.format(this.format, MhtTemplateName.Contact.MIDDLE_NAME);
                        }

                        sb.appendFormat(name, parts[2]);
                    }

                }

            }

        }

    }

    /**
     * Writes spouse or partner, hobbies, gender and home pages, each only when data for it exists.
     */
    private void writePersonal(TextBuilder sb, VCardPropertyList contact)
    {
        String value = null;
        // spouse or partner
        String name = this.customNames.get_Item(MhtTemplateName.Contact.SPOUSE_PARTNER);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.SPOUSE_PARTNER);
        }

        String spouseOrParn = name;
        // The first of four candidate properties found supplies the spouse or partner value.
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

        if (!StringUtils.isNullOrEmpty(value))
            sb.appendFormat(spouseOrParn, value);

        // Reset so that the spouse value cannot be written under the hobbies label.
        value = null;
        // Hobbies
        name = this.customNames.get_Item(MhtTemplateName.Contact.HOBBIES);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.HOBBIES);
        }

        String hobbies = name;
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

        // This second lookup always runs, so when both properties exist its value replaces the
        // first.
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

        if (!StringUtils.isNullOrEmpty(value))
            sb.appendFormat(hobbies, value);

        // gender
        if (contact.contains(StringDecoder.decode(new byte[] {})))
        {
            // Unlike spouse and hobbies, gender is written whenever its property exists, with no
            // empty-value check.
            name = this.customNames.get_Item(MhtTemplateName.Contact.GENDER);
            if (name == null)
            {
                name = StringUtils.format(this.format, MhtTemplateName.Contact.GENDER);
            }

            value = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
            sb.appendFormat(name, value);
        }

        // home pages
        VCardProperty[] props = contact.getAllByName(StringDecoder.decode(new byte[] {}));
        if (props != null)
        {
            for (VCardProperty prop : props)
            {
                // Flags reset for each property; one property carrying both keyword 4 and keyword
                // 5 yields a personal line and a business home page line.
                boolean work = false;
                boolean home = false;
                // Each collected type value is passed through normalizeKey before the keyword
                // lookup.
                for (String item : VCardValueCollector.collectValues(prop))
                {
                    switch (keywordMap.indexOf(StringUtils.normalizeKey(item)))
                    {
                        case 4:
                            work = true;
                            break;

                        case 5:
                            home = true;
                            break;
                    }
                }

                // The home line is written before the work line, whatever order the keywords
                // appeared in.
                if (home)
                {
                    name = this.customNames.get_Item(MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    if (name == null)
                    {
                        name = StringUtils.format(this.format, MhtTemplateName.Contact.PERSONAL_HOME_PAGE);
                    }

                    sb.appendFormat(name, prop.getDecodedValue());
                }

                if (work)
                {
                    name = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    if (name == null)
                    {
                        name = StringUtils.format(this.format, MhtTemplateName.Contact.BUSINESS_HOME_PAGE);
                    }

                    sb.appendFormat(name, prop.getDecodedValue());
                }

            }

        }

    }

    /**
     * Writes the job title, company and department, and profession.
     */
    private void writeWork(TextBuilder sb, VCardPropertyList contact)
    {
        // Job title
        String name = this.customNames.get_Item(MhtTemplateName.Contact.JOB_TITLE);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.JOB_TITLE);
        }

        String jobTitle = name;
        // The job-title line appears only when its property exists.
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            sb.appendFormat(jobTitle, contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());

        // Company
        if (contact.contains(StringDecoder.decode(new byte[] {})))
        {
            // Part 0 goes under the company label and part 1 under department; any further parts
            // are ignored.
            String[] parts = VCardProperty.splitParts(contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue());
            //company = 0, department = 1
            if (parts.length > 0)
            {
                name = this.customNames.get_Item(MhtTemplateName.Contact.COMPANY);
                if (name == null)
                {
                    name = StringUtils.format(this.format, MhtTemplateName.Contact.COMPANY);
                }

                sb.appendFormat(name, parts[0]);
                if (parts.length > 1)
                {
                    name = this.customNames.get_Item(MhtTemplateName.Contact.DEPARTMENT);
                    if (name == null)
                    {
                        name = StringUtils.format(this.format, MhtTemplateName.Contact.DEPARTMENT);
                    }

                    sb.appendFormat(name, parts[1]);
                }

            }

        }

        // professional
        String profes = null;
        // The first of two candidate properties wins.
        if (contact.contains(StringDecoder.decode(new byte[] {})))
            profes = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();
        else if (contact.contains(StringDecoder.decode(new byte[] {})))
            profes = contact.getByName(StringDecoder.decode(new byte[] {})).getDecodedValue();

        // A missing or empty profession writes nothing, and its label is not resolved.
        if (!StringUtils.isNullOrEmpty(profes))
        {
            name = this.customNames.get_Item(MhtTemplateName.Contact.PROFESSION);
            if (name == null)
            {
                name = StringUtils.format(this.format, MhtTemplateName.Contact.PROFESSION);
            }

            sb.appendFormat(name, profes);
        }

    }

    /**
     * Writes each address property once for every recognised type keyword it carries.
     */
    private void writeAddresses(TextBuilder sb, VCardPropertyList contact)
    {
        // initialize "other" name
        String name = this.customNames.get_Item(MhtTemplateName.Contact.OTHER_ADDRESS);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.OTHER_ADDRESS);
        }

        // designatedName starts as the other-address label and keeps the last business or home
        // label chosen, also across properties.
        String designatedName = name;
        VCardProperty[] props = contact.getAllByName(StringDecoder.decode(new byte[] {}));
        if (props != null)
        {
            for (VCardProperty prop : props)
            {
                for (String item : VCardValueCollector.collectValues(prop))
                {
                    // Index 4 picks the business label, 5 the home label, and 6 reuses
                    // designatedName. A property matching 4 and then 6 is written twice, both
                    // times under the business label. A property matching only 6, before any 4 or
                    // 5 has been seen, uses the other-address label.
                    switch (keywordMap.indexOf(StringUtils.normalizeKey(item)))
                    {
                        case 4:
                            name = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            if (name == null)
                            {
                                name = StringUtils.format(this.format, MhtTemplateName.Contact.BUSINESS_ADDRESS);
                            }

                            designatedName = name;
                            sb.appendFormat(designatedName, StringUtils.trimChars(prop.getDecodedValue(), new char[]{}));
                            break;

                        case 5:
                            name = this.customNames.get_Item(MhtTemplateName.Contact.HOME_ADDRESS);
                            if (name == null)
                            {
                                name = StringUtils.format(this.format, MhtTemplateName.Contact.HOME_ADDRESS);
                            }

                            designatedName = name;
                            sb.appendFormat(designatedName, StringUtils.trimChars(prop.getDecodedValue(), new char[]{}));
                            break;

                        case 6:
                            sb.appendFormat(designatedName, StringUtils.trimChars(prop.getDecodedValue(), new char[]{}));
                            break;
                    }
                }


            }

        }

    }

    /**
     * Writes telephone properties, choosing each label from the property's type keywords.
     */
    private void writePhones(TextBuilder sb, VCardPropertyList contact)
    {
        // initialize default name
        String name = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS_FAX);
        if (name == null)
        {
            name = StringUtils.format(this.format, MhtTemplateName.Contact.BUSINESS_FAX);
        }

        // designatedName starts as the business-fax label and carries over from one property to
        // the next.
        String designatedName = name;
        VCardProperty[] props = contact.getAllByName(StringDecoder.decode(new byte[] {}));
        if (props != null)
        {
            for (VCardProperty prop : props)
            {
                List<String> values = VCardValueCollector.collectValues(prop);
                // When this marker is among the values, the property is written once under
                // designatedName and no keywords are examined. That label stays business fax only
                // until an earlier property has matched business, home or mobile.
                if (values.containsItem(StringDecoder.decode(new byte[] {})))
                {
                    sb.appendFormat(designatedName, prop.getDecodedValue());
                }
                else
                {
                    // Otherwise keywords 4 (business), 5 (home) and 7 (mobile) each append a line.
                    // One property can therefore appear under several labels, and a property with
                    // none of them writes nothing.
                    for (String item : values)
                    {
                        switch (keywordMap.indexOf(StringUtils.normalizeKey(item)))
                        {
                            case 4:
                                name = this.customNames.get_Item(MhtTemplateName.Contact.BUSINESS);
                                if (name == null)
                                {
                                    name = StringUtils.format(this.format, MhtTemplateName.Contact.BUSINESS);
                                }

                                designatedName = name;
                                sb.appendFormat(designatedName, prop.getDecodedValue());
                                break;

                            case 5:
                                name = this.customNames.get_Item(MhtTemplateName.Contact.HOME);
                                if (name == null)
                                {
                                    name = StringUtils.format(this.format, MhtTemplateName.Contact.HOME);
                                }

                                designatedName = name;
                                sb.appendFormat(designatedName, prop.getDecodedValue());
                                break;

                            case 7:
                                name = this.customNames.get_Item(MhtTemplateName.Contact.MOBILE);
                                if (name == null)
                                {
                                    name = StringUtils.format(this.format, MhtTemplateName.Contact.MOBILE);
                                }

                                designatedName = name;
                                sb.appendFormat(designatedName, prop.getDecodedValue());
                                break;
                        }
                    }
                }

            }

        }

    }

    // Value keywords for contact, looked up by index
    private static final EnumIndexMap keywordMap = new EnumIndexMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
