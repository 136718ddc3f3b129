/*
 * Drives one POP3 connection with two loops: processQueue takes queued requests and writes them,
 * and processPending takes sent requests and reads their replies. After sendCommand a request
 * moves from the queue to the pending list through addPending. processPending then fills its
 * responses from readResponseLines, calls readResponse and finishes it. When idle, both loops poll
 * every 500 ms, and they stop on disposal or on a completed cancellation. Transport errors end a
 * loop, while other runtime errors only complete the request that failed.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.CharHelper;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/**
 POP3 connection worker that sends queued commands and reads their responses.
*/
class ConnectionWorker extends RequestProcessor
{
	/**
	 * Default encoding used to turn each raw line into ResponseLine text.
	 */
	private final Encoding encoding = Encoding.getDefaultEncoding();

	public ConnectionWorker(Connection connection)
	{
		super(connection);
	}

	@Override
	protected void processQueue(Object state)
	{
		CancellationToken cancellationToken = (CancellationToken)state;
		AsyncTask request = null;

		try
		{
			while (!isDisposed())
			{
				try
				{
					// Stops only when the token is both completed and cancel-requested, or when
					// the worker is disposed.
					if ((cancellationToken.getCompleted() && cancellationToken.getCancelRequested()) || isDisposed())
					{
						return;
					}

					request = takeQueued();

					if (request == null)
					{
						queueSignal.reset();
						// Waits up to 500 ms for new work and then checks again, so disposal is
						// noticed even without a signal.
						queueSignal.waitOne(500);
					}

					// Repeats waitForResponse and sendCommand until the request reports finished.
					// AuthCommand relies on this: its waitForResponse blocks until readResponse
					// has stored the reply that its next line answers.
					while (request != null)
					{
						if (cancellationToken.getCompleted() && cancellationToken.getCancelRequested())
						{
							return;
						}

						// Each request sets its own write timeout before sending.
						getConnection().getInner().setWriteTimeout(request.getTimeout());

						request.waitForResponse();
						if (!request.isFinished())
						{
							request.throwIfCanceled();
							try
							{
								request.beginOperation();
								request.sendCommand();
								request.throwIfCanceled();
							}
							finally
							{
								request.endOperation();
							}
							request.throwIfCanceled();
							addPending(request);
						}

						if (request.isFinished())
						{
							// Without pipelining the sender waits for this request to complete
							// before taking the next, so only one command is in flight.
							if (!PipeliningStatus.to_Boolean(getConnection().getSession().getPipeliningStatus()))
							{
								request.awaitCompletion();
							}

							request = null;
							break;
						}
					}
				}
				catch (ThreadAbortException e)
				{
					getConnection().dispose();
					return;
				}
				catch (IOException e)
				{
					// A transport error completes the request with the error, fails the worker and
					// ends the loop.
					complete(request, e);
					fail(e);
					return;
				}
				catch (TimeoutException te)
				{
					complete(request, te);
					// A timeout while waiting for the greeting task completes that request but
					// does not fail the worker.
					if (!(CastHelper.is(request, AutoStartResultTask.class)))
					{
						fail(te);
					}

					return;
				}
				catch (RuntimeException e)
				{
					// Other errors complete only this request; the loop goes on to the next one.
					complete(request, e);
				}
			}
		}
		finally
		{
			// Runs on every exit, including the returns above.
			clearQueueWorker();
		}
	}

	@Override
	protected void processPending(Object state)
	{
		CancellationToken cancellationToken = (CancellationToken)state;
		Pop3Command request = null;

		try
		{
			while (!isDisposed())
			{
				try
				{
					if ((cancellationToken.getCompleted() && cancellationToken.getCancelRequested()) || isDisposed())
					{
						return;
					}

					request = (Pop3Command)takePending();

					if (request == null)
					{
						pendingSignal.reset();
						pendingSignal.waitOne(500);
					}

					while (request != null)
					{
						getConnection().getInner().setReadTimeout(request.getTimeout());

						request.throwIfCanceled();

						// isSingleLineResponse makes the reader return after the first line;
						// otherwise lines are gathered up to the lone "." terminator.
						request.setResponses(readResponseLines(request.isSingleLineResponse()));

						request.readResponse();

						request.beginOperation();

						request.finish();

						request.throwIfCanceled();

						request = null;
						break;
					}
				}
				catch (ThreadAbortException e)
				{
					getConnection().dispose();
					throw e;
				}
				catch (IOException e)
				{
					// Unlike on the sending side, transport errors and timeouts while reading
					// dispose the whole connection and propagate.
					complete(request, e);
					getConnection().dispose();
					throw e;
				}
				catch (TimeoutException te)
				{
					complete(request, te);
					getConnection().dispose();
					throw te;
				}
				catch (RuntimeException e)
				{
					complete(request, e);
				}
			}
		}
		finally
		{
			clearPendingWorker();
		}
	}

	/**
	 * Reads one reply from the connection, as a single line or as a multi-line block. Bytes are
	 * collected until a CR followed by LF. A CR at the end of one read still pairs with an LF at
	 * the start of the next, and a bare LF does not end a line.
	 */
	private ResponseLine[] readResponseLines(boolean forceSingleResponse)
	{
		final int BUFFER_SIZE = 32768;
		// The buffer comes from the session pool and is returned in finally, even on error.
		byte[] buffer = getConnection().getSession().getByteArrayPool().rent(BUFFER_SIZE);
		try
		{
			List<ResponseLine> imapResponses = new List<ResponseLine>();
			List<Byte> bytes = new List<Byte>();

			boolean wasCarriageReturnOnPrevCharacter = false;
			int read = 0;

			while (true)
			{
				try
				{
					read = getConnection().readBytes(buffer);
				}
				catch (RuntimeException e)
				{
					throw new Pop3Exception("Unable to read data from the transport connection.", e);
				}

				// A read of zero bytes just loops and reads again.
				if (read == 0)
				{
					continue;
				}

				boolean endDetected = false;
				int startPos = 0;
				// startPos ends one past the LF, so read - startPos counts the bytes that belong
				// to the next line.
				for (; startPos < read && !endDetected; startPos++)
				{
					byte current = buffer[startPos];
					bytes.addItem(current);

					if (wasCarriageReturnOnPrevCharacter && current == '\n')
					{
						endDetected = true;
					}

					wasCarriageReturnOnPrevCharacter = current == (byte)'\r';
				}

				if (!endDetected)
				{
					continue;
				}

				// bytes after the line end are handed back to the connection
				if (read - startPos > 0)
				{
					getConnection().writeBytes(buffer, startPos, read - startPos);
				}

				if (bytes.size() > 0 && (bytes.get_Item(bytes.size() - 1) & 0xFF) == '\n')
				{
					bytes.removeAt(bytes.size() - 1);
				}

				if (bytes.size() > 0 && (bytes.get_Item(bytes.size() - 1) & 0xFF) == '\r')
				{
					bytes.removeAt(bytes.size() - 1);
				}

				// A line longer than one byte that starts with "." loses that dot. For example
				// ".." becomes a data line "." and is kept, while a lone "." is the terminator.
				boolean hasDotStuffedPrefix = bytes.size() > 1 && bytes.get_Item(0) == '.';
				if (hasDotStuffedPrefix)
				{
					bytes.removeAt(0);
				}

				byte[] byteArray = new byte[bytes.size()];
				for (int i = 0; i < byteArray.length; i++)
				{
					byteArray[i] = bytes.get(i);
				}

				bytes.clear();

				TextBuilder textBuilder = new TextBuilder();
				// The status word is at most the first four bytes, stopping at whitespace; it is
				// uppercased and looked up in responseCodes, where position 0 gives type 1,
				// position 1 gives type 2 and anything else type 0.
				for (int i = 0; i < 4 && i < byteArray.length; i++)
				{
					char ch = (char)(byteArray[i] & 0xFF);
					if (CharHelper.isWhiteSpace(ch))
					{
						break;
					}

					textBuilder.append(ch);
				}

				int responseType = 0;
				switch (responseCodes.indexOf(StringHelper.toUpperInvariant(textBuilder.toString())))
				{
					case 0:
						responseType = 1;
						break;
					case 1:
						responseType = 2;
						break;
					default:
						break;
				}

				// A type 2 line ends the reply at once, even in a multi-line read, and is returned
				// alone.
				if (responseType == 2 || forceSingleResponse)
				{
					return new ResponseLine[] { new ResponseLine(responseType, encoding, byteArray) };
				}
				else if (byteArray.length == 1 && byteArray[0] == '.' && !hasDotStuffedPrefix)
				{
					// The terminator line itself is not included in the returned lines.
					return imapResponses.toArray(new ResponseLine[0]);
				}
				else
				{
					imapResponses.addItem(new ResponseLine(responseType, encoding, byteArray));
				}
			}
		}
		finally
		{
			getConnection().getSession().getByteArrayPool().return_(buffer);
		}
	}

	private static final EnumIndexMap responseCodes = new EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
}
