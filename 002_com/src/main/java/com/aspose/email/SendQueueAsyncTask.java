/*
 * A background SMTP loop that polls the client's spool folder and, on each pass, loads up to
 * batchSize spooled files as messages, sends them as one batch and deletes the files it has
 * handled. When the folder is empty it waits idleDelay before polling again. Files whose deletion
 * fails are remembered and their deletion is retried on later passes. The client is marked active
 * for the life of the loop.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.io.SpoolHelper;
import com.aspose.email.internal.util.Math;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class SendQueueAsyncTask extends SmtpSessionCommand
{
	public SendQueueAsyncTask(SendQueueSession session)
	{
		super(EncodedStrings.decode(new byte[] { }), session);
		;
	}

	@Override
	void run()
	{
		try
		{
			// Cleared in the finally block, so the flag drops even when the loop ends with an
			// exception.
			getClient().setActive(true);
			String[] entriesArr;

			// Files whose deletion failed: they are left out of later batches, so they are not
			// sent twice, and their deletion is retried at the end of each pass.
			List<String> ignored = new List<String>();
			while (!isCanceled() && !isCancelled())
			{
				if (SpoolHelper.hasEntries(getClient().getSmtpQueueLocation()))
				{
					// Make a copy of the entries.
					List<String> entries = new List<String>(com.aspose.email.system.Array.<String>toGenericList(
							SpoolHelper.entries(getClient().getSmtpQueueLocation())));
					// With 120 spooled files, a pass handles only the first 50, and the rest are
					// picked up by later passes once the handled files are gone.
					int count = Math.min(entries.size(), batchSize);
					if (count > 0)
					{
						entriesArr = new String[count];
						entries.copyTo(0, entriesArr, 0, count);

						com.aspose.email.system.collections.generic.Dictionary<MailMessage, String> batch =
								new com.aspose.email.system.collections.generic.Dictionary<MailMessage,String>();
						for (String fileName : entriesArr)
						{
							if (!ignored.containsItem(fileName))
							{
								try
								{
									// A file that cannot be opened or parsed is silently left out
									// of the batch.
									com.aspose.email.system.io.FileStream stream = FileUtils.openStream(fileName);
									try
									{
										MailMessage mailMessage = MailMessage.loadMessage(stream);
										batch.addItem(mailMessage, fileName);
									}
									finally
									{
										if (stream != null) stream.dispose();
									}
								}
								catch (RuntimeException eio)
								{
								}
							}
						}
						SendMessagesResult result = null;
						new EventHandler()
						{
							public void handle(Object sender, MailMessageEventArgs e)
							{
								getClient().markSent(e.getMessage());
							}

							@Override
							public void invoke(Object sender, EventArgs e)
							{
								handle(sender, (MailMessageEventArgs) e);
							}
						};
						try
						{
							// If the send throws the library exception with a SendMessagesResult
							// as its details, that result drives per-message cleanup. Any other
							// details leave result null. Other exception types end the loop.
							new SendMessagesCommand(SendQueueAsyncTask.this, batch.getKeys(), null).run();
						}
						catch (AsposeException e)
						{
							result = (SendMessagesResult) ((e.getErrorDetails() instanceof SendMessagesResult)
									? e.getErrorDetails() : null);
						}
						if (result == null)
						{
							// With no result, every file of the pass is deleted, including any
							// that failed to load.
							for (String fileName : entriesArr)
							{
								try
								{
									if (FileUtils.exists(fileName))
										FileUtils.delete(fileName);
								}
								catch (RuntimeException eio)
								{
									ignored.addItem(fileName);
								}
							}
						}
						else
						{
							for (MailMessage m : result.getSucceededItems())
							{
								String fileName = batch.get_Item(m);
								try
								{
									if (FileUtils.exists(fileName))
										FileUtils.delete(fileName);
								}
								catch (RuntimeException eio)
								{
									ignored.addItem(fileName);
								}
							}
							// Files of failed messages are deleted too, and the client is told to
							// drop each failure, so a failed message is not retried from the
							// spool.
							for (KeyValuePair<MailMessage, com.aspose.email.system.exceptions.Exception> kvp : result.getFailed())
							{
								MailMessage m = kvp.getKey();
								String fileName = batch.get_Item(m);
								try
								{
									if (FileUtils.exists(fileName))
										FileUtils.delete(fileName);
								}
								catch (RuntimeException eio)
								{
									ignored.addItem(fileName);
								}
								getClient().removeFailed(m);
							}
						}
						List<String> removed = new List<String>();
						// Retries deletion of earlier failures; a file that is already gone counts
						// as removed.
						for (String fileName : ignored)
						{
							try
							{
								if (FileUtils.exists(fileName))
									FileUtils.delete(fileName);
								removed.addItem(fileName);
							}
							catch (RuntimeException eio)
							{
							}
						}
						// Successful entries are taken out of ignored in a second loop rather than
						// while ignored is being iterated.
						for (String fileName : removed)
						{
							if (ignored.containsItem(fileName))
								ignored.removeItem(fileName);
						}

					}
					else
						ThreadIds.waitForGate(this.idleDelay);

				}
				else
					ThreadIds.waitForGate(this.idleDelay);
			}
		}
		finally
		{
			getClient().setActive(false);
		}
	}

	/**
	 * Maximum number of spool files loaded and sent in one pass.
	 */
	private int batchSize = 50;

	/**
	 * Value passed to the wait between polls that find nothing to send.
	 */
	private int idleDelay = 2000;
}
