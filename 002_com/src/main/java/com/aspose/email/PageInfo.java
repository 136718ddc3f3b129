package com.aspose.email;

/** 
 Defines information about the position of a page in the paged-list.
*/
public class PageInfo
{
	public PageInfo(int itemsPerPage)
	{
		this(0, itemsPerPage, 0, true);
	}
	
	public PageInfo(int itemsPerPage, int offset)
	{
		this(0, itemsPerPage, offset, true);
	}

	/** 
	Initializes a new instance of the {@link PageInfo} class.
    
     @param totalCount The total number of messages.
     @param itemsPerPage The number of messages per page.
     @param offset The number of pages from first page.
     @param lastPage The indicator to whether it is last page.
	*/
	public PageInfo(int totalCount, int itemsPerPage, int offset, boolean lastPage)
	{
		this.totalCount = totalCount;
		this.itemsPerPage = itemsPerPage;
		pageOffset = offset;
		this.lastPage = lastPage;

	}

	/** 
	Initializes a new instance of the {@link PageInfo} class.
    
     @param totalCount The total number of messages.
     @param itemsPerPage The number of messages per page.
     @param offset The number of pages from first page.
     @param absoluteOffset The number of messages from first message.
     @param lastPage The indicator to whether it is last page.
	*/
	public PageInfo(int totalCount, int itemsPerPage, int offset, int absoluteOffset, boolean lastPage)
	{
		this.totalCount = totalCount;
		this.itemsPerPage = itemsPerPage;
		pageOffset = offset;
		this.lastPage = lastPage;
		this.absoluteOffset = absoluteOffset;
	}
	
	private int itemsPerPage;
	/** 
	 * Gets page offset from first page.
	*/

	/** 
	 * Sets page offset from first page.
	*/
	private int pageOffset;

	public final int getPageOffset()
	{
		return pageOffset;
	}
	
	public final void setPageOffset(int value)
	{
		pageOffset = value;
	}
	/** 
	 * Gets absolute offset from first message.
	*/

	/** 
	 * Sets absolute offset from first message.
	*/
	private int absoluteOffset;

	public final int getAbsoluteOffset()
	{
		return absoluteOffset;
	}
	
	public final void setAbsoluteOffset(int value)
	{
		absoluteOffset = value;
	}
	/** 
	Gets the indicator to whether it is last page.
	*/
	private boolean lastPage;

	public final boolean getLastPage()
	{
		return lastPage;
	}
	
	public final void setLastPage(boolean value)
	{
		lastPage = value;
	}
	/** 
	 * Gets value denoting the total number of messages.
	*/

	/** 
	 * Sets value denoting the total number of messages.
	*/
	private int totalCount;

	public final int getTotalCount()
	{
		return totalCount;
	}
	
	public final void setTotalCount(int value)
	{
		totalCount = value;
	}
		
	/** 
	 * Gets value denoting the number of messages per page.
	*/

	/** 
	 * Sets value denoting the number of messages per page.
	*/
	public final int getItemsPerPage()
	{
		return itemsPerPage;
	}
	
	public final void setItemsPerPage(int value)
	{
		itemsPerPage = value;
	}
	
	
	protected PageInfo next;
	
	/** 
	 Returns next {@link PageInfo} instance. Null if it is last page.
	*/
	public PageInfo getNextPage()
	{
		if (!getLastPage() && next == null)
		{
			boolean nextLastPage = getTotalCount() <= (getPageOffset() + 2) * getItemsPerPage(); 
			next = new PageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, absoluteOffset + getItemsPerPage(), nextLastPage);
		}
		
		return next;
	}
}
