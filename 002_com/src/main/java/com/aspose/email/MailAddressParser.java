/*
 * Reads and writes a few message headers and the preferred text encoding, and provides static
 * helpers that turn header text into RFC 2047 encoded words (=?charset?X?text?=) and back. All
 * header accessors share one HeaderCollection, chosen by a constructor, and look headers up by
 * index in HeaderTokenTable. Encoding goes through encodeHeaderValue or encodeEncodedWord, which
 * build a prefix and split the encoded text into words. Decoding goes through decodeHeaderValue,
 * which scans for encoded words, joins runs of them and hands each to decodeWord. decodeWord then
 * resolves the charset through CodePageInfo, falling back to findEncodingByName.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingEntry;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.StringSwitchMap;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.CharClassifier;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class MailAddressParser extends EncodingSettingsBase implements IPreferredTextEncodingProvider {
    /**
     * Charset name resolved through EncodingUtils.fromName when encodeEncodedWord is given no
     * encoding.
     */
    static final String DEFAULT_CHARSET_NAME = ByteStringDecoder.decode(new byte[]{});
    /**
     * Default collection for the no-argument constructor; the other constructor replaces it, and
     * every header accessor and getContentType reads this field.
     */
    HeaderCollection headers = new HeaderCollection();

    MailAddressParser() {
    }

    /**
     * The given collection is stored by reference, so header changes made here show up in the
     * caller's collection.
     */
    MailAddressParser(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.headers = headers;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return EncodingProvider.toCharset(getEncoding());
    }

    @Override
    EncodingProvider getEncoding() {
        return this.encoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(EncodingProvider.fromCharset(value));
    }

    @Override
    void setEncoding(EncodingProvider encoding) {
        this.encoding = encoding;
    }

    /**
     * Starts as null until setEncoding or setPreferredTextEncoding stores a value; both getters
     * read this field.
     */
    private EncodingProvider encoding;

    /*internal*/ final String getFirstHeaderValue() {
        // The header name is the entry at index 5 of HeaderTokenTable.
        return getHeaders().get_Item(HeaderTokenTable.getNameByIndex(5));
    }

    /*internal*/ final void setFirstHeaderValue(String value) {
        // A null or empty value removes the header instead of storing a blank value.
        if (StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderTokenTable.getNameByIndex(5));
        } else {
            getHeaders().set_Item(HeaderTokenTable.getNameByIndex(5), value);
        }
    }

    /*internal*/ final String getSecondHeaderValue() {
        return getHeaders().get_Item(HeaderTokenTable.getNameByIndex(6));
    }

    /*internal*/ final void setSecondHeaderValue(String value) {
        // Same rule as the first header: a null or empty value removes the header at index 6.
        if (StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderTokenTable.getNameByIndex(6));
        } else {
            getHeaders().set_Item(HeaderTokenTable.getNameByIndex(6), value);
        }
    }

    /*internal*/ final HeaderCollection getHeaders() {
        return this.headers;
    }

    /*internal*/ final ContentType getContentType() {
        // Yields null when the first value of the index-8 header is missing or is not a
        // ContentType.
        return CastHelper.tryCast(headers.getFirstValue(HeaderTokenTable.getNameByIndex(8)), ContentType.class);
    }

    /*internal*/ final void setContentType(ContentType value) {
        if (value == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        // setSingleValue keeps a single value for the header rather than adding a second one.
        headers.setSingleValue(HeaderTokenTable.getNameByIndex(8), value);
    }

    /**
     * Compares by reference against four shared instances, so only those exact provider objects
     * count.
     */
    static boolean isSpecialEncoding(EncodingProvider encoding) {
        return encoding == EncodingProvider.getUnicode() || encoding == EncodingProvider.getUtf8() || encoding == EncodingProvider.getUtf32() || encoding == EncodingProvider.getBigEndianUnicode();
    }

    /*internal*/
    static String encodeHeaderValue(String value, EncodingProvider encoding, boolean useQuotedPrintable) {
        // The first character with a code above 128 sends the whole value to encodeEncodedWord. If
        // there is none, the value comes back unchanged, so "Hello" stays plain while "Grüße" is
        // encoded, because 'ü' is 252.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 128) {
                return encodeEncodedWord(value, encoding, useQuotedPrintable);
            }
        }
        return value;
    }

    /**
     * Builds one prefix, encodes the whole value with quoted-printable or Base64, and then wraps
     * each piece of the encoded text in the prefix as a separate word.
     */
    static String encodeEncodedWord(String value, EncodingProvider encoding, boolean useQuotedPrintable) {
        String encodedText;
        TextBuilder builder = new TextBuilder();
        // With no encoding given, single-line pure ASCII text needs no encoded word and is
        // returned as is.
        if (encoding == null && isSafeHeaderText(value, false)) {
            return value;
        }
        if (encoding == null) {
            encoding = EncodingUtils.fromName(DEFAULT_CHARSET_NAME);
        }
        // The charset label is the encoding's web name, except that big-endian Unicode gets a
        // fixed label.
        String strCharSet = EncodingUtils.getWebName(encoding);
        if (encoding == EncodingProvider.getBigEndianUnicode()) {
            strCharSet = ByteStringDecoder.decode(new byte[]{});
        }
        builder.append("=?");
        builder.append(strCharSet);
        builder.append("?");
        builder.append(useQuotedPrintable ? "" : "");
        builder.append("?");
        // The prefix length is subtracted from 75, the RFC 2047 limit for one encoded word, so
        // that each word with its prefix stays within it.
        String prefix = builder.toString();
        if (useQuotedPrintable) {
            // For example, a 12-character prefix leaves 63 characters per piece of
            // quoted-printable text.
            encodedText = QuotedPrintableStream.encodeHeader(value, encoding, 75 - prefix.length());
        } else {
            byte[] bytes = encoding.getBytes(value);
            // The extra 2 keeps room for the closing "?=", so a 12-character prefix allows Base64
            // lines of 61 characters. One charset label, compared in uppercase, gets -1 instead.
            Base64Stream encoder = (StringUtils.isEqual(StringUtils.toUpper(strCharSet), ByteStringDecoder.decode(new byte[]{})) ? new Base64Stream(-1) : new Base64Stream(75 - (prefix.length() + 2)));
            encoder.write(bytes, 0, bytes.length);
            // Base64 output is ASCII, so its bytes are read back with the ASCII encoding.
            String text = EncodingProvider.getAscii().getString(encoder.getOutput().getBytes(), 0, encoder.getOutput().getLength());
            // For the same charset label as above, a fixed string is inserted at the first
            // occurrence of another fixed string.
            if (StringUtils.isEqual(StringUtils.toUpper(strCharSet), ByteStringDecoder.decode(new byte[]{}))) {
                int index = StringUtils.indexOfWithComparison(text, ByteStringDecoder.decode(new byte[]{}), (short) 4);
                if (index != -1) {
                    text = StringUtils.insert(text, index, ByteStringDecoder.decode(new byte[]{}));
                }
            }
            // The replacements run in order, with spaces turned into '_' last, after existing
            // underscores have been rewritten.
            encodedText = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(text, "_", ByteStringDecoder.decode(new byte[]{})), "?", ByteStringDecoder.decode(new byte[]{})), "\t", ByteStringDecoder.decode(new byte[]{})), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})), " ", "_");
        }
        String[] strings = StringUtils.split(encodedText, new char[]{}, (short) 1);
        TextBuilder resultBuilder = new TextBuilder();
        for (String text2 : strings) {
            // The third format argument is empty for the first word and a fixed separator for
            // later ones, so the separator appears only between words.
            resultBuilder.appendFormat(ByteStringDecoder.decode(new byte[]{}), prefix, text2, resultBuilder.getLength() == 0 ? StringUtils.EMPTY : ByteStringDecoder.decode(new byte[]{}));
        }
        return resultBuilder.toString();
    }

    /**
     * The bytes are first read as UTF-8 and run through decodeHeaderValue. If that changed the
     * text, or no encoding was given, the decoded text wins. Otherwise the raw bytes are read with
     * the given encoding, except that pure ASCII bytes keep the UTF-8 reading.
     */
    static String decodeBytes(byte[] value, EncodingProvider encoding) {
        String res = EncodingProvider.getUtf8().getString(value);
        String enc = decodeHeaderValue(res);
        if (!StringUtils.equals(res, enc) || encoding == null) {
            return enc;
        }
        // For an encoding with one specific name, non-ASCII bytes switch to another named encoding
        // before reading.
        if (StringUtils.equals(encoding.getEncodingName(), ByteStringDecoder.decode(new byte[]{}))) {
            if (!isAsciiBytes(value)) {
                encoding = EncodingUtils.fromName(ByteStringDecoder.decode(new byte[]{}));
            }
            return encoding.getString(value);
        } else if (isAsciiBytes(value)) {
            return enc;
        } else {
            return encoding.getString(value);
        }
    }

    // The text with its backslashes doubled, for a quoted string.
    static String escape(String value) {
        return StringUtils.replace(value, "\\", "\\\\");
    }

    /**
     * Splits the value on apostrophes as charset'language'text or charset'text. With two parts the
     * first is the charset. With three parts the charset comes first and the text last, so
     * "us-ascii'en'A%20B" gives charset us-ascii and text "A%20B". Any other count treats the
     * whole word as text in UTF-8.
     */
    static String decodeEncodedWord(String word) {
        if (StringUtils.isNullOrEmpty(word)) {
            return StringUtils.EMPTY;
        }
        String[] parts = StringUtils.split(word, new String[]{"'"}, 0);
        String str = null;
        String text = word;
        EncodingProvider enc = EncodingProvider.getUtf8();
        if (parts.length == 2) {
            str = parts[0];
            text = parts[1];
        } else if (parts.length == 3) {
            str = parts[0];
            String lang = parts[1];
            text = parts[2];
        }
        // A charset name that EncodingUtils.fromName rejects makes the method return the text
        // still undecoded.
        try {
            if (str != null) {
                enc = EncodingUtils.fromName(parts[0]);
            }
        } catch (RuntimeException e) {
            return text;
        }
        // The text is decoded by UrlCodec with the chosen charset.
        return UrlCodec.decode(text, enc);
    }

    /*internal*/
    static String decodeHeaderValue(String value) {
        // Scans left to right for encoded words. Non-blank text between words is copied, and
        // whitespace-only gaps are dropped, as RFC 2047 requires between adjacent words. A
        // malformed word ends the scan with the rest copied verbatim.
        if (StringUtils.isNullOrEmpty(value)) {
            return StringUtils.EMPTY;
        }
        String original = value;
        // A fixed substring is removed before scanning; the final comparison removes it from both
        // sides, so the original is returned when nothing was decoded.
        final String value2 = StringUtils.replace(value, ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
        // One-element arrays let the anonymous Action below reassign these locals.
        final TextBuilder[] result = {new TextBuilder()};
        final TextBuilder[] subResult = {new TextBuilder()};
        final String[] lastCharset = {null};
        final String[] lastEncoding = {null};
        // Flushes the pending run: decodes the joined word text with the last charset and
        // encoding, appends it and starts a new buffer. It is invoked before anything else is
        // appended, which keeps output in input order.
        final Action[] appendSubResult = {new Action<Object>() {
            @Override
            public void invoke(Object o) {
                if (subResult[0].getLength() > 0) {
                    result[0].append(decodeWord(lastCharset[0], lastEncoding[0], subResult[0].toString()));
                }
                subResult[0] = new TextBuilder();
            }
        }};
        int pos = 0;
        boolean isFirstStep = true;
        while (pos < value2.length()) {
            if (isFirstStep) {
                isFirstStep = false;
                int startPos = StringUtils.indexOf(value2, "=?", 0);
                int endPos = StringUtils.indexOf(value2, "?=", 0);
                // Only on the first step. For input such as "=?=abc", the "?=" overlaps the "=?",
                // so the first two characters are copied with '?' replaced and scanning resumes at
                // index 3, which keeps "=?=" from being read as a word start.
                if (endPos == startPos + 1) {
                    pos = endPos + 1;
                    result[0].append(StringUtils.replace(StringUtils.substring(value2, 0, pos++), "?", ByteStringDecoder.decode(new byte[]{})));
                    continue;
                }
            }
            int pos2 = StringUtils.indexOf(value2, "=?", pos);
            if (pos2 == -1) {
                appendSubResult[0].invoke(null);
                // With no further "=?", the remainder is plain text.
                result[0].append(StringUtils.substring(value2, pos));
                break;
            }
            if (pos2 > 0) {
                // StringUtils.substring takes a start and a length here, so this is the text
                // between pos and the next "=?".
                String unencodedText = StringUtils.substring(value2, pos, pos2 - pos);
                if (!isBlankText(unencodedText)) {
                    appendSubResult[0].invoke(null);
                    result[0].append(unencodedText);
                }
            }
            int start = pos2;
            int start2 = pos2 + 2;
            int pos3 = StringUtils.indexOf(value2, '?', start2);
            // No '?' after "=?" means there is no charset field, so the rest is kept literally.
            if (pos3 == -1) {
                appendSubResult[0].invoke(null);
                result[0].append(StringUtils.substring(value2, start));
                break;
            }
            String charSetStr = StringUtils.substring(value2, start2, pos3 - start2);
            if (StringUtils.isNullOrEmpty(charSetStr)) {
                appendSubResult[0].invoke(null);
                result[0].append(StringUtils.substring(value2, start));
                break;
            }
            int start3 = pos3 + 1;
            int pos4 = StringUtils.indexOf(value2, '?', start3);
            if (pos4 == -1) {
                appendSubResult[0].invoke(null);
                result[0].append(StringUtils.substring(value2, start));
                break;
            }
            String encodingStr = StringUtils.substring(value2, start3, pos4 - start3);
            // A missing encoding marker, or one outside the two accepted markers, also stops
            // decoding at this word.
            if (StringUtils.isNullOrEmpty(encodingStr) || (!"".equals(StringUtils.toUpper(encodingStr)) && !"".equals(StringUtils.toUpper(encodingStr)))) {
                appendSubResult[0].invoke(null);
                result[0].append(StringUtils.substring(value2, start));
                break;
            }
            int start4 = pos4 + 1;
            int pos5 = StringUtils.indexOf(value2, "?=", start4);
            int pos6 = StringUtils.indexOf(value2, "=?", start4);
            // If another "=?" starts before this word's "?=", the first '?' in between is taken as
            // the end, so a word with a broken terminator does not swallow the next word.
            if (pos6 > 0 && pos5 > pos6) {
                int pos7 = StringUtils.indexOf(value2, "?", start4, pos6 - start4);
                if (pos7 > 0) {
                    pos5 = pos7;
                }
            }
            if (pos5 == -1) {
                appendSubResult[0].invoke(null);
                result[0].append(StringUtils.substring(value2, start));
                break;
            }
            String wordStr = StringUtils.substring(value2, start4, pos5 - start4);
            // A change of charset or encoding ends the current run, so only matching words are
            // joined.
            if (!StringUtils.equals(lastCharset[0], charSetStr) || !StringUtils.equals(lastEncoding[0], encodingStr)) {
                appendSubResult[0].invoke(null);
            }
            // Charsets mapped to index 0 collect their word text in subResult, so bytes split
            // across adjacent words decode together; every other charset is decoded word by word.
            switch (defaultCharsetHolder.getIndex(StringUtils.toUpper(charSetStr))) {
                case 0:
                    // Pending text ending in '=' (as padded Base64 does) cannot be continued, so
                    // it is decoded on its own before the new word is added.
                    if (StringUtils.equals(lastCharset[0], charSetStr) && StringUtils.equals(lastEncoding[0], encodingStr) && subResult[0].getLength() != 0 && subResult[0].charAt(subResult[0].getLength() - 1) == '=') {
                        appendSubResult[0].invoke(null);
                    }
                    subResult[0].append(wordStr);
                    break;
                default:
                    result[0].append(decodeWord(charSetStr, encodingStr, wordStr));
                    break;
            }
            lastCharset[0] = charSetStr;
            lastEncoding[0] = encodingStr;
            // Skips past the two terminator characters.
            pos = pos5 + 2;
        }
        // Flushes a run still pending when the scan ends.
        appendSubResult[0].invoke(null);
        String res = StringUtils.replace(result[0].toString(), ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
        if (StringUtils.equals(StringUtils.replace(original, ByteStringDecoder.decode(new byte[]{}), StringUtils.EMPTY), res)) {
            return original;
        }
        return res;
    }

    /**
     * For "=?utf-8?B?abc?=", splitting on '?' gives "=", "utf-8", "B", "abc", "=". At least five
     * items are needed, with the first exactly "=" and the fifth starting with "=". Malformed
     * input gives null, while an unknown charset falls back through findEncodingByName.
     */
    static EncodingProvider getCharsetFromEncodedWord(String word) {
        if (StringUtils.isNullOrEmpty(word)) {
            return null;
        }
        String[] items = StringUtils.split(StringUtils.trim(word), '?');
        if (items.length < 5 || !"=".equals(items[0]) || !StringUtils.startsWith(items[4], "=")) {
            return null;
        }
        String charSetStr = items[1];
        if (StringUtils.isNullOrEmpty(charSetStr)) {
            return null;
        }
        EncodingProvider[] charSet = {null};
        boolean success = CodePageInfo.tryGetEncodingByName(charSetStr, charSet);
        EncodingProvider charSet2 = charSet[0];
        if (success) {
            return charSet2;
        }
        return findEncodingByName(charSetStr);
    }

    /**
     * Compares the trimmed name with each entry name, both uppercased, so the match ignores case.
     * An unknown name yields ContentDefaults.ENCODING instead of null.
     */
    static EncodingProvider findEncodingByName(String charSet) {
        EncodingEntry[] encodings = EncodingUtils.getEncodingEntries();
        String charSetStr = StringUtils.trim(charSet);
        for (EncodingEntry encodingEntry : encodings) {
            if (StringUtils.isEqual(StringUtils.toUpper(charSetStr), StringUtils.toUpper(encodingEntry.getName()))) {
                return encodingEntry.getEncoding();
            }
        }
        return ContentDefaults.ENCODING;
    }

    static boolean hasEncodedWords(String value) {
        // isEncodedWord runs the same pattern with the same options; any match counts.
        return !StringUtils.isNullOrEmpty(value) && TextSearcher.matches(value, ByteStringDecoder.decode(new byte[]{}), 66).getCount() > 0;
    }

    /**
     * True for every encoding except the four matched by isSpecialEncoding.
     */
    static boolean getTransferEncoding(EncodingProvider encoding) {
        return !isSpecialEncoding(encoding);
    }

    static boolean isEncodedWord(String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            return false;
        }
        return TextSearcher.matches(value, ByteStringDecoder.decode(new byte[]{}), 66).getCount() > 0;
    }

    /**
     * Fails on any character above 127 and, unless allowMultiline is set, on any CR or LF. Empty
     * text passes.
     */
    static boolean isSafeHeaderText(String headerValue, boolean allowMultiline) {
        if (headerValue == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        for (int i = 0; i < headerValue.length(); i++) {
            if (headerValue.charAt(i) > 127) {
                return false;
            }
            // a folded line break between encoded words is skipped
            if (headerValue.charAt(i) == '\r' && i + 2 < headerValue.length() && headerValue.charAt(i + 1) == '\n' && headerValue.charAt(i + 2) == ' ' && (i == 0 || headerValue.charAt(i - 1) == '=') && (i + 3 == headerValue.length() || headerValue.charAt(i + 3) == '=')) {
                // Together with the loop's own increment, this steps over CR, LF, space and the
                // following '=', as in "?=\r\n =?".
                i += 3;
            } else if (!allowMultiline && (headerValue.charAt(i) == '\r' || headerValue.charAt(i) == '\n')) {
                return false;
            }
        }
        return true;
    }

    static boolean isAsciiBytes(byte[] bytes) {
        for (byte b : bytes) {
            // Masking with 255 turns Java's signed byte into 0–255, so 0x80 and above fail; an
            // empty array passes.
            if ((b & 255) > 127) {
                return false;
            }
        }
        return true;
    }

    static boolean isLatin1Text(String text, boolean allowMultiline) {
        if (text == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Anything above 255 is outside Latin-1. Line breaks are checked separately, as in
            // isSafeHeaderText.
            if (ch > 255) {
                return false;
            }
            if (!allowMultiline && (ch == '\r' || ch == '\n')) {
                return false;
            }
        }
        return true;
    }

    /*internal*/ void convertWithProgress(MimeWriterBase stream, boolean ignoreProgreessEvent, boolean cancel, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler progressEvent) {
        throw new NotImplementedException();
    }

    /**
     * Both charset and encoding marker must be present. Text that is not ASCII is returned
     * undecoded.
     */
    private static String decodeWord(String charSetStr, String encodingStr, String value) {
        if (StringUtils.isNullOrEmpty(charSetStr)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(encodingStr)) {
            throw new ArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        boolean isQ = StringUtils.equals(encodingStr, "", (short) 5);
        if (!isSafeHeaderText(value, true)) {
            return value;
        }
        if (isQ) {
            value = StringUtils.replace(value, "\t", "");
        } else {
            value = StringUtils.replace(value, "_", ByteStringDecoder.decode(new byte[]{}));
        }
        boolean result = false;
        EncodingProvider[] charSet = {null};
        // result is true when CodePageInfo does not know the name, and then findEncodingByName
        // supplies a fallback.
        result = !CodePageInfo.tryGetEncodingByName(charSetStr, charSet);
        EncodingProvider charSet2 = charSet[0];
        if (result) {
            charSet2 = findEncodingByName(charSetStr);
        }
        byte[] value2 = EncodingProvider.getAscii().getBytes(value);
        // The decoders work in place on the ASCII bytes and return how many decoded bytes are at
        // the front of the array, and only that many are read with the charset.
        int num = isQ ? new QuotedPrintableStream().decode(value2, 0, value2.length) : new Base64Stream().decode(value2, 0, value2.length);
        if (value2.length == 0 && num == 0) {
            return "";
        }
        return charSet2.getString(value2, 0, num);
    }

    /**
     * Null counts as not blank, while an empty string counts as blank because the loop never runs.
     */
    private static boolean isBlankText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (CharClassifier.isBlankChar(text.charAt(i))) {
            } else {
                return false;
            }
        }
        return true;
    }

    /*internal*/ final String getTextBody() {
        // Only a MimePart whose content stream is a MemoryStream has a body here; anything else
        // gives an empty string. Bytes are read as ASCII.
        MimePart part = CastHelper.tryCast(this, MimePart.class);
        if (part == null) {
            return "";
        }
        MemoryStream rawStream = CastHelper.tryCast(part.getContentStream(), MemoryStream.class);
        if (rawStream == null) {
            return "";
        }
        return EncodingProvider.getAscii().getString(rawStream.toArray());
    }

    /**
     * Maps uppercased charset names to switch indices; index 0 selects the joining of adjacent
     * words in decodeHeaderValue.
     */
    private static final StringSwitchMap defaultCharsetHolder = new StringSwitchMap(ByteStringDecoder.decode(new byte[]{}));
}
