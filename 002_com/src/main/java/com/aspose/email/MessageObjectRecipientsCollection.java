package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 A collection of recipient objects.
*/
public final class MessageObjectRecipientsCollection extends List<MessageObjectRecipientEntity>
{
}
