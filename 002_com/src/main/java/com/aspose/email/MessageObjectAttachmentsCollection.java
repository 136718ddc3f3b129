package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 A collection of attachment objects.
*/
public final class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
}
