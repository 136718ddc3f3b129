/*
 * A boolean-kind NamedValue3 whose value is fixed at construction, recording whether the given
 * prefix contains a set text. getValue reports that flag as lower-case boolean text. Two shared
 * instances, primary and secondary, are built from fixed prefixes.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;

class FlagOption extends NamedValue3 {
    public static final FlagOption primary = new FlagOption(zblv.a(new byte[]{}));
    public static final FlagOption secondary = new FlagOption(zblv.a(new byte[]{}));

    private final boolean caseSensitive;

    public FlagOption(String prefix) {
        super(BOOLEAN_KIND);
        caseSensitive = StringMatchHelper.containsText(prefix, zblv.a(new byte[]{}));
    }

    private boolean hasDelimiter() {
        return caseSensitive;
    }

    @Override
    protected String getValue() {
        return StringUtils.toLowerCase(BoolParser.toString(hasDelimiter()));
    }
}
