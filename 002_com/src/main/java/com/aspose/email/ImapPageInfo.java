/*
 * Describes one page of IMAP search results, holding its messages and, for search-built pages, the
 * matched sequence numbers that getNextPage carries into the following page.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Contains information about items, Count, Next page
 *
 */
public class ImapPageInfo extends PageInfo {
    ImapPageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage, List<Long> searchedSeqNums) {
        super(totalCount, itemsPerPage, offset, lastPage);

        this.items = new ImapMessageInfoCollection();
        this.searchedSeqNums = searchedSeqNums;
    }

    /**
     * Unlike the other constructor, this one leaves searchedSeqNums null and replaces a null items
     * argument with an empty collection.
     */
    ImapPageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage, ImapMessageInfoCollection items) {
        super(totalCount, itemsPerPage, offset, lastPage);
        this.items = items == null ? new ImapMessageInfoCollection() : items;
    }

    private List<Long> searchedSeqNums;

    final List<Long> getSearchedSeqNums() {
        return searchedSeqNums;
    }

    private ImapMessageInfoCollection items;

    public final ImapMessageInfoCollection getItems() {
        return items;
    }

    final void setItems(ImapMessageInfoCollection value) {
        items = value;
    }

    /**
     * Gets next page info.
     *
     * @return Next page info.
     */
    @Override
    public PageInfo getNextPage() {
        if ((!getLastPage()) && (next == null)) {
            // The next page is last when the total fits within offset+2 pages; for total 25, 10
            // per page, offset 0: 25 <= 20 is false, so the page at offset 1 is not last.
            boolean flag = (getTotalCount() <= ((getPageOffset() + 2) * getItemsPerPage()));
            next = new ImapPageInfo(getTotalCount(), getItemsPerPage(), (getPageOffset() + 1), flag,
                    getSearchedSeqNums());
        }

        return next;
    }
}
