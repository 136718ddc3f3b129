package com.aspose.email.internal.globalization;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.internal.charsets.CharsetSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A culture: its locale id, its name ("en-US"; "" for the invariant culture, id 127), its parent
 * (the neutral culture "en", then the invariant culture) and its ANSI code page.
 */
public final class DefaultCharset {
    /** locale id, name, ANSI code page */
    private static final Object[][] TABLE = {
            {0x0409, "en-US", 1252}, {0x0809, "en-GB", 1252}, {0x0c09, "en-AU", 1252}, {0x1009, "en-CA", 1252},
            {0x0407, "de-DE", 1252}, {0x0807, "de-CH", 1252}, {0x0c07, "de-AT", 1252},
            {0x040c, "fr-FR", 1252}, {0x0c0c, "fr-CA", 1252}, {0x080c, "fr-BE", 1252},
            {0x0410, "it-IT", 1252}, {0x0c0a, "es-ES", 1252}, {0x080a, "es-MX", 1252},
            {0x0416, "pt-BR", 1252}, {0x0816, "pt-PT", 1252}, {0x0413, "nl-NL", 1252},
            {0x041d, "sv-SE", 1252}, {0x0406, "da-DK", 1252}, {0x0414, "nb-NO", 1252}, {0x040b, "fi-FI", 1252},
            {0x0415, "pl-PL", 1250}, {0x0405, "cs-CZ", 1250}, {0x040e, "hu-HU", 1250}, {0x041a, "hr-HR", 1250},
            {0x041b, "sk-SK", 1250}, {0x0424, "sl-SI", 1250}, {0x0418, "ro-RO", 1250},
            {0x0419, "ru-RU", 1251}, {0x0422, "uk-UA", 1251}, {0x0402, "bg-BG", 1251},
            {0x0408, "el-GR", 1253}, {0x041f, "tr-TR", 1254}, {0x040d, "he-IL", 1255}, {0x0401, "ar-SA", 1256},
            {0x0425, "et-EE", 1257}, {0x0426, "lv-LV", 1257}, {0x0427, "lt-LT", 1257}, {0x042a, "vi-VN", 1258},
            {0x041e, "th-TH", 874}, {0x0411, "ja-JP", 932}, {0x0804, "zh-CN", 936}, {0x0412, "ko-KR", 949},
            {0x0404, "zh-TW", 950}, {0x0421, "id-ID", 1252}, {0x0439, "hi-IN", 0},
    };

    private static final DefaultCharset INVARIANT = new DefaultCharset(0x007f, "", 1252);

    private final int id;
    private final String name;
    private final int ansiCodePage;

    private DefaultCharset(int id, String name, int ansiCodePage) {
        this.id = id;
        this.name = name;
        this.ansiCodePage = ansiCodePage;
    }

    // ---- the cultures

    public static DefaultCharset getInvariant() {
        return INVARIANT;
    }

    /** The culture of this machine's default locale, or the invariant culture when it is not known here. */
    public static DefaultCharset getCurrent() {
        Locale locale = Locale.getDefault();
        DefaultCharset found = byName(locale.getLanguage() + "-" + locale.getCountry());
        if (found == null)
            found = byName(locale.getLanguage());
        return found != null ? found : INVARIANT;
    }

    public static DefaultCharset getInstance() {
        return getCurrent();
    }

    public static DefaultCharset getDefault() {
        return getCurrent();
    }

    public static DefaultCharset getProvider() {
        return getCurrent();
    }

    public static DefaultCharset get() {
        return getCurrent();
    }

    public static DefaultCharset getCharset() {
        return getCurrent();
    }

    public static DefaultCharset getFormatProvider() {
        return getCurrent();
    }

    public static DefaultCharset getPrimary() {
        return getCurrent();
    }

    public static DefaultCharset getFallback() {
        return INVARIANT;
    }

    /** A culture by name ("en-US", "en" or "" for the invariant); an unknown name fails. */
    public static DefaultCharset forName(String name) {
        DefaultCharset found = byName(name == null ? "" : name.replace('_', '-'));
        if (found == null)
            throw new ArgumentException("Culture is not supported: " + name);
        return found;
    }

    /** The invariant, neutral and specific cultures known here. */
    public static DefaultCharset[] load(CharsetSource source) {
        List<DefaultCharset> all = new ArrayList<DefaultCharset>();
        all.add(INVARIANT);
        for (Object[] row : TABLE) {
            DefaultCharset specific = new DefaultCharset((Integer) row[0], (String) row[1], (Integer) row[2]);
            DefaultCharset neutral = specific.getParent();
            boolean seen = false;
            for (DefaultCharset c : all) {
                seen |= c.id == neutral.id;
            }
            if (!seen)
                all.add(neutral);
            all.add(specific);
        }
        return all.toArray(new DefaultCharset[0]);
    }

    private static DefaultCharset byName(String name) {
        if (name.length() == 0)
            return INVARIANT;
        for (Object[] row : TABLE) {
            String rowName = (String) row[1];
            if (rowName.equalsIgnoreCase(name))
                return new DefaultCharset((Integer) row[0], rowName, (Integer) row[2]);
            if (rowName.substring(0, rowName.indexOf('-')).equalsIgnoreCase(name))
                return new DefaultCharset((Integer) row[0] & 0x3ff, rowName.substring(0, rowName.indexOf('-')), (Integer) row[2]);
        }
        return null;
    }

    // ---- one culture

    /** The locale id. */
    public int getCodePage() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name.length() == 0 ? "Invariant Language (Invariant Country)" : toLocale().getDisplayName(Locale.ENGLISH);
    }

    public String getAlias() {
        return getDisplayName();
    }

    /** The neutral culture of a specific one; the invariant culture of a neutral one; null for the invariant. */
    public DefaultCharset getParent() {
        if (this == INVARIANT || id == INVARIANT.id)
            return null;
        int dash = name.indexOf('-');
        if (dash < 0)
            return INVARIANT;
        return new DefaultCharset(id & 0x3ff, name.substring(0, dash), ansiCodePage);
    }

    public Calendar getCalendar() {
        return new Calendar();
    }

    public Descriptor getDescriptor() {
        return new Descriptor(ansiCodePage);
    }

    public Descriptor getTextInfo() {
        return getDescriptor();
    }

    public NumberFormat getNumberFormat() {
        return new NumberFormat(String.valueOf(java.text.DecimalFormatSymbols.getInstance(toLocale()).getDecimalSeparator()));
    }

    /** The culture with the locale id; an unknown id fails with ArgumentException. */
    public static DefaultCharset fromId(int id) {
        if (id == INVARIANT.id)
            return INVARIANT;
        for (Object[] row : TABLE) {
            int rowId = (Integer) row[0];
            String rowName = (String) row[1];
            if (rowId == id)
                return new DefaultCharset(rowId, rowName, (Integer) row[2]);
            if ((rowId & 0x3ff) == id)
                return new DefaultCharset(id, rowName.substring(0, rowName.indexOf('-')), (Integer) row[2]);
        }
        throw new com.aspose.email.system.exceptions.ArgumentException("Culture ID " + id + " is not a supported culture.");
    }

    public Locale toLocale() {
        return name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DefaultCharset && ((DefaultCharset) obj).id == id && ((DefaultCharset) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }

    /** How a culture writes numbers. */
    public static final class NumberFormat {
        private final String decimalSeparator;

        NumberFormat(String decimalSeparator) {
            this.decimalSeparator = decimalSeparator;
        }

        public String getDecimalSeparator() {
            return decimalSeparator;
        }
    }

    /** The text settings of a culture. */
    public static final class Descriptor {
        private final int codePage;

        Descriptor(int codePage) {
            this.codePage = codePage;
        }

        /** The ANSI code page. */
        public int getCodePage() {
            return codePage;
        }

        public int getAnsiCodePage() {
            return codePage;
        }
    }
}
