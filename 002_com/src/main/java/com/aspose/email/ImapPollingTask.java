/*
 * Rebuilds a folder's message list each time the idle command's sync event is signalled and
 * reports the differences. Each pass runs a folder command and a message query and keys the old
 * and new lists by unique id. Ids that disappeared are collected as deletions and ids that
 * appeared as additions. The monitor's known messages are then replaced, and the change handler is
 * raised only when something changed. The finished and canceled checks run only between passes.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapPollingTask extends ImapTask
{
	private final ImapIdleCommand monitor;
	
	public ImapPollingTask(ImapConnection session,ImapIdleCommand monitor) 
	{
		super(StringDecoder.decode(new byte[]{}), session.getClient());
		attachConnection(session);
		this.monitor = monitor;
	}

	@Override
	public int getPeriod()
	{
		// One day in milliseconds, the same value the monitoring task uses.
		return 24 * 60 * 60 * 1000;
	}

	@Override
	void execute() 
	{
		while (!isFinished() && !isCanceled())
		{
			// Blocks with no timeout until signalled. Resetting right away makes each signal
			// trigger one pass.
			monitor.getSyncEvent().waitOne();
			monitor.getSyncEvent().reset();

		    FolderListCommand folderListCommand = new FolderListCommand(this, monitor.getFolderName());
		    folderListCommand.run();

		    ImapMessageQueryTask messageQueryTask = new ImapMessageQueryTask(this, null, 0L, false, null, true);
		    messageQueryTask.run();

		    ImapMessageInfoCollection addedMessagesCollection =
		        (ImapMessageInfoCollection)messageQueryTask.getResult();

		    // Read before setKnownMessages below, so it still holds the previous list.
		    Iterable<ImapMessageInfo> knownMessages = monitor.getMessages();
		    String folderName = monitor.getFolderName();

		    Dictionary knownMessagesCollection = new Dictionary();
		    Dictionary newlyGetMessagesCollection = new Dictionary();
		    List<ImapMessageInfo> messagesAdded = new List<ImapMessageInfo>();
		    List<ImapMessageInfo> messagesDeleted = new List<ImapMessageInfo>();

		    for (ImapMessageInfo knownMessageInfo: knownMessages)
		        knownMessagesCollection.addItem(knownMessageInfo.getUniqueId(), knownMessageInfo);

		    for (ImapMessageInfo agedMessageInfo: addedMessagesCollection)
		        newlyGetMessagesCollection.addItem(agedMessageInfo.getUniqueId(), agedMessageInfo);

		    // deletions found
		    for (ImapMessageInfo oldMessageInfo: knownMessages)
		    {
		        if (!newlyGetMessagesCollection.containsKey(oldMessageInfo.getUniqueId()))
		        {
		            messagesDeleted.addItem(oldMessageInfo);
		        }
		    }
		    // additions found
		    for (ImapMessageInfo agedMessageInfo: addedMessagesCollection)
		    {
		        if (!knownMessagesCollection.containsKey(agedMessageInfo.getUniqueId()))
		        {
		            messagesAdded.addItem(agedMessageInfo);
		        }
		    }
		    
		    // Example: known ids {1,2,3} and fetched ids {2,3,4} give deletions [1] and additions
		    // [4].
		    ImapMonitoringEventArgs monitoringEventArgs = new ImapMonitoringEventArgs(folderName,
		    		messagesAdded.toArray(new ImapMessageInfo[0]),												
		    		messagesDeleted.toArray(new ImapMessageInfo[0]));
		    	
		    // Updated before the handler runs, so a handler that throws does not cause the same
		    // changes to be reported again on the next pass.
		    monitor.setKnownMessages(addedMessagesCollection);

		    try
		    {
		    	if (monitoringEventArgs.getDeletedMessages().length > 0 ||
		            monitoringEventArgs.getNewMessages().length > 0)
		             {
		        		monitor.getChangeHandler().invoke(this, monitoringEventArgs);
		             }
		    }
		    catch(RuntimeException  exp)
		    {
		    	// exceptions from the handler are swallowed and polling continues
		    }
		}	
	}

}
