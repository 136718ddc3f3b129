package com.aspose.email;

/**
 * Client of the Exchange Web Services.
 */
public interface IEWSClient extends IExchangeClientBase {
	/**
	 * Sends a plain text message and saves a copy of it in the Sent Items folder.
	 */
	void send(String from, String to, String subject, String body);

	/**
	 * Creates the item in the default folder of its kind.
	 *
	 * @return the URI of the created item.
	 */
	String createItem(MapiMessageItemBase item);

	/**
	 * Creates the item in the given folder.
	 *
	 * @return the URI of the created item.
	 */
	String createItem(String folderUri, MapiMessageItemBase item);

	/**
	 * Lists the mailboxes whose names match the search text.
	 */
	MapiContactCollection listMailboxes(String searchText);
}
