package com.aspose.email;

/** 
 Contains a collection of reminder attachments.
*/
public class ReminderAttachmentCollection extends com.aspose.email.system.collections.generic.List<ReminderAttachment>
{
}
