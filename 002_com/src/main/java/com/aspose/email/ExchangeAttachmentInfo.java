/*
 * Holds one attachment's URI, display name and byte size, filled only by parseAttachment from a
 * list-attachments response item. parseAttachment returns its object through a one-element array
 * and walks the item's properties. For each property whose name matches, it maps each triple's
 * lowercased second element through fieldIndexes to one of three cases: name, fallback name or
 * size. If no name is found, the name is taken from the last segment of the URI.
 */
package com.aspose.email;

/** 
 The class that contains attachment information retrieved through ExchangeClient.ListAttachments.
*/
public final class ExchangeAttachmentInfo
{
	/**
	 * Unique identifier of the attachment.
	 */
	String attachmentUri;
	
	/**
	 * Returns the unique identifier associated with the attachment.
	 */
	public final String getAttachmentUri()
	{
		return attachmentUri;
	}

	/**
	 * Set from a case 0 triple, from a case 1 triple only while still empty, or from the URI's
	 * file name as a last resort.
	 */
	String name;
	
	/**
	 * Returns the name of the attachment (optional).
	 */
	public final String getName()
	{
		return name;
	}
	
	/**
	 * Stays 0 when no case 2 triple is seen.
	 */
	int size;
	
	/**
	 * Returns the size (in bytes) of the attachment.
	 */
	public final int getSize()
	{
		return size;
	}

	/**
	 * The switch below relies on these three keys indexing to 0, 1 and 2 in argument order, so
	 * reordering them changes which field each key fills.
	 */
	private static final com.aspose.email.internal.reflect.EnumIndexMap fieldIndexes = new com.aspose.email.internal.reflect.EnumIndexMap(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));
	
	/**
	 * Creates a new instance of ExchangeAttachmentInfo and parses an attachment from a ListAttachments response item.
	 * Stores null and returns false when the item has no properties.
	 */
	static boolean parseAttachment(ResponseItem item, ExchangeAttachmentInfo [] attachment)
	{
		// A null item, or null or empty properties, yields false with attachment[0] set to null,
		// so callers must check the return value before using the slot.
		if (item==null || item.getProperties()==null || item.getProperties().length<1)
		{
			attachment[0] = null;
			return false;
		}
		attachment[0] = new ExchangeAttachmentInfo();
		attachment[0].attachmentUri = item.getUniqueUri();
		for(FolderAttribute property : item.getProperties())
		{
			// Only properties with a matching name and at least one triple are scanned; all others
			// are ignored.
			if (property!=null && (com.aspose.email.internal.util.StringUtils.matches(property.getName(),StringDecoder.decode(new byte[]{}),(short)5)&& property.getAttributeValue()!=null && property.getAttributeValue().getItems()!=null && property.getAttributeValue().getItems().length>0))
			{
				for(ExchangeTriple attribute : property.getAttributeValue().getItems())
				{
					// Triples with an empty first or second element are skipped; the third element
					// is not checked here.
					if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attribute.getFirst()) || com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attribute.getSecond()))
					{
						continue;
					}
					// Keys are lowercased before lookup, and keys with no index match no case and
					// are dropped.
					switch (fieldIndexes.indexOf(com.aspose.email.internal.util.StringUtils.toLower(attribute.getSecond())))
					{
						case 0:
							if (com.aspose.email.internal.util.StringUtils.equals(attribute.getFirst(),"",(short)5))
							{
								attachment[0].name = ExchangeClient.decodeUrlComponent(attribute.getThird());
							}
							break;
						case 1:
							if (com.aspose.email.internal.util.StringUtils.equals(attribute.getFirst(),StringDecoder.decode(new byte[]{}),(short)5))
							{
								// A case 0 triple always wins: seen first, it blocks this case;
								// seen later, it overwrites this value.
								if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachment[0].name))
								{
									attachment[0].name = ExchangeClient.decodeUrlComponent(attribute.getThird());
								}
							}
							break;
						case 2:
							// Only the slice of the first element starting at index 1 is compared,
							// not the whole string.
							if (com.aspose.email.internal.util.StringUtils.equals(com.aspose.email.internal.util.StringUtils.substring(attribute.getFirst(), 1, 4),StringDecoder.decode(new byte[]{}),(short)5))
							{
								// The one-element array lets tryParse write its result back; it is
								// seeded with the current size.
								int [] length = new int[] {attachment[0].size};
								com.aspose.email.internal.util.GenderConverter.tryParse(ExchangeClient.decodeUrlComponent(attribute.getThird()),length);
								attachment[0].size = length[0];
							}
							break;
					}
				}
			}
		}
		// Runs after all triples, so it applies only when neither name case produced a value.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachment[0].name) && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachment[0].attachmentUri))
		{
			attachment[0].name = ExchangeClient.decodeUrlComponent(com.aspose.email.internal.io.FileNameUtils.getFileName(attachment[0].attachmentUri));
		}
		// Returns true even when no triple matched, leaving name and size at defaults.
		return true;
	}
}
