/*
 * An immutable SMTP reply line built by SmtpPipelineWorker.readResponseLines from the parsed
 * three-digit code, the line text and the separator character.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;

class SmtpResponseLine {
    /**
     * The text after the code and separator, with the trailing CRLF already removed.
     */
    private final String text;
    private final int code;
    /**
     * '-' for a line with more lines to follow and ' ' for a reply's last line, the only two
     * values the parser accepts.
     */
    private final char separator;

    SmtpResponseLine(final int code, final String text, final char separator) {
        this.code = code;
        this.text = text;
        this.separator = separator;
    }

    final String getText() {
        return this.text;
    }

    final int getCode() {
        return this.code;
    }

    final char getSeparator() {
        return this.separator;
    }

    @Override
    public String toString() {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
                CastHelper.box(Math.abs(this.getCode())),
                CastHelper.box(this.getCode()),
                CastHelper.box(this.getSeparator()),
                this.getText()
        });
    }
}
