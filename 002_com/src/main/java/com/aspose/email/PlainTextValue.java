/*
 * Header field holding a text value, which becomes a UriSource when possible and is kept as plain
 * text otherwise. setValue, run by the value constructors, may narrow malformed input to a regex
 * match, applies two replacements, removes single quotes, and then builds a UriSource. If that
 * throws, the cleaned text goes to fallbackText. getValue returns the parsed text, the original
 * string if toString throws, the fallback text, or an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexUtils;

class PlainTextValue extends HeaderField {
    private String fallbackText;
    private UriSource parsedValue;

    public PlainTextValue() {
        super(PLAIN_TEXT_VALUE_NAME);
        fallbackText = null;
    }

    public PlainTextValue(String value) {
        super(PLAIN_TEXT_VALUE_NAME);
        fallbackText = null;
        setValue(value);
    }

    public PlainTextValue(ParameterList parent, String value) {
        super(PLAIN_TEXT_VALUE_NAME, parent);
        fallbackText = null;
        setValue(value);
    }

    @Override
    protected void setValue(String input) {
        String text = input;
        // The regex runs only for input that UriSource does not accept as well formed, and its
        // match replaces the text only when it succeeds.
        if (UriSource.isWellFormed(input, 0) == false) {
            RegexMatch result
                    = RegexUtils.match(input, com.aspose.email.StringDecoder.decode(new byte[] {}), 66);
            if (result.isSuccess())
                text = result.getValue();

        }
        text = StringUtils.replace(text, com.aspose.email.StringDecoder.decode(new byte[] {}), com.aspose.email.StringDecoder.decode(new byte[] {}));
        text = StringUtils.replace(text, com.aspose.email.StringDecoder.decode(new byte[] {}), com.aspose.email.StringDecoder.decode(new byte[] {}));
        try {
            parsedValue = new UriSource(StringUtils.replace(text, "'", StringUtils.EMPTY), 0);
        } catch (RuntimeException re) {
            // Only a RuntimeException is caught, and the same quote-free text is kept.
            fallbackText = StringUtils.replace(text, "'", StringUtils.EMPTY);
        }
    }

    @Override
    protected String getValue() {
        String text;
        if (parsedValue == null) {
            if (fallbackText == null)
                text = StringUtils.EMPTY;
            else
                text = fallbackText;
        } else {
            try {
                text = parsedValue.toString();
            } catch (RuntimeException re) {
                text = parsedValue.getOriginalString();
            }
        }
        return text;
    }
}
