/*
 * Static helpers that wrap EncodingProvider and the culture helper, so callers look up text
 * encodings in one place. Lookups by code page go through fromCodePage, which redirects 50949 to
 * 51949 before asking the provider. resolveCodePage, getEncoding and getEncodingEntries use that
 * path, while getDescriptors and createEncoding call the provider directly. sameEncoding compares
 * two providers by web name. The two list builders return one entry per known encoding, in the
 * order the provider lists them.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingEntry;
import com.aspose.email.internal.formula.EncodingInfo;
import com.aspose.email.internal.formula.EncodingOptions;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.EncodingSource;
import com.aspose.email.internal.formula.TextDecoderFallback;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.text.CodePageDescriptor;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.StringUtils;

class EncodingUtils {
    public static Dictionaries createDictionaries() {
        return Dictionaries.create();
    }

    public static short getTypeCode() {
        return 3;
    }

    public static EncodingProvider getDefaultTextEncoding() {
        return EncodingProvider.getDefaultEncoding();
    }

    public static int getCodePage(EncodingProvider encoding) {
        return encoding.getCodePage();
    }

    public static String getWebName(EncodingProvider encoding) {
        return encoding.getWebName();
    }

    public static String getHeaderName(EncodingProvider encoding) {
        return encoding.getHeaderName();
    }

    /**
     * The ordinal string comparison (case-sensitive) the text checks use.
     */
    public static short getComparison() {
        return 4;
    }

    public static DefaultCharset getCulture() {
        return CultureHelper.getCulture();
    }

    static void checkName(String name) {
    }

    /**
     * Two nulls count as the same and a null against a non-null does not; otherwise the web names
     * decide, so two distinct provider objects with equal web names match.
     */
    public static boolean sameEncoding(EncodingProvider encoding, EncodingProvider otherEncoding) {
        if (encoding == null && otherEncoding == null)
            return true;

        if (encoding != null && otherEncoding != null && StringUtils.areEqual(getWebName(encoding), getWebName(otherEncoding)))
            return true;

        return false;
    }

    /**
     * Looks the provider up again by its own code page, so the 50949 redirect applies here as in
     * any other lookup.
     */
    public static EncodingProvider resolveCodePage(EncodingProvider encoding) {
        return fromCodePage(encoding.getCodePage());
    }

    public static EncodingInfo[] getAllEncodings() {
        return EncodingProvider.getAllEncodings();
    }

    /**
     * The code pages known here, each with its web name and display name.
     */
    public static CodePageDescriptor[] getDescriptors() {
        // Each descriptor pairs the code page and name from the list with the display name of a
        // provider fetched directly, without the redirect in fromCodePage.
        EncodingInfo[] all = getAllEncodings();
        CodePageDescriptor[] descriptors = new CodePageDescriptor[all.length];
        for (int i = 0; i < all.length; i++) {
            descriptors[i] = new CodePageDescriptor(all[i].getCodePage(), all[i].getName(),
                    EncodingProvider.fromCodePage(all[i].getCodePage()).getEncodingName());
        }
        return descriptors;
    }

    /**
     * The encoding of a code page; the provider replaces what it cannot encode or decode itself
     * (it takes no fallbacks), so the fallbacks given are not applied.
     */
    public static EncodingProvider getEncoding(int codePage, TransliterationFallback encoderFallback, TextDecoderFallback decoderFallback) {
        return fromCodePage(codePage);
    }

    public static EncodingProvider fromCodePage(int codePage) {
        // Code page 50949 is served by the 51949 provider; every other number is passed through
        // unchanged.
        if (codePage == 50949) {
            return EncodingProvider.fromCodePage(51949);
        }
        return EncodingProvider.fromCodePage(codePage);
    }

    public static EncodingProvider createEncoding(int codePage, EncodingSource encodingSource, EncodingOptions encodingOptions) {
        return EncodingProvider.create(codePage, encodingSource, encodingOptions);
    }

    public static EncodingProvider fromName(String name) {
        return EncodingProvider.fromName(name);
    }

    public static EncodingEntry[] getEncodingEntries() {
        // The result has the same length and order as getAllEncodings, and each entry's encoding
        // comes through fromCodePage.
        EncodingInfo[] all = getAllEncodings();
        EncodingEntry[] entries = new EncodingEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            entries[i] = new EncodingEntry(all[i].getName(), fromCodePage(all[i].getCodePage()));
        }
        return entries;
    }
}
