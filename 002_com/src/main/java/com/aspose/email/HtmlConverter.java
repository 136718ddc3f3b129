/*
 * Converts an HTML string into RTF text by first escaping RTF-special characters, then cutting the
 * escaped text into tag, entity and text tokens with HtmlTokenizer and writing each token in turn.
 * convert routes tag-like tokens through processText, which updates the list state and the
 * whitespace, script and quote flags, then hands the tag to convertElement (font, color and size
 * properties collected into fontStyles and colors) or convertTag (open-tag stack, prefix-keyed
 * style maps and cached templates). Text tokens are written according to the flags and style
 * numbers left by the preceding tags. The instance keeps its state between convert calls: fonts
 * and colors are appended and never removed, and the tag stack, indents and flags are not reset,
 * so a call's output can depend on earlier calls. buildFontTable and buildColorTable render the
 * collected lists in index order, matching the numbers that writeProperty emits.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.ByteParser;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.system.IntParser;
import com.aspose.email.internal.util.LimitGuard;
import com.aspose.email.internal.util.LineBreaks;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides functionality to convert HTML content into a RTF stream.
 */
class HtmlConverter {
    /**
     * Pattern used by matches(), which readTag consults for bracketed runs that contain '@'; a
     * match keeps the run out of tag processing.
     */
    private static final Regex encoder = new Regex(StringDecoder.decode(new byte[]{}), 0);
    /**
     * suffixText, prefixText, blockFormat, valueFormat and altValueFormat are format fragments
     * joined into tagTemplates and convertTag output; blockFormat is filled with two arguments,
     * the indent number and the tag text.
     */
    private static final String suffixText = StringDecoder.decode(new byte[]{});
    private static final String prefixText = StringDecoder.decode(new byte[]{});
    private static final String blockFormat = StringDecoder.decode(new byte[]{});
    private static final String valueFormat = StringDecoder.decode(new byte[]{});
    private static final String altValueFormat = StringDecoder.decode(new byte[]{});
    private static final String reservedText = StringDecoder.decode(new byte[]{});
    /**
     * Maps keyed by tag text or a tag-text prefix; lookups try an exact key first and then the
     * first key, in dictionary iteration order, that the tag starts with under comparison mode 4.
     */
    private final Dictionary<String, Integer> indentBeforeMap;
    private final Dictionary<String, Integer> indentAfterMap;
    private final Dictionary<String, Integer> lineHeightMap;
    private final Dictionary<String, Integer> spacingAfterMap;
    /**
     * Templates filled in formatTag with the indent as a string ({0}-position argument) and the
     * tag text; looked up exactly and then by prefix like the style maps.
     */
    private final Dictionary<String, String> tagTemplates;
    /**
     * Entity text mapped to the replacement that convertEntity passes into its output format;
     * several replacements are the literal quote, angle bracket and ampersand characters.
     */
    private final Dictionary<String, String> escapeMap;
    /**
     * Color-name aliases consulted by parseColor before the named-color search; built with the
     * comparer from Dictionaries.getComparer, so key matching follows that comparer rather than
     * plain equality.
     */
    public final Dictionary<String, String> aliases;
    /**
     * The three style numbers are summed into the indent value that convertTag and writePreBlock
     * write; with the defaults 0 + 16 + 0 the sum is 16.
     */
    private int currentIndent = 0;
    private int lineHeight = 16;
    private int spaceAfter = 0;
    /**
     * -1 means no numbered list is active; checkListMarker sets 1 to start numbering and convert
     * increments it after writing each numbered item.
     */
    private int listCounter = -1;
    /**
     * Set by checkListMarker when a tag opens an item; convert clears it after writing the first
     * non-whitespace text of that item with its number.
     */
    private boolean pendingListItem;
    /**
     * Position in this list is the font number written by writeProperty; entry 0 is created in the
     * constructor, so discovered fonts start at index 1.
     */
    private final List<LabeledScale> fontStyles;
    /**
     * Position in this list is the color number written by writeProperty; entry 0 is black (0, 0,
     * 0), so parsed colors start at index 1 unless they equal an existing entry.
     */
    private final List<NamedColor> colors;
    /**
     * Open tags in document order, pushed by convertTag on opening tags and removed when a
     * matching closing tag arrives.
     */
    private final ElementStack<String> tagStack;
    /**
     * Scratch values read by the findIndex predicates in matchesFont and matchesColor; they must
     * be assigned just before each search, so searches cannot overlap.
     */
    private String currentFontName;
    private NamedColor currentColor;
    /**
     * Flags recomputed by processText from each tag and read by convert to choose how the
     * following text token is written.
     */
    private boolean preserveWhitespace;
    private boolean inQuotedBlock;
    private boolean inScript;
    private boolean inBlockquote;
    /**
     * Counts property blocks opened by convertElement that have not yet been closed; a closing
     * element is only written while this is above zero.
     */
    private int blockDepth;

    /**
     * Fills the lookup tables; the values are fixed, while the keys and output strings come from
     * decoded constants.
     */
    HtmlConverter() {
        // Initialize common Aliases
        this.aliases = new Dictionary<String, String>(Dictionaries.<String, String>getComparer());
        // Single default alias entry; more can be added through the public aliases field before
        // conversion.
        this.aliases.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.tagStack = new ElementStack<String>();
        this.fontStyles = new List<LabeledScale>();
        // Default font entry at index 0 with scale 10, so the font table is never empty.
        this.fontStyles.addItem(new LabeledScale(StringDecoder.decode(new byte[]{}), 10f));
        this.colors = new List<NamedColor>();
        // Default color at index 0 is black; buildColorTable writes it first.
        this.colors.addItem(new NamedColor(StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0, (byte) 0));
        this.indentBeforeMap = new Dictionary<String, Integer>();
        // Indent values applied by updateStyle when a tag is reached.
        this.indentBeforeMap.addItem(StringDecoder.decode(new byte[]{}), 3);
        this.indentBeforeMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        this.indentBeforeMap.addItem(StringDecoder.decode(new byte[]{}), 3);

        // Indent values applied by processText after the tag text has been written, so they affect
        // the text that follows.
        this.indentAfterMap = new Dictionary<String, Integer>();
        this.indentAfterMap.addItem(StringDecoder.decode(new byte[]{}), 0);
        this.indentAfterMap.addItem(StringDecoder.decode(new byte[]{}), 1);
        this.indentAfterMap.addItem(StringDecoder.decode(new byte[]{}), 2);
        this.indentAfterMap.addItem(StringDecoder.decode(new byte[]{}), 2);

        // Line-height values applied by applyLineHeight; a tag that matches no key falls back to
        // 240 instead of keeping the previous value.
        this.lineHeightMap = new Dictionary<String, Integer>();
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 48);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 48);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 32);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 32);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 16);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 16);
        this.lineHeightMap.addItem("", 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem("", 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 64);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem("", 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 80);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 96);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 112);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 144);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 144);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 144);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 144);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 128);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 128);
        this.lineHeightMap.addItem(StringDecoder.decode(new byte[]{}), 128);

        // Spacing values applied by applySpacing; writeListItems tests bit 4 of the chosen value,
        // so 4 and 12 set it and 8 does not.
        this.spacingAfterMap = new Dictionary<String, Integer>();
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem("</", 8);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem("", 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 4);
        this.spacingAfterMap.addItem(StringDecoder.decode(new byte[]{}), 12);

        // Each template below is the concatenation of fixed fragments, built once per instance so
        // formatTag only has to fill in the indent and tag.
        this.tagTemplates = new Dictionary<String, String>();
        // valueFormat is formatted here once with an empty argument; the joined string is
        // formatted again in formatTag with the indent and tag.
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{}));
        // This template puts an altValueFormat piece and a line break before the block, then
        // another altValueFormat piece after it.
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{StringUtils.format(altValueFormat, new Object[]{StringDecoder.decode(new byte[]{})}), LineBreaks.value(), blockFormat,
            StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringDecoder.decode(new byte[]{})})}));
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        // Ends with suffixText after the value piece, unlike the other block templates.
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}), StringUtils.join(new String[]{blockFormat, StringUtils.format(valueFormat, new Object[]{StringUtils.EMPTY}), suffixText}));
        // Starts with prefixText and a fixed piece before blockFormat.
        this.tagTemplates.addItem(StringDecoder.decode(new byte[]{}),
            StringUtils.join(new String[]{prefixText, StringDecoder.decode(new byte[]{}), blockFormat, StringUtils.format(altValueFormat, new Object[]{StringUtils.EMPTY})}));
        // Entity names and their replacements for convertEntity; an entity found here skips the
        // numeric-entity parsing.
        this.escapeMap = new Dictionary<String, String>();
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), "\"");
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), "<");
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), ">");
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), "&");
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.escapeMap.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    /**
     * Converts HTML into a RTF stream.
     * 
     * @param html HTML to be converted.
     * @return RTF.
     */
    public final String convert(String html) {
        // Null input is rejected before any state changes.
        Preconditions.requireNonNull(html, StringDecoder.decode(new byte[]{}));
        // Escaping runs on the whole input before the size limit below is checked; the tokenizer
        // works on the escaped text, whose length can exceed the original.
        HtmlTokenizer tokenizer = new HtmlTokenizer(escapeRtf(html));

        // Reject overly large input
        if (html.length() > 50000000) {
            // Inputs longer than 50,000,000 characters are refused through LimitGuard.
            LimitGuard.fail();
        }

        // Capacity is the original HTML length; the builder grows as needed.
        TextBuilder rtf = new TextBuilder(html.length());

        // hasNext reads the next token and sets the tokenizer's flags, so getToken and the flag
        // getters describe the token just read.
        while (tokenizer.hasNext()) {
            String token = tokenizer.getToken();

            // The comment flag is also set for ordinary tags longer than one character, so this
            // branch handles element tags as well as HTML comments.
            if (tokenizer.isCommentToken()) {
                processText(token, rtf);
            }
            else if (tokenizer.isEntityToken()) {
                String entity = convertEntity(token);
                rtf.append(entity);
            }
            else {
                // One-element arrays act as out parameters; countWhitespace fills the tab count
                // into counter and the line-feed count into counter2.
                int[] counter = {0};
                int[] counter2 = {0};
                boolean whitespaceOnly = countWhitespace(token, counter, counter2);
                // A token of only spaces and carriage returns returns true from countWhitespace
                // but has zero tabs and zero line feeds, so it is written as text; for example
                // "\n\n\t" gives two line feeds and one tab and goes to writeListItems.
                whitespaceOnly = whitespaceOnly && ((counter[0] > 0) || (counter2[0] > 0));

                int tab = counter[0];
                int br = counter2[0];

                if (whitespaceOnly) {
                    writeListItems(br, rtf, tab);
                }
                else {
                    // For numbered lists the first text after an item marker is written with its
                    // number: with listCounter 1 the item is formatted with 1, and the counter
                    // moves to 2 for the next item.
                    if ((listCounter > 0) && pendingListItem) {
                        String numbered = StringUtils.join( new String[] {} );
                        rtf.appendFormat(numbered, new Object[]{listCounter, token});
                        listCounter++;
                        pendingListItem = false;
                    }
                    else if (preserveWhitespace) {
                        token = StringUtils.contains(token, StringDecoder.decode(new byte[]{})) ?
                                StringUtils.replace(token, StringDecoder.decode(new byte[]{}), StringUtils.join( new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})})) :
                                StringUtils.replace(token, "\n", StringUtils.join( new String[] {StringDecoder.decode(new byte[]{}), "\n"}));
                        rtf.append(token);
                    }
                    else if (inScript) {
                        writePreBlock(rtf, token);
                    }
                    else if (inQuotedBlock && StringUtils.contains(token, StringDecoder.decode(new byte[]{}))) {
                        token = Regex.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                        token = StringUtils.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                        rtf.append(token);
                        inQuotedBlock = false;
                    }
                    else if (inBlockquote && StringUtils.contains(token, StringDecoder.decode(new byte[]{}))) {
                        token = Regex.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                        token = StringUtils.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                        rtf.append(token);
                    }
                    else {
                        // Ordinary text is written after a single regex substitution.
                        rtf.append(Regex.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                    }
                }
            }
        }

        // The leading piece is inserted at position 0 after all tokens are written, and the final
        // brace closes the document group.
        rtf.insert(0, StringUtils.join(new String[]{}));
        rtf.append("}");
        return rtf.toString();
    }

    /**
     * Checks whether the HTML content is in plain text or not.
     * 
     * @param html HTML to check.
     * @return If HTML is a plain text content <b>True</b> is
     * returned otherwise <b>False</b> is returned.
     */
    public static boolean isPlainText(String html) {
        // Walks tokens until the first tag-like token; an input with no such token, including an
        // empty string, counts as plain text.
        Preconditions.requireNonNull(html, StringDecoder.decode(new byte[]{}));
        boolean isPlain = true;
        HtmlTokenizer tokenizer = new HtmlTokenizer(html);
        while (tokenizer.hasNext()) {
            if (tokenizer.isCommentToken()) {
                isPlain = false;
                break;
            }
        }
        return isPlain;
    }

    /**
     * Writes the token on a new line behind a fixed control piece and the summed indent; for
     * example indent 2, line height 16 and spacing 4 give 22.
     */
    private void writePreBlock(TextBuilder rtf, String token) {
        int totalIndent = currentIndent + lineHeight + spaceAfter;
        rtf.append(LineBreaks.value());
        rtf.append(StringDecoder.decode(new byte[]{}));
        rtf.appendInt(totalIndent);
        rtf.append(' ');
        rtf.append(StringUtils.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
        rtf.append('}');
    }

    /**
     * Writes one indented break per line feed and, when tabs are present, one line indented by
     * currentIndent + 240 holding one fixed piece per tab.
     */
    private void writeListItems(int lineBreaks, TextBuilder rtf, int tabs) {
        // Bit test on the spacing value yields either 0 or 4: spacing 12 gives 4, spacing 8 gives
        // 0, and the result is added to the indent of each break.
        int useBullet = spaceAfter & 4;
        for (int i = 0; i < lineBreaks; ++i) {
            rtf.append(LineBreaks.value());
            rtf.append(StringDecoder.decode(new byte[]{}));
            rtf.appendInt(currentIndent + useBullet);
            rtf.append(StringDecoder.decode(new byte[]{}));
        }
        if (tabs > 0) {
            rtf.append(LineBreaks.value());
            rtf.append(StringDecoder.decode(new byte[]{}));
            rtf.appendInt(currentIndent + 240);

            for (int i = 0; i < tabs; i++) {
                rtf.append(StringDecoder.decode(new byte[]{}));
            }
            // Closes the tab line's group after the tab pieces.
            rtf.append(" }");
        }
    }

    /**
     * Handles a tag-like token: updates quote, blockquote, whitespace, script and list state from
     * its start, converts it, appends the result, then applies the after-tag indent.
     */
    private void processText(String comment, TextBuilder rtf) {
        if (!inQuotedBlock) {
            // Detection runs only while no quoted block is active, so a nested start tag does not
            // re-trigger it.
            inQuotedBlock = StringUtils.startsWith(comment, StringDecoder.decode(new byte[]{}), (short) 5)
                    || StringUtils.startsWith(comment, StringDecoder.decode(new byte[]{}), (short) 5);
            // When the output already ends with CR LF, the CR becomes a space and the quoted-block
            // flag is dropped, so the following text is written normally.
            if (inQuotedBlock && rtf.length() > 1 && rtf.charAt(rtf.length() - 2) == '\r'
                    && rtf.charAt(rtf.length() - 1) == '\n') {
                // Turn the preceding line break into a space
                rtf.setCharAt(rtf.length() - 2, ' ');
                inQuotedBlock = false;
            }
        }

        // The trimmed form is the key for list markers, style maps and templates; the untrimmed
        // form is what gets converted.
        String trimmed = StringUtils.trim(comment);

        checkListMarker(trimmed);
        String text;

        // A tag with this prefix starts a blockquote and has its line breaks replaced by a decoded
        // piece; other tags have line breaks turned into spaces.
        if (StringUtils.startsWith(comment, StringDecoder.decode(new byte[]{}), (short) 5)) {
            text = StringUtils.replace(comment, LineBreaks.value(), StringDecoder.decode(new byte[]{}));
            inBlockquote = true;
        }
        else {
            text = StringUtils.replace(comment, LineBreaks.value(), " ");

            if (StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5)) {
                inBlockquote = false;
            }
        }
        // Tags with this prefix leave the whitespace and script flags unchanged; any other tag
        // recomputes both, so a following ordinary tag ends such a block.
        if (!StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5)) {
            preserveWhitespace = StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5);
            inScript = StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5);
        }

        // Tags with either of these two prefixes carry properties and go to convertElement; the
        // rest go through the tag stack in convertTag.
        if (StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5)
                || StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 5)) {
            text = convertElement(text);
        }
        else {
            text = convertTag(text, trimmed);
        }
        rtf.append(text);
        // The after-tag indent is applied once the tag's own output is written; if no key matches,
        // the indent stays as it was.
        applyIndent(trimmed, false);
    }

    /**
     * Returns true only when the token consists of tab, line feed, carriage return and space
     * characters, counting tabs and line feeds along the way; it stops at the first other
     * character.
     */
    private boolean countWhitespace(String token, int[] tabs, int[] lineBreaks) {
        boolean found = true;
        tabs[0] = 0;
        lineBreaks[0] = 0;

        for (int i = 0; i < token.length(); i++) {
            switch (token.charAt(i)) {
                case '\t':
                    tabs[0]++;
                    break;
                case '\n':
                    lineBreaks[0]++;
                    break;
                case '\r':
                case ' ':
                    break;
                default:
                    found = false;
                    return found;
            }
        }
        return found;
    }

    /**
     * Sets all three style numbers from the tag key in a fixed order; convertTag reads their sum
     * right after this call.
     */
    private void updateStyle(String key) {
        applyIndent(key, true);
        applyLineHeight(key);
        applySpacing(key);
    }

    /**
     * Exact key first, then the first prefix key; when neither matches, currentIndent keeps its
     * previous value, unlike line height and spacing, which fall back to defaults.
     */
    private void applyIndent(String key, boolean before) {
        Dictionary<String, Integer> indentMap = before ? indentBeforeMap : indentAfterMap;
        if (indentMap.containsKey(key)) {
            currentIndent = indentMap.get_Item(key);
            return;
        }
        for (String k : indentMap.getKeys()) {
            if (StringUtils.startsWith(key, k, (short) 4)) {
                currentIndent = indentMap.get_Item(k);
                return;
            }
        }
    }

    /**
     * Remembers up to 20 prefix-search results, including the 240 fallback, so repeated tag keys
     * skip the scan over lineHeightMap.
     */
    private final LruCache<String, Integer> lineHeightCache = new LruCache<>(20);

    private void applyLineHeight(String key) {
        // Exact keys are read directly from the map and are not cached.
        if (lineHeightMap.containsKey(key)) {
            lineHeight =  lineHeightMap.get_Item(key);
            return;
        }
        Integer cached =  lineHeightCache.get(key);
        if (cached != null) {
            lineHeight = cached;
            return;
        }
        for (String k : lineHeightMap.getKeys()) {
            if (StringUtils.startsWith(key, k, (short) 4)) {
                lineHeight =  lineHeightMap.get_Item(k);
                lineHeightCache.put(key, lineHeight);
                return;
            }
        }
        // No exact, cached or prefix match: the line height becomes 240, and that result is cached
        // as well.
        lineHeight = 240;
        lineHeightCache.put(key, lineHeight);
    }

    /**
     * Same lookup order as applyIndent without a cache; an unmatched key resets the spacing to 0.
     */
    private void applySpacing(String key) {
        if (spacingAfterMap.containsKey(key)) {
            spaceAfter =  spacingAfterMap.get_Item(key);
            return;
        }
        for (String k : spacingAfterMap.getKeys()) {
            if (StringUtils.startsWith(key, k, (short) 4)) {
                spaceAfter =  spacingAfterMap.get_Item(k);
                return;
            }
        }
        spaceAfter = 0;
    }

    /**
     * Style key is the trimmed tag up to its last space: "<a href=x title=y>" gives "<a href=x",
     * while a tag without a space is used whole.
     */
    private String convertTag(String tag, String original) {
        int spaceIndex = StringUtils.lastIndexOf(original, ' ');
        String key = spaceIndex > 0 ? StringUtils.substring(original, 0, spaceIndex) : original;
        updateStyle(key);
        // The summed indent is computed after updateStyle so it reflects this tag's own style
        // values.
        int totalIndent = currentIndent + lineHeight + spaceAfter;
        int currentTagType;

        // Tags whose second character is '!' or 'I' and that start with this prefix are written as
        // a plain block without touching the tag stack.
        if ((tag.charAt(1) == '!' || tag.charAt(1) == 'I')
                && (StringUtils.startsWith(tag, StringDecoder.decode(new byte[]{}), (short) 4)
                        || StringUtils.startsWith(original, StringDecoder.decode(new byte[]{}), (short) 4))) {
            return StringUtils.format(blockFormat, new Object[]{totalIndent, tag});
        }
        // Tags ending with this suffix produce the fixed joined string and skip the stack and
        // template steps.
        if (StringUtils.endsWith(original, StringDecoder.decode(new byte[]{}))) {
            return StringUtils.join(new String[]{});
        }

        currentTagType = 0;
        if (tag.charAt(1) == '/') {
            currentTagType = 1;
        }

        // check whether the current tag is self-closed
        if ((currentTagType == 0) && StringUtils.endsWith(tag, "/>", (short) 4)) {
            String style = StringUtils.format(blockFormat, new Object[]{totalIndent, tag});
            return style;
        }

        String currentTag = tagStack.size() > 0 ? tagStack.peek() : StringUtils.EMPTY;
        // For a closing tag, a match with the top entry pops it; otherwise the stack is searched
        // downward for an entry whose end matches the tag, and the entries above it are moved
        // aside and then restored in their original order, so only the matched entry is removed.
        if (currentTagType != 0 && tagStack.size() != 0) {
            if (!StringUtils.isEmpty(currentTag) && matchesTagName(currentTag, original)) {
                currentTag = tagStack.pop();
            }
            else if (!StringUtils.isEmpty(currentTag)) {
                ElementStack<String> currentStack = new ElementStack<String>();

                while (tagStack.size() > 0) {
                    if (StringUtils.endsWith(StringUtils.trimEnd(tagStack.peek(), new char[]{}),
                                StringUtils.trimChars(tag, new char[]{}))) {

                        currentTag = tagStack.pop();
                        break;
                    }

                    // If the search reaches the bottom without a match, currentTag ends empty and
                    // every entry is put back, leaving the stack as it was.
                    currentTag = StringUtils.EMPTY;
                    currentStack.push(tagStack.pop());
                }

                while (currentStack.size() > 0) {
                    String itemTag = currentStack.pop();
                    tagStack.push(itemTag);
                }
            }
        }
        else {
            // Reached for opening tags and also for a closing tag when the stack is empty; either
            // one is pushed and becomes the current tag.
            tagStack.push(tag);
            currentTag = tagStack.peek();
        }

        if (!StringDecoder.decode(new byte[]{}).equals(original)
                && !StringUtils.startsWith(original, StringDecoder.decode(new byte[]{}), (short) 4)) {
            // Tags with this prefix are wrapped between suffixText and prefixText around the
            // block.
            if (StringUtils.startsWith(original, StringDecoder.decode(new byte[]{}), (short) 4)) {
                return StringUtils.format(StringUtils.join(new String[]{suffixText, blockFormat, prefixText}), new Object[]{totalIndent, tag});
            }
            String result;
            // An empty currentTag means a closing tag found no partner; it is written as a plain
            // block instead of through the templates.
            if (!StringUtils.isEmpty(currentTag)) {
                result = formatTag(tag, original, totalIndent);
            }
            else {
                result = StringUtils.format(blockFormat, new Object[]{totalIndent, tag});
            }
            return result;
        }

        // Reached only when the tag equals the first decoded value or starts with the second
        // decoded prefix.
        String fontEntry = StringUtils.format(StringDecoder.decode(new byte[]{}),
                 new Object[]{fontStyles.size(), Float.valueOf(fontStyles.get_Item(fontStyles.size() - 1).getScale())});
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{});
    }

    /**
     * Compares from index 1, ignoring case, after dropping trailing '>' and '/' from tag;
     * comparison stops at the end of either side, so "<bold>" against "<b>" returns true, while
     * "<b>" against "<br>" fails at '>' versus 'r'.
     */
    private static boolean matchesTagName(String currentTag, String tag) {
        int i = 1;
        int j = tag.length() - 1;

        while (j > 0 && (tag.charAt(j) == '>' || tag.charAt(j) == '/')) {
            j--;
        }

        while (i < currentTag.length() && i <= j) {
            if ((CharUtils.toLower(currentTag.charAt(i)) != CharUtils.toLower(tag.charAt(i)))) {
                return false;
            }
            else {
                i++;
            }
        }
        return true;
    }

    /**
     * Cache key for formatTag combining the tag text and the indent; the copy methods give the
     * cache its own instance.
     */
    private static class CacheKey extends Struct {
        private String tagName;
        private int indent;

        public CacheKey() {}

        public CacheKey(String tag, int indent) {
            this.tagName = tag;
            this.indent = indent;
        }

        @Override
        public int hashCode() {
            // Both fields feed the hash: the tag's hash times 397, XOR the indent, with a null tag
            // hashing as 0.
            return ((tagName != null ? tagName.hashCode() : 0) * 397) ^ indent;
        }

        @Override
        public String toString() {
            return tagName;
        }

        public void copyTo(CacheKey that) {
            that.tagName = this.tagName;
            that.indent = this.indent;
        }

        public CacheKey copy() {
            CacheKey target = new CacheKey();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((CacheKey) target);
        }
    }

    /**
     * Holds up to 100 formatted tag strings from formatTag, keyed by tag text and indent.
     */
    private final LruCache<CacheKey, String> entityCache = new LruCache<>(100);

    /**
     * Returns the cached string for (original, indent) if present; otherwise uses the exact
     * template, then the first prefix template, then blockFormat, and caches the result.
     */
    private String formatTag(String tag, String original, int indent) {
        CacheKey key = new CacheKey(original, indent);
        // A copy is passed so the cache never shares the key object used here.
        String cacheValue = entityCache.get(key.copy());
        if (cacheValue != null) {
            return cacheValue;
        }

        String template;
        if (tagTemplates.containsKey(original)) {
            template = tagTemplates.get_Item(original);
            // The indent is passed as a string, so templates see it as text, for example "22".
            cacheValue = StringUtils.format(template,  new Object[]{CastHelper.asString(indent), tag});
            entityCache.put(key.copy(), cacheValue);
            return cacheValue;
        }

        for (String k : tagTemplates.getKeys()) {
            if (StringUtils.startsWith(original, k, (short) 4)) {
                template = tagTemplates.get_Item(k);
                cacheValue = StringUtils.format(template,  new Object[]{CastHelper.asString(indent), tag});
                entityCache.put(key.copy(), cacheValue);
                return cacheValue;
            }
        }

        String formatted = StringUtils.format(blockFormat, new Object[]{CastHelper.asString(indent), tag});
        entityCache.put(key.copy(), formatted);
        return formatted;
    }

    /**
     * Converts one entity token: known names through escapeMap, then a numeric form parsed from
     * the middle of the token, then a regex match, and finally a generic format of the raw entity.
     */
    private String convertEntity(String entity) {
        if (escapeMap.containsKey(entity)) {
            String template = StringUtils.join(new String[]{});
            return StringUtils.format(template,  new Object[]{entity, escapeMap.get_Item(entity)});
        }
        if (Regex.isMatch(entity, StringDecoder.decode(new byte[]{}))) {
            int[] codePoint = {0};
            // The substring takes the characters from index 3 with length len - 4, so a
            // 10-character entity gives the 6 characters from index 3, dropping the first three
            // and the last one.
            boolean parsed = IntParser.tryParse(StringUtils.substring(entity, 3, entity.length() - 4), 515, DefaultCharset.get(), codePoint);
            int unicodeChar = codePoint[0];
            if (parsed) {
                String template = StringUtils.join(new String[]{});
                // The written number is the parsed value minus 65536: a parsed 65600 is written as
                // 64.
                return StringUtils.format(template, new Object[]{entity, CastHelper.asString(unicodeChar - 65536)});
            }
        }
        final Match match = new Regex(StringDecoder.decode(new byte[]{})).match(entity);
        if (match.success()) {
            // Matches longer than two characters are written with "&#" removed; shorter ones are
            // written together with the entity text stripped of "&#".
            if (match.value().length() > 2) {
                String template = StringUtils.join(new String[]{});
                return StringUtils.format(template, new Object[]{entity, StringUtils.replace(match.value(), "&#", StringUtils.EMPTY)});
            }
            String template = StringUtils.join(new String[]{});
            return StringUtils.format(template, new Object[]{entity, match.value(), StringUtils.replace(entity, "&#", StringUtils.EMPTY)});
        }
        return StringUtils.format(StringUtils.join(new String[]{}), new Object[]{entity});
    }

    /**
     * Returns null for null; capacity is twice the input length because escapes lengthen the text.
     */
    private static String escapeRtf(String text) {
        if (text == null) {
            return null;
        }
        TextBuilder result = new TextBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&':
                    // When '&' or '<' is followed by this decoded text, that text is skipped and
                    // the '&' or '<' is not written either.
                    if (ByteUtils.regionMatchesAt(text, i + 1, StringDecoder.decode(new byte[]{}))) {
                        i += StringDecoder.decode(new byte[]{}).length();
                        break;
                    }
                    result.append('&');
                    break;
                case '<':
                    if (ByteUtils.regionMatchesAt(text, i + 1, StringDecoder.decode(new byte[]{}))) {
                        i += StringDecoder.decode(new byte[]{}).length();
                        break;
                    }
                    result.append('<');
                    break;
                // Backslash and both braces are replaced by decoded escape pieces, since these
                // characters carry meaning in RTF.
                case '\\':
                    result.append(StringDecoder.decode(new byte[]{}));
                    break;
                case '{':
                    result.append(StringDecoder.decode(new byte[]{}));
                    break;
                case '}':
                    result.append(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    // ASCII characters pass through; others become a decoded prefix, the code
                    // point number and " ?", so the output stays 7-bit.
                    if (ch < 128) {
                        result.append(ch);
                    }
                    else {
                        result.append(StringDecoder.decode(new byte[]{}));
                        result.appendInt(ContentHelper.getCodePoint(Character.valueOf(ch)));
                        result.append(" ?");
                    }
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Closing elements write their fixed closing piece only while blockDepth is positive; extra
     * closings produce nothing, so the output groups stay balanced.
     */
    private String convertElement(String elementTag) {
        if (StringUtils.startsWith(elementTag, "</", (short) 4)) {
            if (blockDepth > 0) {
                blockDepth--;
                return StringUtils.join(new String[]{});
            }
            return StringUtils.EMPTY;
        }

        TextBuilder template = new TextBuilder(StringUtils.join(new String[]{}));
        // Drops the element's known prefix, splits the rest into parts and each part into a key
        // and value; only parts that yield exactly two pieces are used.
        String inner = StringUtils.substring(elementTag, StringDecoder.decode(new byte[]{}).length());
        String[] parts = StringUtils.split(inner, new String[]{StringDecoder.decode(new byte[]{})}, 1);
        for (String part : parts) {
            String[] keyValue = StringUtils.split(part, new char[]{}, (short) 1);
            if (keyValue.length == 2) {
                String key = StringUtils.trimChars(keyValue[0], new char[]{});
                String value = StringUtils.replace(keyValue[1], StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
                // The value is stripped of the decoded piece and then of spaces, quotes, '>' and
                // line breaks at both ends before writeProperty sees it.
                value = StringUtils.trimChars(value, ' ', '"', '>', '\n', '\r');
                writeProperty(key, value, template);
            }
        }
        // The closing piece ends the property template; blockDepth is raised so the matching
        // closing element will be written.
        template.append(StringDecoder.decode(new byte[]{}));
        blockDepth++;
        return StringUtils.join( new String[] {LineBreaks.value(), template.toString()});
    }

    /**
     * Appends one formatted control for the key at stringSwitch position 0 (font), 1 (color) or 2
     * (size); other keys add nothing.
     */
    private void writeProperty(String key, String value, TextBuilder template) {
        switch (stringSwitch.indexOf(key)) {
            case 0: {
                int fontIndex = -1;
                try {
                    fontIndex = findOrAddFont(value);
                }
                catch (Throwable ex) {
                    // If the font lookup throws, a decoded default font name is looked up or added
                    // instead.
                    fontIndex = findOrAddFont(StringDecoder.decode(new byte[]{}));
                }

                // A negative index, as returned for an empty value, writes no font control.
                if (fontIndex >= 0) {
                    template.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(fontIndex)});
                }
                break;
            }
            case 1: {
                int colorIndex = findOrAddColor(value);
                // A value that parseColor cannot read gives -1 and writes no color control.
                if (colorIndex >= 0) {
                    template.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.asString(colorIndex)});
                }
                break;
            }
            case 2: {
                // An empty size result writes no size control.
                String fontSize = headingSize(value);
                if (!StringUtils.isEmpty(fontSize)) {
                    template.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{fontSize});
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Values at stringSwitch positions 3 to 5, the literals "2", "3" and "4", map to 20, 24 and
     * 28; other values give null.
     */
    private String headingSize(String value) {
        switch (stringSwitch.indexOf(value)) {
            case 3:
                return "20";
            case 4:
                return "24";
            case 5:
                return "28";
            default:
                return null;
        }
    }

    /**
     * Returns -1 for an empty value; otherwise takes the text before the first comma, finds it
     * ignoring case, or appends it with scale 10 and returns the new index. For "Name1, Name2" the
     * looked-up name is "Name1".
     */
    private int findOrAddFont(String value) {
        if (StringUtils.isEmpty(value)) {
            return -1;
        }

        // currentFontName must be set before findIndex, because the predicate reads it through
        // matchesFont.
        currentFontName = StringUtils.split(value, ',')[0];

        int result;
        result =  fontStyles.findIndex(
            new Predicate() {
                public boolean test(LabeledScale item) {
                    return matchesFont(item);
                }

                @Override
                public boolean invoke(Object o) {
                    return test((LabeledScale) o);
                }
            });

        if (result < 0) {
            fontStyles.addItem(new LabeledScale(currentFontName, 10.0f));
            result = fontStyles.size() - 1;
        }

        return result;
    }

    private boolean matchesFont(LabeledScale v) {
        return StringUtils.equalsIgnoreCase(v.getLabel(), currentFontName);
    }

    /**
     * Parses the value, then returns the index of an equal color or appends it and returns its new
     * index; -1 when parsing fails.
     */
    private int findOrAddColor(String value) {
        currentColor = parseColor(value);

        if (currentColor != null) {
            int result = colors.findIndex(
                    new Predicate() {
                        public boolean test(NamedColor item) {
                            return matchesColor(item);
                        }

                        @Override
                        public boolean invoke(Object o) {
                            return test((NamedColor) o);
                        }
                    });

            if (result < 0) {
                colors.addItem(currentColor);
                result = colors.size() - 1;
            }
            return result;
        }
        return -1;
    }

    private boolean matchesColor(NamedColor c) {
        // Equality is compareColor returning 0 against the color just parsed.
        return currentColor.compareColor(c) == 0;
    }

    /**
     * Tries, in order, the alias table, the named colors ignoring case, and two patterns that must
     * each yield exactly three byte values; otherwise returns null.
     */
    private NamedColor parseColor(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        if (aliases.containsKey(value)) {
            value = aliases.get_Item(value);
            // An alias that maps to an empty value counts as no color.
            if (StringUtils.isEmpty(value)) {
                return null;
            }
        }

        for (NamedColor rgb : NamedColor.getColors()) {
            if (!StringUtils.isEmpty(value) && !StringUtils.isEmpty(rgb.getName()) && StringUtils.equalsIgnoreCase(StringUtils.toLowerCase(rgb.getName()), StringUtils.toLowerCase(value))) {
                return rgb;
            }
        }

        // Once this first check passes, the result depends only on this pattern: three matches
        // build the color and anything else returns null without trying the second pattern.
        if (Regex.isValid(value, StringDecoder.decode(new byte[]{}), 66)) {
            MatchCollection m = Regex.matches(value, StringDecoder.decode(new byte[]{}));

            if (m.size() == 3) {
                return new NamedColor(
                        ByteParser.parse(m.get(0).value()),
                        ByteParser.parse(m.get(1).value()),
                        ByteParser.parse(m.get(2).value()));
            }
            return null;
        }
        if (Regex.isMatch(StringUtils.trimEnd(value, new char[]{}),
                StringDecoder.decode(new byte[]{}))) {
            // Second form: the three matched pieces are parsed with ByteParser style 512.
            MatchCollection hex = Regex.matches(value, StringDecoder.decode(new byte[]{}));
            if (hex.size() == 3) {
                return new NamedColor(
                        ByteParser.parse(hex.get(0).value(), 512),
                        ByteParser.parse(hex.get(1).value(), 512),
                        ByteParser.parse(hex.get(2).value(), 512));
            }
        }
        return null;
    }

    /**
     * Writes the font table header, one entry per font with its index, family text and name, line
     * breaks between entries but not after the last, and a closing brace.
     */
    private String buildFontTable() {
        TextBuilder rtf = new TextBuilder();
        rtf.appendUnescaped(StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < fontStyles.size(); i++) {
            // The index written here is the same list position that writeProperty emits for the
            // font.
            String tag = StringUtils.format(StringDecoder.decode(new byte[]{}),  new Object[]{ CastHelper.asString(i), fontTableText(fontStyles.get_Item(i).getLabel()), fontStyles.get_Item(i).getLabel()});

            rtf.append(tag);
            if (i < fontStyles.size() - 1) {
                rtf.append(LineBreaks.value());
            }
        }
        rtf.appendUnescaped("}");
        return rtf.toString();
    }

    /**
     * Maps a font name to a family piece: stringSwitch positions 7 to 9 share one result, 6, 10
     * and 11 each have their own, and other names get the default.
     */
    private static String fontTableText(String family) {
        switch (stringSwitch.indexOf(family)) {
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
            case 8:
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Writes one red, green and blue entry per color in list order, so entry 0 is the default
     * black and indices match findOrAddColor.
     */
    private String buildColorTable() {
        TextBuilder rtf = new TextBuilder(StringDecoder.decode(new byte[]{}));
        for (NamedColor c : colors) {
            rtf.append(StringUtils.format(StringDecoder.decode(new byte[]{}),  new Object[] {CastHelper.asString(c.getRed()), CastHelper.asString(c.getGreen()), CastHelper.asString(c.getBlue())}));
        }
        rtf.append("}");
        return rtf.toString();
    }

    /**
     * Three independent prefix checks: one marks an item as pending, one starts numbering at 1 and
     * one ends numbering with -1; if more than one matches, they apply in this order.
     */
    private void checkListMarker(String text) {
        if (StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 4)) {
            pendingListItem = true;
        }

        if (StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = 1;
        }

        if (StringUtils.startsWith(text, StringDecoder.decode(new byte[]{}), (short) 4)) {
            listCounter = -1;
        }
    }

    /**
     * Null never matches.
     */
    private static boolean matches(String text) {
        if (text == null) {
            return false;
        }
        return encoder.isMatch(text);
    }

    /**
     * Splits escaped HTML into tokens on demand; each hasNext call reads one token from position
     * and sets the comment and entity flags for it.
     */
    private static class HtmlTokenizer {
        private final String input;
        private int position;
        private boolean isComment;
        private boolean isEntity;
        private String token;
        /**
         * Cached position of the next '&', starting at 0; it is refreshed only once the scan has
         * reached it, and once it is -1 it stays -1.
         */
        private int nextAmpersand;

        public HtmlTokenizer(String content) {
            this.input = (content);
            position = 0;
        }

        public final String getToken() {
            return token;
        }

        public final boolean isCommentToken() {
            return isComment;
        }

        public final boolean isEntityToken() {
            return isEntity;
        }

        /**
         * The first character picks the reader: '&' for entities, '<' for tags, anything else for
         * text; false only when the input is used up.
         */
        public final boolean hasNext() {
            boolean result = false;
            if (position >= input.length()) {
                result = false;
            }
            else {
                switch (input.charAt(position)) {
                    case '&':
                        result = readEntity();
                        break;
                    case '<':
                        result = readTag();
                        break;
                    default:
                        result = readText();
                        break;
                }
            }

            return result;
        }

        private boolean readText() {
            final int tokenStart = position;
            skipWhitespace();
            // token still holds the previous token here; after either of these two tokens, the
            // text runs to the first decoded terminator (or the second, or the end) and is decoded
            // by decodeText.
            if (StringDecoder.decode(new byte[]{}).equals(token) || StringDecoder.decode(new byte[]{}).equals(token)) {
                int i = StringUtils.indexOf(input, StringDecoder.decode(new byte[]{}), tokenStart);
                if (i < 0) {
                    i = StringUtils.indexOf(input, StringDecoder.decode(new byte[]{}), tokenStart);
                }
                if (i >= 0) {
                    position = i;
                }
                else {
                    position = input.length();
                }
                // StringUtils.substring takes a start and a length here, so position - tokenStart
                // is the token length.
                token = decodeText(StringUtils.substring(input, tokenStart, position - tokenStart));
            }
            else {
                int nextTag = StringUtils.indexOf(input, '<', tokenStart);
                // Text otherwise ends at the next '<' or at an earlier '&', which will start an
                // entity token.
                if ((nextAmpersand >= 0) && (nextAmpersand <= tokenStart)) {
                    nextAmpersand = StringUtils.indexOf(input, '&', tokenStart);
                }
                if ((nextAmpersand >= 0) && (nextAmpersand < nextTag)) {
                    // The flags still describe the previous token; after that particular tag the
                    // '&' is kept inside the text and the token runs to the next tag.
                    if (isCommentToken() && !isEntityToken() && StringDecoder.decode(new byte[]{}).equals(token)) {
                        if (nextTag >= 0) {
                            position = nextTag;
                        } else {
                            position = input.length();
                        }
                    } else {
                        position = nextAmpersand;
                    }
                }
                else if (nextTag >= 0) {
                    position = nextTag;
                }
                else {
                    position = input.length();
                }
                token = StringUtils.substring(input, tokenStart, position - tokenStart);
            }
            // Text tokens are never tags or entities.
            isComment = false;
            isEntity = false;
            return true;
        }

        private boolean readEntity() {
            int tokenStart = position;
            // A '&' followed by a space becomes a one-character non-entity token.
            if ((input.length() > (position + 1)) && (input.charAt(position + 1) == ' ')) {
                advance(1);
                token = StringUtils.substring( input,  tokenStart, position - tokenStart);
                isComment = false;
                isEntity = false;
                return true;
            }
            // The entity runs through the next ';' inclusive: for "&amp;x" the token is "&amp;".
            // Without a ';' indexOf returns -1 and advance moves to the end, so the rest of the
            // input becomes the token.
            position = StringUtils.indexOf(input, ';', position);
            advance(1);
            token = StringUtils.substring( input,  tokenStart,  position - tokenStart);
            isComment = false;
            isEntity = true;
            return true;
        }

        private boolean readTag() {
            int tokenStart = position;
            int tokenEnd = StringUtils.indexOf(input, '>', tokenStart);
            // A bracketed run containing '@' whose inner text matches the pattern becomes one
            // token through '>' that convert does not route to processText; for "<a@b>" the inner
            // text tested is "a@b".
            if (containsAt(input, tokenStart, tokenEnd >= 0 ? tokenEnd : input.length())
                    && HtmlConverter.matches(tokenEnd == -1 ? StringUtils.substring(input, tokenStart + 1)
                            : StringUtils.substring(input, tokenStart + 1, tokenEnd - tokenStart - 1))) {
                position = tokenEnd;
                advance(1);
                token = StringUtils.substring( input,  tokenStart,  position - tokenStart);
                isComment = false;
                return true;
            }
            // Steps past '<' so charAt(0) reads the character after it.
            advance(1);
            char c = charAt(0);
            // A '<' followed by a quote runs to the decoded terminator, or to the end if it is not
            // found.
            if (c == '"') {
                String value = StringDecoder.decode(new byte[]{});
                position = StringUtils.indexOf(input, value, position, (short) 4);
                advance(value.length());
                token = StringUtils.substring( input,  tokenStart,  position - tokenStart);
                isComment = false;
                return true;
            }
            // An HTML comment runs through its terminator; its text is decoded and one
            // substitution applied, and it is flagged as a comment.
            if (c == '!' && charAt(1) == '-' && charAt(2) == '-') {
                String value = StringDecoder.decode(new byte[]{});
                position = StringUtils.indexOf(input, value, position, (short) 4);
                advance(value.length());
                token = StringUtils.substring( input,  tokenStart,  position - tokenStart);
                token = decodeText(token);
                token = StringUtils.replace(token, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                isComment = true;
                return true;
            }
            // An ordinary tag runs through the next '>', or to the end when none remains; a lone
            // "<" has length 1 and is not flagged, so it is handled as text.
            position = tokenEnd;
            advance(1);
            token = StringUtils.substring( input,  tokenStart,  position - tokenStart);
            isComment = token.length() > 1;
            isEntity = false;
            return true;
        }

        private String decodeText(String text) {
            return Regex.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        /**
         * True when '@' occurs in [start, end).
         */
        private boolean containsAt(String s, int start, int end) {
            for (int i = start; i < end; i++) {
                if (s.charAt(i) == '@') {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns character 0 past the end of the input, so look-ahead near the end needs no
         * bounds checks.
         */
        private char charAt(int offset) {
            char result;
            int index = position + offset;
            if (index < input.length()) {
                result = input.charAt(index);
            } else {
                result = 0;
            }
            return result;
        }

        /**
         * A position of -1, left by a failed indexOf, jumps to the end of input; otherwise the
         * move is clamped to the input length.
         */
        private void advance(int count) {
            int newPosition = position + count;
            if (position == -1) {
                position = input.length();
            } else if (newPosition > input.length()) {
                position = input.length();
            } else {
                position = newPosition;
            }
        }

        private void skipWhitespace() {
            int len = input.length();
            while (position < len && CharUtils.isWhitespace(input.charAt(position))) {
                position++;
            }
        }
    }

    /**
     * Lookup table for the string switches: positions 0 to 2 are property keys for writeProperty,
     * 3 to 5 the size values "2", "3" and "4" for headingSize, and 6 to 11 font names for
     * fontTableText.
     */
    private static final EnumIndexMap stringSwitch = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "2", "3", "4",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
