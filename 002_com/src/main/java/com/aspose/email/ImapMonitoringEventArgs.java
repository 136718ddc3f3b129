package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 Information about new and deleted messages in a monitored IMAP folder.
 
*/
public class ImapMonitoringEventArgs extends EventArgs
{
	public ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages)
	{
		this.folderName = folderName;
		this.error = null;

		this.newMessages = newMessages == null ? new ImapMessageInfo[0] : newMessages;
		this.deletedMessages = deletedMessages == null ? new ImapMessageInfo[0] : deletedMessages;
	}

    /** 
    Initializes a new instance of the ImapMonitoringEventArgs class.
     
    @param folderName The name of the IMAP folder to be monitored.
    @param error The error exception.
    */
    @Deprecated
    public ImapMonitoringEventArgs(String folderName, Throwable error)
    {
        this.folderName = folderName;
        this.error = error;
        this.newMessages = new ImapMessageInfo[0];
        this.deletedMessages = new ImapMessageInfo[0];
    }

	/** 
	 Gets the folder name to monitor.
	 
	*/
	private final String folderName;
	public final String getFolderName()
	{
		return folderName;
	}

	/** 
	 Gets the error exception.
	 
	*/
	private final Throwable error;
    @Deprecated
	public final Throwable getError()
	{
		return error;
	}

	/** 
	 Gets newly added messages.
	 
	*/
	private final ImapMessageInfo[] newMessages;
	public final ImapMessageInfo[] getNewMessages()
	{
		return newMessages;
	}

	/** 
	 Gets deleted messages.
	 
	*/
	private final ImapMessageInfo[] deletedMessages;
	public final ImapMessageInfo[] getDeletedMessages()
	{
		return deletedMessages;
	}
}
