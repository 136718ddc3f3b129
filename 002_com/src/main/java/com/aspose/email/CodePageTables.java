package com.aspose.email;

/**
 * The code pages the encoding registry orders for its preferred list: those the library knows
 * (ContentUtils.codePages), each kept in 16 bits.
 */
class CodePageTables {
    static final CodePageEntry[] codePages;

    static class CodePageEntry {
        final short codePage;

        CodePageEntry(int codePage) {
            this.codePage = (short) codePage;
        }
    }

    static {
        codePages = new CodePageEntry[ContentUtils.codePages.size()];
        for (int i = 0; i < codePages.length; i++) {
            codePages[i] = new CodePageEntry(ContentUtils.codePages.get_Item(i));
        }
    }
}
