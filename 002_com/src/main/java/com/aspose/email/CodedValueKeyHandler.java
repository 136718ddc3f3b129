/*
 * Handles each key of a coded-value JSON object for ErrorResponseParser.readCodedValue, choosing
 * the action by the key's position in headerKeys. Results go back through single-element arrays it
 * shares with that caller: the message string, the integer code, and a builder that array elements
 * fill through ResponseCallback.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CodedValueKeyHandler extends Predicate {
    final StreamReader reader;
    final TextBuilder[] builders;
    final int[] codeOut;
    final String[] messageOut;
    final ErrorResponseParser parser;

    CodedValueKeyHandler(ErrorResponseParser parser, StreamReader reader, TextBuilder[] builders, int[] codeOut, String[] messageOut) {
        this.parser = parser;
        this.reader = reader;
        this.builders = builders;
        this.codeOut = codeOut;
        this.messageOut = messageOut;
    }

    public boolean handleKey(String key) {
        switch (ErrorResponseParser.headerKeys.indexOf(key)) {
            case 2:
                parser.readString(reader, this.messageOut);
                break;
            case 5:
                // every array element appends its fields to the shared builder
                parser.readArray(reader, new ResponseCallback(this));
                break;
            case 6:
                parser.readIntValue(reader, codeOut);
                break;
            // Keys at any other index still return true, but no value is read for them.
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object key) {
        return handleKey((String) key);
    }
}
