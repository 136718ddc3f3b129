/*
 * Records a sequence of entries into the entry array of a shared CodeBuffer and tracks where in
 * the text the last recorded entry ended. Each entry's offset is stored relative to lastPosition.
 * This means advance, startAt and flush must keep lastPosition in step with the writer and reader
 * cursors. The emit methods index the array directly, so callers first call reserve or writeAt to
 * make room. A run is begun by startAt (state 10) and closed by finish or setType (state 5). It is
 * cleared by flush.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.Array;

class CodeWriter {
    
    /**
     * Upper bound on the entry array length that ensureCapacity will grow to.
     */
    protected int maxLength;

    /**
     * Zero when idle; startAt sets 10 and finish/setType set 5. Any nonzero value makes isStarted
     * true and lets flush reset.
     */
    protected byte state;

    /**
     * Text position where the last recorded entry ended; new offsets are computed against it.
     */
    protected int lastPosition;

    protected CodeBuffer context;

    protected boolean finished;
    
   
    public CodeWriter( CodeBuffer _context, char[] _input, int _maxLength )
    {
        maxLength = _maxLength;
        context = _context;
        context.text = _input;
        // Starts with 64 entry slots; ensureCapacity grows the array later.
        context.entries = ( CodeBuffer.Entry[] )Array.unboxing( Array.createInstance( CastHelper.toType( CodeBuffer.Entry.class ), 64 ) );
    }
    
    /**
     * Records a kind-0 gap entry covering the distance from lastPosition, e.g. lastPosition 10 and
     * position 25 store an offset of 15.
     */
    final void advanceTo( int position )
    {
        context.entries[ context.writer.entryCount++ ].set( 0, 0, 0, position - lastPosition, 0 );
        lastPosition = position;
    }

    public final void emit( long a, int b, int c, int d )
    {
        // Stores the entry with kind 0xC0000000, which TextCursor.isCoded recognises. Its offset
        // is c - b.
        emitCommand( 0xC0000000L, a, 0x1000000L, b, c, d );
    }

    final void emitCommand( long cmd, long a, long b, int e, int position, int len )
    {
        // No bounds check here: the slot must already exist via reserve or writeAt. The offset is
        // the distance from reference e to position.
        context.entries[ context.writer.entryCount++ ].set( cmd, a, b, position - e, len );
        lastPosition = position;
    }

    public void emitLiteral( long cmd, int e, int position )
    {
        // Kind 0x40000000 entry. Here e is the start position and position is passed on as the
        // length, so the offset is e - lastPosition and lastPosition becomes e.
        emitCommand( 0x40000000L, 0, cmd, lastPosition, e, position );
    }

    public final void emitMatch( long cmd, int e, int position )
    {
        // Kind 0x80000000 entry, which TextCursor.isMatch recognises, with zero length.
        emitCommand( 0x80000000L, cmd, 0x1000000L, e, position, 0 );
    }

    public final void setInput(char[] input, int position ) {
        // Does nothing when both the array and position are unchanged. A new array at the same
        // position only swaps the text, and a new position shifts every cursor by the difference.
        if ( (input != context.text) || (position != context.writer.position) ) {
            context.text = input;
            if ( position != context.writer.position ) {
                advance( position - context.writer.position );
            }
        }
    }

    public final void finish()
    {
        state = 5;
        finished = true;
        // Copies the reader cursor's state into the writer's cursor so both agree once writing
        // ends.
        context.reader.copyTo( context.writer.getCursor() );
    }

    // Grows the entry array by doubling, but never beyond maxLength.
    private boolean ensureCapacity( int require )
    {
        int i;
        // Example: 64 slots, maxLength 1000, 60 used and 10 required gives max(128, 70) = 128.
        // Once the array exceeds half of maxLength, the target jumps straight to maxLength.
        if ( context.entries.length <= maxLength / 2 ) {
            i = Math.max( context.entries.length * 2, context.writer.entryCount + require );
        }
        else 
            i = maxLength;
        // On failure the existing array and entries are left untouched.
        if ( (i - context.writer.entryCount) < require )             
            return false;
        CodeBuffer.Entry[] la = ( CodeBuffer.Entry[] )Array.unboxing( Array.createInstance( CastHelper.toType( CodeBuffer.Entry.class ), i ) );
        // Only the used prefix (entryCount entries) is carried over.
        Array.copy( Array.boxing( context.entries ), 0, Array.boxing( la ), 0, context.writer.entryCount );
        context.entries = la;
        return true;
    }

    /**
     * Marks the writer finished without touching the cursors, unlike finish.
     */
    public byte setType( byte type )
    {
        context.type = type;
        state = 5;
        finished = true;
        return type;
    }
        
    public final byte setTypeWithCount( byte type, int count ) {
        context.type = type;
        context.count = count;
        state = 5;
        finished = true;
        return type;
    }
    
    public final boolean reserve( int require )
    {
        // Grows only when the used entries plus the request would exceed the current array.
        if ( (context.writer.entryCount + require) > context.entries.length ) {
            return ensureCapacity( require );
        }
        return true;
    }

    public final boolean writeAt( int d, int position ) {
        // One extra slot is counted for the gap entry advanceTo will write when position has
        // moved.
        if ( position != lastPosition )
            d ++ ;
        // Capacity is checked before advanceTo runs, so the gap entry never writes past the array.
        if ( (context.writer.entryCount + d) > context.entries.length && !ensureCapacity( d ) )
            return false;
        if ( position != lastPosition ) {
            advanceTo( position );
        }
        return true;
    }
    
    /**
     * Moves the writer position, reader offset and lastPosition by the same amount so stored
     * relative offsets stay valid.
     */
    protected void advance( int len ) 
    {
        context.writer.position += len;
        context.reader.offset += len;
        lastPosition += len;        
    }

    public void flush()
    {
        // Masking with 255 treats any nonzero byte, including negative values, as started.
        if ( (state & 255) > 0 )
        {
            context.reset();
            lastPosition = 0;
            finished = false;
            state = 0;
        }        
    }

    public final void startAt( int position )
    {
        // Beginning a run sets type 2 and aligns lastPosition with the writer position, so the
        // first entry's offset is measured from here.
        context.type = 2;
        state = 10;
        context.writer.position = position;
        lastPosition = position;
    }

    public final boolean isStarted()
    {
        return state != 0;
    }
    public final CodeBuffer getContext()
    {
        return context;
    }

    public final boolean isFinished()
    {
        return finished;
    }    
}
