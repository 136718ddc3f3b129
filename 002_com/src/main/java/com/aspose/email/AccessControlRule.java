/*
 * Holds one access control rule, a scope and an integer role, on top of the base data object.
 * Every constructor fixes the object's kind to the shared constant, and toString hands the rule to
 * AccessControlRuleWriter for formatting.
 */
package com.aspose.email;

public class AccessControlRule extends BaseDataObject {
    public static final String ACCESS_CONTROL_RULE_KIND = StringDecoder.decode(new byte[]{});

    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    /**
     * Delegates with a null id and a null eTag, so a rule built this way starts without an
     * identity or a version.
     */
    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    public AccessControlRule(String id, AclScope scope, int role) {
        this(id, null, scope, role);
    }

    public AccessControlRule(String id, String eTag, AclScope scope, int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        this.scope = scope;
        this.role = role;
    }


    private AclScope scope;

    public final AclScope getScope() {
        return this.scope;
    }

    public final void setScope(AclScope value) {
        this.scope = value;
    }


    /**
     * Any int is accepted here, and nothing in this class checks it against a range.
     */
    private int role;

    public final int getRole() {
        return this.role;
    }

    public final void setRole(int value) {
        this.role = value;
    }

    @Override
    public String toString() {
        return new AccessControlRuleWriter().formatRule(this);
    }

}
