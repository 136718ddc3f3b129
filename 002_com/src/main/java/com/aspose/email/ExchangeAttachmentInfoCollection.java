package com.aspose.email;

/** 
 Represents the collection of ExchangeAttachmentInfo objects, obtained with ListAttachments method of ExchangeClient.
*/
public final class ExchangeAttachmentInfoCollection extends com.aspose.email.system.collections.objectmodel.Collection<ExchangeAttachmentInfo>
{
	/** 
	 Creates a new instance of ExchangeAttachmentInfoCollection class.
	*/
	public ExchangeAttachmentInfoCollection()
	{
	}
}
