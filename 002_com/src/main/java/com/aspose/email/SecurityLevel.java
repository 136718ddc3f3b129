/*
 * Header field under securityLevelTag holding an integer level, with presets 0, 1, 5 and 9. Text
 * values are parsed with GenderConverter.parse and written back through
 * ContentHelper.convertToString.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;

class SecurityLevel extends HeaderField {

    public static final SecurityLevel NONE = new SecurityLevel(0);
    public static final SecurityLevel LOW = new SecurityLevel(1);
    public static final SecurityLevel MEDIUM = new SecurityLevel(5);
    public static final SecurityLevel HIGH = new SecurityLevel(9);
    private int value;

    public SecurityLevel() {
        super(securityLevelTag);
        // Takes the level from the NONE preset, so a default instance has level 0.
        this.value = NONE.getLevel();
    }

    public SecurityLevel(ParameterList tree, String strVal) {
        super(securityLevelTag, tree);
        // The string is parsed once here; later changes go through setValue, which uses the same
        // parser.
        this.value = GenderConverter.parse(strVal);
    }

    public SecurityLevel(int value) {
        super(securityLevelTag);
        this.value = value;
    }

    public final int getLevel() {
        return value;
    }

    @Override
    protected void setValue(String token) {
        this.value = GenderConverter.parse(token);
    }

    @Override
    protected String getValue() {
        return ContentHelper.convertToString(Integer.valueOf(getLevel()));
    }
}
