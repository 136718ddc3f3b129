package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 Information about an error during IMAP server monitoring.
 
*/
public class ImapMonitoringErrorEventArgs extends EventArgs
{
	private final ImapMessageMonitoringState monitoringState;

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
	public final Throwable getError()
	{
		return error;
	}

	/** 
	 Gets information for resuming message monitoring.
	 
	*/
	public final IImapMonitoringState getMonitoringState()
	{
		return this.monitoringState;
	}

	/** 
	 Initializes a new instance of the ImapMonitoringErrorEventArgs class.
	 
	 @param folderName The name of the IMAP folder to be monitored.
	 @param error The error exception.
	 @param monitoringStateMessages The message collection to resume the IMAP message monitoring
	*/
	ImapMonitoringErrorEventArgs(String folderName, Throwable error, ImapMessageInfoCollection monitoringStateMessages)
	{
		this.monitoringState = new ImapMessageMonitoringState(monitoringStateMessages, folderName);

		this.folderName = folderName;
		this.error = error;
	}
}
