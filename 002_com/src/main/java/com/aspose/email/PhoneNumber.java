package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/** 
 Represents contact&#39;s phone number.
*/
public class PhoneNumber implements Comparable<PhoneNumber> {
    private PhoneNumberCategory category;

    /**
     * Indicates whether the current object is preferred.
     */

    private boolean prefered;
    public final boolean getPrefered() {
        return prefered;
    }
    public final void setPrefered(boolean value) {
        prefered = value;
    }

/** 
 Gets a value of PhoneNumberCategory that identifies the type of
 contact&#39;s phone number represented by this instance.

 @return a value of PhoneNumberCategory that identifies the
 type of contact&#39;s phone number represented by this instance.
*/
    public final PhoneNumberCategory getCategory() {
        return category;
    }
/** 
 Sets a value of PhoneNumberCategory that identifies the type of
 contact&#39;s phone number represented by this instance.

 @param value a value of PhoneNumberCategory that identifies the
 type of contact&#39;s phone number represented by this instance.
*/

    public final void setCategory(PhoneNumberCategory value) {
        category = value;
    }
    private String number;
/** 
 Gets contact&#39;s phone number represented by this instance.

 @return contact&#39;s phone number represented by this instance.
*/

    public final String getNumber() {
        return number;
    }
/** 
 Sets contact&#39;s phone number represented by this instance.

 @param value contact&#39;s phone number represented by this instance.
*/

    public final void setNumber(String value) {
        number = value;
    }

/** 
 Returns string representation of contact&#39;s phone number.

 @return string representation of contact&#39;s phone number.
*/
    @Override
    public String toString() {
        // Format string.                 
        return StringUtils
                .format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getNumber()});
    }

/** 
 Gets a hash code for this object, suitable for use in hashing
 algorithms and data structures like a hash table.

 @return a hash code for this object, suitable for use in hashing
 algorithms and data structures like a hash table.
*/
    @Override
    public int hashCode() {
        return (getNumber() == null) ? 0 : getNumber().hashCode();
    }

/** 
 Returns a hash code for the specified object.

 @param obj The Object for which a hash code is to be returned.
 @return A hash code for the specified object.
*/
    public int hashCode(PhoneNumber obj) {
        if (obj == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // Typecasting as applicable.
        if (CastHelper.isInstanceOf(obj, PhoneNumber.class)) {
            return obj.hashCode();
        } else {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
    }

/** 
 Determines whether the specified Object is equal to this instance.

 @param obj The object to compare to this instance.
 @return true if the specified Object is equal to this instance;
 otherwise, false.
*/
    public final boolean equals(PhoneNumber obj) {
        if (obj == null) {
            return false;
        }

        if (StringUtils.equals(toString(), obj.toString())) {
            return true;
        } else {
            return false;
        }
    }

/** 
 Determines whether the specified Object is equal to this instance.

 @param obj Object obj
 @return true if the specified Object is equal to this instance;
 otherwise, false.
*/
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (CastHelper.isInstanceOf(obj, PhoneNumber.class)) {
            return equals(((PhoneNumber) obj));
        } else {
            return false;
        }
    }

/** 
 Indicates whether the objects are equal.

 @param x The first object.
 @param y The second object.
 @return true if both specified objects are equal otherwise, false.
*/
    public final boolean equals(PhoneNumber x, PhoneNumber y) {
        if ((x == null) && (y == null)) {
            return true;
        }

        if ((x == null) || (y == null)) {
            return false;
        }

        if (CastHelper.isInstanceOf(x, PhoneNumber.class)) {
            return x.equals(y);
        } else {
            throw new AsposeArgumentException("Parameter type is not supported");
        }
    }

    public static boolean op_Equality(PhoneNumber a, PhoneNumber b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    public static boolean op_Inequality(PhoneNumber a, PhoneNumber b) {
        return (!PhoneNumber.op_Equality(a, b));
    }

    /**
     * Compares current instance with another object of same type.
     *
     * @param obj An object to compare with this instance.
     * @return A value that indicates the relative order of the objects being compared.
     */
    @Override
    public final int compareTo(PhoneNumber obj) {
        if (obj == null) {
            return 1;
        }

        return StringUtils.compare(this.getNumber(), obj.getNumber(), (short) 3);
    }


}
