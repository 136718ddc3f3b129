package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents the category class for query Events and represent the Event category on results.
 * <b>EventCategory</b> provide two default categories (birthday and anniversary)
 * and option to add custom category using same class
 */
public class EventCategory {
    // - Constants and Fields ---------------------------------------------------------------------
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
    public static final String BIRTHDAY_VALUE = StringDecoder.decode(new byte[]{});
    public static final String ANNIVERSARY_VALUE = StringDecoder.decode(new byte[]{});
    private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, StringUtils.EMPTY);
    private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, StringUtils.EMPTY);
    private static final EventCategory custom = new EventCategory(CUSTOM_VALUE, StringUtils.EMPTY);

    private final int hashValue;
    private final String text;

    // - Public Properties ------------------------------------------------------------------------

    /**
     * Predefined value to provide queries on the birthday category.
     */
    public static EventCategory getBirthday() {
        return birthday;
    }


    /**
     * Predefined value to provide queries on the anniversary category.
     */
    public static EventCategory getAnniversary() {
        return anniversary;
    }


    /**
     * Predefined value to provide queries on the custom category.
     */
    public static EventCategory getCustom() {
        return custom;
    }

    /**
     * for internal use Full Name for the category Value
     */
    private final String value;

    public final String getValue() {
        return value;
    }

    /**
     * Description for custom category
     */
    private final String description;

    public final String getDescription() {
        return description;
    }

    EventCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(getValue())) {
            text = getValue();
        } else {
            text = (StringUtils.isNullOrEmpty(getDescription()))
                    ? getValue()
                    : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, this.description});
        }

        hashValue = text.hashCode();
    }

    /**
     * Initializes a new instance of the {@link EventCategory} class.
     *
     * @param customValue A user-defined category description.
     */
    public EventCategory(String customValue) {
        this(CUSTOM_VALUE, customValue);
    }

    /**
     * Returns the text representation of this category.
     *
     * @return A {@link java.lang.String} representing this category.
     */
    @Override
    public String toString() {
        return this.text;
    }

    /**
     * Gets a 32-bit signed integer hash code for the current {@link EventCategory}.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        return hashValue;
    }

    /**
     * Determines whether this instance and another specified object have the same value.
     *
     * @param obj The object to compare to this instance.
     * @return {@code true} if the value of the {@code value} parameter is the same
     * as the this instance; otherwise {@code false}.
     * Two {@link EventCategory} have the same value if they represent the same text.
     * @see #equals(EventCategory)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        EventCategory other = CastHelper.as(obj, EventCategory.class);
        return other != null && equals(other);
    }

    /**
     * Implements the equality operator for EventCategory.
     *
     * @param leftSide  An instance of the EventCategory class.
     * @param rightSide An instance of the EventCategory class.
     * @return {@code true} if objects are equal, {@code false} otherwise.
     */
    public static boolean op_Equality(EventCategory leftSide, EventCategory rightSide) {
        if (leftSide == null && rightSide == null) {
            return true;
        }
        if (leftSide == null || rightSide == null) {
            return false;
        }
        return leftSide.equals(rightSide);
    }

    /**
     * Implements the inequality operator for EventCategory.
     *
     * @param leftSide  An instance of the EventCategory class.
     * @param rightSide An instance of the EventCategory class.
     * @return {@code true} if objects are not equal, {@code false} otherwise.
     */
    public static boolean op_Inequality(EventCategory leftSide, EventCategory rightSide) {
        return !op_Equality(leftSide, rightSide);
    }

    public boolean equals(EventCategory other) {
        return other != null && StringUtils.equals(toString(), other.toString());
    }
}
