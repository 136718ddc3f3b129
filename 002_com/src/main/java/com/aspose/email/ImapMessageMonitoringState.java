/*
 * Holds the message collection and folder name of an IMAP monitoring state; both are set once in
 * the constructor and returned unchanged.
 */
package com.aspose.email;

class ImapMessageMonitoringState implements IImapMonitoringState
{
	private final ImapMessageInfoCollection messages;
	private final String folderName;

	public ImapMessageMonitoringState(ImapMessageInfoCollection messages, String folderName)
	{
		this.messages = messages;
		this.folderName = folderName;
	}

	public final ImapMessageInfoCollection getMessages()
	{
		return messages;
	}

	@Override
	public final String getFolderName()
	{
		return folderName;
	}
}
