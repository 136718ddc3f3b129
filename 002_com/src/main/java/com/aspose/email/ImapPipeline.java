/*
 * Runs IMAP commands over one connection using two worker loops. processQueue takes queued
 * commands, sends them and moves them into the pending queue. processPending reads server replies
 * and hands each batch to the pending command it belongs to. The loops share pendingQueue under
 * pendingQueueLock, and each polls its own signal every 500 ms when idle. Replies are split at
 * CRLF, announced literals are read by length and folded into the line text, and each line becomes
 * an ImapResponse of kind 1 (untagged), 0 (continuation) or 2 (tagged), which decides how it is
 * routed.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.regex.Group;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapPipeline extends RequestProcessor
{
    /**
     * Guards tagCounter so that two concurrent nextTag calls never get the same number.
     */
    private final Object lock = new Object();
    private final String tagPrefix;
    private final EncodingProvider encoding;
    private final Regex tagResponsePattern;
    private final Regex responsePattern;
    private volatile int tagCounter;
    /**
     * Maps a lower-cased status word to an index; parseFlags turns index i (0 to 15) into the bit
     * value 1 << i.
     */
    private static final EnumIndexMap flagLookup = new EnumIndexMap("", "", StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
    		StringDecoder.decode(new byte[] {}));

    /** 
     Initializes a new instance of the ImapPipeline class.
     
     @param connection The connection.
    */
	public ImapPipeline( Connection connection)
	{
		super(connection);
		this.encoding = EncodingProvider.getDefault();
		// Built from the session's pool id and this connection's id; tagResponsePattern embeds it,
		// so only replies carrying this prefix are parsed as tagged.
		this.tagPrefix = StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] { connection.getSession().getPoolId(), connection.getConnectionId() });
		// Anchored at the start of the line; readResponses reads group 1 as the tag and group 2 as
		// the status word.
		this.tagResponsePattern = new Regex(StringUtils.concat(new String[] { "^(",
				tagPrefix, StringDecoder.decode(new byte[] {}) }), 0);
		// readResponses parses group 1 of this pattern as the literal length, so a match must
		// capture digits there.
		this.responsePattern = new Regex(StringDecoder.decode(new byte[] {}), 0); 
	}

    /** 
     Gets the tag prefix.
    */
	public final String getTagPrefix()
	{
		return tagPrefix;
	}

    /** 
     Gets the session.
    */
	public final ImapConnection getSession()
	{
		// The connection given to the constructor must be an ImapConnection, or this cast throws.
		return (ImapConnection)super.getConnection();
	}

    public final String nextTag()
	{
    	synchronized (lock)
		{
    		// Post-increment inside the lock, so the first tag uses counter 0, the next uses 1,
    		// and so on.
    		return StringUtils.format(StringDecoder.decode(new byte[] {}),
    				new Object[] { getTagPrefix(), tagCounter++ });
		}
	}

    /** 
     Adds a command to the pending queue unless a command with the same tag is already there.
     
     @param command The command.
    */
	@Override protected void addPending(AsyncTask command)
	{
		// A null command is ignored and does not start the pending worker.
		if (command == null)
		{
			return;
		}
		
		synchronized (pendingQueueLock)
		{
			boolean enqueued = false;
			
			for (AsyncTask item : pendingQueue)
			{
				// Every queued item and the new command must be ImapCommand; on a duplicate tag
				// the new command is dropped and the queued one keeps its place.
				if (StringUtils.areEqual(((ImapCommand) item).getTag(),
						((ImapCommand) command).getTag()))
				{
					enqueued = true;
				}
			}
			if (!enqueued)
			{
				pendingQueue.addItem(command);
			}
		}
		
		// The worker is started even for a duplicate, so the command already queued still gets its
		// replies read.
		startPendingWorker();
	}

    /** 
     Takes the command by tag.
     
     @param tag The tag.
     @return The removed command, or null if no pending command has the tag.
    */
	protected final ImapCommand takeCommandByTag(String tag)
	{
		synchronized (pendingQueueLock)
		{
			if (pendingQueue.size() > 0)
			{
				for (int i = 0; i < pendingQueue.size(); i++)
				{
					ImapCommand command = (ImapCommand)pendingQueue.get_Item(i);
					// Only the first command whose tag matches is removed; the comparison mode
					// comes from EncodingUtils.
					if (StringUtils.equalsWith(tag, command.getTag(), EncodingUtils.getComparison()))
					{
						pendingQueue.removeAt(i);
						return command;
					}
				}
				return null;
			}
			return null;
		}
	}

    /** 
     Processes the queue.
     
     @param state The state.
    */
	@Override protected void processQueue(Object state)
	{
		
		CancellationToken token = (CancellationToken)state;
		AsyncTask command = null;
		try
		{
			while (!disposed)
			{
				try
				{
					// Wait for the next queued command
					do
					{
						// && binds tighter than ||, so the loop exits when the token is both
						// completed and cancel-requested, or when the pipeline is disposed.
						if (token.getCompleted() && token.getCancelRequested() || isDisposed())
						{
							return;
						}
						
						command = takeQueued();
						
						if (command == null)
						{
							// The signal is reset before waiting, so only a set after this point
							// wakes the loop early; the 500 ms bound keeps cancellation checks
							// regular.
							queueSignal.reset();
							queueSignal.waitOne(500);
						}
					}
					while (command == null);
					
					do
					{
						if (token.getCompleted() && token.getCancelRequested())
						{
							return;
						}
						getSession().getInner().setWriteTimeout(command.getTimeout());
						command.waitForResponse();
						command.throwIfCanceled();
						if (!command.isFinished())
						{
							try
							{
								//Begin Command
								command.beginOperation();
								command.sendCommand();
							}
							finally
							{
								// endOperation runs even if sendCommand throws, so a failed send
								// still closes the operation.
								command.endOperation();
							}
							command.throwIfCanceled();
							// The command is queued for reading only after its bytes are sent, so
							// the reader never waits on an unsent command.
							addPending(command);
						}
					}
					while (!command.isFinished());
					
					// Without pipelining, the next queued command is taken only after this one
					// completes, so at most one command is in flight.
					if (!PipeliningStatus.to_Boolean(getSession().getSession().getPipeliningStatus()))
					{
						command.awaitCompletion();
					}
					command = null;
				}
				catch (ThreadAbortException e)
				{
					// On thread abort the session is disposed and the current command is not
					// completed.
					getSession().dispose();
					return;
				}
				catch (IOException e)
				{
					// An I/O failure fails the command, disposes the session and ends this worker.
					complete((AsyncTask)command, e);
					getSession().dispose();
					return;
				}
				catch (TimeoutException e)
				{
					complete((AsyncTask)command, e);
					// A FlagSettingTask timeout leaves the session open; the rethrow still ends
					// the worker.
					if (!(CastHelper.isInstance(command, FlagSettingTask.class)))
					{
						getSession().dispose();
					}
					throw e;
				}
				catch (RuntimeException e)
				{
					// Any other error fails only this command; the loop goes on with the next one.
					complete((AsyncTask)command, e);
				}
			}
		}
		finally
		{
			clearQueueWorker();
		}
	}

    /** 
     Reads the responses for the pending commands.
     
     @param state The state.
    */
	@Override protected void processPending(Object state)
	{
		CancellationToken token = (CancellationToken)state;
		ImapCommand imapCommand = null;
		try
		{
			while (!isDisposed())
			{
				
				// Null means the token was cancelled or the pipeline disposed, which ends the
				// loop.
				imapCommand = waitForCommand(token);
				
				if (imapCommand != null)
				{
					processCommand(imapCommand);
				}
				else
				{
					break;
				}
			}
		}
		finally
		{
			clearPendingWorker();
		}
	}

    private ImapResponse[] readResponses(boolean streamCommand,
    		 ImapCommand command)
	{
		ByteArrayOutputStream memory;
		// A 32768-byte buffer is rented from the session pool and returned in the outer finally on
		// every exit path.
		byte[] buffer = getSession().getSession().getByteArrayPool().rent(32768);
		try
		{
			boolean isStartResponse = false;
			List<byte[]> literals = new List<byte[]>();
			memory = new ByteArrayOutputStream();
			
			List<ImapResponse> responseStack = new List<ImapResponse>();
			boolean isLineEnd = false;
			while (true)
			{
				int bufferReadCount;
				try
				{
					bufferReadCount = getSession().readBytes(buffer);
				}
				catch (AuthenticationException exception)
				{
					throw new ImapException(
							"Unable to read data from the transport connection.",
							exception);
				}
				
				// A zero-byte read is retried at once.
				if (bufferReadCount == 0)
				{
					continue;
				}
				
				boolean flag = false;
				int bufferIndex;
				// Bytes are copied until an LF follows a CR; isLineEnd persists across reads, so a
				// CR at the end of one read and an LF at the start of the next still end the line.
				// With 10 bytes read and CRLF at 4 and 5, bufferIndex stops at 6 and 4 bytes
				// remain.
				for (bufferIndex = 0; bufferIndex < bufferReadCount && !flag; bufferIndex++)
				{
					
					byte b = buffer[bufferIndex];
					memory.write(b);
					if (isLineEnd && b == 10)
					{
						flag = true;
					}
					isLineEnd = b == 13;
				}
				
				if (!flag)
				{
					continue;
				}
				
				int remaining = bufferReadCount - bufferIndex;
				if (remaining > 0)
				{
					//Send the rest back for the next cycle
					getSession().writeBytes(buffer, bufferIndex, remaining);
				}
				
				byte[] response = memory.toByteArray();
				String line = encoding.getString(response);
				// A literal is announced: read its bytes and keep reading the line
				if (StringUtils.indexOfChar(line, '{') > -1)
				{
					Match match = responsePattern.match(line);
					if (match.isSuccess())
					{
						Group group = match.getGroups().get(1);
						boolean isParse = false;
						int contentLength = 0;
						
						{
							int[] out = {contentLength};
							// tryParse returns success, so isParse is true when parsing failed.
							isParse = !(GenderConverter.tryParse(group.getValue(),
									out));
							contentLength = out[0];
						}
						
						if (isParse)
						{
							throw new ImapException(
									"Literal length parsing error: '{0}'",
									line);
						}
						
						literals.addItem(readBytes(contentLength));
						continue;
					}
				}
				memory.reset();
				// Drops the trailing CRLF.
				String eol = StringUtils.remove(line, line.length() - 2, 2);
				String expandedLine = eol;
				// A lone ")" closes a list opened before a literal: it is appended to the previous
				// response's text instead of becoming a new entry, and reading continues.
				if (")".equals(expandedLine) && responseStack.size() > 0)
				{
					ImapResponse last = responseStack.get(responseStack
							.size() - 1);
					ImapResponse newLast = new ImapResponse(last.getUid(),
							last.getSize(), last.getSequenceNumber(),
							last.getLabel(), last.getResponse() + ")",
							new List<byte[]>(last.getParts()));
					responseStack.set_Item(responseStack.size() - 1,
							newLast);
					continue;
				}
				
				// Literals are substituted in read order, and each replaces the first token
				// matching its own length.
				for (byte[] literal : literals)
				{
					try
					{
						expandedLine = expandLiterals(expandedLine, literal);
					}
					catch (RuntimeException argumentOutOfRangeException)
					{
						// A substitution failure is skipped only when the command ignores literal
						// errors; otherwise it is rethrown.
						if (command != null)//It may be a command continuation, so just continue
						{
							if(command.isLiteralErrorIgnored())
								continue;
						}
						throw argumentOutOfRangeException;
					}
				}
				try
				{
					if (StringUtils.startsWith(eol, "* ") || "*".equals(StringUtils.trim(eol)))
					{
						// The second word is used as the status word only when there are at least
						// three words: "* A B" gives "A", while "* A" gives null, which parseFlags
						// treats as empty text.
						String[] strings = StringUtils.split(eol, ' ');
						
						String s = null;
						
						if (strings.length > 2)
						{
							s = strings[1];
						}
						
						ImapResponse completeContainer = new ImapResponse("*", 1,
								parseFlags(s), eol, expandedLine,
								new List<byte[]>(literals));
						responseStack.addItem(completeContainer);
						// 16 is the parseFlags value for lookup index 4; it moves the session to
						// state 3, which also turns off the untagged filter in shouldStopReading.
						if (completeContainer.getSequenceNumber() == 16)
						{
							isStartResponse = true;
							getSession().setState(3);
						}
						// Unless the session keeps reading, the batch ends after this untagged
						// line once state 3 was reached or for a stream command; otherwise
						// untagged lines are collected until a tagged or continuation line.
						if (!getSession().isKeepReading() && isStartResponse)
						{
							break;
						}
						
						if (!getSession().isKeepReading() && streamCommand)
						{
							break;
						}
						continue;
					}
					else
					{
						if (StringUtils.startsWith(eol, "+ ") || "+".equals(StringUtils.trim(eol)))
						{
							// A continuation line always ends the batch and gets kind 0 and code
							// 65536.
							ImapResponse completeContainer = new ImapResponse("+",
									0, 65536, eol, expandedLine,
									new List<byte[]>(literals));
							
							responseStack.addItem(completeContainer);
							break;
						}
						// Any other line must be tagged with this pipeline's prefix, or the read
						// fails.
						Match match = this.tagResponsePattern.match(eol);
						if (!match.isSuccess())
						{
							throw new ImapException(
									"Imap server returned an invalid response: '{0}'",
									eol);
						}
						
						String group = match.getGroups().get(1)
								.getValue();
						
						String s = match.getGroups().get(2).getValue();
						ImapResponse completeContainer = new ImapResponse(
								group, 2, parseFlags(s), eol, expandedLine,
								new List<byte[]>(literals));
						responseStack.addItem(completeContainer);
					}
				}
				finally
				{
					// Each ImapResponse already holds its own copy, so clearing here only resets
					// the literals for the next line.
					literals.clear();
				}
				// A tagged line ends the batch.
				break;
			}
			
			// Order is kept; processCommand routes the batch by its last element.
			return (ImapResponse[])responseStack.toArray((new ImapResponse[0]));
		}
		finally
		{
			getSession().getSession().getByteArrayPool().return_(buffer);
		}
	}

    /**
     * Uses the default encoding, not the encoding field of a pipeline instance.
     */
    static String expandLiterals( String response,  byte[] literal)
	{
		return substituteLiteral(EncodingProvider.getDefault(), response, literal);
	}

    /** 
     Copy literal content into response, replacing the first {length} token with the literal text in double quotes
     
     @param encoding The encoding.
     @param response The response.
     @param literal The literal.
     @return Copy of response where the first "{length}" token is replaced with the byte content string in double quotes
    */
	 static String substituteLiteral( EncodingProvider encoding,
			 String response,  byte[] literal)
	{
		// startIndex stays 0, so only the first occurrence of the length token is replaced. If the
		// token sits at index 10 and is 4 characters long, characters 0 to 9 are kept, the quoted
		// text follows, then the rest from index 14.
		int startIndex = 0;
		int nextIndex = 0;
		TextBuilder expandedResponse = new TextBuilder();
		// A null or empty literal leaves the response unchanged.
		if (literal != null && literal.length > 0)
		{
			String t = StringUtils.replace(MailAddressParser.escape(
					encoding.getString(literal)),
					"\"",
					StringDecoder.decode(new byte[] {}));
			String lengthToken = StringUtils.format(StringDecoder.decode(new byte[] {}),
					new Object[] { literal.length });
			
			int index = StringUtils.indexOf(response, lengthToken,
					startIndex);
			
			if (index == -1)
			{
				// readResponses catches this and either skips the literal or rethrows, depending
				// on the command.
				throw new ImapException(
						"Index out of range: {0}",
						StringUtils.concat(new String[] { lengthToken,
								StringDecoder.decode(new byte[] {}),
								response }));
			}
			
			int count = index - startIndex;
			
			if (count > 0)
			{
				expandedResponse.append(StringUtils.substring(response, startIndex,
						count));
			}
			
			
			expandedResponse.append(StringUtils.concat(new String[] {
					"\"", t,
					"\"" }));

			nextIndex = startIndex + count + lengthToken.length();
			
			count = response.length() - nextIndex;
			
			if (count > 0)
			{
				expandedResponse.append(StringUtils.substring(response, nextIndex,
						count));
			}
		}
		else
		{
			expandedResponse.append(response);
		}
		return expandedResponse.toString();
	}

    /**
     * Reads exactly contentLength bytes, calling readBytes as often as needed.
     */
    private byte[] readBytes(int contentLength)
	{
		// A length of zero or less returns an empty array without reading.
		if (contentLength < 1)
		{
			return new byte[] {};
		}
		// For 70000 bytes the chunk is 32768, and the reads ask for 32768, 32768 and then 4464
		// bytes.
		int chunkSize = Math.min(contentLength, 32768);
		ByteArrayOutputStream result = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int num = 0;
		while (num < contentLength)
		{
			int read;
			try
			{
				read = getSession().readBytes(chunk, 0, Math.min(chunk.length, contentLength - num));
			}
			catch (AuthenticationException exception)
			{
				throw new ImapException(
						"Unable to read data from the transport connection.",
						exception);
			}
			if (read > 0)
			{
				result.write(chunk, 0, read);
			}
			num += read;
		}
		return result.toByteArray();
	}

    private int parseFlags( String text)
	{
		if (text == null)
		{
			text = "";
		}
		// An unknown word, including empty text, falls to the default of 65536.
		switch (flagLookup.getIndex(StringUtils.toLower((text))))
		{
			case 0:
			{
				return 1;
			}
			case 1:
			{
				return 2;
			}
			case 2:
			{
				return 4;
			}
			case 3:
			{
				return 8;
			}
			case 4:
			{
				return 16;
			}
			case 5:
			{
				return 32;
			}
			case 6:
			{
				return 64;
			}
			case 7:
			{
				return 128;
			}
			case 8:
			{
				return 256;
			}
			case 9:
			{
				return 512;
			}
			case 10:
			{
				return 1024;
			}
			case 11:
			{
				return 2048;
			}
			case 12:
			{
				return 4096;
			}
			case 13:
			{
				return 8192;
			}
			case 14:
			{
				return 16384;
			}
			case 15:
			{
				return 32768;
			}
			default:
			{
				return 65536;
			}
		}
	}

    private ImapCommand waitForCommand(CancellationToken token)
	{
		ImapCommand command = null;
		
		// Polls the head of the pending queue every 500 ms; returns null only on cancellation or
		// disposal.
		while (!(token.getCompleted() && token.getCancelRequested()))
		{
			if (isDisposed())
			{
				break;
			}
			
			command = peekCommand();
			
			if (command != null)
			{
				break;
			}
			pendingSignal.reset();
			pendingSignal.waitOne(500);
		}
		return command;
	}

    private ImapCommand peekCommand()
	{
		synchronized (pendingQueueLock)
		{
			if (pendingQueue.size() > 0)
			{
				// The command is only peeked; it stays queued until selectNextCommand or a later
				// read removes it.
				return (ImapCommand)pendingQueue.get_Item(0);
			}
			return null;
		}
	}

    private void processCommand( ImapCommand command)
	{
		ImapResponse[] response = null;
		ImapCommand nextCommand = null;
		try
		{
			{
				getSession().getInner().setReadTimeout(command.getTimeout());
				// Flag-setting and idle commands are read in stream mode, which lets untagged
				// lines end a batch and be delivered.
				boolean isStreamCommand = CastHelper.isInstance(command, FlagSettingTask.class) || CastHelper.isInstance(command, ImapIdleCommand.class);
				response = readResponses(isStreamCommand, command);
				ImapResponse line = response == null || response.length == 0
						? null
						: response[response.length - 1];
				
				// A skipped batch is dropped; the command stays at the head and the next loop
				// reads again.
				if (line == null || shouldStopReading(isStreamCommand, line))
				{
					return;
				}
				// Only tagged replies (kind 2) carry a tag for matching.
				String tag = line.getSize() == 2 ? line.getUid() : null;
				{
					nextCommand = selectNextCommand(line, command, tag);
					if (nextCommand == null)
					{
						return;
					}
				}
				nextCommand.setResponses(response);
				nextCommand.readResponse();
				nextCommand.throwIfCanceled();
				nextCommand.finish();
			}
		}
		catch (RuntimeException exception)
		{
			// When no command was chosen, the peeked command takes the error.
			if (nextCommand == null)
			{
				nextCommand = command;
			}
			
			handleError(nextCommand, exception);
		}
	}

    private ImapCommand selectNextCommand( ImapResponse line,
    		 ImapCommand command,  String tag)
	{
		ImapCommand command1;
		// A continuation goes to the peeked head command, which stays in the queue so the queue
		// worker can send its next part.
		if (line.getSize() == 0)
		{
			command1 = command;
		}
		else
		{
			if (tag == null)
			{
				// Untagged batches get here only for stream commands or in state 3, and go to
				// takePending.
				command1 = (ImapCommand)takePending();
			}
			else
			{
				// Null when no pending command has this tag, and processCommand then drops the
				// batch.
				command1 = takeCommandByTag(tag);
			}
		}
		return command1;
	}

    private boolean shouldStopReading( boolean isStreaming,
    		 ImapResponse container)
	{
		// For a non-stream command outside state 3, an untagged last line is skipped, and so is a
		// tagged one whose tag group is empty.
		boolean condition = !isStreaming && getSession().getState() != 3;
		boolean isComplete = container.getSize() == 1;
		boolean isLabeled = StringUtils.isNullOrEmpty(container.getUid());
		return condition && (isComplete || isLabeled);
	}

    private void handleError( AsyncTask command,
    		 RuntimeException ex)
	{
		// A thread abort is not reported to the command; it, an I/O failure or a timeout disposes
		// the session and is rethrown, ending the pending worker.
		boolean cancel = CastHelper.isInstance(ex, ThreadAbortException.class);
		
		boolean abort = cancel || CastHelper.isInstance(ex, IOException.class) ||
				CastHelper.isInstance(ex, TimeoutException.class);

		if (!cancel)
		{
			complete((AsyncTask)command, ex);
		}
		
		if (!abort)
		{
			return;
		}
		getSession().dispose();
		throw ex;
	}
	
	
	@Override
	public Connection getConnection() {
		
		// Returns the same object as getSession, typed as Connection.
		return this.getSession();
	}
}
