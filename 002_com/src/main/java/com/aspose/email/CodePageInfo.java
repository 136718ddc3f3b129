/*
 * Describes one code page and lazily creates its EncodingProvider. Static lookups go through
 * CodePageRegistry by number or by name, with a fallback that parses a number out of the name. The
 * try methods fill a one-element output array and return success, while getByCodePage and
 * requireEncoding throw instead. Once an encoding attempt fails, available stays false and later
 * calls skip the attempt.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextDecoderFallback;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePageInfo
{
    private final int codePage;
    private EncodingNode provider;
    private boolean defaultFlag;
    /**
     * Cleared after the first failed creation; isLoadable and tryGetEncoding then answer without
     * retrying.
     */
    private boolean available;
    private String displayName;
    private String webName;
    private EncodingProvider encoding;
    private boolean fallbackUsed;

    CodePageInfo(int codePage, String displayName)
    {
        this.codePage = codePage;
        this.displayName = displayName;
        provider = null;
        defaultFlag = false;
        available = true;
    }

    final boolean isEncodingAvailable()
    {
        EncodingProvider[] output = new EncodingProvider[1];
        return this.tryGetEncoding(output);
    }

    public static CodePageInfo getByCodePage(int codePage)
    {
        int exc = 0;

        CodePageInfo[] output = new CodePageInfo[1];
        if (!tryGetByCodePage(codePage, output)) exc++;
        CodePageInfo item = output[0];

        // Throws UnsupportedCodePageException when the registry has no entry for the number.
        if (exc > 0) throw new UnsupportedCodePageException(codePage);

        return item;
    }

    public final EncodingProvider requireEncoding()
    {
        int exc = 0;

        EncodingProvider[] output = new EncodingProvider[1];
        if (!tryGetEncoding(output)) exc++;
        EncodingProvider item = output[0];

        // EncodingLoadException is a subtype of UnsupportedCodePageException, so callers catching
        // the latter also catch a known code page whose encoding fails to load.
        if (exc > 0) throw new EncodingLoadException(codePage, displayName);

        return item;
    }

    public static EncodingProvider getEncoding(int codePage)
    {
        return getByCodePage(codePage).requireEncoding();
    }

    final void setProvider(EncodingNode provider)
    {
        this.provider = provider;
    }

    final void setWebName(String webName)
    {
        this.webName = webName;
    }

    final void setDefaultFlag(boolean defaultFlag)
    {
        this.defaultFlag = defaultFlag;
    }

    final void markFallbackUsed()
    {
        this.fallbackUsed = true;
    }

    public static boolean tryGetByCodePage(int codePage, CodePageInfo[] output)
    {
        return CodePageRegistry.registry.byCodePageId.tryGetValue(codePage, output);
    }

    public static boolean tryGetByName(String name, CodePageInfo[] output)
    {
        // A null name fails at once with the output slot cleared.
        if (name == null)
        {
            output[0] = null;
            return false;
        }

        if (CodePageRegistry.registry.byName.tryGetValue(name, output))
        {
            return true;
        }

        boolean valid = StringUtils.startsWith(name, "", (short)5);

        // When the startsWith check passes, every character from index 2 on must be a decimal
        // digit; the value is built digit by digit, so digits 1, 2, 5, 2 give 1, 12, 125, 1252.
        if (valid)
        {
            int codePage = 0;

            for (int i = 2; i < name.length(); i++)
            {
                if (name.charAt(i) < '0' || name.charAt(i) > '9')
                {
                    valid = false;
                    break;
                }

                codePage = codePage * 10 + (name.charAt(i) - '0');

                // Stopping at 0x10000 keeps the value within 16 bits and far from int overflow;
                // digits 6, 5, 5, 3, 6 reach 65536 and are rejected.
                if (codePage >= 0x10000)
                {
                    valid = false;
                    break;
                }
            }

            // A name with no digits or only zeros leaves zero, which is not accepted as a code
            // page here.
            if (codePage == 0)
            {
                valid = false;
            }

            if (valid)
            {
                return tryGetByCodePage(codePage, output);
            }
        }

        return false;
    }

    public final boolean tryGetEncoding(EncodingProvider[] output)
    {
        // Creation is attempted only while no encoding is cached and no earlier attempt has
        // failed.
        if (encoding == null && available)
        {
            try
            {
                // Code page 20127 gets a transliteration fallback for encoding and the replacement
                // fallback for decoding, 28591 and 28599 use SingleByteEncoding, and all others
                // come from EncodingUtils.fromCodePage.
                if (codePage == 20127)
                {
                    encoding = EncodingUtils.getEncoding(codePage, new TransliterationFallback(), TextDecoderFallback.getReplacementFallback());
                }
                else if (codePage == 28591 || codePage == 28599)
                {
                    encoding = new SingleByteEncoding(codePage);
                }
                else
                {
                    encoding = EncodingUtils.fromCodePage(codePage);
                }
            }
            catch (ArgumentException | UnsupportedOperationException ex)
            {
                encoding = null;
            }

            if (encoding == null)
            {
                available = false;
            }
        }

        output[0] = encoding;
        return output[0] != null;
    }

    public static boolean tryGetEncodingByCodePage(int codePage, EncodingProvider[] output)
    {
        int exc = 0;

        CodePageInfo[] info = new CodePageInfo[1];
        if (!tryGetByCodePage(codePage, info)) exc++;
        CodePageInfo item = info[0];

        if (exc > 0)
        {
            output[0] = null;
            return false;
        }

        return item.tryGetEncoding(output);
    }

    public static boolean tryGetEncodingByName(String name, EncodingProvider[] output)
    {
        int exc = 0;

        CodePageInfo[] info = new CodePageInfo[1];
        if (!tryGetByName(name, info)) exc++;
        CodePageInfo item = info[0];

        if (exc > 0)
        {
            output[0] = null;
            return false;
        }

        return item.tryGetEncoding(output);
    }

    public final int getCodePage()
    {
        return this.codePage;
    }

    public final EncodingNode getProvider()
    {
        return provider;
    }

    /**
     * Checks available first so a known failure costs nothing; an uncreated encoding triggers one
     * creation attempt.
     */
    public final boolean isLoadable()
    {
        if (!available)
        {
            return false;
        }

        if (encoding == null)
        {
            return isEncodingAvailable();
        }

        return true;
    }

    public final boolean isDefault()
    {
        return defaultFlag;
    }

    public final String getDisplayName()
    {
        return displayName;
    }
}
