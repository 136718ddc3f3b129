/*
 * Runs an IMAP message listing or search as a task, and execute picks one of four paths: fetch by
 * explicit sequence numbers or unique ids, fetch a counted range with a chunk size, fetch one
 * sequence number or a sequence set, or walk a folder (plus the folders LIST returns for it when
 * recursive) collecting messages up to a limit. The constructor overload decides which fields are
 * set, and so which path runs. Folders are selected on the shared session along the way, and the
 * folder-walk path reselects the folder that was current at the start. A MailQuery is written to
 * XML and read back twice: toSearchTerms turns its tree into search text and literal byte blocks
 * for a server UID search, and matches re-checks each fetched message against the same tree on the
 * client.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.threading.FinallyAction;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ResourceCleanup;
import com.aspose.email.internal.xml.OlmDocument;
import com.aspose.email.internal.ai.OlmProperty;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Each instance is set up once through a constructor and then driven by execute; execute itself
 * changes limit (values below 1 become Long.MAX_VALUE), so that change stays with the instance for
 * any later run.
 */
class ImapMessageQueryTask extends ImapTask
{
	/**
	 * Null or blank means the currently selected folder, or the inbox when none is selected.
	 */
	protected String folderName = null;
	protected MailQuery query = null;
	/**
	 * Upper bound on collected messages; below 1 it is treated as unlimited on the folder-walk
	 * path, and on the chunked path it caps the end of the fetched range.
	 */
	protected long limit = 0;
	/**
	 * Passed unchanged to every ImapFetchCommand2 built here; several constructors store their
	 * parameter named limit in this field.
	 */
	protected long offset = 0;
	protected boolean recursive = false;
	protected Iterable < String > fetchItems = null;
	/**
	 * A value above 0 sends execute straight to the direct fetch at its end, ahead of sequenceSet.
	 */
	protected long sequenceNumber = 0;
	protected String sequenceSet = null;
	protected boolean ascending = true;
	/**
	 * A non-empty uniqueIds or sequenceNumbers selects the by-id fetch; sequenceNumbers wins when
	 * both are given.
	 */
	protected Iterable < String > uniqueIds = null;
	protected Iterable < Integer > sequenceNumbers = null;
    /**
     * Non-null only through the first two constructors, where it selects the chunked range fetch.
     */
    protected Integer chunkSize = null;
	
	/**
	 * The last parameter goes to limit here, not to offset as in most later overloads.
	 */
	public ImapMessageQueryTask(IConnection connection, String folderName, int chunkSize, int limit)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.chunkSize = chunkSize;
		this.limit = limit;
	}
	
	public ImapMessageQueryTask(EmailClient client, String folderName, int chunkSize, int limit)
	{
		super(zblv.a(new byte[]{}), client);
		this.folderName = folderName;
		this.chunkSize = chunkSize;
		this.limit = limit;
	}
	
	/**
	 * The dummy parameter's type keeps this overload apart from the Integer one: Iterable<String>
	 * and Iterable<Integer> erase to the same type, so the two signatures would otherwise clash.
	 */
	public ImapMessageQueryTask(IConnection connection, String folderName, Iterable < String > uniqueIds, boolean dummy)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.uniqueIds = uniqueIds;
	}
	
	public ImapMessageQueryTask(EmailClient client, String folderName, Iterable < String > uniqueIds, boolean dummy)
	{
		super(zblv.a(new byte[]{}), client);
		this.folderName = folderName;
		this.uniqueIds = uniqueIds;
	}
	
	public ImapMessageQueryTask(IConnection connection, String folderName, Iterable < Integer > sequenceNumbers, int dummy)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.sequenceNumbers = sequenceNumbers;
	}
	
	public ImapMessageQueryTask(EmailClient client, String folderName, Iterable < Integer > sequenceNumbers, int dummy)
	{
		super(zblv.a(new byte[]{}), client);
		this.folderName = folderName;
		this.sequenceNumbers = sequenceNumbers;
	}
	
	/**
	 * Direct fetch by a sequence-set string; folderName stays null, so execute uses the current
	 * folder, or the inbox.
	 */
	public ImapMessageQueryTask(IConnection connection, String sequenceSet, long limit, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), connection);
		this.offset = limit;
		this.sequenceSet = sequenceSet;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(EmailClient client, String sequenceSet, long limit, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), client);
		this.offset = limit;
		this.sequenceSet = sequenceSet;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	/**
	 * Direct fetch of one message; a sequenceNumber of 0 or less would make execute ignore it.
	 */
	public ImapMessageQueryTask(IConnection connection, int sequenceNumber, long limit, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), connection);
		this.offset = limit;
		this.sequenceNumber = sequenceNumber;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(EmailClient client, int sequenceNumber, long limit, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), client);
		this.offset = limit;
		this.sequenceNumber = sequenceNumber;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	/**
	 * Query over one folder with both limit and offset set; recursive stays false.
	 */
	public ImapMessageQueryTask(IConnection connection, String folderName, MailQuery query, long limit, long limit2, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.query = query;
		this.limit = limit;
		this.offset = limit2;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(EmailClient client, String folderName, MailQuery query, long limit, long limit2, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), client);
		this.folderName = folderName;
		this.query = query;
		this.limit = limit;
		this.offset = limit2;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	/**
	 * The long argument goes to offset and limit stays 0, which execute turns into unlimited.
	 */
	public ImapMessageQueryTask(IConnection connection, String folderName, MailQuery query, long limit, boolean recursive, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.query = query;
		this.recursive = recursive;
		this.offset = limit;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	/**
	 * fetchInParallel builds one child task per folder through this overload or the other
	 * ImapContext one, on a pooled connection's context.
	 */
	public ImapMessageQueryTask(ImapContext context, String folderName, MailQuery query, long limit, boolean recursive, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), context);
		this.folderName = folderName;
		this.query = query;
		this.recursive = recursive;
		this.offset = limit;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(IConnection connection, String folderName, long limit, boolean recursive, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), connection);
		this.folderName = folderName;
		this.offset = limit;
		this.recursive = recursive;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(EmailClient client, String folderName, long limit, boolean recursive, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), client);
		this.folderName = folderName;
		this.offset = limit;
		this.recursive = recursive;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	public ImapMessageQueryTask(ImapContext context, String folderName, long limit, boolean recursive, Iterable < String > fetchItems, boolean ascending)
	{
		super(zblv.a(new byte[]{}), context);
		this.folderName = folderName;
		this.offset = limit;
		this.recursive = recursive;
		this.fetchItems = fetchItems;
		this.ascending = ascending;
	}
	
	/**
	 * Picks a path from the configured fields and sets the result. The first matching branch wins,
	 * so ids beat chunkSize and both beat the folder walk, while a positive sequenceNumber or a
	 * non-null sequenceSet skips all three.
	 */
	@Override
	void execute()
	{
		List < ImapMessageInfo > result = new List < ImapMessageInfo > ();
		ImapConnection session = getSession();
		String name = folderName == null ? "" : folderName;
		// A blank or whitespace-only name gives no target, so the fallbacks below choose the
		// folder.
		ImapFolderInfo pastState = "".equals(StringHelper.trim(name)) ? null : new ImapFolderInfo(folderName);
		// Remembered so the folder-walk path can reselect it at the end.
		ImapFolderInfo tempStartState = session.getCurrentFolder();
		
		if (pastState == null)
		{
			if (session.getCurrentFolder() == null)
			{
				if (recursive)
				{
					// Recursive with nothing selected: the walk is rooted at the mailbox's inbox
					// name and marked not selectable, so fetchFolders skips the root itself and
					// reads only the folders the LIST call adds.
					pastState = new ImapFolderInfo(session.getMailbox().getInboxName());
					pastState.setSelectable(false);
				}
				else
				{
					// Without recursion the default is the IN_BOX folder.
					pastState = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
				}
			}
			else
			{
				pastState = session.getCurrentFolder();
			}
		}
		
		// No single number and no set were given; every other path runs inside this block and
		// returns from it.
		if (sequenceNumber <= 0 && sequenceSet == null)
		{
			if ((sequenceNumbers != null && hasItems(sequenceNumbers)) || (uniqueIds != null && hasItems(uniqueIds)))
			{
				// Select the folder only when it is not already current.
				if (session.getCurrentFolder() == null || ! StringHelper.equals(pastState.getName(), session.getCurrentFolder().getName(), (short)3))
				{
					new FolderFetchCommand(this, pastState.getName()).run();
				}
				
				ImapFetchCommand2 command = null;
				if (sequenceNumbers != null && hasItems(sequenceNumbers))
				{
					command = new ImapFetchCommand2(this, sequenceNumbers, offset, fetchItems, 1);
				}
				else
				{
					command = new ImapFetchCommand2(this, uniqueIds, offset, fetchItems, true);
				}
				
				// In silent mode a failing fetch goes on instead of throwing.
				command.setContinueOnError(isSilent());
				command.run();
				setResult(command.getMessageInfos());
				
				return;
			}
			else if (this.chunkSize != null)
			{
				ImapFolderInfo currentFolder = null;
				// If the folder is already current, FolderFetcher supplies its info; otherwise
				// selecting it updates the session's current folder, which is read next.
				if (session.getCurrentFolder() != null && StringHelper.equals(pastState.getName(), session.getCurrentFolder().getName(), (short)3))
				{
					currentFolder = CastHelper.cast(new FolderFetcher(this, pastState.getName()).perform().getResult(), ImapFolderInfo.class);
				}
				else
				{
					new FolderFetchCommand(this, pastState.getName()).run();
					currentFolder = session.getCurrentFolder();
				}
				
				long start = 1;
				// The range is 1 to the smaller of limit and the message count, e.g. limit 500
				// with 120 messages gives 1..120, passed along with chunkSize.
				long end = (limit < currentFolder.getTotalMessageCount() ? limit : currentFolder.getTotalMessageCount());
				
				ImapFetchCommand2 command = new ImapFetchCommand2(this, start, end, offset, chunkSize.intValue());
				command.setContinueOnError(isSilent());
				command.run();
				setResult(command.getMessageInfos());
				return;
			}
			
			// The collection starts with the root folder; in recursive mode the LIST results are
			// appended after it.
			ImapFolderInfoCollection folders = new ImapFolderInfoCollection(pastState);
			if (recursive)
			{
				ImapListCommand command = new ImapListCommand(this, null, pastState.getName(), true);
				command.run();
				folders.addRange(command.getFolderInfos());
			}
			
			if (limit < 1)
			{
				// This writes the field, so fetchFolders and any later run see the unlimited
				// value.
				limit = Long.MAX_VALUE;
			}
			
			if (sequenceNumber <= 0 && sequenceSet == null)
			{
				switch (this.getMultiConnectionMode())
				{
					// Mode 0 goes parallel only for a walk that is both recursive and unlimited;
					// any limit keeps the walk in fetchFolders, where the running count is checked
					// between folders.
					case 0:
						if (limit >= Long.MAX_VALUE && recursive)
						{
							result = fetchInParallel(folders);
						}
						else
						{
							result = fetchFolders(session, folders);
						}
						break;
					case 1:
						result = fetchFolders(session, folders);
						break;
					// Any other mode throws unless silent, in which case the result stays empty.
					default:
						if (! isSilent())
						{
							throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getMultiConnectionMode());
						}
						break;
				}
			}
			
			// Orders by sequence number only; messages from different folders with equal numbers
			// compare as equal.
			result.sort(new Comparison()
			{
				public int compare(ImapMessageInfo message1, ImapMessageInfo message2)
				{
					if (message1.getSequenceNumber() == message2.getSequenceNumber())
					{
						return 0;
					}
					else if (ascending)
					{
						return message1.getSequenceNumber() > message2.getSequenceNumber() ? 1 : -1;
					}
					else
					{
						return message1.getSequenceNumber() < message2.getSequenceNumber() ? 1 : -1;
					}
				}
				
				@Override
				public int invoke(Object arg0, Object arg1) {
					return compare((ImapMessageInfo) arg0, (ImapMessageInfo) arg1);
				}
				
			});
			
			// Reselect the starting folder only if it had a name, was selectable and is no longer
			// current; a null current folder or a null current name also triggers the reselect.
			if (tempStartState != null && tempStartState.getName() != null && tempStartState.getSelectable() && (session.getCurrentFolder() == null || session.getCurrentFolder().getName() == null || ! StringHelper.equals(tempStartState.getName(), session.getCurrentFolder().getName(), (short)3)))
			{
				new FolderFetchCommand(this, tempStartState.getName()).run();
			}
			
			setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(result));
			return;
		}
		
		// Direct path: the chosen folder is selected if needed and fetched without any limit.
		if (session.getCurrentFolder() == null || ! StringHelper.equals(pastState.getName(), session.getCurrentFolder().getName(), (short)3))
		{
			new FolderFetchCommand(this, pastState.getName()).run();
		}
		
		ImapFetchCommand2 command = null;
		// A positive sequenceNumber takes precedence over sequenceSet.
		if (sequenceNumber > 0)
		{
			command = new ImapFetchCommand2(this, sequenceNumber, offset, fetchItems);
		}
		else
		{
			command = new ImapFetchCommand2(this, sequenceSet, offset, fetchItems);
		}
		
		command.setContinueOnError(isSilent());
		command.run();
		setResult(command.getMessageInfos());
	}
	
	/**
	 * Runs one child task per folder, at most threads at a time, each on its own pooled
	 * connection. A connection id goes back to free from the completion callback, and gate wakes
	 * the dispatcher while it waits for one. Results are gathered after dispatch in submission
	 * order, so messages are grouped by folder in collection order until execute sorts them.
	 */
	final List < ImapMessageInfo > fetchInParallel(ImapFolderInfoCollection folders)
	{
		List < ImapMessageInfo > messages = new List < ImapMessageInfo > ();
		// Example: 7 folders and a maximum of 4 connections give 4 sessions; 2 folders give 2.
		int threads = (folders.size() < getRequestState().getMaxConnections() ? folders.size() : getRequestState().getMaxConnections());
		// Shared queue of idle session ids; dispatcher and callbacks both lock on it.
		List < Integer > free = new List < Integer > ();
		Dictionary < Integer, ImapConnection > sessions = new Dictionary < Integer, ImapConnection > ();
		List < IAsyncResult > results = new List < IAsyncResult > ();
		ManualResetEvent gate = new ManualResetEvent(false);
		
		try
		{
			for (int i = 0; i < threads; i++)
			{
				ImapConnection session = CastHelper.cast(getRequestState().acquireConnection(false, null), ImapConnection.class);
				sessions.addItem(session.getId(), session);
				free.addItem(session.getId());
			}
			
			for (ImapFolderInfo info : folders)
			{
				// 0 means no session yet, which relies on connection ids never being 0.
				int sessionId = 0;
				while (sessionId == 0)
				{
					synchronized (free)
					{
						if (free.size() > 0)
						{
							sessionId = free.get_Item(0);
							free.removeAt(0);
						}
					}
					if (sessionId == 0)
					{
						// Reset before waiting so that an earlier set does not end the wait at
						// once; the wait ends when a callback returns a session or the timeout
						// runs out.
						gate.reset();
						if (! gate.waitOne(getTimeout()))
						{
							if (isSilent())
							{
								// Nothing is added to messages until dispatch has finished, so a
								// silent timeout returns an empty list.
								return messages;
							}
							throw new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout());
						}
					}
				}
				
				ImapConnection session = sessions.get_Item(sessionId);
				ImapMessageQueryTask task;
				// Children are never recursive and carry no limit or ids, so each takes the
				// folder-walk path for exactly one folder.
				if (query != null)
				{
					task = new ImapMessageQueryTask(session.getContext(), info.getName(), query, offset, false, this.fetchItems, this.ascending);
				}
				else
				{
					task = new ImapMessageQueryTask(session.getContext(), info.getName(), offset, false, this.fetchItems, this.ascending);
				}
				task.setTimeout(getTimeout());
				task.setSilent(isSilent());
				// Child tasks get priority 1 and inherit the timeout and silent mode.
				task.setPriority(1);
				// the session id travels as async state so the callback can hand the session back
				results.addItem(task.begin(new AsyncCallback() {
					@Override
					public void invoke(IAsyncResult result) {
						int sessionId = CastHelper.castValue(result.getAsyncState(), int.class);
						synchronized (free)
						{
							free.addItem(sessionId);
							gate.set();
						}
					}
				}, Integer.valueOf(sessionId)));
			}
			
			// Waits for each child in submission order; the cast matches the
			// ImapMessageInfoCollection the folder-walk path sets as its result.
			for (IAsyncResult tmpResult : results)
			{
				ImapMessageQueryTask task = (ImapMessageQueryTask)tmpResult;
				task.awaitCompletion();
				messages.addRange((ImapMessageInfoCollection) task.getResult());
			}
			
			return messages;
		}
		finally
		{
			// Runs on every exit, timeouts included: the gate is closed and each acquired
			// connection is released one at a time, and a failed release is ignored so the rest
			// are still released.
			ResourceCleanup.runFinally(new FinallyAction() {
				@Override
				public void run(Object state) {
					gate.close();
					for (ImapConnection session : sessions.getValues())
					{
						try
						{
							ImapMessageQueryTask.this.getRequestState().releaseConnections(new int[] { session.getId() });
						}
						catch (RuntimeException ex)
						{
						}
					}
				}
			});
		}
	}
	
	/**
	 * Walks folders in collection order on one session and appends until limit is reached. With a
	 * query it searches UIDs on the server, fetches them and filters each message again on the
	 * client; without one it fetches ranges of sequence numbers from the start or the end of the
	 * folder.
	 */
	final List < ImapMessageInfo > fetchFolders(ImapConnection session, ImapFolderInfoCollection folders)
	{
		List < ImapMessageInfo > result = new List < ImapMessageInfo > ();
		for (ImapFolderInfo folder : folders)
		{
			// Checked only between folders, so one folder can push the total past limit, e.g.
			// limit 10 with 8 collected still fetches up to 10 from the next folder.
			if (result.size() >= limit)
			{
				break;
			}
			
			ImapFolderInfo current = folder;
			// Folders that are not selectable are skipped, including a root marked that way in
			// execute.
			if (! current.getSelectable())
			{
				continue;
			}
			if (session.getCurrentFolder() != null && StringHelper.equals(current.getName(), (session.getCurrentFolder() == null ? "" : session.getCurrentFolder().getName()), (short)3))
			{
				// The current folder is reread through FolderParser, and its info supplies the
				// message count used below.
				FolderParser parser = new FolderParser(this, session.getCurrentFolder().getName());
				parser.run();
				current = parser.getFolderInfo();
			}
			else
			{
				try
				{
					FolderFetchCommand command = new FolderFetchCommand(this, current.getName());
					command.run();
				}
				catch (AsposeException ex)
				{
					// A folder that cannot be selected is marked so and skipped instead of ending
					// the walk.
					current.setSelectable(false);
					continue;
				}
			}
			if (this.query != null)
			{
				// The query is turned into search text again for each folder.
				QueryBuilder[] builders = toSearchTerms(this.query);
				
				MessageUidSearch search = new MessageUidSearch(this, builders);
				search.run();
				List uids = search.getResults();
				
				// UIDs are sorted in the requested direction, so the cut below keeps the lowest or
				// the highest UIDs.
				uids.sort(new Comparison()
				{
					public int compare(Long value1, Long value2)
					{
						if (value1.equals(value2))
						{
							return 0;
						}
						else if (ascending)
						{
							return value1.longValue() > value2.longValue() ? 1 : -1;
						}
						else
						{
							return value1.longValue() < value2.longValue() ? 1 : -1;
						}
					}
					
					@Override
					public int invoke(Object arg0, Object arg1) {
						return compare((Long) arg0, (Long) arg1);
					}
				});
				
				if (uids.size() == 0)
				{
					continue;
				}
				
				// Keeps the first limit UIDs after sorting, e.g. limit 3 over a descending 9, 7,
				// 5, 2 keeps 9, 7, 5.
				if (limit > 0 && uids.size() > limit)
				{
					Long[] tmpUids = new Long[(int)limit];
					uids.copyTo(0, tmpUids, 0, (int)limit);
					uids.clear();
					uids.addRange(Array.toGenericList(Array.boxing(tmpUids)));
				}
				
				ImapFetchCommand2 command = new ImapFetchCommand2(this, uids, offset, fetchItems, 1);
				command.setContinueOnError(isSilent());
				command.run();
				
				ImapMessageInfoCollection collection = new ImapMessageInfoCollection();
				// Each fetched message is checked against the query again; those it rejects are
				// dropped, so a folder can yield fewer messages than UIDs fetched.
				for (ImapMessageInfo info : command.getMessageInfos())
				{
					if (matches(info, this.query))
					{
						result.addItem(info);
					}
				}
			}
			else
			{
				if (this.ascending)
				{
					// Ascending: the first range is 1 to min(limit, count).
					long start = 1;
					long end = (limit < current.getTotalMessageCount() ? limit : current.getTotalMessageCount());
					
					ImapFetchCommand2 command = new ImapFetchCommand2(this, start, end, offset, fetchItems);
					command.setContinueOnError(isSilent());
					command.run();
					result.addRange(command.getMessageInfos());
					// Tops up while short, e.g. limit 10, count 100, and the first fetch of 1..10
					// returns 8, so the next range is 11..13 (start 11 plus the 2 still needed).
					while (result.size() < limit)
					{
						start = end + 1;
						// With limit at Long.MAX_VALUE this sum can wrap negative, and the start
						// >= end check below then ends the loop.
						end = start + (limit - result.size());
						if (end > current.getTotalMessageCount())
						{
							end = current.getTotalMessageCount();
						}
						
						if (start >= end)
						{
							break;
						}
						// A failed top-up fetch is ignored; end has already moved, so the next
						// pass tries the following range.
						try
						{
							command = new ImapFetchCommand2(this, start, end, offset, fetchItems);
							command.setContinueOnError(isSilent());
							command.run();
							result.addRange(command.getMessageInfos());
							
							if (end == current.getTotalMessageCount())
							{
								break;
							}
						}
						catch (RuntimeException ex)
						{
						}
					}
				}
				else
				{
					// Descending: the first range is the last limit messages, e.g. count 100 and
					// limit 10 give 91..100.
					long end = current.getTotalMessageCount();
					long start = end - limit + 1;
					
					ImapFetchCommand2 command = new ImapFetchCommand2(this, start, end, offset, fetchItems);
					command.setContinueOnError(isSilent());
					command.run();
					
					result.addRange(command.getMessageInfos());
					
					// delta is computed once from the first fetch and reused for every later
					// range.
					long delta = limit - result.size();
					
					while (result.size() < limit)
					{
						// Steps backward: with 7 of 10 found and delta 3, the next range is
						// 87..90, then 83..86, until enough arrive or start reaches 1.
						end = start - 1;
						start = end - delta;
						
						if (start < 1)
						{
							start = 1;
						}
						
						if (start >= end)
						{
							break;
						}
						
						try
						{
							command = new ImapFetchCommand2(this, start, end, offset, fetchItems);
							command.setContinueOnError(isSilent());
							command.run();
							
							result.addRange(command.getMessageInfos());
							
							if (start == 1)
							{
								break;
							}
						}
						catch (RuntimeException ex)
						{
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the search arguments in order as QueryBuilder text entries and EncodedBytes literal
	 * blocks; a new QueryBuilder always follows an EncodedBytes entry, so text is never appended
	 * to a literal block.
	 */
	final QueryBuilder[] toSearchTerms(MailQuery query)
	{
		// Path of the root element, built from ROOT and ROOT_NAMESPACE, used to find the query
		// tree in the loaded document.
		String rootNode = StringHelper.format(zblv.a(new byte[]{}), new Object[] { FilterTags.ROOT, FilterTags.ROOT_NAMESPACE });
		
		OlmDocument doc = new OlmDocument();
		MemoryStream stream = new MemoryStream();
		
		try
		{
			// The query writes itself as XML under a ROOT element; the stream is rewound before
			// loading because writing leaves its position at the end.
			OlmWriter writer = OlmWriter.create(stream);
			writer.writeStartElement(FilterTags.ROOT);
			query.writeXml(writer);
			writer.endElement();
			
			writer.flush();
			
			stream.seek(0, 0);
			
			doc.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		
		List < QueryBuilder > searchTerms = new List < QueryBuilder > ();
		EncodingProvider resultEncoding = null;
		
		// Root properties are scanned for the name at position 0 of operators, whose value names
		// the encoding applied to text conditions.
		for (OlmProperty property : (Iterable < OlmProperty >) doc.getRoot().getProperties())
		{
			switch (operators.indexOf(StringHelper.toUpper(property.getName())))
			{
				case 0:
					resultEncoding = EncodingUtils.fromName(property.getValue());
					break;
				default:
					break;
			}
		}
		
		// The tree must produce at least one builder, because the last one is read next.
		appendQueryTerms(doc.getNode(rootNode), searchTerms, resultEncoding);
		
		// Trailing spaces left after the final condition are trimmed from the last text builder.
		TextBuilder builder = searchTerms.get_Item(searchTerms.size() - 1).getText();
		while (builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ')
		{
			builder.remove(builder.length() - 1, 1);
		}
		return (QueryBuilder[]) searchTerms.toArray(new QueryBuilder[0]);
	}
	
	/**
	 * Walks the query tree depth first. A group writes "(" into the builder that is last at that
	 * moment, its children append their terms, and ")" goes into whichever builder is last
	 * afterwards, so the parentheses can span literal blocks the children added. A node with
	 * neither a group nor a field property adds nothing.
	 */
	private void appendQueryTerms(OlmPropertyNode node, List < QueryBuilder > result, EncodingProvider encoding)
	{
		if (node == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		if (node.getProperties() != null)
		{
			if (node.getProperties().getProperty(FilterTags.GROUP) != null)
			{
				QueryBuilder queryBuilder = null;
				// A group may be the first node visited, so a builder is created for the opening
				// parenthesis.
				if (result.size() == 0)
				{
					result.addItem(new QueryBuilder());
				}
				
				queryBuilder = result.get_Item(result.size() - 1);
				String groupType = node.getProperties().getProperty(FilterTags.GROUP).getValue();

				queryBuilder.getText().append("(");
				
				// Children are visited here only for GROUP_OR; the branch below covers the group
				// type it compares against.
				if (FilterTags.GROUP_OR.equals(groupType))
				{
					for (Object subNode : node.getChildren())
					{
						appendQueryTerms((OlmPropertyNode) subNode, result, encoding);
					}
				}
				
				// Read again because child conditions may have appended EncodedBytes and new
				// QueryBuilder entries.
				queryBuilder = result.get_Item(result.size() - 1);
				if ("".equals(groupType))
				{
					queryBuilder.getText().append(zblv.a(new byte[]{}));
					for (Object subNode : node.getChildren())
					{
						appendQueryTerms((OlmPropertyNode) subNode, result, encoding);
					}
				}
				
				// Each condition ends with a space, so trailing spaces are removed before the
				// closing parenthesis and its own trailing space.
				TextBuilder builder = result.get_Item(result.size() - 1).getText();
				while (builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ')
				{
					builder.remove(builder.length() - 1, 1);
				}
				
				builder.append(") ");
			}
			else if (node.getProperties().getProperty(FilterTags.FIELD) != null)
			{
				appendConditionTerm(node, result, encoding);
				QueryBuilder builder = null;
				if (result.size() > 0)
				{
					// Separates this condition from the next term.
					result.get_Item(result.size() - 1).getText().append(" ");
				}
			}
		}
	}
	
	/**
	 * Appends the search term for one condition node to the last text builder. FIELD, OPERATOR and
	 * VALUE must be present; field and operator are looked up by position in operators to choose
	 * the keyword and the format.
	 */
	private void appendConditionTerm(OlmPropertyNode node, List < QueryBuilder > builders, EncodingProvider encoding)
	{
		if (node == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		QueryBuilder builder = null;
		
		if (node.getProperties() != null)
		{
			String field;
			String value;
			
			if (node.getProperties().getProperty(FilterTags.FIELD) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			field = node.getProperties().getProperty(FilterTags.FIELD).getValue();

			
			String neglectSearch = null;
			if (node.getProperties().getProperty(FilterTags.OPERATOR) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			neglectSearch = node.getProperties().getProperty(FilterTags.OPERATOR).getValue();
			
			if (node.getProperties().getProperty(FilterTags.VALUE) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			value = node.getProperties().getProperty(FilterTags.VALUE).getValue();
			
			// Text is never appended to an EncodedBytes entry; a new QueryBuilder is started after
			// one.
			if (builders.size() > 0)
			{
				builder = builders.get_Item(builders.size() - 1);
				if (CastHelper.isInstance(builder, EncodedBytes.class))
				{
					builder = new QueryBuilder();
					builders.addItem(builder);
				}
			}
			else
			{
				builder = new QueryBuilder();
				builders.addItem(builder);
			}
			
			// An empty field or operator writes nothing, though a builder may already have been
			// added above.
			if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(neglectSearch))
			{
				return;
			}
			
			switch (operators.indexOf(field))
			{
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				{
					// When the query named an encoding and the builder gets a codec for it, the
					// value is turned into bytes so that its length can be written and the bytes
					// sent as a separate literal.
					byte[] data = null;
					if (encoding != null)
					{
						builder.setEncoding(encoding);
						if (builder.getCodec() != null)
						{
							data = builder.getCodec().getBytes(value);
						}
					}
					switch (operators.indexOf(neglectSearch))
					{
						// Position 23 is the operator compareString treats as substring
						// containment, and 24 is its negation.
						case 23:
							if (builder.getCodec() != null)
							{
								Preconditions.requireNonNull(data, zblv.a(new byte[]{}));
								builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { StringHelper.toUpper(field), Integer.valueOf(data.length) });
								// The text carries the field and the byte count, and the bytes
								// follow as their own entry.
								builders.addItem(new EncodedBytes(data, builder.getCodec()));
							}
							else
							{
								builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { StringHelper.toUpper(field), value });
							}
							break;
						case 24:
							if (builder.getCodec() != null)
							{
								Preconditions.requireNonNull(data, zblv.a(new byte[]{}));
								builder.getText().appendFormat(zblv.a(new byte[]{}), ImapKeywords.NOT, StringHelper.toUpper(field), Integer.valueOf(data.length));
								builders.addItem(new EncodedBytes(data, builder.getCodec()));
							}
							else
							{
								builder.getText().appendFormat(zblv.a(new byte[]{}), StringHelper.toUpper(field), value, ImapKeywords.NOT);
							}
							break;
						default:
							throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { neglectSearch }));
					}
					break;
				}
				case 8:
				case 9:
					// a value longer than a bare date also carries a time of day
					boolean ignoreTime = value.length() > 12;
					// Parsed with the invariant culture, then formatted back with the culture
					// named below for the search text.
					DateTime time = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
					
					String sValue = time.toString(zblv.a(new byte[]{}), CultureProvider.getCulture(zblv.a(new byte[]{})));
					switch (operators.indexOf(neglectSearch))
					{
						// "=" becomes a single-day term; the keyword depends on which of the two
						// date fields is searched.
						case 25:
						{
							builder.getText().appendFormat(zblv.a(new byte[]{}),
							new Object[] { sValue, zblv.a(new byte[]{}).equals(field) ? "" : ImapKeywords.ON });
							break;
						}
						// "!=" writes a term only for a bare date; a value with a time of day adds
						// nothing.
						case 26:
							if (! ignoreTime)
							{
								builder.getText().appendFormat(zblv.a(new byte[]{}), sValue, ImapKeywords.NOT, zblv.a(new byte[]{}).equals(field) ? "" : ImapKeywords.ON);
							}
							break;
						// "<" with a time of day moves the date one day forward, so the server
						// search keeps the whole day of the value and matches() later compares to
						// the minute.
						case 27:
						{
							if (ignoreTime)
							{
								time.addDays(1.0).CloneTo(time);
								sValue = time.toString(zblv.a(new byte[]{}), CultureProvider.getCulture(zblv.a(new byte[]{})));
							}
							
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { sValue, zblv.a(new byte[]{}).equals(field) ? ImapKeywords.SENT_BEFORE : ImapKeywords.BEFORE });
							break;
						}
						// "<=" always moves one day forward, so the value's own day is kept by the
						// day-based keyword.
						case 28:
						{
							time.addDays(1.0).CloneTo(time);
							sValue = time.toString(zblv.a(new byte[]{}), CultureProvider.getCulture(zblv.a(new byte[]{})));
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { sValue, zblv.a(new byte[]{}).equals(field) ? ImapKeywords.SENT_BEFORE : ImapKeywords.BEFORE });
							break;
						}
						// ">=" uses the date as given.
						case 29:
						{
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { sValue, zblv.a(new byte[]{}).equals(field) ? ImapKeywords.SENT_SINCE : ImapKeywords.SINCE });
							break;
						}
						// ">" on a bare date moves one day forward to leave the value's own day
						// out; with a time of day the day stays in, and the client check drops
						// messages before the exact time.
						case 30:
						{
							if (! ignoreTime)
							{
								time.addDays(1.0).CloneTo(time);
								sValue = time.toString(zblv.a(new byte[]{}), CultureProvider.getCulture(zblv.a(new byte[]{})));
							}
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { sValue, zblv.a(new byte[]{}).equals(field) ? ImapKeywords.SENT_SINCE : ImapKeywords.SINCE });
							break;
						}
						default:
							throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { neglectSearch }));
					}
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					// Only "=" writes a term for these fields; the value picks one of two fixed
					// formats.
					if ("=".equals(neglectSearch))
					{
						builder.getText().appendFormat(zblv.a(new byte[]{}).equals(value) ? zblv.a(new byte[]{}) : zblv.a(new byte[]{}), new Object[] { StringHelper.toUpper(field) });
					}
					break;
				case 15:
				case 16:
				case 17:
					// Only "=" writes a term: either the upper-case field alone or its NOT form,
					// picked by the value.
					if ("=".equals(neglectSearch))
					{
						builder.getText().append(zblv.a(new byte[]{}).equals(value) ? StringHelper.toUpper(field) : StringHelper.format(zblv.a(new byte[]{}), new Object[] { StringHelper.toUpper(field), ImapKeywords.NOT }));
					}
					break;
				case 18:
					// "=" and any other operator each use their own format with the field and the
					// value.
					builder.getText().appendFormat("=".equals(neglectSearch) ? zblv.a(new byte[]{}) : zblv.a(new byte[]{}),
					new Object[] { StringHelper.toUpper(field), value });
					break;
				case 19:
					// Stores the value on the builder instead of adding search text.
					builder.setValue(value);
					break;
				case 20:
				case 21:
					builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { field, value });
					break;
				case 22:
					// Size condition: "<" becomes SMALLER and ">" LARGER; any other operator
					// throws.
					switch (operators.indexOf(neglectSearch))
					{
						case 27:
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { value, ImapKeywords.SMALLER });
							break;
						case 30:
							builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { value, ImapKeywords.LARGER });
							break;
						default:
							throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { neglectSearch }));
					}
					break;
				default:
					// For a field with the prefix tested here and "=", the field is split on ':'
					// and its second piece is searched with KEYWORD.
					if (StringHelper.startsWith(field, zblv.a(new byte[]{})) && "=".equals(neglectSearch))
					{
						builder.getText().appendFormat(zblv.a(new byte[]{}), StringHelper.split(field, ':')[1], value, ImapKeywords.KEYWORD);
						break;
					}
					if (StringHelper.startsWith(field, "", EncodingUtils.getComparison()) && "=".equals(neglectSearch))
					{
						builder.getText().appendFormat(zblv.a(new byte[]{}), new Object[] { field, value });
						break;
					}
					// Any other field is not supported and throws.
					throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { field }));
			}
		}
	}
	
	/**
	 * Rebuilds the same XML tree as toSearchTerms on each call and evaluates it against one
	 * message; fetchFolders calls this once per fetched message.
	 */
	protected final boolean matches(ImapMessageInfo message, MailQuery query)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		String rootNode = StringHelper.format(zblv.a(new byte[]{}), new Object[] { FilterTags.ROOT, FilterTags.ROOT_NAMESPACE });
		
		OlmDocument doc = new OlmDocument();
		MemoryStream stream = new MemoryStream();
		
		try
		{
			OlmWriter writer = OlmWriter.create(stream);
			writer.writeStartElement(FilterTags.ROOT);
			query.writeXml(writer);
			writer.endElement();
			
			writer.flush();
			
			stream.seek(0, 0);
			
			doc.load(stream);
			writer.close();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		
		return matchesNode(message, doc.getNode(rootNode));
	}
	
	/**
	 * Groups combine their children by position: 32 is true if any child is true and stops at the
	 * first true, and 31 is true only while every child is true and stops at the first false. A
	 * group without children, an unknown group type, or a node with neither property gives false.
	 */
	private boolean matchesNode(ImapMessageInfo message, OlmPropertyNode node)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		if (node == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		boolean result = false;
		if (node.getProperties() != null)
		{
			if (node.getProperties().getProperty(FilterTags.GROUP) != null)
			{
				String groupType = node.getProperties().getProperty(FilterTags.GROUP).getValue();
				
				switch (operators.indexOf(groupType))
				{
					case 32:
						for (Object subNode : node.getChildren())
						{
							result = matchesNode(message, (OlmPropertyNode) subNode);
							if (result)
							{
								break;
							}
						}
						break;
					case 31:
						for (Object subNode : node.getChildren())
						{
							result = matchesNode(message, (OlmPropertyNode) subNode);
							if (! result)
							{
								break;
							}
						}
						break;
					default:
						break;
				}
			}
			else if (node.getProperties().getProperty(FilterTags.FIELD) != null)
			{
				result = matchesCondition(message, node);
			}
		}
		return result;
	}
	
	/**
	 * Checks one condition on the client; matchCase starts true and is read from MATCH_CASE when
	 * that property is present.
	 */
	private boolean matchesCondition(ImapMessageInfo message, OlmPropertyNode node)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		else if (node == null)
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		if (node.getProperties() != null)
		{
			String field;
			String comparisonSearch;
			String value;
			boolean matchCase = true;
			
			if (node.getProperties().getProperty(FilterTags.MATCH_CASE) != null)
			{
				boolean[] parsed = { matchCase };
				BoolParser.tryParse(node.getProperties().getProperty(FilterTags.MATCH_CASE).getValue(), parsed);
				matchCase = parsed[0];
			}
			
			if (node.getProperties().getProperty(FilterTags.FIELD) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			field = node.getProperties().getProperty(FilterTags.FIELD).getValue();
			
			if (node.getProperties().getProperty(FilterTags.OPERATOR) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			comparisonSearch = node.getProperties().getProperty(FilterTags.OPERATOR).getValue();
			
			if (node.getProperties().getProperty(FilterTags.VALUE) == null)
			{
				throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
			}
			value = node.getProperties().getProperty(FilterTags.VALUE).getValue();
			
			if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(comparisonSearch))
			{
				return false;
			}
			
			// Fields 1, 5, 6 and 7 compare the text of To, CC, From and the subject; 8 and 9
			// compare a date.
			switch (operators.indexOf(field))
			{
				case 1:
					return compareString(message.getTo().toString(), comparisonSearch, value, matchCase);
				case 5:
					return compareString(message.getCC().toString(), comparisonSearch, value, matchCase);
				case 6:
					return compareString(message.getFrom().toString(), comparisonSearch, value, matchCase);
				case 7:
					return compareString(message.getSubject(), comparisonSearch, value, matchCase);
				case 8:
				case 9:
					DateTime dateTime = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();
					// One date field takes the date parsed from headers and the other the message
					// timestamp.
					DateTime messageDate = (zblv.a(new byte[]{}).equals(field) ? message.parseHeaders() : message.getTimestamp()).Clone();
					// a value longer than a bare date also carries a time of day
					int useTime = value.length() > 12 ? 1 : 0;
					return compareDate(messageDate.Clone(), comparisonSearch, dateTime.Clone(), useTime);
				default:
					// Fields not handled here, including 2 to 4 and the flag, size and keyword
					// fields, pass when matchCase is true, so the server search alone filters
					// them; with matchCase false they throw.
					if (matchCase)
					{
						return true;
					}
					else
					{
						throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { field }));
					}
			}
		}
		return false;
	}
	
	
	/**
	 * A null left side counts as empty. Positions 23 and 24 test substring containment, 25 and 26
	 * equality, and 33 and 34 whether the left side is empty; matchCase picks the comparison mode
	 * passed to StringHelper.
	 */
	private boolean compareString(String left, String operand, String right, boolean matchCase)
	{
		switch (operators.indexOf(operand))
		{
			case 23:
				return matchCase ? StringHelper.indexOf(left != null ? left : "", right, EncodingUtils.getComparison()) != -1 : StringHelper.indexOf(left != null ? left : "", right, (short)4) != -1;
			case 24:
				return matchCase ? StringHelper.indexOf(left != null ? left : "", right, EncodingUtils.getComparison()) == -1 : StringHelper.indexOf(left != null ? left : "", right, (short)4) == -1;
			case 25:
				return matchCase ? StringHelper.equals(left != null ? left : "", right, EncodingUtils.getComparison()) : StringHelper.equals(left != null ? left : "", right);
			case 26:
				return matchCase ? ! StringHelper.equals(left != null ? left : "", right, EncodingUtils.getComparison()) : ! StringHelper.equals(left != null ? left : "", right);
			case 33:
				return StringHelper.isNullOrEmpty(left);
			case 34:
				return ! StringHelper.isNullOrEmpty(left);
			default:
				throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { operand }));
		}
	}
	/**
	 * With ignoreTime 0 both sides are cut to the date; with 1 they are cut to the minute, so
	 * 10:30:45 and 10:30:00 on the same day are equal. matchesCondition passes clones because
	 * CloneTo overwrites the arguments in place.
	 */
	private boolean compareDate(DateTime left, String operand, DateTime right, int ignoreTime)
	{
		if (ignoreTime == 0)
		{
			left.getDate().CloneTo(left);
			right.getDate().CloneTo(right);
		}
		else
		{
			left = new DateTime(left.getYear(), left.getMonth(), left.getDay(), left.getHour(), left.getMinute(), 0);
			right = new DateTime(right.getYear(), right.getMonth(), right.getDay(), right.getHour(), right.getMinute(), 0);
		}
		
		if (StringHelper.isNullOrEmpty(operand))
		{
			throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
		}
		
		// These positions hold "=", "!=", "<", "<=", ">=" and ">" in operators.
		switch (operators.indexOf(operand))
		{
			case 25:
				return DateTime.op_Equality(left, right);
			case 26:
				return DateTime.op_Inequality(left, right);
			case 29:
				return DateTime.op_GreaterThanOrEqual(left, right);
			case 28:
				return DateTime.op_LessThanOrEqual(left, right);
			case 27:
				return DateTime.op_LessThan(left, right);
			case 30:
				return DateTime.op_GreaterThan(left, right);
			default:
				throw new AsposeNotSupportedException(StringHelper.format(zblv.a(new byte[]{}), new Object[] { operand }));
		}
	}
	
	/**
	 * Lookup table shared by every method here: a name's position is the case number the switches
	 * test, and positions 25 to 30 hold the comparison operators "=", "!=", "<", "<=", ">=" and
	 * ">".
	 */
	private final static EnumIndexMap operators = new EnumIndexMap(zblv.a(new byte[]{}), "", zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), "", zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), "=", "!=", "<", "<=", ">=", ">",
			zblv.a(new byte[]{}), "", zblv.a(new byte[]{}),
			zblv.a(new byte[]{}));
}
