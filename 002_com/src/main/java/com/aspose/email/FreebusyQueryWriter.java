/*
 * Serializes a FreebusyQuery as a JSON-style object. formatQuery starts a fresh builder at
 * category 0 with no separator and no property name, and writeQuery opens a block that
 * FreebusyQueryBodyWriter fills.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class FreebusyQueryWriter extends JsonWriter {
    public final String formatQuery(FreebusyQuery query) {
        TextBuilder sb = new TextBuilder();
        this.writeQuery(sb, 0, false, null, query);
        return sb.toString();
    }

    public final void writeQuery(TextBuilder sb, int categoryNumber, boolean requiresValueSeparator, String propertyName, FreebusyQuery query) {
        // With no property name, the block opens with a bare "{"; otherwise the name is formatted
        // into the opening text.
        writeBlock(sb, categoryNumber, requiresValueSeparator, StringUtils.isNullOrEmpty(propertyName) ? "{" : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{propertyName}), "}", new FreebusyQueryBodyWriter(this, query, sb));
    }
}
