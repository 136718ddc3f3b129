package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;

/**
 * The IDLE command of a monitored folder: it idles until the server reports a change of the
 * folder (an untagged response) or its task is canceled, then ends the idling.
 * The sync event tells the polling task that the folder has changed.
 */
class ImapIdleCommand extends ImapCommand
{
	private final ManualResetEvent syncEvent = new ManualResetEvent(false);
	private volatile ImapMonitoringEventHandler listener;
	private volatile ImapMessageInfoCollection knownMessages = new ImapMessageInfoCollection();
	private volatile boolean changed;
	private volatile int state = 0;

	public ImapIdleCommand(ImapContext context)
	{
		super(StringDecoder.decode(new byte[]{}), context);
	}

	public final ManualResetEvent getSyncEvent()
	{
		return syncEvent;
	}

	public final void setListener(ImapMonitoringEventHandler value)
	{
		listener = value;
	}

	public final ImapMonitoringEventHandler getChangeHandler()
	{
		return listener;
	}

	public final void setKnownMessages(ImapMessageInfoCollection value)
	{
		knownMessages = value;
	}

	/**
	 * Gets the messages of the folder known before the last change.
	 */
	public final ImapMessageInfoCollection getMessages()
	{
		return knownMessages;
	}

	@Override
	public boolean isFinished()
	{
		return isTerminated() || state == 2;
	}

	/**
	 * Before the end of the idling: waits for the server's continuation, then for a change
	 * of the folder or the cancellation of the task.
	 */
	@Override
	public void waitForResponse()
	{
		if (state == 1)
		{
			responseEvent.waitOne();
			while (!changed && !getContext().isCanceled() && !isTerminated())
			{
				syncEvent.waitOne(1000);
			}
		}
	}

	/**
	 * Sends IDLE, then, as the second round, the end of the idling.
	 */
	@Override
	public void sendCommand()
	{
		if (state == 0)
		{
			getFolder().setKeepReading(true);
			super.sendCommand();
			state = 1;
		}
		else
		{
			try
			{
				ByteWriter writer = new ByteWriter();
				writer.writeString(StringDecoder.decode(new byte[]{}));
				writer.writeBytes(lineEnding);
				getConnection().write(writer.toByteArray());
			}
			finally
			{
				getFolder().setKeepReading(false);
				state = 2;
			}
		}
	}

	/**
	 * An untagged response while idling is a change of the folder; the tagged one ends the command.
	 */
	@Override
	public void readResponse()
	{
		for (ImapResponse response : getUntaggedResponses())
		{
			if (response.getSize() == 1)
			{
				changed = true;
				syncEvent.set();
			}
		}
		if (state == 2)
		{
			super.readResponse();
		}
	}
}
