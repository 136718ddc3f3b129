/*
 * Turns a document tree into a brace-grouped control-word stream written through RtfStreamWriter,
 * using callbacks that override FormatOutput. startDocument first walks the whole tree with
 * collectNames to fill a name table and a color table, and writes both as the header. Only then do
 * the per-node callbacks write paragraphs, spans, lists, tables, links, rules and images, which
 * refer to those tables by index. Fields carry context between callbacks: inParagraph, listDepth
 * with listLevels, nestingLevel with widthStack and infoCache, and the running outputLength. Start
 * and end callbacks must come in matched pairs, because each end undoes what its start pushed.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.b.ShortConvert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.d.ObjectStack;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Besides the traversal callbacks, canWrite, finish and reset from Emitter control the writer's
 * lifecycle. The pass argument is never inspected here; it is only forwarded to other callbacks.
 */
class RtfWriter extends FormatOutput implements Emitter {
    /**
     * Maps a color's getValue key to its slot in colors, so each distinct color is stored once.
     */
    private final Dictionary<Long, Integer> indexByKey;
    /**
     * Fixed table of 100 color slots, filled in first-seen order by assignIndex; only the first
     * colorCount slots are valid, and writeColorTable writes exactly those.
     */
    private final PackedAddress[] colors;
    private int colorCount;
    /**
     * Added to a color slot to form the number written in a reference. startDocument sets it to 1,
     * so slot 0 is referred to as 1 and the value 0 means no collected color.
     */
    private int baseOffset;
    /**
     * Added to a name slot both when the name table is written and when a name is referenced, so
     * the two sides stay consistent.
     */
    private int styleOffset;
    /**
     * Maps each registered name to its slot in names, comparing names with the comparer from
     * Dictionaries.getComparer().
     */
    private final Dictionary<String, Integer> nameIndexes;
    /**
     * Fixed table of 100 name slots. Once it is full, registerName stops adding names, and
     * references to the names it dropped resolve to 0.
     */
    private final FontEntry[] names;
    private int nameCount;
    /**
     * stripPrefix checks these in array order, and the first one that matches decides the
     * shortened length.
     */
    private final static String[] prefixes =
            {StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};
    private final Stream baseStream;
    /**
     * Optional callback; visitImage asks it whether an image's link target matches at the current
     * outputLength.
     */
    private StringIntHandler ruleChecker;
    /**
     * Number of open lists. It is 0 outside any list, and -1 while a list item is open without an
     * enclosing list; startListItem sets -1, and endListItem or startList clear it.
     */
    private int listDepth;
    /**
     * One kind and counter per list depth; created with 8 slots on first use and doubled whenever
     * it is full.
     */
    private ListLevel[] listLevels;
    private int maxNameUsage;
    private final RtfStreamWriter writer;
    /**
     * Taken from the constructor's active flag and cleared by finish and reset; canWrite also
     * needs the stream writer's own consent.
     */
    private boolean ready;
    private TransformEventHandler listener;
    /**
     * True from openParagraph until the paragraph is closed by endParagraph, visitRule or endCell.
     * Block-level start callbacks check it to close a paragraph before starting a new structure.
     */
    boolean inParagraph;
    /**
     * Slot of the reserved name that startDocument adds second; bullet markers in writeListItem
     * refer to it.
     */
    private int defaultNameIndex;
    /**
     * registerName marks names matching these as reserved. A reserved name is written with
     * argument 2 instead of the charset, and its references get an extra control in front.
     */
    private final static String[] reservedNames = {};
    /**
     * Table depth: startTable raises it and endTable lowers it. At 1 a row's definition is written
     * in startRow; deeper, nested rows write it in endRow after their cells.
     */
    private int nestingLevel;
    /**
     * Running character position, raised as text and fixed-size markup are written; visitImage
     * passes it to ruleChecker.
     */
    private int outputLength;
    /**
     * Set by startAnchor and cleared by endAnchor; while set, endParagraph leaves out its
     * paragraph terminator.
     */
    private boolean suppressText;

    /**
     * Only the stream writer and the handlers are set up here. The name and color tables stay
     * empty until startDocument fills them, so nothing is written before the first callback.
     */
    RtfWriter(Stream stream, TransformStream options, boolean active, TransformEventHandler eventListener, OutputSettings renderSettings, StringIntHandler handler, Stream baseStream) {
        this.nameIndexes = new Dictionary<String, Integer>(Dictionaries.getComparer());
        this.indexByKey = new Dictionary<Long, Integer>();
        // The slot arrays are later used without allocating elements, for example registerName
        // assigns names[index].name directly, so each slot must already hold an instance.
        this.names = (FontEntry[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(FontEntry.class), 100));
        this.colors = (PackedAddress[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(PackedAddress.class), 100));
        this.baseStream = baseStream;
        this.writer = new RtfStreamWriter(stream, options, active, renderSettings);
        this.listener = eventListener;
        this.ready = active;
        this.ruleChecker = handler;
    }

    /**
     * Adds a color value to the table once. Non-color elements, keys already seen and a full table
     * are skipped, and copyTo fills the existing slot instead of keeping the element's object.
     * Example: with colorCount 1 (the gray added in startDocument), a new color goes to slot 1,
     * and references to it write 2 because of baseOffset.
     */
    private void assignIndex(Element2 element) {
        if (element.isColor() && !this.indexByKey.containsKey(element.getColor().getValue()) && this.colorCount < this.colors.length) {
            element.getColor().copyTo(this.colors[this.colorCount]);
            this.indexByKey.addItem(Long.valueOf(element.getColor().getValue()), Integer.valueOf(this.colorCount));
            this.colorCount++;
        }

    }

    /**
     * Counts one use of the name an element refers to, registering the name on first sight. A pair
     * gives its name directly and a slot gives the name of its first entry. An empty lookup, any
     * other element kind, a null element or a full table adds nothing. Capacity is checked before
     * the lookup, so once 100 names exist even known names stop gaining counts.
     */
    private void registerName(Element2 element) {
        if (!element.isNull() && this.nameCount < this.names.length) {
            String name;
            if (element.isPair()) {
                // pairOf and slotOf resolve the element against the source tree, the same way
                // getStyleIndex reads it later.
                name = this.getSource().pairOf(element.copy()).getName();
            } else {
                if (!element.isSlot()) {
                    return;
                }

                name = null;
                Lookup table = this.getSource().slotOf(element.copy());
                if (table.getEntryCount() > 0) {
                    name = table.resolveEntry(0).getName();
                }
            }

            if (name == null) {
                return;
            }

            // tryGetValue reports through a one-slot array; for a new name that index is replaced
            // by the next free slot.
            Integer[] ref_index = new Integer[]{0};
            boolean isNew = !this.nameIndexes.tryGetValue(name, ref_index);
            int index = ref_index[0];
            if (isNew) {
                index = this.nameCount;
                this.names[index].name = name;
                this.nameIndexes.addItem(name, Integer.valueOf(index));

                // Reserved status is decided once, when the name is first registered.
                for (String reserved : reservedNames) {
                    if (StringUtils.equals(name, reserved, (short) 5)) {
                        this.names[index].reserved = true;
                        break;
                    }
                }

                ++this.nameCount;
            }

            // Counts include the first use, so a name seen three times has count 3. maxNameUsage
            // keeps the largest count among non-reserved names.
            this.names[index].count++;
            if (this.names[index].count > this.maxNameUsage && !this.names[index].reserved) {
                this.maxNameUsage = this.names[index].count;
            }

        }
    }

    /**
     * Writes the block's character runs directly through writeRange and always returns true.
     */
    @Override
    protected boolean visitText(BlockRef2 block, int pass) {
        this.writeRange(block.getStart(), block.getEnd());
        return true;
    }

    /**
     * Collects a block's plain text for width measurement, not for output. It returns what it has
     * at the first run of type 8192, 16384 or 24576. Each unit of a 32768 run becomes a no-break
     * space, 40960 runs are copied segment by segment, and other types add nothing. Example: a
     * 40960 run "Ab", then a 32768 run of length 2, then an 8192 run give "Ab" followed by two
     * no-break spaces.
     */
    private String readText(BlockRef2 ref) {
        long pos = ref.getStart();
        long end = ref.getEnd();
        TextBuilder sb = new TextBuilder();

        while(pos != end) {
            CodeTree.CharRun run = this.getSource().runAt(pos).copy();
            int count = run.getLength();
            switch(run.getType()) {
                case 8192:
                case 16384:
                case 24576:
                    return sb.toString();
                case 32768:
                    int i = 0;

                    // A do-while writes before it tests, so this relies on each run having a
                    // length of at least one.
                    do {
                        sb.append('\u00a0');
                    } while(++i != count);
                    break;
                case 40960:
                    i = 0;

                    // getSegment returns a buffer, offset and length through one-slot arrays. i
                    // advances by each segment's length until it equals count, so the segments
                    // must add up exactly to the run length.
                    do {
                        char[] buffer = null;
                        int offset = 0;
                        int length = 0;
                        char[][] ref_buffer = new char[][]{buffer};
                        int[] ref_offset = new int[]{offset};
                        int[] ref_length = new int[]{length};
                        run.getSegment(i, ref_buffer, ref_offset, ref_length);
                        buffer = ref_buffer[0];
                        offset = ref_offset[0];
                        length = ref_length[0];
                        sb.append(buffer, offset, length);
                        i += length;
                    } while(i != count);
                    break;
                default:
                    break;
            }

            // The position moves by getSize while the text added follows getLength; reaching end
            // depends on the run sizes adding up to it.
            pos += (long) run.getSize();
        }

        return sb.toString();
    }

    /**
     * Converts a size element into the whole-number argument written for font size; 0 means
     * writeRunFormatting writes no size. Types 10, 12 and 14 divide by 8 and then by 10, type 15
     * takes lookupWidthStep divided by 10, and every other type gives 0. Example: a type 10
     * element with getIntValue 960 gives 120, then 12. Division truncates, so 950 gives 118, then
     * 11.
     */
    private static int getFontSize(Element2 element) {
        switch (element.getType()) {
            case 9:
                return 0;
            case 10:
                return element.getIntValue() / 8 / 10;
            case 11:
                return 0;
            case 12:
                return element.getScaledSize() / 8 / 10;
            case 13:
                return 0;
            case 14:
                return element.getScaledSize() / 8 / 10;
            case 15:
                return Element2.lookupWidthStep(element.getIntValue()) / 10;
            case 16:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * A block with no children still opens a paragraph, so it produces output. The paragraph ends
     * only when this block is the last child of its parent, so consecutive inline siblings share
     * one paragraph.
     */
    @Override
    protected void endInline(BlockRef2 ref, int pass) {
        if (ref.getFirstChild().isNull()) {
            this.openParagraph(ref.copy());
        }

        if (this.inParagraph && BlockRef2.areEqual(ref, ref.getParent().getLastChild())) {
            this.endParagraph();
        }

    }

    /**
     * Writes the closing sequence and a line break and flushes the stream writer; finish is a
     * separate call.
     */
    @Override
    protected void endDocument(BlockRef2 ref, int pass) {
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.writer.writeLineBreak(0);
        this.writer.flush();
    }

    @Override
    protected void endContent(BlockRef2 ref, int pass) {
        this.writeString("}}", false);
    }

    /**
     * Handled exactly like endInline.
     */
    @Override
    protected void endInlineBlock(BlockRef2 ref, int pass) {
        this.endInline(ref.copy(), pass);
    }

    /**
     * Closes what startAnchor opened. If a link target (property 46) exists, its group is closed
     * and the target's length plus 2 is added to outputLength. Then a name in property 48, unless
     * it equals a fixed marker string, is written escaped in a group of its own.
     */
    @Override
    protected void endAnchor(BlockRef2 ref, int pass) {
        Element2 address = ref.getProperty(46).copy();
        String prevHref;
        if (!address.isNull()) {
            this.writeString("}}", false);
            prevHref = this.getSource().pairOf(address.copy()).getName();
            this.outputLength += prevHref.length() + 2;
        }

        // The same Element2 is reused for the second property; copyTo overwrites its contents.
        ref.getProperty(48).copyTo(address);
        if (!address.isNull()) {
            prevHref = this.getSource().pairOf(address.copy()).getName();
            if (!StringDecoder.decode(new byte[]{}).equals(prevHref)) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeEscaped(prevHref);
                this.writeString("}}", false);
            }
        }

        // When the next sibling has kind 6, 15, 7 or 22, the paragraph is ended here through
        // endInline.
        BlockRef2 next = ref.getNextSibling().copy();
        if (!next.isNull() && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            this.endInline(ref.copy(), pass);
        }

        // Cleared only after the endInline call above, so a paragraph ended there still omits its
        // terminator.
        this.suppressText = false;
    }

    /**
     * Only the depth drops. The level's values stay in place until the next startList at that
     * depth resets them.
     */
    @Override
    protected void endList(BlockRef2 ref, int pass) {
        --this.listDepth;
    }

    /**
     * Ends the item's paragraph, opening one first if the item is empty so it still gets its
     * marker. It then advances the current level's counter for the next item. Example: in a list
     * whose counter starts at 3, the counter reads 4 after the first item.
     */
    @Override
    protected void endListItem(BlockRef2 ref, int pass) {
        if (ref.getFirstChild().isNull()) {
            this.openParagraph(ref.copy());
        }

        if (this.inParagraph) {
            this.endParagraph();
        }

        if (this.listDepth > 0) {
            ++this.listLevels[this.listDepth - 1].value;
        } else {
            // Outside a list this turns the -1 set by startListItem back into 0.
            this.listDepth = 0;
        }

    }

    /**
     * Pops the ListInfo that startTable pushed. nestingLevel has not dropped yet at this point, so
     * only a top-level table (level 1) gets the closing string.
     */
    @Override
    protected void endTable(BlockRef2 ref, int pass) {
        this.infoCache.pop();
        if (this.nestingLevel < 2) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
        }

        --this.nestingLevel;
    }

    @Override
    protected void endInlineText(BlockRef2 ref, int pass) {
        this.endInline(ref.copy(), pass);
    }

    /**
     * Pops this cell's width. Cells end in document order, which matches the reversed order in
     * which pushWidth pushed them. A cell with no open paragraph still gets spacing and paragraph
     * properties, so its cell mark carries formatting.
     */
    @Override
    protected void endCell(BlockRef2 cell, int pass) {
        this.widthStack.removeAt(this.widthStack.size() - 1);
        if (!this.inParagraph) {
            this.writeSpacing();
            this.writeRunProperties(cell.copy());
        }

        // Nested cells and top-level cells use different terminators.
        if (this.nestingLevel > 1) {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
        } else {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
        }

        ++this.outputLength;
        this.inParagraph = false;
    }

    /**
     * A top-level row already wrote its definition in startRow; a nested row writes it here, after
     * its cells, between two strings.
     */
    @Override
    protected void endRow(BlockRef2 row, int pass) {
        this.writeSpacing();
        if (this.nestingLevel > 1) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            this.writeTableRow(row.copy(), pass);
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.writeLineBreak(0);
        } else {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.writeLineBreak(0);
        }

        // Drops the row's available width, which pushWidth left beneath the cell widths that the
        // endCell calls have already removed.
        this.widthStack.removeAt(this.widthStack.size() - 1);
    }

    /**
     * Mirrors startSpan: a group is closed only for a span whose parent is not kind 4, which is
     * exactly when startSpan opened one.
     */
    @Override
    protected void endSpan(BlockRef2 body, int pass) {
        if (body.getParent().getKind() != 4) {
            this.writeString("}", false);
        }

    }

    private int lastRefIndex = 0;

    /**
     * Returns the reference number for a color: its slot plus baseOffset. Non-colors, wildcard
     * colors and colors not collected beforehand give 0. Example: the gray added first in
     * startDocument sits in slot 0 and yields 1.
     */
    private int getRefIndex(Element2 ref) {
        Integer[] ref_index = new Integer[]{0};
        boolean has = ref.isColor() && !ref.getColor().isWildcard() && this.indexByKey.tryGetValue(Long.valueOf(ref.getColor().getValue()), ref_index);
        int v = ref_index[0];
        if (has) {
            lastRefIndex = v + this.baseOffset;
            return lastRefIndex;
        }
        lastRefIndex = 0;
        return 0;
    }

    /**
     * Same lookup as getRefIndex; used for color references from properties 20 and 25 and from
     * table rows.
     */
    private int getStyleRef(Element2 element) {
        Integer[] ref_index = new Integer[]{0};
        boolean has = element.isColor() && !element.getColor().isWildcard() && this.indexByKey.tryGetValue(Long.valueOf(element.getColor().getValue()), ref_index);
        int v = ref_index[0];
        if (has) {
            lastRefIndex = v + this.baseOffset;
            return lastRefIndex;
        }
        lastRefIndex = 0;
        return 0;
    }

    /**
     * Reads a name reference the way registerName does (a pair's name, or a slot's first entry)
     * and returns its slot plus styleOffset, with the slot's reserved flag in reserved[0]. A name
     * that is not registered, including one dropped when the table was full, gives 0 with reserved
     * false.
     */
    private int getStyleIndex(Element2 element, boolean[] reserved) {
        reserved[0] = false;
        if (element.isNull()) {
            return 0;
        }

        String name = null;
        if (element.isPair()) {
            name = this.getSource().pairOf(element.copy()).getName();
        } else if (element.isSlot()) {
            Lookup table = this.getSource().slotOf(element.copy());
            if (table.getEntryCount() > 0) {
                name = table.resolveEntry(0).getName();
            }
        }

        Integer[] ref_index = new Integer[]{0};
        boolean has = name != null && this.nameIndexes.tryGetValue(name, ref_index);
        int index = ref_index[0];
        if (has) {
            reserved[0] = this.names[index].reserved;
            return index + this.styleOffset;
        }
        return 0;
    }

    /**
     * After the base setup, the tree's sink is prepared before traversal; startDocument later
     * reads the sink value from the source as the code page.
     */
    @Override
    void initialize(CodeTree tree, int offset, String baseHref) {
        super.initialize(tree, offset, baseHref);
        tree.ensureSink();
    }

    // Reports the name's length without a known prefix when it starts with one.
    private static boolean stripPrefix(String text, int[] length) {
        // Starts from the full length. Only a prefix strictly shorter than the text can match, so
        // a name equal to a prefix is not shortened. Example: a 10-character name starting with a
        // 4-character prefix reports 6.
        length[0] = text.length();

        for (int count = 0; count < prefixes.length; ++count) {
            if (prefixes[count].length() < text.length() && StringUtils.startsWith(text, prefixes[count], (short) 5)) {
                length[0] -= prefixes[count].length();
                return true;
            }
        }

        return false;
    }

    /**
     * Both must hold, so after finish or reset this is false whatever the stream writer reports.
     */
    @Override
    public final boolean canWrite() {
        return this.ready && this.writer.canWrite();
    }

    /**
     * Finishes the stream writer and clears ready, so canWrite reports false from then on.
     */
    @Override
    public final void finish() {
        this.writer.finish();
        this.ready = false;
    }

    /**
     * Flushes anything pending in the base, then returns the paragraph, list and table depths, the
     * name and color lookups and the name count to their start values. ready is cleared as well.
     */
    @Override
    public final void reset() {
        this.writer.reset();
        super.flushPending();
        this.nestingLevel = 0;
        this.listDepth = 0;
        this.inParagraph = false;
        this.nameIndexes.clear();
        this.indexByKey.clear();
        this.nameCount = 0;
        this.ready = false;
    }

    /**
     * Writes a block's paragraph-level properties: alignment (23), an uncapped value (24), a color
     * reference (25), and values 28 to 31 capped below 10000. When no alignment property is
     * present, a default alignment string is written, so every paragraph states one.
     */
    private void writeRunProperties(BlockRef2 ref) {
        boolean aligned = false;

        for (Node2 node : ref.properties()) {
            switch (node.getKind()) {
                case 23:
                    aligned = true;
                    this.writeAlignment(node.deepCopy());
                    continue;
                case 24:
                    this.writeProperty(StringDecoder.decode(new byte[]{}), node.getValue().copy());
                    continue;
                case 25:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(node.getValue().copy()));
                    continue;
                case 28:
                    this.writeBoundedProperty(StringDecoder.decode(new byte[]{}), node.getValue().copy(), 10000);
                    continue;
                case 29:
                    this.writeBoundedProperty(StringDecoder.decode(new byte[]{}), node.getValue().copy(), 10000);
                    continue;
                case 30:
                    // Property 30 applies only to a block with no parent or to the first child of
                    // its parent, so siblings after the first skip it.
                    if (!ref.getParent().isNull() && !BlockRef2.areEqual(ref.getParent().getFirstChild(), ref)) {
                        continue;
                    }
                    this.writeBoundedProperty(StringDecoder.decode(new byte[]{}), node.getValue().copy(), 10000);
                    continue;
                case 31:
                    this.writeBoundedProperty(StringDecoder.decode(new byte[]{}), node.getValue().copy(), 10000);
                    continue;
                default:
                    continue;
            }
        }

        if (!aligned) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
        }

    }

    /**
     * Same as writeBoundedProperty, with Integer.MAX_VALUE as the limit.
     */
    private void writeProperty(String directive, Element2 element) {
        this.writeBoundedProperty(directive, element.copy(), Integer.MAX_VALUE);
    }

    /**
     * Writes only absolute values whose getEighthValue is below limit; other units, null values
     * and values at or above the limit write nothing. Example: with limit 10000, 9999 is written
     * and 10000 is not.
     */
    private void writeBoundedProperty(String directive, Element2 element, int limit) {
        if (element.isAbsolute() && element.getEighthValue() < limit) {
            this.writeTextAt(directive, element.getEighthValue());
        }

    }

    /**
     * Values 1, 2 and 3 each choose their own string; any other value falls to the default branch.
     */
    private void writeAlignment(Node2 node) {
        switch(node.getValue().getIntValue()) {
            case 1:
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                break;
            case 2:
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                break;
            case 3:
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                break;
            default:
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                break;
        }

    }

    /**
     * Writes a cell's own formatting and returns its width (36) and height (37) through the
     * one-slot arrays. These start as ZERO, so a cell without them reports ZERO. Properties 32 to
     * 35 are written only when absolute and below 4000.
     */
    private void writeStyleProperties(BlockRef2 ref, Element2[] width, Element2[] height) {
        boolean styled = false;
        Element2.ZERO.copyTo(width[0]);
        Element2.ZERO.copyTo(height[0]);

        for (Node2 node : ref.properties()) {
            switch (node.getKind()) {
                case 25:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(node.getValue().copy()));
                    styled = true;
                    continue;
                case 26:
                    if (node.getValue().getIntValue() == 2) {
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 32:
                    if (node.getValue().isAbsolute() && node.getValue().getEighthValue() < 4000) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), node.getValue().getEighthValue());
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 33:
                case 34:
                    if (node.getValue().isAbsolute() && node.getValue().getEighthValue() < 4000) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), node.getValue().getEighthValue());
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 35:
                    if (node.getValue().isAbsolute() && node.getValue().getEighthValue() < 4000) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), node.getValue().getEighthValue());
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 36:
                    node.getValue().copyTo(width[0]);
                    continue;
                case 37:
                    node.getValue().copyTo(height[0]);
                    continue;
                default:
                    continue;
            }
        }

        if (styled) {
            return;
        }

        // When the cell has no color reference (25) of its own, the row's and then the table's
        // property 25 is used, stopping at the first one found.
        BlockRef2[] ancestors = new BlockRef2[]{ref.getParent(), ref.getParent().getParent()};
        for (BlockRef2 block : ancestors) {
            Element2 id = block.getProperty(25).copy();
            if (!id.isNull()) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(id.copy()));
                break;
            }
        }
    }

    /**
     * Writes each cell's definition: style properties, an optional height, borders, and the right
     * edge as a running sum of the cached column widths. The list comes from the top ListInfo
     * under the cell count that pushWidth stored, so rows with the same cell count share one list.
     * Example: widths [3000, 6170] give edges 3000 and 9170.
     */
    private void writeTableCells(BlockRef2 ref) {
        int width = this.countChain(ref.getFirstChild().copy());
        ListInfo info = this.infoCache.peek();
        List list = info.lists.get_Item(width);
        int index = 0;
        int sum = 0;

        for(BlockRef2 current = ref.getFirstChild().copy(); !current.isNull(); ++index) {
            Element2 cellWidth = new Element2();
            Element2 cellHeight = new Element2();
            Element2[] ref_width = new Element2[]{cellWidth};
            Element2[] ref_height = new Element2[]{cellHeight};
            this.writeStyleProperties(current.copy(), ref_width, ref_height);
            ref_width[0].copyTo(cellWidth);
            ref_height[0].copyTo(cellHeight);
            // A height is written only for a single-cell row whose cell has no children: first a
            // fixed control with 4, then the height in eighths if it is in pixels or absolute
            // units.
            if (list.size() == 1 && !cellHeight.isNull() && current.getFirstChild().isNull()) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), 4);
                if (cellHeight.isPixels()) {
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), cellHeight.getEighthValue());
                } else if (cellHeight.isAbsolute()) {
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), cellHeight.getEighthValue());
                }
            }

            sum += (Integer)list.get_Item(index);
            // The cell's own border sides are combined with the table's outer sides where the cell
            // lies on the table's edge.
            this.writeBorders(this.computeBorderFlags(ref.copy(), info, current.copy()));
            this.writeTextAt(StringDecoder.decode(new byte[]{}), sum);
            current.getNextSibling().copyTo(current);
        }

    }

    /**
     * Adds the table's outer border bits only where the cell lies on that edge: bit 1 in the first
     * row, 2 in the last row, 4 for the first cell, 8 for the last cell. Example: the only cell of
     * a one-row table whose flags are 15 gets all four bits, whatever its own flags are.
     */
    private int computeBorderFlags(BlockRef2 row, ListInfo info, BlockRef2 cell) {
        int flags = this.computeFlags(cell.copy());
        if (row.getPreviousSibling().isNull()) {
            flags |= info.flags & 1;
        }

        if (row.getNextSibling().isNull()) {
            flags |= info.flags & 2;
        }

        if (cell.getPreviousSibling().isNull()) {
            flags |= info.flags & 4;
        }

        if (cell.getNextSibling().isNull()) {
            flags |= info.flags & 8;
        }

        return flags;
    }

    // Writes a border for each side bit set in flags.
    private void writeBorders(int flags) {
        String sp = "30";
        String prefix = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "30", StringDecoder.decode(new byte[]{}), "30", StringDecoder.decode(new byte[]{}), "30", StringDecoder.decode(new byte[]{}), "30"});
        // Sides are written in the order 1, 4, 2, 8 rather than in bit order. Each test is
        // independent, so flags 5 write two borders.
        if ((flags & 1) == 1) {
            this.writeString(StringUtils.concat(new String[]{}), true);
        }

        if ((flags & 4) == 4) {
            this.writeString(StringUtils.concat(new String[]{}), true);
        }

        if ((flags & 2) == 2) {
            this.writeString(StringUtils.concat(new String[]{}), true);
        }

        if ((flags & 8) == 8) {
            this.writeString(StringUtils.concat(new String[]{}), true);
        }

    }

    /**
     * Writes the paragraph reset, adds an in-table marker inside any table, and adds the nesting
     * depth inside nested tables. Example: at nestingLevel 2 all three are written, the last with
     * argument 2.
     */
    private void writeSpacing() {
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        if (this.nestingLevel > 0) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            if (this.nestingLevel > 1) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), this.nestingLevel);
            }
        }

    }

    /**
     * Writes character formatting from a block's properties. Properties 2 to 7 and 11 pick one of
     * two strings depending on hasValue. 17 writes its integer value, 20 a color reference, 21 a
     * font size when it is nonzero, and 22 a name reference.
     */
    private void writeRunFormatting(BlockRef2 ref) {
        for (Node2 node : ref.properties()) {
            switch (node.getKind()) {
                case 2:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 3:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 4:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 5:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 6:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 7:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 11:
                    this.writeString(node.getValue().hasValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 17:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), node.getValue().getIntValue());
                    continue;
                case 18: {
                    // getRefIndex runs even for non-text blocks, but its color reference is
                    // written only for text blocks.
                    int backColor = this.getRefIndex(node.getValue().copy());
                    if (ref.isText()) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), backColor);
                    }
                    continue;
                }
                case 20:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(node.getValue().copy()));
                    continue;
                case 21: {
                    int fontSize = getFontSize(node.getValue().copy());
                    if (fontSize != 0) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), fontSize);
                    }
                    continue;
                }
                case 22: {
                    boolean[] reserved = new boolean[]{false};
                    int style = this.getStyleIndex(node.getValue().copy(), reserved);
                    // A reserved name gets the same reference written once more, followed by an
                    // extra control, before the usual reference.
                    if (reserved[0]) {
                        this.writeTextAt(StringDecoder.decode(new byte[]{}), style);
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }

                    this.writeTextAt(StringDecoder.decode(new byte[]{}), style);
                    continue;
                }
                default:
                    continue;
            }
        }

    }

    /**
     * Writes the characters of the range from start to stop run by run, adding each run's length
     * to outputLength. Types 8192 and 16384 repeat a fixed string once per unit, and 8192 then
     * ends with a line break. Types 24576 and 32768 write one escaped space per unit, 40960 copies
     * text segments, and other types write nothing but still advance.
     */
    private void writeRange(long start, long stop) {
        CodeTree.CharRun run;
        // Position and size are added as unsigned 32-bit values, so a size with the top bit set
        // still moves forward. The loop ends only when the sizes land exactly on stop.
        for(long pos = start; pos != stop; pos = (pos & 0xffffffffL) + (run.getSize() & 0xffffffffL)) {
            run = this.getSource().runAt(pos).copy();
            int count = run.getLength();
            switch(run.getType()) {
                case 8192:
                    this.outputLength += count;
                    int i = 0;

                    do {
                        this.writeString(StringDecoder.decode(new byte[]{}), false);
                    } while(++i != count);

                    this.writer.writeLineBreak(0);
                    break;
                case 16384:
                    this.outputLength += count;
                    i = 0;

                    do {
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    } while(++i != count);
                    break;
                case 24576:
                    this.outputLength += count;

                    // Counts down instead of up; the number of spaces is the same.
                    do {
                        this.writeEscaped(" ");
                    } while(--count != 0);
                    break;
                case 32768:
                    this.outputLength += count;
                    i = 0;

                    do {
                        this.writeEscaped(" ");
                    } while(++i != count);
                    break;
                case 40960:
                    this.outputLength += count;
                    i = 0;

                    do {
                        char[] buffer = null;
                        int offset = 0;
                        int length = 0;
                        char[][] ref_buffer = new char[][]{buffer};
                        int[] ref_offset = new int[]{offset};
                        int[] ref_length = new int[]{length};
                        run.getSegment(i, ref_buffer, ref_offset, ref_length);
                        buffer = ref_buffer[0];
                        offset = ref_offset[0];
                        length = ref_length[0];
                        this.writeChars(buffer, offset, length);
                        i += length;
                    } while(i != count);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Closes the open paragraph. The terminator string is left out inside an anchor, and also when
     * the top entry's buffer is kind 6 with no last child. The 2 added to outputLength, the line
     * break and the cleared flag happen in every case.
     */
    private void endParagraph() {
        if (!this.suppressText && (this.getTopEntry().buffer.getKind() != 6 || !this.getTopEntry().buffer.getLastChild().isNull())) {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
        }

        this.outputLength += 2;
        this.writer.writeLineBreak(0);
        this.inParagraph = false;
    }

    /**
     * Starts a paragraph whose formatting comes from ref's parent: spacing, then a list marker
     * whenever listDepth is nonzero (including -1). Callers check inParagraph first; this method
     * does not.
     */
    private void openParagraph(BlockRef2 ref) {
        this.writeSpacing();
        if (this.listDepth != 0) {
            this.writeListItem(ref.copy());
        }

        // A parent of kind 3 contributes no paragraph properties, but its character formatting
        // below still applies.
        if (ref.getParent().getKind() != 3) {
            this.writeRunProperties(ref.getParent().copy());
        }

        this.writeString(StringDecoder.decode(new byte[]{}), true);
        this.writeRunFormatting(ref.getParent().copy());
        // A default string follows the formatting only when the parent has no name property 22.
        if (ref.getParent().getProperty(22).isNull()) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
        }

        this.inParagraph = true;
    }

    /**
     * Walks the whole subtree depth first before any output. It registers every name from property
     * 22 and every color from properties 20, 18, 25 and 40, so the header tables are complete
     * before they are written. Colors take slots in first-visit order.
     */
    private void collectNames(BlockRef2 body) {
        registerName(body.getProperty(22).copy());
        assignIndex(body.getProperty(20).copy());
        assignIndex(body.getProperty(18).copy());
        assignIndex(body.getProperty(25).copy());
        assignIndex(body.getProperty(40).copy());

        BlockRef2 ref = body.getFirstChild().copy();
        while (!ref.isNull()) {
            this.collectNames(ref.copy());
            ref.getNextSibling().copyTo(ref);
        }

    }

    /**
     * Only closes the previous paragraph. The new one is opened later by the first inline content,
     * through openParagraph.
     */
    @Override
    protected boolean startParagraph(BlockRef2 ref, int pass) {
        if (this.inParagraph) {
            this.endParagraph();
        }

        return true;
    }

    /**
     * Fills both lookup tables, then writes the header in a fixed order: character set and code
     * page, default name, name table, color table, optional title, then the opening of the body.
     * The tables must be complete before writing, because every later reference is an index into
     * them.
     */
    @Override
    protected boolean startDocument(BlockRef2 body, int pass) {
        EncodingProvider encoding = null;
        // When a base stream is given, the source tree is dumped to it before anything else is
        // written.
        if (this.baseStream != null) {
            this.getSource().dumpTo(this.baseStream);
        }

        int codePage = this.getSource().getSinkValue();
        EncodingProvider[] ref_encoding = new EncodingProvider[]{encoding};
        // If the code page has no known encoding, the default encoding is used; the listener then
        // gets the chosen encoding as event 1.
        boolean ok = CodePageInfo.tryGetEncodingByCodePage(codePage, ref_encoding);
        encoding = ref_encoding[0];
        if (!ok) {
            encoding = EncodingProvider.getDefault();
        }

        this.writer.setEncoding(encoding);
        if (this.listener != null) {
            this.listener.onEvent(1, encoding);
        }

        // Charset argument derived from the code page; writeNameTable uses it for every
        // non-reserved name.
        int width = CharsetHelper.getCharset(codePage);
        // Two fixed names take the next two slots: the first is written below as the default, the
        // second is reserved and used for bullets. Example: on a fresh writer they get slots 0 and
        // 1, so collected names start at 2.
        this.names[this.nameCount].name = StringDecoder.decode(new byte[]{});
        this.nameIndexes.addItem(this.names[this.nameCount].name, Integer.valueOf(this.nameCount));
        int defaultIndex = this.nameCount;
        ++this.nameCount;
        this.names[this.nameCount].name = StringDecoder.decode(new byte[]{});
        this.names[this.nameCount].reserved = true;
        this.nameIndexes.addItem(this.names[this.nameCount].name, Integer.valueOf(this.nameCount));
        this.defaultNameIndex = this.nameCount;
        ++this.nameCount;
        // From here on, color references are slot plus 1. The gray added next takes slot 0 and is
        // referred to as 1.
        this.baseOffset = 1;
        this.assignIndex(new Element2(new PackedAddress(192L, 192L, 192L)));
        this.collectNames(body.copy());
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        this.writeTextAt(StringDecoder.decode(new byte[]{}), codePage);
        this.writeTextAt(StringDecoder.decode(new byte[]{}), defaultIndex);
        // The extra string is written only at level 0.
        if (this.getLevel() == 0) {
            this.writeString(StringDecoder.decode(new byte[]{}), true);
        }

        this.writeString(StringDecoder.decode(new byte[]{}), true);
        this.writeNameTable(width);
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.writer.writeLineBreak(0);
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.writeColorTable();
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.writer.writeLineBreak(0);
        this.writer.writeLineBreak(0);
        // The document name, when present, is written as is between two strings, without escaping.
        if (this.getName() != null) {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.writeString(this.getName(), false);
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.writer.writeLineBreak(0);
        }

        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.writer.writeLineBreak(0);
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        return true;
    }

    @Override
    protected boolean startBody(BlockRef2 body, int pass) {
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        return true;
    }

    /**
     * Closes any open paragraph inline, like endParagraph but without its anchor and empty-buffer
     * checks, then writes the rule as a paragraph of its own. outputLength grows by 2 for the
     * closed paragraph and by 36 for the rule.
     */
    @Override
    protected void visitRule(BlockRef2 ref, int pass) {
        if (this.inParagraph) {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.writeLineBreak(0);
            this.inParagraph = false;
        }

        this.writeSpacing();
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        this.writeString(StringDecoder.decode(new byte[]{}), false);
        this.outputLength += 36;
        this.writer.writeLineBreak(0);
    }

    /**
     * Writes an image, opening a paragraph first if needed. Property 36 is read into font, 37 into
     * size, and 49 gives the link target name.
     */
    @Override
    protected void visitImage(BlockRef2 ref, int pass) {
        if (!this.inParagraph) {
            this.openParagraph(ref.copy());
        }

        Element2 font = Element2.ZERO.copy();
        Element2 size = Element2.ZERO.copy();
        Element2 address = Element2.ZERO.copy();

        for (Node2 node : ref.properties()) {
            switch (node.getKind()) {
                case 36:
                    node.getValue().copyTo(font);
                    continue;
                case 37:
                    node.getValue().copyTo(size);
                    continue;
                case 49:
                    node.getValue().copyTo(address);
                    continue;
                default:
                    continue;
            }
        }

        String href = null;
        if (!address.isNull()) {
            href = this.getSource().pairOf(address.copy()).getName();
        }

        boolean same = false;
        if (this.ruleChecker != null && href != null) {
            same = this.ruleChecker.matches(href, this.outputLength);
        }

        // When ruleChecker matches the target at the current outputLength, one string is written
        // in place of the whole image and outputLength grows by 1.
        if (same) {
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            ++this.outputLength;
        } else {
            // Each dimension is kept only if absolute or in pixels. A zero value is set to
            // setScaledValue(8, 1.0F), and any other unit becomes ZERO, so it is not written.
            if (!font.isNull() && (font.isAbsolute() || font.isPixels())) {
                if (font.getEighthValue() == 0) {
                    font.setScaledValue((short) 8, 1.0F);
                }
            } else {
                Element2.ZERO.copyTo(font);
            }

            if (!size.isNull() && (size.isAbsolute() || size.isPixels())) {
                if (size.getEighthValue() == 0) {
                    size.setScaledValue((short) 8, 1.0F);
                }
            } else {
                Element2.ZERO.copyTo(size);
            }

            // With a target, the picture sits inside a link group that the final "}}" closes.
            if (href != null) {
                this.writeString(StringDecoder.decode(new byte[]{}), false);
                this.writeText(href);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
            }

            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.writeString("}", false);
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            // Four fixed controls all take baseOffset as their argument.
            this.writeTextAt(StringDecoder.decode(new byte[]{}), this.baseOffset);
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            this.writeTextAt(StringDecoder.decode(new byte[]{}), this.baseOffset);
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            this.writeTextAt(StringDecoder.decode(new byte[]{}), this.baseOffset);
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            this.writeTextAt(StringDecoder.decode(new byte[]{}), this.baseOffset);
            if (!font.isNull()) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), font.getEighthValue());
            }

            if (!size.isNull()) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), size.getEighthValue());
            }

            this.writeString(StringDecoder.decode(new byte[]{}), false);
            this.writeText(href == null ? "" : href);
            this.writeString(StringDecoder.decode(new byte[]{}), false);
            if (href != null) {
                this.writeString("}}", false);
            }

            // The target's length plus 2 is counted only when each dimension is absent or at least
            // 8. Example: a 20-character target with both sizes 100 adds 22; with size 4 it adds
            // nothing.
            if ((size.isNull() || size.getNumber() >= 8) && (font.isNull() || font.getNumber() >= 8) && href != null) {
                this.outputLength += href.length() + 2;
            }
        }

        // Same rule as endAnchor: a following sibling of kind 6, 15, 7 or 22 ends the paragraph
        // now.
        BlockRef2 next = ref.getNextSibling().copy();
        if (!next.isNull() && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            this.endInline(ref.copy(), pass);
        }

    }

    /**
     * Treated like a paragraph start, so it only closes the open paragraph.
     */
    @Override
    protected boolean startDivision(BlockRef2 body, int pass) {
        this.startParagraph(body.copy(), pass);
        return true;
    }

    /**
     * Opens an anchor and sets suppressText until endAnchor. A name in property 48, unless it
     * equals a fixed marker string, is written as its own group, with an extra escaped prefix when
     * its first character is not a letter.
     */
    @Override
    protected boolean startAnchor(BlockRef2 ref, int pass) {
        this.suppressText = true;
        Element2 id = ref.getProperty(48).copy();
        String name;
        if (!id.isNull()) {
            name = this.getSource().pairOf(id.copy()).getName();
            if (!StringDecoder.decode(new byte[]{}).equals(name)) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                if (!CharUtils.isLetter(name.charAt(0))) {
                    this.writeEscaped(StringDecoder.decode(new byte[]{}));
                }

                this.writeEscaped(name);
                this.writeString("}", false);
            }
        }

        ref.getProperty(46).copyTo(id);
        // A link target (property 46) opens a paragraph if needed. charAt(0) below requires the
        // target name to be non-empty.
        if (!id.isNull()) {
            if (!this.inParagraph) {
                this.openParagraph(ref.copy());
            }

            if (!ref.getFirstChild().isNull() && ref.getFirstChild().getKind() == 6 && !ref.getFirstChild().getFirstChild().isNull()) {
                this.writeString(StringDecoder.decode(new byte[]{}), false);
            }

            this.writeString(StringDecoder.decode(new byte[]{}), false);
            name = this.getSource().pairOf(id.copy()).getName();
            boolean anchor = false;
            // A name starting with '#' is an in-document target: the '#' is dropped and a prefix
            // is added when the next character is not a letter. A lone '#' leaves an empty name.
            if (name.charAt(0) == '#') {
                this.writeString(StringDecoder.decode(new byte[]{}), false);
                if (name.length() > 1) {
                    if (!CharUtils.isLetter(name.charAt(1))) {
                        name = StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), StringUtils.substring(name, 1)});
                    } else {
                        name = StringUtils.substring(name, 1);
                    }
                } else {
                    name = StringUtils.EMPTY;
                }

                anchor = true;
            }

            this.writeString("\"", false);
            // Without '#', a first child of kind 7 gets an empty target. Otherwise a non-empty
            // name is written with one substring replaced, and an empty name writes one of two
            // fixed strings depending on anchor.
            if (!anchor && !ref.getFirstChild().isNull() && ref.getFirstChild().getKind() == 7) {
                this.writeString(StringUtils.EMPTY, false);
            } else if (name.length() != 0) {
                this.writeText(StringUtils.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            } else if (anchor) {
                this.writeString(StringDecoder.decode(new byte[]{}), false);
            } else {
                this.writeString(StringDecoder.decode(new byte[]{}), false);
            }

            if (!ref.getFirstChild().isNull() && ref.getFirstChild().getKind() != 7) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
            }

            // The anchor's own character formatting is written after the link target.
            this.writeRunFormatting(ref.copy());
        }

        return true;
    }

    /**
     * Ends any open paragraph, makes room for one more level (8 slots at first, doubling when
     * listDepth reaches the length), and resets the new level to kind 1, counter 1. Property 42
     * then sets the kind and 43 the starting value. Example: property 43 of 5 numbers the items 5,
     * 6, 7.
     */
    @Override
    protected boolean startList(BlockRef2 ref, int pass) {
        if (this.inParagraph) {
            this.endParagraph();
        }

        if (this.listLevels == null) {
            this.listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(ListLevel.class), 8));
        } else if (this.listLevels.length == this.listDepth) {
            ListLevel[] grow = (ListLevel[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(ListLevel.class), Array.boxing(this.listLevels).getLength() * 2));
            Array.copy(Array.boxing(this.listLevels), 0, Array.boxing(grow), 0, this.listDepth);
            this.listLevels = grow;
        }

        // A depth of -1 left by an orphan list item is treated as 0 before the slot is used.
        if (this.listDepth == -1) {
            this.listDepth = 0;
        }

        this.listLevels[this.listDepth].reset();
        Element2 type = ref.getProperty(42).copy();
        if (!type.isNull()) {
            this.listLevels[this.listDepth].kind = (byte)type.getIntValue();
        }

        ref.getProperty(43).copyTo(type);
        if (!type.isNull()) {
            this.listLevels[this.listDepth].value = (short)type.getIntValue();
        }

        ++this.listDepth;
        return true;
    }

    /**
     * Ends any open paragraph. Outside a list, depth -1 makes openParagraph still write a marker;
     * endListItem turns it back into 0.
     */
    @Override
    protected boolean startListItem(BlockRef2 ref, int pass) {
        if (this.inParagraph) {
            this.endParagraph();
        }

        if (this.listDepth == 0) {
            this.listDepth = -1;
        }

        return true;
    }

    // Collects the cell sides that carry a visible border; property 38 covers all four.
    private int computeFlags(BlockRef2 row) {
        // Without local properties there are no borders of its own; inherited properties are also
        // rejected later by hasBorderStyle.
        if (row.localProperties() == null) {
            return 0;
        }

        int flags = 0;
        for (Node2 node : row.localProperties()) {
            if (this.hasBorderStyle(node.deepCopy())) {
                switch (node.getKind()) {
                    // Property 38 returns all four bits at once, ignoring any side properties
                    // before or after it.
                    case 38:
                        return 15;
                    case 88:
                        flags |= 1;
                        break;
                    case 89:
                        flags |= 2;
                        break;
                    case 90:
                        flags |= 4;
                        break;
                    case 91:
                        flags |= 8;
                        break;
                    default:
                        break;
                }
            }
        }

        return flags;
    }

    /**
     * A border counts only when it is set on the node itself rather than inherited, given as a
     * pair whose name is not null or empty, and not at index 0, 1 or 2 of keywordTable. Any other
     * index counts as a visible border.
     */
    private boolean hasBorderStyle(Node2 node) {
        if (!node.isInherited() && node.getValue().isPair()) {
            String style = this.getSource().pairOf(node.getValue().copy()).getName();
            if (StringUtils.isNullOrEmpty(style)) {
                return false;
            }

            switch (keywordTable.indexOf(style)) {
                case 0:
                case 1:
                case 2:
                    return false;
                default:
                    return true;
            }
        }

        return false;
    }

    /**
     * Pushes a new ListInfo with the table's outer border flags and an empty width cache, ends any
     * open paragraph, and raises nestingLevel; endTable undoes both the push and the raise.
     */
    @Override
    protected boolean startTable(BlockRef2 body, int pass) {
        ListInfo info = new ListInfo();
        info.flags = this.computeFlags(body.copy());
        this.infoCache.push(info);
        if (this.inParagraph) {
            this.endParagraph();
        }

        ++this.nestingLevel;
        return true;
    }

    @Override
    protected boolean startHeading(BlockRef2 body, int pass) {
        this.startParagraph(body.copy(), pass);
        return true;
    }

    /**
     * Only advances outputLength by 5; nothing is written.
     */
    @Override
    protected boolean startBreak(BlockRef2 body, int pass) {
        this.outputLength += 5;
        return true;
    }

    /**
     * Widths are pushed first, because writeTableCells reads the cached list. Only top-level rows
     * write their definition now; nested rows write it in endRow.
     */
    @Override
    protected boolean startRow(BlockRef2 ref, int pass) {
        this.pushWidth(ref.copy());
        if (this.nestingLevel == 1) {
            this.writeTableRow(ref.copy(), pass);
        }

        return true;
    }

    /**
     * A span directly under a kind 4 parent writes nothing. Any other span opens a paragraph if
     * needed, then a group with its character formatting, which endSpan closes.
     */
    @Override
    protected boolean startSpan(BlockRef2 body, int pass) {
        if (body.getParent().getKind() == 4) {
            return true;
        } else {
            if (!this.inParagraph) {
                this.openParagraph(body.copy());
            }

            this.writeString("{", false);
            this.writeRunFormatting(body.copy());
            return true;
        }
    }

    /**
     * The flag is passed unchanged to the stream writer along with the text.
     */
    private void writeString(String text, boolean control) {
        this.writer.write(text, control);
    }

    /**
     * These wrappers pass whole strings or ranges to the stream writer. writeText and writeChars
     * use its text path, writeEscaped its escaping path, and writeTextAt its path for a control
     * with a number.
     */
    final void writeText(String text) {
        this.writeTextRange(text, 0, text.length());
    }

    final void writeTextRange(String text, int from, int to) {
        this.writer.writeText(text, from, to);
    }

    private void writeTextAt(String control, int value) {
        this.writer.writeControl(control, value);
    }

    final void writeEscaped(String text) {
        this.writeEscapedRange(text, 0, text.length());
    }

    final void writeEscapedRange(String text, int from, int to) {
        this.writer.writeEscaped(text, from, to);
    }

    final void writeChars(char[] text, int from, int to) {
        this.writer.writeText(text, from, to);
    }

    @Override
    boolean hasOutput() {
        return this.writer.hasOutput();
    }

    /**
     * Three border style names; hasBorderStyle treats each of them as no border.
     */
    private final static EnumIndexMap keywordTable =
            new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Per-depth list state: kind (1 after reset, or property 42) and value, the counter for the
     * next item. It is compared and hashed by value.
     */
    private static class ListLevel extends Struct {
        static {
            // Registers a factory with CastHelper so instances of this struct can be created from
            // its type.
            CastHelper.register(ListLevel.class, new StructFactory() {
                public ListLevel newInstance() {
                    return new ListLevel();
                }

                @Override
                public Object create() {
                    return this.newInstance();
                }
            });
        }

        byte kind;
        short value;

        public ListLevel() {
        }

        /**
         * startList calls this before applying properties 42 and 43, so both fall back to 1.
         */
        final void reset() {
            this.kind = 1;
            this.value = 1;
        }

        public void copyTo(ListLevel dest) {
            dest.kind = this.kind;
            dest.value = this.value;
        }

        public ListLevel copy() {
            ListLevel copy = new ListLevel();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean valueEquals(ListLevel other) {
            return other.kind == this.kind && other.value == this.value;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // Example: kind 1 and value 1 give 31 * 32 + 1 = 993.
            return 31 * (31 * 1 + this.kind) + this.value;
        }

        @Override
        public boolean equals(Object a) {
            // With assertions disabled, a null argument reaches the null check and returns false.
            assert a != null;

            if (ObjectComparer.referenceEquals(null, a)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, a)) {
                return true;
            } else if (!(a instanceof ListLevel)) {
                return false;
            } else {
                return this.valueEquals((ListLevel)a);
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest) {
            this.copyTo((ListLevel)dest);
        }
    }

    /**
     * One name-table slot: the name, how many times collectNames found it, and whether it is
     * reserved.
     */
    private static class FontEntry extends Struct {
        static {
            CastHelper.register(FontEntry.class, new StructFactory() {
                public FontEntry newInstance() {
                    return new FontEntry();
                }

                @Override
                public Object create() {
                    return this.newInstance();
                }
            });
        }

        String name;
        int count;
        boolean reserved;

        public FontEntry() {
        }

        public void copyTo(FontEntry dest) {
            dest.name = this.name;
            dest.count = this.count;
            dest.reserved = this.reserved;
        }

        public FontEntry copy() {
            FontEntry copy = new FontEntry();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean valueEquals(FontEntry other) {
            return ObjectComparer.areEqual(other.name, this.name) && other.count == this.count && other.reserved == this.reserved;
        }

        @Override
        public int hashCode() {
            int prime = 31;
            // Example: count 0, a null name and reserved true give 31 * 961 + 1231 = 31022.
            return 31 * (31 * (31 * 1 + this.count) + (this.name == null ? 0 : this.name.hashCode())) + (this.reserved ? 1231 : 1237);
        }

        @Override
        public boolean equals(Object a) {
            assert a != null;

            if (ObjectComparer.referenceEquals(null, a)) {
                return false;
            } else if (ObjectComparer.referenceEquals(this, a)) {
                return true;
            } else if (!(a instanceof FontEntry)) {
                return false;
            } else {
                return this.valueEquals((FontEntry)a);
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest) {
            this.copyTo((FontEntry)dest);
        }
    }

    // Available widths of the enclosing rows and of their cells.
    private final List<Integer> widthStack = new List<>();
    /**
     * One ListInfo per open table, pushed by startTable and popped by endTable; row and cell code
     * read the top entry.
     */
    private final ObjectStack<ListInfo> infoCache = new ObjectStack<>();

    /**
     * lists caches column widths keyed by cell count. flags holds the table's outer border bits: 1
     * for the first row, 2 for the last row, 4 for the first cell and 8 for the last cell.
     */
    private static class ListInfo {
        public final Dictionary<Integer, List<Integer>> lists = new Dictionary<>();
        public int flags;
    }

    /**
     * Writes a row definition: a start string, then the table's properties (11 when set, 25 as a
     * color), then the row's own color and its height (37, pixels or absolute only), then each
     * cell's definition. An empty row stops after the start string.
     */
    private void writeTableRow(BlockRef2 row, int pass) {
        this.writeString(StringDecoder.decode(new byte[]{}), true);
        if (row.getFirstChild().isNull()) {
            return;
        }

        for (Node2 node : row.getParent().properties()) {
            switch (node.getKind()) {
                case 11:
                    if (node.getValue().hasValue()) {
                        this.writeString(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 25:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(node.getValue().copy()));
                    continue;
                default:
                    continue;
            }
        }

        for (Node2 node : row.properties()) {
            switch (node.getKind()) {
                case 25:
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), this.getStyleRef(node.getValue().copy()));
                    continue;
                case 37:
                    if (!node.getValue().isAbsolute() && !node.getValue().isPixels()) {
                        continue;
                    }
                    this.writeTextAt(StringDecoder.decode(new byte[]{}), node.getValue().getEighthValue());
                    continue;
                default:
                    continue;
            }
        }

        this.writeTableCells(row.copy());
    }

    /**
     * Counts start and the siblings after it. start is moved forward in place, so callers pass a
     * copy.
     */
    private int countChain(BlockRef2 start) {
        int segments;
        for(segments = 0; !start.isNull(); ++segments) {
            start.getNextSibling().copyTo(start);
        }

        return segments;
    }

    /**
     * Gives each cell a width from its local property 36, either as a share of available or as an
     * absolute or pixel value. When the cell starts with text, adjustWidth may widen it. Each
     * width is clipped to what is left. The leftover is then shared equally among zero-width
     * cells, or among all cells when none is zero, and the integer remainder is dropped.
     */
    private List<Integer> computeWidths(BlockRef2 start, int available) {
        List hidden = new List<>();
        List widths = new List<>();
        int remaining = available;

        for(BlockRef2 current = start; !current.isNull(); current.getNextSibling().copyTo(current)) {
            Element2 width = findProperty(current.copy(), 36).copy();
            int cellWidth = 0;
            if (!width.isNull()) {
                if (width.isPercent()) {
                    // Example: available 9170 and getIntValue 500000 give 50, then 9170 * 50 / 100
                    // = 4585. The first division truncates, so 505000 also gives 50.
                    cellWidth = available * (width.getIntValue() / 10000) / 100;
                } else if (width.isAbsolute() || width.isPixels()) {
                    cellWidth = width.getEighthValue();
                }

                if (!current.getFirstChild().isNull() && current.getFirstChild().isText()) {
                    int[] ref_cellWidth = new int[]{cellWidth};
                    this.adjustWidth(current.getFirstChild().copy(), ref_cellWidth);
                    cellWidth = ref_cellWidth[0];
                }
            }

            // Clipping keeps the sum within available. Example with 9170 available: [3000, none]
            // becomes [3000, 0] with 6170 left over, and the 6170 goes to the second cell. [3000,
            // 3000] leaves 3170, split as 1585 each into [4585, 4585].
            cellWidth = Math.min(cellWidth, remaining);
            remaining -= cellWidth;
            if (cellWidth == 0) {
                hidden.addItem(widths.size());
            }

            widths.addItem(cellWidth);
        }

        // An empty row returns at once, so the division below never divides by zero.
        if (widths.size() == 0) {
            return widths;
        } else {
            boolean flag = hidden.size() > 0;
            int fill = remaining / (flag ? hidden.size() : widths.size());

            for(int i = 0; i < widths.size(); ++i) {
                if (flag && (Integer)widths.get_Item(i) == 0 || !flag) {
                    widths.set_Item(i, (Integer)widths.get_Item(i) + fill);
                }
            }

            return widths;
        }
    }

    /**
     * Raises a cell's width so its text fits on one line: measureText's estimate times a factor.
     * The factor is 15 by default, or comes from property 21 (pixels divided by 1.33, or a size
     * keyword's lookupWidthStep divided by 16). Example: "Hi" measures 27, so with factor 15 the
     * width becomes at least 405.
     */
    private void adjustWidth(BlockRef2 cell, int[] width) {
        Element2 size = findProperty(cell.copy(), 21).copy();
        int factor;
        if (size.isNull()) {
            factor = 15;
        } else if (size.isPixels()) {
            factor = CastHelper.toInt(Double.valueOf(size.getNumber() / 1.33), 14);
        } else if (size.isSizeKeyword()) {
            factor = Element2.lookupWidthStep(size.getIntValue()) / 16;
        } else {
            factor = 15;
        }

        int required = measureText(this.readText(cell.copy())) * factor;
        width[0] = Math.max(width[0], required);
    }

    /**
     * Estimates text width: 18 for each uppercase letter and 9 for any other character, whitespace
     * included. Example: "Ab c" gives 18 + 9 + 9 + 9 = 45.
     */
    private static int measureText(String text) {
        int width = 0;

        for(int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (CharUtils.isWhiteSpace(c)) {
                width += 9;
            } else if (CharUtils.isUpper(c)) {
                width += 18;
            } else {
                width += 9;
            }
        }

        return width;
    }

    /**
     * Takes the available width from the enclosing cell (top of widthStack), or 9240 for a
     * top-level row, and subtracts 70. A percent width (36) on the table scales it only when the
     * row is nested. Example: a top-level row gets 9170.
     */
    private void pushWidth(BlockRef2 row) {
        int initial = this.widthStack.size() > 0 ? this.widthStack.get_Item(this.widthStack.size() - 1).intValue() : 9240;
        initial -= 70;

        for (Node2 node : row.getParent().properties()) {
            if (node.getKind() == 36 && node.getValue().isPercent() && this.widthStack.size() > 0) {
                initial = CastHelper.toInt(Float.valueOf(initial * node.getValue().getPercentValue() / 100.0F), 13);
            }
        }

        // The row's width is pushed first, then the cell widths in reverse, so the first cell's
        // width ends up on top. endCell pops one per cell in order and endRow pops the row's
        // width.
        this.widthStack.addItem(initial);
        List widths = this.computeWidths(row.getFirstChild().copy(), initial);
        // Widths are cached per cell count in the current table's ListInfo. A later row with the
        // same count reuses the first row's list, so its columns line up even if its own values
        // differ.
        Dictionary lists = this.infoCache.peek().lists;
        if (!lists.containsKey(widths.size())) {
            lists.set_Item(widths.size(), widths);
        } else {
            widths = (List)lists.get_Item(widths.size());
        }

        for(int i = widths.size() - 1; i >= 0; --i) {
            this.widthStack.addItem((Integer)widths.get_Item(i));
        }

    }

    /**
     * Returns the last local property of the given kind, or ZERO when there is none or the block
     * has no local properties.
     */
    private static Element2 findProperty(BlockRef2 ref, int property) {
        Element2 value = Element2.ZERO.copy();
        if (ref.localProperties() == null) {
            return value;
        }

        for (Node2 node : ref.localProperties()) {
            if (node.getKind() == property) {
                node.getValue().copyTo(value);
            }
        }

        return value;
    }

    /**
     * Writes each stored color as three numbered controls followed by ";", in slot order, so slot
     * i matches reference i plus baseOffset.
     */
    private void writeColorTable() {
        for(int i = 0; i < this.colorCount; ++i) {
            this.writeTextAt(StringDecoder.decode(new byte[]{}), (int) (this.colors[i].getFirstByte() & 0xffffffffL));
            this.writeTextAt(StringDecoder.decode(new byte[]{}), (int) (this.colors[i].getSecondByte() & 0xffffffffL));
            this.writeTextAt(StringDecoder.decode(new byte[]{}), (int) (this.colors[i].getThirdByte() & 0xffffffffL));
            this.writeString(";", false);
        }

    }

    /**
     * Writes one entry per registered slot, numbered slot plus styleOffset, with the code-page
     * charset for ordinary names and 2 for reserved ones. "&" is replaced before writing.
     */
    private void writeNameTable(int codePageToken) {
        for(int i = 0; i < this.nameCount; ++i) {
            this.writeTextAt(StringDecoder.decode(new byte[]{}), i + this.styleOffset);
            this.writeString(StringDecoder.decode(new byte[]{}), true);
            if (!this.names[i].reserved) {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), codePageToken);
            } else {
                this.writeTextAt(StringDecoder.decode(new byte[]{}), 2);
            }

            String name = this.names[i].name;
            if (StringUtils.indexOf(name, '&') >= 0) {
                name = StringUtils.replace(name, "&", StringDecoder.decode(new byte[]{}));
            }

            int[] ref_length = new int[]{0};
            boolean prefixed = stripPrefix(name, ref_length);
            int length = ref_length[0];
            // A name matching a prefix is written twice: whole inside an extra group, then only
            // its first length characters (full length minus prefix length), each copy followed by
            // ";}".
            if (prefixed) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeEscaped(name);
                this.writeString(";}", false);
                this.writeEscapedRange(name, 0, length);
                this.writeString(";}", false);
            } else {
                this.writeEscaped(name);
                this.writeString(";}", false);
            }
        }

    }

    /**
     * Writes the list indentation and marker for a paragraph. It climbs to the nearest kind 16
     * ancestor. Passing a kind 6 block that has an earlier sibling marks the paragraph as a
     * continuation, which gets indentation but no marker text.
     */
    private void writeListItem(BlockRef2 parent) {
        boolean blocked = false;

        BlockRef2 current = parent;
        while (!current.isNull() && current.getKind() != 16) {
            if (current.getKind() == 6 && !current.getPreviousSibling().isNull()) {
                blocked = true;
            }
            current.getParent().copyTo(current);
        }

        // When that ancestor is its parent's first or last child, the parent's property 30 or 31
        // is written.
        if (!current.isNull()) {
            boolean startPage = BlockRef2.areEqual(current, current.getParent().getFirstChild());
            boolean endPage = BlockRef2.areEqual(current, current.getParent().getLastChild());
            current.getParent().copyTo(current);
            if (!current.isNull()) {
                if (startPage) {
                    this.writeProperty(StringDecoder.decode(new byte[]{}), current.getProperty(30).copy());
                }

                if (endPage) {
                    this.writeProperty(StringDecoder.decode(new byte[]{}), current.getProperty(31).copy());
                }
            }
        }

        // The indent is 600 per depth level; example: depth 2 writes 1200. Depth -1 gives -600 and
        // takes the second branch.
        this.writeTextAt(StringDecoder.decode(new byte[]{}), this.listDepth * 600);
        // Only a first-level list of kind 2 writes its counter as text, with first-line offset
        // -360. Every other case writes a bullet using the reserved default name, with offset
        // -240.
        if (this.listDepth == 1 && this.listLevels[this.listDepth - 1].kind == 2) {
            this.writeTextAt(StringDecoder.decode(new byte[]{}), -360);
            if (blocked) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
            } else {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                // Example: counter 7 writes "7." followed by two spaces; counter 12 writes "12."
                // and one space.
                String bullet = ShortConvert.toString(this.listLevels[this.listDepth - 1].value);
                this.writeEscaped(bullet);
                this.writeString(". ", false);
                if (bullet.length() == 1) {
                    this.writeString(" ", false);
                }

                this.writeString("}", false);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeTextAt(StringDecoder.decode(new byte[]{}), this.listLevels[this.listDepth - 1].value);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), false);
            }
        } else {
            this.writeTextAt(StringDecoder.decode(new byte[]{}), -240);
            if (blocked) {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
            } else {
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), false);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeTextAt(StringDecoder.decode(new byte[]{}), this.styleOffset + this.defaultNameIndex);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), true);
                this.writeString(StringDecoder.decode(new byte[]{}), false);
            }
        }

    }
}
