package com.aspose.email;

import com.aspose.email.internal.formula.Decoder;
import com.aspose.email.internal.formula.Encoder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Represents a Encoding class for SingleByte charsets
/// </summary>
class SingleByteEncoding extends EncodingProvider implements Cloneable {
    /// <summary>
    /// Initializes a new instance of Encoding
    /// </summary>
    /// <param name="codePage">code page identifier of encoding</param>
    public SingleByteEncoding(int codePage) {
        super(codePage);
        if (codePage == 28591) { // ISO-8859-1
            charCodec = EncodingUtils.fromCodePage(28591);
            byteCodec = EncodingUtils.fromCodePage(1252);
        } else if (codePage == 28599) { // ISO-8859-9
            charCodec = EncodingUtils.fromCodePage(28599);
            byteCodec = EncodingUtils.fromCodePage(1254);
        } else
            throw new ArgumentException();
    }

    private final EncodingProvider charCodec;
    private final EncodingProvider byteCodec;

    @Override
    public Object deepClone() {
        try {
            return (EncodingProvider) super.clone();
        } catch (CloneNotSupportedException e){
            return super.deepClone();
        }
    }

    @Override
    public int getByteCount(String string) {
        return charCodec.getByteCount(string);
    }

    @Override
    public int getByteCountOfChars(char[] chars) {
        return charCodec.getByteCountOfChars(chars);
    }

    @Override
    public int getByteCountOfRange(char[] chars, int charIndex, int charCount) {
        return charCodec.getByteCountOfRange(chars, charIndex, charCount);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return charCodec.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getBytesFromString(String string, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return charCodec.getBytesFromString(string, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        return byteCodec.getCharCount(bytes, byteIndex, byteCount);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return byteCodec.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Decoder getDecoder() {
        return byteCodec.getDecoder();
    }

    @Override
    public Encoder getEncoder() {
        return charCodec.getEncoder();
    }

    @Override
    public int getMaxByteCount(int code) {
        return charCodec.getMaxByteCount(code);
    }

    @Override
    public int getMaxCharCount(int code) {
        return byteCodec.getMaxCharCount(code);
    }

    /// <summary>
    /// Gets a byte array with the preamble of this character set
    /// </summary>
    /// <returns>the preamble of this character set</returns>
    @Override
    public byte[] getPreamble() {
        return charCodec.getPreamble();
    }

    /// <summary>
    /// Converts byte array to a string
    /// </summary>
    /// <param name="bytes">bytes array to be converted</param>
    /// <param name="offset">offset of byte array to process</param>
    /// <param name="count">count of bytes to process</param>
    /// <returns>converted string object</returns>
    @Override
    public String getString(byte[] bytes, int offset, int count) {
        return byteCodec.getString(bytes, offset, count);
    }

    /// <summary>
    /// Code page identifier of the current encoding
    /// </summary>
    @Override
    public int getCodePage() {
        return charCodec.getCodePage();
    }

    @Override
    public boolean isSingleByte() {
        return charCodec.isSingleByte();
    }

    /// <summary>
    /// Internet name of the current encoding
    /// </summary>
    @Override
    public String getWebName() {
        return charCodec.getWebName();
    }

    @Override
    public String getBodyName() {
        return charCodec.getBodyName();
    }

    /// <summary>
    /// Name of the current encoding
    /// </summary>
    @Override
    public String getEncodingName() {
        return charCodec.getEncodingName();
    }

    /// <summary>
    /// Windows code page identifier used for the current encoding
    /// </summary>
    @Override
    public int getWindowsCodePage() {
        return charCodec.getWindowsCodePage();
    }
}
