/*
 * Read-only view of the current entry in a shared CodeBuffer, chosen by the reader's entryIndex,
 * plus the text at the reader's offset. Entries of kind 0x80000000 are matches and 0xC0000000 are
 * coded; other kinds count as no characters. Copies share the same buffer. Equality and hash code
 * depend only on that buffer, so any two cursors over one buffer compare equal.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Struct;

class TextCursor extends Struct {
    private CodeBuffer state;

    public TextCursor() {
        
    }
    
    TextCursor(CodeBuffer _state ) {
        state = _state;
    }

    public final long getValue()
    {
        return state.entries[ state.reader.entryIndex ].getValue();
    }

    public final boolean isMatch()
    {
        return state.entries[ state.reader.entryIndex ].getKind() == 0x80000000L;
    }

    public final boolean isCoded() {
        return state.entries[ state.reader.entryIndex ].getKind() == 0xC0000000L;
    }

    public final char[] getText() {
        return state.text;
    }

    public final int getPosition() {
        return state.reader.offset;
    }

    public final int getLength() {
        return state.entries[ state.reader.entryIndex ].getLength();
    }

    public final int getCode() {
        return state.entries[ state.reader.entryIndex ].getCode();
    }

    public final long getFlags() {
        return state.entries[ state.reader.entryIndex ].getFlags();
    }

    public final int getCharCode() {
        return getCode();
    }

    public final int getCharCount() {
        // Matches report their length and coded entries use CodeBuffer.charCount of the code;
        // every other kind reports 0.
        if ( isMatch() )
            return getLength();
        return isCoded() ? CodeBuffer.charCount( getCharCode() ) : 0;
    }

    public final char getFirstChar() {
        // Entries that are not coded take their characters straight from the text at the reader
        // offset.
        if ( ! isCoded() )
            return getText()[ getPosition() ];
        return CodeBuffer.firstChar( getCharCode() );
    }

    public final char getLastChar() {
        if ( ! isCoded() )
            return getText()[ (getPosition() + getLength()) - 1 ];
        return CodeBuffer.lastChar( getCharCode() );
    }

    public final boolean hasSmallValue() {
        // The threshold 536870912 is 2 to the power 29.
        return getValue() <= 536870912;
    }

    public final int read(char[] buff, int idx, int count) {
        // The reader is wrapped in an array so state.read can replace it. The result is copied
        // back into state.reader and the count is added to charsRead.
        CodeBuffer.Cursor[] l = { state.reader };
        count = state.read(l ,buff, idx, count);
        l[0].copyTo( state.reader );
        state.reader.charsRead += count;        
        return count;
    }

    public void copyTo(TextCursor obj ) {
        // Only the buffer reference is shared; the reader position lives in the buffer, so both
        // cursors move together.
        obj.state = state;
    }

    public TextCursor copy() {
        TextCursor obj = new TextCursor();
        copyTo(obj);
        return obj;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean sameBuffer(TextCursor obj ) {
        return (ObjectComparer.areEqual(obj.state, state));
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((state == null) ? 0 : state.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        // The assert only runs when assertions are enabled; the explicit null check below still
        // returns false otherwise.
        assert obj != null;
        if (ObjectComparer.referenceEquals( null, obj ))
            return false;
        if (ObjectComparer.referenceEquals( this, obj))
            return true;
        if (!(obj instanceof TextCursor))
            return false;
        return sameBuffer( (TextCursor) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {        
        this.copyTo( (TextCursor) obj);
    }
}
