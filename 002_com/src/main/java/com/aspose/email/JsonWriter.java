package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

/// <summary>
/// Provides access to the JSON writing primitives.
/// </summary>
class JsonWriter  {
    /// <summary>
    /// Writes a named block whose content is written by the callback at the next indentation level.
    /// </summary>
    public final void writeBlock(TextBuilder content, int indentation, String name, String body, Action<Integer> writeBody) {
        writeBlock(content, indentation, true, name, body, writeBody);
    }

    /// <summary>
    /// Writes a named block whose content is written by the callback at the next indentation level.
    /// </summary>
    public final void writeBlock(TextBuilder content, int indentation, boolean separate, String name, String body, Action<Integer> writeBody) {
        if (separate) {
            content.append(StringDecoder.decode(new byte[]{}));
        }
        
        int nestingIndent = indentation * 2;
        content.appendFormat(StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), GenderConverter.intToString(nestingIndent + name.length()), StringDecoder.decode(new byte[]{}) }), new Object[]{name});
        writeBody.invoke(indentation + 1);
        content.appendFormat(StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), GenderConverter.intToString(nestingIndent + body.length()), "}" }), new Object[]{body});
    }

    /// <summary>
    /// Writes a single line padded to the given indentation.
    /// </summary>
    public final void writeClose(TextBuilder content, int indentation, boolean separate, String body) {
        if (separate) {
            content.append(StringDecoder.decode(new byte[]{}));
        }
        
        int nestingIndent = indentation * 2;
        content.appendFormat(StringUtils.concat(new String[] { StringDecoder.decode(new byte[]{}), GenderConverter.intToString(nestingIndent + body.length()), "}" }), new Object[]{body});
    }

    /// <summary>
    /// Writes a simple string JSON property.
    /// </summary>
    public final void writeProperty(TextBuilder content, int indentation, String name, String value) {
        writeProperty(content, indentation, true, name, value);
    }

    /// <summary>
    /// Writes a simple string JSON property.
    /// </summary>
    public final void writeProperty(TextBuilder content, int indentation, boolean separate, String name, String value) {
        String body;
        if (value == null) {
            body = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name});
        } else {
            TextBuilder escaping = new TextBuilder();
            for (int index = 0; index < value.length(); index++) {
                char c = value.charAt(index);
                switch (c) {
                    case '"':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '\\':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '\f':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '\n':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '\r':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    case '\t':
                        escaping.append(StringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        if (c < ' ') {
                            escaping.append(String.format("\\u%04x", (int) c));
                        } else {
                            escaping.append(c);
                        }
                        break;
                }
            }
            body = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name, escaping});
        }

        writeClose(content, indentation, separate, body);
    }

    /// <summary>
    /// Writes a boolean JSON property.
    /// </summary>
    public final void writeFlag(TextBuilder content, int indentation, String name, boolean value) {
        writeFlag(content, indentation, true, name, value);
    }

    /// <summary>
    /// Writes a boolean JSON property.
    /// </summary>
    public final void writeFlag(TextBuilder content, int indentation, boolean separate, String name, boolean value) {
        writeClose(content, indentation, separate, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name, Boolean.valueOf(value)}));
    }

    /// <summary>
    /// Writes an integer JSON property.
    /// </summary>
    public final void writeNumber(TextBuilder content, int indentation, String name, int value) {
        writeNumber(content, indentation, true, name, value);
    }

    /// <summary>
    /// Writes an integer JSON property.
    /// </summary>
    public final void writeNumber(TextBuilder content, int indentation, boolean separate, String name, int value) {
        writeClose(content, indentation, separate, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{name, Integer.valueOf(value)}));
    }
}
