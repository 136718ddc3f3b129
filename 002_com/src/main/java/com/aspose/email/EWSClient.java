package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * Client of the Exchange Web Services: the folder notification events and their filters,
 * and the connection state its implementations share.
 */
public abstract class EWSClient extends ExchangeClientBase {
	/**
	 * Raised when the server reports changes in the Root folder.
	 */
	public final Event<EventHandler> rootFolderServerNotifications = new EWSClient$1(this);
	EventHandler RootFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Calendar folder.
	 */
	public final Event<EventHandler> calendarFolderServerNotifications = new EWSClient$2(this);
	EventHandler CalendarFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Contacts folder.
	 */
	public final Event<EventHandler> contactsFolderServerNotifications = new EWSClient$3(this);
	EventHandler ContactsFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the DeletedItems folder.
	 */
	public final Event<EventHandler> deletedItemsFolderServerNotifications = new EWSClient$4(this);
	EventHandler DeletedItemsFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Drafts folder.
	 */
	public final Event<EventHandler> draftsFolderServerNotifications = new EWSClient$5(this);
	EventHandler DraftsFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Inbox folder.
	 */
	public final Event<EventHandler> inboxFolderServerNotifications = new EWSClient$6(this);
	EventHandler InboxFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Journal folder.
	 */
	public final Event<EventHandler> journalFolderServerNotifications = new EWSClient$7(this);
	EventHandler JournalFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Notes folder.
	 */
	public final Event<EventHandler> notesFolderServerNotifications = new EWSClient$8(this);
	EventHandler NotesFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Outbox folder.
	 */
	public final Event<EventHandler> outboxFolderServerNotifications = new EWSClient$9(this);
	EventHandler OutboxFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the SentItems folder.
	 */
	public final Event<EventHandler> sentItemsFolderServerNotifications = new EWSClient$10(this);
	EventHandler SentItemsFolderServerNotificationsDelegate;
	/**
	 * Raised when the server reports changes in the Tasks folder.
	 */
	public final Event<EventHandler> tasksFolderServerNotifications = new EWSClient$11(this);
	EventHandler TasksFolderServerNotificationsDelegate;

	ProviderHolder cookieContainer;
	String saajUrl;
	SoapMessageProcessor serviceBinding;
	boolean keepAlive;
	String clientName;
	final Object timeZoneLock = new Object();
	TimeZoneDefinitionType timeZoneDefinition;

	private int notificationsCheckInterval;
	private int notificationTimeout;
	private int rootFolderEventFilter;
	private int calendarFolderEventFilter;
	private int contactsFolderEventFilter;
	private int deletedItemsFolderEventFilter;
	private int draftsFolderEventFilter;
	private int inboxFolderEventFilter;
	private int journalFolderEventFilter;
	private int notesFolderEventFilter;
	private int outboxFolderEventFilter;
	private int sentItemsFolderEventFilter;
	private int tasksFolderEventFilter;

	EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
		super(mailboxUri, credentials, proxy);
	}

	/**
	 * Gets or sets the interval in milliseconds between two checks of the server notifications.
	 */
	public int getNotificationsCheckInterval() {
		synchronized (syncRoot) {
			return notificationsCheckInterval;
		}
	}

	public void setNotificationsCheckInterval(int value) {
		synchronized (syncRoot) {
			notificationsCheckInterval = value;
		}
	}

	/**
	 * Gets or sets the lifetime in milliseconds of the notification subscription on the server.
	 */
	public int getNotificationTimeout() {
		synchronized (syncRoot) {
			return notificationTimeout;
		}
	}

	public void setNotificationTimeout(int value) {
		synchronized (syncRoot) {
			notificationTimeout = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Root folder the notifications report.
	 */
	public int getRootFolderEventFilter() {
		synchronized (syncRoot) {
			return rootFolderEventFilter;
		}
	}

	public void setRootFolderEventFilter(int value) {
		synchronized (syncRoot) {
			rootFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Calendar folder the notifications report.
	 */
	public int getCalendarFolderEventFilter() {
		synchronized (syncRoot) {
			return calendarFolderEventFilter;
		}
	}

	public void setCalendarFolderEventFilter(int value) {
		synchronized (syncRoot) {
			calendarFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Contacts folder the notifications report.
	 */
	public int getContactsFolderEventFilter() {
		synchronized (syncRoot) {
			return contactsFolderEventFilter;
		}
	}

	public void setContactsFolderEventFilter(int value) {
		synchronized (syncRoot) {
			contactsFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the DeletedItems folder the notifications report.
	 */
	public int getDeletedItemsFolderEventFilter() {
		synchronized (syncRoot) {
			return deletedItemsFolderEventFilter;
		}
	}

	public void setDeletedItemsFolderEventFilter(int value) {
		synchronized (syncRoot) {
			deletedItemsFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Drafts folder the notifications report.
	 */
	public int getDraftsFolderEventFilter() {
		synchronized (syncRoot) {
			return draftsFolderEventFilter;
		}
	}

	public void setDraftsFolderEventFilter(int value) {
		synchronized (syncRoot) {
			draftsFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Inbox folder the notifications report.
	 */
	public int getInboxFolderEventFilter() {
		synchronized (syncRoot) {
			return inboxFolderEventFilter;
		}
	}

	public void setInboxFolderEventFilter(int value) {
		synchronized (syncRoot) {
			inboxFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Journal folder the notifications report.
	 */
	public int getJournalFolderEventFilter() {
		synchronized (syncRoot) {
			return journalFolderEventFilter;
		}
	}

	public void setJournalFolderEventFilter(int value) {
		synchronized (syncRoot) {
			journalFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Notes folder the notifications report.
	 */
	public int getNotesFolderEventFilter() {
		synchronized (syncRoot) {
			return notesFolderEventFilter;
		}
	}

	public void setNotesFolderEventFilter(int value) {
		synchronized (syncRoot) {
			notesFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Outbox folder the notifications report.
	 */
	public int getOutboxFolderEventFilter() {
		synchronized (syncRoot) {
			return outboxFolderEventFilter;
		}
	}

	public void setOutboxFolderEventFilter(int value) {
		synchronized (syncRoot) {
			outboxFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the SentItems folder the notifications report.
	 */
	public int getSentItemsFolderEventFilter() {
		synchronized (syncRoot) {
			return sentItemsFolderEventFilter;
		}
	}

	public void setSentItemsFolderEventFilter(int value) {
		synchronized (syncRoot) {
			sentItemsFolderEventFilter = value;
		}
	}

	/**
	 * Gets or sets the event types (bit flags) of the Tasks folder the notifications report.
	 */
	public int getTasksFolderEventFilter() {
		synchronized (syncRoot) {
			return tasksFolderEventFilter;
		}
	}

	public void setTasksFolderEventFilter(int value) {
		synchronized (syncRoot) {
			tasksFolderEventFilter = value;
		}
	}

	protected abstract BaseFolderIdType toFolderId(String entry);

	protected abstract BaseFolderIdType parseFolderId(String mailboxAddress, String entry);

	protected abstract String formatFolderId(FolderIdType folder);

	protected abstract boolean tryResolveFolder(String folderUri, BaseFolderIdType[] folderId);

	abstract ServerVersionInfo getServerVersionInfo();

	public abstract ExchangeMessageInfoCollection listMessages(String folder);

	public abstract String appendMessage(String folder, MailMessage message);

	public abstract String appendMessage(String folder, MapiMessage mapiMessage, boolean markAsSent);

	protected abstract void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds);

	protected abstract void addContactAttachments(ItemIdType id, Contact contact);

	/**
	 * Stops the notification subscription and frees the connection.
	 */
	void releaseResources() {
		SoapMessageProcessor binding;
		synchronized (syncRoot) {
			binding = serviceBinding;
			serviceBinding = null;
		}
		if (binding != null) {
			binding.dispose();
		}
	}

	private static final String[] FOLDER_CLASSES = {
			null, "IPF.Note", "IPF.Note.OutlookHomepage", "IPF.Appointment", "IPF.Contact",
			"IPF.Contact.MOC.QuickContacts", "IPF.Contact.MOC.ImContactList", "IPF.ShortcutFolder",
			"IPF.Journal", "IPF.StickyNote", "IPF.Task", "IPF.Imap"};

	/**
	 * Gets the folder class of an {@link ExchangeFolderType} value (null for Undefined and Unknown).
	 */
	static String folderTypeToFolderClass(int folderType) {
		return folderType > 0 && folderType < FOLDER_CLASSES.length ? FOLDER_CLASSES[folderType] : null;
	}

	/**
	 * Gets the {@link ExchangeFolderType} of a folder class; a class derived from a known one
	 * (e.g. "IPF.Note.Custom") takes the type of its nearest known parent.
	 */
	static int folderClassToFolderType(String folderClass) {
		if (folderClass == null || folderClass.length() == 0) {
			return ExchangeFolderType.Undefined;
		}
		int best = ExchangeFolderType.Unknown;
		int bestLength = 0;
		for (int i = 1; i < FOLDER_CLASSES.length; i++) {
			String known = FOLDER_CLASSES[i];
			boolean matches = folderClass.equalsIgnoreCase(known)
					|| folderClass.regionMatches(true, 0, known + ".", 0, known.length() + 1);
			if (matches && known.length() > bestLength) {
				best = i;
				bestLength = known.length();
			}
		}
		return best;
	}

}
