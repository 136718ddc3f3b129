/*
 * Fetches many messages, by integer ids or string tags, as MailMessage objects. A top-level
 * command (depth 0) with more than one item takes up to the pool's retry count of connections and
 * deals the items round-robin among them. It then starts one depth-1 child per connection
 * asynchronously; each child fetches directly through ImapFetchPartsCommand. Child results go into
 * one shared list under a lock, and the parent waits on an event until every connection id has
 * been handed back.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;

class ImapParallelFetchCommand extends ImapConnectedCommand
{
	/**
	 * Copied from the caller's iterable at construction; holds Integer ids or String tags, as
	 * usesIntegerIds records.
	 */
	private final List items;
	private final boolean usesIntegerIds;
	// 0 for the command the client runs, which splits the items over its connections
	private volatile int depth;

	final int getDepth()
	{
		return depth;
	}

	final void setDepth(int value)
	{
		depth = value;
	}

	private List<Integer> toIntegerList(Iterable<Integer> arr)
	{
		List<Integer> result = new List<Integer>();
		for (Integer i: arr)
		{
			result.add(i);
		}
		return result;
	}

	private List<String> toStringList(Iterable<String> arr)
	{
		List<String> result = new List<String>();
		for (String i: arr)
		{
			result.add(i);
		}
		return result;
	}

	/**
	 * The third argument only selects the integer-id overload and is never read. A null sequence
	 * throws AsposeException.
	 */
	public ImapParallelFetchCommand(IConnection connection, Iterable<Integer> ids, int unUsed)
	{
		super(zblv.a(new byte[]{}), connection);
		if (ids == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
		}

		this.items = toIntegerList(ids);
		usesIntegerIds = true;
	}

	public ImapParallelFetchCommand(EmailClient client, Iterable<Integer> ids, int unUsed)
	{
		super(zblv.a(new byte[]{}), client);
		if (ids == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
		}

		this.items = toIntegerList(ids);
		usesIntegerIds = true;
	}

	public ImapParallelFetchCommand(ImapContext commandExecutionState, Iterable<Integer> ids, int unUsed)
	{
		super(zblv.a(new byte[]{}), commandExecutionState);
		if (ids == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
		}

		this.items = toIntegerList(ids);
		usesIntegerIds = true;
	}

	public ImapParallelFetchCommand(IConnection connection, Iterable<String> tags, boolean unUsed)
	{
		super(zblv.a(new byte[]{}), connection);
		if (tags == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
		}

		this.items = toStringList(tags);
		usesIntegerIds = false;
	}

	public ImapParallelFetchCommand(EmailClient client, Iterable<String> tags, boolean unUsed)
	{
		super(zblv.a(new byte[]{}), client);
		if (tags == null)
		{
			throw new AsposeException("Parameter '{0}' can not be null", zblv.a(new byte[]{}));
		}

		this.items = toStringList(tags);
		usesIntegerIds = false;
	}

	@Override
	void run()
	{
		// With no items, returns without setting any result.
		if (items == null || items.size() == 0)
		{
			return;
		}

		// Both branches make the same call, since runParallel is generic over the item type.
		if (items.size() > 1 && getDepth() == 0)
		{
			if (usesIntegerIds)
			{
				runParallel(items);
			}
			else
			{
				runParallel(items);
			}
		}
		else
		{
			fetchMessages();
		}
	}

	/**
	 * Deals the items to connection ids in turn; for example items a to e with ids [7, 9] give
	 * 7:[a, c, e] and 9:[b, d]. Because runParallel caps the connection count at the item count,
	 * every id gets at least one item.
	 */
	private <T> Dictionary<Integer, List<T>> partitionRoundRobin(List<T> items, List<Integer> ids)
	{
		Dictionary<Integer, List<T>> partition = new Dictionary<Integer, List<T>>();
		
		int idx =- 1;

		for (T item : items)
		{
			idx++;
			if (idx >= ids.size())
			{
				idx = 0;
			}

			int currentKey = ids.get_Item(idx);
			
			List<T> currentList;
			if (partition.containsKey(currentKey))
			{
				currentList = partition.get_Item(currentKey);
			}
			else
			{
				currentList = new List<T>();
			}

			if (!partition.containsKey(currentKey))
			{
				partition.addItem(currentKey, currentList);
			}

			currentList.addItem(item);
		}
		return partition;
	}

	private <T> void runParallel(final List<T> providedValues)
	{
		// For example, 10 items with a retry count of 3 use 3 connections, and 2 items use 2.
		int maxThreads = providedValues.size() < getConnectionPool().getRetryCount()
			? providedValues.size()
			: getConnectionPool().getRetryCount();

		final Dictionary<Integer, ImapConnection> connectionMap = new Dictionary<Integer, ImapConnection>();
		// Holds the ids of connections not currently running a child; waiting ends when it again
		// holds every acquired id.
		final List<Integer> connectionKeys = new List<Integer>();

		final ManualResetEvent completedEvent = new ManualResetEvent(false);
		final Dictionary<Integer, Throwable> partExceptions = new Dictionary<Integer, Throwable>();
		final List<Object> results = new List<Object>();
		// The shared list is set as the result before any child starts, so children append into
		// the list the caller will read.
		this.setResult(results);

		try
		{
			for (int i = 0; i < maxThreads; i++)
			{
				ImapConnection currentConnection =
					CastHelper.castAs(getConnectionPool().acquireConnection(false, null),
						ImapConnection.class);
				connectionMap.addItem(currentConnection.getId(), currentConnection);
				connectionKeys.addItem((Integer)currentConnection.getId());
			}

			final Dictionary<Integer, List<T>> partitions = partitionRoundRobin(providedValues, connectionKeys);

			for (KeyValuePair<Integer, List<T>> item : partitions)
			{
				final int connectionId = (Integer)item.getKey();
				ImapConnection currentConnection = connectionMap.get_Item(connectionId);

				// Removing the id marks the connection busy before its child starts, so the wait
				// loop cannot see the set as complete too early.
				synchronized (connectionKeys)
				{
					connectionKeys.removeItem(connectionId);
				}

				List childValues = item.getValue();

				ImapParallelFetchCommand newCommand =
					usesIntegerIds
						? new ImapParallelFetchCommand(currentConnection.getClient(), childValues, (int)1)
						: new ImapParallelFetchCommand(currentConnection.getClient(), childValues, true);

				// child commands run at depth 1 so they fetch directly instead of splitting again
				newCommand.setDepth(1);

				// The connection id is passed as async state so the callback can put it back into
				// connectionKeys.
				newCommand.begin(new AsyncCallback()
				{
					@Override
					public void invoke(IAsyncResult ar)
					{
						ImapParallelFetchCommand cmd = (ImapParallelFetchCommand)ar;

						synchronized (results)
						{
							// Messages are appended in the order the children finish, not in input
							// order.
							results.addRange((List)cmd.getResult());
						}

						int id = CastHelper.unbox(ar.getAsyncState(), int.class).intValue();

						synchronized (connectionKeys)
						{
							connectionKeys.addItem((Integer)id);
							completedEvent.set();
						}
					}			
				}, connectionId);
			}

			while (true)
			{
				boolean result;
				synchronized (connectionKeys)
				{
					// The reset and the check happen under the same lock the callback holds while
					// it returns an id and sets the event. A completion therefore lands either
					// before the check, where it is counted, or after the reset, where waitOne
					// sees it.
					completedEvent.reset();

					if (connectionKeys.size() == connectionMap.size())
					{
						break;
					}
				}

				// Each wait is bounded by getTimeout; a single period with no completion throws
				// TimeoutException even if children are still running.
				result = completedEvent.waitOne(getTimeout());

				if (!result)
				{
					throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.",
						new Object[] { getCommandName(), getTimeout() });
				}
			}
		}
		catch (RuntimeException e)
		{
			// AsposeException and its subclasses propagate unchanged; other runtime failures are
			// wrapped in ImapException.
			if (CastHelper.isInstanceOf(e, AsposeException.class))
			{
				throw e;
			}

			throw new ImapException("Operation failed.", e);
		}
		finally
		{
			// Connections are released on a pool thread, so this method does not wait for the
			// release. A release error is swallowed for each connection, so every connection is
			// still attempted.
			ThreadPool.queueUserWorkItem(new WaitCallback()
			{
				@Override
				public void invoke(Object state)
				{
					completedEvent.close();

					for (ImapConnection conn : connectionMap.getValues())
					{
						try
						{
							getConnectionPool().releaseConnections(new int[] { conn.getId() });
						}
						catch (RuntimeException ex)
						{
							// release failures are ignored
						}
					}
				}			
			});
		}
	}

	private void fetchMessages()
	{
		// The result list is set first, so it exists even if the fetch throws.
		List<Object> results = new List<Object>();
		this.setResult(results);

		// The true or (int)1 argument picks the ImapFetchPartsCommand overload for integer ids or
		// for string tags.
		ImapFetchPartsCommand newCommand =
			usesIntegerIds
				? new ImapFetchPartsCommand(this, items, true)
				: new ImapFetchPartsCommand(this, items, (int)1);

		newCommand.run();

		Stream[] result = newCommand.getStreams();

		for (Stream stream : result)
		{
			// One message is loaded per returned stream, in stream order.
			results.addItem(MailMessage.loadMessage(stream));
		}
	}
}
