package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/** 
 Defines a mechanism for classifying contact&#39;s phone number.
*/
public class PhoneNumberCategory {
    public static final String CUSTOM_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    public static final String WORK_VALUE =
            StringDecoder.decode(new byte[]{});
    public static final String OFFICE_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String MOBILE_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String FAX_VALUE = StringDecoder.decode(new byte[]{});
    public static final String HOME_FAX_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String WORK_FAX_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String PAGER_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String CAR_VALUE = StringDecoder.decode(new byte[]{});
    public static final String ISDN_VALUE = StringDecoder.decode(new byte[]{});
    public static final String TELEX_VALUE =
            StringDecoder.decode(new byte[]{});
    public static final String CALLBACK_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String RADIO_VALUE = StringDecoder.decode(new byte[]{});
    public static final String COMPANY_VALUE = StringDecoder
            .decode(new byte[]{});
    public static final String TTY_TDD_VALUE =
            StringDecoder.decode(new byte[]{});
    public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
    public static final String PRIMARY_VALUE = StringDecoder
            .decode(new byte[]{});
    private static final PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringUtils.EMPTY);
    private static final PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringUtils.EMPTY);
    private final String rawValue;
    private final String description;
    private final int hash;
    private final String text;

    /**
     * Specifies a custom phone number category.
     *
     * @return
     */
    public static PhoneNumberCategory getCustom() {
        return PhoneNumberCategory.custom;
    }

    /**
     * Specifies the value indicating the home phone number.
     *
     * @return
     */
    public static PhoneNumberCategory getHome() {
        return PhoneNumberCategory.home;
    }

    /**
     * Specifies the value indicating the work phone number.
     *
     * @return
     */
    public static PhoneNumberCategory getWork() {
        return PhoneNumberCategory.work;
    }

    /**
     * Specifies the value indicating the office phone number.
     *
     * @return
     */
    public static PhoneNumberCategory getOffice() {
        return PhoneNumberCategory.office;
    }

    /**
     * Specifies the value indicating the mobile phone number.
     *
     * @return
     */
    public static PhoneNumberCategory getMobile() {
        return PhoneNumberCategory.mobile;
    }

    /**
     * Specifies the value indicating the fax number.
     *
     * @return
     */
    public static PhoneNumberCategory getFax() {
        return PhoneNumberCategory.fax;
    }

    /**
     * Specifies the value indicating the home fax number.
     *
     * @return
     */
    public static PhoneNumberCategory getHomeFax() {
        return PhoneNumberCategory.homeFax;
    }

    /**
     * Specifies the value indicating the work fax number.
     *
     * @return
     */
    public static PhoneNumberCategory getWorkFax() {
        return PhoneNumberCategory.workFax;
    }

    /**
     * Specifies the value indicating the pager number.
     *
     * @return
     */
    public static PhoneNumberCategory getPager() {
        return PhoneNumberCategory.pager;
    }

    /**
     * Specifies the value indicating the car phone number.
     *
     * @return
     */
    public static PhoneNumberCategory getCar() {
        return PhoneNumberCategory.car;
    }

    /**
     * Specifies the value indicating the ISDN number.
     *
     * @return
     */
    public static PhoneNumberCategory getIsdn() {
        return PhoneNumberCategory.isdn;
    }

    /**
     * Specifies the value indicating the telex number.
     *
     * @return
     */
    public static PhoneNumberCategory getTelex() {
        return PhoneNumberCategory.telex;
    }

    /**
     * Specifies the value indicating the callback number.
     *
     * @return
     */
    public static PhoneNumberCategory getCallback() {
        return PhoneNumberCategory.callback;
    }

    /**
     * Specifies the value indicating the radio number.
     *
     * @return
     */
    public static PhoneNumberCategory getRadio() {
        return PhoneNumberCategory.radio;
    }

    /**
     * Specifies the value indicating the company number.
     *
     * @return
     */
    public static PhoneNumberCategory getCompany() {
        return PhoneNumberCategory.company;
    }

    /**
     * Specifies the value indicating the telephone device for the deaf (TTY/TDD), which enables deaf users to use a keyboard and monitor to communicate with each other over a telephone connection.
     *
     * @return
     */
    public static PhoneNumberCategory getTtyTdd() {
        return PhoneNumberCategory.ttyTdd;
    }

    /**
     * Specifies the value indicating the assistant number.
     *
     * @return
     */
    public static PhoneNumberCategory getAssistant() {
        return PhoneNumberCategory.assistant;
    }

    /**
     * Specifies the value indicating the primary number.
     *
     * @return
     */
    public static PhoneNumberCategory getPrimary() {
        return PhoneNumberCategory.primary;
    }

    PhoneNumberCategory(String value, String description) {
        this.rawValue = value;
        this.description = description;
        if (!PhoneNumberCategory.CUSTOM_VALUE.equals(value)) {
            this.text = value;
        } else {
            // Custom categories with a description combine both in their text.
            this.text = (StringUtils.isNullOrEmpty(description)) ? value : StringUtils
                    .format(StringDecoder.decode(new byte[]{}),
                            new Object[]{CUSTOM_VALUE, description});
        }

        this.hash = this.text.hashCode();
    }

    /**
     * Creates new custom phone number category defined by value and description.
     *
     * @param description A human-readable value that describes the type of connection.
     */
    public PhoneNumberCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Gets string representation of this category.
     *
     * @return String representation of this category.
     */
    public final String getValue() {
        return this.rawValue;
    }

    /**
     * Gets human-readable value that describes the type of connection.
     *
     * @return Human-readable value that describes the type of connection.
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Gets string representation of this category.
     *
     * @return string representation of this category
     */
    @Override
    public String toString() {
        return this.text;
    }

    /**
     * Gets a hash code for this object, suitable for use in hashing algorithms and data
     * structures like a hash table.
     *
     * @return A hash code for this object, suitable for use in hashing
     * algorithms and data structures like a hash table.
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * Determines whether the specified Object is equal to this instance.
     *
     * @param obj The object to compare to this instance.
     * @return true if the specified Object is equal to this instance;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        PhoneNumberCategory category = CastHelper.tryCast(obj, PhoneNumberCategory.class);
        return (category != null) && equals(category);
    }

    public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b) {
        return (!PhoneNumberCategory.op_Equality(a, b));
    }

    /**
     * Determines whether the specified Object is equal to this instance.
     *
     * @param other The object to compare to this instance.
     * @return true if the specified Object is equal to this instance;
     * otherwise, false.
     */
    public boolean equals(PhoneNumberCategory other) {
        return (other != null) && StringUtils.equals(this.toString(), other.toString());
    }


}
