package com.aspose.email;

public class ExchangeMessagePageInfo extends PageInfo
{
	/// <summary>	
	/// Items of the page.	
	/// </summary>	
	private ExchangeMessageInfoCollection items = new ExchangeMessageInfoCollection();

    /// <summary>
    /// The constructor of the class.
    /// </summary>
    ExchangeMessagePageInfo()
    {
        super(0, 0, 0, true);
    }
    
    /// <summary>
    /// The constructor of the class.
    /// </summary>
    /// <param name="itemsPerPage">Max number of items per page.</param>
    ExchangeMessagePageInfo(int itemsPerPage)
    {
        super(0, itemsPerPage, 0, true);
    }

    /// <summary>
    /// The constructor of the class.
    /// </summary>
    /// <param name="itemsPerPage">Max number of items per page.</param>
    /// <param name="offset">Page sequence number (zero-based).</param>
    ExchangeMessagePageInfo(int itemsPerPage, int offset)
    {
        super(itemsPerPage, offset);
    }

    /// <summary>
    /// Internal constructor.
    /// </summary>
    /// <param name="totalCount">Total number of message items in the current folder.</param>	
    /// <param name="itemsPerPage">Page size.</param>	
    /// <param name="offset">Offset of current page.</param>	
    /// <param name="lastPage">Indicate whether the current page is the last one.</param>	
    ExchangeMessagePageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage)
    {
        super(totalCount, itemsPerPage, offset, lastPage);
    }


	/// <summary>	
	/// Items of the current page.	
	/// </summary>	
    public final ExchangeMessageInfoCollection getItems()
    {
        return items;
    }


	/// <summary>	
	/// In this class, only the next page info is able to be gotten from the current instance. 
	/// The previous information of the current instance is not exist.	
	/// </summary>	
	/// <returns>Next page info. The value NULL is returned if the current instance is the last page.</returns>	
    @Override
    public PageInfo getNextPage()
    {
        if (getLastPage() == false && next == null) {
            boolean lastPage = (getTotalCount() <= (getPageOffset() + 2) * getItemsPerPage());

            next = new ExchangeMessagePageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, lastPage);
        }

        return next;
    }

}
