package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class EwsClient extends TaskClientBase implements IEWSClient {
    /**
     * Initializes a new instance.
     */
    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean keepAlive, String clientName,
                     ServerVersionInfo serverVersion, ProviderHolder cookieContainer) {
        super(url, credentials, proxy);
        {
            if (url == null) {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
            }

            if (url.length() == 0) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }

        }

        {
            this.cookieContainer = cookieContainer;
            this.keepAlive = keepAlive;
            this.clientName = clientName;
            this.serverVersion = serverVersion;
            setNotificationsCheckInterval(30000);
            setRootFolderEventFilter(55);
            setOutboxFolderEventFilter(55);
            setSentItemsFolderEventFilter(55);
            setDeletedItemsFolderEventFilter(55);
            setCalendarFolderEventFilter(55);
            setContactsFolderEventFilter(55);
            setDraftsFolderEventFilter(55);
            setJournalFolderEventFilter(55);
            setNotesFolderEventFilter(55);
            setTasksFolderEventFilter(55);
            setInboxFolderEventFilter(119);
        }

    }

    /**
     * Creates a resource object using the default folder.
     *
     * @param item The item to create.
     * @return Returns <see cref="String"/> object.
     */
    @Override
    public String createItem(MapiMessageItemBase item) {
        return createItem(null, item);
    }

    /**
     * Creates an object.
     *
     * @param folderUri The folder URI.
     * @param item      The resource item object to create.
     * @return Returns a URI as <see cref="String"/> for the resource item.
     */
    @Override
    public String createItem(String folderUri, MapiMessageItemBase item) {
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (CastHelper.isInstance(item, MapiContact.class)) {
            return createContact(folderUri, (MapiContact) item);
        } else if (CastHelper.isInstance(item, MapiNote.class)) {
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getNotesUri();
            }

            return createNote(folderUri, (MapiNote) item);
        } else if (CastHelper.isInstance(item, MapiTask.class)) {
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getTasksUri();
            }

            return createTask(folderUri, (MapiTask) item);
        } else if (CastHelper.isInstance(item, MapiCalendar.class)) {
            return createAppointment((MapiCalendar) item, folderUri, false);
        } else if (CastHelper.isInstance(item, MapiMessage.class)) {
            if (StringUtils.isNullOrEmpty(folderUri)) {
                folderUri = getMailboxInfo().getInboxUri();
            }

            return appendMessage(folderUri, (MapiMessage) item, false);
        }

        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }
}
