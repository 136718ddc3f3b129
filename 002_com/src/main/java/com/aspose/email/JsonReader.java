/*
 * Pulls JSON values one at a time from a StreamReader, returning each result through a one-element
 * array. pendingChar is a single-character lookahead shared by every method: readNextChar hands it
 * out before reading further, readNumber, readArray and readObject store characters in it, and
 * readString takes it as its first character. readArray and readObject read the structure
 * themselves and call a callback per element or field. That callback must consume exactly one
 * value with the other read methods, so the following ',' or closing bracket comes next. A value
 * starting with 'n' or 'N' is checked, lower-cased, against an expected string and read as absent.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// A JSON reader.
/// </summary>
class JsonReader  {
    /// <summary>
    /// Holds a looked-ahead character.
    /// </summary>
    protected Character pendingChar;
    
    /// <summary>
    /// Reads a JSON string.
    /// </summary>
    public final void readString(StreamReader reader, String[] value) {
        // value[0] stays null unless a closing quote is reached, so the end of the stream or the
        // absent-value literal both leave it null.
        value[0] = null;
        TextBuilder accumulator = new TextBuilder();
        char[] buffer = new char[4];
        boolean isInString = false;
        boolean isEscaping = false;
        char current;
        
        // Characters come from pendingChar first, so a quote already peeked by readArray or
        // readObject opens the string here.
        for (;;) {
            if (this.pendingChar != null) {
                buffer[0] = this.pendingChar;
                current = buffer[0];
                this.pendingChar = null;
            } else if (reader.read(buffer, 0, 1) == 0) {
                break;
            } else {
                current = buffer[0];
            }
            
            // Before the opening quote, whitespace is skipped here rather than by readNextChar,
            // and anything other than a quote or an 'n'/'N' literal throws.
            if (!isInString) {
                if (com.aspose.email.internal.util.CharHelper.isWhiteSpace(current)) {
                    // whitespace before the opening quote is skipped
                } else if (current == '"') {
                    isInString = true;
                } else if (current == 'n' || current == 'N') {
                    // The three following characters are read straight from the reader, bypassing
                    // pendingChar, and are joined with current into a four-character candidate.
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected = StringDecoder.decode(new byte[]{});
                    if (expected.equals(StringUtils.toLowerInvariant(tr))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr}));
                    }
                } else {
                    // A value that is not quoted, such as a digit or '{', throws here and the
                    // message shows the offending character.
                    throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
                }
                continue;
            }
            
            // After a backslash, the next character alone selects the output, and the escape state
            // ends after that one character.
            if (isEscaping) {
                switch (current) {
                    case '"':
                        accumulator.append("\"");
                        break;
                    case 'b':
                        accumulator.append("\b");
                        break;
                    case '\\':
                        accumulator.append("\\");
                        break;
                    case 'f':
                        accumulator.append("\f");
                        break;
                    case 'n':
                        accumulator.append("\n");
                        break;
                    case 'r':
                        accumulator.append("\r");
                        break;
                    case 't':
                        accumulator.append("\t");
                        break;
                    // Four hex digits follow, read directly from the reader; for example the
                    // digits 0041 parse in base 16 to 65, and the character for that code point is
                    // appended.
                    case 'u':
                        if (reader.read(buffer, 0, 4) != 4) {
                            throw new GoogleClientException("Unexpected end of stream");
                        }
                        Integer codePoint = Integer.valueOf(ContentHelper.parseInt("" + buffer[0] + buffer[1] + buffer[2] + buffer[3], 16));
                        accumulator.append(ContentHelper.toCharString(codePoint));
                        break;
                    // Any other escaped character is kept as it is, so an escaped '/' yields '/'.
                    default:
                        accumulator.append(current);
                        break;
                }
                isEscaping = false;
            } else {
                // Only an unescaped quote ends the string; its text is returned and nothing after
                // it is consumed.
                switch (current) {
                    case '"':
                        value[0] = accumulator.toString();
                        return;
                    case '\\':
                        isEscaping = true;
                        break;
                    default:
                        accumulator.append(current);
                        break;
                }
            }
        }
    }

    /// <summary>
    /// Reads an integer; a null value yields zero.
    /// </summary>
    public final void readIntValue(StreamReader reader, int[] value) {
        // Maps an absent number to 0, so callers cannot tell an absent value from a literal zero.
        Integer int_value;
        Integer[] tmp0 = new Integer[1];
        readNumber(reader, tmp0);
        int_value = tmp0[0];
        if (int_value == null) {
            value[0] = 0;
        } else {
            value[0] = int_value;
        }
    }

    /// <summary>
    /// Reads an integer (for nullable values).
    /// </summary>
    public final void readNumber(StreamReader reader, Integer[] value) {
        // Collects characters until a delimiter, then stores that delimiter back in pendingChar so
        // the enclosing readArray or readObject sees it next.
        value[0] = null;
        TextBuilder accumulator = new TextBuilder();
        char[] buffer = new char[4];
        
        for (;;) {
            char current;
            // Each character goes through readNextChar, so whitespace is skipped even between
            // digits: " 4 2," accumulates 42.
            current = readNextChar(reader);            
            switch (current) {
                case ',':
                case ']':
                case ':':
                case '}':
                    // Parsing is left to ContentHelper.parseInteger, which gets whatever sign,
                    // digit, dot and exponent characters were gathered.
                    value[0] = ContentHelper.parseInteger(accumulator.toString());
                    this.pendingChar = current;
                    return;
                
                // On the absent-value literal, value[0] stays null and nothing is stored in
                // pendingChar, since no delimiter has been read.
                case 'n':
                case 'N':
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected = StringDecoder.decode(new byte[]{});
                    if (expected.equals(StringUtils.toLowerInvariant(tr))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr}));
                    }
                
                default:
                    break;
            }
            
            // Any character that is not a delimiter and is outside digits, '+', '-', '.', 'e' and
            // 'E' throws. Reaching the end of the stream throws inside readNextChar.
            if (com.aspose.email.internal.util.CharHelper.isDigit(current)
                || (current == '+') || (current == '-')
                || (current == '.') || (current == 'e') 
                || (current == 'E')) {
                accumulator.append(current);
            } else {
                throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
            }
        }
    }

    /// <summary>
    /// Reads a boolean.
    /// </summary>
    public final void readBooleanValue(StreamReader reader, boolean[] value) {
        Boolean bool;
        Boolean[] tmp0 = new Boolean[1];
        readBoxedBoolean(reader, tmp0);
        bool = tmp0[0];

        // An absent boolean becomes false, in the same way readIntValue treats absent numbers.
        if (bool == null) {
            value[0] = false;
        } else {
            value[0] = bool;
        }
    }

    /// <summary>
    /// Reads a boolean (for nullable values).
    /// </summary>
    public final void readBoxedBoolean(StreamReader reader, Boolean[] value) {
        value[0] = null;
        char[] buffer = new char[5];
        // The first non-space character selects the branch: 't' reads three more characters, 'f'
        // four, and 'n' marks an absent value.
        char current = readNextChar(reader);
            switch (current) {
                case 't':
                case 'T':
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr_1 = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected_1 = StringDecoder.decode(new byte[]{});
                    if (expected_1.equals(StringUtils.toLowerInvariant(tr_1))) {
                        value[0] = true;
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr_1}));
                    }
                
                case 'n':
                case 'N':
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected = StringDecoder.decode(new byte[]{});
                    if (expected.equals(StringUtils.toLowerInvariant(tr))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr}));
                    }
                
                // This branch reads four more characters, making a five-character candidate, and
                // stores false when it matches.
                case 'f':
                case 'F':
                    if (reader.read(buffer, 0, 4) < 4) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr_2 = (current + "") + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                    String expected_2 = StringDecoder.decode(new byte[]{});
                    if (expected_2.equals(StringUtils.toLowerInvariant(tr_2))) {
                        value[0] = false;
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr_2}));
                    }
                
                default:
                    // Unlike readNumber, this reads no delimiter and stores nothing in
                    // pendingChar, so the caller's next readNextChar finds the delimiter in the
                    // stream.
                    throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
            }
    }

    /// <summary>
    /// Reads the next non-space character, or returns the looked-ahead one.
    /// </summary>
    public final char readNextChar(StreamReader reader) {
        // A pending character is returned without a whitespace check, because it was itself
        // produced by readNextChar or is a delimiter put back by readNumber.
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        if (this.pendingChar != null) {
            char returnValue = this.pendingChar;
            this.pendingChar = null;    
            return returnValue;    
        }
        
        char current;
        char[] buffer = new char[1];
        // Whitespace is skipped one character at a time, and the end of the stream throws instead
        // of returning a sentinel.
        do {
            if (reader.read(buffer, 0, 1) == 0) {
                throw new GoogleClientException("Unexpected end of stream");
            }
        } while (com.aspose.email.internal.util.CharHelper.isWhiteSpace((current = buffer[0])));
        
        return current;
    }

    /// <summary>
    /// Reads a string dictionary, which maps strings into strings.
    /// </summary>
    public final void readStringMap(final StreamReader reader, final Dictionary<String, String> map) {
        // Each field's value is read as a string, and the callback always returns true, so the
        // whole object is read. A value that readString leaves null is stored as null.
        readObject(
            reader, 
            new Predicate<String>() {
                public boolean readEntry(String  name) {
                    String[] value = new String[1];
                    readString(reader, value);
                    map.addItem(name, value[0]);
                    return true;
                }

@Override
public boolean invoke(String arg) {
return readEntry(arg);
}

            });
    }

    /// <summary>
    /// Reads a string array.
    /// </summary>
    public final void readStringArray(final StreamReader reader, String[][] value) {
        // The one-element array lets the anonymous callback append to a list created outside it.
        final ArrayList[] items = new ArrayList[1];
        items[0] = new ArrayList();
        readArray(
            reader, 
            new Action<Integer>() {
                public void readItem(int  index) {
                    String[] item = new String[1];
                    readString(reader, item);
                    // Elements that readString leaves null are dropped, and an absent array yields
                    // an empty array rather than null.
                    if (item[0] != null) {
                        items[0].addItem(item[0]);
                    }
                }

@Override
public void invoke(Integer arg) {
readItem(arg.intValue());
}

            });
        value[0] = (String[])CastHelper.cast(items[0].toArray(CastHelper.toType(String.class)), String[].class);
    }

    /// <summary>
    /// Reads a JSON array, calling the callback for each parsed element.
    /// </summary>
    public final void readArray(StreamReader reader, Action<Integer> readItem) {
        char[] buffer;
        char current;
        // The absent-value literal returns without invoking readItem.
        current = readNextChar(reader);            
            switch (current) {
                case 'n':
                case 'N':
                    buffer = new char[4];
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr_3 = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected_3 = StringDecoder.decode(new byte[]{});
                    if (expected_3.equals(StringUtils.toLowerInvariant(tr_3))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr_3}));
                    }
                
                // index counts only the elements passed to readItem, starting at 0.
                case '[':
                    int index = 0;
                    for (;;) {
                        // The first character of each element is peeked into pendingChar so an
                        // immediate ']' can be detected. readItem then reads the element starting
                        // from that character.
                        this.pendingChar = readNextChar(reader);
                        if (this.pendingChar != ']') {
                            readItem.invoke(index++);
                        }
                        
                        // Example ["a","b"]: the peek gives '"', readItem(0) reads a, ','
                        // continues, readItem(1) reads b, and ']' returns. For [] the peeked ']'
                        // is handed back by readNextChar here and ends the loop.
                        current = readNextChar(reader);
                        switch (current) {
                            case ',':
                                break;
                                
                            case ']':
                                return;
                            
                            default:
                                throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
                        }
                    }
                
                // Anything but '[' or the absent-value literal at the start throws.
                default:
                    throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
            }
    }

    /// <summary>
    /// Reads a JSON object, invoking the callback for each parsed field until it returns false.
    /// </summary>
    public final void readObject(StreamReader reader, Predicate<String> readField) {
        char[] buffer;
        char current;
        // As in readArray, the absent-value literal returns without any callback.
        current = readNextChar(reader);            
            switch (current) {
                case 'n':
                case 'N':
                    buffer = new char[4];
                    if (reader.read(buffer, 0, 3) != 3) {
                        throw new GoogleClientException("Unexpected end of stream");
                    }
                    
                    String tr_4 = (current + "") + buffer[0] + buffer[1] + buffer[2];
                    String expected_4 = StringDecoder.decode(new byte[]{});
                    if (expected_4.equals(StringUtils.toLowerInvariant(tr_4))) {
                        return;
                    } else {
                        throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{tr_4}));
                    }
                
                case '{':
                    // Peeks past '{': an immediate '}' is consumed by clearing pendingChar,
                    // otherwise the peeked quote is left for readString.
                    this.pendingChar = readNextChar(reader);
                    if (this.pendingChar == '}') {
                        this.pendingChar = null;
                        return;
                    }
                    
                    // Each pass reads one name, the ':' separator, the value through the callback,
                    // and then the separator that decides whether to continue.
                    for (;;) {
                        String[] fieldName = new String[1];
                        readString(reader, fieldName);
                        String name = fieldName[0];
                        // An empty field name is rejected as well as a missing one.
                        if (StringUtils.isNullOrEmpty(name)) {
                            throw new GoogleClientException("Field name is empty");
                        }
                        
                        current = readNextChar(reader);
                        if (current != ':') {
                            throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
                        }
                        
                        // The callback must read the field's value. Returning false stops at once,
                        // leaving the rest of the object, including its closing '}', unread in the
                        // stream.
                        if (!readField.invoke(name)) {
                            return;
                        }
                        
                        // After each value, only ',' moves on to the next field and '}' ends the
                        // object; anything else throws.
                        current = readNextChar(reader);
                        switch (current) {
                            case ',':
                                break;
                                
                            case '}':
                                return;
                            
                            default:
                                throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
                        }
                    }
                
                // A bare string or number where an object is expected throws here, as does any
                // other start character except '{' or the absent-value literal.
                default:
                    throw new GoogleClientException(StringUtils.format("Unexpected data has been read: '{0}'", new Object[]{CastHelper.box(current)}));
            }
    }
}
