/*
 * Converts a stream of tokens pulled from a TokenSource into calls on an Output, writing tags,
 * attributes and text while filtering and rewriting parts of it. Each pump call takes one event
 * from the source, and dispatch routes it by kind: start tags, end tags, text, encoding changes,
 * depth jumps and the end of input. Start-tag attributes are first staged in the entries table, or
 * as spans of textBuffer described by records. emitCode or the state-driven continuations then
 * replay them. depth, stopDepth and the markers stack together decide which subtrees are
 * suppressed. Text inside opcode 97 blocks is collected into buffer and rendered by finishRun when
 * that block closes. Callers construct an instance, call pump or isDone until finished, and may
 * call reset to start over.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.InstanceFactory;
import com.aspose.email.internal.util.Dictionaries;
import com.aspose.email.internal.util.Math;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * All mutable state is per instance, except keywords, keywordsReady and lock, which are static and
 * shared by every instance.
 */
class FormulaCompiler extends BaseWriter implements Emitter
{
	/**
	 * skipNotes is true whenever compactMode or standalone is set, and verbose is true whenever
	 * skipHelp or skipNotes is. For example, standalone=true with skipHelp=false still gives
	 * verbose=true.
	 */
	FormulaCompiler(TokenSource source, Output writer, boolean standalone, boolean compactMode,
					boolean skipHelp, Sink localizer, boolean forceHelpTransform,
					boolean clipRightLineColumn, int horizontalFormulaLengthLimit,
					boolean statementSeparator)
	{
		this.output		   = writer;
		// Only a TrackingTokenSource enables marker recording in advance and the opcode 83
		// suppression branch in closeBlock.
		hasGlobals		   = source instanceof TrackingTokenSource;
		this.standalone	   = standalone;
		this.compactMode   = compactMode;
		this.skipNotes	   = compactMode || standalone;
		this.verbose	   = skipHelp || skipNotes;
		this.localizer	   = localizer;
		this.source		   = source;
		// A standalone instance is not attached to its source. reset also leaves its output alone,
		// and handleEnd does not call output.finish for it.
		if (!standalone)
		{
			this.source.attach(this);
		}
		this.forceHelpTransform = forceHelpTransform;
		this.clipRightLineColumn = clipRightLineColumn;
		// A value of -1 turns off the length check in finishRun. Any other value switches
		// finishRun to the weak selector filter once buffer grows past it.
		MaxHorizontalFormulaLengthLimit = horizontalFormulaLengthLimit;
		StatementSeparator = statementSeparator;
	}

	/**
	 * Appends a record for a span of textBuffer and returns its index. The array starts with 4
	 * slots and doubles when full, copying the used slots, so the fifth record moves the data into
	 * 8 slots. Slots are written in place and the flags are cleared.
	 */
	private int addRecord(int tokenIndex, int textOffset, int textLength)
	{
		if (records == null)
		{
			records = (TokenRecord[])Array.unboxing(Array.createInstance(CastHelper.typeOf(TokenRecord.class), 4));
		}
		else if (records.length == recordCount)
		{
			TokenRecord[] temp = (TokenRecord[])Array.unboxing(Array.createInstance(CastHelper.typeOf(TokenRecord.class),
					records.length * 2));
			Array.copy(Array.boxing(records), 0, Array.boxing(temp), 0, recordCount);
			records = temp;
		}
		int recordIndex = recordCount++;
		records[recordIndex].index  = (short)tokenIndex;
		records[recordIndex].offset = textOffset;
		records[recordIndex].length = textLength;
		records[recordIndex].flags  = 0;
		return recordIndex;
	}

	/**
	 * Creates buffer and its Reader on first use. Whichever of appendText, emitExpression or
	 * emitCall runs first fixes the buffer's initial capacity.
	 */
	private void appendText(String text)
	{
		if (buffer == null)
		{
			buffer = new Buffer(32 * 1024);
			scanner	   = new Reader(buffer, 4096);
		}

		buffer.append(text);
	}
	
	private void emitExpression(Node3 expr)
	{
		if (buffer == null)
		{
			buffer = new Buffer(32 * 1024);
			scanner	   = new Reader(buffer, 4096);
		}

		// Rewinding first makes the value write from its start, even if it was read before.
		expr.getValue().rewind();
		expr.getValue().writeTo(buffer);
	}

	/**
	 * Copies the current token's raw text into the collected buffer. This is used for text and
	 * type-2 tokens inside an opcode 97 block in verbose mode.
	 */
	private void emitCall()
	{
		if (buffer == null)
		{
			buffer = new Buffer(512 * 1024);
			scanner	   = new Reader(buffer, 4096);
		}

		handler.getText().writeTo(buffer);
	}

	// Classifies the text by a leading '#' and by its ':', '/', '\\', ';', '?' and '#' characters.
	private static int classifyToken(char[] text, int length, boolean nested)
	{
		// A leading '#' wins before any character is scanned.
		if ((length > 0) && (text[0] == '#'))
		{
			return 3;
		}

		// Only the first ':', '/', '\\', ';', '?' or '#' decides the result; later characters are
		// never looked at.
		for (int i = 0; i < length; i++)
		{
			switch (text[i])
			{
			case ':':
				// The i characters before ':' are looked up as a keyword. The result is 1 unless
				// that prefix is a keyword, or the text is nested with a single letter before ":/"
				// or ":\\". For example, "c:/x" gives 2 when nested and 1 otherwise, and a keyword
				// prefix always gives 2.
				if (!isKeyword(text, i) && (!nested || (i != 1) || !ParseHelper.isLetter(ParseHelper.getCharClass(text[0])) ||
											((text[i + 1] != '/') && (text[i + 1] != '\\'))))
				{
					return 1;
				}
				
				return 2;
			case '\\':
			case '/':
				// Returns 1 only for a leading double slash of either kind when not nested. For
				// example, "//h" gives 1 and "a/b" gives 2.
				if ((i == 0) && (i + 1 < length) &&
					(((text[i + 1] == '/') || (text[i + 1] == '\\'))) &&
					!nested)
				{
					return 1;
				}
				
				return 2;
			case ';':
			case '?':
			case '#':
				return 2;
			}
		}

		return 0;
	}

	/**
	 * Fills the shared keyword set once, under lock. Only the keys matter, because isKeyword uses
	 * containsKey and every value is null.
	 */
	private static void initKeywords()
	{
		synchronized (lock)
		{
			if (!keywordsReady)
			{
				keywords = new Dictionary<String, String>(Dictionaries.getComparer());
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item("", null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywords.set_Item(StringDecoder.decode(new byte[] {}), null);
				keywordsReady = true;
			}
		}
	}

	/**
	 * Writes one staged entry, at index plus baseIndex, as an attribute. Kind 2 is the collected
	 * statement text. Kind 4 is a record under the fixed name 0xc0. Kinds 1 and 3 write an empty
	 * value or the record's span. Kind 5 leaves the value open. Kind 0 and other kinds write the
	 * attribute's own value fragment.
	 */
	private void emitInstruction(int index)
	{
		int       entryType = entryKind(index);

		if (entryType == 2)
		{
			// Outside nested mode the collected statements go straight to the attribute value
			// through emitAll, or an empty value is written if nothing was collected.
			if (!nested)
			{
				output.writeAttributeName((short)0xc0);

				if (!buffer.isEmpty())
				{
					emitAll(output);
					return;
				}

				output.writeAttributeValue(StringUtils.EMPTY);

				return;
			}
			else
			{
				// In nested mode the collected text is first copied into textBuffer by markRun, so
				// it can be handed on as an ordinary record.
				markRun(index);
				entryType = 4;
			}
		}

		boolean clearPos	= true;

		if (entryType == 4)
		{
			output.writeAttributeName((short)0xc0);

			int recordIndex = entryIndex(index);

			if (records[recordIndex].length != 0)
			{
				output.writeAttributeValue(textBuffer.getChars(), records[recordIndex].offset, records[recordIndex].length);
			}
			else
			{
				output.writeAttributeValue(StringUtils.EMPTY);
			}
		}
		else
		{
			Node3 node = lookupEntry(index).getItem();
			
			// Attributes with id 6 carry their own name text instead of a table id. Their name is
			// written on the first chunk, or whenever a name fragment arrives.
			if (node.isFirst() && (node.getId() != 6))
			{
				output.writeAttributeName(node.getId());
			}

			if ((node.getId() == 6) && (node.hasNameFragment() || node.isFirst()))
				node.getName().writeTo(output.getAttributeNameSink());

			switch (entryType)
			{
			case 1:

				output.writeAttributeValue(StringUtils.EMPTY);
				break;

			case 3:
			{
				int recordIndex2 = entryIndex(index);
				if (records[recordIndex2].length != 0)
					output.writeAttributeValue(textBuffer.getChars(), records[recordIndex2].offset, records[recordIndex2].length);
				else
					output.writeAttributeValue(StringUtils.EMPTY);
				break;
			}
			case 5:

				clearPos = false;

				break;

			default:

				if (node.hasValueFragment())
				{
					node.getValue().writeTo(output.getAttributeValueSink());
				}

				clearPos = node.isComplete();

				break;
			}
		}

		// State 4 tells the next chunk of the same tag that the first attribute's value is still
		// open. handleNormal then resumes it with emitInstruction(0).
		state = (clearPos ? (byte)0 : (byte)4);
	}

	/**
	 * Continues an attribute whose name was split across token chunks. State 5 stays set until the
	 * name is complete, so the next chunk resumes the name again.
	 */
	private void writeDefault(int index)
	{
		switch (entryKind(index))
		{
		case 2:
		case 4:
			output.writeAttributeName((short)0xc0);
			break;

		default:

			Node3 node = lookupEntry(index).getItem();
			if (node.isFirst() && (node.getId() != 6))
			{
				output.writeAttributeName(node.getId());
			}
			if ((node.getId() == 6) && (node.hasNameFragment() || node.isFirst()))
				node.getName().writeTo(output.getAttributeNameSink());
			state = (node.isNameComplete() ? (byte)0 : (byte)5);
			break;
		}
	}

	/**
	 * Continues an attribute value that a previous chunk left open. State 6 remains while the node
	 * is incomplete, or while the entry is still of kind 5.
	 */
	private void writeFallback(int index)
	{
		int entryKind = entryKind(index);
		boolean clearPos = true;

		if (entryKind == 0)
		{
			Node3 node = lookupEntry(index).getItem();

			if (node.hasValueFragment())
				node.getValue().writeTo(output.getAttributeValueSink());

			clearPos = node.isComplete();
		}
		else
		{
			if (entryKind == 2)
			{
				// Like emitInstruction, collected text is written directly when not nested. In
				// that case it returns without touching state.
				if (!nested)
				{
					if (!buffer.isEmpty())
					{
						emitAll(output);
					}
					else
					{
						output.writeAttributeValue(StringUtils.EMPTY);
					}

					return;
				}
				else
				{
					markRun(index);
					entryKind = 4;
				}
			}

			switch (entryKind)
			{
			case 3:
			case 4:
			{
				int recordIndex = entryIndex(index);

				if (records[recordIndex].length != 0)
					output.writeAttributeValue(textBuffer.getChars(), records[recordIndex].offset, records[recordIndex].length);
				else
					output.writeAttributeValue(StringUtils.EMPTY);
				break;
			}

			case 1:
				output.writeAttributeValue(StringUtils.EMPTY);
				break;

			case 5:
				state = 6;
				return;

			default:
				break;
			}
		}

		state = (clearPos ? (byte)0 : (byte)6);
	}

	/**
	 * Writes the kind-2 properties of one parsed rule, with a separator before each property
	 * except the first. first is a one-element array so the flag survives across rules, letting
	 * callers join the properties of many tokens into one list.
	 */
	private void writeStatements(boolean scoped, Syntax.PropertyEnumerator list,
								 TextSink sink, boolean[] first)
	{
		list.rewind();

		Syntax.PropertyEnumerator start = list.getEnumerator().enumerate();

		while (start.moveNext())
		{
			ItemCursor iter = start.current().getItem();

			if (iter.hasId() && !iter.isSkipped())
			{
				// The kind comes from the global symbol table, indexed by the unsigned id. Kind 3
				// is resolved per item below into 1 (dropped) or 2 (written).
				byte kind = SymbolTables.INSTANCE.getEntries()[iter.getId() & 0xffff].kind;

				if (3 == kind)
				{
					// Id 2 whose value matches the fixed string is dropped, unless
					// StatementSeparator was requested in the constructor.
					if ((iter.getId() == 2) &&
						iter.hasValue() &&
						iter.getValue().matches(StringDecoder.decode(new byte[] {})) &&
						!StatementSeparator)
					{
						kind = 1;
					}
					else
					{
						kind = 2;
					}
				}

				if (2 == kind)
				{
					if (first[0])
					{
						first[0] = false;
					}
					else
					{
						// scoped picks the separator: finishRun passes true, while emitAll and
						// collectRun pass false and so use "; ".
						sink.writeString(scoped ? StringDecoder.decode(new byte[] {}) : "; ");
					}

					writeToken(iter.getItem(), sink);
				}
			}
		}
	}

	/**
	 * Writes a property as name, then ":" if the token has a separator, then the value. Known ids
	 * use the symbol table's name, and id 0 uses the token's own name text.
	 */
	private static void writeToken(ItemCursor token, TextSink sink)
	{
		if (token.hasId() && (token.getId() != 0))
		{
			sink.writeString(SymbolTables.INSTANCE.getPairs()[token.getId() & 0xffff].name);
		}
		
		if ((token.getId() == 0) && token.hasName())
		{
			token.getName().writeTo(sink);
		}
		
		if (token.hasSeparator())
		{
			sink.writeString(":");
		}
		
		if (token.hasValue())
		{
			token.getValue().writeTo(sink);
		}
	}

	/**
	 * Writes one selector operand and returns whether anything was written. With skipNotes set,
	 * only operands with suffix kind 0 or 2 pass. Weak mode further keeps only suffix kind 0 whose
	 * suffix text matches the fixed string.
	 */
	private boolean writeOperand(Operand o, TextSink sink, boolean weak)
	{
		if (skipNotes && (!o.hasSuffix() || ((o.getSuffixKind() != 0) && (o.getSuffixKind() != 2))))
		{
			return false;
		}

		if (weak)
		{
			if (!o.hasSuffix() || (o.getSuffixKind() != 0))
			{
				return false;
			}
			else if (!StringUtils.matches(o.getSuffix().getString(256), StringDecoder.decode(new byte[] {}), (short) 4))
			{
				return false;
			}
		}

		// Ids 0 and 6 use the operand's own tag name. Any other id takes its text from
		// EntityTables.charInfos.
		if ((o.getTagId() != 6) && (o.getTagId() != 0))
		{
			sink.writeString(EntityTables.charInfos[o.getTagId()].text);
		}
		else if (o.hasTagName())
		{
			o.getTagName().writeTo(sink);
		}

		if (o.hasSuffix())
		{
			// Suffix kinds 0, 1 and 2 are written as '.', ':' and '#' respectively. Any other kind
			// writes the suffix with no marker.
			if (o.getSuffixKind() == 0)
			{
				sink.writeString(".");
			}
			else if (o.getSuffixKind() == 2)
			{
				sink.writeString("#");
			}
			else if (o.getSuffixKind() == 1)
			{
				sink.writeString(":");
			}

			if (compactMode)
			{
				sink.writeString("");
				sink.writeString(o.getSuffix().getString(256));
			}
			else
			{
				o.getSuffix().writeTo(sink);
			}
		}

		return true;
	}

	/**
	 * Returns true if any operand was written. A separator chosen by the operand's combinator is
	 * written only when the immediately preceding operand was written. For example, if operand two
	 * is filtered out, operand three gets no separator before it.
	 */
	private boolean writeArguments(Syntax.SelectorEnumerator list, TextSink sink,
								   boolean weak)
	{
		boolean complete = false;
		boolean written = false;
		list.rewind();
		Syntax.SelectorEnumerator start = list.getEnumerator().enumerate();
		while (start.moveNext())
		{
			Operand o = start.current().getItem();
			
			if (!o.isEmpty())
			{
				if (written)
				{
					if (o.getCombinator() == 0)
					{
						sink.writeString(", ");
					}
					else if (o.getCombinator() == 1)
					{
						// Code point 32 is a space, used for combinator 1.
						sink.writeChar(32);
					}
					else if (o.getCombinator() == 2)
					{
						sink.writeString(StringDecoder.decode(new byte[] {}));
					}
					else
					{
						sink.writeString(StringDecoder.decode(new byte[] {}));
					}
				}

				written	= writeOperand(o.getItem(), sink, weak);
				complete = complete || written;
			}
		}
		return complete;
	}

	/**
	 * Writes the current tag's start and whatever tag text or name fragment it carries. Then it
	 * sets state so the next chunk knows what to continue. deferred is true when called from the
	 * state-1 continuation in handleNormal.
	 */
	private void emitStatus(boolean deferred)
	{
		if (handler.isFirst())
		{
			output.writeTagBegin(TagTypes.table[opcode & 0xff].name, null, handler.isEndTag());
		}

		// opcode is a byte, so it is masked to 0..255 before comparing and before indexing
		// TagTypes.table.
		if ((opcode & 0xff) <= 7)
		{
			// Tags below 7 carry free text. State 1 keeps the tag open until the chunk marked last
			// arrives.
			if ((opcode & 0xff) < 7)
			{
				handler.getTagText().writeTo(output.getTagTextSink());
				state = (handler.isLast() ? (byte)0 : (byte)1);

				return;
			}

			if (handler.hasNameFragment())
			{
				handler.getTagName().writeTo(output.getTagNameSink());
				
				if (!handler.isNameComplete() && !deferred)
				{
					// State 3 lets the next chunk append the rest of the tag name, in handleOpen
					// or handleNormal.
					state = 3;

					return;
				}
			}
		}

		if (!deferred)
		{
			state = 0;
		}
		else
		{
			// On the continued path, attributes staged for this chunk are flushed here rather than
			// in emitCode.
			if (count != 0)
			{
				flushBuffer();
			}

			state = (handler.isLast() ? (byte)0 : (byte)1);
		}
	}

	private void flushBuffer()
	{
		for (int i = 0; i < count; i++)
		{
			emitInstruction(i);
		}
	}

	/**
	 * Pumps at most one event per call, so callers loop on isDone until it returns true after the
	 * end event.
	 */
	@Override
	public boolean isDone()
	{
		if (!finished)
		{
			pump();
		}

		return finished;
	}

	private void dispatch(byte ev)
	{
		handler = source.getToken();

		// Until the head element has been handled, detectSpecial may write it first, or may drop
		// the event entirely by returning false, as for whitespace-only text.
		if (!flushed && !detectSpecial())
		{
			return;
		}

		switch (ev)
		{
		case 1:

			handleEnd();

			break;

		case 2:

			handleCall();

			break;

		case 3:

			// The code page from the token is applied only when the output can still write its
			// head and accepts an encoding change.
			if (output.canWriteHead() && output.acceptsEncoding())
			{
				int codePage = handler.getArgument();
				output.setEncoding(CodePageInfo.getEncoding(codePage));
			}

			break;

		case 4:

			// Tokens flagged as end tags go to handleOpen, and all others to handleNormal.
			if (handler.isEndTag())
				handleOpen();
			else
				handleNormal();

			break;

		case 5:

			break;

		case 6:

			handleLoop();

			break;

		case 7:

			handleJump();

			break;

		case 8:

			handleBreak();

			break;

		case 9:

			handleStart();

			break;

		default:

			break;
		}
	}

	/**
	 * Only prefixes of 2 to 20 characters are looked up. Shorter or longer text is never a
	 * keyword, and the shared set is built on first use.
	 */
	private static boolean isKeyword(char[] s, int length)
	{
		if ((length < 2) || (length > 20))
			return false;

		if (!keywordsReady)
			initKeywords();

		return keywords.containsKey(StringUtils.fromChars(s, 0, length));
	}

	/**
	 * Text at or below the suppression depth is dropped. Inside a collected opcode 97 block in
	 * verbose mode it is buffered, argument 1 becomes a single space, and otherwise the token's
	 * text is written if it has content.
	 */
	private void handleCall()
	{
		if (depth >= stopDepth)
			return;

		if (inside_s71 && verbose)
		{
			emitCall();
		}
		else if (handler.getArgument() == 1)
		{
			output.writeSpace();
		}
		else if (handler.getTextInfo().hasContent())
		{
			handler.getText().writeTo(output.getTextSink());
		}
	}

	/**
	 * Handles tokens whose isEndTag flag is set. It first undoes what handleNormal and advance did
	 * for the matching start, restoring the marker state, then closes or forwards the tag.
	 */
	private void handleOpen()
	{
		if (handler.getTagId() == 90)
		{
			isFormulaBegin = false;
		}
		else if (handler.getTagId() == 93)
		{
			isFormulaFinish = false;
		}

		// A 185 token while a 90 is open, or a 180 token while a 93 is open, first closes that 90
		// or 93 element on the output.
		if (handler.getTagId() == 185 && isFormulaBegin)
		{
			this.output.closeTag((short) 90);
		}
		else if (handler.getTagId() == 180 && isFormulaFinish)
		{
			this.output.closeTag((short) 93);
		}

		boolean isEvaluated = false;

		if (handler.isFirst())
		{
			if (depth > 0)
				depth--;

			opcode   = handler.getTypeId();
			intact	 = false;
			nested	 = false;
			separatorNeeded = false;
			isEvaluated  = true;

			closeBlock();

			if (depth >= stopDepth)
				intact = true;
			else
			{
				// A marker at the current depth was pushed by advance for the matching start tag,
				// so popping it restores that tag's intact and nested flags.
				if ((markerCount != 0) && ((opcode & 0xff) > 7) &&
					(markers[markerCount - 1].position >= depth))
					if (markers[markerCount - 1].position == depth)
					{
						markerCount--;
						intact = markers[markerCount].intact;
						nested = markers[markerCount].nested;
					}
					else
					{
						// When markers sit deeper than the current depth, they are moved down by
						// one element (2 depth units), and a marker at exactly this depth is
						// removed. For example, positions [2,6,8] at depth 6 become [2,6], with
						// the former 8 entry now at 6 taking the removed slot.
						int m;

						for (m = markerCount; (m > 0) && (markers[m - 1].position > depth); m--)
						{
						}

						for (int n = m; n < markerCount; n++)
							markers[n].position -= 2;

						if ((m > 0) && (markers[m - 1].position == depth))
						{
							intact = markers[m - 1].intact;
							nested = markers[m - 1].nested;

							for (; m < markerCount; m++)
							{
								// copyFrom writes the receiver into its argument, so this moves
								// markers[m] down into slot m-1.
								markers[m].copyFrom( markers[m - 1] );
							}

							markerCount--;
						}
					}

				if ((handler.getArgument() == 1) && (opcode == 7))
					intact = true;
			}
		}

		if (!intact)
		{
			// Bits 1, 2 and 4 of flags mean first chunk, last chunk and name fragment. The state-3
			// branch clears bit 4 because the name has already been written there.
			short indexInfo = ( short ) ( handler.getFlags() & 0x47 );
			byte flags = adjustFlags( ( byte ) ( isEvaluated ? 1 : 0 ) );

			if (handler.hasNameFragment())
			{
				flags |= 4;
			}

			if (state == 3)
			{
				handler.getTagName().writeTo(output.getTagNameSink());

				if (handler.isNameComplete())
				{
					state = 0;
				}

				handler.getTagName().rewind();
				flags &= 0xfb;
				short condensedInfo = ( short ) ( indexInfo & 0xf8 );
			}

			if (flags != 0)
			{
				// In nested mode the end tag goes through the localizer via the shared
				// FilterContext instead of being written directly.
				if (nested)
				{
					output.setFlushAllowed( false );

					emitFlags( true, false );

					writer.begin();

					localizer.process( writer, output );

					writer.end();
				}
				else if (handler.isFirst())
				{
					emitStatus( false );
				}
			}
		}
		else if (nested)
		{
			short indexInfo = ( short ) ( handler.getFlags() & 0x47 );

			output.setFlushAllowed( false );

			emitFlags( true, true );

			writer.begin();

			localizer.process( writer, output );

			writer.end();
		}

		// depth counts two units per open element: handleNormal adds one on the first chunk and
		// advance adds one on the last. End tags of tags above 7 remove the second unit here and
		// may lift suppression through resetMarkers.
		if (handler.isLast())
		{
			syncTarget();
			
			if ((opcode & 0xff) > 7)
			{
				if (depth > 0)
				{
					depth--;
				}
				resetMarkers();
			}
			else if (depth > 0)
			{
				depth++;
			}
		}
	}

	/**
	 * Only sets the end-tag flag on the FilterContext, and only on a tag's first chunk. The second
	 * argument has no effect on the result.
	 */
	private void emitFlags(boolean open, boolean clear)
	{
		if (handler.isFirst())
		{
			writer.setEndTag( open );
		}
	}

	private void handleEnd()
	{
		output.setFlushAllowed( false );

		// Closes a 0x36 element still left open by handleStart before the output is finished.
		if (pendingSpace && (stopDepth != 0))
		{
			output.closeTag( ( short ) 0x36 );
			output.writeLineBreak( true );

			pendingSpace = false;
		}

		// In compact mode an empty 0x36 element is written, unless scanKeyword saw opcode 22 and
		// set flagF.
		if (compactMode && !flagF)
		{
			output.openTag( ( short ) 0x36 );
			output.closeTag( ( short ) 0x36 );
			output.writeLineBreak( true );
		}

		if (!standalone)
		{
			output.finish();
		}

		// Once finished is set, pump ignores all later calls until reset.
		finished = true;
	}

	/**
	 * A break with argument 0 closes the 0x36 element opened by handleStart. Other arguments leave
	 * it open.
	 */
	private void handleBreak()
	{
		if ((handler.getArgument() == 0) && pendingSpace)
		{
			output.closeTag( ( short ) 0x36 );
			output.writeLineBreak( true );
			pendingSpace = false;
		}
	}

	/**
	 * A nonzero argument opens a 0x36 element and sets pendingSpace. handleBreak, handleEnd or the
	 * opcode 22 branch of closeBlock closes it later.
	 */
	private void handleStart()
	{
		if (handler.getArgument() != 0)
		{
			output.writeLineBreak( true );
			output.openTag( ( short ) 0x36 );
			pendingSpace = true;
		}
	}

	/**
	 * Moves depth back by argument elements, at two units each. For example, argument 3 at depth
	 * 10 gives depth 4, and handleJump with the same argument restores it to 10.
	 */
	private void handleLoop()
	{
		pendingDepth = ( handler.getArgument() *2 );
		depth -= pendingDepth;
	}

	private void handleJump()
	{
		depth += ( handler.getArgument() *2 );
		pendingDepth = 0;
	}

	/**
	 * Handles start-tag tokens, which may arrive in several chunks. On the first chunk it decides
	 * from codeRanges whether the tag, its children or neither are suppressed. It then stages
	 * attributes, resumes anything a previous chunk left open according to state, and emits.
	 */
	private void handleNormal()
	{
		if (handler.getTagId() == 90)
		{
			isFormulaBegin = true;
		}
		else if (handler.getTagId() == 93)
		{
			isFormulaFinish = true;
		}
		boolean isEvaluated = false;

		if (inside_s71 && handler.getTypeId() == 2 && verbose)
		{
			emitCall();
			return;
		}

		if (handler.isFirst())
		{
			depth++;
			opcode   = handler.getTypeId();
			intact	 = false;
			deferred = false;
			inRange  = false;

			scanKeyword();

			if (depth >= stopDepth)
				intact = true;
			else
			{
				nested = false;
				canHelp = false;

				if (verbose || (localizer != null))
				{
					// skipNotes selects the end column of codeRanges, otherwise the start column.
					// Bit 0x40 sends the tag to the localizer, bit 0x20 sets canHelp, and the low
					// four bits choose suppression.
					short indexInfo = (skipNotes ? EntityTables.codeRanges[ handler.getTagId() ].end
												 : EntityTables.codeRanges[ handler.getTagId() ].start);

					if ((localizer != null) && ((indexInfo & 0x40) != 0))
					{
						nested = true;
					}
					else if (verbose)
					{
						canHelp = (0 != (indexInfo & 0x20));

						switch ((short) (indexInfo & 0xf))
						{
						// Mode 1 suppresses this tag and its subtree, because stopDepth becomes
						// the current depth. Mode 2 suppresses only the tag itself. Mode 3 keeps
						// the tag but suppresses everything deeper: at depth 3, stopDepth becomes
						// 4.
						case 1:
							intact	 = true;
							stopDepth = depth;
							break;

						case 2:
							intact = true;
							break;

						case 3:
							stopDepth = depth + 1;
							break;

						default:
							break;
						}
					}
				}

				if (!intact)
				{
					pendingJump  = false;
					separatorNeeded = false;
					isEvaluated  = true;
				}
			}
		}

		if (intact)
		{
			advance();
			return;
		}
		else
		{
			byte   flags = adjustFlags( ( byte ) ( isEvaluated ? 1 : 0 ));

			// Tags below 7 carry no attributes, so bit 0x10 is set and count is cleared. Other
			// tags stage their attributes, and bit 8 is set when any were staged.
			if ((opcode & 0xff) < 7)
			{
				flags |= 0x10;
				count		= 0;
			}
			else
			{
				if (handler.hasNameFragment() || handler.isNameComplete())
				{
					flags |= 4;
				}

				buildRecords();

				if (count != 0)
				{
					flags |= 8;
				}
			}

			if (flags == 0)
			{
				advance();
				return;
			}

			// state holds what the previous chunk of this tag left unfinished: 1 is tag text, 3 is
			// a name, 4, 5 and 6 are the first attribute's value, name or fallback value. That
			// piece is resumed before emitCode writes the rest.
			switch (state)
			{
			case 1:

				emitStatus( true );

				if (nested && ((byte)(flags & 2) != 0))
				{
					count = 0;
					handler.getTagName().rewind();
					flags &= 0xfd;
					break;
				}

				flags = 0;

				break;
			
			case 3:

				handler.getTagName().writeTo(output.getTagNameSink());

				if (handler.isNameComplete())
				{
					state = 0;
				}

				handler.getTagName().rewind();
				flags &= 0xfb;
				break;
			
			case 4:

				emitInstruction( 0 );
				// Entry 0 was consumed by the continuation, so baseIndex 1 makes lookupEntry,
				// entryKind and flushBuffer skip it.
				baseIndex = 1;
				count--;

				if (count == 0)
				{
					flags &= 0xf7;
				}

				break;

			case 5:

				writeDefault( 0 );

				// If other entries follow, or the first attribute has bit 0x10 set, its name is
				// rewound and its low three flag bits cleared, so entry 0 is written again.
				// Otherwise entry 0 is dropped as consumed.
				if (1 != count)
				{
					handler.getAttributes().get(0).getItem().getName().rewind();
					handler.getAttributes().get(0).getItem().setFlags((short) (handler.getAttributes().get(0).getItem().getFlags() & 0xf8));
					break;
				}

				if ((handler.getAttributes().get(0).getItem().getFlags() & 0x10) != 0)
				{
					handler.getAttributes().get(0).getItem().getName().rewind();
					handler.getAttributes().get(0).getItem().setFlags((short) (handler.getAttributes().get(0).getItem().getFlags() & 0xf8));
					break;
				}

				baseIndex = 1;
				count--;
				flags &= 0xf7;

				break;

			case 6:

				writeFallback( 0 );
				baseIndex = 1;
				count--;

				if (count == 0)
				{
					flags &= 0xf7;
				}

				break;

			default:
				break;
			}

			emitCode(flags);
			advance();
		}
	}

	/**
	 * Adds bit 2 on the tag's last chunk.
	 */
	private byte adjustFlags(byte flags)
	{
		return handler.isLast() ? (byte) (flags | 2) : flags;
	}

	/**
	 * Writes the staged tag, either through the localizer when nested or directly on the output.
	 * In the nested case, the FilterContext's verdict is read only on the last chunk, or on every
	 * chunk when forceHelpTransform is set.
	 */
	private void emitCode(byte flags)
	{
		if (flags == 0)
			return;

		if (nested)
		{
			if (writer == null)
				writer = new FilterContext();

			output.setFlushAllowed( false );

			if (handler.isFirst() || pendingJump)
			{
				emitFlags( false, false );
				pendingJump = false;
			}

			writer.begin();

			localizer.process( writer, output );

			writer.end();

			if (!handler.isLast() && !forceHelpTransform)
			{
				return;
			}

			// The verdict feeds later decisions. Marked sets inRange so advance records a marker,
			// skipped children sets stopDepth one below this tag, and a skip on the first chunk
			// suppresses the tag.
			if (writer.isMarked())
				inRange = true;

			if (writer.isChildrenSkipped())
				stopDepth = depth + 1;

			if (handler.isFirst() && writer.isSkipped())
				intact = true;

			// Reached on a non-last chunk only under forceHelpTransform. The remaining chunks are
			// suppressed and flagged deferred, so advance does not record them as intact.
			if (!intact && !handler.isLast())
			{
				intact   = true;
				deferred = true;
				state	 = 0;
			}
		}
		else
		{
			if (handler.isFirst())
			{
				emitStatus( false );
			}

			if (count != 0)
			{
				flushBuffer();
			}

			if (handler.isLast() && (opcode == 7))
			{
				output.writeTagEnd( handler.isSelfClosing() );
			}
		}
	}

	private void syncTarget()
	{
		if (output.hasPendingTag())
		{
			output.writePendingTag();
		}
	}

	/**
	 * Runs on a tag's last chunk only. It adds the second depth unit for an element that stays
	 * open, or removes the first unit for self-closing tags and tags of 7 or below.
	 */
	private void advance()
	{
		if (!handler.isLast())
			return;

		syncTarget();

		if (!handler.isSelfClosing() && ((opcode & 0xff) > 7))
		{
			// A marker is pushed when globals are tracked, the tag is not under suppression, and
			// it was suppressed (not deferred) or marked by the localizer. handleOpen restores the
			// flags at the matching end tag. The array starts at 4 slots and doubles when full.
			if (hasGlobals && (depth < stopDepth) && (intact && !deferred || inRange))
			{
				if (markers == null)
					markers = (MarkerEntry[])Array.unboxing(Array.createInstance(CastHelper.typeOf(MarkerEntry.class), 4));
				else if (markers.length == markerCount)
				{
					MarkerEntry[] temp = (MarkerEntry[])Array.unboxing(Array.createInstance(CastHelper.typeOf(MarkerEntry.class),
							markers.length * 2));

					Array.copy(Array.boxing(markers), 0, Array.boxing(temp), 0, markerCount);
					markers = temp;
				}

				markers[markerCount].position = depth;
				markers[markerCount].intact   = intact && !deferred;
				markers[markerCount].nested   = inRange;
				markerCount++;
			}

			depth++;
			markBlock();

			return;
		}

		depth--;
		resetMarkers();
	}

	/**
	 * Suppression ends as soon as depth falls below stopDepth, and Integer.MAX_VALUE means no
	 * suppression.
	 */
	private void resetMarkers()
	{
		if ((stopDepth != Integer.MAX_VALUE) && (depth < stopDepth))
		{
			stopDepth = Integer.MAX_VALUE;
		}
	}

	/**
	 * Stages the current chunk's attributes. In verbose mode each attribute is classified by
	 * codeRanges and resolveType, then dropped, emptied, passed through, cut into textBuffer spans
	 * or collected into buffer. In the other mode the attributes are used as they are through
	 * startRun.
	 */
	private void buildRecords()
	{
		baseIndex = 0;

		TokenList.AttributeEnumerator list = this.handler.getAttributes().enumerate();

		if (verbose)
		{
			count = 0;
			useTable  = true;
			recordCount = 0;
			textBuffer.clear();

			if (entries == null)
			{
				// The table holds at least one slot more than the attribute count, leaving room
				// for the kind-2 entry added at the end, and never fewer than 32 slots.
				entries = (RowEntry[])Array.unboxing(Array.createInstance(CastHelper.typeOf(RowEntry.class),
						Math.max(list.count() + 1, 32)));
			}
			else if (entries.length <= list.count())
			{
				entries = (RowEntry[])Array.unboxing(Array.createInstance(CastHelper.typeOf(RowEntry.class),
						Math.max(entries.length * 2, list.count() + 1)));
			}

			for (int i = 0; i < list.count(); i++)
			{
				Node3   item = list.get(i).getItem();
				short     type;

				// Only an attribute's first chunk carries its classification. Later chunks reuse
				// lastType, which is kept while the attribute is incomplete.
				if (item.isFirst())
				{
					short initial = (skipNotes ? EntityTables.codeRanges[ item.getId() ].lengthB
											   : EntityTables.codeRanges[ item.getId() ].lengthA);
					short[] meta = {initial};

					resolveType(item.getItem(), meta, skipNotes);

					short kind = meta[0];

					// Kinds 7 and 8 cut values into word spans only in compact mode. Otherwise the
					// value passes through unchanged as kind 4.
					if (!compactMode && ((kind == 7) || (kind == 8)))
						kind = 4;

					if ((localizer != null) && !canHelp && ((kind & 0x40) != 0))
					{
						// A localizer-marked attribute seen on a later chunk under
						// forceHelpTransform is emptied (kind 3). Otherwise it switches the whole
						// tag to nested mode.
						if (!this.handler.isFirst() && forceHelpTransform)
						{
							kind = 3;
						}
						else
						{
							pendingJump = pendingJump || !nested;
							nested = true;
						}
					}

					type = (short) (kind & 0xf);

					if (!item.isComplete())
						lastType = type;
				}
				else
				{
					type = lastType;
				}

				switch (type)
				{
				case 1:
					break;
				case 3:
					emitEntry(i);
					break;
				case 4:
					setEntry((short)i, 0);
					break;
				case 6:

					// Values of types 6 and 9 are collected into buffer for the statement reader,
					// with ';' between attributes after the first.
					if (item.isFirst())
					{
						if (separatorNeeded)
							appendText(";");

						separatorNeeded = true;
					}

					emitExpression(item.getItem());
					break;
				case 9:
					if (item.isFirst())
					{
						if (separatorNeeded)
							appendText(";");

						separatorNeeded = true;
					}
					appendText(StringDecoder.decode(new byte[] {}));
					emitExpression(item.getItem());
					break;
				default:
				{
					if (item.isFirst())
					{
						pendingValue = true;
					}

					// pendingValue starts a fresh accumulation in valueBuffer. While no value
					// fragment has arrived and the attribute is incomplete, an entry of kind 5
					// keeps its name open for the next chunk.
					if (pendingValue)
					{
						item.getValue().reset();

						if (!item.hasValueFragment() && !item.isComplete())
						{
							if (!item.isFirst() && !item.hasNameFragment())
							{
								break;
							}

							setEntry((short)i, 5);
							break;
						}

						pendingValue = false;
						valueBuffer.clear();
					}

					// tryAppend returning false marks an overflow at the 4096 limit. The attribute
					// is then treated as complete and finished with what has already been
					// accumulated.
					boolean overflow = (item.hasValueFragment() && !item.getValue().isEmpty() &&
										!valueBuffer.tryAppend(item.getItem(), 4096));

					if (!item.isComplete() && !overflow)
					{
						if (!item.isFirst() && !item.hasNameFragment())
						{
							break;
						}

						setEntry((short)i, 5);
						break;
					}

					lastType = 1;

					switch (type)
					{
					case 5:

						emitSpecial(i);
						break;

					case 7:
					{
						// Records only the first run of non-whitespace characters. For example,
						// "ab cd" gives "ab", and a value starting with whitespace gives an empty
						// span.
						int start  = textBuffer.length();
						int end = 0;
						int letters = countLetters(valueBuffer.getChars(), 0, valueBuffer.length());

						if (letters != 0)
						{
							end += addSpan(0, letters);
						}

						addRecordSpan(i, start, end);
						break;
					}

					case 8:
					{
						// Records every run of non-whitespace characters joined by single spaces.
						// For example, "ab  cd e" gives "ab", then skips 2 blanks for "cd", then 1
						// blank for "e", producing "ab cd e".
						int start  = textBuffer.length();
						int end = 0;
						int pos0	= 0;
						int l0		= countLetters(valueBuffer.getChars(), pos0, valueBuffer.length() - pos0);

						while (l0 != 0)
						{
							end += addSpan(pos0, l0);
							int next = pos0 + l0;
							pos0 = next + countDigits(valueBuffer.getChars(), next, valueBuffer.length() - next);
							l0 = countLetters(valueBuffer.getChars(), pos0, valueBuffer.length() - pos0);

							if (l0 != 0)
								end += textBuffer.append(' ', Integer.MAX_VALUE);
						}

						addRecordSpan(i, start, end);
						break;
					}

					default:

						emitEntry(i);
						break;
					}
				}
				}
			}

			// One kind-2 entry stands for all collected text. It is added when the tag ends, or on
			// every chunk when nested under forceHelpTransform.
			if (separatorNeeded && (this.handler.isLast() || (nested && forceHelpTransform)))
				setEntry(( short ) -1, 2);
		}
		else
		{
			startRun(list.enumerate());
		}
	}

	/**
	 * In compact mode a value starting with '#' keeps '#' plus the run of non-whitespace that
	 * follows. For example, "#abc def" gives "#abc". Every other value is emptied.
	 */
	private void emitSpecial(int index)
	{
		switch (classifyToken(valueBuffer.getChars(), valueBuffer.length(), nested))
		{
		case 3:
		{
			if (!compactMode)
			{
				break;
			}

			int l0   = countLetters(valueBuffer.getChars(), 1, valueBuffer.length() - 1);

			if (l0 == 0)
			{
				break;
			}

			addRecordSpan(index, textBuffer.length(), 0 + textBuffer.append('#', Integer.MAX_VALUE) + addSpan(1, l0));

			return;
		}

		default:
			break;
		}

		emitEntry(index);
	}

	/**
	 * In the non-verbose mode all attributes are written as they come, so count is just the
	 * attribute count. The only check is whether any attribute needs the localizer, which makes
	 * the tag nested.
	 */
	private void startRun(TokenList.AttributeEnumerator list)
	{
		count = list.count();
		useTable  = false;

		if ((localizer != null) && !nested && !canHelp)
		{
			for (int i = 0; i < list.count(); i++)
			{
				Node3   item = list.get(i).getItem();

				if (item.isFirst())
				{
					short initial = EntityTables.codeRanges[ item.getId() ].lengthA;
					short[] meta = {initial};

					resolveType(item.getItem(), meta, false);

					if (((meta[0] & 0x40) != 0) && (handler.isFirst() || !forceHelpTransform))
					{
						pendingJump = pendingJump || !nested;
						nested = true;

						return;
					}
				}
			}
		}
	}

	/**
	 * Stores the span as a record and stages a kind-3 entry whose value is the record index.
	 */
	private void addRecordSpan(int index, int pos, int len)
	{
		setEntry(( short ) addRecord( index, pos, len ), 3);
	}

	/**
	 * Returns the total that the two textBuffer appends report.
	 */
	private int addSpan(int pos, int len)
	{
		return textBuffer.append( "", Integer.MAX_VALUE ) +
			   textBuffer.append( valueBuffer.getChars(), pos, len, Integer.MAX_VALUE );
	}

	/**
	 * Kind 1 makes emitInstruction write an empty value, and resetting lastType stops later chunks
	 * from reusing this attribute's type.
	 */
	private void emitEntry(int index)
	{
		lastType = 1;
		setEntry(( short ) index, 1);
	}

	/**
	 * The table is not grown here, so callers rely on buildRecords having sized entries to at
	 * least the attribute count plus one.
	 */
	private void setEntry(short value, int	type)
	{
		entries[count].value = value;
		entries[count].kind = type;
		count++;
	}

	// Replaces the attribute action with the one mapped for the current tag, if any.
	private void resolveType(Node3 node, short[] meta, boolean fallback)
	{
		// Applies only when both the attribute's action and the current tag's start entry have bit
		// 0x80. The first matching (tag, attribute) pair in mappingEntries wins, and fallback
		// chooses its fourth column over the third. meta is an in/out parameter.
		if (((meta[0] & 0x80) != 0) &&
			((EntityTables.codeRanges[ handler.getTagId() ].start & 0x80) != 0))
		{
			for (EntityTables.MappingEntry entry : EntityTables.mappingEntries)
			{
				if ((entry.first == handler.getTagId()) && (entry.second == node.getId()))
				{
					meta[0] = (fallback ? entry.fourth : entry.third);

					break;
				}
			}
		}
	}

	@Override
	public void pump()
	{
		if (finished)
			return;

		// An event code of 0 means nothing is ready yet.
		byte ev = source.next();

		if (ev != 0)
			dispatch(ev);
	}

	/**
	 * Writes the head element once, before the first content that needs it, and reports whether
	 * the current event should still be processed. flushed stops further checks.
	 */
	private boolean detectSpecial()
	{
		if (skipNotes || !output.canWriteHead())
		{
			flushed = true;
			return true;
		}

		// Tokens of kinds 3 and 5 pass through without triggering the head.
		if ((handler.getKind() == 5) || (handler.getKind() == 3))
		{
			return true;
		}
		else if (output.getEncoding().getCodePage() == 65000)
		{
			writeDisplay();
			flushed = true;
		}
		else if (handler.getKind() == 4)
		{
			// Tags 54 and 52 are only noted, on their last chunk. The first other tag above 6
			// writes the head, wrapped in a 0x55 element when 54 was seen without 52.
			if (!sawLong && (handler.getTypeId() == 54))
			{
				if (handler.isLast())
				{
					sawLong = true;
				}
			}
			else if (!sawShort && (handler.getTypeId() == 52))
			{
				if (handler.isLast())
				{
					sawShort = true;
				}
			}
			else if ((handler.getTypeId() & 0xff) > 6)
			{
				if (sawLong && !sawShort)
				{
					output.writeNewLine(true);
					output.openTag((short)0x55);
					output.writeNewLine(true);
					writeDisplay();
					output.closeTag((short)0x55);
					output.writeNewLine(true);
				}
				else
				{
					if (sawShort)
					{
						output.writeNewLine(true);
					}
					writeDisplay();
				}

				flushed = true;
			}
		}
		else if (handler.getKind() == 2)
		{
			// Whitespace-only text before the head is dropped, because dispatch returns when this
			// is false.
			if (handler.isWhitespaceOnly())
			{
				return false;
			}

			// Rewinding makes the text write from its start once dispatch passes it on.
			handler.getText().rewind();

			if (sawLong && !sawShort)
			{
				output.writeNewLine(true);
				output.openTag((short)0x55);
				output.writeNewLine(true);
				writeDisplay();
				output.closeTag((short)0x55);
				output.writeNewLine(true);
			}
			else
			{
				if (sawShort)
				{
					output.writeNewLine(true);
				}
				writeDisplay();
			}

			flushed = true;
		}

		return true;
	}

	/**
	 * Counts characters up to the first whitespace, or up to len if none is found.
	 */
	private static int countLetters(char[] text, int pos, int len)
	{
		int letters = 0;

		while (len != 0)
		{
			if (ParseHelper.isWhitespace( text[ pos++ ]))
			{
				break;
			}

			letters++;
			len--;
		}

		return letters;
	}

	@Override
	public final boolean hasTarget()
	{
		return (output != null) && output.hasTarget();
	}

	@Override
	public final void flushTarget()
	{
		if (output != null)
		{
			output.flush();
		}
	}

	/**
	 * Restores the per-document state so the instance can be reused. Allocated arrays and buffers
	 * are kept, and the output is reset only when not standalone.
	 */
	@Override
	public final void reset()
	{
		if ((output != null) && !standalone)
		{
			output.reset();
		}

		finished	  = false;
		handler		  = null;
		active		  = true;
		inside_s71	  = false;
		pendingSpace  = false;
		intact		  = false;
		deferred	  = false;
		nested		  = false;
		inRange		  = false;
		canHelp		  = false;
		lastType	  = 0;
		depth		  = 0;
		pendingDepth  = 0;
		stopDepth	  = Integer.MAX_VALUE;
		markerCount	  = 0;
		state		  = 0;
		flushed		  = false;
		sawLong		  = false;
		sawShort	  = false;
		flagF		  = false;
	}

	/**
	 * Writes the 0xAA head element with a fixed 0xA8 attribute and a 0x9D attribute. The 0x9D
	 * value is written in two pieces: a fixed prefix, then the output code page's display name.
	 */
	private void writeDisplay()
	{
		EncodingProvider codePage = output.getEncoding();
		
		// Code page 65000 is swapped for the default encoding while writing, then restored. The
		// display name is still taken from the original code page.
		if (codePage.getCodePage() == 65000)
		{
			output.setEncoding(EncodingProvider.getDefault());
		}
		output.openTag((short)0xAA);
		
		output.writeAttribute((short)0xA8, StringDecoder.decode(new byte[] {}));
		output.writeAttributeName((short)0x9D);
		output.writeAttributeValue(StringDecoder.decode(new byte[] {}));
		output.writeAttributeValue(CodePageInfo.getByCodePage(codePage.getCodePage()).getDisplayName());
		
		if (codePage.getCodePage() == 65000)
		{
			output.setEncoding(codePage);
		}
	}

	/**
	 * Runs when an opcode 97 element opens and stays open. Collection starts only if scanKeyword
	 * left active set.
	 */
	private void markBlock()
	{
		if ((opcode == 97) && active)
		{
			inside_s71 = true;
		}
	}
	
	/**
	 * Applies end-tag side effects for the tag whose opcode handleOpen just loaded. It finishes
	 * collected text, closes pending elements, and maps or suppresses certain opcodes.
	 */
	private void closeBlock()
	{
		if ((opcode & 0xff) > 7)
		{
			if ((TagTypes.table[ opcode & 0xff ].flags & 2) != 0)
			{
				// Closing an opcode 97 block renders everything collected inside it, but only in
				// verbose mode.
				if ((opcode == 97) && inside_s71 && verbose)
				{
					finishRun();
				}

				inside_s71 = false;
				active	  = true;
			}

			if ((opcode != 83) && (opcode != 115))
			{
				if (opcode != 22)
				{
					if (opcode == 102)
					{
						intact = true;
					}
					else if ((opcode == 57) && verbose)
					{
						opcode = 58;
					}
				}
				else
				{
					if (pendingSpace && (stopDepth != 0))
					{
						output.closeTag((short) 0x36);
						output.writeLineBreak(true);
						pendingSpace = false;
					}

					if (compactMode)
						opcode = 36;
				}
			}
			else if (!verbose && (!clipRightLineColumn || (opcode != 83)))
			{
				// Without verbose, an opcode 83 with tracked globals suppresses everything from
				// here on: stopDepth 0 and the markers are dropped.
				if ((opcode == 83) && hasGlobals)
				{
					intact = true;
					stopDepth  = 0;
					markerCount   = 0;
				}
			}
			else
			{
				intact = true;
				// Closes, in reverse order, the 0xbe and 0x84 elements that scanKeyword opened for
				// the same opcodes.
				output.closeTag((short) 0x84);
				output.closeTag((short) 0xbe);
			}
		}
		else if ((opcode == 7) && verbose)
		{
			intact = true;
		}
	}

	/**
	 * Start-tag counterpart of closeBlock, run on a tag's first chunk. It may rewrite opcode, set
	 * flagF or active, mark the tag intact, or open wrapper elements.
	 */
	private void scanKeyword()
	{
		if ((opcode & 0xff) <= 7)
			return;

		switch (opcode)
		{
		case 22:
			if (compactMode)
			{
				flagF = true;

				opcode = 36;
			}

			break;

		case 57:

			if (verbose)
			{
				opcode = 58;
			}

			break;

		case 71:
		{
			if (verbose)
				break;

			handler.getAttributes().rewind();

			TokenList.AttributeEnumerator iter = handler.getAttributes().getEnumerator().enumerate();

			while (iter.moveNext())
			{
				Node3 item = iter.current().getItem();

				// For opcode 71 outside verbose mode, the tag is suppressed if attribute 105 is
				// present, or if attribute 168 matches either fixed value. The first such
				// attribute decides.
				if (item.getId() == 168)
				{
					if (!item.getValue().matches(StringDecoder.decode(new byte[] {}))
							&& !item.getValue().matches(StringDecoder.decode(new byte[] {})))
					{
						continue;
					}

					intact = true;

					return;
				}

				if (item.getId() == 105)
				{
					intact = true;

					return;
				}
			}

			break;
		}

		case 83:
		case 115:
			if (!verbose && (!clipRightLineColumn || (opcode != 83)))
			{
				break;
			}

			intact = true;

			output.writeLineBreak( true );
			output.openTag( ( short ) 0xbe );
			output.openTag( ( short ) 0x84 );
			output.beginContent();

			break;

		case 97:

			active = true;

			// Collection inside opcode 97 is turned off when attribute 0x14 is present and its
			// value differs from the fixed string.
			if (handler.getAttributes().find((short) 0x14) &&
				!handler.getAttributes().current().getValue().matches(StringDecoder.decode(new byte[] {})))
			{
				active = false;
			}

			break;

		case 102:
			intact = true;
			break;

		default:
			break;
		}
	}

	/**
	 * Replays the collected buffer through the Reader in mode 1 and writes each rule's selectors
	 * and properties as text. Reader code 1 ends the loop, and the buffer is then cleared for the
	 * next block.
	 */
	private void finishRun()
	{
		if (buffer == null)
			return;

		// For example, with a limit of 100 and 150 buffered characters, writeArguments runs in
		// weak mode and keeps only operands that pass the weak filter.
		boolean truncate = (MaxHorizontalFormulaLengthLimit != -1) && (buffer.length() > MaxHorizontalFormulaLengthLimit);

		scanner.reset( 1 );

		boolean   first = true;
		TextSink sink  = output.getTextSink();
		byte	 c;

		do
		{
			c = scanner.read();

			// Only events 4 and 6 that have both selectors and properties, and at least one
			// selector written, produce output.
			if (((6 == c) || (4 == c)) &&
				(scanner.getToken().getSelectors().count() != 0) &&
				(scanner.getToken().getProperties().count() != 0) &&
				writeArguments(scanner.getToken().getSelectors().enumerate(), sink, truncate))
			{
				if (scanner.getToken().isRuleStart())
				{
					sink.writeString(StringDecoder.decode(new byte[] {}));
				}

				boolean[] wrapper = {first};

				writeStatements(true, scanner.getToken().getProperties().enumerate(), sink, wrapper);
				first = wrapper[0];

				if (scanner.getToken().isRuleEnd())
				{
					sink.writeString(StringDecoder.decode(new byte[] {}));
					// After a rule end the next property starts a fresh list with no leading
					// separator.
					first = true;
				}
			}
		}
		while (1 != c);

		buffer.clear();
		scanner.close();
	}

	/**
	 * Replays the buffer in mode 0 and writes the properties of every event 5 into one attribute
	 * value, separated by "; ".
	 */
	private void emitAll(Output writer)
	{
		scanner.reset( 0 );

		TextSink sink  = writer.getAttributeValueSink();
		boolean   first = true;

		byte c;

		do
		{
			c = scanner.read();

			if ((5 == c) && (scanner.getToken().getProperties().count() != 0))
			{
				boolean[] wrapper = {first};
				writeStatements(false, scanner.getToken().getProperties().enumerate(), sink, wrapper);
				first = wrapper[0];
			}
		}
		while (1 != c);

		buffer.clear();
		scanner.close();
	}

	// Writes the collected statements into the text buffer instead of the output.
	private void collectRun()
	{
		// Uses the same replay as emitAll. markRun measures how far textBuffer grows during this
		// call to make a record.
		scanner.reset( 0 );

		if (helper == null)
		{
			helper = new SpanWriter(this, Integer.MAX_VALUE);
		}

		boolean   first = true;

		byte c;

		do
		{
			c = scanner.read();

			if ((5 == c) && (scanner.getToken().getProperties().count() != 0))
			{
				boolean[] wrapper = {first};
				writeStatements(false, scanner.getToken().getProperties().enumerate(), helper, wrapper);
				first = wrapper[0];
			}
		}
		while (1 != c);

		buffer.clear();
		scanner.close();
	}

	/**
	 * Maps a staged index to its attribute. In direct mode the index is used as is, kind 3 goes
	 * through its record, and other kinds store the attribute index themselves.
	 */
	private Node3 lookupEntry(int index)
	{
		if (!useTable)
		{
			return handler.getAttributes().get( index + baseIndex );
		}
		else if (entries[ index + baseIndex ].kind != 3)
		{
			return handler.getAttributes().get( (int) entries[ index + baseIndex ].value );
		}
		else
		{
			return handler.getAttributes().get( (int) records[ entries[ index + baseIndex ].value ].index );
		}
	}

	private int entryKind(int index)
	{
		return (!useTable ? 0 : entries[ index + baseIndex ].kind);
	}

	private int entryIndex(int index)
	{
		return entries[ index + baseIndex ].value;
	}

	/**
	 * Turns the collected text into a record and changes the entry to kind 4. The record keeps the
	 * entry's previous value, which is -1 for the kind-2 entry.
	 */
	private void markRun(int index)
	{
		int start = textBuffer.length();
		collectRun();
		int length = textBuffer.length() - start;
		int recordIndex = addRecord(entries[ index + baseIndex ].value, start, length);
		entries[ index + baseIndex ].value = (short) recordIndex;
		entries[ index + baseIndex ].kind = 4;
	}

	/**
	 * Counts leading whitespace characters, stopping at the first non-whitespace or at len.
	 * buildRecords uses it to step over the gap between words.
	 */
	private static int countDigits(char[] text, int pos, int len)
	{
		int digits = 0;

		while (len != 0)
		{
			if (!ParseHelper.isWhitespace( text[ pos++ ]))
			{
				break;
			}

			digits++;
			len--;
		}

		return digits;
	}

	/**
	 * Sends writeStatements output into the owner's textBuffer, passing threshold to each append
	 * as its limit.
	 */
	private static class SpanWriter implements TextSink
	{
		private final FormulaCompiler owner;
		private final int threshold;

		SpanWriter(FormulaCompiler owner, int threshold)
		{
			this.owner = owner;
			this.threshold = threshold;
		}

		@Override
		public final void writeChar(int ch)
		{
			// Code points needing two chars are split into a surrogate pair. The low half is
			// skipped once the buffer reaches threshold.
			if (CharClassifier.charCount(ch) == 1)
			{
				this.owner.textBuffer.append((char)ch, threshold);
			}
			else
			{
				this.owner.textBuffer.append(CharClassifier.highSurrogate(ch), threshold);
				
				if (!isFull())
				{
					this.owner.textBuffer.append(CharClassifier.lowSurrogate(ch), threshold);
				}
			}
		}

		@Override
		public final void writeString(String str)
		{
			this.owner.textBuffer.append(str, threshold);
		}

		@Override
		public final void writeChars(char[] str, int pos, int len)
		{
			this.owner.textBuffer.append(str, pos, len, threshold);
		}

		@Override
		public final boolean isFull() {
			return owner.textBuffer.length() >= threshold;
		}
	}

	/**
	 * One staged attribute action. value holds an attribute index for kinds 0, 1 and 5, a record
	 * index for kinds 3 and 4, and -1 for kind 2.
	 */
	private static class RowEntry extends Struct
	{
		int   kind;
		short value;

		static
		{
			CastHelper.register(RowEntry.class, new InstanceFactory()
			{
				public RowEntry create()
				{
					return new RowEntry();
				}

				@Override
				public Object createObject()
				{
					return create();
				}
			});
		}

		public RowEntry()
		{
		}

		/**
		 * The copy runs from this entry into the argument, so copy() fills the new instance from
		 * the receiver.
		 */
		public void copyFrom(RowEntry src)
		{
			src.kind = kind;
			src.value	  = value;
		}

		public RowEntry copy()
		{
			RowEntry copy = new FormulaCompiler.RowEntry();
			copyFrom( copy );
			return copy;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean matches( FormulaCompiler.RowEntry other )
		{
			return other.kind == kind && other.value == value;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ( value );
			result = prime * result + ( kind );
			return result;
		}

		@Override
		public boolean equals(Object taskValue )
		{
			assert(taskValue !=null);
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(null,taskValue)) 
				return false;
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, taskValue)) 
			        return true;
			if (!(taskValue instanceof FormulaCompiler.RowEntry)) return false;
                return matches((FormulaCompiler.RowEntry) taskValue);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyFrom((FormulaCompiler.RowEntry)obj);
		}
	}


	/**
	 * A span of textBuffer at offset with length characters, plus the attribute index it came
	 * from.
	 */
	private static class TokenRecord extends Struct
	{
		short index;
		int	  offset;
		int	  length;
		int   flags;

		static
		{
			CastHelper.register(TokenRecord.class, new InstanceFactory()
			{
				public TokenRecord create()
				{
					return new TokenRecord();
				}

				@Override
				public Object createObject()
				{
					return create();
				}
			});
		}

		public TokenRecord()
		{
		}

		public void copyFrom(TokenRecord src)
		{
			src.index = index;
			src.offset = offset;
			src.length = length;
			src.flags	  = flags;
		}

		public TokenRecord copy()
		{
			TokenRecord copy = new FormulaCompiler.TokenRecord();
			copyFrom( copy );
			return copy;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean matches( FormulaCompiler.TokenRecord other )
		{
			return 	other.index == index && 	other.offset == offset && 	other.length == length && 	other.flags == flags;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ( index );
			result = prime * result + ( length );
			result = prime * result + ( offset );
			result = prime * result + ( flags );
			return result;
		}
		
		@Override
		public boolean equals(Object obj )
		{
			assert(obj!=null);
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(null,obj)) 
				return false;
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, obj)) 
			        return true;
			if (!(obj instanceof FormulaCompiler.TokenRecord)) return false;
                return matches((FormulaCompiler.TokenRecord) obj);
		}

		@Override
		public Object Clone()
		{
			 return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyFrom((FormulaCompiler.TokenRecord)obj);
		}
	}


	/**
	 * Saved intact and nested flags for an element open at position. handleOpen restores them when
	 * depth returns to that position.
	 */
	private static class MarkerEntry extends Struct
	{
		int	   position;
		boolean   intact;
		boolean   nested;

		static
		{
			CastHelper.register(MarkerEntry.class, new InstanceFactory()
			{
				public MarkerEntry create()
				{
					return new MarkerEntry();
				}

				@Override
				public Object createObject()
				{
					return create();
				}
			});
		}

		public MarkerEntry()
		{
		}

		/**
		 * Like the other structs, this copies the receiver's fields into the argument.
		 */
		public void copyFrom(MarkerEntry src)
		{
			src.position = position;
			src.intact = intact;
			src.nested = nested;
		}

		public MarkerEntry copy()
		{
			MarkerEntry copy = new FormulaCompiler.MarkerEntry();
			copyFrom( copy );
			return copy;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean matches( FormulaCompiler.MarkerEntry other )
		{
			return other.position == position && other.intact == intact && other.nested == nested;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ( nested ? 1231 : 1237 );
			result = prime * result + ( intact ? 1231 : 1237 );
			result = prime * result + ( position );
			return result;
		}

		@Override
		public boolean equals(Object taskValue )
		{
			assert(taskValue !=null);
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(null,taskValue)) 
				return false;
			if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, taskValue)) 
			        return true;
			if (!(taskValue instanceof FormulaCompiler.MarkerEntry)) return false;
                return matches((FormulaCompiler.MarkerEntry) taskValue);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyFrom((FormulaCompiler.MarkerEntry)obj);
		}
	}

	private short	  lastType;
	private TextAccumulator valueBuffer = new TextAccumulator();
	/**
	 * Number of staged entries, or of attributes in direct mode. flushBuffer writes this many,
	 * starting at baseIndex.
	 */
	private int	  count;
	/**
	 * True when verbose staging filled entries, and false when lookups go straight to the
	 * attributes.
	 */
	private boolean useTable;
	private RowEntry[] entries;
	private boolean pendingValue;
	private int	  baseIndex;
	private boolean pendingJump;
	private int			  recordCount;
	private TokenRecord[] records;
	/**
	 * Holds the rewritten attribute text that records point into. It is cleared at the start of
	 * each verbose buildRecords.
	 */
	private TextAccumulator textBuffer = new TextAccumulator();
	private final Sink localizer;
	private FilterContext  writer;
	private final boolean standalone;
	/**
	 * 0 means nothing is open. 1, 3, 4, 5 and 6 mean tag text, tag name, attribute value,
	 * attribute name or fallback value continue on the next chunk.
	 */
	private byte	  state;
	private Reader  scanner;
	private Buffer			  buffer;
	/**
	 * Two units per open element, so handleLoop, handleJump and the marker shift all move by twice
	 * the element count.
	 */
	private int	   depth;
	private int	   pendingDepth;
	/**
	 * Elements at or beyond this depth are suppressed, and Integer.MAX_VALUE means none are.
	 */
	private int	   stopDepth	  = Integer.MAX_VALUE;
	private boolean  finished;
	private MarkerEntry[] markers;
	private int			  markerCount;
	private boolean inRange;
	private final boolean skipNotes;
	private final boolean verbose;
	private final boolean clipRightLineColumn;
	private boolean pendingSpace;
	private boolean canHelp;
	private boolean  flagF;
	/**
	 * True while inside an active opcode 97 block, where text is collected into buffer instead of
	 * written.
	 */
	private boolean inside_s71;
	private boolean sawShort;
	private boolean sawLong;
	private boolean  deferred;
	private static final Object lock			   = new Object();
	/**
	 * Set once the head element has been dealt with, so detectSpecial is no longer consulted.
	 */
	private boolean  flushed;
	private final boolean hasGlobals;
	private final boolean compactMode;
	private final TokenSource source;
	private final boolean		 StatementSeparator;
	private static Dictionary<String, String> keywords;
	private final int			 MaxHorizontalFormulaLengthLimit;
	private boolean active;
	private boolean nested;
	/**
	 * Suppresses output for the current tag. advance may still record it in a marker for the
	 * matching end tag.
	 */
	private boolean  intact;
	private boolean separatorNeeded;
	private byte   opcode;
	private static boolean					  keywordsReady;
	/**
	 * The current token, refreshed from the source on every dispatch.
	 */
	TokenList	   handler;
	private boolean isFormulaBegin;
	private boolean isFormulaFinish;
	private final boolean		 forceHelpTransform;
	private SpanWriter helper;
	Output		  output;
}
