/*
 * A page of a folder listing that carries its own ExchangeFolderInfoCollection and builds the
 * descriptor for the following page only when it is first requested.
 */
package com.aspose.email;

public class ExchangeFolderPageInfo extends PageInfo {
    ExchangeFolderPageInfo() {
        super(0, 0, 0, true);
        this.items = new ExchangeFolderInfoCollection();
    }

    ExchangeFolderPageInfo(int totalCount, int itemsPerPage, int offset,
            boolean lastPage) {
        super(totalCount, itemsPerPage, offset, lastPage);
        this.items = new ExchangeFolderInfoCollection();
    }

    ExchangeFolderPageInfo(int itemsPerPage, int offset) {
        super(0, itemsPerPage, offset, true);
        this.items = new ExchangeFolderInfoCollection();
    }

    private ExchangeFolderInfoCollection items;

    public final ExchangeFolderInfoCollection getItems() {
        return items;
    }

    /**
     * Gets next page info.
     * @return Next PageInfo
     */
    @Override
    public PageInfo getNextPage() {
        if (getLastPage() == false) {
            if (next == null) {
                // The page after the next one starts at item (offset+2)*itemsPerPage, so the next
                // page is the last one when the total fits before that point. With 25 items and 10
                // per page, offset 0 gives 25 <= 20, false, and offset 1 gives 25 <= 30, true. The
                // result is cached in next, so repeated calls return the same object.
                boolean isLast = getTotalCount() <= (getPageOffset() + 2) * getItemsPerPage();
                next = new ExchangeFolderPageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, isLast);
            }
        }
        return next;
    }
}
