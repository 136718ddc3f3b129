package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents associated person.
 */
public class AssociatedPerson implements Comparable<AssociatedPerson> {
    private AssociatedPersonCategory category;
    private String name;
    private boolean prefered = false;

    /**
     * Returns true if this AssociatedPerson is preferred
     */
    public final boolean getPrefered() {
        return prefered;
    }

    public final void setPrefered(boolean value) {
        prefered = value;
    }

    /**
     * Category of associated person
     */
    public final AssociatedPersonCategory getCategory() {
        return category;
    }

    public final void setCategory(AssociatedPersonCategory value) {
        category = value;
    }

    /**
     * Name of associated person
     */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Create string representation of the current AssociatedPerson
     *
     * @return string representation of the current AssociatedPerson
     */
    @Override
    public String toString() {
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getCategory(), getName() });
    }

    /**
     * Compute hash code for the current AssociatedPerson
     *
     * @return hash code for the current AssociatedPerson
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Return JAVA hash code for String presentation of AssociatedPerson object
     *
     * @param obj the object to compute the hash code for
     * @return Return JAVA hash code for String presentation of AssociatedPerson object
     */
    public int hashCode(AssociatedPerson obj) {
        if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");
        return obj.hashCode();

    }

    /**
     * Check whether the given object is an AssociatedPerson and contains the same values as current object does.
     *
     * @return true if two objects are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!CastHelper.isInstance(obj, AssociatedPerson.class)) return false;

        return equals((AssociatedPerson) obj);
    }

    /**
     * Check whether the given AssociatedPerson contains the same values as current object does.
     *
     * @return true if two objects are equal
     */
    public final boolean equals(AssociatedPerson obj) {
        if (obj == null) return false;

        return StringUtils.equals(this.toString(), obj.toString());
    }

    /**
     * Return true if two objects are equal
     *
     * @param obj1 first object
     * @param obj2 second object
     * @return true if two objects are equal
     */
    public final boolean equals(AssociatedPerson obj1, AssociatedPerson obj2) {
        if (obj1 == null && obj2 == null) return true;
        if (obj1 == null || obj2 == null) return false;

        if (!CastHelper.isInstance(obj1, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter type is not supported");

        return obj1.equals(obj2);

    }

    /**
     * Return true if two objects are equal
     *
     * @param item1 first object
     * @param item2 second object
     * @return true if two objects are equal
     */
    public static boolean op_Equality(AssociatedPerson item1, AssociatedPerson item2) {
        if (item1 == null && item2 == null) return true;
        if (item1 == null || item2 == null) return false;

        return item1.equals(item2);
    }

    /**
     * Return true if two objects are not equal
     *
     * @param item1 first object
     * @param item2 second object
     * @return true if two objects are not equal
     */
    public static boolean op_Inequality(AssociatedPerson item1, AssociatedPerson item2) {
        return !op_Equality(item1, item2);
    }

    /**
     * Compares the current AssociatedPerson to the specified object.
     *
     * @param obj The object to which the current AssociatedPerson is to be compared.
     * @return Less than zero if the current AssociatedPerson precedes the object specified by obj in the sort order. Zero if the current AssociatedPerson occurs in the same position in the sort order as the object specified by obj. Greater than zero if the current AssociatedPerson follows the object specified by obj in the sort order.
     */
    @Override
    public int compareTo(AssociatedPerson obj) {
        // A null reference has no value, so the instance is considered greater.
        if (obj == null) return 1;

        if (!CastHelper.isInstance(obj, AssociatedPerson.class))
            throw new AsposeArgumentException("Parameter type is not supported");
        return StringUtils.compare(this.toString(), obj.toString(), EncodingUtils.getComparison());
    }
}
