/*
 * Builds, once when the class loads, a table that ties code page numbers and names to EncodingNode
 * objects and CodePageInfo objects, and derives a preferred order of code pages for the default
 * node. createRegistry merges three sources: charsets from DefaultCharset.load, descriptors from
 * EncodingUtils.getDescriptors and five built-in row tables. It then runs a fixed series of
 * passes: register nodes, link base nodes, create infos, attach info, ansi and oem infos to nodes,
 * add name aliases, set providers, pick the default and order code pages. Each pass reads maps
 * filled by earlier ones, so their sequence carries meaning. orderCodePages ranks pages through
 * containsCodePage, isDoubleByteCodePage and isCompatibleCodePage, while the nested Struct
 * subclasses are plain value rows and IntKeyComparer hashes the integer keys.
 */
package com.aspose.email;

import com.aspose.email.internal.charsets.CharsetSource;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.collections.EqualityComparerBase;
import com.aspose.email.internal.text.CodePageDescriptor;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Every member is static: the shared table in registry, the comparer its integer-keyed maps use,
 * the ordering helpers and the row types. The class is therefore used without creating instances.
 */
class CodePageRegistry {
    /**
     * Assigned once by the static initializer below; nothing in this class assigns it again, so
     * every reader sees the table built at class load.
     */
    static CodePageRegistry.CodePageTable registry;

    static {
        // Passing null skips the name override at the end of createRegistry, so the default node
        // comes from DefaultCharset.getPrimary, then DefaultCharset.getFallback, then code page
        // entry 1033, in that order.
        registry = createRegistry((String) null);
    }

    // Initialized after the registry above, in declaration order.
    private static final IntKeyComparer keyComparer = new IntKeyComparer();

    // Builds the preferred code page order: US-ASCII first, then single-byte, then double-byte code pages.
    static int[] orderCodePages(EncodingNode node, int[] codePages) {

        // output is sized to the whole CodePageTables.codePages table and filled left to right,
        // with count marking how many slots are in use. Every pass below appends a value only when
        // containsCodePage finds it missing from output[0..count), so each code page appears at
        // most once and the pass that adds it first decides its rank. Slots past count keep Java's
        // default 0.
        int[] output = new int[CodePageTables.codePages.length];
        int count = 0;
        // Slot 0 is filled before any node data is read, so 20127 always ranks first and every
        // later pass skips it as a duplicate, even when the node or the caller list also names it.
        output[count++] = 20127;
        int index;
        // First phase, single-byte pages the node itself prefers: its ansi info, oem info and main
        // info are tried in that order, each only when that info reports isDefault and its page is
        // not double-byte. Example: a node whose ansi and oem infos both carry 1251 contributes
        // 1251 once, right after 20127, because the oem test finds it already present.
        if (node.getAnsiInfo().isDefault() && !isDoubleByteCodePage(node.getAnsiInfo().getCodePage()) &&
                !containsCodePage(node.getAnsiInfo().getCodePage(), output, count)) {
            output[count++] = node.getAnsiInfo().getCodePage();
        }

        if (node.getOemInfo().isDefault() && !isDoubleByteCodePage(node.getOemInfo().getCodePage()) &&
                !containsCodePage(node.getOemInfo().getCodePage(), output, count)) {
            output[count++] = node.getOemInfo().getCodePage();
        }

        if (node.getInfo().isDefault() && !isDoubleByteCodePage(node.getInfo().getCodePage()) &&
                !containsCodePage(node.getInfo().getCodePage(), output, count)) {
            output[count++] = node.getInfo().getCodePage();
        }

        int codePage;
        // Second phase, single-byte pages compatible with the node's main code page. Candidates
        // come from the caller's array when one is given, otherwise from every CodePageTables
        // entry in table order. Example: with main page 1251, candidate 20866 passes
        // isCompatibleCodePage and is placed here, ahead of an unrelated single-byte page such as
        // 1250 that only joins in the third phase.
        if (codePages != null) {
            for (index = 0; index < codePages.length; ++index) {
                codePage = codePages[index];
                if (!isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count) &&
                        isCompatibleCodePage(codePage, node.getInfo().getCodePage())) {
                    output[count++] = codePage;
                }
            }
        } else {
            for (index = 0; index < CodePageTables.codePages.length; ++index) {
                // The mask keeps only the low 16 bits as a non-negative int, so a table value
                // whose low 16 bits are 0xFDE9 is read as 65001 even if the field holds it as a
                // negative 16-bit number. The same mask appears in every loop over
                // CodePageTables.codePages.
                codePage = CodePageTables.codePages[index].codePage & 0xffff;
                if (!isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count) &&
                        isCompatibleCodePage(codePage, node.getInfo().getCodePage())) {
                    output[count++] = codePage;
                }
            }
        }

        // Third phase, every remaining single-byte page whether compatible or not, again from the
        // caller's list or the full table, keeping source order among them.
        if (codePages != null) {
            for (index = 0; index < codePages.length; ++index) {
                codePage = codePages[index];
                if (!isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count)) {
                    output[count++] = codePage;
                }
            }
        } else {
            for (index = 0; index < CodePageTables.codePages.length; ++index) {
                codePage = CodePageTables.codePages[index].codePage & 0xffff;
                if (!isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count)) {
                    output[count++] = codePage;
                }
            }
        }

        // Fourth phase mirrors the first for double-byte pages: the node's own ansi, oem and main
        // pages that are default and double-byte. A node whose main page is 932 therefore gets 932
        // ahead of every other double-byte page.
        if (node.getAnsiInfo().isDefault() && isDoubleByteCodePage(node.getAnsiInfo().getCodePage()) &&
                !containsCodePage(node.getAnsiInfo().getCodePage(), output, count)) {
            output[count++] = node.getAnsiInfo().getCodePage();
        }

        if (node.getOemInfo().isDefault() && isDoubleByteCodePage(node.getOemInfo().getCodePage()) &&
                !containsCodePage(node.getOemInfo().getCodePage(), output, count)) {
            output[count++] = node.getOemInfo().getCodePage();
        }

        if (node.getInfo().isDefault() && isDoubleByteCodePage(node.getInfo().getCodePage()) &&
                !containsCodePage(node.getInfo().getCodePage(), output, count)) {
            output[count++] = node.getInfo().getCodePage();
        }

        // Fifth phase, double-byte pages compatible with the main page; with main page 932 this
        // admits 50220 and 51932 before unrelated double-byte pages.
        if (codePages != null) {
            for (index = 0; index < codePages.length; ++index) {
                codePage = codePages[index];
                if (isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count) &&
                        isCompatibleCodePage(codePage, node.getInfo().getCodePage())) {
                    output[count++] = codePage;
                }
            }
        } else {
            for (index = 0; index < CodePageTables.codePages.length; ++index) {
                codePage = CodePageTables.codePages[index].codePage & 0xffff;
                if (isDoubleByteCodePage(codePage) && !containsCodePage(codePage, output, count) &&
                        isCompatibleCodePage(codePage, node.getInfo().getCodePage())) {
                    output[count++] = codePage;
                }
            }
        }

        // Last phase appends everything still missing without any test. Since the third phase took
        // every single-byte page, only double-byte pages that are incompatible with the main page
        // remain to be added here.
        if (codePages != null) {
            for (index = 0; index < codePages.length; ++index) {
                codePage = codePages[index];
                if (!containsCodePage(codePage, output, count)) {
                    output[count++] = codePage;
                }
            }
        } else {
            for (index = 0; index < CodePageTables.codePages.length; ++index) {
                codePage = CodePageTables.codePages[index].codePage & 0xffff;
                if (!containsCodePage(codePage, output, count)) {
                    output[count++] = codePage;
                }
            }
        }

        if (codePages != null) {
            // Return the caller's array when the order did not change.
            for (index = 0; index < codePages.length; ++index) {
                // Compares position by position over the caller's length only; the first mismatch
                // returns the newly built array. If every position matches, the caller's own array
                // is returned, so the result may be the very object that was passed in.
                if (output[index] != codePages[index]) {
                    return output;
                }
            }

            return codePages;
        } else {
            // With no caller list the freshly built array is returned, and its length is
            // CodePageTables.codePages.length whatever count reached.
            return output;
        }

    }

    /**
     * Linear scan of the first length slots only, which lets orderCodePages test a partly filled
     * array without reading the zero slots past count. Each call costs O(length), so one order
     * build is quadratic in the table size.
     */
    private static boolean containsCodePage(int codePage, int[] codePages, int length) {
        for (int i = 0; i < length; ++i) {
            if (codePages[i] == codePage) {
                return true;
            }
        }

        return false;
    }

    /**
     * A fixed set of nine code pages counts as double-byte; every other number, including one the
     * registry never registered, is treated as single-byte by orderCodePages.
     */
    private static boolean isDoubleByteCodePage(int codePage) {
        switch (codePage) {
            case 932:
            case 936:
            case 949:
            case 950:
            case 50220:
            case 50225:
            case 51932:
            case 51949:
            case 52936:
                return true;
            default:
                return false;
        }
    }

    /**
     * True when the pages are equal or when source is one of the partners listed for destination.
     * The relation is one-way: isCompatibleCodePage(28592, 1250) is true because 1250 lists 28592,
     * but isCompatibleCodePage(1250, 28592) is false because 28592 lists no partners.
     * orderCodePages always passes the candidate as source and the node's main page as
     * destination.
     */
    private static boolean isCompatibleCodePage(int source, int destination) {
        if (destination == source || destination == 1250 && source == 28592 ||
                destination == 1251 &&
                        (source == 28595 || source == 20866 || source == 21866) ||
                destination == 1252 && (source == 28591 || source == 28605) ||
                destination == 1253 && source == 28597 ||
                destination == 1254 && source == 28599 ||
                destination == 1255 && source == 38598 || destination == 1256 && source == 28596 ||
                destination == 1257 && source == 28594 ||
                destination == 932 && (source == 50220 || source == 51932) ||
                destination == 949 && (source == 50225 || source == 51949) ||
                destination == 936 && source == 52936) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a fresh CodePageTable in ordered passes over the loaded charsets, the descriptors and
     * the five row tables declared below. defaultName, when not null, picks the default node by
     * name and overrides the DefaultCharset choice. The returned table carries the preferred order
     * and is linked from its default node through setTable.
     */
    private static CodePageRegistry.CodePageTable createRegistry(String defaultName) {
        // Scratch variables reused across all passes; each pass either overwrites them from a
        // lookup or assigns a new object before relying on them, and their leftover values only
        // seed the one-element ref arrays.
        EncodingNode node = null;
        CodePageInfo codePageInfo = null;
        // Rows are id, name, flags, webName, ansiCodePage, oemCodePage, displayName. A zero flags
        // value marks rows whose node is the ascii node or a new unregistered one. A nonzero flags
        // value is a key into infoByCodePage, and each nonzero value here (8, 13, 42, 30, 17, 4,
        // 18, 31748) is also an id in codePageEntries, so for example the 1253 row attaches its
        // info to the node registered for entry 8. After the windows pass every id in this array
        // has a CodePageInfo.
        CodePageRegistry.WindowsCodePage[] windowsCodePages = new CodePageRegistry.WindowsCodePage[]{
                new CodePageRegistry.WindowsCodePage(1200, StringDecoder.decode(new byte[]{}), 0, (String) null, 65001, 65001, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1250, StringDecoder.decode(new byte[]{}), 0, (String) null, 28592, 1250, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1251, StringDecoder.decode(new byte[]{}), 0, (String) null, 20866, 1251, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1252, StringDecoder.decode(new byte[]{}), 0, (String) null, 28591, 1252, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1253, StringDecoder.decode(new byte[]{}), 8, "", 28597, 1253, (String) null),
                new CodePageRegistry.WindowsCodePage(1254, StringDecoder.decode(new byte[]{}), 0, (String) null, 28599, 1254, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1255, StringDecoder.decode(new byte[]{}), 13, "", 1255, 1255, (String) null),
                new CodePageRegistry.WindowsCodePage(1256, StringDecoder.decode(new byte[]{}), 0, (String) null, 1256, 1256, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1257, StringDecoder.decode(new byte[]{}), 0, (String) null, 1257, 1257, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.WindowsCodePage(1258, StringDecoder.decode(new byte[]{}), 42, "", 1258, 1258, (String) null),
                new CodePageRegistry.WindowsCodePage(874, StringDecoder.decode(new byte[]{}), 30, "", 874, 874, (String) null),
                new CodePageRegistry.WindowsCodePage(932, StringDecoder.decode(new byte[]{}), 17, "", 50220, 932, (String) null),
                new CodePageRegistry.WindowsCodePage(936, StringDecoder.decode(new byte[]{}), 4, StringDecoder.decode(new byte[]{}), 936, 936, (String) null),
                new CodePageRegistry.WindowsCodePage(949, StringDecoder.decode(new byte[]{}), 18, "", 949, 949, (String) null),
                new CodePageRegistry.WindowsCodePage(950, StringDecoder.decode(new byte[]{}), 31748, StringDecoder.decode(new byte[]{}), 950, 950, (String) null)};
        // Pairs of a code page id and a node name. The last provider pass makes the node
        // registered under that name the provider of that id's info, but only when both the id and
        // the name are found.
        CodePageRegistry.CodePageName[] codePageNames = new CodePageRegistry.CodePageName[]{
                new CodePageRegistry.CodePageName(37, ""), new CodePageRegistry.CodePageName(437, ""),
                new CodePageRegistry.CodePageName(860, ""), new CodePageRegistry.CodePageName(861, ""),
                new CodePageRegistry.CodePageName(863, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageName(1141, ""), new CodePageRegistry.CodePageName(1144, ""),
                new CodePageRegistry.CodePageName(1145, ""),
                new CodePageRegistry.CodePageName(1146, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageName(1147, ""), new CodePageRegistry.CodePageName(1149, ""),
                new CodePageRegistry.CodePageName(10010, ""), new CodePageRegistry.CodePageName(10017, ""),
                new CodePageRegistry.CodePageName(10079, ""), new CodePageRegistry.CodePageName(10082, ""),
                new CodePageRegistry.CodePageName(20106, ""), new CodePageRegistry.CodePageName(20107, ""),
                new CodePageRegistry.CodePageName(20108, ""), new CodePageRegistry.CodePageName(20127, ""),
                new CodePageRegistry.CodePageName(20273, ""), new CodePageRegistry.CodePageName(20280, ""),
                new CodePageRegistry.CodePageName(20284, ""),
                new CodePageRegistry.CodePageName(20285, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageName(20297, ""), new CodePageRegistry.CodePageName(20866, ""),
                new CodePageRegistry.CodePageName(20871, ""), new CodePageRegistry.CodePageName(20880, ""),
                new CodePageRegistry.CodePageName(21866, ""),
                new CodePageRegistry.CodePageName(57003, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageName(57004, ""), new CodePageRegistry.CodePageName(57005, ""),
                new CodePageRegistry.CodePageName(57008, ""),
                new CodePageRegistry.CodePageName(57009, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageName(57010, ""), new CodePageRegistry.CodePageName(57011, "")};
        // Rows are name, codePage and fallbackCodePage. The legacy pass sets the named node's ansi
        // info from codePage and its oem info from fallbackCodePage, skipping either half whose
        // code page has no info. Repeated rows with identical values only repeat the same
        // assignment.
        CodePageRegistry.LegacyMapping[] legacyMappings = new CodePageRegistry.LegacyMapping[]{
                new CodePageRegistry.LegacyMapping("", 28605, 28605), new CodePageRegistry.LegacyMapping("", 28603, 28603),
                new CodePageRegistry.LegacyMapping("", 28603, 28603), new CodePageRegistry.LegacyMapping("", 21866, 1251),
                new CodePageRegistry.LegacyMapping(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageRegistry.LegacyMapping("", 1251, 1251), new CodePageRegistry.LegacyMapping("", 1251, 1251),
                new CodePageRegistry.LegacyMapping("", 1251, 1251), new CodePageRegistry.LegacyMapping("", 1251, 1251),
                new CodePageRegistry.LegacyMapping(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageRegistry.LegacyMapping(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageRegistry.LegacyMapping("", 1251, 1251), new CodePageRegistry.LegacyMapping("kk", 1251, 1251),
                new CodePageRegistry.LegacyMapping("tt", 1251, 1251),
                new CodePageRegistry.LegacyMapping(StringDecoder.decode(new byte[]{}), 1251, 1251),
                new CodePageRegistry.LegacyMapping("", 65001, 65001)};
        // Name-to-code-page aliases, added to byName after the descriptor and windows passes have
        // filled it. A name seen for the first time is added only if its code page already has an
        // info. A name already present is repointed when a row names a different code page that
        // has an info, so among rows sharing a name the last usable one wins: a name mapped first
        // to 950 and later to 936 ends on 936 when 936 is registered.
        CodePageRegistry.AliasEntry[] aliasEntries = new CodePageRegistry.AliasEntry[]{
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50222),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 437),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 708),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 858),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 858),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 21025),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1256),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 437),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 500),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50227),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50229),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 850),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 852),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 855),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 857),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 858),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 860),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 861),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 862),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 863),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 864),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 865),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 869),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 870),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 875),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50930),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50933),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50935),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50937),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50939),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 500),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 870),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20838),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 437),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 720),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 862),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 874),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 500),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 500),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 870),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 870),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 54936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 52936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20838),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 858),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20924),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1047),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1140),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1141),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1142),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1143),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1144),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1145),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1146),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1147),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1148),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1149),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 37),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1026),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20273),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20277),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20278),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20280),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20284),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20285),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20290),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20297),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20420),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20423),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20424),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 437),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 500),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 737),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 775),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 850),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 852),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 855),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 857),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 860),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 861),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 862),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 863),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 864),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 865),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 869),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 870),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20871),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20880),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20905),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20105),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50220),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50221),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50222),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50225),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 874),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28603),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28595),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28596),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28597),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1361),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 21866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 21866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20866),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 949),
                new CodePageRegistry.AliasEntry("", 28591),
                new CodePageRegistry.AliasEntry("", 28592),
                new CodePageRegistry.AliasEntry("", 28593),
                new CodePageRegistry.AliasEntry("", 28594),
                new CodePageRegistry.AliasEntry("", 28599),
                new CodePageRegistry.AliasEntry("", 28605),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28591),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28592),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28593),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28594),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28599),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28605),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 38598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 858),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 874),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1201),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20127),
                new CodePageRegistry.AliasEntry("", 20127),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1201),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1200),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 12000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 12001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 12000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 28598),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1250),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1251),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1253),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1254),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1255),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1256),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1257),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1258),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 874),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20002),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1250),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1251),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20003),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20004),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20005),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20261),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20269),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20949),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 21027),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50227),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50229),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 50931),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20833),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 51932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 29001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20106),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20108),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20107),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 20105),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57006),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57003),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57002),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57010),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57008),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57009),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57007),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57011),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57004),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 57005),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10004),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10029),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10008),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10002),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10082),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10007),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10006),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10005),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10079),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10003),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10010),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10021),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10081),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 10017),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 932),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65000),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 65001),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 1252),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 950),
                new CodePageRegistry.AliasEntry(StringDecoder.decode(new byte[]{}), 936)};
        // Rows are id, name, ansiCodePage, oemCodePage, macCodePage, alias, displayName. The rows
        // from 1025 to 3082 carry a non-null alias used to find their base node; the rows after
        // them have a null alias and become their own base unless a charset with the same code
        // page already set one. Every ansiCodePage value in this array is an id of a
        // windowsCodePages row, which lets the entry pass fetch its info with get_Item.
        CodePageRegistry.CodePageEntry[] codePageEntries = new CodePageRegistry.CodePageEntry[]{
                new CodePageRegistry.CodePageEntry(1025, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1026, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1027, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1028, StringDecoder.decode(new byte[]{}), 950, 950, 950, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1029, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1030, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1031, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1032, StringDecoder.decode(new byte[]{}), 1253, 28597, 1253, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1033, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1035, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1036, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1037, StringDecoder.decode(new byte[]{}), 1255, 1255, 1255, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1038, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1039, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1040, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1041, StringDecoder.decode(new byte[]{}), 932, 50220, 932, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1042, StringDecoder.decode(new byte[]{}), 949, 949, 949, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1043, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1044, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1045, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1046, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1048, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1049, StringDecoder.decode(new byte[]{}), 1251, 20866, 1251, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1050, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1051, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1053, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1054, StringDecoder.decode(new byte[]{}), 874, 874, 874, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1055, StringDecoder.decode(new byte[]{}), 1254, 28599, 1254, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1056, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1057, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1058, StringDecoder.decode(new byte[]{}), 1251, 21866, 1251, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1060, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1061, StringDecoder.decode(new byte[]{}), 1257, 28605, 28605, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1062, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1063, StringDecoder.decode(new byte[]{}), 1257, 28603, 28603, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1065, StringDecoder.decode(new byte[]{}), 1256, 1256, 1256, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1066, StringDecoder.decode(new byte[]{}), 1258, 1258, 1258, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1069, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1081, StringDecoder.decode(new byte[]{}), 1200, 65001, 65001, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1086, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1087, StringDecoder.decode(new byte[]{}), 1251, 1251, 1251, "kk", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1110, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1124, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(2052, StringDecoder.decode(new byte[]{}), 936, 936, 936, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(2070, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(2074, StringDecoder.decode(new byte[]{}), 1250, 28592, 1250, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(3076, StringDecoder.decode(new byte[]{}), 950, 950, 950, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(3082, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, "", StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(1, "", 1256, 1256, 1256, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(2, "", 1251, 1251, 1251, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(3, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(4, StringDecoder.decode(new byte[]{}), 936, 936, 936, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(5, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(6, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(7, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(8, "", 1253, 28597, 1253, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(9, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(10, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(11, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(12, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(13, "", 1255, 1255, 1255, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(14, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(15, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(16, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(17, "", 932, 50220, 932, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(18, "", 949, 949, 949, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(19, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(20, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(21, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(22, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(24, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(25, "", 1251, 20866, 1251, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(26, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(27, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(29, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(30, "", 874, 874, 874, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(31, "", 1254, 28599, 1254, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(32, "", 1256, 1256, 1256, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(33, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(34, "", 1251, 21866, 1251, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(36, "", 1250, 28592, 1250, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(37, "", 1257, 28605, 28605, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(38, "", 1257, 28603, 28603, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(39, "", 1257, 28603, 28603, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(41, "", 1256, 1256, 1256, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(42, "", 1258, 1258, 1258, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(45, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(57, "", 1200, 65001, 65001, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(62, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(63, "kk", 1251, 1251, 1251, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(86, "", 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(100, StringDecoder.decode(new byte[]{}), 1252, 28591, 1252, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(31748, StringDecoder.decode(new byte[]{}), 950, 950, 950, (String) null, StringDecoder.decode(new byte[]{})),
                new CodePageRegistry.CodePageEntry(31770, "", 1251, 1251, 1251, (String) null, StringDecoder.decode(new byte[]{}))};
        // Receives every mapping built below and is the method's result.
        CodePageRegistry.CodePageTable table = new CodePageRegistry.CodePageTable();
        // Set only when a loaded charset reports code page 127. The windows pass uses it as the
        // node for row 1200 and as the base of unregistered nodes, and the final step calls
        // setPreferredOrder on it, so finishing the table requires such a charset among those
        // loaded.
        EncodingNode ascii = null;

        // These charsets drive three passes: node registration, base linking and the late info
        // fill for nodes the windows pass did not reach.
        DefaultCharset[] charsets = DefaultCharset.load(CharsetSource.all);

        // The first charset with a given code page creates and registers the node and fixes its
        // display name, alias and charset; later charsets with the same code page reuse that node
        // and only add their own name.
        for (DefaultCharset defCharset : charsets) {
            EncodingNode[] nodeRef = {node};
            // tryGetValue reports its result through the one-element array, the out-parameter
            // idiom used throughout this method; isNew is true when the code page had no node yet.
            boolean isNew = !table.infoByCodePage.tryGetValue(Integer.valueOf(defCharset.getCodePage()), nodeRef);
            node = nodeRef[0];
            if (isNew) {
                node = new EncodingNode(defCharset.getCodePage(), defCharset.getName());
                table.infoByCodePage.addItem(Integer.valueOf(defCharset.getCodePage()), node);
                node.setDisplayName(defCharset.getDisplayName());
                node.setAlias(defCharset.getAlias());
                node.setCharset(defCharset);
                // Only a newly created node can become ascii, so with several charsets on code
                // page 127 the first one's node is kept.
                if (defCharset.getCodePage() == 127) {
                    ascii = node;
                }
            }

            // Names are first-come: a name already present under the comparer from
            // StringComparer.getNameComparer keeps its earlier node. Several names can lead to one
            // node, but one name never leads to two.
            if (!table.infoByName.containsKey(defCharset.getName())) {
                table.infoByName.addItem(defCharset.getName(), node);
            }
        }

        // Same registration for the built-in entries. An entry whose id matches a charset code
        // page keeps the charset's node and contributes only its name, leaving that node's display
        // name and charset untouched.
        for (CodePageRegistry.CodePageEntry codePageEntry : codePageEntries) {
            EncodingNode[] nodeRef = {node};
            boolean isNew = !table.infoByCodePage.tryGetValue(Integer.valueOf(codePageEntry.getId()), nodeRef);
            node = nodeRef[0];
            if (isNew) {
                node = new EncodingNode(codePageEntry.getId(), codePageEntry.getName());
                table.infoByCodePage.addItem(Integer.valueOf(codePageEntry.getId()), node);
                node.setDisplayName(codePageEntry.getDisplayName());
                // The alias is set from the display name column; the entry's alias column is read
                // only later, to find a base node.
                node.setAlias(codePageEntry.getDisplayName());
            }

            if (!table.infoByName.containsKey(codePageEntry.getName())) {
                table.infoByName.addItem(codePageEntry.getName(), node);
            }
        }

        // Stored before the linking passes; this is the same node that later receives the
        // preferred order.
        table.asciiEncoding = ascii;

        // Links each charset node to the node of its parent's code page, or to itself when there
        // is no parent or the parent's page is unregistered. get_Item cannot miss here, because
        // the first pass registered every charset code page. When two charsets share a code page,
        // the later one in the array decides the base.
        for (DefaultCharset defCharset : charsets) {
            node = table.infoByCodePage.get_Item(defCharset.getCodePage());
            if (defCharset.getParent() != null) {
                EncodingNode[] entryRef = {null};
                boolean found = table.infoByCodePage.tryGetValue(defCharset.getParent().getCodePage(), entryRef);
                EncodingNode entry = entryRef[0];
                if (found) {
                    node.setBaseNode(entry);
                } else {
                    node.setBaseNode(node);
                }
            } else {
                node.setBaseNode(node);
            }
        }

        // Runs after all entries are registered, so an alias may name an entry that appears later
        // in the array: the 1087 row's alias kk finds the node registered under kk, which is the
        // node for entry 63 unless an earlier charset or entry took that name. Nodes that already
        // have a base from the charset pass are left alone.
        for (CodePageRegistry.CodePageEntry codePageEntry : codePageEntries) {
            node = table.infoByCodePage.get_Item(codePageEntry.getId());
            if (node.getBaseNode() == null) {
                if (codePageEntry.getAlias() != null) {
                    EncodingNode[] entryRef = {null};
                    boolean found = table.infoByName.tryGetValue(codePageEntry.getAlias(), entryRef);
                    EncodingNode entry = entryRef[0];
                    if (found) {
                        node.setBaseNode(entry);
                    } else {
                        node.setBaseNode(node);
                    }
                } else {
                    node.setBaseNode(node);
                }
            }
        }

        // Creates one CodePageInfo per distinct descriptor code page, carrying its display name
        // and web name.
        CodePageDescriptor[] descriptors = EncodingUtils.getDescriptors();

        for (CodePageDescriptor descriptor : descriptors) {
            CodePageInfo[] infoRef = {codePageInfo};
            boolean isNew = !table.byCodePageId.tryGetValue(Integer.valueOf(descriptor.getCodePage()), infoRef);
            codePageInfo = infoRef[0];
            if (isNew) {
                codePageInfo = new CodePageInfo(descriptor.getCodePage(), descriptor.getDisplayName());
                codePageInfo.setWebName(descriptor.getWebName());
                // Marks the info as default when its code page appears in
                // CodePageTables.codePages, using the same 16-bit mask as orderCodePages; the scan
                // stops at the first match.
                for (int index = 0; index < CodePageTables.codePages.length; ++index) {
                    if ((CodePageTables.codePages[index].codePage & 0xffff) == descriptor.getCodePage()) {
                        codePageInfo.setDefaultFlag(true);
                        break;
                    }
                }

                table.byCodePageId.addItem(Integer.valueOf(descriptor.getCodePage()), codePageInfo);
            }

            // The display name map is first-come as well; for a repeated code page the already
            // existing info is what gets registered under the extra display name.
            if (!table.byName.containsKey(descriptor.getDisplayName())) {
                table.byName.addItem(descriptor.getDisplayName(), codePageInfo);
            }
        }

        // Windows pass: finds or creates the node for each row, makes sure the row's id has an
        // info, links node and info both ways, then sets the node's ansi and oem infos. After this
        // loop every windowsCodePages id has an info whose provider is set, which the later
        // get_Item and getProvider calls depend on.
        for (CodePageRegistry.WindowsCodePage windowsCodePage : windowsCodePages) {
            if (windowsCodePage.getFlags() == 0) {
                // With flags 0 no lookup happens: row 1200 reuses the ascii node when one exists,
                // and every other such row gets a fresh node with code page 0 and ascii as base.
                // Those fresh nodes are never added to a map and are reached only through their
                // info's provider.
                if (windowsCodePage.getId() == 1200 && ascii != null) {
                    node = ascii;
                } else {
                    node = new EncodingNode(0, null);
                    node.setBaseNode(ascii);
                }

                // Only the flags-0 branch sets the display name; a node found by flags or web name
                // keeps the name it was registered with.
                node.setDisplayName(windowsCodePage.getDisplayName());
            } else {
                EncodingNode[] nodeRef = {node};
                // The web name lookup runs only when the flags lookup misses, and whichever
                // succeeds leaves its node in nodeRef[0]. A node created after both misses is
                // registered under both keys.
                boolean nodeMissing = !table.infoByCodePage.tryGetValue(Integer.valueOf(windowsCodePage.getFlags()), nodeRef)
                        && !table.infoByName.tryGetValue(windowsCodePage.getWebName(), nodeRef);
                node = nodeRef[0];
                if (nodeMissing) {
                    node = new EncodingNode(windowsCodePage.getFlags(), windowsCodePage.getWebName());
                    table.infoByCodePage.addItem(Integer.valueOf(windowsCodePage.getFlags()), node);
                    table.infoByName.addItem(windowsCodePage.getWebName(), node);
                }
            }

            CodePageInfo[] infoRef = {codePageInfo};
            // An info missing for the row's id is created as default and registered by name and by
            // id; one created earlier from a descriptor is reused with its existing default flag.
            boolean isNew = !table.byCodePageId.tryGetValue(Integer.valueOf(windowsCodePage.getId()), infoRef);
            CodePageInfo windowsInfo = infoRef[0];
            if (isNew) {
                windowsInfo = new CodePageInfo(windowsCodePage.getId(), windowsCodePage.getName());
                windowsInfo.setDefaultFlag(true);
                table.byName.addItem(windowsInfo.getDisplayName(), windowsInfo);
                table.byCodePageId.addItem(Integer.valueOf(windowsInfo.getCodePage()), windowsInfo);
            }

            // Called for every row, whether the info is new or came from a descriptor.
            windowsInfo.markFallbackUsed();
            // The two-way link: the node's info is the row's info, and that info's provider is the
            // node. Later passes reach ansi and oem infos for a chosen info through getProvider.
            node.setInfo(windowsInfo);
            windowsInfo.setProvider(node);
            infoRef[0] = windowsInfo;
            // The ansi info is the info of the row's ansiCodePage when registered, otherwise the
            // row's own info. Example: for the 1250 row, 28592 is used when a descriptor supplied
            // it, else 1250 itself.
            boolean ansiMissing = !table.byCodePageId.tryGetValue(Integer.valueOf(windowsCodePage.getAnsiCodePage()), infoRef);
            CodePageInfo ansiInfo = infoRef[0];
            if (ansiMissing) {
                ansiInfo = table.byCodePageId.get_Item(windowsCodePage.getId());
            }

            node.setAnsiInfo(ansiInfo);
            infoRef[0] = ansiInfo;
            // The oem info follows the same rule with the oemCodePage column; for the 1250 row
            // that column is 1250, so the node's oem info is the row's own info either way.
            boolean oemMissing = !table.byCodePageId.tryGetValue(Integer.valueOf(windowsCodePage.getOemCodePage()), infoRef);
            codePageInfo = infoRef[0];
            if (oemMissing) {
                codePageInfo = table.byCodePageId.get_Item(windowsCodePage.getId());
            }

            node.setOemInfo(codePageInfo);
        }

        for (CodePageRegistry.AliasEntry aliasEntry : aliasEntries) {
            CodePageInfo[] infoRef = {codePageInfo};
            boolean isNew = !table.byName.tryGetValue(aliasEntry.getName(), infoRef);
            CodePageInfo existing = infoRef[0];
            // A new name is added only when its target code page has an info, so aliases for code
            // pages that no descriptor or row supplied are dropped.
            if (isNew) {
                infoRef[0] = existing;
                boolean found = table.byCodePageId.tryGetValue(aliasEntry.getCodePage(), infoRef);
                codePageInfo = infoRef[0];
                if (found) {
                    table.byName.addItem(aliasEntry.getName(), codePageInfo);
                }
            } else {
                infoRef[0] = existing;
                // A repoint happens only when the code pages differ and the target has an info;
                // the && short-circuit skips the lookup for an alias that already maps to its code
                // page. Aliases never remove a name, and a name whose target lacks an info stays
                // on its previous mapping.
                boolean replace = infoRef[0].getCodePage() != aliasEntry.getCodePage()
                        && table.byCodePageId.tryGetValue(Integer.valueOf(aliasEntry.getCodePage()), infoRef);
                codePageInfo = infoRef[0];
                if (replace) {
                    table.byName.set_Item(aliasEntry.getName(), codePageInfo);
                }
            }
        }

        // Overrides, for each node found by name, the ansi and oem infos that the windows pass
        // set. It runs before the two fill passes, which only touch nodes still lacking an info.
        for (CodePageRegistry.LegacyMapping legacyMapping : legacyMappings) {
            EncodingNode[] nodeRef = {node};
            boolean found = table.infoByName.tryGetValue(legacyMapping.getName(), nodeRef);
            node = nodeRef[0];
            if (found) {
                CodePageInfo[] infoRef = {codePageInfo};
                boolean hasCodePage = table.byCodePageId.tryGetValue(legacyMapping.getCodePage(), infoRef);
                CodePageInfo mappedInfo = infoRef[0];
                // Each half is applied only if its code page has an info; a missing code page
                // leaves the earlier value in place. Example: the row kk, 1251, 1251 sets both
                // infos of the node named kk to 1251's info when 1251 is registered.
                if (hasCodePage) {
                    node.setAnsiInfo(mappedInfo);
                }

                infoRef[0] = mappedInfo;
                boolean hasFallback = table.byCodePageId.tryGetValue(legacyMapping.getFallbackCodePage(), infoRef);
                codePageInfo = infoRef[0];
                if (hasFallback) {
                    node.setOemInfo(codePageInfo);
                }
            }
        }

        // Charset nodes still without an info get one now. The code page comes from the charset's
        // descriptor and is kept only when it is a windowsCodePages id; anything else becomes
        // 1200. Example: 1252 stays 1252, while 28591 and 437 both become 1200. Every
        // windowsCodePages id is above 500, so the size test only saves the scan.
        for (DefaultCharset defaultCharset : charsets) {
            node = table.infoByCodePage.get_Item(defaultCharset.getCodePage());
            if (node.getInfo() == null) {
                int codePageId = defaultCharset.getDescriptor().getCodePage();
                if (codePageId > 500) {
                    boolean known = false;
                    for (CodePageRegistry.WindowsCodePage windowsCodePage : windowsCodePages) {
                        if (codePageId == windowsCodePage.getId()) {
                            known = true;
                            break;
                        }
                    }

                    if (!known) {
                        codePageId = 1200;
                    }
                } else {
                    codePageId = 1200;
                }

                // get_Item finds an entry here, because the windows pass left an info for 1200 and
                // for every windowsCodePages id.
                codePageInfo = table.byCodePageId.get_Item(codePageId);
                node.setInfo(codePageInfo);
                // A node sharing its info with a distinct base node takes the base's ansi and oem
                // infos outright, replacing any values the legacy pass set; the entry pass below
                // only fills gaps instead.
                if (node != node.getBaseNode() && node.getInfo() == node.getBaseNode().getInfo()) {
                    node.setAnsiInfo(node.getBaseNode().getAnsiInfo());
                    node.setOemInfo(node.getBaseNode().getOemInfo());
                }

                // Remaining gaps come from the node that provides the chosen info, whose ansi and
                // oem infos were set in the windows pass.
                if (node.getAnsiInfo() == null) {
                    node.setAnsiInfo(codePageInfo.getProvider().getAnsiInfo());
                }

                if (node.getOemInfo() == null) {
                    node.setOemInfo(codePageInfo.getProvider().getOemInfo());
                }
            }
        }

        // Entry nodes still without an info. The entry's ansiCodePage column chooses the info, its
        // oemCodePage column supplies the node's ansi info and its macCodePage column the node's
        // oem info. Example: the 1049 row with 1251, 20866, 1251 gives info 1251, ansi info 20866
        // if registered, and oem info 1251.
        for (CodePageRegistry.CodePageEntry codePageEntry : codePageEntries) {
            node = table.infoByCodePage.get_Item(codePageEntry.getId());
            if (node.getInfo() == null) {
                CodePageInfo ansiInfo = null;
                int ansiCodePage = codePageEntry.getAnsiCodePage();
                // get_Item finds an entry because each ansiCodePage value in codePageEntries is a
                // windowsCodePages id.
                codePageInfo = table.byCodePageId.get_Item(ansiCodePage);
                node.setInfo(codePageInfo);
                CodePageInfo[] infoRef = {ansiInfo};
                // infoRef starts at null, so a failed lookup never carries a stale info into the
                // node.
                boolean hasOem = table.byCodePageId.tryGetValue(codePageEntry.getOemCodePage(), infoRef);
                CodePageInfo oemInfo = infoRef[0];
                if (hasOem) {
                    node.setAnsiInfo(oemInfo);
                }

                infoRef[0] = oemInfo;
                boolean hasMac = table.byCodePageId.tryGetValue(codePageEntry.getMacCodePage(), infoRef);
                CodePageInfo macInfo = infoRef[0];
                if (hasMac) {
                    node.setOemInfo(macInfo);
                }

                // Inherits from a distinct base with the same info, but only where a value is
                // still missing.
                if (node != node.getBaseNode() && node.getInfo() == node.getBaseNode().getInfo()) {
                    if (node.getAnsiInfo() == null) {
                        node.setAnsiInfo(node.getBaseNode().getAnsiInfo());
                    }

                    if (node.getOemInfo() == null) {
                        node.setOemInfo(node.getBaseNode().getOemInfo());
                    }
                }

                // Last resort, the provider of the chosen info, exactly as in the charset pass.
                if (node.getAnsiInfo() == null) {
                    node.setAnsiInfo(codePageInfo.getProvider().getAnsiInfo());
                }

                if (node.getOemInfo() == null) {
                    node.setOemInfo(codePageInfo.getProvider().getOemInfo());
                }
            }
        }

        // Gives every descriptor info without a provider the provider of another info: the code
        // page reported by its encoding when that is a windowsCodePages id, else 1200. Example: an
        // encoding reporting 1252 borrows the provider of 1252's info; one reporting 28591, or no
        // encoding at all, borrows 1200's.
        for (CodePageDescriptor descriptor : descriptors) {
            codePageInfo = table.byCodePageId.get_Item(descriptor.getCodePage());
            if (codePageInfo.getProvider() == null) {
                EncodingProvider encoding = null;
                int providerCodePage = 1200;
                EncodingProvider[] encodingRef = {encoding};
                // On failure providerCodePage keeps its starting value of 1200 and no
                // windowsCodePages check runs.
                boolean hasEncoding = codePageInfo.tryGetEncoding(encodingRef);
                EncodingProvider foundEncoding = encodingRef[0];
                if (hasEncoding) {
                    providerCodePage = EncodingUtils.getCodePage(foundEncoding);
                    boolean known = false;
                    for (CodePageRegistry.WindowsCodePage windowsCodePage : windowsCodePages) {
                        if (providerCodePage == windowsCodePage.getId()) {
                            known = true;
                            break;
                        }
                    }

                    if (!known) {
                        providerCodePage = 1200;
                    }
                }

                // get_Item finds every value used here, since providerCodePage ends as either 1200
                // or a windowsCodePages id.
                codePageInfo.setProvider(table.byCodePageId.get_Item(Integer.valueOf(providerCodePage)).getProvider());
            }
        }

        // Runs after every other provider assignment, so it overrides a provider already set for
        // these ids. The name lookup is skipped when the id has no info, and nothing changes
        // unless both lookups succeed.
        for (CodePageRegistry.CodePageName codePageName : codePageNames) {
            CodePageInfo[] infoRef = {codePageInfo};
            EncodingNode[] nodeRef = {node};
            boolean found = table.byCodePageId.tryGetValue(Integer.valueOf(codePageName.getId()), infoRef)
                    && table.infoByName.tryGetValue(codePageName.getName(), nodeRef);
            codePageInfo = infoRef[0];
            node = nodeRef[0];
            if (found) {
                codePageInfo.setProvider(node);
            }
        }

        // The default node is the primary charset's code page if registered, else the fallback's,
        // else the node for entry 1033, which the entry registration always adds.
        EncodingNode[] defaultRef = {table.defaultEncoding};
        boolean defaultMissing = !table.infoByCodePage.tryGetValue(Integer.valueOf(DefaultCharset.getPrimary().getCodePage()), defaultRef)
                && !table.infoByCodePage.tryGetValue(Integer.valueOf(DefaultCharset.getFallback().getCodePage()), defaultRef);
        table.defaultEncoding = defaultRef[0];
        if (defaultMissing) {
            table.defaultEncoding = table.infoByCodePage.get_Item(1033);
        }

        // A non-null name replaces the choice above with the node registered under it in
        // infoByName.
        if (defaultName != null) {
            table.defaultEncoding = table.infoByName.get_Item(defaultName);
        }

        // With a null list orderCodePages ranks every CodePageTables entry; it reads the default
        // node's info, ansi info and oem info, so the fill passes above must have set all three.
        table.preferredOrder = orderCodePages(table.defaultEncoding, (int[]) null);
        // The ascii node receives the order computed for the default node.
        ascii.setPreferredOrder(table.preferredOrder);
        // Links the default node back to the finished table.
        table.defaultEncoding.setTable(table);
        return table;
    }

    /**
     * Result of createRegistry: two maps keyed by code page number, using keyComparer, and two
     * keyed by name, using the comparer from StringComparer.getNameComparer. The number-keyed maps
     * never get a second entry for one number, since every insert in createRegistry follows a
     * failed lookup for that number.
     */
    static class CodePageTable {
        /**
         * CodePageInfo objects by code page number, filled from descriptors and from
         * windowsCodePages ids.
         */
        Dictionary<Integer, CodePageInfo> byCodePageId = new
                Dictionary<Integer, CodePageInfo>(keyComparer);
        /**
         * EncodingNode objects by code page number, filled from charsets, codePageEntries ids and
         * nonzero flags values of windowsCodePages rows.
         */
        Dictionary<Integer, EncodingNode> infoByCodePage = new
                Dictionary<Integer, EncodingNode>(keyComparer);
        /**
         * CodePageInfo objects by name: descriptor display names, windowsCodePages names and alias
         * names.
         */
        Dictionary<String, CodePageInfo> byName = new Dictionary<String, CodePageInfo>(StringComparer.getNameComparer());
        /**
         * EncodingNode objects by name from charsets, entries and web names; for charsets and
         * entries the first name registered wins.
         */
        Dictionary<String, EncodingNode> infoByName = new Dictionary<String, EncodingNode>(StringComparer.getNameComparer());
        /**
         * Node chosen at the end of createRegistry: primary, fallback, entry 1033 or the requested
         * name.
         */
        EncodingNode defaultEncoding;
        /**
         * Result of orderCodePages for defaultEncoding with no caller list.
         */
        int[] preferredOrder;
        /**
         * Node for the charset with code page 127.
         */
        EncodingNode asciiEncoding;
    }

    /**
     * Value row pairing an alias name with a code page; createRegistry reads it only through the
     * getters.
     */
    private static class AliasEntry extends Struct {
        private String name;
        private int codePage;

        /**
         * Leaves name null and codePage 0; copy fills the fields through copyTo.
         */
        public AliasEntry() {
        }

        public AliasEntry(String name, int codePage) {
            this.name = name;
            this.codePage = codePage;
        }

        public final String getName() {
            return this.name;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        /**
         * Overwrites both fields of the given row with this row's values; copy, clone, Clone and
         * CloneTo all route through here.
         */
        public void copyTo(CodePageRegistry.AliasEntry value) {
            value.name = this.name;
            value.codePage = this.codePage;
        }

        /**
         * Returns a new row, so later writes to either row's fields do not affect the other.
         */
        public CodePageRegistry.AliasEntry copy() {
            CodePageRegistry.AliasEntry structure = new CodePageRegistry.AliasEntry();
            this.copyTo(structure);
            return structure;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * Two rows match when both fields match; names are compared through
         * ObjectComparer.areEqual.
         */
        private boolean equalsEntry(CodePageRegistry.AliasEntry other) {
            return ObjectComparer.areEqual(other.name, this.name) &&
                    other.codePage == this.codePage;
        }

        /**
         * Combines codePage, then name, with multiplier 31, counting a null name as 0. Example:
         * codePage 20127 with a null name gives 31 * 1 + 20127 = 20158, then 31 * 20158 + 0 =
         * 624898. equals compares the same two fields, so equal rows hash alike.
         */
        public int hashCode() {
            int prime = 31;
            int result = 1;
            int result1 = 31 * result + this.codePage;
            result1 = 31 * result1 + (this.name == null ? 0 : this.name.hashCode());
            return result1;
        }

        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; with them disabled the reference
            // check below returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodePageRegistry.AliasEntry)) {
                return false;
            } else {
                CodePageRegistry.AliasEntry other = (CodePageRegistry.AliasEntry) obj;
                return this.equalsEntry(other);
            }
        }

        public Object Clone() {
            return this.copy();
        }

        /**
         * The cast throws ClassCastException when value is not an AliasEntry.
         */
        public void CloneTo(Object value) {
            this.copyTo((CodePageRegistry.AliasEntry) value);
        }
    }

    /**
     * Value row pairing a code page id with a node name, read by the last provider pass of
     * createRegistry.
     */
    private static class CodePageName extends Struct {
        private int id;
        private String name;

        public CodePageName() {
        }

        public CodePageName(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Overwrites both fields of the given row; copy, clone, Clone and CloneTo all use it.
         */
        public void copyTo(CodePageRegistry.CodePageName value) {
            value.id = this.id;
            value.name = this.name;
        }

        public CodePageRegistry.CodePageName copy() {
            CodePageRegistry.CodePageName structure = new CodePageRegistry.CodePageName();
            this.copyTo(structure);
            return structure;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * Ids are compared directly and names through ObjectComparer.areEqual; both must match.
         */
        private boolean equalsEntry(CodePageRegistry.CodePageName other) {
            return other.id == this.id &&
                    ObjectComparer.areEqual(other.name, this.name);
        }

        /**
         * Combines id, then name, with multiplier 31, counting a null name as 0. Example: id 37
         * with a null name gives 31 + 37 = 68, then 31 * 68 = 2108.
         */
        public int hashCode() {
            int prime = 31;
            int result = 1;
            int result1 = 31 * result + this.id;
            result1 = 31 * result1 + (this.name == null ? 0 : this.name.hashCode());
            return result1;
        }

        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the reference check
            // returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodePageRegistry.CodePageName)) {
                return false;
            } else {
                CodePageRegistry.CodePageName other = (CodePageRegistry.CodePageName) obj;
                return this.equalsEntry(other);
            }
        }

        public Object Clone() {
            return this.copy();
        }

        /**
         * The cast throws ClassCastException when value is not a CodePageName.
         */
        public void CloneTo(Object value) {
            this.copyTo((CodePageRegistry.CodePageName) value);
        }
    }

    /**
     * Value row describing one code page entry; createRegistry registers a node per id, links
     * bases through alias and fills infos from the three code page columns.
     */
    private static class CodePageEntry extends Struct {
        private int id;
        private String name;
        /**
         * Chooses the node's info in the entry pass; every value used in codePageEntries is a
         * windowsCodePages id.
         */
        private int ansiCodePage;
        /**
         * Supplies the node's ansi info in the entry pass, when that code page has an info.
         */
        private int oemCodePage;
        /**
         * Supplies the node's oem info in the entry pass, when that code page has an info.
         */
        private int macCodePage;
        /**
         * Name of the base node, looked up in infoByName; null makes the node its own base.
         */
        private String alias;
        /**
         * Becomes both the display name and the alias of a node created for this row.
         */
        private String displayName;

        public CodePageEntry() {
        }

        public CodePageEntry(int id, String name, int ansiCodePage, int oemCodePage, int macCodePage, String
                alias, String displayName) {
            this.id = id;
            this.name = name;
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.macCodePage = macCodePage;
            this.alias = alias;
            this.displayName = displayName;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getAnsiCodePage() {
            return this.ansiCodePage;
        }

        public final int getOemCodePage() {
            return this.oemCodePage;
        }

        public final int getMacCodePage() {
            return this.macCodePage;
        }

        public final String getAlias() {
            return this.alias;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        /**
         * Overwrites all seven fields of the given row; copy, clone, Clone and CloneTo all use it.
         */
        public void copyTo(CodePageRegistry.CodePageEntry value) {
            value.id = this.id;
            value.name = this.name;
            value.ansiCodePage = this.ansiCodePage;
            value.oemCodePage = this.oemCodePage;
            value.macCodePage = this.macCodePage;
            value.alias = this.alias;
            value.displayName = this.displayName;
        }

        public CodePageRegistry.CodePageEntry copy() {
            CodePageRegistry.CodePageEntry structure = new CodePageRegistry.CodePageEntry();
            this.copyTo(structure);
            return structure;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * All seven fields must match, with strings compared through ObjectComparer.areEqual.
         */
        private boolean equalsEntry(CodePageRegistry.CodePageEntry other) {
            return other.id == this.id &&
                    ObjectComparer.areEqual(other.name, this.name) &&
                    other.ansiCodePage == this.ansiCodePage
                    && other.oemCodePage == this.oemCodePage &&
                    other.macCodePage == this.macCodePage &&
                    ObjectComparer.areEqual(other.alias, this.alias) &&
                    ObjectComparer.areEqual(other.displayName, this.displayName);
        }

        /**
         * Hashes all seven fields, in a different order from equalsEntry; since both cover the
         * same fields, equal entries still hash alike. Reordering the lines changes the hash
         * values but not that property.
         */
        public int hashCode() {
            int prime = 31;
            int result = 1;
            int result1 = 31 * result + (this.displayName == null ? 0 : this.displayName.hashCode());
            result1 = 31 * result1 + this.id;
            result1 = 31 * result1 + this.oemCodePage;
            result1 = 31 * result1 + (this.name == null ? 0 : this.name.hashCode());
            result1 = 31 * result1 + (this.alias == null ? 0 : this.alias.hashCode());
            result1 = 31 * result1 + this.macCodePage;
            result1 = 31 * result1 + this.ansiCodePage;
            return result1;
        }

        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the reference check
            // returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodePageRegistry.CodePageEntry)) {
                return false;
            } else {
                CodePageRegistry.CodePageEntry other = (CodePageRegistry.CodePageEntry) obj;
                return this.equalsEntry(other);
            }
        }

        public Object Clone() {
            return this.copy();
        }

        /**
         * The cast throws ClassCastException when value is not a CodePageEntry.
         */
        public void CloneTo(Object value) {
            this.copyTo((CodePageRegistry.CodePageEntry) value);
        }
    }

    /**
     * Value row for the windows pass of createRegistry; its id always ends with a CodePageInfo,
     * and its flags decide how the node is found.
     */
    private static class WindowsCodePage extends Struct {
        private int id;
        private String name;
        /**
         * Zero means the node is the ascii node or a new unregistered one; any other value is
         * looked up as a code page key in infoByCodePage.
         */
        private int flags;
        /**
         * Second lookup key in infoByName when the flags lookup misses, and the name under which a
         * node created in that case is registered.
         */
        private String webName;
        /**
         * Code page whose info becomes the node's ansi info, falling back to the row's own info.
         */
        private int ansiCodePage;
        /**
         * Code page whose info becomes the node's oem info, falling back to the row's own info.
         */
        private int oemCodePage;
        /**
         * Applied to the node only for rows whose flags are zero.
         */
        private String displayName;

        public WindowsCodePage() {
        }

        public WindowsCodePage(int id, String name, int flags, String webName, int ansiCodePage, int
                oemCodePage, String displayName) {
            this.id = id;
            this.name = name;
            this.flags = flags;
            this.webName = webName;
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.displayName = displayName;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getFlags() {
            return this.flags;
        }

        public final String getWebName() {
            return this.webName;
        }

        public final int getAnsiCodePage() {
            return this.ansiCodePage;
        }

        public final int getOemCodePage() {
            return this.oemCodePage;
        }

        public final String getDisplayName() {
            return this.displayName;
        }

        /**
         * Overwrites all seven fields of the given row; copy, clone, Clone and CloneTo all use it.
         */
        public void copyTo(CodePageRegistry.WindowsCodePage value) {
            value.id = this.id;
            value.name = this.name;
            value.flags = this.flags;
            value.webName = this.webName;
            value.ansiCodePage = this.ansiCodePage;
            value.oemCodePage = this.oemCodePage;
            value.displayName = this.displayName;
        }

        public CodePageRegistry.WindowsCodePage copy() {
            CodePageRegistry.WindowsCodePage structure = new CodePageRegistry.WindowsCodePage();
            this.copyTo(structure);
            return structure;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * All seven fields must match, with strings compared through ObjectComparer.areEqual.
         */
        private boolean equalsEntry(CodePageRegistry.WindowsCodePage other) {
            return other.id == this.id &&
                    ObjectComparer.areEqual(other.name, this.name) &&
                    other.flags == this.flags
                    && ObjectComparer.areEqual(other.webName, this.webName) &&
                    other.ansiCodePage == this.ansiCodePage && other.oemCodePage == this.oemCodePage &&
                    ObjectComparer.areEqual(other.displayName, this.displayName);
        }

        /**
         * Hashes all seven fields with multiplier 31 in its own order; equalsEntry compares the
         * same fields, so equal rows hash alike. Example: with null strings and only id 1200 set,
         * the first step gives 31 + 1200 = 1231.
         */
        public int hashCode() {
            int prime = 31;
            int result = 1;
            int result1 = 31 * result + this.id;
            result1 = 31 * result1 + (this.webName == null ? 0 : this.webName.hashCode());
            result1 = 31 * result1 +
                    (this.displayName == null ? 0 : this.displayName.hashCode());
            result1 = 31 * result1 + this.flags;
            result1 = 31 * result1 + this.ansiCodePage;
            result1 = 31 * result1 + (this.name == null ? 0 : this.name.hashCode());
            result1 = 31 * result1 + this.oemCodePage;
            return result1;
        }

        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the reference check
            // returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodePageRegistry.WindowsCodePage)) {
                return false;
            } else {
                CodePageRegistry.WindowsCodePage other = (CodePageRegistry.WindowsCodePage) obj;
                return this.equalsEntry(other);
            }
        }

        public Object Clone() {
            return this.copy();
        }

        /**
         * The cast throws ClassCastException when value is not a WindowsCodePage.
         */
        public void CloneTo(Object value) {
            this.copyTo((CodePageRegistry.WindowsCodePage) value);
        }
    }

    /**
     * Value row for the legacy pass: the name selects a node in infoByName and the two code pages
     * select its ansi and oem infos.
     */
    private static class LegacyMapping extends Struct {
        private String name;
        /**
         * Code page whose info becomes the named node's ansi info, when registered.
         */
        private int codePage;
        /**
         * Code page whose info becomes the named node's oem info, when registered.
         */
        private int fallbackCodePage;

        public LegacyMapping() {
        }

        public LegacyMapping(String name, int codePage, int fallbackCodePage) {
            this.name = name;
            this.codePage = codePage;
            this.fallbackCodePage = fallbackCodePage;
        }

        public final String getName() {
            return this.name;
        }

        public final int getCodePage() {
            return this.codePage;
        }

        public final int getFallbackCodePage() {
            return this.fallbackCodePage;
        }

        /**
         * Overwrites all three fields of the given row; copy, clone, Clone and CloneTo all use it.
         */
        public void copyTo(CodePageRegistry.LegacyMapping value) {
            value.name = this.name;
            value.codePage = this.codePage;
            value.fallbackCodePage = this.fallbackCodePage;
        }

        public CodePageRegistry.LegacyMapping copy() {
            CodePageRegistry.LegacyMapping structure = new CodePageRegistry.LegacyMapping();
            this.copyTo(structure);
            return structure;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * All three fields must match, with names compared through ObjectComparer.areEqual.
         */
        private boolean equalsEntry(CodePageRegistry.LegacyMapping other) {
            return ObjectComparer.areEqual(other.name, this.name) &&
                    other.codePage == this.codePage
                    && other.fallbackCodePage == this.fallbackCodePage;
        }

        /**
         * Combines name, codePage and fallbackCodePage with multiplier 31, counting a null name as
         * 0. Example: a null name with 1251 and 1251 gives 31, then 31 * 31 + 1251 = 2212, then 31
         * * 2212 + 1251 = 69823.
         */
        public int hashCode() {
            int prime = 31;
            int result = 1;
            int result1 = 31 * result + (this.name == null ? 0 : this.name.hashCode());
            result1 = 31 * result1 + this.codePage;
            result1 = 31 * result1 + this.fallbackCodePage;
            return result1;
        }

        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the reference check
            // returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodePageRegistry.LegacyMapping)) {
                return false;
            } else {
                CodePageRegistry.LegacyMapping other = (CodePageRegistry.LegacyMapping) obj;
                return this.equalsEntry(other);
            }
        }

        public Object Clone() {
            return this.copy();
        }

        /**
         * The cast throws ClassCastException when value is not a LegacyMapping.
         */
        public void CloneTo(Object value) {
            this.copyTo((CodePageRegistry.LegacyMapping) value);
        }
    }

    /**
     * Equality and hashing for the Integer keys of byCodePageId and infoByCodePage, through the
     * typed methods and the Object-taking hooks.
     */
    private static class IntKeyComparer extends EqualityComparerBase {
        public boolean keysEqual(Integer first, Integer second) {
            // Compares boxed values through ObjectComparer.areEqual, so two distinct Integer
            // objects holding the same number are meant to match.
            return ObjectComparer.areEqual(first, second);
        }

        public int keyHash(Integer value) {
            // The hash is the number itself, so code pages 1250 and 1251 land on adjacent hashes;
            // a null key throws NullPointerException from intValue.
            return value.intValue();
        }

        public boolean equalsT(Object x, Object y) {
            // The cast throws ClassCastException for keys that are not Integer.
            return this.keysEqual((Integer) x, (Integer) y);
        }

        public int hashCodeT(Object obj) {
            // Same cast as equalsT, then the plain int hash.
            return this.keyHash((Integer) obj);
        }
    }
}
