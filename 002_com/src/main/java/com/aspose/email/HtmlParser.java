/*
 * Builds a shallow element tree from raw HTML-like bytes: one root, its direct children, and under
 * each child the grandchildren whose start and end byte offsets bracket their inner text. parse
 * drives one forward-only cursor that every private reader shares; each helper only moves position
 * forward, so the readers must run in scan order. The state field tracks depth: 0 before the root,
 * 1 inside the root, 2 inside a child, and 3 inside a grandchild whose nested opening tags are
 * skipped until its closing tag.
 */
package com.aspose.email;

import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

class HtmlParser {

    private final byte[] data;
    private int position;
    private int state = 0;
    /**
     * Holds a grandchild name already present under the current child; from then on, every closing
     * tag with this name is ignored.
     */
    private String currentName = StringUtils.EMPTY;
    /**
     * Offset of the '<' of the latest tag and offset just past its '>'; these become a
     * grandchild's end and start.
     */
    private int tagStart;
    private int tagEnd;

    public HtmlParser(byte[] data) {
        this.data = data;
        this.position = 0;
    }

    private boolean atEnd() {
        return position >= data.length;
    }


    /**
     * Returns null when the data holds no '<' at all.
     */
    public final HtmlElement parse() {
        HtmlElement root = null;
        HtmlElement current = null;
        while (seekTagStart() == true) {
            tagStart = position;
            this.advance(); // skip the tag opener
            boolean closing = false;
            if (this.peek() == '/') {
                closing = true;
                this.advance(); // skip the slash
            }
            HtmlElement tag = this.readTag();
            if (closing) {
                // closing tag of an element whose name is already known: ignore it
                if (StringUtils.areEqual(currentName, tag.getName())) {
                    continue;
                }
                // Any closing tag met at state 2 drops back to the root level, so the next opening
                // tag becomes a new current child.
                if (state == 2) {
                    state--;
                }
                // closing tag of the open child: set its end position
                if (state == 3 && current != null && current.findChild(tag.getName()) != null) {
                    // For "<a><b><c>xy</c></b></a>", c.start is 9 (just past "<c>") and end is 11
                    // (the '<' of "</c>"), so HtmlElement.getText returns "xy".
                    current.findChild(tag.getName()).end = tagStart;
                    state--;

                }


                continue;
            }

            // saves the root tag, there will be only one
            if (state == 0) {
                root = tag;
                state++;
            } else // saves current tag
                if (state == 1) {
                    current = tag;
                    if (root != null) {
                        root.getChildren().addItem(current);
                    }
                    state++;
                } // skip other content while a child is open
                else if (state == 3) {
                    // skip
                } // a child with this name already exists: remember its name
                else if (current != null && current.findChild(tag.getName()) != null) {
                    // A repeated grandchild name is not added again and the state stays at 2.
                    this.currentName = tag.getName();
                } else {
                    if (current != null) {
                        current.getChildren().addItem(tag); // add as a child
                        // Records the content start, which is the offset just after this tag's
                        // '>'.
                        tag.start = tagEnd;
                        state++;
                    }
                }
        }

        return root;
    }

    private HtmlElement readTag() {
        String name = this.readName();
        HtmlElement tag = new HtmlElement();
        tag.setName(name);
        tag.setAttributes(new Dictionary<String, String>());

        this.skipWhitespace();

        // Stops at '>' or at the end of the data, so an unterminated tag ends the scan.
        while (!this.atEnd() && this.peek() != '>') {
            if (this.peek() == '/') {
                tag.setClosed(true);
                this.advance();
                this.skipWhitespace();
            } else {
                String attName = this.readAttributeName();
                this.skipWhitespace();

                String val = StringUtils.EMPTY;
                if (this.peek() == '=') {
                    this.advance();
                    this.skipWhitespace();

                    val = this.readAttributeValue();
                    this.skipWhitespace();
                }

                // A repeated attribute keeps only its last value.
                if (tag.getAttributes().containsKey(attName)) {
                    tag.getAttributes().removeItemByKey(attName);
                }
                tag.getAttributes().addItem(attName, val);
            }
        }

        // skip closing
        this.advance();
        tagEnd = position;
        return tag;
    }

    private String readName() {
        String name = StringUtils.EMPTY;
        while (!this.atEnd() && !CharUtils.isWhiteSpace(this.peek()) && this.peek() != '>') {
            name += this.peek();
            this.advance();
        }

        return name;
    }

    private String readAttributeName() {
        String name = StringUtils.EMPTY;
        while (!this.atEnd() && !CharUtils.isWhiteSpace(this.peek()) && this.peek() != '>' && this.peek() != '=') {
            name += this.peek();
            this.advance();
        }

        return name;
    }

    private String readAttributeValue() {
        String val = StringUtils.EMPTY;
        // Only double quotes count as quoting; inside them whitespace and '>' are kept and the
        // value ends at the next '"' or at the end of the data.
        boolean quoted = this.peek() == '"';
        if (quoted) {
            this.advance();
        }

        char c = this.peek();
        while (!this.atEnd() && (quoted || !CharUtils.isWhiteSpace(c) && c != '>') && c != '"') {
            val += this.peek();
            this.advance();
            c = this.peek();
        }

        if (c == '"') {
            this.advance();
        }

        return val;
    }

    private boolean seekTagStart() {
        while (!this.atEnd()) {
            if ('<' == this.peek()) {
                return true;
            }
            this.advance();
        }

        return false;
    }

    private char peek() {
        return this.peekAt(0);
    }

    private char peekAt(int index) {
        int effectiveIndex = this.position + index;
        if (effectiveIndex < this.data.length) {
            // Maps each byte to a char from 0 to 255; past the end it returns char 0, so callers
            // still check atEnd.
            return (char) (this.data[effectiveIndex] & 0xff);
        }
        return (char) 0;
    }

    private void advance() {
        this.advanceBy(1);
    }

    private void advanceBy(int count) {
        // Clamps so position never goes past data.length.
        this.position = Math.min(this.position + count, this.data.length);
    }

    private void skipWhitespace() {
        while (!this.atEnd() && CharUtils.isWhiteSpace(this.peek())) {
            this.advance();
        }
    }

}
