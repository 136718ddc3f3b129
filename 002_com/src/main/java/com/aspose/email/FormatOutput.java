/*
 * Walks a tree of nodes from a CodeTree depth first with an explicit stack, calling overridable
 * start hooks when a node is reached and end hooks once its children are done. initialize records
 * the source, level and name and calls begin on the root node. process then drives a per-entry
 * state machine (NotStarted, Started, EndPending, Ended) held in topEntry, with the saved
 * ancestors kept in stack. All progress lives in fields, so process can return early when canWrite
 * reports false and continue where it stopped on the next call. Each pushed node gets a flag bit
 * in source.nodes that is cleared again when it is popped.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.InstanceFactory;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
* Base class for streaming node stack output formatting
 
*/
abstract class FormatOutput
{
    /**
     * Field name set by initialize and only read back through getName.
     */
    private String name;
    /**
     * Entry of the node being worked on; it is one reused object that pushEntry copies into the
     * stack and popEntry overwrites from it, so it is never itself stored in stack.
     */
    private OutputStackEntry topEntry = new OutputStackEntry();
    private CodeTree source;
    /**
     * Saved ancestor entries, created lazily with 32 slots and doubled when full; stack[stackDepth
     * - 1] is the parent of topEntry, and slots at or past stackDepth hold stale data.
     */
    private OutputStackEntry[] stack;
    /**
     * Number of live entries in stack; zero means topEntry is the node passed to begin, and the
     * walk finishes once that node reaches Ended.
     */
    private int stackDepth;
    /**
     * Start node of the last begin call, kept so flushPending can restart the walk from the same
     * node.
     */
    private BlockRef2 pendingBuffer = new BlockRef2();
    /**
     * Nesting level passed to initialize; the walk itself never changes it.
     */
    private int level;
	
    /**
     * Checked before every step of process; a subclass returns false to pause the walk, and the
     * next process call picks up from the saved state.
     */
    boolean canWrite()
    {
        return true;
    }

    /**
     * A subclass that returns true here also needs to override setEncoding, which in this base
     * throws InvalidOperationException.
     */
    boolean isEncodingOverridable()
    {
        return false;
    }

    void setEncoding(EncodingProvider encoding)
    {
        throw new InvalidOperationException();
    }

    /**
     * Value-type record of one node in the walk: state is an OutputState constant, buffer
     * references the node, index is the node's position among its parent's children, and count is
     * how many of its own children have been finished or skipped.
     */
    protected static class OutputStackEntry extends Struct<OutputStackEntry> 
    {
        byte state;

        public OutputStackEntry()
        {
        }

        BlockRef2 buffer = new BlockRef2();
        int index;
        int count;

        /**
         * Copies every field into an existing entry; pushEntry and popEntry rely on this to move
         * entries in and out of the preallocated stack slots without allocating.
         */
        @Override
        public void CloneTo(OutputStackEntry that)
        {
            that.state = state;
            buffer.copyTo(that.buffer);
            that.index = index;
            that.count = count;
        }

        @Override
        public OutputStackEntry Clone()
        {
            OutputStackEntry clone;
            clone = new OutputStackEntry();
            CloneTo(clone);
            return clone;
        }

        @Override
        public Object clone()
        {
            return Clone();
        }

        /**
         * Compares the same four fields that hashCode mixes, so equal entries hash alike.
         */
        private boolean contentEquals(OutputStackEntry that)
        {
            return that.state == state && ObjectComparer.areEqual(that.buffer, buffer) && that.index == index && that.count == count;
        }

        @Override
        public int hashCode()
        {
            int hashCode = 1;
            hashCode = (31 * hashCode) + count;
            hashCode = (31 * hashCode) + index;
            hashCode = (31 * hashCode) + ((buffer == null) ? 0 : buffer.hashCode());
            hashCode = (31 * hashCode) + state;
            return hashCode;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if ((obj == null))
            {
                return false;
            }
            else if ((this == obj))
            {
                return true;
            }
            else if (!(obj instanceof OutputStackEntry))
            {
                return false;
            }
            else
            {
                return contentEquals((OutputStackEntry)obj);
            }
        }
        /**
         * Delegates to the instance equals, so obj1 must not be null.
         */
        public static boolean equals(OutputStackEntry obj1, OutputStackEntry obj2)
        {
            return obj1.equals(obj2);
        }


    }

    static
    {
        // Lets arrays of entries be created pre-filled with instances
        CastHelper.registerFactory(OutputStackEntry.class, new InstanceFactory()
        {
            public OutputStackEntry newEntry()
            {
                return new OutputStackEntry();
            }

            @Override
            public Object createInstance()
            {
                return newEntry();
            }
        });
    }

    /**
    * Field name
    */
    protected final String getName()
    {
        return name;
    }

    /**
    * Token stream
    */
    protected final CodeTree getSource()
    {
        return source;
    }

    /**
    * Nesting level
    */
    protected final int getLevel()
    {
        return level;
    }

    /**
    * Top stack entry
    */
    protected final OutputStackEntry getTopEntry()
    {
        return topEntry;
    }

    /**
    * Walks the nodes while reading is possible; returns true once the walk has ended
    */
    public boolean process()
    {
        // Each pass handles one state of the top entry. NotStarted calls the start hook for the
        // node's kind and either enters the node or skips it with its subtree. Started asks
        // shouldAccept about a childless container. EndPending runs the end hook, marks the node
        // Ended and, unless it is the start node, moves on to the next sibling. Example: a root
        // with children A and B runs start root, start A, end A, start B, end B, end root, then
        // stops.
        while (canWrite() && getTopEntry().state != OutputState.Ended)
        {
            switch (getTopEntry().state)
            {

                case OutputState.NotStarted:
                    if (tryEnter())
                        enterNext();
                    else
                        descend();
                    break;

                case OutputState.Started:
                    // Reached only for a container with no first child; if shouldAccept refuses,
                    // the state stays Started and the next pass asks again.
                    if (tryPrepare())
                        topEntry.state = OutputState.EndPending;
                    break;

                default:
                    dispatchToken();
                    topEntry.state = OutputState.Ended;
                    // At depth zero the start node stays Ended, which ends the loop and makes
                    // process return true.
                    if (stackDepth != 0)
                        descend();
                    break;

            }

        }

        // False means canWrite stopped the walk before it finished.
        return getTopEntry().state == OutputState.Ended;
    }

    /**
     * Must run before process, since pushEntry and popEntry index into source.nodes.
     */
    void initialize(CodeTree source, int level, String name)
    {
        this.level = level;
        this.name = name;
        this.source = source;
        begin(this.source.rootNode().copy());
    }

    /**
    * Resets the stack and starts the walk at the given node
    */
    final void begin(BlockRef2 node)
    {
        // Only the depth, node and state are reset here; any saved ancestors are discarded by
        // zeroing the depth.
        stackDepth = 0;
        node.copyTo(topEntry.buffer);
        topEntry.state = OutputState.NotStarted;
        node.copyTo(pendingBuffer);
    }

    /**
     * Decides whether a childless container, reached in the Started state, may move on to its end
     * hook; levelAdj receives the entry's index, not a level, as with every hook.
     */
    protected boolean shouldAccept(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    /**
     * The end hooks from here on are called by dispatchToken once a node and all its children are
     * done, each for one node kind; here they do nothing and are left for subclasses to override.
     */
    protected void endInline(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endDocument(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endAnchor(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onEndArray(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endContent(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onValue(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endSpan(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endList(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endListItem(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onNull(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onKey(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onStartObject(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onEndObject(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endTable(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endInlineText(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endCell(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endInlineBlock(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void endRow(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onDirective(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onEnd(BlockRef2 nodeRef, int levelAdj)
    {
    }

    /**
     * Restarts the walk from the node last given to begin, dropping all progress; reset does only
     * this.
     */
    protected void flushPending()
    {
        begin(pendingBuffer.copy());
    }

    void finish()
    {
    }

    void reset()
    {
        flushPending();
    }

    boolean hasOutput()
    {
        return false;
    }

    /**
     * Start hooks are called by tryEnter when a node is first reached. True enters the node and
     * later runs its end hook; false skips the node, its children and its end hook.
     */
    protected boolean startParagraph(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startDocument(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    /**
     * The only boolean hook that returns false by default, so nodes of kind 4 and their subtrees
     * are skipped unless a subclass overrides it.
     */
    protected boolean startAnchor(BlockRef2 nodeRef, int levelAdj)
    {
        return false;
    }

    /**
     * The void visit hooks here are called by tryEnter for leaf kinds that are never entered, so
     * no end hook follows them.
     */
    protected void onFinishText(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onFinishNumber(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void visitRule(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void visitImage(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected void onFinishList(BlockRef2 nodeRef, int levelAdj)
    {
    }

    protected boolean allowComment(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startBody(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowDate(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startSpan(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startList(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startListItem(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startBreak(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowDirective(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowStart(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowEnd(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startTable(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startHeading(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowList(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startDivision(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean startRow(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean visitText(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    protected boolean allowAny(BlockRef2 nodeRef, int levelAdj)
    {
        return true;
    }

    private boolean tryPrepare()
    {
        return shouldAccept(getTopEntry().buffer.copy(), getTopEntry().index);
    }

    /**
    * Invoke token handlers
    */
    private void dispatchToken()
    {
        // A kind with no case here runs no end hook; for kinds tryEnter does not list, its default
        // branch still lets the node be entered.
        switch (getTopEntry().buffer.getKind())
        {

            case 1:
                onStartObject(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 2:
                endContent(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 3:
                endDocument(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 4:
                endAnchor(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 6:
                endInline(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 7:
                endTable(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 8:
                endInlineText(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 9:
                endInlineBlock(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 13:
                endRow(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 14:
                endCell(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 15:
                endList(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 16:
                endListItem(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 18:
                endSpan(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 19:
                onValue(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 24:
                onNull(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 26:
                onEndArray(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 27:
                onEndObject(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 28:
                onKey(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 30:
                onDirective(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

            case 32:
                onEnd(getTopEntry().buffer.copy(), getTopEntry().index);
                break;

        }

    }

    /**
    * Pops the top entry and restores the parent entry
    */
    private void popEntry()
    {
        // Clears the on-stack flag bit of the node being left, then lets the parent entry
        // overwrite topEntry; at depth zero nothing changes.
        if (stackDepth != 0)
        {
            // The mask 0xfd keeps every bit of the low byte except the one with value 2.
            source.nodes[getTopEntry().buffer.getIndex()].flags &= 0xfd;
            stack[--stackDepth].CloneTo(topEntry);
        }

    }

    /**
    * Pop up to parent node and move to the next child
    */
    private void descend()
    {
        // The sibling is read before popEntry replaces topEntry with the parent. The parent's
        // count grows even when the node was skipped. Example: after the first child, count
        // becomes 1 and the second child is pushed with index 1; with no sibling left, the parent
        // goes to EndPending so its end hook runs next.
        BlockRef2 nextChild = getTopEntry().buffer.getNextSibling().copy();

        popEntry();
        topEntry.count++;
        if (!nextChild.isNull())
            pushEntry(nextChild.copy());
        else
            topEntry.state = OutputState.EndPending;

    }

    private void pushEntry(BlockRef2 child)
    {
        // The stack is allocated through the factory registered in the static block, so every slot
        // already holds an entry for CloneTo to fill; on growth, the first stackDepth slots are
        // carried over.
        if (stack == null)
            stack = (OutputStackEntry[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(OutputStackEntry.class), 32));
        else if (stackDepth == stack.length)
        {
            OutputStackEntry[] arr = (OutputStackEntry[]) Array.unboxing(Array.createInstance(CastHelper.typeOf(OutputStackEntry.class), stack.length * 2));
            Array.copy(Array.boxing(stack), 0, Array.boxing(arr), 0, stackDepth);
            stack = arr;
        }

        // Saves the parent before topEntry is reused for the child.
        getTopEntry().CloneTo(stack[stackDepth++]);

        child.copyTo(topEntry.buffer);
        topEntry.state = OutputState.NotStarted;
        // count still holds the parent's value here, because the reset to zero comes on the next
        // line; swapping these two lines would give every child index 0.
        topEntry.index = getTopEntry().count;
        topEntry.count = 0;
        // The bit with value 2 marks the node as being on the current path until popEntry clears
        // it.
        source.nodes[child.getIndex()].flags |= 2;

    }

    private void enterNext()
    {
        // A node with a first child moves to Started and pushes that child. A childless container
        // also moves to Started so shouldAccept gets a say. Any other childless node goes straight
        // to EndPending.
        BlockRef2 nextLine = getTopEntry().buffer.getFirstChild().copy();

        if (!nextLine.isNull())
        {
            topEntry.state = OutputState.Started;
            pushEntry(nextLine.copy());
        }
        else if (getTopEntry().buffer.isContainer())
            topEntry.state = OutputState.Started;
        else
            topEntry.state = OutputState.EndPending;

    }

    /**
    * Returns true if the current node should be entered
    */
    private boolean tryEnter()
    {
        // Kinds not listed are entered without a hook. For the five leaf kinds whose hook returns
        // nothing, the hook runs and the node is always skipped, so its children and end hook are
        // passed over.
        switch (getTopEntry().buffer.getKind())
        {

            case 1:
                return allowStart(getTopEntry().buffer.copy(), getTopEntry().index);

            case 2:
                return startBody(getTopEntry().buffer.copy(), getTopEntry().index);

            case 3:
                return startDocument(getTopEntry().buffer.copy(), getTopEntry().index);

            case 4:
                return startAnchor(getTopEntry().buffer.copy(), getTopEntry().index);

            case 6:
                return startParagraph(getTopEntry().buffer.copy(), getTopEntry().index);

            case 7:
                return startTable(getTopEntry().buffer.copy(), getTopEntry().index);

            case 8:
                return startHeading(getTopEntry().buffer.copy(), getTopEntry().index);

            case 9:
                return startDivision(getTopEntry().buffer.copy(), getTopEntry().index);

            case 10:
                onFinishList(getTopEntry().buffer.copy(), getTopEntry().index);
                return false;

            case 13:
                return startRow(getTopEntry().buffer.copy(), getTopEntry().index);

            case 14:
                return allowList(getTopEntry().buffer.copy(), getTopEntry().index);

            case 15:
                return startList(getTopEntry().buffer.copy(), getTopEntry().index);

            case 16:
                return startListItem(getTopEntry().buffer.copy(), getTopEntry().index);

            case 18:
                return startSpan(getTopEntry().buffer.copy(), getTopEntry().index);

            case 19:
                return allowDate(getTopEntry().buffer.copy(), getTopEntry().index);

            case 20:
                visitImage(getTopEntry().buffer.copy(), getTopEntry().index);
                return false;

            case 22:
                visitRule(getTopEntry().buffer.copy(), getTopEntry().index);
                return false;

            case 23:
                onFinishText(getTopEntry().buffer.copy(), getTopEntry().index);
                return false;

            case 24:
                return startBreak(getTopEntry().buffer.copy(), getTopEntry().index);

            case 25:
                onFinishNumber(getTopEntry().buffer.copy(), getTopEntry().index);
                return false;

            case 26:
                return allowComment(getTopEntry().buffer.copy(), getTopEntry().index);

            case 27:
                return allowEnd(getTopEntry().buffer.copy(), getTopEntry().index);

            case 28:
                return allowDirective(getTopEntry().buffer.copy(), getTopEntry().index);

            case 30:
                return visitText(getTopEntry().buffer.copy(), getTopEntry().index);

            case 32:
                return allowAny(getTopEntry().buffer.copy(), getTopEntry().index);

            default:
                return true;

        }
    }

	/**
	* State of work cursor iteration
	 
	*/
	protected static final class OutputState extends com.aspose.email.system.Enum
	{
		private OutputState()
		{
		}

		/**
		 * The values rise in the order a node passes through them; process stops on Ended.
		 */
		public static final byte NotStarted = (byte)0;
		public static final byte Started = (byte)1;
		public static final byte EndPending = (byte)2;
		public static final byte Ended = (byte)3;
		
		static
		{
			// Registers a name for each byte constant with the Enum support class.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutputState.class, Byte.class)
			{
				{
					addConstant("Ended",Ended);
					addConstant("EndPending",EndPending);
					addConstant("NotStarted",NotStarted);
					addConstant("Started",Started);
				}
			});
		}
	}
}
