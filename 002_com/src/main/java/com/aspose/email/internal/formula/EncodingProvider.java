package com.aspose.email.internal.formula;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A text encoding known by code page and web name, as the mail formats name them.
 * Characters an encoding cannot hold become '?', bytes it cannot read become U+FFFD.
 */
public class EncodingProvider implements Cloneable {
    /** code page, web name, Java charset name, display name */
    private static final Object[][] TABLE = {
            {1200, "utf-16", "UTF-16LE", "Unicode"},
            {1201, "unicodeFFFE", "UTF-16BE", "Unicode (Big-Endian)"},
            {12000, "utf-32", "UTF-32LE", "Unicode (UTF-32)"},
            {12001, "utf-32BE", "UTF-32BE", "Unicode (UTF-32 Big-Endian)"},
            {65000, "utf-7", null, "Unicode (UTF-7)"},
            {65001, "utf-8", "UTF-8", "Unicode (UTF-8)"},
            {20127, "us-ascii", "US-ASCII", "US-ASCII"},
            {28591, "iso-8859-1", "ISO-8859-1", "Western European (ISO)"},
            {28592, "iso-8859-2", "ISO-8859-2", "Central European (ISO)"},
            {28593, "iso-8859-3", "ISO-8859-3", "Latin 3 (ISO)"},
            {28594, "iso-8859-4", "ISO-8859-4", "Baltic (ISO)"},
            {28595, "iso-8859-5", "ISO-8859-5", "Cyrillic (ISO)"},
            {28596, "iso-8859-6", "ISO-8859-6", "Arabic (ISO)"},
            {28597, "iso-8859-7", "ISO-8859-7", "Greek (ISO)"},
            {28598, "iso-8859-8", "ISO-8859-8", "Hebrew (ISO-Visual)"},
            {28599, "iso-8859-9", "ISO-8859-9", "Turkish (ISO)"},
            {28603, "iso-8859-13", "ISO-8859-13", "Estonian (ISO)"},
            {28605, "iso-8859-15", "ISO-8859-15", "Latin 9 (ISO)"},
            {1250, "windows-1250", "windows-1250", "Central European (Windows)"},
            {1251, "windows-1251", "windows-1251", "Cyrillic (Windows)"},
            {1252, "windows-1252", "windows-1252", "Western European (Windows)"},
            {1253, "windows-1253", "windows-1253", "Greek (Windows)"},
            {1254, "windows-1254", "windows-1254", "Turkish (Windows)"},
            {1255, "windows-1255", "windows-1255", "Hebrew (Windows)"},
            {1256, "windows-1256", "windows-1256", "Arabic (Windows)"},
            {1257, "windows-1257", "windows-1257", "Baltic (Windows)"},
            {1258, "windows-1258", "windows-1258", "Vietnamese (Windows)"},
            {874, "windows-874", "x-windows-874", "Thai (Windows)"},
            {932, "shift_jis", "Shift_JIS", "Japanese (Shift-JIS)"},
            {936, "gb2312", "GBK", "Chinese Simplified (GB2312)"},
            {949, "ks_c_5601-1987", "x-windows-949", "Korean"},
            {950, "big5", "Big5", "Chinese Traditional (Big5)"},
            {20866, "koi8-r", "KOI8-R", "Cyrillic (KOI8-R)"},
            {21866, "koi8-u", "KOI8-U", "Cyrillic (KOI8-U)"},
            {50220, "iso-2022-jp", "ISO-2022-JP", "Japanese (JIS)"},
            {50225, "iso-2022-kr", "ISO-2022-KR", "Korean (ISO)"},
            {51932, "euc-jp", "EUC-JP", "Japanese (EUC)"},
            {51949, "euc-kr", "EUC-KR", "Korean (EUC)"},
            {54936, "gb18030", "GB18030", "Chinese Simplified (GB18030)"},
            {437, "ibm437", "IBM437", "OEM United States"},
            {850, "ibm850", "IBM850", "Western European (DOS)"},
            {866, "cp866", "IBM866", "Cyrillic (DOS)"},
            {10000, "macintosh", "x-MacRoman", "Western European (Mac)"},
    };

    private static final EncodingProvider UTF8 = new EncodingProvider(65001);
    private static final EncodingProvider UNICODE = new EncodingProvider(1200);
    private static final EncodingProvider BIG_ENDIAN_UNICODE = new EncodingProvider(1201);
    private static final EncodingProvider UTF32 = new EncodingProvider(12000);
    private static final EncodingProvider UTF32_BIG_ENDIAN = new EncodingProvider(12001);
    private static final EncodingProvider UTF7 = new EncodingProvider(65000);
    private static final EncodingProvider ASCII = new EncodingProvider(20127);
    private static final EncodingProvider LATIN1 = new EncodingProvider(28591);
    private static final EncodingProvider ANSI = new EncodingProvider(1252);

    private final int codePage;
    private final Charset charset;

    /** An encoding by code page; an unknown code page fails with ArgumentException. */
    public EncodingProvider(int codePage) {
        this.codePage = codePage;
        Object[] row = rowOf(codePage);
        if (row != null && row[2] == null) {
            this.charset = null; // UTF-7 is coded here
        } else if (row != null) {
            this.charset = Charset.forName((String) row[2]);
        } else {
            Charset found = null;
            for (String name : new String[]{"windows-" + codePage, "cp" + codePage, "x-IBM" + codePage, "IBM" + codePage}) {
                if (Charset.isSupported(name)) {
                    found = Charset.forName(name);
                    break;
                }
            }
            if (found == null)
                throw new ArgumentException("No encoding for code page " + codePage);
            this.charset = found;
        }
    }

    private EncodingProvider(int codePage, Charset charset) {
        this.codePage = codePage;
        this.charset = charset;
    }

    private static Object[] rowOf(int codePage) {
        for (Object[] row : TABLE) {
            if ((Integer) row[0] == codePage)
                return row;
        }
        return null;
    }

    // ---- the encodings the library asks for by role

    public static EncodingProvider getUtf8() {
        return UTF8;
    }

    public static EncodingProvider getUTF8() {
        return UTF8;
    }

    public static EncodingProvider getUnicode() {
        return UNICODE;
    }

    public static EncodingProvider unicode() {
        return UNICODE;
    }

    public static EncodingProvider getBigEndianUnicode() {
        return BIG_ENDIAN_UNICODE;
    }

    public static EncodingProvider getUtf32() {
        return UTF32;
    }

    public static EncodingProvider getUtf32BigEndian() {
        return UTF32_BIG_ENDIAN;
    }

    public static EncodingProvider getUtf7() {
        return UTF7;
    }

    public static EncodingProvider getAscii() {
        return ASCII;
    }

    public static EncodingProvider asciiEncoding() {
        return ASCII;
    }

    public static EncodingProvider getLatin1() {
        return LATIN1;
    }

    public static EncodingProvider ansi() {
        return ANSI;
    }

    public static EncodingProvider getAnsi() {
        return ANSI;
    }

    public static EncodingProvider getSingleByte() {
        return ANSI;
    }

    public static EncodingProvider getPasswordEncoding() {
        return ANSI;
    }

    /** The default text encoding: UTF-8. */
    public static EncodingProvider getDefault() {
        return UTF8;
    }

    public static EncodingProvider getDefaultEncoding() {
        return UTF8;
    }

    public static EncodingProvider defaultEncoding() {
        return UTF8;
    }

    public static EncodingProvider getPlatformDefault() {
        return UTF8;
    }

    public static EncodingProvider getInstance() {
        return UTF8;
    }

    public static EncodingProvider getEncoding() {
        return UTF8;
    }

    public static EncodingProvider getProvider() {
        return UTF8;
    }

    public static EncodingProvider getPreferred() {
        return UTF8;
    }

    public static EncodingProvider getBaseEncoding() {
        return UTF8;
    }

    public static EncodingProvider getContentEncoding() {
        return UTF8;
    }

    public static EncodingProvider getInputEncoding() {
        return UTF8;
    }

    public static EncodingProvider getNameEncoding() {
        return UTF8;
    }

    public static EncodingProvider getPrimaryEncoding() {
        return UTF8;
    }

    public static EncodingProvider getSecondaryEncoding() {
        return UNICODE;
    }

    public static EncodingProvider getDisplayNameEncoding() {
        return UNICODE;
    }

    /** Protocol text (commands, headers, boundaries, logs): ASCII. */
    public static EncodingProvider getTextEncoding() {
        return ASCII;
    }

    public static EncodingProvider getHeaderEncoding() {
        return ASCII;
    }

    public static EncodingProvider getLineEncoding() {
        return ASCII;
    }

    public static EncodingProvider getOutputEncoding() {
        return ASCII;
    }

    public static EncodingProvider getLogEncoding() {
        return ASCII;
    }

    /** Bytes of unknown text: every byte kept as one character. */
    public static EncodingProvider getFallback() {
        return LATIN1;
    }

    // ---- lookups

    public static EncodingProvider fromCodePage(int codePage) {
        EncodingProvider known = knownOf(codePage);
        return known != null ? known : new EncodingProvider(codePage);
    }

    public static EncodingProvider getEncoding(int codePage) {
        return fromCodePage(codePage);
    }

    public static EncodingProvider create(int codePage, EncodingSource encodingSource, EncodingOptions encodingOptions) {
        return fromCodePage(codePage);
    }

    private static EncodingProvider knownOf(int codePage) {
        for (EncodingProvider e : new EncodingProvider[]{UTF8, UNICODE, BIG_ENDIAN_UNICODE, UTF32, UTF32_BIG_ENDIAN, UTF7, ASCII, LATIN1, ANSI}) {
            if (e.codePage == codePage)
                return e;
        }
        return null;
    }

    /** An encoding by web name, code page name or Java charset name. */
    public static EncodingProvider fromName(String name) {
        String key = name.trim();
        for (Object[] row : TABLE) {
            if (((String) row[1]).equalsIgnoreCase(key) || (row[2] != null && ((String) row[2]).equalsIgnoreCase(key)))
                return fromCodePage((Integer) row[0]);
        }
        String lower = key.toLowerCase(Locale.ROOT);
        if (lower.equals("unicode") || lower.equals("utf-16le"))
            return UNICODE;
        if (lower.equals("ascii"))
            return ASCII;
        if (lower.equals("latin1"))
            return LATIN1;
        if (lower.startsWith("windows-") || lower.startsWith("cp")) {
            try {
                return fromCodePage(Integer.parseInt(lower.substring(lower.indexOf(lower.startsWith("cp") ? "p" : "-") + 1)));
            } catch (NumberFormatException e) {
                // not a code page number: try the name itself
            }
        }
        if (!Charset.isSupported(key))
            throw new ArgumentException("'" + name + "' is not a supported encoding name.");
        return fromCharset(Charset.forName(key));
    }

    public static EncodingProvider fromCharset(Charset charset) {
        if (charset == null)
            return null;
        for (Object[] row : TABLE) {
            if (row[2] != null && Charset.isSupported((String) row[2]) && Charset.forName((String) row[2]).equals(charset))
                return fromCodePage((Integer) row[0]);
        }
        if (charset.equals(StandardCharsets.UTF_16))
            return BIG_ENDIAN_UNICODE;
        return new EncodingProvider(0, charset);
    }

    public static Charset toCharset(EncodingProvider encoding) {
        if (encoding == null)
            return null;
        if (encoding.charset == null)
            throw new UnsupportedOperationException("utf-7 has no Java charset");
        return encoding.charset;
    }

    public static EncodingInfo[] getAllEncodings() {
        List<EncodingInfo> all = new ArrayList<EncodingInfo>();
        for (Object[] row : TABLE) {
            if (row[2] == null || Charset.isSupported((String) row[2]))
                all.add(new EncodingInfo((Integer) row[0], (String) row[1]));
        }
        return all.toArray(new EncodingInfo[0]);
    }

    public static byte[] convert(EncodingProvider source, EncodingProvider destination, byte[] bytes) {
        return destination.getBytes(source.getString(bytes));
    }

    // ---- names

    public int getCodePage() {
        return codePage;
    }

    public int getWindowsCodePage() {
        switch (codePage) {
            case 28591: return 1252;
            case 28592: return 1250;
            case 28595: return 1251;
            case 28597: return 1253;
            case 28599: return 1254;
            default: return codePage;
        }
    }

    public String getWebName() {
        Object[] row = rowOf(codePage);
        return row != null ? (String) row[1] : charset.name().toLowerCase(Locale.ROOT);
    }

    public String getHeaderName() {
        return getWebName();
    }

    public String getBodyName() {
        return getWebName();
    }

    public String getName() {
        return getWebName();
    }

    public String getCharsetName() {
        return charset != null ? charset.name() : getWebName();
    }

    public String getEncodingName() {
        Object[] row = rowOf(codePage);
        return row != null ? (String) row[3] : charset.displayName();
    }

    public boolean isSingleByte() {
        return charset != null && charset.newEncoder().maxBytesPerChar() == 1.0f;
    }

    public boolean isAvailable() {
        return charset == null || charset.canEncode();
    }

    public Decoder getDecoder() {
        return new Decoder(charset != null ? charset : StandardCharsets.US_ASCII);
    }

    public Encoder getEncoder() {
        return new Encoder(charset != null ? charset : StandardCharsets.US_ASCII);
    }

    public byte[] getPreamble() {
        switch (codePage) {
            case 65001: return new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            case 1200: return new byte[]{(byte) 0xFF, (byte) 0xFE};
            case 1201: return new byte[]{(byte) 0xFE, (byte) 0xFF};
            case 12000: return new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 0};
            case 12001: return new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF};
            default: return new byte[0];
        }
    }

    public int getMaxByteCount(int charCount) {
        if (charset == null)
            return charCount * 3 + 2;
        return (int) java.lang.Math.ceil(charset.newEncoder().maxBytesPerChar() * (charCount + 1));
    }

    public int getMaxCharCount(int byteCount) {
        return byteCount + 1;
    }

    public Object deepClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EncodingProvider))
            return false;
        EncodingProvider other = (EncodingProvider) obj;
        return codePage == other.codePage && (charset == null ? other.charset == null : charset.equals(other.charset));
    }

    @Override
    public int hashCode() {
        return codePage * 31 + (charset == null ? 0 : charset.hashCode());
    }

    // ---- coding

    public byte[] getBytes(String s) {
        if (s == null)
            throw new ArgumentNullException("s");
        if (charset == null)
            return Utf7.encode(s);
        CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        try {
            ByteBuffer buffer = encoder.encode(CharBuffer.wrap(s));
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (CharacterCodingException e) {
            return s.getBytes(charset);
        }
    }

    public byte[] encode(String s) {
        return getBytes(s);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        byte[] encoded = getBytes(new String(chars, charIndex, charCount));
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    public int getBytesFromString(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return getBytes(s.toCharArray(), charIndex, charCount, bytes, byteIndex);
    }

    public int getByteCount(String s) {
        return getBytes(s).length;
    }

    public int getByteCountOfChars(char[] chars) {
        return getBytes(new String(chars)).length;
    }

    public int getByteCountOfRange(char[] chars, int charIndex, int charCount) {
        return getBytes(new String(chars, charIndex, charCount)).length;
    }

    public String getString(byte[] bytes) {
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int offset, int count) {
        if (charset == null)
            return Utf7.decode(bytes, offset, count);
        return new String(bytes, offset, count, charset);
    }

    public String getStringRange(byte[] bytes, int offset, int count) {
        return getString(bytes, offset, count);
    }

    public String getStringFromRange(byte[] bytes, int offset, int count) {
        return getString(bytes, offset, count);
    }

    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public String decode(byte[] bytes, int offset, int count) {
        return getString(bytes, offset, count);
    }

    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        return getString(bytes, byteIndex, byteCount).length();
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        String s = getString(bytes, byteIndex, byteCount);
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }

    /** UTF-7 (RFC 2152), which Java does not ship. */
    private static final class Utf7 {
        private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        private static final String DIRECT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'(),-./:? \t\r\n!\"#$%&*;<=>@[]^_`{|}";

        static byte[] encode(String s) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int i = 0;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (c == '+') {
                    out.write('+');
                    out.write('-');
                    i++;
                } else if (DIRECT.indexOf(c) >= 0) {
                    out.write(c);
                    i++;
                } else {
                    out.write('+');
                    int bits = 0;
                    int buffer = 0;
                    while (i < s.length() && DIRECT.indexOf(s.charAt(i)) < 0 && s.charAt(i) != '+') {
                        buffer = (buffer << 16) | s.charAt(i++);
                        bits += 16;
                        while (bits >= 6) {
                            bits -= 6;
                            out.write(BASE64.charAt((buffer >> bits) & 0x3F));
                        }
                    }
                    if (bits > 0)
                        out.write(BASE64.charAt((buffer << (6 - bits)) & 0x3F));
                    if (i < s.length() && (BASE64.indexOf(s.charAt(i)) >= 0 || s.charAt(i) == '-'))
                        out.write('-');
                }
            }
            return out.toByteArray();
        }

        static String decode(byte[] bytes, int offset, int count) {
            StringBuilder sb = new StringBuilder();
            int i = offset;
            int end = offset + count;
            while (i < end) {
                char c = (char) (bytes[i] & 0xFF);
                if (c != '+') {
                    sb.append(c);
                    i++;
                    continue;
                }
                i++;
                if (i < end && bytes[i] == '-') {
                    sb.append('+');
                    i++;
                    continue;
                }
                int bits = 0;
                int buffer = 0;
                while (i < end && BASE64.indexOf((char) (bytes[i] & 0xFF)) >= 0) {
                    buffer = (buffer << 6) | BASE64.indexOf((char) (bytes[i] & 0xFF));
                    bits += 6;
                    i++;
                    if (bits >= 16) {
                        bits -= 16;
                        sb.append((char) ((buffer >> bits) & 0xFFFF));
                    }
                }
                if (i < end && bytes[i] == '-')
                    i++;
            }
            return sb.toString();
        }
    }
}
