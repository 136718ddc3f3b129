/*
 * Mutable pair of an integer scope type and a string value, built empty or in one step; nothing
 * here checks either field.
 */
package com.aspose.email;

public class AclScope {
    public AclScope() {
    }

    public AclScope(int type, String value) {
        this.type = type;
        this.value = value;
    }

    private int type;

    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }


    private String value;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }


}
