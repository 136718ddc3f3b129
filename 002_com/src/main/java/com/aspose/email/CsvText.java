/*
 * Static helpers that turn values into delimited text and back: escape replaces reserved
 * characters in sequence, unescape maps encoded forms back, and unquote strips one pair of
 * surrounding double quotes. Null input comes back as null from escape, unescape and unquote.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class CsvText
{
    public static final String EMPTY = StringDecoder.decode(new byte[] {});

    public static String formatValue(Object item)
    {
        return item != null ? StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {item}) : StringDecoder.decode(new byte[] {});
    }

    public static String unquote(String item)
    {
        // Null and strings shorter than two characters are returned as is, since a single
        // character cannot form a quoted pair.
        if (item == null || item.length() < 2)
        {
            return item;
        }

        // Both ends must be a double quote; otherwise the input comes back unchanged.
        return item.charAt(0) == '"' && item.charAt(item.length() - 1) == '"' ? StringUtils.substring(item, 1, item.length() - 2) : item;
    }

    public static final String LINE_END = "\r\n";

    public static String escape(Object item)
    {
        return item != null ? escape(item.toString()) : null;
    }

    /**
     * Replacements run one after another, so each later step also sees text inserted by earlier
     * steps; reordering them changes the output.
     */
    public static String escape(String item)
    {
        if (item != null)
        {
            return StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(item, StringDecoder.decode(new byte[] {}), StringDecoder.decode(
                    new byte[] {})), ";", StringDecoder.decode(new byte[] {})), ",",
                        StringDecoder.decode(new byte[] {})), "\n", StringDecoder.decode(new byte[] {})),
                    "\"", StringDecoder.decode(new byte[] {}));
        }
        else
        {
            return null;
        }
    }

    public static String unescape(String item)
    {
        if (item != null)
        {
            // Two of the replacements yield a newline, so either of those encoded forms decodes to
            // the same character.
            return StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(item, StringDecoder.decode(new byte[] {}),
                        "\""), StringDecoder.decode(new byte[] {}),
                        "\n"), StringDecoder.decode(new byte[] {}),
                        "\n"), StringDecoder.decode(new byte[] {}),
                        ","), StringDecoder.decode(new byte[] {}),
                        ";"), StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }
        else
        {
            return null;
        }
    }

    /**
     * Unlike escape, null becomes an empty string rather than null.
     */
    public static String toText(Object value)
    {
        return value == null ? "" : value.toString();
    }
}
