/*
 * Parses JSON error payloads from a StreamReader using the inherited readObject, readString,
 * readArray and readIntValue. Each method gives readObject a per-key callback that files values by
 * the key's position in headerKeys. Results come back through single-element arrays used as
 * out-parameters. readException looks for one wrapping key, and readCodedValue then gathers a
 * message, a code and an optional array of detail objects, which writeFields formats into shared
 * text by way of CodedValueKeyHandler and ResponseCallback.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ErrorResponseParser extends JsonReader {
    /**
     * Builds the ErrorDetails from the values at headerKeys indices 0 and 1, in that order.
     */
    public final void readError(StreamReader reader, ErrorDetails[] error) {
        String[] fieldPtr1 = new String[1];
        String[] fieldPtr2 = new String[1];
        String[] fieldPtr3 = new String[1];
        readFields(reader, fieldPtr1, fieldPtr2, fieldPtr3);
        error[0] = new ErrorDetails(fieldPtr1[0], fieldPtr2[0]);
    }

    /**
     * Each key's value is read as a string before the switch, so a key outside indices 0 to 2 is
     * still read and then dropped, and a repeated key overwrites the earlier value. The locals are
     * copied into the caller's arrays only after readObject returns.
     */
    public final void readFields(StreamReader reader, String[] firstField, String[] secondField, String[] thirdField) {
        String[] fieldPtr1 = new String[]{null};
        String[] fieldPtr2 = new String[]{null};
        String[] fieldPtr3 = new String[]{null};

        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                String[] value = new String[1];
                readString(reader, value);
                switch (headerKeys.indexOf(key)) {
                    case 0:
                        fieldPtr1[0] = value[0];
                        break;
                    case 1:
                        fieldPtr2[0] = value[0];
                        break;
                    case 2:
                        fieldPtr3[0] = value[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return handleKey(((String) key));
            }
        });
        firstField[0] = fieldPtr1[0];
        secondField[0] = fieldPtr2[0];
        thirdField[0] = fieldPtr3[0];
    }

    /**
     * Reads one object's values at headerKeys indices 0 to 4 and appends each non-empty one to
     * builder, in the order 2, 1, 0, 3, 4, each with its own format pattern. For example, an
     * element with only index 1 and index 3 values adds two pieces, index 1 first, and a later
     * element starts on a new line.
     */
    public final void writeFields(StreamReader reader, TextBuilder builder) {
        String[] firstValue = new String[1];
        String[] secondValue = new String[1];
        String[] thirdValue = new String[1];
        String[] fourthValue = new String[1];
        String[] fifthValue = new String[1];
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                String[] value = new String[1];
                readString(reader, value);
                switch (headerKeys.indexOf(key)) {
                    case 0:
                        firstValue[0] = value[0];
                        break;
                    case 1:
                        secondValue[0] = value[0];
                        break;
                    case 2:
                        thirdValue[0] = value[0];
                        break;
                    case 3:
                        fourthValue[0] = value[0];
                        break;
                    case 4:
                        fifthValue[0] = value[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return handleKey(((String) key));
            }
        });
        // separates the entries of consecutive array elements
        if (builder.length() > 0)
            builder.appendLine();
        if (!StringUtils.isNullOrEmpty(thirdValue[0]))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{thirdValue[0]});
        if (!StringUtils.isNullOrEmpty(secondValue[0]))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{secondValue[0]});
        if (!StringUtils.isNullOrEmpty(firstValue[0]))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{firstValue[0]});
        if (!StringUtils.isNullOrEmpty(fourthValue[0]))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{fourthValue[0]});
        if (!StringUtils.isNullOrEmpty(fifthValue[0]))
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{fifthValue[0]});
    }

    /**
     * Collects message, code and detail text through CodedValueKeyHandler. When any detail text
     * was written, the formatted message is inserted at position 0 before it; otherwise the plain
     * message is the whole value. The code stays 0 if no code key appears.
     */
    public final void readCodedValue(StreamReader reader, String[] value, int[] code) {
        String[] message = new String[]{null};
        int[] c = new int[]{0};
        TextBuilder[] builders = new TextBuilder[]{new TextBuilder()};
        readObject(reader, new CodedValueKeyHandler(this, reader, builders, c, message));
        if (builders[0].length() > 0)
            builders[0].insert(0, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{message[0]}));
        else
            builders[0].append(message[0]);
        value[0] = builders[0].toString();
        code[0] = c[0];
    }

    /**
     * Only a key equal to the expected name after normalizing is handled, and its nested coded
     * value becomes a GoogleClientException. Any other key makes the callback return false without
     * reading its value, so the result stays null unless the matching key is seen.
     */
    public final void readException(StreamReader reader, GoogleClientException[] exception) {
        GoogleClientException[] ex = new GoogleClientException[]{null};
        readObject(reader, new Predicate() {
            public boolean handleKey(String key) {
                if (!StringDecoder.decode(new byte[]{}).equals(StringUtils.normalize(key)))
                    return false;
                String[] message = new String[]{null};
                int[] code = new int[]{0};
                readCodedValue(reader, message, code);
                ex[0] = new GoogleClientException(code[0], message[0]);
                return true;
            }

            @Override
            public boolean invoke(Object key) {
                return handleKey(((String) key));
            }
        });
        exception[0] = ex[0];
    }

    /**
     * Seven key names whose positions 0 to 6 pick the branches in the switches above and in
     * CodedValueKeyHandler.
     */
    static final EnumIndexMap headerKeys = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
