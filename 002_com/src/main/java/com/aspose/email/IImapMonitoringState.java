package com.aspose.email;

/**
 * What is needed to resume the monitoring of an IMAP folder.
 */
public interface IImapMonitoringState
{
	/**
	 * Gets the name of the monitored folder.
	 */
	String getFolderName();
}
