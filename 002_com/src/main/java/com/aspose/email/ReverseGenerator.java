/*
 * Wraps a text using the prefix, position and emitTo inherited from SequenceGenerator. With no
 * prefix, the text is formatted between prefix2 and a closing brace. At position 0, the text and
 * the emitted output are spliced in at a fixed marker within the prefix, or placed before the
 * whole prefix when the marker is absent. At any other position, they go just inside the prefix's
 * last closing brace.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class ReverseGenerator extends SequenceGenerator {
    private static final String prefix2 = zblv.a(new byte[]{});

    @Override
    public String decorate(String text) {
        if (StringUtils.isNullOrEmpty(this.prefix)) {
            return StringUtils.format(zblv.a(new byte[]{}), new Object[]{prefix2, text, "}"});
        }

        TextBuilder sb = new TextBuilder();
        if (position == 0) {
            int i = StringUtils.indexOf(this.prefix, zblv.a(new byte[]{}), (short) 5);
            if (i > 0) {
                sb.append(StringUtils.substring(this.prefix, 0, i));
                sb.append(zblv.a(new byte[]{}));
                sb.append(text);
                emitTo(sb);
                sb.append(StringUtils.substring(this.prefix, i, this.prefix.length() - i));
            } else if (i == -1) {
                sb.append(text);
                emitTo(sb);
                sb.append(this.prefix);
            }
        } else {
            // Here the emitted output precedes the text, the reverse of the order used at position
            // 0.
            int i = StringUtils.lastIndexOf(this.prefix, "}", (short) 5);
            sb.append(StringUtils.substring(this.prefix, 0, i-1));
            sb.append(zblv.a(new byte[]{}));
            emitTo(sb);
            sb.append(text);
            sb.append("}");
        }
        return sb.toString();
    }

    @Override
    protected String nextToken() {
        return zblv.a(new byte[]{});
    }
}
