package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 Represents the item Range Sequence Sets.
*/
public class RangeSeqSet extends SequenceSetBaseValue
{
	/**
	 Initializes a new instance of the <see cref="RangeSeqSet"/> class.
	*/
	public RangeSeqSet()
	{
	}
	 
	/**
	 Initializes a new instance of the <see cref="RangeSeqSet"/> class.
	 
	 @param startRange
	   Start range.
	*/
	public RangeSeqSet(SimpleSeqSet startRange)
	{
		setStartRange(startRange);
	}
	 
	/**
	 Initializes a new instance of the <see cref="RangeSeqSet"/> class.
	 
	 @param startRange
	   Start range.
	 @param endRange
	   End range.
	*/
	public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange)
	{
		setStartRange(startRange);
		setEndRange(endRange);
	}
	
	public RangeSeqSet(String startRange)
	{
		setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
	}
	
	public RangeSeqSet(String startRange, String endRange)
	{
		setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
		setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
	}
	
	public static String to_String(RangeSeqSet set)
	{
		return set == null ? null : set.toString();
	}
	 
	/**
	 Gets or sets start range. Null if does not available
	*/
	
	public final SimpleSeqSet getStartRange()
	{
		return startRange;
	}
	public final void setStartRange(SimpleSeqSet value)
	{
		startRange = value;
	}
	private SimpleSeqSet startRange;
	 
	/**
	 Gets or sets end range. Null if does not available
	*/
	
	public final SimpleSeqSet getEndRange()
	{
		return endRange;
	}
	public final void setEndRange(SimpleSeqSet value)
	{
		endRange = value;
	}
	private SimpleSeqSet endRange;

	@Override
	public String toString()
	{
		return ((getStartRange() != null && getStartRange().getValue() != null) || (getEndRange() != null && getEndRange().getValue() != null)) ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{((getStartRange() != null && getStartRange().getValue() != null) ? getStartRange().getValue() : "*"), ((getEndRange() != null && getEndRange().getValue() != null) ? getEndRange().getValue() : "*")}) : "";
	}
	
}
