/*
 * Walks the messages of one OLM folder, building an OlmMessageInfo for each from the folder's
 * parsed record. hasNext does the work: it moves to the next child of the message list, loading
 * the folder's list when none is loaded or the current one is used up. It then fills in cached
 * attachment entries and stores the result as current, which next and getCurrent return. An
 * optional start index and limit narrow the range. An optional MailQuery is turned into an XML
 * filter node, and hasNext skips messages that do not match it. The enumerator is its own iterable
 * and cannot be reset.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Implements enumeration and iteration of Message items in Olm file.
 */
class OlmMessageEnumerator implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator {
    private final OlmArchive store;
    private final OlmFolder folder;
    private HtmlElement messageList;
    private int index = 0;
    private byte[] folderData;
    private BaseRecord folderEntry;
    private int startIndex = 0;
    /**
     * A value of -1 means no limit; otherwise advancing reports false once returnedCount passes
     * this value.
     */
    private int limit = -1;
    /**
     * Counts every message advanced past, including ones a filter then rejects.
     */
    private int returnedCount = 0;
    private MailQuery query = null;
    private OlmPropertyNode filter;

    public OlmMessageEnumerator(OlmArchive store, OlmFolder folder) {
        this.store = store;
        this.folder = folder;
    }

    public OlmMessageEnumerator(OlmArchive store, OlmFolder folder, int startIndex, int limit) {
        this.store = store;
        this.folder = folder;
        this.startIndex = startIndex;
        this.limit = limit;
    }

    /**
     * Serialises the query as XML inside a root element and reloads that XML into a MapiItem. It
     * keeps the node selected by a query string built from the root and query tags. Without a
     * query the filter stays null and every message passes. This constructor leaves startIndex at
     * 0 and limit at -1.
     */
    public OlmMessageEnumerator(OlmArchive store, OlmFolder folder, MailQuery query) {
        this.store = store;
        this.folder = folder;
        this.query = query;
        if (query != null) {
            String filterQuery = StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{FilterTags.rootTag, FilterTags.queryTag});
            MapiItem filterItem = new MapiItem();
            MemoryStream ms = new MemoryStream();
            try {
                XmlTextWriter xw = XmlTextWriter.create(ms);
                xw.writeStartElement(FilterTags.rootTag);
                query.writeXml(xw);
                xw.writeEndElement();
                xw.flush();
                // Rewinds the buffer so that load reads the XML just written.
                ms.seek(0L, 0);
                filterItem.load(ms);
                xw.close();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            filter = filterItem.selectNode(filterQuery);
        }
    }

    @Override
    public final void dispose() {
    }

    /**
     * Must be called before each next, because next only returns the message stored here. With a
     * filter, non-matching messages are skipped until one matches or advancing fails.
     */
    @Override
    public final boolean hasNext() {
        if (this.filter == null)
            return advance();

        while (advance()) {
            if (current.matchesFilter(filter))
                return true;
        }

        return false;
    }

    /**
     * Uses the loaded list while it still has a child at index; otherwise it calls loadFolder,
     * which restarts index at 0. With limit 3, the fourth advance still builds a message but
     * returns false, since returnedCount is then 4.
     */
    private boolean advance() {
        if ((messageList != null && messageList.getChildren().size() > index) || loadFolder()) {
            current = new OlmMessageInfo(folderEntry, index, messageList, folderData);
            if (current.hasAttachments()) {
                // The keys are copied into a new list first so that values can be replaced while
                // iterating. An attachment with no cached entry keeps its current value.
                for (String attId : new List<String>(current.getAttachments().getKeys())) {
                    BaseRecord entry = store.findCachedEntry(attId);
                    if (entry != null) {
                        current.getAttachments().set_Item(attId, entry);
                    }
                }
            }
            index++;
            returnedCount++;
            if (this.limit == -1)
                return true;
            else
                return returnedCount <= this.limit;
        }
        return false;
    }

    /**
     * Asks the store to position on the folder item at startIndex, reads the record at the current
     * entry's offset, and parses its data into the message list. A current entry that is not a
     * BaseRecord, or a record that cannot be read, throws InvalidOperationException. A list with
     * no children counts as nothing to return.
     */
    private boolean loadFolder() {
        index = 0;
        
        
        if (store.advanceToFolderItem(folder, startIndex)) {
            DataRecord record = null;
            if (CastHelper.isInstanceOf(store.getCurrentEntry(), BaseRecord.class)) {
                folderEntry = (BaseRecord) store.getCurrentEntry();
                record = store.readEntryAt(folderEntry.getOffset());
            }
            if (record == null)
                throw new InvalidOperationException();
            folderData = record.getData();
            OlmItemParser reader = new OlmItemParser(folderData);
            messageList = reader.parse();
            if (messageList != null && messageList.getChildren().size() > 0)
                return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        throw new NotImplementedException();
    }

    private OlmMessageInfo current;

    public final OlmMessageInfo getCurrent() {
        return current;
    }
    
    @Override
    public final IGenericEnumerator<OlmMessageInfo> iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Does not advance; it returns the message set by the last hasNext.
     */
    @Override
    public Object next() {
        return getCurrent();
    }
}
