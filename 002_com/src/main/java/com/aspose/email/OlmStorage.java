package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Represents a *.olm file (Outlook for Mac data file) that may contain cached Microsoft
 * Exchange data and Outlook for Mac data.
 */
public class OlmStorage implements IDisposable, Closeable {
    private OlmArchive storage;
    private List<OlmFolder> folders = null;

    /**
     * Initializes a new instance of the OlmStorage class with a specified file name for
     * the *.olm file.
     *
     * @param fileName The *.olm file name.
     */
    public OlmStorage(String fileName) {
        this(fileName, true);
    }

    /**
     * Initializes a new instance of the OlmStorage class with a specified stream that represents
     * a *.olm file.
     *
     * @param stream A stream that corresponds with an *.olm file.
     */
    public OlmStorage(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    OlmStorage(Stream stream) {
        this(stream, true);
    }

    private OlmStorage(String filename, boolean loadFolders) {
        if (StringUtils.isNullOrEmpty(filename)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        try {
            storage = new OlmArchive(filename);
            if (loadFolders) {
                folders = storage.listFolders();
            }
        } catch (RuntimeException e) {
            if (storage != null) {
                storage.dispose();
            }
            throw e;
        }
    }

    private OlmStorage(Stream stream, boolean loadFolders) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        try {
            storage = new OlmArchive(stream);
            if (loadFolders) {
                folders = storage.listFolders();
            }
        } catch (RuntimeException e) {
            if (storage != null) {
                storage.dispose();
            }
            throw e;
        }
    }

    /**
     * Gets the mail folder hierarchy.
     *
     * @return A list of OlmFolder objects that represent the mail folder hierarchy
     * stored in Outlook.
     */
    public final java.util.List<OlmFolder> getFolderHierarchy() {
        return List.toJava(getFolderList());
    }

    List<OlmFolder> getFolderList() {
        return folders;
    }

    /**
     * Opens an .olm file.
     *
     * @param fileName The file path.
     * @return The opened OlmStorage object.
     */
    public static OlmStorage fromFile(String fileName) {
        return new OlmStorage(fileName, false);
    }

    /**
     * Open a stream as olm file.
     *
     * @param stream The stream.
     * @return The OlmStorage object.
     */
    public static OlmStorage fromStream(InputStream stream) {
        return openStream(Stream.fromJava(stream));
    }

    static OlmStorage openStream(Stream stream) {
        return new OlmStorage(stream, false);
    }

    /**
     * Gets root mail folders from current .olm file.
     *
     * @return A list of root mail folders from current .olm file.
     */
    public final java.util.List<OlmFolder> getFolders() {
        return List.toJava(loadFolders());
    }

    List<OlmFolder> loadFolders() {
        folders = storage.listFolders();
        return folders;
    }

    /**
     * Gets a mail folder from current .olm file.
     *
     * @param name       The folder name.
     * @param ignoreCase True to ignore case when comparing folder names.
     * @return Object that represents the folder retrieved.
     */
    public final OlmFolder getFolder(String name, boolean ignoreCase) {
        if (folders == null) {
            folders = loadFolders();
        }
        for (OlmFolder folder : folders) {
            if (StringUtils.areEqual(folder.getName(), name, ignoreCase ? (short) 5 : (short) 4)) {
                return folder;
            }
        }
        return null;
    }

    /**
     * Extracts MapiMessage from specified message information.
     *
     * @param messageInfo Message information to extract.
     * @return An MapiMessage that contains information about  extracted
     * message.
     */
    public final MapiMessage extractMapiMessage(OlmMessageInfo messageInfo) {
        MapiMessage message;
        DataRecord itemRecord = storage.readEntryAt(messageInfo.storageItem.getOffset());
        if (itemRecord == null) {
            throw new InvalidOperationException();
        }
        HtmlElement root = new OlmItemParser(itemRecord.getData()).parse();
        if (root != null) {
            Object o = null;
            switch (messageTypeIndex.indexOf(root.getChildren().get_Item(messageInfo.index).getName())) {
                case 0:
                    message = new ContactReader(root.getChildren().get_Item(messageInfo.index), itemRecord.getData()).toMapiMessage();
                    break;
                case 1:
                    message = new AppointmentCalendarConverter(root.getChildren().get_Item(messageInfo.index), itemRecord.getData()).getMapiMessage();
                    break;
                case 2:
                    message = new TaskMapper(root.getChildren().get_Item(messageInfo.index), itemRecord.getData()).toMapiMessage();
                    break;
                case 3:
                    message = new ElementMessageConverter(root.getChildren().get_Item(messageInfo.index), itemRecord.getData()).toMapiMessage();
                    break;
                case 4:
                    message = new TnefConverter(root.getChildren().get_Item(messageInfo.index), itemRecord.getData()).toMapiMessage();
                    break;
                default:
                    throw new NotImplementedException();
            }
            if (message.getAttachments().size() > 0) {
                for (int i = 0; i < message.getAttachments().size(); i++) {
                    MapiAttachment attach = message.getAttachments().get_Item(i);
                    String url = attach.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());
                    if (url != null && !StringUtils.startsWith(url, StringDecoder.decode(new byte[]{}), (short) 5)) {
                        DataRecord data = storage.readEntry(messageInfo.getAttachments().get_Item(url));
                        if (StringDecoder.decode(new byte[]{}).equals(attach.getMimeTag())) {
                            MailMessage msg = MailMessage.loadMessageInternal(new MemoryStream(data.getData()));
                            MapiMessage attachedMsg = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
                            message.getAttachments().removeAt(i);
                            message.getAttachments().add(msg.getSubject(), attachedMsg);
                            i--;
                        } else {
                            message.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data.getData());
                        }
                    }
                }
            }
            return message;
        }
        return null;
    }

    /**
     * Enumerates messages in a mail folder.
     *
     * @param folder Folder object.
     * @return An enumeration of messages in a mail folder.
     */
    public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder) {
        if (folder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return new MapiMessageEnumerator(storage, folder);
    }

    /**
     * Performs application-defined tasks associated with freeing, releasing, or resetting
     * unmanaged resources.
     */
    @Override
    public final void dispose() {
        dispose(true);
    }

    @Override
    public void close() {
        dispose();
    }

    protected void dispose(boolean disposing) {
        if (disposing && storage != null) {
            storage.dispose();
        }
        storage = null;
    }

    private static final EnumIndexMap messageTypeIndex = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
